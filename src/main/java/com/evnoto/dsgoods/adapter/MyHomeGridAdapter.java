/*
 * Serves one page of a paged grid. Each adapter instance holds the whole GridItem list but sees
 * only the slice starting at mIndex * mPagerSize, at most mPagerSize items long. getCount sizes
 * that slice, and getItem, getItemId and getView add the same offset to turn a page-local position
 * into a list index. getView highlights items whose value isn't "0" and shows the send or receive
 * icon for items with certain names.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GridItem;

import java.util.List;

//分页GridView对应的adapter
public class MyHomeGridAdapter extends BaseAdapter {

    private Context context;
    //全部数据
    private List<GridItem> lists;
    //当前页
    private int mIndex;
    //页面大小
    private int mPagerSize;

    public MyHomeGridAdapter(Context mContext, List<GridItem> list, int mIndex, int mPagerSize) {
        this.context = mContext;
        this.lists = list;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
    }

    /**
     * With 5 items and a page size of 2, pages 0 and 1 each get 2 items, and page 2 gets 5 - 4 =
     * 1.
     */
    @Override
    public int getCount() {
        //采取分页策略后，避免指针越界
        if (lists.size() <= ((mIndex + 1) * mPagerSize)) {
            //3-（1*2）=1
            return lists.size() - (mIndex * mPagerSize);
        } else {
            //返回每页的size
            return mPagerSize;
        }
    }

    @Override
    public GridItem getItem(int position) {
        // The position is page-local: on page 1 with page size 8, position 0 maps to list index 8.
        return lists.get(position + mIndex * mPagerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPagerSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_grid_one, null);
            viewHolder.tvNum = view.findViewById(R.id.tv_num);
            viewHolder.tvName = view.findViewById(R.id.tv_name);
            viewHolder.ivSend = view.findViewById(R.id.iv_send);
            viewHolder.ivReceive = view.findViewById(R.id.iv_receive);
            viewHolder.layoutItem = view.findViewById(R.id.layout_item);
            // The first inflate records the layout's own text color, background and icon
            // visibilities so each later bind can restore them. Without this, a recycled cell that
            // was shown red would stay red for a "0" item.
            viewHolder.defaultNameColors = viewHolder.tvName.getTextColors();
            viewHolder.defaultBackground = viewHolder.layoutItem.getBackground();
            viewHolder.defaultSendVisibility = viewHolder.ivSend.getVisibility();
            viewHolder.defaultReceiveVisibility = viewHolder.ivReceive.getVisibility();

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // From here on, position is the index into the whole list, not the page.
        position = position + mIndex * mPagerSize;

        String val = lists.get(position).getVal();
        // A value of "0" blanks the number and restores the default styling; any other value is
        // shown with red text and a red background.
        if (val.equals("0")) {
            viewHolder.tvNum.setText("");
            viewHolder.tvName.setText(lists.get(position).getName());
            viewHolder.tvName.setTextColor(viewHolder.defaultNameColors);
            viewHolder.layoutItem.setBackground(viewHolder.defaultBackground);
        } else {
            viewHolder.tvNum.setText(val);
            viewHolder.tvName.setText(lists.get(position).getName());
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.colorRed2));
            viewHolder.layoutItem.setBackground(context.getDrawable(R.drawable.bg_red_content_6dp));
        }

        viewHolder.ivSend.setVisibility(viewHolder.defaultSendVisibility);
        viewHolder.ivReceive.setVisibility(viewHolder.defaultReceiveVisibility);
        // Icons are reset to their defaults first, then shown by name. The first two names show
        // the receive icon only at list index 1 and the send icon anywhere else; the third name
        // always shows the receive icon.
        if (lists.get(position).getName().equals("提单超时") ||
                lists.get(position).getName().equals("送货超时")) {
            if (position == 1) {
                viewHolder.ivReceive.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivSend.setVisibility(View.VISIBLE);
            }
        } else if (lists.get(position).getName().equals("收货超时")) {
            viewHolder.ivReceive.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Stored on each inflated cell with setTag; it holds the cell's views plus the defaults
     * captured when the cell was inflated.
     */
    static
    class ViewHolder {
        private TextView tvNum, tvName;
        private ImageView ivSend, ivReceive;
        private RelativeLayout layoutItem;
        private ColorStateList defaultNameColors;
        private Drawable defaultBackground;
        private int defaultSendVisibility, defaultReceiveVisibility;
    }
}

/*
 * Supplies a grid of labelled tiles built from AboutCompany.Config entries, reusing each tile's
 * views through a holder stored as the view's tag. setData swaps in a new list and refreshes the
 * grid. Each tile is drawn highlighted when its entry's isshow is 1, and gray otherwise.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.AboutCompany;

import java.util.ArrayList;
import java.util.List;

public class ContentGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty, so the grid shows zero tiles until setData is called.
     */
    private List<AboutCompany.Config> mList = new ArrayList<>();

    public ContentGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AboutCompany.Config> list) {
        // Keeps the caller's list object itself, so later changes to that list appear at the next
        // refresh.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new tile is inflated only when the grid offers no recycled view. The holder is stored
        // as the view's tag so that reuse skips the view lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_content, parent, false);
            holder.layoutItem = convertView.findViewById(R.id.layout_content);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //给页面赋值
        holder.tvContent.setText(mList.get(position).getName());
        // Both branches set the background and the text color, so a recycled tile never keeps its
        // previous entry's look. Any value other than 1, such as 0 or 2, gets the gray style.
        if (mList.get(position).getIsshow() == 1) {
            holder.layoutItem.setBackground(context.getDrawable(R.drawable.bg_main_3dp));
            holder.tvContent.setTextColor(context.getColor(R.color.colorWhite));
        } else {
            holder.layoutItem.setBackground(context.getDrawable(R.drawable.bg_gray));
            holder.tvContent.setTextColor(context.getColor(R.color.colorGray));
        }
        return convertView;
    }

    class ViewHolder {
        RelativeLayout layoutItem;
        TextView tvContent;
    }

}

/*
 * Shows a RecyclerView list of goods rows, each with a name, a type, a quantity and a selectable
 * check image. The caller passes the rows and a type string through setDatas and registers an
 * OnItemSelectedListener. Tapping the image flips its selected state and reports the row's
 * position, an id and the new state to that listener. Every bind resets the image from the row's
 * isSelected flag, so the listener must store the choice in the row for it to survive scrolling.
 */
package com.evnoto.dsgoods.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoListAdapter extends RecyclerView.Adapter {

    private List<GoodsList.ListBean> datas = new ArrayList<>();

    /**
     * Decides which id a tap reports: "0" reports the goods id, and any other value reports the
     * row's own id.
     */
    private String type = "";

    private Context context;

    private GoodsInfoListAdapter.OnItemSelectedListener mOnItemSelectedListener;

    public GoodsInfoListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only replaces the list and the type; the caller must notify the adapter afterwards for the
     * list to redraw.
     */
    public void setDatas(List<GoodsList.ListBean> list, String type) {
        datas = list;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list_info, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGoodsName.setText(datas.get(position).getName());
        String good_type = datas.get(position).getGood_type();
        // A null or empty type shows as "--", and so does a null or empty quantity below.
        if (good_type != null && !good_type.equals("")) {
            viewHolder.tvGoodsType.setText(good_type);
        } else {
            viewHolder.tvGoodsType.setText("--");
        }
        String num = datas.get(position).getNum();
        if (num != null && !num.equals("")) {
            viewHolder.tvGoodsWl.setText(num);
        } else {
            viewHolder.tvGoodsWl.setText("--");
        }

        // A new listener replaces the old one on each bind, so it carries the position of the row
        // this holder shows now. A listener must be registered before the first tap.
        viewHolder.ivSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.ivSelected.isSelected()) {
                    // With type "0" the row's goods id is reported; with type "1" its own id is.
                    // The image flips first, and the flag passed to the listener equals the new
                    // state.
                    String goods_id = type.equals("0")?datas.get(position).getGoods_id():datas.get(position).getId();
                    viewHolder.ivSelected.setSelected(false);
                    mOnItemSelectedListener.onItemSelected(v, position, goods_id, false);
                } else {
                    String goods_id = type.equals("0")?datas.get(position).getGoods_id():datas.get(position).getId();
                    viewHolder.ivSelected.setSelected(true);
                    mOnItemSelectedListener.onItemSelected(v, position, goods_id, true);
                }
            }
        });

        // Set from the data on every bind, so a recycled holder shows this row's stored choice
        // rather than the state left by a tap on an earlier row.
        if (datas.get(position).isSelected()) {
            viewHolder.ivSelected.setSelected(true);
        } else {
            viewHolder.ivSelected.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemSelectedListener(GoodsInfoListAdapter.OnItemSelectedListener onItemSelectedListener) {
        this.mOnItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, String goods_id, boolean selected);
    }

    /**
     * ButterKnife.bind fills the annotated fields from their ids when each holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_goods_type)
        TextView tvGoodsType;
        @BindView(R.id.tv_goods_wl)
        TextView tvGoodsWl;
        @BindView(R.id.tv_admissions)
        TextView tvAdmissions;
        @BindView(R.id.tv_quality)
        TextView tvQuality;
        @BindView(R.id.tv_volume)
        TextView tvVolume;
        @BindView(R.id.iv_select)
        ImageView ivSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

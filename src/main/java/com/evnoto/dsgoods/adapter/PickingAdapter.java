/*
 * Lists picking orders, showing each order's number, creation time, total weight and total volume,
 * and reports the tapped row's position and order_id to a listener. setDatas swaps the list
 * reference without notifying, so the caller must call a notify method afterwards for the rows to
 * change. Units are appended to the raw weight and volume strings, not computed.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.LogOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拣货列表：订单号、下单时间、总重量、总体积，点击一行回传订单id
 */
public class PickingAdapter extends RecyclerView.Adapter<PickingAdapter.ViewHolder> {

    private Context context;
    /**
     * Empty until setDatas, so the list shows no rows before data arrives.
     */
    private List<LogOrder.ListBean> datas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public PickingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not redraw.
     */
    public void setDatas(List<LogOrder.ListBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listener made on this bind captures this row's bean.
        final LogOrder.ListBean bean = datas.get(position);
        holder.tvOrderNo.setText(bean.getOrder_no());
        holder.tvCreateTime.setText(bean.getCreate_time());
        // Appends the unit to the raw value; for example, "12.5" is shown as "12.5kg".
        holder.tvWeight.setText(bean.getAll_weight() + "kg");
        holder.tvVolume.setText(bean.getAll_volume() + "m³");
        // A new listener is set on every bind, so a recycled view reports the row it currently
        // shows. A tap with no listener set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position, bean.getOrder_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Can be set after rows are bound, because the field is read at click time.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position, String order_id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo, tvCreateTime, tvWeight, tvVolume;

        ViewHolder(View view) {
            super(view);
            tvOrderNo = view.findViewById(R.id.tv_order_no);
            tvCreateTime = view.findViewById(R.id.tv_create_time);
            tvWeight = view.findViewById(R.id.tv_weight);
            tvVolume = view.findViewById(R.id.tv_volume);
        }
    }
}

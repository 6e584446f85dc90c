/*
 * Lists OrderStatus entries in a RecyclerView, one row each with status name, time and remarks.
 * setDatas swaps the list and triggers a full rebind. onBindViewHolder then fills each row and
 * colours it by its position.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.OrderStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态时间轴：每行一个状态，显示状态名、时间和备注
 */
public class TrackAdapter extends RecyclerView.Adapter<TrackAdapter.ViewHolder> {
    private Context context;
    private List<OrderStatus> datas = new ArrayList<>();

    public TrackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object, not a copy, so later edits to that list show only after
     * another notify. A null list would make getItemCount throw.
     */
    public void setDatas(List<OrderStatus> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_track, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Sets the status colour in both branches on every bind. Rows are recycled, so a view first
     * used for position 0 would otherwise keep the main colour when reused further down.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderStatus status = datas.get(position);
        holder.tvStatus.setText(status.getStatus_name());
        holder.tvTime.setText(status.getCreate_time());
        holder.tvRemarks.setText(status.getRemarks());
        // 最新的状态在最上面，用主色标出
        holder.tvStatus.setTextColor(context.getResources().getColor(position == 0 ? R.color.colorMain : R.color.colorFF999));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;
        TextView tvTime;
        TextView tvRemarks;

        ViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvRemarks = itemView.findViewById(R.id.tv_remarks);
        }
    }
}

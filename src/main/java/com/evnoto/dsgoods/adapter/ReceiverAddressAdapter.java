/*
 * Lists address entries for two uses chosen by a mode flag, showing company, contact, phone and
 * full address, and hands the tapped row's id to a listener. Mode 0 reports receive_id and any
 * other mode reports id. setDatas sets the list and the mode together and does not notify, so the
 * caller must refresh the adapter afterwards.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.ReceiverAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货人维护（mode 0）/ 金融机构维护（mode 1）列表
 */
public class ReceiverAddressAdapter extends RecyclerView.Adapter<ReceiverAddressAdapter.ViewHolder> {

    private Context context;
    private List<ReceiverAddress.ListBean> datas = new ArrayList<>();
    /**
     * Starts at 0, the receive_id case; only the exact value 0 selects receive_id.
     */
    private int mode = 0;
    private OnItemClickListener mOnItemClickListener;

    public ReceiverAddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * mode 0: 收货人（点击返回 receive_id）; mode 1: 金融机构（点击返回 id）
     */
    public void setDatas(List<ReceiverAddress.ListBean> datas, int mode) {
        // Keeps the caller's list itself. A new mode affects only rows bound after the caller
        // refreshes.
        this.datas = datas;
        this.mode = mode;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_receiver_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReceiverAddress.ListBean bean = datas.get(position);
        // The id is chosen at bind time; for a bean with receive_id "8" and id "3", a tap reports
        // "8" in mode 0 and "3" in mode 1.
        final String id = mode == 0 ? bean.getReceive_id() : bean.getId();
        holder.tvCompany.setText(bean.getName());
        holder.tvName.setText(bean.getTel_name());
        holder.tvPhone.setText(bean.getPhone());
        // Province, city, town and street detail are joined by single spaces into one address
        // line.
        holder.tvAddress.setText(bean.getProvince_name() + " " + bean.getCity_name() + " " + bean.getTown_name() + " " + bean.getInfo());
        // A new listener is set on every bind so a recycled view reports its current row. A tap
        // with no listener set is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        /**
         * Receives only the id; neither the row position nor the view is passed.
         */
        void onItemClick(String id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;

        ViewHolder(View view) {
            super(view);
            tvCompany = view.findViewById(R.id.tv_company);
            tvName = view.findViewById(R.id.tv_name);
            tvPhone = view.findViewById(R.id.tv_phone);
            tvAddress = view.findViewById(R.id.tv_address);
        }
    }
}

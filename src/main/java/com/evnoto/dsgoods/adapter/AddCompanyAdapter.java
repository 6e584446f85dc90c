/*
 * Shows a list of CompanyData.ListBean rows in a RecyclerView, each with a name and a select
 * button whose label and styling follow the row's isSelect flag. setDatas replaces the whole list
 * and redraws every row. A tap on a button is forwarded with the row's position, s_id and s_name
 * to the listener given to setOnBtnClickListener. The adapter changes no selection itself, so a
 * row's look changes only after its bean's flag changes and the row is bound again.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.CompanyData;

import java.util.ArrayList;
import java.util.List;

public class AddCompanyAdapter extends RecyclerView.Adapter {
    private Context context;

    private OnItemClickListener mOnItemClickListener;
    private OnBtnClickListener mOnBtnClickListener;
    /**
     * Starts empty so that getItemCount returns 0 before setDatas is called.
     */
    private List<CompanyData.ListBean> datas = new ArrayList<>();

    public AddCompanyAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<CompanyData.ListBean> datas){
        // Keeps the caller's list object, so later changes to that list appear on the next bind;
        // notifyDataSetChanged rebinds every visible row.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_company,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final String id = datas.get(position).getS_id();
        final String name = datas.get(position).getS_name();
        viewHolder.tvName.setText(name);
        // Both branches set text, colour and background, so a recycled holder never keeps the
        // styling of the row it showed before.
        if (datas.get(position).isSelect()){
            viewHolder.btnSelect.setText("已选");
            viewHolder.btnSelect.setTextColor(context.getColor(R.color.colorMain));
            viewHolder.btnSelect.setBackground(context.getDrawable(R.drawable.bg_btn_blue_15dp));
        }else {
            viewHolder.btnSelect.setText("选择");
            viewHolder.btnSelect.setTextColor(context.getColor(R.color.colorWhite));
            viewHolder.btnSelect.setBackground(context.getDrawable(R.drawable.bg_btn_blue));
        }

        // A new listener is set on each bind and captures this bind's position, id and name.
        // mOnBtnClickListener is read when the button is tapped, not when the row is bound.
        viewHolder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnBtnClickListener.onBtnClick(v,position,id,name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnBtnClickListener(OnBtnClickListener mOnBtnClickListener){
        this.mOnBtnClickListener = mOnBtnClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_select)
        Button btnSelect;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnBtnClickListener {
        void onBtnClick(View view, int position, String id, String name);
    }

    public interface OnItemClickListener {
        void onItemClick(String id);
    }
}

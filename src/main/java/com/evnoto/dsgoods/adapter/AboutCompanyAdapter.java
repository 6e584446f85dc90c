package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.AboutCompany;

import java.util.ArrayList;
import java.util.List;

import butterknife.OnClick;

/**
 * The related units of one section of AddAboutCompanyActivity. Tapping a row reports its position
 * and s_id to the listener, which removes the unit.
 */
public class AboutCompanyAdapter extends RecyclerView.Adapter<AboutCompanyAdapter.ViewHolder> {
    private Context context;
    private List<AboutCompany.Stream> datas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public AboutCompanyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void setDatas(List<AboutCompany.Stream> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_about_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String sId = datas.get(position).getS_id();
        holder.tvName.setText(datas.get(position).getS_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position, sId);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The handler its binding names for iv_show. Nothing binds the adapter itself; the row's own
     * click (iv_show is the row's delete mark) does the work.
     */
    @OnClick(R.id.iv_show)
    public void onViewClicked() {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String cId);
    }
}

/*
 * Shows a bill's goods as rows of name and quantity, each with a detail line of packaging, weight
 * and volume. A single show flag hides or shows that detail line for all rows at once;
 * onViewClicked flips it and redraws every row. The list given to the constructor is kept as is,
 * so changes to it appear only after the caller notifies the adapter.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.BillInfo;

import java.util.List;

/**
 * 提单的货物清单：货物名称与数量，点击展开图标显示或收起各行的包装、重量、体积
 */
public class FillBillAdapter extends RecyclerView.Adapter<FillBillAdapter.ViewHolder> {

    private Context context;
    private List<BillInfo.Goods> datas;
    /**
     * One flag for the whole list, not per row.
     */
    private boolean show;//是否显示明细

    public FillBillAdapter(Context context, List<BillInfo.Goods> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fill_bill, parent, false);
        // Binds the adapter to each inflated row, so that row's iv_show click reaches
        // onViewClicked. Any row's icon therefore toggles the same flag.
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BillInfo.Goods goods = datas.get(position);
        holder.tvName.setText(goods.getName());
        holder.tvNum.setText(goods.getNum());
        // Joins packaging, weight and volume with two spaces; for example, box, 12 and 0.5 show as
        // "box  12  0.5".
        holder.tvDetail.setText(goods.getPk_name() + "  " + goods.getWeight() + "  " + goods.getVolume());
        // Applied on every bind so recycled rows follow the current flag.
        holder.tvDetail.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @OnClick(R.id.iv_show)
    public void onViewClicked() {
        // Flips the flag and rebinds all rows, so every detail line opens or closes together.
        show = !show;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvNum, tvDetail;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvNum = view.findViewById(R.id.tv_num);
            tvDetail = view.findViewById(R.id.tv_detail);
        }
    }
}

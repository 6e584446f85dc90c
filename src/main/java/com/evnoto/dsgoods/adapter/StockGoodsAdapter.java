/*
 * Shows stock goods in a RecyclerView and reports the goods id of a tapped row to a registered
 * listener. A caller fills the list with setDatas. RecyclerView then asks getItemCount, inflates
 * rows in onCreateViewHolder and fills them in onBindViewHolder. The listener can be set before or
 * after binding, because it is read only at the moment a row is tapped.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.StockGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库货物列表：名称、型号、件数/扫描件数、数量/扫描数量，点击一行回传货物id
 */
public class StockGoodsAdapter extends RecyclerView.Adapter<StockGoodsAdapter.ViewHolder> {

    private Context context;
    private List<StockGoods> datas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public StockGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, and does not notify the RecyclerView, so
     * the caller must trigger a redraw afterwards. Passing null makes getItemCount throw.
     */
    public void setDatas(List<StockGoods> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row layout params from the parent, while
        // RecyclerView adds the view itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stock_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StockGoods goods = datas.get(position);
        holder.tvName.setText(goods.getName());
        holder.tvModel.setText(goods.getModel());
        holder.tvPieces.setText(goods.getPieces());
        holder.tvSmjs.setText(goods.getSmjs());
        holder.tvNum.setText(goods.getNum());
        holder.tvSmsl.setText(goods.getSmsl());
        // A fresh listener is set on each bind and captures this row's goods, so a recycled view
        // reports the item it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(goods.getGoods_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String goodsId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvModel, tvPieces, tvSmjs, tvNum, tvSmsl;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvModel = view.findViewById(R.id.tv_model);
            tvPieces = view.findViewById(R.id.tv_pieces);
            tvSmjs = view.findViewById(R.id.tv_smjs);
            tvNum = view.findViewById(R.id.tv_num);
            tvSmsl = view.findViewById(R.id.tv_smsl);
        }
    }
}

/*
 * Shows a list of GoodsList2 records in a RecyclerView, one item_goods_list row per record.
 * setDatas swaps in a new list and refreshes every row. onCreateViewHolder inflates a row whose
 * TextViews are bound in ViewHolder, and onBindViewHolder fills them from the record at that
 * position, writing "--" in place of empty or zero values.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsList2;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setDatas runs; setDatas stores the caller's
     * list itself, and it must not be null because getItemCount reads its size.
     */
    private List<GoodsList2> datas = new ArrayList<>();

    public GoodsListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<GoodsList2> listDatas) {
        datas = listDatas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvGoodsName.setText(datas.get(position).getName());
        String good_type = datas.get(position).getGood_type();
        // Null and empty type both display "--"; the y_num value below follows the same rule.
        if (good_type != null && !good_type.equals("")) {
            viewHolder.tvGoodsType.setText(good_type);
        } else {
            viewHolder.tvGoodsType.setText("--");
        }
        String y_num = datas.get(position).getY_num();
        if (y_num != null && !y_num.equals("")) {
            viewHolder.tvGoodsWl.setText(y_num);
        } else {
            viewHolder.tvGoodsWl.setText("--");
        }
        // weight and volume must be non-null. If weight ends in "KG", both strings are taken to
        // carry their units already and are shown as they are; otherwise the units are appended.
        // For example, weight "12.50" with volume "0.00" shows "12.50KG" and "--m³".
        String weight = datas.get(position).getWeight();
        String volume = datas.get(position).getVolume();
        if (weight.endsWith("KG")) {
            if (weight.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight);
            }
            if (volume.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volume);
            }
        } else {
            // Zero is recognised only as the exact text "0.00", so a weight of "0" is shown as
            // "0KG".
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }
            if (volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }
        }
        // Piece and number values get no placeholder and appear exactly as the record holds them.
        viewHolder.tvSendPiece.setText(datas.get(position).getJnum());
        viewHolder.tvSendNum.setText(datas.get(position).getNum());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Each field is filled by ButterKnife.bind in the constructor when the row is created, so
     * onBindViewHolder can use the fields directly.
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
        @BindView(R.id.tv_send_piece)
        TextView tvSendPiece;
        @BindView(R.id.tv_send_num)
        TextView tvSendNum;

        public ViewHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, inflate);
        }
    }
}

/*
 * Shows a read-only goods list for one consignee, with contact details, totals and one row per
 * goods item. actionStart packs eight strings and a list into intent extras; initDatas reads them
 * back into fields, writes the header views and hands the list to the adapter. Zero weight and
 * volume totals are shown as dash placeholders, and the rows apply similar placeholder and unit
 * rules per item. initDatas uses the adapter created in initViews, so the base class must call
 * initViews first.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.LoadedItem;
import com.evnoto.dsgoods.tools.TitleManger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoadedGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_receive_company)
    TextView tvReceiveCompany;
    @BindView(R.id.tv_normal_address)
    TextView tvNormalAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_all_piece)
    TextView tvAllPiece;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_all_weight)
    TextView tvAllWeight;
    @BindView(R.id.tv_all_volume)
    TextView tvAllVolume;
    @BindView(R.id.rv_goods_list_loaded)
    RecyclerView rvGoodsList;

    /**
     * These defaults are overwritten in initDatas by getStringExtra, which returns null for a
     * missing extra; weight and volume must therefore always be passed, because startsWith is
     * called on them.
     */
    private String company = "";
    private String address = "";
    private String name = "";
    private String phone = "";
    private String piece = "";
    private String num = "";
    private String weight = "";
    private String volume = "";
    /**
     * Replaced in initDatas by the list from the intent, which becomes the adapter's backing list.
     */
    private List<LoadedItem.Goods> mList = new ArrayList<>();
    private GoodsListAdapter adapter;


    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList, and
     * its Goods items must be serializable for the intent to be delivered.
     */
    public static void actionStart(Context context, String company, String address, String name, String phone,
                                   String piece, String num, String weight, String volume, List<LoadedItem.Goods> list) {
        Intent intent = new Intent(context, LoadedGoodsActivity.class);
        intent.putExtra("company", company);
        intent.putExtra("address", address);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("piece", piece);
        intent.putExtra("num", num);
        intent.putExtra("weight", weight);
        intent.putExtra("volume", volume);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_loaded_goods;
    }


    @Override
    protected void initTitle() {
        TitleManger insetance = com.evnoto.dsgoods.tools.TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("货物清单");
        insetance.setBack();
    }


    @Override
    protected void initViews() {
        // The adapter starts with an empty list, so the RecyclerView shows no rows until setDatas
        // is called.
        adapter = new GoodsListAdapter(this);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        company = getIntent().getStringExtra("company");
        address = getIntent().getStringExtra("address");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        piece = getIntent().getStringExtra("piece");
        num = getIntent().getStringExtra("num");
        weight = getIntent().getStringExtra("weight");
        volume = getIntent().getStringExtra("volume");
        // The list extra must be present, because a null list would make getItemCount fail on the
        // adapter.
        mList = (List<LoadedItem.Goods>) getIntent().getSerializableExtra("list");
        tvReceiveCompany.setText(company);
        tvNormalAddress.setText(address);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvAllPiece.setText(piece);
        tvAllNum.setText(num);
        // Any value beginning with "0.00" counts as zero: "0.00" and "0.00KG" both show "--KG",
        // and "0.005" does too; other values such as "12.5KG" are shown unchanged with no unit
        // added.
        if (weight.startsWith("0.00")) {
            tvAllWeight.setText("--KG");
        } else {
            tvAllWeight.setText(weight);
        }
        if (volume.startsWith("0.00")) {
            tvAllVolume.setText("--m³");
        } else {
            tvAllVolume.setText(volume);
        }
        adapter.setDatas(mList);
    }


    /**
     * An inner class so it can be created per activity; it keeps the list reference that setDatas
     * gives it.
     */
    public class GoodsListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<LoadedItem.Goods> datas = new ArrayList<>();

        public GoodsListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the caller's list itself rather than copying it, then redraws every row.
         */
        public void setDatas(List<LoadedItem.Goods> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
            ViewHolder viewholder = new ViewHolder(view);
            return viewholder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder vh = (ViewHolder) holder;
            // The tv1 label is hidden in every row of this list.
            vh.text.setVisibility(View.GONE);
            vh.tvGoodsName.setText(datas.get(position).getName());
            String good_type = datas.get(position).getGood_type();
            // A null or empty type shows "--".
            if (good_type == null || good_type.equals("")) {
                vh.tvGoodsType.setText("--");
            } else {
                vh.tvGoodsType.setText(good_type);
            }
            vh.tvGoodsPack.setText(datas.get(position).getPk_name());
            String accept_num = datas.get(position).getAccept_num();
            // A null, empty or "0" accepted count shows "--".
            if (accept_num == null || accept_num.equals("") || accept_num.equals("0")) {
                vh.tvAdmissions.setText("--");
            } else {
                vh.tvAdmissions.setText(accept_num);
            }
            String weight = datas.get(position).getWeight();
            String volume = datas.get(position).getVolume();
            // values may already carry their unit suffix
            if (weight.endsWith("KG")) {
                // Only weight is checked for the suffix, and volume is assumed to follow the same
                // format; for example "12.5KG" with "0.00m³" shows "12.5KG" and "--m³". Both
                // values must be non-null.
                if (weight.equals("0.00KG")) {
                    vh.tvQuality.setText("--KG");
                } else {
                    vh.tvQuality.setText(weight);
                }
                if (volume.equals("0.00m³")) {
                    vh.tvVolume.setText("--m³");
                } else {
                    vh.tvVolume.setText(volume);
                }
            } else {
                // Bare numbers get their unit appended: "3.2" and "0.40" show "3.2KG" and
                // "0.40m³". Only the exact text "0.00" becomes a dash, so "0" shows "0KG".
                if (weight.equals("0.00")) {
                    vh.tvQuality.setText("--KG");
                } else {
                    vh.tvQuality.setText(weight + "KG");
                }
                if (volume.equals("0.00")) {
                    vh.tvVolume.setText("--m³");
                } else {
                    vh.tvVolume.setText(volume + "m³");
                }
            }


            vh.tvSendPiece.setText(datas.get(position).getJnum());
            vh.tvSendNum.setText(datas.get(position).getNum());
        }


        @Override
        public int getItemCount() {
            // The list given to setDatas must be non-null, or the count call fails.
            return datas.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv1)
            TextView text;
            @BindView(R.id.tv_goods_name)
            TextView tvGoodsName;
            @BindView(R.id.tv_goods_type)
            TextView tvGoodsType;
            @BindView(R.id.tv_goods_pack)
            TextView tvGoodsPack;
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

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the holder's annotated fields from the row view before onBindViewHolder
                // uses them.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

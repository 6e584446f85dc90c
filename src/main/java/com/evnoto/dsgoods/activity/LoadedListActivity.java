/*
 * Shows the goods one driver has loaded. The caller passes a LoadedItem.Driver as an intent extra;
 * initDatas reads it back, fills the header with the driver name, car number and loaded piece
 * count, and hands the driver's goods list to GoodsListAdapter. The adapter renders each Loaded
 * entry into an item_goods_list2 row, showing "--" placeholders for empty or zero values.
 * initViews creates the adapter that initDatas fills, so initViews has to run before initDatas.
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

import java.util.ArrayList;
import java.util.List;

public class LoadedListActivity extends BaseActivity {

    @BindView(R.id.tv_name_num)
    TextView tvNameNum;
    @BindView(R.id.tv_loaded_piece)
    TextView tvLoadedPiece;
    @BindView(R.id.rv_goods_list_loaded)
    RecyclerView rvGoodsList;

    private GoodsListAdapter adapter;

    /**
     * Read from the "driver" extra in initDatas; it must not be null there, because its getters
     * are called straight away.
     */
    private LoadedItem.Driver driver;
    /**
     * Starts empty and is then replaced by the driver's own goods list, which is the same list
     * object the adapter displays.
     */
    private List<LoadedItem.Driver.Loaded> mList = new ArrayList<>();

    /**
     * Stores the driver as a Serializable extra under "driver"; initDatas reads the same key, so
     * the two must stay in step.
     */
    public static void actionStart(Context context, LoadedItem.Driver driver) {
        Intent intent = new Intent(context, LoadedListActivity.class);
        intent.putExtra("driver", driver);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(LoadedListActivity.this);
        insetance.setTitle("装车清单");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new GoodsListAdapter(LoadedListActivity.this);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(LoadedListActivity.this));
        rvGoodsList.setAdapter(adapter);

    }

    @Override
    protected void initDatas() {
        // The cast expects the activity to have been started through actionStart. Any other intent
        // gives null here, and the next line then fails on it.
        driver = (LoadedItem.Driver) getIntent().getSerializableExtra("driver");
        String s_name = driver.getS_name();
        String car_num = driver.getCar_num();

        // Name and car number are joined with no separator, e.g. s_name "S" and car_num "12" show
        // "S12".
        tvNameNum.setText(s_name + car_num);
        // getLo_jnum returns a String, so this uses the text overload of setText and not the
        // resource-id overload.
        tvLoadedPiece.setText(driver.getLo_jnum());
        mList = driver.getDriver_goods_list();
        adapter.setDatas(mList);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_loaded_list;
    }


    /**
     * Holds the Loaded entries of one driver and binds one row per entry; setDatas replaces the
     * whole list and redraws.
     */
    public static class GoodsListAdapter extends RecyclerView.Adapter {
        private List<LoadedItem.Driver.Loaded> datas = new ArrayList<>();
        private Context context;

        // 构造方法
        public GoodsListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object without copying it, so later changes to that list only
         * appear after another notifyDataSetChanged.
         */
        public void setDatas(List<LoadedItem.Driver.Loaded> list) {
            this.datas = list;
            notifyDataSetChanged();
        }

        //创建新View，被LayoutManager所调用
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with false lets the row take the RecyclerView's layout params while
            // leaving the attach step to RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list2, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvGoodsName.setText(datas.get(position).getName());

            String good_type = datas.get(position).getGood_type();
            // A null or empty goods type shows "--".
            if (good_type != null && !good_type.equals("")) {
                viewHolder.tvGoodsType.setText(good_type);
            } else {
                viewHolder.tvGoodsType.setText("--");
            }

            viewHolder.tvGoodsPack.setText(datas.get(position).getPk_name());

            String accept_num = datas.get(position).getAccept_num();
            // A null, empty or "0" accepted count shows "--"; for example "0" becomes "--" and "5"
            // stays "5".
            if (accept_num != null && !accept_num.equals("") && !accept_num.equals("0")) {
                viewHolder.tvAdmissions.setText(accept_num);
            } else {
                viewHolder.tvAdmissions.setText("--");
            }

            String weight = datas.get(position).getWeight();
            String volume = datas.get(position).getVolume();
            // Two input formats are handled. Values that already carry units, such as "12.50KG"
            // and "1.20m³", are shown as given. Bare numbers such as "12.50" get "KG" or "m³"
            // appended. Which branch the volume takes is decided by the weight's suffix alone, so
            // both values are expected in the same format.
            if (weight.endsWith("KG")) {
                // Only the exact text "0.00KG" counts as zero here and becomes "--KG".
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
                // For bare numbers, "0.00" becomes "--KG" and "3.20" becomes "3.20KG". Only the
                // exact string "0.00" counts as zero, so "0" would show "0KG".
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

            // The planned piece count and the actual loaded piece count are shown unchanged.
            viewHolder.tvLoadedPiece.setText(datas.get(position).getJnum());
            viewHolder.tvActualPiece.setText(datas.get(position).getLo_pnum());
        }


        // 获取数据的数量
        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Its fields are package-private because the binding class assigns them directly during
         * ButterKnife.bind in the constructor.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.tv_loaded_piece)
            TextView tvLoadedPiece;
            @BindView(R.id.tv_actual_piece)
            TextView tvActualPiece;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

    }

}

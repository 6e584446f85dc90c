/*
 * Shows one goods item's counts, both expected and scanned, along with the boxes that hold it. The
 * goods id comes in the intent from actionStart, is read in initViews and used by initDatas, which
 * BaseActivity calls afterwards. A single request fills the six text fields and replaces the box
 * adapter's rows. The screen loads once and has no refresh.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已扫描货物：货物的件数、数量与已扫描的件数、数量，以及装有该货物的箱子
 */
public class AlreadyScanGoodsListActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_hwmc)
    TextView tvHwmc;
    @BindView(R.id.tv_hwxh)
    TextView tvHwxh;
    @BindView(R.id.tv_hwjs)
    TextView tvHwjs;
    @BindView(R.id.tv_smjs)
    TextView tvSmjs;
    @BindView(R.id.tv_hwsl)
    TextView tvHwsl;
    @BindView(R.id.tv_smsl)
    TextView tvSmsl;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Read from the "goods_id" extra; it is null if the screen was started without that extra.
     */
    private String goodsId;
    private BoxAdapter adapter;

    /**
     * The extra key used here must match the one initViews reads.
     */
    public static void actionStart(Activity context, String goodsId) {
        Intent intent = new Intent(context, AlreadyScanGoodsListActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_already_scan_goods_list;
    }

    @Override
    protected void initTitle() {
        title.setText("已扫描货物");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // Read here because BaseActivity runs initViews before initDatas, which sends this id.
        goodsId = getIntent().getStringExtra("goods_id");
        adapter = new BoxAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        // One request with no paging; on any error the fields keep the values from the layout and
        // only a toast is shown.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().stockGoodsDetail())
                .stockGoodsDetail(PreferenceUtils.getInstance().getUserToken(), goodsId)
                .enqueue(new Callback<ApiResponse<StockGoods>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StockGoods>> call, Response<ApiResponse<StockGoods>> response) {
                        // A reply with no body, such as an HTTP error status, is reported the same
                        // way as a network failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取货物信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            StockGoods goods = response.body().getData();
                            tvHwmc.setText(goods.getName());
                            tvHwxh.setText(goods.getModel());
                            tvHwjs.setText(goods.getPieces());
                            tvSmjs.setText(goods.getSmjs());
                            tvHwsl.setText(goods.getNum());
                            tvSmsl.setText(goods.getSmsl());
                            // The outer class writes the adapter's private list directly, which is
                            // allowed for a nested class; the server's box list replaces the empty
                            // starting list.
                            adapter.datas = goods.getBoxes();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StockGoods>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取货物信息失败");
                    }
                });
    }

    /**
     * 箱子列表：箱号、包装、箱内数量
     */
    static class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.ViewHolder> {
        /**
         * Used only to get a LayoutInflater for the rows.
         */
        private Context context;
        /**
         * Starts empty so the list shows no rows, and getItemCount still works, before the reply
         * arrives.
         */
        private List<StockGoods.Box> datas = new ArrayList<>();

        BoxAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the parent supplying layout params but are not attached to
            // it, as RecyclerView requires.
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bound_box, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // One row per box, showing its num, name and Hwsl value as the server sent them.
            StockGoods.Box box = datas.get(position);
            holder.tvBoxNum.setText(box.getNum());
            holder.tvBoxName.setText(box.getName());
            holder.tvBoxHwsl.setText(box.getHwsl());
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * The three text views are found once per inflated row, so rebinding a recycled row only
         * sets their text.
         */
        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvBoxNum, tvBoxName, tvBoxHwsl;

            ViewHolder(View view) {
                super(view);
                tvBoxNum = view.findViewById(R.id.tv_box_num);
                tvBoxName = view.findViewById(R.id.tv_box_name);
                tvBoxHwsl = view.findViewById(R.id.tv_box_hwsl);
            }
        }
    }
}

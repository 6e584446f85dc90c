/*
 * Shows one stock goods item, found by the goods_id extra, and lists its packings as single-choice
 * rows. The selection lives in PackingAdapter.chosen. Confirming reads chosen and posts it with
 * goodsId. On success it reloads the same detail, so the scanned piece and quantity counts reflect
 * the new box. A failed or rejected request only shows a toast and leaves the screen as it was.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 手动绑定-选择包装：显示货物的件数、数量与已扫描的件数、数量，选择一种包装后确定，货物装入一个该包装的箱子
 */
public class ManualBindChosePackageActivity extends BaseActivity {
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
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Comes from the goods_id extra. It is the only key used both by the detail request and by the
     * bind request.
     */
    private String goodsId;
    private PackingAdapter adapter;

    public static void actionStart(Activity context, String goodsId) {
        Intent intent = new Intent(context, ManualBindChosePackageActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manual_bind_chose_package;
    }

    @Override
    protected void initTitle() {
        title.setText("选择包装");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // The id is read once. Later reloads after a bind use this same value.
        goodsId = getIntent().getStringExtra("goods_id");
        adapter = new PackingAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().stockGoodsDetail())
                .stockGoodsDetail(PreferenceUtils.getInstance().getUserToken(), goodsId)
                .enqueue(new Callback<ApiResponse<StockGoods>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StockGoods>> call, Response<ApiResponse<StockGoods>> response) {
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
                            // setDatas only swaps the list reference without notifying, so the
                            // redraw has to be triggered here.
                            adapter.setDatas(goods.getPackings());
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

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // chosen stays null until a row is tapped. Reloading the detail does not reset it, so a
        // second bind can reuse the previous choice.
        if (adapter.chosen == null) {
            ToastUtil.showToast("请选择包装");
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().manualBind())
                .manualBind(PreferenceUtils.getInstance().getUserToken(), goodsId, adapter.chosen)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：绑定失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("绑定成功");
                            // Re-running the detail request refreshes the scanned counts. The
                            // previous packing stays checked if the new list still contains its
                            // pk_id.
                            initDatas();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：绑定失败");
                    }
                });
    }

    /**
     * 包装列表，单选
     */
    static class PackingAdapter extends RecyclerView.Adapter<PackingAdapter.ViewHolder> {
        private Context context;
        private List<StockGoods.Packing> datas = new ArrayList<>();
        /**
         * Compared with equals against each row's pk_id. While it is null, no row is checked, as
         * long as every pk_id is non-null.
         */
        private String chosen;//选中的包装id

        PackingAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the list as given and does not notify; callers must call notifyDataSetChanged
         * afterwards.
         */
        void setDatas(List<StockGoods.Packing> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_packing, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final StockGoods.Packing packing = datas.get(position);
            // Label is the packing name and size separated by two spaces, for example "纸箱  40x30".
            holder.rbPacking.setText(packing.getName() + "  " + packing.getSize());
            // Rows are recycled, so the checked state is reset on every bind from chosen.
            // Otherwise a reused view would keep another row's check mark.
            holder.rbPacking.setChecked(packing.getPk_id().equals(chosen));
            holder.rbPacking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the id and redrawing every row clears the previously checked button.
                    // This gives single choice across the whole list without a RadioGroup.
                    chosen = packing.getPk_id();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            RadioButton rbPacking;

            ViewHolder(View view) {
                super(view);
                rbPacking = view.findViewById(R.id.rb_packing);
            }
        }
    }
}

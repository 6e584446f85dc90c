/*
 * Lets the user pick a stock goods item through StockGoodsChooser and enter either a quantity or a
 * piece count, then posts that as a manual count. The count records for the chosen goods are
 * loaded after choosing and again after each successful count. goodsId links the two requests and
 * is set only by the chooser callback. The radio group decides both which input box is visible and
 * which box commit reads.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CountRecord;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.StockGoodsChooser;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 手动计数：选择货物，按数量或按件数填写后确定，下方为该货物的计数记录
 */
public class ManualCountingActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_select_goods)
    TextView txtSelectGoods;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.layout_select_goods)
    RelativeLayout layoutSelectGoods;
    @BindView(R.id.layout_chose_t)
    LinearLayout layoutChoseT;
    @BindView(R.id.et_goods_num)
    EditText etGoodsNum;
    @BindView(R.id.layout_chose_j)
    LinearLayout layoutChoseJ;
    @BindView(R.id.et_goods_js)
    EditText etGoodsJs;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.rb_f)
    RadioButton rbF;
    @BindView(R.id.rb_s)
    RadioButton rbS;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.layout_center)
    LinearLayout layoutCenter;
    @BindView(R.id.rv_num)
    RecyclerView rvNum;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Null until something is chosen; commit refuses to send while it is null.
     */
    private String goodsId;
    private CountAdapter adapter;

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, ManualCountingActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manual_counting;
    }

    @Override
    protected void initTitle() {
        title.setText("手动计数");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new CountAdapter(this);
        rvNum.setLayoutManager(new LinearLayoutManager(this));
        rvNum.setAdapter(adapter);
        //按数量/按件数
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                layoutChoseT.setVisibility(checkedId == R.id.rb_f ? View.VISIBLE : View.GONE);
                layoutChoseJ.setVisibility(checkedId == R.id.rb_s ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.layout_select_goods, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_goods:
                StockGoodsChooser.show(this, TAG, new StockGoodsChooser.OnChosenListener() {
                    @Override
                    public void onChosen(StockGoods goods) {
                        // Choosing replaces goodsId and reloads the record list, so the list
                        // always belongs to the goods named in the selector.
                        goodsId = goods.getGoods_id();
                        txtSelectGoods.setText(goods.getName());
                        getCountList();
                    }
                });
                break;
            case R.id.btn_sure:
                commit();
                break;
        }
    }

    private void commit() {
        // Sends "1" for quantity (rb_f) and anything else as "2" for pieces. These are the codes
        // CountAdapter maps back to 数量 and 件数. For example, with rb_s checked and "5" in
        // etGoodsJs, the request sends type "2" and num "5".
        String type = rbF.isChecked() ? "1" : "2";
        String num = (rbF.isChecked() ? etGoodsNum : etGoodsJs).getText().toString().trim();
        if (goodsId == null) {
            ToastUtil.showToast("请选择货物");
            return;
        }
        // Only emptiness is checked here; the number's format is not validated before sending.
        if (num.equals("")) {
            ToastUtil.showToast(rbF.isChecked() ? "请输入数量" : "请输入件数");
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().manualCount())
                .manualCount(PreferenceUtils.getInstance().getUserToken(), goodsId, type, num)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("计数失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("计数成功");
                            // Clears both boxes, so the next count starts blank in either mode.
                            etGoodsNum.setText("");
                            etGoodsJs.setText("");
                            getCountList();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：计数失败");
                    }
                });
    }

    private void getCountList() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().countList())
                .countList(PreferenceUtils.getInstance().getUserToken(), goodsId)
                .enqueue(new Callback<ApiResponse<List<CountRecord>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<CountRecord>>> call, Response<ApiResponse<List<CountRecord>>> response) {
                        if (response.body() == null) {
                            // A null body (a non-2xx reply) is routed through onFailure, so it
                            // shows the same toast as a network error.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Replaces the adapter's list outright with the server's list, then
                            // redraws.
                            adapter.datas = response.body().getData();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<CountRecord>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取计数记录失败");
                    }
                });
    }

    /**
     * 计数记录：方式、数目、时间
     */
    static class CountAdapter extends RecyclerView.Adapter<CountAdapter.ViewHolder> {
        private Context context;
        private List<CountRecord> datas = new ArrayList<>();

        CountAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_count_record, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            CountRecord record = datas.get(position);
            // Only type "1" shows 数量; every other value shows 件数. getType must not return null.
            holder.tvCountType.setText(record.getType().equals("1") ? "数量" : "件数");
            holder.tvCountNum.setText(record.getNum());
            holder.tvCountTime.setText(record.getTime());
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCountType, tvCountNum, tvCountTime;

            ViewHolder(View view) {
                super(view);
                tvCountType = view.findViewById(R.id.tv_count_type);
                tvCountNum = view.findViewById(R.id.tv_count_num);
                tvCountTime = view.findViewById(R.id.tv_count_time);
            }
        }
    }
}

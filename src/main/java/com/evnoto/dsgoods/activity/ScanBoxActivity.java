/*
 * Loads a scanned box's details using its box type, id and number. If the server reports goods
 * already on the box, the page hands over to the bound-goods page and closes. Otherwise the user
 * picks stock goods through StockGoodsChooser, which fills in the goods id and a default capacity.
 * The user then enters capacity and quantity, and keep posts the binding. On success it opens the
 * bound-goods page. boxType, showName and showBound are hooks a subclass overrides, so the same
 * flow serves another box kind with its own extra key, label view and result page.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BoxInfo;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.StockGoodsChooser;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 包装箱绑定货物：扫描包装箱后选择货物，填写收容数和货物数量后保存。已绑定的箱子直接显示已绑定货物
 */
public class ScanBoxActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_xh)
    TextView tvXh;
    @BindView(R.id.tv_cc)
    TextView tvCc;
    @BindView(R.id.tv_bzmc)
    TextView tvBzmc;
    @BindView(R.id.tv_xzhw)
    TextView tvXzhw;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.layout_xzhw)
    RelativeLayout layoutXzhw;
    @BindView(R.id.txt_srs)
    TextView txtSrs;
    @BindView(R.id.et_srs)
    EditText etSrs;
    @BindView(R.id.txt_hwsl)
    TextView txtHwsl;
    @BindView(R.id.et_hwsl)
    EditText etHwsl;
    @BindView(R.id.btn_keep)
    Button btnKeep;

    /**
     * Package-private, so the subclass can pass num and pkId to its own bound-goods page.
     */
    String num;//箱号
    String pkId;//包装id（周转箱为周转箱id）
    /**
     * Null until goods are chosen; keep refuses to send while it is null.
     */
    private String goodsId;//选择的货物

    /**
     * The id goes under "pk_id", the key initViews rebuilds from boxType().
     */
    public static void actionStart(Activity context, String num, String pkId) {
        Intent intent = new Intent(context, ScanBoxActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("pk_id", pkId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scan_box;
    }

    @Override
    protected void initTitle() {
        title.setText("包装箱绑定");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        num = getIntent().getStringExtra("num");
        // The extra key is built from the box type: "pk" reads "pk_id", while a subclass returning
        // "rv" reads "rv_id", matching its own actionStart.
        pkId = getIntent().getStringExtra(boxType() + "_id");
        tvGoodsNum.setText(num);
    }

    /** 箱子类型：pk 包装箱；周转箱的子类返回 rv */
    String boxType() {
        return "pk";
    }

    /** 包装箱显示包装名称，周转箱显示关联设备 */
    void showName(BoxInfo info) {
        tvBzmc.setText(info.getName());
    }

    /** 打开已绑定货物 */
    void showBound() {
        BoxAlreadyBindGoodsActivity.actionStart(this, num, pkId);
    }

    @Override
    protected void initDatas() {
        // Sends the box type along with the id and number, so one request serves both box kinds.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().boxInfo())
                .boxInfo(PreferenceUtils.getInstance().getUserToken(), boxType(), pkId, num)
                .enqueue(new Callback<ApiResponse<BoxInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BoxInfo>> call, Response<ApiResponse<BoxInfo>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("获取箱子信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            BoxInfo info = response.body().getData();
                            // Any non-null goods_id, even an empty one, counts as bound; the page
                            // is then replaced instead of showing the form.
                            if (info.getGoods_id() != null) {
                                //已绑定货物的箱子
                                showBound();
                                finish();
                                return;
                            }
                            tvXh.setText(info.getModel());
                            tvCc.setText(info.getSize());
                            // Delegated so a subclass can show its own field instead of the
                            // package name.
                            showName(info);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BoxInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取箱子信息失败");
                    }
                });
    }

    @OnClick({R.id.layout_xzhw, R.id.btn_keep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xzhw:
                // The chooser reports its pick through the callback, and each pick overwrites the
                // previous one.
                StockGoodsChooser.show(this, TAG, new StockGoodsChooser.OnChosenListener() {
                    @Override
                    public void onChosen(StockGoods goods) {
                        goodsId = goods.getGoods_id();
                        tvXzhw.setText(goods.getName());
                        // Pre-fills capacity from the chosen goods; the user may still edit it
                        // before saving.
                        etSrs.setText(goods.getSrs());
                    }
                });
                break;
            case R.id.btn_keep:
                keep();
                break;
        }
    }

    private void keep() {
        // Both values are trimmed, so whitespace-only input counts as empty.
        String srs = etSrs.getText().toString().trim();
        String hwsl = etHwsl.getText().toString().trim();
        // Checks run in the order goods, capacity, quantity, and only the first failure is shown.
        if (goodsId == null) {
            ToastUtil.showToast("请选择货物");
            return;
        }
        if (srs.equals("")) {
            ToastUtil.showToast("请输入收容数");
            return;
        }
        if (hwsl.equals("")) {
            ToastUtil.showToast("请输入货物数量");
            return;
        }
        // Capacity and quantity are sent as the trimmed strings, without being parsed.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().bindBox())
                .bindBox(PreferenceUtils.getInstance().getUserToken(), boxType(), pkId, num, goodsId, srs, hwsl)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("绑定失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("绑定成功");
                            // On success the bound-goods page for this box opens and this form
                            // closes.
                            showBound();
                            finish();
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
}

/*
 * Shows a box that already holds goods and lets the user change the goods or the counts and save,
 * or unbind the box. On open it reads the box number and id from the intent, fetches the box
 * details and fills the form. The goods id from that response, or from a later pick in the
 * chooser, is what the save request sends. The box kind comes from boxType(), which also builds
 * the extra key for the id and is sent with every request; overriding it together with showName
 * adapts the screen to another kind of box.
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
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 包装箱已绑定货物：查看箱内货物，可换货物、改数量后编辑保存，或解除绑定
 */
public class BoxAlreadyBindGoodsActivity extends BaseActivity {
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
    @BindView(R.id.tv_hz)
    TextView tvHz;
    @BindView(R.id.tv_hwbh)
    TextView tvHwbh;
    @BindView(R.id.layout_xzhw)
    RelativeLayout layoutXzhw;
    @BindView(R.id.txt_hwmc)
    TextView txtHwmc;
    @BindView(R.id.tv_hwmc)
    TextView tvHwmc;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.layout_hwmc)
    RelativeLayout layoutHwmc;
    @BindView(R.id.txt_hwsl)
    TextView txtHwsl;
    @BindView(R.id.et_hwsl)
    EditText etHwsl;
    @BindView(R.id.txt_srs)
    TextView txtSrs;
    @BindView(R.id.et_srs)
    EditText etSrs;
    @BindView(R.id.btn_jcbd)
    Button btnJcbd;
    @BindView(R.id.btn_bj)
    Button btnBj;

    private String num;//箱号
    private String pkId;//包装id（周转箱为周转箱id）
    /**
     * Filled by the box-info response and overwritten by a chooser pick, whichever happens last.
     * edit sends whatever value it holds at that moment.
     */
    private String goodsId;//箱内货物

    /**
     * Stores the id under "pk_id", the key initViews reads when boxType() is "pk". A screen with
     * another box type needs its id under "<type>_id".
     */
    public static void actionStart(Activity context, String num, String pkId) {
        Intent intent = new Intent(context, BoxAlreadyBindGoodsActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("pk_id", pkId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_box_already_bind_goods;
    }

    @Override
    protected void initTitle() {
        title.setText("已绑定货物");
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
        // The key is built from the box type: "pk" + "_id" gives "pk_id", matching what
        // actionStart writes.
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

    @Override
    protected void initDatas() {
        // The box is looked up by type, id and number together. A code other than 1 leaves the
        // form unfilled and shows the server message.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().boxInfo())
                .boxInfo(PreferenceUtils.getInstance().getUserToken(), boxType(), pkId, num)
                .enqueue(new Callback<ApiResponse<BoxInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BoxInfo>> call, Response<ApiResponse<BoxInfo>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取箱子信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            BoxInfo info = response.body().getData();
                            tvXh.setText(info.getModel());
                            tvCc.setText(info.getSize());
                            showName(info);
                            // Keeps the current goods, so an edit without a new pick saves the
                            // same goods again.
                            goodsId = info.getGoods_id();
                            tvHz.setText(info.getOwner());
                            tvHwbh.setText(info.getGoods_code());
                            tvHwmc.setText(info.getGoods_name());
                            // Quantity and capacity go into editable fields so the user can change
                            // them before saving.
                            etHwsl.setText(info.getHwsl());
                            etSrs.setText(info.getSrs());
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

    @OnClick({R.id.layout_xzhw, R.id.btn_jcbd, R.id.btn_bj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xzhw:
                // A pick from the stock list changes only local state; nothing is sent until the
                // save button is pressed.
                StockGoodsChooser.show(this, TAG, new StockGoodsChooser.OnChosenListener() {
                    @Override
                    public void onChosen(StockGoods goods) {
                        goodsId = goods.getGoods_id();
                        tvHwmc.setText(goods.getName());
                    }
                });
                break;
            case R.id.btn_jcbd:
                unbind();
                break;
            case R.id.btn_bj:
                edit();
                break;
        }
    }

    private void unbind() {
        // Unbinding is keyed by type and box number only; the package id is not sent.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().unbindBox())
                .unbindBox(PreferenceUtils.getInstance().getUserToken(), boxType(), num)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            // A response without a body goes through onFailure, so it gets the
                            // same network-error toast as a failed call.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已解除绑定");
                            // The box holds no goods after this, so the screen closes instead of
                            // showing stale contents.
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：解除绑定失败");
                    }
                });
    }

    private void edit() {
        String srs = etSrs.getText().toString().trim();
        String hwsl = etHwsl.getText().toString().trim();
        // Quantity is checked before capacity, so when both are empty only the quantity prompt
        // appears.
        if (hwsl.equals("")) {
            ToastUtil.showToast("请输入货物数量");
            return;
        }
        if (srs.equals("")) {
            ToastUtil.showToast("请输入收容数");
            return;
        }
        // Saving goes through the bind request with the full current form, including goodsId. The
        // screen stays open afterwards so further edits can follow.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().bindBox())
                .bindBox(PreferenceUtils.getInstance().getUserToken(), boxType(), pkId, num, goodsId, srs, hwsl)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已保存");
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：保存失败");
                    }
                });
    }
}

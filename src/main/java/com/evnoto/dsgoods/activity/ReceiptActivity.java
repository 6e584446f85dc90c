/*
 * Loads one waybill's receipt by the order id from the intent. It fills the waybill number,
 * signer, sign time and remarks, then shows either a pending or a confirmed status. The confirm
 * button depends on both the loaded status and the intent's type. Confirming posts the confirm
 * request for this order. On success it sets result code 1 and closes the page.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ReceiptInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 回单：运单的签收回单。type "1"（运单列表的回单确认）可确认回单，type "2"（运单详情）只查看。
 */
public class ReceiptActivity extends BaseActivity {
    private TextView tvTransNum;
    private TextView tvSigner;
    private TextView tvSignTime;
    private TextView tvRemarks;
    private TextView tvStatus;
    private TextView tvSure;
    /**
     * The empty defaults are replaced in initViews by the intent extras, which are null if absent;
     * "1".equals(type) tolerates a null type.
     */
    private String orderId = "";
    private String type = "";

    /**
     * Both values travel as string extras and are read back by the same keys in initViews.
     */
    public static void actionStart(Activity activity, String orderId, String type) {
        Intent intent = new Intent(activity, ReceiptActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("回单");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // orderId is later sent by both the fetch request and the confirm request.
        orderId = getIntent().getStringExtra("order_id");
        type = getIntent().getStringExtra("type");
        tvTransNum = (TextView) findViewById(R.id.tv_trans_num);
        tvSigner = (TextView) findViewById(R.id.tv_signer);
        tvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        tvRemarks = (TextView) findViewById(R.id.tv_remarks);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        // Confirming can only be reached while the button is visible, which the loaded status
        // decides.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiptInfo())
                .receiptInfo(PreferenceUtils.getInstance().getUserToken(), orderId)
                .enqueue(new Callback<ApiResponse<ReceiptInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiptInfo>> call, Response<ApiResponse<ReceiptInfo>> response) {
                        // Unlike the confirm request, a missing body here shows its own message
                        // instead of going through onFailure.
                        if (response.body() == null) {
                            ToastUtil.showToast("获取回单失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ReceiptInfo info = response.body().getData();
                            tvTransNum.setText("运单号：" + info.getWa_num());
                            tvSigner.setText("签收人：" + info.getSign_user());
                            tvSignTime.setText("签收时间：" + info.getSign_time());
                            tvRemarks.setText("签收说明：" + info.getRemarks());
                            // 待确认的回单在回单确认（type "1"）时才能确认
                            if ("1".equals(info.getReceipt_status())) {
                                tvStatus.setText("待确认");
                                // Example: receipt_status "1" with type "2" shows 待确认 but hides
                                // the button.
                                tvSure.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
                            } else {
                                // Any status other than "1", including null, counts as confirmed
                                // and shows the confirm time.
                                tvStatus.setText("已确认 " + info.getConfirm_time());
                                tvSure.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReceiptInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取回单失败");
                    }
                });
    }

    /**
     * 确认这一张运单的回单（receiptConfirm 的单选方式：1 + 运单id）
     */
    private void sure() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiptConfirm())
                .receiptConfirm(PreferenceUtils.getInstance().getUserToken(), 1, orderId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已确认");
                            // Result code 1 tells a caller that started this page for a result
                            // that the receipt was confirmed.
                            setResult(1);
                            finish();
                        } else {
                            // On a non-1 code the page stays open, so the user can try again.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：回单确认失败");
                    }
                });
    }
}

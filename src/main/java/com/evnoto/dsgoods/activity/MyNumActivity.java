/*
 * Shows the signed-in user's IDA number from stored preferences, and fetches the user's QR data
 * from the server. It turns that data into JSON with Gson and renders it as a QR bitmap in ivCode.
 * The network callback writes into ivCode, so it relies on initViews having already looked that
 * view up.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.QrCode;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.google.gson.Gson;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 我的IDA号: the user's IDA number and the QR code another company scans (AddressFragment's scan)
 * to invite the user's company. The code holds the QrCode JSON {company_id, u_type, mail_type}.
 */
public class MyNumActivity extends BaseActivity {
    /**
     * Filled asynchronously once the QR data arrives. It stays empty when the request fails, the
     * code is not 1, or encoding throws.
     */
    private ImageView ivCode;

    /**
     * Needs only a Context, because the page takes no extras.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyNumActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_num;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("我的IDA号");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        TextView tvNum = (TextView) findViewById(R.id.tv_num);
        tvNum.setText("我的IDA号：" + PreferenceUtils.getInstance().getIdaNum());
        ivCode = (ImageView) findViewById(R.id.iv_code);
    }

    @Override
    protected void initDatas() {
        // The stored user token is the only request argument.
        HttpUtil.createWithoutUrl(TAG).getMyQrCode(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<QrCode>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<QrCode>> call, Response<ApiResponse<QrCode>> response) {
                        // A response without a parsed body goes to onFailure, so the user sees the
                        // same network-error toast as for a transport failure.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 means success; any other code shows the server's message instead.
                        if (response.body().getCode() == 1) {
                            try {
                                // The whole data object is serialised, so the QR content follows
                                // QrCode's fields as Gson maps them; 800 is the bitmap size passed
                                // to the encoder.
                                Bitmap bitmap = EncodingHandler.createQRCode(new Gson().toJson(response.body().getData()), 800);
                                ivCode.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<QrCode>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取二维码失败");
                    }
                });
    }
}

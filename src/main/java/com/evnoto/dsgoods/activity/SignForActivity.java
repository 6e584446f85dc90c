/*
 * Signs for the waybill whose id arrives in the wa_id extra. The normal and abnormal buttons each
 * send one sign request, with type "1" or "2". On success the screen toasts, sets result code 1
 * and closes. It is started for result with request code 1014, so the caller gets code 1 under
 * that request code after a successful sign.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签收：收货方签收一张已到站的运单，正常签收或异常签收；签收后回单等发货方确认。
 */
public class SignForActivity extends BaseActivity {
    @BindView(R.id.layout_unusual)
    RelativeLayout rlUnusual;
    @BindView(R.id.layout_normal)
    RelativeLayout rlNormal;
    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Set from the extra in initViews and sent with every sign request.
     */
    private String waId = "";

    /**
     * The request code 1014 is what the caller matches in its result handling.
     */
    public static void actionStartForResult(Activity activity, String waId) {
        Intent intent = new Intent(activity, SignForActivity.class);
        intent.putExtra("wa_id", waId);
        activity.startActivityForResult(intent, 1014);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sign_for;
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("签收");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        waId = getIntent().getStringExtra("wa_id");
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.layout_unusual, R.id.layout_normal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The normal button sends type "1" and the abnormal button sends type "2".
            case R.id.layout_normal:
                signFor("1");
                break;
            case R.id.layout_unusual:
                signFor("2");
                break;
        }
    }

    /**
     * type "1" 正常签收，"2" 异常签收；成功后返回 1 并关闭
     */
    private void signFor(String type) {
        // Each tap sends its own request with the stored user token. A non-1 code toasts the
        // server's message and keeps the screen open for another try. A network failure toasts a
        // fixed message. A null body returns without feedback.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().signFor())
                .signFor(PreferenceUtils.getInstance().getUserToken(), waId, type)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("签收成功");
                            setResult(1);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：签收失败");
                    }
                });
    }
}

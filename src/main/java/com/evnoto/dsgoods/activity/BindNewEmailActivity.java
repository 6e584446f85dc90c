/*
 * Lets the user enter the verification code sent to a new phone number or e-mail address, and
 * submits it with the stored user token to bind that address to the account. The caller passes the
 * kind and the address as extras. It gets RESULT_OK back only when the server answers with code 1;
 * on any other outcome the screen stays open for another try.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定: binds a new phone ("phone") or e-mail ("mail") with the code the server sent to it.
 */
public class BindNewEmailActivity extends BaseActivity {
    TextView viewStatusBar;
    LinearLayout back;
    TextView title;
    TextView tvEmailNum;
    EditText etEmailCode;
    Button btnNext;

    /**
     * type is expected to be "phone" or "mail", and value is the address the code went to. Both
     * are read again at submit time and sent as they are.
     */
    public static void actionStartForResult(Activity activity, String type, String value, int requestCode) {
        Intent intent = new Intent(activity, BindNewEmailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", value);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bind_new_email;
    }

    @Override
    protected void initTitle() {
        // Only the exact string "phone" gives the phone title; any other type, or none, shows the
        // e-mail title.
        title.setText("phone".equals(getIntent().getStringExtra("type")) ? "绑定手机" : "绑定邮箱");
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViews() {
        tvEmailNum.setText("验证码已发送至 " + getIntent().getStringExtra("value"));
    }

    @Override
    protected void initDatas() {
    }

    public void onViewClicked() {
        // Whitespace-only input counts as empty and is rejected before any request is made.
        String code = etEmailCode.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        HttpUtil.createWithoutUrl(TAG).bindAccount(PreferenceUtils.getInstance().getUserToken(),
                getIntent().getStringExtra("type"), getIntent().getStringExtra("value"), code)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：绑定失败");
                            return;
                        }
                        // The server message is shown on success and failure alike, so the user
                        // sees why a code was refused.
                        ToastUtil.showToast(response.body().getMsg());
                        if (response.body().getCode() == 1) {
                            // The result must be set before finish for the caller to receive it. A
                            // failed bind sets no result, so if the user backs out the caller sees
                            // RESULT_CANCELED.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：绑定失败");
                    }
                });
    }
}

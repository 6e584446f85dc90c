/*
 * Sign-in screen. initViews wires the login button and initDatas checks for a saved token before
 * any input is shown. login() validates the two fields, posts them, and on success writes the
 * returned user fields to PreferenceUtils before opening MainActivity and finishing.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LoginResult;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录: the launcher. Signs in with phone and password and keeps what the other screens read from
 * PreferenceUtils; with a stored token it goes straight on to MainActivity.
 */
public class LoginActivity extends BaseActivity {
    private EditText etPhone;
    private EditText etPassword;

    /**
     * Starts a new task and clears it, so this screen becomes the only activity left and back
     * leaves the app. Because of NEW_TASK, any Context can call it, not only an Activity.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        etPhone = (EditText) findViewById(R.id.et_phone);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    @Override
    protected void initDatas() {
        // Only checks that a token is present; its validity is not confirmed with the server here.
        if (!PreferenceUtils.getInstance().getUserToken().isEmpty()) {
            MainActivity.actionStart(this);
            // Finishing stops back from MainActivity from returning to the login form.
            finish();
        }
    }

    private void login() {
        // Both inputs are trimmed, so whitespace-only input counts as empty and is rejected below.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        if (password.isEmpty()) {
            ToastUtil.showToast("请输入密码");
            return;
        }
        HttpUtil.createWithoutUrl(TAG).login(phone, password).enqueue(new Callback<ApiResponse<LoginResult>>() {
            @Override
            public void onResponse(Call<ApiResponse<LoginResult>> call, Response<ApiResponse<LoginResult>> response) {
                // Retrofit gives a null body for a non-2xx reply or an empty body; both show the
                // same toast as a network failure.
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：登录失败");
                    return;
                }
                // Code 1 means success; for any other code, the server's msg is shown and nothing
                // is stored.
                if (response.body().getCode() == 1) {
                    LoginResult user = response.body().getData();
                    PreferenceUtils preferences = PreferenceUtils.getInstance();
                    // These values are written before MainActivity starts, so the screens it opens
                    // read the new user's data rather than the previous user's.
                    preferences.setUserToken(user.getToken());
                    preferences.setUserId(user.getId());
                    preferences.setNAME(user.getName());
                    preferences.setUserHeadimg(user.getHeadimg());
                    preferences.setIdaNum(user.getIda_num());
                    MainActivity.actionStart(LoginActivity.this);
                    finish();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LoginResult>> call, Throwable t) {
                ToastUtil.showToast("网络异常：登录失败");
            }
        });
    }
}

/*
 * Loads the user's phone and e-mail from the server and routes actions through one click handler
 * keyed on view id. The actions are opening the IDA-number page, changing the password in a
 * dialog, starting WeChat authorization, rebinding phone or e-mail, and logging out. Rebinding
 * takes two steps: a dialog collects the new value and asks the server to send a code, then
 * BindNewEmailActivity is started for a result. A RESULT_OK reply reloads the info. Requests carry
 * the stored user token, and failures are reported as toasts.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.SettingResult;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 设置: the user's info, the password, the WeChat, phone and e-mail bindings, and logging out.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Request code for the bind page; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_BIND = 1;

    TextView viewStatusBar;
    LinearLayout back;
    TextView title;
    RelativeLayout layoutUserInfo;
    TextView txtUpdataPassword;
    TextView tvUpdataPassword;
    ImageView ivPasswordSet;
    RelativeLayout layoutPasswordUpdata;
    TextView txtWxBind;
    TextView tvWxNickname;
    ImageView ivWxBind;
    RelativeLayout layoutBindWx;
    TextView txtPhoneBind;
    TextView tvPhoneNum;
    ImageView ivPhoneBind;
    RelativeLayout layoutPhoneBind;
    Button btnExitLogin;
    TextView txtEmailBind;
    TextView tvEmailNum;
    ImageView ivEmailBind;
    RelativeLayout layoutEmailBind;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initTitle() {
        title.setText("设置");
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        // Only the phone and e-mail rows are filled from the response.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInfo())
                .settinInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<SettingResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SettingResult>> call, Response<ApiResponse<SettingResult>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取用户信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            SettingResult info = response.body().getData();
                            tvPhoneNum.setText(info.getPhone());
                            // An empty mail string shows 未绑定 instead of a blank row.
                            tvEmailNum.setText(info.getMail().isEmpty() ? "未绑定" : info.getMail());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SettingResult>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取用户信息失败");
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_user_info:
                MyNumActivity.actionStart(this);
                break;
            case R.id.layout_password_updata:
                changePassword();
                break;
            case R.id.layout_bind_wx:
                // The third argument asks the WeChat SDK to check the app's signature.
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, BaseUrl.getInstance().WX_APPID, true);
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtil.showToast("您还未安装微信客户端");
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo requests the scope that includes the user's profile.
                req.scope = "snsapi_userinfo";
                iwxapi.sendReq(req);
                break;
            case R.id.layout_phone_bind:
                // "phone" or "mail" is sent to the server and passed on to the code page, so one
                // dialog serves both bindings.
                bind("phone", "请输入新手机号", InputType.TYPE_CLASS_PHONE);
                break;
            case R.id.layout_email_bind:
                bind("mail", "请输入新邮箱", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case R.id.btn_exit_login:
            // Both logout button ids share this branch.
            case R.id.btn_out_login:
                // Preferences are cleared before the broadcast and the login page, so both see the
                // cleared state.
                PreferenceUtils.getInstance().clear();
                sendBroadcast(new Intent("change"));
                LoginActivity.actionStart(this);
                finish();
                break;
        }
    }

    /** Asks for the new phone or e-mail, has the server send it a code, and opens the code's page. */
    private void bind(String type, String hint, int inputType) {
        EditText etValue = new EditText(this);
        etValue.setHint(hint);
        // TYPE_CLASS_TEXT is OR-ed with the caller's flag; for mail this gives a text field with
        // the e-mail variation.
        etValue.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        new AlertDialog.Builder(this).setView(etValue).setNegativeButton("取消", null)
                .setPositiveButton("获取验证码", (dialog, which) -> {
                    String value = etValue.getText().toString().trim();
                    // An empty entry repeats the hint as a toast. The dialog still closes, because
                    // this is its positive button.
                    if (value.isEmpty()) {
                        ToastUtil.showToast(hint);
                        return;
                    }
                    HttpUtil.createWithoutUrl(TAG).sendCode(PreferenceUtils.getInstance().getUserToken(), type, value)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        ToastUtil.showToast("网络异常：发送验证码失败");
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        // The code page gets the type and value, and it reports
                                        // back through onActivityResult with REQUEST_BIND.
                                        BindNewEmailActivity.actionStartForResult(SettingActivity.this, type, value, REQUEST_BIND);
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    ToastUtil.showToast("网络异常：发送验证码失败");
                                }
                            });
                }).show();
    }

    private void changePassword() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etOld = new EditText(this);
        etOld.setHint("请输入原密码");
        EditText etNew = new EditText(this);
        etNew.setHint("请输入新密码");
        // Both fields get masked password input and are stacked vertically, old above new.
        for (EditText et : new EditText[]{etOld, etNew}) {
            et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(et);
        }
        new AlertDialog.Builder(this).setTitle("修改密码").setView(layout).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    String oldPassword = etOld.getText().toString().trim();
                    String newPassword = etNew.getText().toString().trim();
                    // Both values are trimmed, so whitespace-only entries are rejected and leading
                    // or trailing spaces are removed before sending.
                    if (oldPassword.isEmpty() || newPassword.isEmpty()) {
                        ToastUtil.showToast("请输入原密码和新密码");
                        return;
                    }
                    HttpUtil.createWithoutUrl(TAG).changePassword(PreferenceUtils.getInstance().getUserToken(), oldPassword, newPassword)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // The server message is shown for any code, success or not;
                                    // nothing else on the page changes.
                                    ToastUtil.showToast(response.body().getMsg());
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    ToastUtil.showToast("网络异常：修改密码失败");
                                }
                            });
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful bind reloads the info, so the new phone or e-mail appears.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            initDatas();
        }
    }
}

/*
 * Provides a form screen that invites a logistics company to register by sending four text fields
 * to the server. Clicking the send button reads the fields, checks that the company name and
 * contact name are filled and that at least one of phone or mail is filled, then calls invite.
 * invite sends the stored user token with the field values through HttpUtil asynchronously. A
 * result code of 1 shows a confirmation toast and closes the screen; any other outcome shows a
 * toast and keeps the form open so the user can retry.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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

public class InviteLogActivity extends BaseActivity {
    @BindView(R.id.et_log_name)
    EditText etLogName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_mail)
    EditText etMail;

    /**
     * Takes no extras, because the form starts empty and nothing is read from the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InviteLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_log;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initTitle() {
        // The title manager comes from a static getter shared with other screens, so each screen
        // points it at itself before setting its title and back control.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("邀请物流商注册");
        insetance.setBack();
    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_send) {
            String name = etLogName.getText().toString();
            String name1 = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String mail = etMail.getText().toString();
            // Checks run in order and the first failure shows its toast and stops; for example an
            // empty phone with mail "a@b" passes the third check, while both empty fail it.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入物流商名称");
                return;
            }
            if (TextUtils.isEmpty(name1)) {
                ToastUtil.showToast("请输入联系人姓名");
                return;
            }
            if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(mail)) {
                ToastUtil.showToast("电话、邮箱必填一项");
                return;
            }
            // Mail is passed before phone, matching the parameter order of invite and of the
            // inviteLog request.
            invite(name, name1, mail, phone);
        }
    }

    public void invite(String name, String name1, String mail, String phone) {
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so they can show toasts and finish the activity.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().inviteLog())
                .inviteLog(PreferenceUtils.getInstance().getUserToken(), name, name1, mail, phone)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // Retrofit gives a null body for non-2xx responses or an empty body, which
                        // is reported like a network failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：邀请失败");
                            return;
                        }
                        // Only code 1 counts as success; any other code shows the server's own
                        // message and leaves the form filled.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已发送");
                            InviteLogActivity.this.finish();

                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }


                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // Covers transport errors such as no connection or timeout; the form stays
                        // open.
                        ToastUtil.showToast("网络异常：邀请失败");
                    }
                });
    }
}

/*
 * Shows a logistics provider's log, phone and mail text passed in through actionStart and, on
 * confirm, asks the server to turn that provider into a fixed one. actionStart packs four string
 * extras, and initViews reads them back and fills the three text views, which the binding must
 * already have set. The confirm handler requires phone or email to be non-empty, sends the user
 * token and id, and reports the outcome with toasts. The screen closes only when the server
 * returns code 1.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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

public class TurnFixedActivity extends BaseActivity {
    /**
     * The extra keys must match the ones read in initViews, because an absent key comes back as
     * null there.
     */
    public static void actionStart(Context mContext, String id, String log, String phone, String mail) {
        Intent intent = new Intent(mContext, TurnFixedActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("log", log);
        intent.putExtra("phone", phone);
        intent.putExtra("mail", mail);
        mContext.startActivity(intent);
    }

    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_mail)
    TextView tvMail;

    /**
     * These defaults are replaced in initViews, so they last only until the screen builds its
     * views.
     */
    private String id = "";
    private String log = "";
    private String phone = "";
    private String mail = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_turn_fixed;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("转为固定物流商");
        insetance.setBack();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        // getStringExtra returns null for an absent key, so these fields can end up null despite
        // their empty defaults.
        id = getIntent().getStringExtra("id");
        log = getIntent().getStringExtra("log");
        phone = getIntent().getStringExtra("phone");
        mail = getIntent().getStringExtra("mail");

        tvLog.setText(log);
        tvPhone.setText(phone);
        tvMail.setText(mail);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // This reads the displayed text rather than the fields, and these locals shadow
                // the phone and mail fields. TextView.setText with null shows an empty string, so
                // a missing extra reads back as "".
                String phone = tvPhone.getText().toString();
                String email = tvMail.getText().toString();
                // The request goes ahead when at least one value is non-empty. For example, an
                // empty phone with a filled email passes, while two empty values show the toast
                // and stop.
                if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                    ToastUtil.showToast("电话、邮箱必填一项");
                    return;
                } else {
                    // Only the user token and id go to turnFixed, and the checked phone and email
                    // text is not part of the request. The call runs asynchronously, and Retrofit
                    // delivers the callbacks on Android's main thread.
                    HttpUtil.createRequest(TAG, BaseUrl.getInstance().turnFixed())
                            .turnFixed(PreferenceUtils.getInstance().getUserToken(), id)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    // Retrofit leaves body() null for non-2xx responses, so HTTP
                                    // errors land in this branch.
                                    if (response.body() == null) {
                                        ToastUtil.showToast("发送失败");
                                    } else if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已发送");
                                        finish();
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }

                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    // This runs when no response was received at all, such as on a
                                    // network or parsing failure.
                                    ToastUtil.showToast("网络异常：发送失败");
                                }
                            });
                }
                break;
        }
    }
}

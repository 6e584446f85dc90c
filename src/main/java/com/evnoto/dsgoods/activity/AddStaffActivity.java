/*
 * Collects a new staff member's details and posts them with the user's token through
 * HttpUtil.addStaff, then closes the screen or clears the form, depending on which button was
 * tapped. Only the etXm and etSjh texts are required; the other fields may be sent empty. The
 * server reply decides the outcome: the message in any returned body is shown, and only code 1
 * counts as success.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加员工: an employee's name, phone, e-mail, department, post, sex and whether they may handle
 * orders (单据). 保存 saves and closes; 保存并继续 saves and clears the form for the next one.
 */
public class AddStaffActivity extends BaseActivity {
    LinearLayout layoutCph;
    EditText etXm;
    LinearLayout layoutXszh;
    EditText etSjh;
    LinearLayout layoutZdzzzl;
    EditText etYx;
    LinearLayout layoutCx;
    EditText etBm;
    LinearLayout layoutZzs;
    EditText etGw;
    LinearLayout layoutGps;
    RadioButton rbM;
    RadioButton rbW;
    RadioGroup rgSex;
    LinearLayout layoutCheck;
    LinearLayout layoutOrder;
    RadioButton rbY;
    RadioButton rbN;
    RadioGroup rgOrder;
    LinearLayout layoutCheckOrder;
    LinearLayout layoutTop;
    LinearLayout layoutCenter;
    RecyclerView rvUser;
    RecyclerView rvPort;
    LinearLayout layoutBottom;
    TextView tvKeepAndGo;
    Button btnKeep;
    LinearLayout layoutBottom1;

    /**
     * Starts the screen with no extras, since nothing is read from the intent.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, AddStaffActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_staff;
    }

    @Override
    protected void initTitle() {
        // The shared TitleManger gets this activity as its context first, then the title text and
        // the back button.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("添加员工");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    /**
     * One handler serves both save buttons; the tapped view's id decides what happens after a
     * successful save.
     */
    public void onViewClicked(View view) {
        String name = etXm.getText().toString().trim();
        String phone = etSjh.getText().toString().trim();
        // The checks run on trimmed text, so a field holding only spaces counts as empty and no
        // request is sent.
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入姓名");
            return;
        }
        if (phone.isEmpty()) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        // Any view other than tv_keep_and_go means save and close. The value is read before the
        // request so the callback still knows which button started it.
        boolean goOn = view.getId() == R.id.tv_keep_and_go;
        // Sex is sent as "2" when rbW is checked and "1" otherwise, including when neither is
        // checked; the order flag is "1" only when rbY is checked and "0" otherwise.
        HttpUtil.createWithoutUrl(TAG).addStaff(PreferenceUtils.getInstance().getUserToken(), name, phone,
                etYx.getText().toString().trim(), etBm.getText().toString().trim(), etGw.getText().toString().trim(),
                rbW.isChecked() ? "2" : "1", rbY.isChecked() ? "1" : "0")
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A reply with no body, such as an HTTP error status, is handled as a
                        // network failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：添加员工失败");
                            return;
                        }
                        // The server's message is shown for both success and failure codes; any
                        // code other than 1 leaves the form as it is.
                        ToastUtil.showToast(response.body().getMsg());
                        if (response.body().getCode() != 1) {
                            return;
                        }
                        // Continue mode empties the five text fields but leaves both radio groups
                        // as they were, so the next entry starts with the same choices.
                        if (goOn) {
                            etXm.setText("");
                            etSjh.setText("");
                            etYx.setText("");
                            etBm.setText("");
                            etGw.setText("");
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // A failed request leaves the form filled in so the user can try again.
                        ToastUtil.showToast("网络异常：添加员工失败");
                    }
                });
    }
}

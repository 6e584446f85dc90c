/*
 * Lets the user pick a receipt date and submit it for one waybill. The waybill id comes in as the
 * "wa_id" extra. Tapping the date field builds a date-only picker that writes the chosen day into
 * that field as yyyy-MM-dd. The submit button reads that text back, refuses it if empty, and sends
 * it with the id and the user token. On success the screen closes.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import java.text.SimpleDateFormat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上交回单：收货方为已签收的运单选好回单日期后上交回单。
 */
public class HandInReceiptActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_chose_data)
    TextView tvChoseData;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.btn_sign_for)
    Button btnSignFor;

    /**
     * Waybill id sent with the submit request; initViews replaces the default with the intent
     * extra.
     */
    private String waId = "";
    /**
     * Built again on each tap of the date field, so every opening starts at today's date rather
     * than at the last pick.
     */
    private TimePickerView timePickerView;

    public static void actionStart(Activity activity, String waId) {
        Intent intent = new Intent(activity, HandInReceiptActivity.class);
        intent.putExtra("wa_id", waId);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_hand_in_receipt;
    }

    @Override
    protected void initTitle() {
        title.setText("上交回单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        waId = getIntent().getStringExtra("wa_id");
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.tv_chose_data, R.id.btn_sign_for})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_chose_data:
                showTimePicker();
                timePickerView.show(tvChoseData);
                break;
            case R.id.btn_sign_for:
                // The field's text is the only record of the choice, so this check catches a
                // submit before any date has been picked.
                String date = tvChoseData.getText().toString();
                if (TextUtils.isEmpty(date)) {
                    ToastUtil.showToast("请选择回单日期");
                    return;
                }
                handIn(date);
                break;
        }
    }

    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 is January and 11 is December; only the date part is
        // set, and the time of day stays at the current time.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        // The type flags show only the year, month and day wheels; isDialog shows the picker as a
        // dialog, and the range limits the wheels to the two calendars above.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvChoseData.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setDecorView(null).build();
    }

    private void handIn(String date) {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().handInReceipt())
                .handInReceipt(PreferenceUtils.getInstance().getUserToken(), waId, date)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A reply without a body stops here without a message, and the screen
                        // stays open.
                        if (response.body() == null) {
                            return;
                        }
                        // Code 1 means accepted: a toast confirms it and finish closes the screen.
                        // Any other code shows the server's message and keeps the picked date so
                        // the user can submit again.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("回单已上交");
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：回单上交失败");
                    }
                });
    }
}

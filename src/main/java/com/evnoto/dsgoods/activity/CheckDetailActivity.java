/*
 * Fetches one reconciliation record by the send id passed in the intent and shows its kind, name,
 * date and amount, as the server returns them.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 对账详情: one reconciliation record, opened from a row of CheckActivity.
 */
public class CheckDetailActivity extends BaseActivity {
    private TextView tvTag;
    private TextView tvName;
    private TextView tvDate;
    private TextView tvNum;

    /**
     * sendId is the only input and is passed to the server as given; a missing extra leaves it
     * null.
     */
    public static void actionStart(Activity context, String sendId) {
        Intent intent = new Intent(context, CheckDetailActivity.class);
        intent.putExtra("sendId", sendId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_check_detail;
    }

    @Override
    protected void initTitle() {
        // The manager is a shared instance, so it is given this activity first; the title and back
        // button are set afterwards, for this screen.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("对账详情");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // Views are looked up here by id and filled only when the response arrives.
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvNum = (TextView) findViewById(R.id.tv_num);
    }

    @Override
    protected void initDatas() {
        HttpUtil.createWithoutUrl(TAG)
                .checkDetail(PreferenceUtils.getInstance().getUserToken(), getIntent().getStringExtra("sendId"))
                .enqueue(new Callback<ApiResponse<CheckDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CheckDetail>> call, Response<ApiResponse<CheckDetail>> response) {
                        if (response.body() == null) {
                            // An empty body goes through onFailure, so it shows the same error as
                            // a network failure.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            CheckDetail detail = response.body().getData();
                            // Only type "1" is shown as income; any other value, or none, shows as
                            // expense.
                            tvTag.setText("1".equals(detail.getType()) ? "收入" : "支出");
                            tvName.setText(detail.getName());
                            tvDate.setText(detail.getDate());
                            // Date and amount are shown as the server sends them, with no
                            // formatting.
                            tvNum.setText(detail.getNum());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CheckDetail>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取对账详情失败");
                    }
                });
    }
}

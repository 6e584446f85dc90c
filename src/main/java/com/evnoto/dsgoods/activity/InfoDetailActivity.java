/*
 * Loads one rental-seeking entry by id from the server and fills ten text views with it, while the
 * back area just closes the screen. onCreate runs initView before initData because the request
 * callback writes into the views and sends the rsId that initView sets up. A network failure, a
 * null body and a code other than 1 each end in a toast, and the views keep their layout text.
 */
package com.evnoto.dsgoods.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 寻租信息详情，按 "id" (rs_id) 加载
 */
public class InfoDetailActivity extends AppCompatActivity {

    private LinearLayout layoutBack;
    private TextView tvAddress;
    private TextView tvType;
    private TextView tvWay;
    private TextView tvSpace;
    private TextView tvPayWay;
    private TextView tvRent;
    private TextView tvDate;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvRemark;
    /**
     * Taken from the "id" extra; stays 0 when the extra is absent, and 0 is then sent as the id.
     */
    private int rsId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        initView();
        initData();
    }

    public void initView() {
        layoutBack = findViewById(R.id.layout_back);
        tvAddress = findViewById(R.id.tv_address);
        tvType = findViewById(R.id.tv_type);
        tvWay = findViewById(R.id.tv_way);
        tvSpace = findViewById(R.id.tv_space);
        tvPayWay = findViewById(R.id.tv_pay_way);
        tvRent = findViewById(R.id.tv_rent);
        tvDate = findViewById(R.id.tv_date);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvRemark = findViewById(R.id.tv_remark);
        rsId = getIntent().getIntExtra("id", 0);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        // The stored user token goes with the id. Retrofit on Android delivers this callback on
        // the main thread, so it may set the views directly.
        HttpUtil.createWithoutUrl("寻租信息详情").getInfoDetail(PreferenceUtils.getInstance().getUserToken(), rsId)
                .enqueue(new Callback<ApiResponse<Rent>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                        // Retrofit leaves the body null for non-2xx replies as well, so all of
                        // those share this toast.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            Rent rent = response.body().getData();
                            // Province, city and town are joined with no separator between them.
                            tvAddress.setText(rent.getProvince_name() + rent.getCity_name() + rent.getTown_name());
                            tvType.setText(rent.getHouse_type());
                            tvWay.setText(rent.getRent_model_name());
                            // Area and price go through show, so a blank or zero amount reads
                            // "--".
                            tvSpace.setText(show(rent.getRent_area()));
                            tvPayWay.setText(rent.getRental_name());
                            tvRent.setText(show(rent.getRent_price()));
                            // Start and end dates are joined by a hyphen, e.g. start "2020.01" and
                            // end "2020.06" give "2020.01-2020.06".
                            tvDate.setText(rent.getRent_start() + "-" + rent.getRent_end());
                            tvName.setText(rent.getContactor());
                            tvPhone.setText(rent.getPhone());
                            tvRemark.setText(rent.getRemarks());
                        } else {
                            // For a code other than 1 the server's own message is shown.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                        Log.e("寻租信息详情", t.toString());
                        ToastUtil.showToast("网络异常：获取信息失败");
                    }
                });
    }

    //空值或 0.00 显示 --
    private String show(String value) {
        // Only the prefix is tested: "0.00" and "0.005" both give "--", while "0" and "12.50" pass
        // through unchanged.
        if (value == null || value.equals("") || value.startsWith("0.00")) {
            return "--";
        }
        return value;
    }
}

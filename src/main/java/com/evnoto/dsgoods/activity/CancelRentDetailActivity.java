/*
 * Shows the details of one rent record, including its closing reason, closing person and closing
 * date, for the id passed in the "rsId" intent extra. onCreate runs initView, initListener and
 * initData in that order: the views and rsId are read first, then the listeners that use them are
 * set, and only then is the request sent with rsId. initData fetches the record with the saved
 * user token and fills the text views when the server code is 1. Empty values are shown as "--".
 * The re-find text opens CreateHireInfoActivity with the same id and type 1.
 */
package com.evnoto.dsgoods.activity;

import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelRentDetailActivity extends AppCompatActivity {

    private LinearLayout layoutBack;
    private TextView tvAddress;
    private TextView tvWay;
    private TextView tvSpace;
    private TextView tvRent;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvRemark;
    private TextView tvReason;
    private TextView tvCName;
    private TextView tvCDate;
    private TextView tvReFind;
    /**
     * Stays 0 when the intent carries no "rsId" extra, and 0 is then sent as the record id.
     */
    private int rsId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_rent_detail);
        initView();
        initListener();
        initData();
    }

    public void initView(){
        layoutBack = (LinearLayout)findViewById(R.id.layout_back);
        tvAddress = (TextView)findViewById(R.id.tv_address);
        tvWay = (TextView)findViewById(R.id.tv_way);
        tvSpace = (TextView)findViewById(R.id.tv_space);
        tvRent = (TextView)findViewById(R.id.tv_rent);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvPhone = (TextView)findViewById(R.id.tv_phone);
        tvRemark = (TextView)findViewById(R.id.tv_remark);
        tvReason = (TextView)findViewById(R.id.tv_reason);
        tvCName = (TextView)findViewById(R.id.tv_c_name);
        tvCDate = (TextView)findViewById(R.id.tv_c_date);
        tvReFind = (TextView)findViewById(R.id.tv_re_find);
        // Read here rather than in initData so the re-find listener and the request both see the
        // same id.
        rsId = getIntent().getIntExtra("rsId",0);
    }

    public void initListener(){
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvReFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CancelRentDetailActivity.this, CreateHireInfoActivity.class);
                // The target activity receives this record's id together with type 1; how it reads
                // type 1 is decided there.
                intent.putExtra("id",rsId);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });
    }

    public void initData(){

        // Retrofit's enqueue returns at once and, on Android, calls back on the main thread, so
        // the views can be set directly inside onResponse.
        HttpUtil.createWithoutUrl("信息详情").getInfoDetail(PreferenceUtils.getInstance().getUserToken(), rsId)
                .enqueue(new Callback<ApiResponse<Rent>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                        // Retrofit gives a null body for non-success HTTP statuses or an empty
                        // reply, so those cases show the same toast as a network failure.
                        if (response.body()==null){
                            ToastUtil.showToast("网络异常：获取信息失败");
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's own message
                        // instead.
                        if (response.body().getCode()==1){
                            String province = response.body().getData().getProvince_name();
                            String city = response.body().getData().getCity_name();
                            String area = response.body().getData().getTown_name();
                            // The three parts are joined with no separator, and a null part
                            // appears in the text as "null".
                            tvAddress.setText(province+city+area);
                            tvWay.setText(response.body().getData().getRent_model_name());
                            String rent_area = response.body().getData().getRent_area();
                            // A value starting with "0.00" counts as no value: "0.00" and "0.000"
                            // show "--", while "12.50" is shown as is.
                            if (rent_area==null||rent_area.equals("")||rent_area.startsWith("0.00")){
                                tvSpace.setText("--");
                            }else {
                                tvSpace.setText(rent_area);
                            }
                            String rent_price = response.body().getData().getRent_price();
                            if (rent_price==null||rent_price.equals("")||rent_price.startsWith("0.00")){
                                tvRent.setText("--");
                            }else {
                                tvRent.setText(rent_price);
                            }
                            tvName.setText(response.body().getData().getContactor());
                            tvPhone.setText(response.body().getData().getPhone());
                            tvRemark.setText(response.body().getData().getRemarks());
                            tvReason.setText(response.body().getData().getClose_remark());
                            tvCName.setText(response.body().getData().getClose_uw_name());
                            String date = response.body().getData().getClose_time();
                            if (date==null||date.equals("")){
                                tvCDate.setText("--");
                            }else {
                                // close_time holds seconds, so appending "000" multiplies by 1000
                                // to get milliseconds; for example "86400" becomes "86400000",
                                // which is one day after the epoch.
                                tvCDate.setText(getDate(date+"000"));
                            }
                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                        // The exception is logged under the same tag as the request so failures
                        // can be matched to it.
                        Log.e("信息详情",t.toString());
                        ToastUtil.showToast("网络异常：获取信息失败");
                    }
                });
    }

    /**
     * Parses the string as epoch milliseconds and formats it as year-month-day in the device's
     * default time zone; input that is not numeric throws NumberFormatException.
     */
    public String getDate(String dateStr){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(Long.valueOf(dateStr)));
    }

}

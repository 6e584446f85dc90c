/*
 * Loads one closed rent record by its rsId and fills two groups of text views: the record's own
 * address, terms and contact, and those of the matched record from getMate. The id travels in the
 * fragment arguments: it is written in the two-argument constructor and read back in initViews,
 * and getClosedInfo then sends it. Amounts that are null, empty or start with "0.00" are shown as
 * "--".
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.StoreDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已关闭门店信息
 */
public class ClosedStoreInfoFragment extends BaseFragment {

    private String statusStr = "";
    /**
     * Request id; the constructor's value is replaced in initViews by the one from the arguments,
     * which the framework keeps across recreation through the no-argument constructor while plain
     * fields are lost.
     */
    private int rsId = 0;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvAddressDetail;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_address2)
    TextView tvAddress2;
    @BindView(R.id.tv_rent2)
    TextView tvRent2;
    @BindView(R.id.tv_way2)
    TextView tvWay2;
    @BindView(R.id.tv_space2)
    TextView tvSpace2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.tv_date)
    TextView tvDate;

    public ClosedStoreInfoFragment() {
    }

    @SuppressLint("ValidFragment")
    public ClosedStoreInfoFragment(String statusStr, int rsId) {
        this.statusStr = statusStr;
        this.rsId = rsId;
        // The arguments are the copy the framework restores when it recreates the fragment, so
        // rsId is stored here as well as in the field.
        Bundle args = new Bundle();
        args.putInt("rsId", rsId);
        setArguments(args);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_closed_store_info;
    }

    @Override
    protected void initViews() {
        // Reads the id saved by the two-argument constructor; getClosedInfo sends whatever value
        // this leaves.
        rsId = getArguments().getInt("rsId");
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initDatas() {
        getClosedInfo();
    }

    public void getClosedInfo() {
        // One call fills both groups. A null body, a code other than 1 and a network failure each
        // end with only a toast and leave the views unchanged.
        HttpUtil.createWithoutUrl("信息详情").getInfoDetail(
                PreferenceUtils.getInstance().getUserToken(), rsId)
                .enqueue(new Callback<ApiResponse<Rent>>() {
            @Override
            public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：获取信息失败");
                    return;
                }
                if (response.body().getCode() == 1) {
                    String provinceName = response.body().getData().getProvince_name();
                    String cityName = response.body().getData().getCity_name();
                    String townName = response.body().getData().getTown_name();
                    // Region names are joined with no separator, so three parts "A", "B" and "C"
                    // show as "ABC".
                    tvAddress.setText(provinceName + cityName + townName);
                    tvWay.setText(response.body().getData().getRent_model_name());
                    String rentArea = response.body().getData().getRent_area();
                    // The same placeholder rule applies to all four amounts: "0.00" and "0.005"
                    // both start with "0.00" and show "--", while "12.50" is shown as is.
                    if (rentArea == null || rentArea.equals("") || rentArea.startsWith("0.00")) {
                        tvSpace.setText("--");
                    } else {
                        tvSpace.setText(rentArea);
                    }
                    String rentPrice = response.body().getData().getRent_price();
                    if (rentPrice == null || rentPrice.equals("") || rentPrice.startsWith("0.00")) {
                        tvRent.setText("--");
                    } else {
                        tvRent.setText(rentPrice);
                    }
                    tvName.setText(response.body().getData().getContactor());
                    tvPhone.setText(response.body().getData().getPhone());
                    tvRemark.setText(response.body().getData().getRemarks());
                    //匹配信息
                    StoreDetail mate = response.body().getData().getMate();
                    String provinceNameM = mate.getProvince_name();
                    String cityNameM = mate.getCity_name();
                    String townNameM = mate.getTown_name();
                    tvAddress2.setText(provinceNameM + cityNameM + townNameM);
                    tvAddressDetail.setText(mate.getAddress());
                    String rentAreaM = mate.getRent_area();
                    if (rentAreaM == null || rentAreaM.equals("") || rentAreaM.startsWith("0.00")) {
                        tvSpace2.setText("--");
                    } else {
                        tvSpace2.setText(rentAreaM);
                    }
                    tvWay2.setText(mate.getRent_model_name());
                    String rentPriceM = mate.getRent_price();
                    if (rentPriceM == null || rentPriceM.equals("") || rentPriceM.startsWith("0.00")) {
                        tvRent2.setText("--");
                    } else {
                        tvRent2.setText(rentPriceM);
                    }
                    tvName2.setText(mate.getContactor());
                    tvPhone2.setText(mate.getPhone());
                    tvDate.setText(mate.getRent_time());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                Log.e("信息详情", t.toString());
                ToastUtil.showToast("网络异常：获取信息失败");
            }
        });
    }
}

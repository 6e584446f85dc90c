/*
 * Shows the details of one warehouse listing and chooses one of three server requests by the type
 * argument. The six-argument constructor stores type, status and three ids in the argument bundle.
 * initViews copies those back into the fields, and initDatas then calls getInfo for type "1",
 * getContract for "2" (after styling a status banner), or getClose for any other value. getInfo
 * and getContract fill the same fifteen text views from a StoreDetail. getClose reads a Rent and
 * sets only the address line. getTimes turns the server's timestamp in seconds into display text.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import java.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.StoreDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RentStoreInfoFragment extends BaseFragment{


    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.tv_rent)
    TextView tvRent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_store_type)
    TextView tvStoreType;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_xf)
    TextView tvXf;
    @BindView(R.id.tv_security)
    TextView tvSecurity;
    @BindView(R.id.tv_store_dp)
    TextView tvStoreDp;
    @BindView(R.id.tv_plat)
    TextView tvPlat;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    private String statusStr ="";
    /**
     * Compared with "1" and "2" in initDatas; any other value takes the getClose path.
     */
    private String type="";
    /**
     * Ids sent to the server: rentId and uId only by getInfo, rsId by all three requests.
     */
    private int rentId =0;
    /**
     * Selects the banner text and style in initDatas when type is "2"; only 5, 6 and 7 have a
     * case.
     */
    private int status =0;
    private int rsId =0;
    private int uId =0;

    /**
     * Android uses this no-argument constructor when it re-creates the fragment, so the values
     * then come only from the saved arguments bundle.
     */
    public RentStoreInfoFragment() {
    }

    /**
     * Sets the fields directly and also copies five of them into the arguments bundle, which
     * Android keeps across re-creation; initViews reads them back from there.
     */
    @SuppressLint("ValidFragment")
    public RentStoreInfoFragment(String statusStr, String type, int status, int rentId,int rsId,int uId) {
        this.statusStr = statusStr;
        this.type= type;
        this.status = status;
        this.rentId = rentId;
        this.rsId = rsId;
        this.uId =uId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("status", status);
        args.putInt("rentId", rentId);
        args.putInt("rsId", rsId);
        args.putInt("uId", uId);
        setArguments(args);
    }



    /**
     * Overwrites the fields from getArguments(), so the values survive re-creation; the arguments
     * must already be set, as the six-argument constructor does, or getArguments() returns null.
     */
    @Override
    protected void initViews() {
        type = getArguments().getString("type");
        status = getArguments().getInt("status");
        rentId = getArguments().getInt("rentId");
        rsId = getArguments().getInt("rsId");
        uId = getArguments().getInt("uId");
    }

    /**
     * Needs API 23 because Context.getColor(int) is used for the banner colours; it reads type, so
     * initViews must already have filled it.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initDatas() {
        if (type.equals("1")){
            getInfo();
        }else if (type.equals("2")){
            // The banner appears only on the contract path; its text and colours are chosen by
            // status.
            tvStatus.setVisibility(View.VISIBLE);
            // Statuses other than 5, 6 and 7 leave the banner visible with the layout's own text
            // and style.
            switch (status){
                case 5:
                    tvStatus.setText("供方合同上传中，请等待...");
                    tvStatus.setTextColor(getActivity().getColor(R.color.colorBlue));
                    tvStatus.setBackgroundResource(R.drawable.bg_jb_blue);
                    break;
                case 6:
                    tvStatus.setText("待合同确认...");
                    tvStatus.setTextColor(getActivity().getColor(R.color.colorMain));
                    tvStatus.setBackgroundResource(R.drawable.bg_jb_blue2);
                    break;
                case 7:
                    tvStatus.setText("合同驳回...");
                    tvStatus.setTextColor(getActivity().getColor(R.color.colorOrange));
                    tvStatus.setBackgroundResource(R.drawable.bg_jb_red);
                    break;
            }
            // Runs after the banner is styled, so the banner shows before the contract data
            // arrives.
            getContract();
        }else {
            getClose();
        }


    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_rent_store_info;
    }


    /**
     * 仓库详细信息
     */

    public void getInfo() {
        // Sends the stored user token with rentId, rsId and uId; the callback fills the detail
        // views on code 1 and shows the server message otherwise.
        HttpUtil.createWithoutUrl("仓库信息")
                .infoDetail(PreferenceUtils.getInstance().getUserToken(),rentId,rsId,uId)
                .enqueue(new Callback<ApiResponse<StoreDetail>>() {
                    // Annotated for API 24 because it calls getTimes, which carries the same
                    // requirement.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onResponse(Call<ApiResponse<StoreDetail>> call, Response<ApiResponse<StoreDetail>> response) {
                        // A null body, for example on a non-2xx reply where Retrofit puts the
                        // payload in errorBody, is passed to onFailure so one log-and-toast path
                        // handles both cases.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 means success; any other code toasts the server's msg and leaves
                        // the views unchanged.
                        if (response.body().getCode() == 1) {
                            // Province, city and town are joined with no separator, so "A", "B"
                            // and "C" show as "ABC"; a null part appears as the text "null".
                            tvAddress.setText(response.body().getData().getProvince_name() +
                                    response.body().getData().getCity_name() +
                                    response.body().getData().getTown_name());
                            tvAddressDetail.setText(response.body().getData().getAddress());
                            tvCompany.setText(response.body().getData().getT_name());
                            String area =response.body().getData().getRent_area();
                            // Null, empty, or a value beginning with "0.00" shows "--"; for
                            // example "0.00" and "0.005" both give "--", while "120.00" is shown
                            // as is.
                            if (area !=null&&!area.equals("")&& !area.startsWith("0.00")){
                                tvSpace.setText(area);
                            }else {
                                tvSpace.setText("--");
                            }
                            tvWay.setText(response.body().getData().getRent_model_name());
                            String price =response.body().getData().getRent_price();
                            // Same rule as the area: "0.00" shows "--", while "35.50" is shown
                            // unchanged.
                            if (price !=null&&!price.equals("")&& !price.startsWith("0.00")){
                                tvRent.setText(price);
                            }else {
                                tvRent.setText("--");
                            }
                            tvName.setText(response.body().getData().getContactor());
                            tvPhone.setText(response.body().getData().getPhone());
                            // getTimes expects pub_date as whole seconds in a string; a null or
                            // non-numeric value throws NumberFormatException inside this callback.
                            tvDate.setText(getTimes(response.body().getData().getPub_date()));
                            tvStoreType.setText(response.body().getData().getHouse_type());
                            tvSet.setText(response.body().getData().getSupport_equiment());
                            tvXf.setText(response.body().getData().getFire_equiment());
                            tvSecurity.setText(response.body().getData().getSecurity_equiment());
                            tvStoreDp.setText(response.body().getData().getHouse_floor());
                            tvPlat.setText(response.body().getData().getRailway_platform());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StoreDetail>> call, Throwable e) {
                        // Also reached from onResponse with an HttpException when the body is
                        // null.
                        Log.e("仓库信息", e.toString());
                        ToastUtil.showToast("网络异常：获取仓库信息失败");
                    }
                });
    }
    /**
     * 仓库已完成供方合同
     */

    public void getContract() {
        // Fetches by rsId only and handles the response exactly as getInfo does.
        HttpUtil.createWithoutUrl("仓库信息")
                .contractDetail(PreferenceUtils.getInstance().getUserToken(),rsId)
                .enqueue(new Callback<ApiResponse<StoreDetail>>() {
                    @SuppressLint("SetTextI18n")
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onResponse(Call<ApiResponse<StoreDetail>> call, Response<ApiResponse<StoreDetail>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Same field mapping, "--" rules for area and price, and timestamp
                        // conversion as in getInfo.
                        if (response.body().getCode() == 1) {
                            tvAddress.setText(response.body().getData().getProvince_name() +
                                    response.body().getData().getCity_name() +
                                    response.body().getData().getTown_name());
                            tvAddressDetail.setText(response.body().getData().getAddress());
                            tvCompany.setText(response.body().getData().getT_name());
                            String area =response.body().getData().getRent_area();
                            if (area !=null&&!area.equals("")&& !area.startsWith("0.00")){
                                tvSpace.setText(area);
                            }else {
                                tvSpace.setText("--");
                            }
                            tvWay.setText(response.body().getData().getRent_model_name());
                            String price =response.body().getData().getRent_price();
                            if (price !=null&&!price.equals("")&& !price.startsWith("0.00")){
                                tvRent.setText(price);
                            }else {
                                tvRent.setText("--");
                            }
                            tvName.setText(response.body().getData().getContactor());
                            tvPhone.setText(response.body().getData().getPhone());
                            tvDate.setText(getTimes(response.body().getData().getPub_date()));
                            tvStoreType.setText(response.body().getData().getHouse_type());
                            tvSet.setText(response.body().getData().getSupport_equiment());
                            tvXf.setText(response.body().getData().getFire_equiment());
                            tvSecurity.setText(response.body().getData().getSecurity_equiment());
                            tvStoreDp.setText(response.body().getData().getHouse_floor());
                            tvPlat.setText(response.body().getData().getRailway_platform());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StoreDetail>> call, Throwable e) {
                        Log.e("仓库信息", e.toString());
                        ToastUtil.showToast("网络异常：获取仓库信息失败");
                    }
                });
    }




    /**
     * 已成交仓库信息
     */

    public void getClose() {
        // Fetches a Rent by rsId and uses only its province, city and town names, joined with no
        // separator into tvAddress; the other detail views keep their layout text.
        HttpUtil.createWithoutUrl("信息详情")
                .getInfoDetail(PreferenceUtils.getInstance().getUserToken(),rsId)
                .enqueue(new Callback<ApiResponse<Rent>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            String province =response.body().getData().getProvince_name();
                            String city =response.body().getData().getCity_name();
                            String town =
                                    response.body().getData().getTown_name();
                            tvAddress.setText(province+city+town);

                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Rent>> call, Throwable e) {
                        // Logs under its own tag and shows a shorter failure message than the
                        // StoreDetail requests.
                        Log.e("信息详情", e.toString());
                        ToastUtil.showToast("网络异常：获取信息失败");
                    }
                });
    }

    /**
     * The output uses the device's default time zone.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getTimes(String time_cp) {
        // Appending "000" multiplies the seconds by 1000 as text, so "1500000000" becomes
        // 1500000000000 ms; Long.valueOf throws NumberFormatException for null, empty or non-digit
        // input.
        long millis = Long.valueOf(time_cp + "000");
        Date d = new Date(millis);
        // A new formatter is built on each call; HH gives a 24-hour clock, so 3 pm prints as 15.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sd = sdf.format(d);

        return sd;
    }



}

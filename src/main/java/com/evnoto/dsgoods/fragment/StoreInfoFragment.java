/*
 * Shows one warehouse listing that is fetched from the server, and lets the user pick a rental
 * mode and payment option, type an area and a rent, and submit them, or open a chat about the
 * listing. The constructor stores the page mode (`type`), listing id and unread count in the
 * arguments, and `initViews` reads them back and hides sections according to the mode. `initDatas`
 * starts two requests: one fills `wayList`/`payList` for the selection dialogs and one fills the
 * detail fields and the ids later passed to the chat screen. Every dialog choice and edit runs
 * `judge`, which switches the submit button through the `click` flag, and `commit` validates the
 * input again before posting. After a chat room is created, `createRoom` changes `type` to "2", so
 * the next chat click opens the chat directly.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.SingleChatActivity;
import com.evnoto.dsgoods.activity.WebViewActivity;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RentAndPayDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.PlatformDetail;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class StoreInfoFragment extends BaseFragment {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.layout_lic)
    LinearLayout layoutLic;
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
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_high)
    TextView tvHigh;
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
    @BindView(R.id.tv_way2)
    TextView tvWay2;
    @BindView(R.id.et_space)
    EditText etSpace;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.et_rent)
    EditText etRent;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.layout_commit)
    RelativeLayout layoutCommit;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_tip)
    LinearLayout layoutTip;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.layout_bj)
    LinearLayout layoutBj;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.layout_rent_time)
    LinearLayout layoutRentTime;
    @BindView(R.id.layout_gh)
    RelativeLayout layoutGh;
    @BindView(R.id.layout_sg)
    RelativeLayout layoutSg;
    @BindView(R.id.layout_fc)
    RelativeLayout layoutFc;
    @BindView(R.id.layout_jg)
    RelativeLayout layoutJg;
    @BindView(R.id.layout_hg)
    RelativeLayout layoutHg;
    @BindView(R.id.layout_sy)
    RelativeLayout layoutSy;
    @BindView(R.id.tv_space)
    TextView tvSpace;

    /**
     * Set only by `setButtonOn`/`setButtonOff`; a tap on the submit area does nothing while it is
     * false.
     */
    private boolean click = false;//提交按钮是否可点击

    private String statusStr = "";
    /**
     * Like `type` and `num`, overwritten from the arguments bundle in `initViews`, so the value
     * survives recreation through the no-argument constructor.
     */
    private int id = 0;//仓库详情id
    private int num = 0;//未读消息数量
    private String type = "";//仓库详情页面的来源

    private String way = "";//租赁方式
    /**
     * 0 means no option chosen yet; `judge` and `commit` both test for 0. It is set by
     * `Integer.parseInt` on the id string the dialog returns.
     */
    private int wayId = 0;//租赁方式id
    private int payId = 0;//租金id
    private String uId = "";
    /**
     * Filled from the detail response and passed to the chat screen when the chat entry is clicked
     * and `type` is not "1".
     */
    private String dId = "";
    private String gId = "";
    /**
     * Taken from `getT_name` in the detail response and sent as the "name" extra to both chat
     * launches.
     */
    private String name="";

    /**
     * Both lists are refilled by `getDefault`, and the same instances are handed to the selection
     * dialogs, so a dialog opened before that response arrives gets an empty list.
     */
    private List<RentInfo> wayList = new ArrayList<>();
    private List<RentInfo> payList = new ArrayList<>();

    /**
     * One value per certificate, set from the detail response. An empty string hides its row, and
     * a non-empty one is passed to `WebViewActivity` when its label is tapped.
     */
    private String gh="";
    private String sg="";
    private String fc="";
    private String jg="";
    private String sy="";
    private String hg="";

    /**
     * Needed because Android recreates fragments through a public no-argument constructor; only
     * the arguments bundle carries state across that.
     */
    public StoreInfoFragment() {
    }

    /**
     * Copies `type`, `id` and `num` into the arguments so `initViews` can read them after
     * recreation; `statusStr` is kept only in the field.
     */
    @SuppressLint("ValidFragment")
    public StoreInfoFragment(String statusStr, String type, int id, int num) {
        this.statusStr = statusStr;
        this.type = type;
        this.id = id;
        this.num = num;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("id", id);
        args.putInt("num", num);
        setArguments(args);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_store_info;
    }

    @Override
    protected void initViews() {
        type = getArguments().getString("type");
        id = getArguments().getInt("id");
        num = getArguments().getInt("num");
        switch (type) {
            case "1":
                break;
            case "2":
                layoutBj.setVisibility(View.GONE);
                layoutTip.setVisibility(View.GONE);
                layoutCommit.setVisibility(View.GONE);
                // The unread badge appears only for a positive count, e.g. num 3 shows "3"; zero
                // or a negative count hides it.
                if (num > 0) {
                    tvNum.setVisibility(View.VISIBLE);
                    tvNum.setText("" + num);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
                break;
            case "3":
                layoutBj.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.GONE);
                layoutRentTime.setVisibility(View.VISIBLE);
                break;
        }

        // Both watchers re-run `judge` after every edit, so the button state always follows the
        // current field contents.
        etSpace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // `judge` reaches `Context.getColor(int)`, which exists from API 23, so the watcher
            // carries the same requirement.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void afterTextChanged(Editable editable) {
                judge();
            }
        });
        etRent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void afterTextChanged(Editable editable) {
                judge();
            }
        });
    }

    @Override
    protected void initDatas() {
        getDefault();
        HttpUtil.createWithoutUrl("仓库信息").platformDetail(
                PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse<PlatformDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<PlatformDetail>> call, Response<ApiResponse<PlatformDetail>> response) {
                        // A null body, as Retrofit gives for non-2xx responses, is routed to
                        // `onFailure` so it shows the same log and toast as a network error.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's message and
                        // leaves the fields untouched.
                        if (response.body().getCode() == 1) {
                            dId = response.body().getData().getDstid();
                            gId = response.body().getData().getGroup_id();
                            String province_name = response.body().getData().getProvince_name();
                            String city_name = response.body().getData().getCity_name();
                            String town_name = response.body().getData().getTown_name();
                            // The three region names are joined with no separator.
                            tvAddress.setText(province_name + city_name + town_name);
                            tvAddressDetail.setText(response.body().getData().getAddress());
                            String rent_area=response.body().getData().getRent_area();
                            // Null, empty or values starting with "0.00" show "--"; e.g. "0.00"
                            // gives "--" and "120.50" is shown as is.
                            if(rent_area==null||rent_area.equals("")||rent_area.startsWith("0.00")){
                                tvSpace.setText("--");
                            }else {
                                tvSpace.setText(rent_area);
                            }
                            tvWay.setText(response.body().getData().getRent_model_name());
                            String rental_name_all= response.body().getData().getRental_name_all();
                            tvRent.setText(rental_name_all);
                            name= response.body().getData().getT_name();
                            tvName.setText(response.body().getData().getContactor());
                            tvPhone.setText(response.body().getData().getPhone());
                            tvDate.setText(response.body().getData().getPub_date());
                            tvStoreType.setText(response.body().getData().getHouse_type());
                            tvLevel.setText(response.body().getData().getFire_rating());

                            gh= response.body().getData().getPlan_license();
                            sg= response.body().getData().getBuild_license();
                            fc= response.body().getData().getHouse_cert();
                            jg= response.body().getData().getComplete_cert();
                            sy= response.body().getData().getLand_cert();
                            hg= response.body().getData().getFire_cert();

                            // Hides the whole certificate block when all six values are empty;
                            // otherwise only the empty rows are hidden. This assumes the getters
                            // never return null, since `isEmpty` is called on each value directly.
                            if(gh.isEmpty()&&sg.isEmpty()&&fc.isEmpty()&&jg.isEmpty()&&sy.isEmpty()&&hg.isEmpty()){
                                layoutLic.setVisibility(View.GONE);
                            }else {
                                if(gh.isEmpty()){
                                    layoutGh.setVisibility(View.GONE);
                                }
                                if(sg.isEmpty()){
                                    layoutSg.setVisibility(View.GONE);
                                }
                                if(fc.isEmpty()){
                                    layoutFc.setVisibility(View.GONE);
                                }
                                if(jg.isEmpty()){
                                    layoutJg.setVisibility(View.GONE);
                                }
                                if(sy.isEmpty()){
                                    layoutSy.setVisibility(View.GONE);
                                }
                                if(hg.isEmpty()){
                                    layoutHg.setVisibility(View.GONE);
                                }
                            }

                            String rent_height=response.body().getData().getRent_height();
                            if(rent_height==null||rent_height.equals("")||rent_height.startsWith("0.00")){
                                tvHigh.setText("--");
                            }else {
                                tvHigh.setText(rent_height);
                            }

                            tvSet.setText(response.body().getData().getSupport_equiment());
                            tvXf.setText(response.body().getData().getFire_equiment());
                            tvSecurity.setText(response.body().getData().getSecurity_equiment());
                            tvStoreDp.setText(response.body().getData().getHouse_floor());
                            tvPlat.setText(response.body().getData().getRailway_platform());

                            // The rent-time row is only visible in mode "3" (see `initViews`), so
                            // it is filled only then.
                            if (type.equals("3")) {
                                tvRentTime.setText(response.body().getData().getRent_time());
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<PlatformDetail>> call, Throwable t) {
                        Log.e("仓库信息", t.toString());
                        ToastUtil.showToast("网络异常：获取仓库信息失败");
                    }
                });
    }

    /**
     * Clears both lists before adding, so repeated calls replace the options instead of appending
     * duplicates.
     */
    public void getDefault() {
        HttpUtil.createWithoutUrl("仓库信息-配置数据").getRentInfo(
                PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<RentDefaultInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<RentDefaultInfo>> call, Response<ApiResponse<RentDefaultInfo>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            wayList.clear();
                            payList.clear();
                            wayList.addAll(response.body().getData().getRent_model());
                            payList.addAll(response.body().getData().getRental());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<RentDefaultInfo>> call, Throwable t) {
                        Log.e("仓库信息-配置数据", t.toString());
                        ToastUtil.showToast("网络异常：获取配置参数失败");
                    }
                });
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.layout_commit, R.id.layout_way, R.id.layout_pay,
            R.id.layout_enter,R.id.tv_gh,R.id.tv_sg,R.id.tv_fc,R.id.tv_jg,R.id.tv_sy,R.id.tv_hg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_commit:
                // `click` is kept in step with the inputs by `judge`, so a tap before all four
                // values are present is ignored silently.
                if (click) {
                    commit();
                }
                break;
            case R.id.layout_way:
                // The dialog gets the rental-mode list; on confirm, the returned id string is
                // parsed into `wayId`, which throws if the string is not numeric. The button state
                // is then recalculated.
                RentAndPayDialog dialog = new RentAndPayDialog(getActivity(), R.style.MyDialog, wayList);
                dialog.show();
                dialog.setOnSureClickListener(new RentAndPayDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(int position, String id, String wayName) {
                        wayId = Integer.parseInt(id);
                        tvWay2.setText(wayName);
                        judge();
                    }
                });
                break;
            case R.id.layout_pay:
                // Same flow as the rental-mode dialog, using `payList` and storing the choice in
                // `payId`.
                RentAndPayDialog dialog1 = new RentAndPayDialog(getActivity(), R.style.MyDialog, payList);
                dialog1.show();
                dialog1.setOnSureClickListener(new RentAndPayDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(int position, String id, String payName) {
                        payId = Integer.parseInt(id);
                        tvPay.setText(payName);
                        judge();
                    }
                });
                break;
            case R.id.layout_enter:
                // In mode "1" a chat room is created on the server first. In other modes the badge
                // is cleared and the chat opens with the `dId`/`gId` loaded by the detail request,
                // which are still empty if that request has not returned yet.
                if (type.equals("1")) {
                    createRoom();
                } else {
                    num = 0;
                    tvNum.setVisibility(View.GONE);
                    Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                    intent.putExtra("uId", PreferenceUtils.getInstance().getUserId());
                    intent.putExtra("dId", dId);
                    intent.putExtra("gId", gId);
                    intent.putExtra("name",name);
                    getActivity().startActivity(intent);
                }
                break;
            // Each certificate label opens the web view with a fixed title and the value stored
            // from the detail response.
            case R.id.tv_gh:
                WebViewActivity.actionStart(getActivity(),"规划许可证",gh);
                break;
            case R.id.tv_sg:
                WebViewActivity.actionStart(getActivity(),"施工许可证",sg);
                break;
            case R.id.tv_fc:
                WebViewActivity.actionStart(getActivity(),"房产证",fc);
                break;
            case R.id.tv_jg:
                WebViewActivity.actionStart(getActivity(),"竣工验收合格证",jg);
                break;
            case R.id.tv_sy:
                WebViewActivity.actionStart(getActivity(),"土地证使用证",sy);
                break;
            case R.id.tv_hg:
                WebViewActivity.actionStart(getActivity(),"消防备案手续或验收合格证",hg);
                break;
        }
    }

    /**
     * On success, stores the returned chat user id and token in preferences and opens the chat
     * using the response's own dstid and group id. It then hides the submit, bj and tip sections
     * and sets `type` to "2", so later chat clicks open the chat instead of creating another room.
     */
    public void createRoom() {
        HttpUtil.createWithoutUrl("创建洽谈室").rentChatAdd(
                PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse<ChatIdAndToken>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            PreferenceUtils.getInstance().setChatIds( response.body().getData().getChat_user());
                            PreferenceUtils.getInstance().setChatTokens( response.body().getData().getChat_token());
                            // The response can arrive after the fragment has left its activity;
                            // the preference writes above still happen, but nothing is launched
                            // and the layout is not changed.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), SingleChatActivity.class);
                            intent.putExtra("uId", PreferenceUtils.getInstance().getUserId());
                            intent.putExtra("dId", response.body().getData().getDstid());
                            intent.putExtra("gId", response.body().getData().getGroup_id());
                            intent.putExtra("name",name);
                            getActivity().startActivity(intent);

                            layoutCommit.setVisibility(View.GONE);
                            layoutBj.setVisibility(View.GONE);
                            layoutTip.setVisibility(View.GONE);
                            type = "2";
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ChatIdAndToken>> call, Throwable t) {
                        Log.e("创建洽谈室", t.toString());
                        ToastUtil.showToast("网络异常：创建失败");
                    }
                });
    }

    /**
     * Checks, in this order, the mode, area, payment and rent, and toasts about the first missing
     * one. Unlike `judge`, it trims the text, so an input of only spaces enables the button but is
     * rejected here.
     */
    public void commit() {
        String space = etSpace.getText().toString().trim();
        String rent = etRent.getText().toString().trim();
        if (wayId == 0) {
            ToastUtil.showToast("请选择租赁方式");
            return;
        }
        if (space.isEmpty()) {
            ToastUtil.showToast("请输入租赁面积");
            return;
        }
        if (payId == 0) {
            ToastUtil.showToast("请选择支付方式");
            return;
        }
        if (rent.isEmpty()) {
            ToastUtil.showToast("请输入租金");
            return;
        }
        HttpUtil.createWithoutUrl("提交出租方").rentAdd(
                PreferenceUtils.getInstance().getUserToken(), id, wayId, space, payId, rent)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已提交");
                            // On success the hosting activity is closed, as long as the fragment
                            // is still attached.
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("提交出租方", t.toString());
                        ToastUtil.showToast("网络异常：提交失败");
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void judge() {
        if (wayId != 0) {
            if (etSpace.getText().toString().isEmpty()) {
                setButtonOff();
            } else {
                if (payId != 0) {
                    if (etRent.getText().toString().isEmpty()) {
                        setButtonOff();
                    } else {
                        setButtonOn();
                    }
                } else {
                    setButtonOff();
                }
            }
        } else {
            setButtonOff();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setButtonOn() {
        // Main colour and background mark the button as active, and the flag lets `onViewClicked`
        // call `commit`.
        tvCommit.setTextColor(getActivity().getColor(R.color.colorMain));
        layoutCommit.setBackgroundResource(R.drawable.bg_main_content_5dp);
        click = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setButtonOff() {
        // Grey styling and a cleared flag; it needs an attached activity for `getColor`.
        tvCommit.setTextColor(getActivity().getColor(R.color.colorFF999));
        layoutCommit.setBackgroundResource(R.drawable.bg_gray_content_5dp);
        click = false;
    }

}

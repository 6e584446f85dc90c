/*
 * Screen for creating or editing a rental-seeking record. It starts three asynchronous Retrofit
 * calls: one for the area tree, one for the house-type, rent-mode and rent-collection option
 * lists, and, when the intent carries a non-zero id, one for the existing record. Their callbacks
 * fill shared fields and views in whatever order the answers arrive. The user fills text fields
 * and picks values through dialogs, a three-tab address popup and two chained date pickers; every
 * change runs judge, which recolours the two bottom buttons and sets the click flag. The buttons
 * send all fields to the save endpoint with "1" to save or "2" to save and publish, and a success
 * sets result code 1 and closes the screen.
 */
package com.evnoto.dsgoods.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import java.text.SimpleDateFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.callback.CityInterface;
import com.evnoto.dsgoods.callback.OnItemClickListener;
import com.evnoto.dsgoods.dialog.CommonPopWindow;
import com.evnoto.dsgoods.dialog.HouseTypeDialog;
import com.evnoto.dsgoods.dialog.RentAndPayDialog;
import com.evnoto.dsgoods.entity.AddressSelectorReq;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.ItemAddressReq;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.AddressSelector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建/编辑寻租信息
 */
public class CreateHireInfoActivity extends AppCompatActivity implements CommonPopWindow.ViewClickListener{

    private LinearLayout layoutBack;
    private EditText etSquare;//面积
    private EditText etRent;//租金
    private EditText etName;//联系名称
    private EditText etPhone;//联系电话
    private EditText etRemark;//补充

    private TextView tvAddress;//地址
    private TextView tvType;//房屋类型
    private TextView tvWay;//租用方式
    private TextView tvPayWay;//收租方式
    private TextView tvDate;//租用时期
    private TextView tvSave;//保存
    private TextView tvSavePub;//保存并发布

    /**
     * Read from the "id" extra in initView, where a missing extra gives 0. initData loads the
     * record only when this is non-zero, and save sends it after resetting it to 0 when type is 1.
     */
    private int rsId = 0;//寻租信息 ID 如果 rs_id=0，表示添加寻租信息，反之为编辑
    /**
     * Replaced in initView by the "type" extra, with default 0, before any handler can read it.
     * Only save looks at it, and only to compare it with 1.
     */
    private int type = 1;//操作类型

    /**
     * Null until getArea succeeds. The address click handler refuses to open the popup while it is
     * null, and getChildView then reads it without its own check.
     */
    private Area area;//地址数据
    /**
     * Second-level list of the entry picked in tab 0 of the address popup. Tab 1 clicks index into
     * it, and reselecting tab 1 rebuilds the list from it.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList;//地址——市级
    /**
     * Third-level list of the entry picked in tab 1. Tab 2 clicks read the chosen id from it, and
     * reselecting tab 2 rebuilds the list from it.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans;//地址——区/县级

    /**
     * Filled by getDefault and handed by reference to a new dialog on each tap, so a dialog opened
     * before that response arrives gets an empty list. Entries carry a selected flag that
     * getDefault and getData set from houseType.
     */
    private List<RentInfo> typeList = new ArrayList<>();//房屋类型
    private List<RentInfo> wayList = new ArrayList<>();//租用方式
    private List<RentInfo> payList = new ArrayList<>();//收租方式

    private TimePickerView timePickerView;
    private TimePickerView timePickerView2;

    /**
     * Starts as three nulls, which keeps judge from enabling the buttons until getData or a tab 2
     * pick fills all three slots. save sends the slots as province, city and town ids, in that
     * order.
     */
    private String[] saveId = new String[3];//省市区ID
    /**
     * Both dates are "yyyy-MM-dd" strings from getTimes, or whatever getData received. An empty
     * string means not chosen and keeps the buttons off.
     */
    private String dateStart = "";//开始时间
    private String dateEnd = "";//结束时间
    private String houseType = "";//房屋类型
    /**
     * judge compares this name, not payId, with 面议 to decide whether the rent field is required.
     */
    private String payName = "";//收租方式——名
    /**
     * 0 means no rent mode has been chosen yet; judge keeps the buttons off while it is 0.
     */
    private int wayId=0;//租用方式——ID
    private int payId=0;//收租方式——ID

    /**
     * Kept in step with the button colours by setButtonOn and setButtonOff. The views themselves
     * stay enabled, so the click handlers check this flag and ignore taps while it is false.
     */
    private boolean click = false;//判断按钮是否可以点击

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because the listeners and loads use the views it looks up.
        // Listeners are attached before initData so that text later set by getData fires judge
        // through the watchers.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_hire_info);
        initView();
        initListener();
        initData();
    }

    public void initView(){

        layoutBack = findViewById(R.id.layout_back);
        etSquare = findViewById(R.id.et_square);
        etRent = findViewById(R.id.et_rent);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etRemark = findViewById(R.id.et_remark);

        tvAddress = findViewById(R.id.tv_storage);
        tvType = findViewById(R.id.tv_type);
        tvWay = findViewById(R.id.tv_way);
        tvPayWay = findViewById(R.id.tv_pay_way);
        tvDate = findViewById(R.id.tv_date);
        tvSave = findViewById(R.id.tv_save);
        tvSavePub = findViewById(R.id.tv_save_pub);

        rsId = getIntent().getIntExtra("id",0);
        // A missing extra gives 0; only the value 1 changes behaviour, in save.
        type = getIntent().getIntExtra("type",0);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initListener(){

        //返回
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //选择地址
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断地址信息是否已经获取
                if(area == null){
                    ToastUtil.showToast("地址信息获取中，请稍后再试");
                    return;
                }
                setAddressSelectorPopup(view);
            }
        });

        //房屋类型
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap over the shared typeList. Its selected
                // flags come from houseType, set by getDefault or getData.
                HouseTypeDialog houseTypeDialog = new HouseTypeDialog(CreateHireInfoActivity.this, R.style.MyDialog, typeList);
                houseTypeDialog.show();
                houseTypeDialog.setOnSureClickListener(new HouseTypeDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(String names) {
                        // names arrives as one string. getDefault and getData split it on commas
                        // to mark entries, and save sends it unchanged.
                        houseType = names;
                        tvType.setText(houseType);
                        judge();
                    }
                });
            }
        });

        //租用方式
        tvWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RentAndPayDialog rentAndPayDialog = new RentAndPayDialog(CreateHireInfoActivity.this, R.style.MyDialog,
                        wayList);
                rentAndPayDialog.show();
                rentAndPayDialog.setOnSureClickListener(new RentAndPayDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(int index,String id,String name) {
                        // The dialog returns the id as a string; it is parsed because save sends
                        // an int.
                        wayId = Integer.parseInt(id);
                        tvWay.setText(name);
                        judge();
                    }
                });
            }
        });

        //收租方式
        tvPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RentAndPayDialog rentAndPayDialog = new RentAndPayDialog(CreateHireInfoActivity.this, R.style.MyDialog,
                        payList);
                rentAndPayDialog.show();
                rentAndPayDialog.setOnSureClickListener(new RentAndPayDialog.OnSureClickListener() {
                    @Override
                    public void sureClick(int index,String id, String name) {
                        // The name is kept alongside the id because judge decides on the name.
                        payId = Integer.parseInt(id);
                        tvPayWay.setText(name);
                        payName = name;
                        judge();
                    }
                });
            }
        });

        //租用日期
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The start picker is rebuilt before each show so its range and callback are new.
                // Picking a start then opens the end picker, so both dates are chosen in one pass.
                showTimePicker(tvDate);
                timePickerView.show(tvDate);
            }
        });

        //保存
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens while click is false; the button only looks disabled.
                if(click){
                    save("1");
                }
            }
        });

        //保存并发布
        tvSavePub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(click){
                    save("2");
                }
            }
        });

        //面积
        etSquare.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-runs judge. The remark field has no watcher, since it is not among
                // the fields judge requires.
                judge();
            }
        });

        //租金
        etRent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judge();
            }
        });

        //联系名称
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judge();
            }
        });

        //联系电话
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                judge();
            }
        });
    }

    public void initData(){

        //获取地址
        getArea();

        //默认选项
        getDefault();

        // The three requests run in parallel, and their callbacks may land in any order.
        if(rsId != 0){
            //编辑时初始化数据
            getData();
        }
    }

    //获取默认选项——房屋类型、租用方式、收租方式
    public void getDefault(){
        // Loads the three option lists into the lists created with the activity. addAll appends,
        // and initData calls this once per screen.
        HttpUtil.createWithoutUrl("创建寻租-配置数据")
                .getRentInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<RentDefaultInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<RentDefaultInfo>> call, Response<ApiResponse<RentDefaultInfo>> response) {
                        if(response.body() == null){
                            ToastUtil.showToast("网络异常：获取配置参数失败");
                            return;
                        }
                        // Code 1 means success in every call here; any other code shows the
                        // server's message instead.
                        if(response.body().getCode() == 1){
                            typeList.addAll(response.body().getData().getHouse_type());
                            String[] typeNames = houseType.split(",");
                            for (int i=0;i<typeNames.length;i++){
                                for (int j=0;j<typeList.size();j++){
                                    if(typeNames[i].equals(typeList.get(j).getName())){
                                        typeList.get(j).setSelect(true);
                                    }
                                }
                            }
                            // Rent modes and collection modes get no pre-selection. Their dialogs
                            // receive only the lists, while the chosen ids live in wayId and
                            // payId.
                            wayList.addAll(response.body().getData().getRent_model());
                            payList.addAll(response.body().getData().getRental());
                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<RentDefaultInfo>> call, Throwable t) {
                        Log.e("创建寻租-配置数据",t.toString());
                        ToastUtil.showToast("网络异常：获取配置参数失败");
                    }
                });
    }

    //获取地址
    private void getArea(){
        // Unlike the other two calls, this client is built from the area URL, and the whole body
        // is the Area object, checked for code 1.
        HttpUtil.createRequest(BaseUrl.getInstance().getArea())
                .getArea(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<Area>() {
                    @Override
                    public void onResponse(Call<Area> call, Response<Area> response) {
                        Area body = response.body();
                        if(body == null){
                            ToastUtil.showToast("网络异常:获取地址失败");
                        }else if(body.getCode() != 1){
                            ToastUtil.showToast(body.getMsg());
                        }else {
                            // Only a successful body is stored. After any failure area stays null,
                            // and since getArea runs only from initData, the popup stays blocked
                            // until the screen is reopened.
                            area = body;
                        }
                    }

                    @Override
                    public void onFailure(Call<Area> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取地址失败");
                    }
                });
    }

    //获取数据——编辑时使用
    public void getData(){

        // Fetches the record for rsId and copies every field into the shared state and the views,
        // so the screen behaves as if the user had picked them.
        HttpUtil.createWithoutUrl("寻租信息详情")
                .getInfoDetail(PreferenceUtils.getInstance().getUserToken(),rsId)
                .enqueue(new Callback<ApiResponse<Rent>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                        if(response.body() == null){
                            ToastUtil.showToast("网络异常：获取信息失败");
                            return;
                        }
                        if(response.body().getCode() == 1){
                            // The IDs are kept as strings; appending "" turns a missing one into
                            // "null".
                            saveId[0] = response.body().getData().getProvince() + "";
                            saveId[1] = response.body().getData().getCity() + "";
                            saveId[2] = response.body().getData().getTown() + "";
                            String area0 = response.body().getData().getProvince_name();
                            String area1 = response.body().getData().getCity_name();
                            String area2 = response.body().getData().getTown_name();
                            // The names are joined with no separator, the same way a tab 2 pick
                            // writes the address text.
                            tvAddress.setText(area0+area1+area2);
                            houseType = response.body().getData().getHouse_type();
                            tvType.setText(houseType);
                            // House type is a comma-separated list of names. Matching entries in
                            // typeList are marked selected so the dialog opens with them checked.
                            // Entries getDefault has already loaded are matched here; when
                            // getDefault answers later it marks them itself from houseType.
                            String[] typeNames = houseType.split(",");
                            for (int i=0;i<typeNames.length;i++){
                                for (int j=0;j<typeList.size();j++){
                                    if(typeNames[i].equals(typeList.get(j).getName())){
                                        typeList.get(j).setSelect(true);
                                    }
                                }
                            }
                            // The ids are set directly, so judge sees a non-zero wayId without the
                            // user opening the dialogs.
                            wayId = response.body().getData().getRent_model();
                            tvWay.setText(response.body().getData().getRent_model_name());
                            // Each setText on a watched field runs judge, so the order matters.
                            // With a complete record: at etSquare the dates are still empty, so
                            // the buttons stay off. At etRent they are still empty. At etName the
                            // phone is still empty. At etPhone every condition holds and the
                            // buttons turn on.
                            etSquare.setText(response.body().getData().getRent_area());
                            payId = response.body().getData().getRental();
                            payName = response.body().getData().getRental_name();
                            tvPayWay.setText(response.body().getData().getRental_name());
                            etRent.setText(response.body().getData().getRent_price());
                            dateStart = response.body().getData().getRent_start();
                            dateEnd = response.body().getData().getRent_end();
                            // The range text puts a hyphen between the two dates, matching what
                            // the end picker's callback writes.
                            tvDate.setText(dateStart + "-" + dateEnd);
                            etName.setText(response.body().getData().getContactor());
                            etPhone.setText(response.body().getData().getPhone());
                            etRemark.setText(response.body().getData().getRemarks());
                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                        Log.e("信息详情",t.toString());
                        ToastUtil.showToast("网络异常：获取信息失败");
                    }
                });
    }

    /**
     * 保存寻租信息
     * @param types  1 保存  2 保存并发布
     */
    public void save(String types){

        // With type 1 the record is always sent as new, even when the screen was opened with an
        // id.
        if(type == 1){
            rsId = 0;
        }

        // Values are read at tap time, after judge has confirmed that the required fields are
        // non-empty.
        String number = etSquare.getText().toString();
        String price = etRent.getText().toString();
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String remark = etRemark.getText().toString();

        // getNumber normalises area and rent to two decimals before sending; types passes through
        // as "1" or "2".
        HttpUtil.createWithoutUrl("保存/发布寻租信息")
        .saveAndPublishRentInfo(PreferenceUtils.getInstance().getUserToken(),
                rsId, saveId[0], saveId[1], saveId[2], houseType, wayId, getNumber(number), payId,
                getNumber(price), dateStart, dateEnd, name, phone, remark, types)
        .enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if(response.body() == null){
                    ToastUtil.showToast("网络异常：保存失败");
                    return;
                }
                if(response.body().getCode() == 1){
                    // types is the same string the tapped button passed, so the toast matches the
                    // action.
                    if(types.equals("1")){
                        ToastUtil.showToast("已保存");
                    }else {
                        ToastUtil.showToast("已保存并发布");
                    }
                    // Result code 1 tells the caller that a save succeeded. On any failure the
                    // screen stays open with the entered data.
                    setResult(1);
                    finish();
                }else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("保存/发布寻租信息",t.toString());
                ToastUtil.showToast("网络异常：保存失败");
            }
        });
    }

    //判断按钮是否可以点击
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void judge(){
        // Runs after every change, and each branch ends in exactly one of setButtonOn or
        // setButtonOff. Required: all three address ids, house type, both dates, a non-zero wayId,
        // area, contact name and phone. Rent is also required unless payName is 面议. Example: with
        // everything filled but rent empty, payName 面议 gives on and any other name gives off.
        if(saveId[0] != null && saveId[1] != null && saveId[2] != null){
            if(!houseType.isEmpty() && !dateStart.isEmpty() && !dateEnd.isEmpty()) {
                if(wayId != 0) {
                    if(payName.equals("面议")){
                        if(!etSquare.getText().toString().isEmpty() && !etName.getText().toString().isEmpty()
                                && !etPhone.getText().toString().isEmpty()){
                            setButtonOn();
                        }else {
                            setButtonOff();
                        }
                    }else {
                        if(!etSquare.getText().toString().isEmpty() && !etRent.getText().toString().isEmpty()
                                && !etName.getText().toString().isEmpty() && !etPhone.getText().toString().isEmpty()){
                            setButtonOn();
                        }else {
                            setButtonOff();
                        }
                    }
                }else {
                    setButtonOff();
                }
            }else {
                setButtonOff();
            }
        }else {
            setButtonOff();
        }
    }

    //设置按钮为可点击状态
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setButtonOn(){
        // getColor(int) on a Context needs API 23, which is why these methods and their callers
        // carry the M annotation.
        tvSave.setTextColor(getColor(R.color.colorMain));
        tvSave.setBackgroundResource(R.drawable.bg_main_content_5dp);
        tvSavePub.setBackgroundResource(R.drawable.bg_main_5dp);
        click = true;
    }

    //设置按钮为不可点击状态
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setButtonOff(){
        tvSave.setTextColor(getColor(R.color.colorGray));
        tvSave.setBackgroundResource(R.drawable.bg_gray_content_5dp);
        tvSavePub.setBackgroundResource(R.drawable.bg_gray_button_5dp);
        click = false;
    }

    //保留两位小数
    public String getNumber(String number){
        // Example: "12.5" becomes "12.50" and "3.456" becomes "3.46". Input that Double.valueOf
        // cannot parse, such as an empty rent when payName is 面议, throws. The exception is caught
        // and the input is returned unchanged.
        DecimalFormat format = new DecimalFormat("0.00");
        try {
            number = format.format(Double.valueOf(number));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    //地址选择弹窗
    private void setAddressSelectorPopup(View view) {
        // The popup takes 60 percent of the screen height: a 1920-pixel screen gives
        // Math.round(1152.0), or 1152.
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(windowHeight * 0.6f))
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(CreateHireInfoActivity.this)
                .showAsBottom(view);
    }

    /**
     * Called by CommonPopWindow once the popup layout is inflated. It rebuilds area's three levels
     * into AddressSelectorReq beans and wires the selector. It reads area without a null check,
     * relying on the guard in the address click handler.
     */
    @Override
    public void getChildView(PopupWindow mPopupWindow, View mContentView, int mLayoutId) {

        // Only the address layout is handled; any other layout id is ignored.
        if(mLayoutId == R.layout.pop_address_selector_bottom){

            ImageView imageView = mContentView.findViewById(R.id.img_guanbi);
            AddressSelector addressSelector = mContentView.findViewById(R.id.address);


            //添加数据
            AddressSelectorReq addressSelectorReq = new AddressSelectorReq();
            List<AddressSelectorReq.DatasBean> addressSelectorList = new ArrayList<>();

            for (int i = 0;i<area.getData().size();i++){
                AddressSelectorReq.DatasBean bean = new AddressSelectorReq.DatasBean();
                bean.setDb_areaName(area.getData().get(i).getName());
                bean.setDb_id(area.getData().get(i).getId());
                bean.setDb_parentId(area.getData().get(i).getPid());

                // This local list hides the field with the same name. The field changes only when
                // a tab 0 item is picked.
                List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList = new ArrayList<>();
                for (int j=0;j<area.getData().get(i).getChildren().size();j++){
                    AddressSelectorReq.DatasBean.ChildrenBeanX childrenBeanX = new AddressSelectorReq.DatasBean.ChildrenBeanX();
                    childrenBeanX.setCb_id(area.getData().get(i).getChildren().get(j).getId());
                    childrenBeanX.setCb_areaName(area.getData().get(i).getChildren().get(j).getName());
                    childrenBeanX.setCb_parentId(area.getData().get(i).getChildren().get(j).getPid());

                    List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeanList = new ArrayList<>();
                    // A second-level entry whose children list is null is left out of
                    // childrenBeanXList, so it never shows in tab 1.
                    if(area.getData().get(i).getChildren().get(j).getChildren() != null){
                        for (int k=0;k<area.getData().get(i).getChildren().get(j).getChildren().size();k++){
                            AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean childrenBean = new AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean();
                            childrenBean.setAreaName(area.getData().get(i).getChildren().get(j).getChildren().get(k).getName());
                            childrenBean.setId(area.getData().get(i).getChildren().get(j).getChildren().get(k).getId());
                            childrenBean.setParentId(area.getData().get(i).getChildren().get(j).getChildren().get(k).getPid());
                            childrenBeanList.add(childrenBean);
                        }

                        childrenBeanX.setCb_children(childrenBeanList);
                        childrenBeanXList.add(childrenBeanX);
                    }
                }

                bean.setDb_children(childrenBeanXList);
                addressSelectorList.add(bean);
            }
            addressSelectorReq.setDatas(addressSelectorList);

            dealWithAddressSelector(addressSelector,addressSelectorReq.getDatas(),mPopupWindow);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //点击关闭
                    mPopupWindow.dismiss();
                }
            });
        }

    }

    //地址选择
    private void dealWithAddressSelector(final AddressSelector addressSelector,
                                         final List<AddressSelectorReq.DatasBean> addressSelectorList,
                                         final PopupWindow mPopupWindow) {
        // sheng and pickId hold the names and ids picked so far in this popup. saveId and the
        // address text change only on a tab 2 pick, so closing the popup early keeps the previous
        // address.
        final ArrayList<ItemAddressReq> itemAddressReqs = getItemAddressSheng(addressSelectorList);
        final String[] sheng = new String[3];
        final String[] pickId = new String[3];
        // Three tabs, one per level of the tree.
        addressSelector.setTabAmount(3);
        addressSelector.setCities(itemAddressReqs);
        addressSelector.setLineColor(Color.parseColor("#D5A872"));//选择条下面的线
        addressSelector.setTextEmptyColor(Color.parseColor("#000000"));//切换到未选择的地址地址的字体颜色
        addressSelector.setListTextSelectedColor(Color.parseColor("#D5A872"));//已选择的地址的字体颜色

        addressSelector.setTextSelectedColor(Color.parseColor("#D5A872"));//已选择的地址自己的字体颜色

        addressSelector.setOnItemClickListener(new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void itemClick(AddressSelector selector, CityInterface city, int tabPosition, int position) {
                switch (tabPosition) {
                    case 0:
                        sheng[0] = city.getCityName();
                        // position indexes the list last passed to setCities for this tab. That
                        // list is built in the same order as addressSelectorList, so the same
                        // index finds the bean and its children.
                        pickId[0] = addressSelectorList.get(position).getDb_id();
                        // Stored in the field so that later tab 1 clicks and tab 1 reselection
                        // read the same list.
                        childrenBeanXList = addressSelectorList.get(position).getDb_children();
                        //刷新数据
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 1:
                        sheng[1] = city.getCityName();
                        pickId[1] = childrenBeanXList.get(position).getCb_id();
                        childrenBeans = childrenBeanXList.get(position).getCb_children();
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    case 2:
                        sheng[2] = city.getCityName();
                        // The three ids are copied together here, so saveId does not mix a newly
                        // picked province with an older town.
                        saveId[0] = pickId[0];
                        saveId[1] = pickId[1];
                        saveId[2] = childrenBeans.get(position).getId();

                        // The address text is set, then judge may enable the buttons, then the
                        // popup closes.
                        tvAddress.setText(sheng[0] + sheng[1] + sheng[2]);
                        judge();

                        mPopupWindow.dismiss();
                        break;

                }
            }
        });

        addressSelector.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                // Switching tabs shows that level's list from the picks made so far. Tab 0 reuses
                // the list built when the popup opened.
                switch (tab.getIndex()) {
                    case 0:
                        selector.setCities(itemAddressReqs);
                        break;
                    case 1:
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 2:
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {
            }
        });

    }

    //地址——省级
    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressSheng(List<AddressSelectorReq.DatasBean> addressSelectorList) {
        // Flattens the top level into ItemAddressReq rows in the same order. Keeping the order
        // keeps click positions aligned with addressSelectorList.
        ArrayList<ItemAddressReq> itemAddressReqs = new ArrayList<>();
        for (int i = 0; i < addressSelectorList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(addressSelectorList.get(i).getDb_areaName());
            itemAddressReq.setId(addressSelectorList.get(i).getDb_id());
            itemAddressReq.setParentId(addressSelectorList.get(i).getDb_parentId());
            itemAddressReqs.add(itemAddressReq);
        }
        return itemAddressReqs;
    }

    //地址——市级
    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressShi(List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList) {
        // Same mapping for the second level, with order kept so positions match childrenBeanXList.
        ArrayList<ItemAddressReq> itemAddress2Reqs = new ArrayList<>();
        for (int i = 0; i < childrenBeanXList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(childrenBeanXList.get(i).getCb_areaName());
            itemAddressReq.setId(childrenBeanXList.get(i).getCb_id());
            itemAddressReq.setParentId(childrenBeanXList.get(i).getCb_parentId());
            itemAddress2Reqs.add(itemAddressReq);
        }
        return itemAddress2Reqs;
    }

    //地址——区/县级
    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressQu(List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeanXList) {
        // Same mapping for the third level; the parameter here holds the third-level beans despite
        // its name.
        ArrayList<ItemAddressReq> itemAddress2Reqs = new ArrayList<>();
        for (int i = 0; i < childrenBeanXList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(childrenBeanXList.get(i).getAreaName());
            itemAddressReq.setId(childrenBeanXList.get(i).getId());
            itemAddressReq.setParentId(childrenBeanXList.get(i).getParentId());
            itemAddress2Reqs.add(itemAddressReq);
        }
        return itemAddress2Reqs;
    }


    //选择开始时间
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showTimePicker(TextView date){
        // The picker opens on the current date. Calendar months are zero-based, so month 0 is the
        // first month and 11 the last. The range therefore runs from the first day of the lower
        // year to the last day of the upper year.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,11,31);

        //时间选择器
        timePickerView = new TimePickerView
                .Builder(this, new TimePickerView.OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date2, View v) {//选中事件回调
                // showTimePicker2 parses dateStart to bound the end picker, so the new start is
                // set only while the end picker is built and then restored; the end picker's
                // callback commits it together with the end.
                String oldStart = dateStart;
                dateStart = getTimes(date2);
                showTimePicker2(tvDate);
                dateStart = oldStart;
                // The end picker is shown right after it is built. Cancelling it leaves dateStart,
                // dateEnd and the text as they were, because the start was restored above.
                timePickerView2.show(tvDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setTitleText("开始日期")
                .setTitleColor(getColor(R.color.colorMain))
                .setLabel("年", "月", "日","时","分","秒")
                .isCenterLabel(true)//是否只显示中间选中项的   label文字,false则每项item全部都有label。
                .isDialog(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }

    //选择结束时间
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void showTimePicker2(TextView date){
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // dateStart holds the newly chosen start while this runs. Positions 0–4, 5–7 and 8–10 of a
        // yyyy-MM-dd string are year, month and day, and the month is lowered by one for Calendar,
        // so "07" becomes index 6. The end range therefore begins at the chosen start day.
        String year1 = dateStart.substring(0,4);
        String month1 = dateStart.substring(5,7);
        String day1 = dateStart.substring(8,10);
        // Captured because the caller restores dateStart as soon as this method returns; the
        // callback needs the new value.
        final String start = dateStart;

        startDate.set(Integer.parseInt(year1),Integer.parseInt(month1) - 1,Integer.parseInt(day1));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2050,11,31);

        //时间选择器
        timePickerView2 = new TimePickerView
                .Builder(this, new TimePickerView.OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date2, View v) {//选中事件回调
                // Start and end are committed together only once an end has been picked.
                dateStart = start;
                dateEnd = getTimes(date2);
                date.setText(dateStart + "-" + dateEnd);
                judge();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setTitleText("结束日期")
                .setTitleColor(getColor(R.color.colorMain))
                .setLabel("年", "月", "日","时","分","秒")
                .isCenterLabel(true)//是否只显示中间选中项的   label文字,false则每项item全部都有label。
                .isDialog(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
    }


    /**
     * Produces every picked date stored in dateStart and dateEnd.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getTimes(Date date) {

        // The "yyyy-MM-dd" pattern is what showTimePicker2 parses by position.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }
}

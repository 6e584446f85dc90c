/*
 * Screen for creating or editing one saved record: a send address (type "f"), an institution (type
 * "j") or a receive address (other types), where an empty aId means a new record. initViews hides
 * the rows a type does not use and, when editing, getData loads the record into both the fields
 * and the region id fields. initDatas starts getArea so the region tree is ready. Tapping the
 * region row opens a popup: getChildView converts the tree and dealWithAddressSelector runs a
 * three-tab province, city and district pick that fills etPlace and saveId. The save button
 * validates the form, and save() posts it, sets result 1 and finishes once the server answers code
 * 1.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.callback.CityInterface;
import com.evnoto.dsgoods.callback.OnItemClickListener;
import com.evnoto.dsgoods.dialog.CommonPopWindow;
import com.evnoto.dsgoods.entity.AddressSelectorReq;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.ItemAddressReq;
import com.evnoto.dsgoods.entity.ReceiveAddressDetail;
import com.evnoto.dsgoods.entity.SendAddressDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SoftKeyBoardHideUtil;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.AddressSelector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Implements CommonPopWindow.ViewClickListener because setAddressSelectorPopup passes this
 * activity to the popup builder, which hands the inflated popup view back through getChildView.
 */
public class AddNewAddressActivity extends BaseActivity implements CommonPopWindow.ViewClickListener {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_receive_address)
    EditText etPlace;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.layout_receive_company)
    LinearLayout layoutReceive;
    @BindView(R.id.et_receive_company)
    EditText etCompany;
    @BindView(R.id.et_company)
    EditText etCompany2;
    @BindView(R.id.view_receive_company)
    View viewReceive;
    @BindView(R.id.layout_tel)
    LinearLayout layoutTel;
    @BindView(R.id.view_tel)
    View viewTel;
    @BindView(R.id.et_tel_phone)
    EditText etTel;
    @BindView(R.id.tv_word_num)
    TextView tvWordNum;
    @BindView(R.id.txt_wx_bind)
    TextView tvSend;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    /**
     * Read from the intent; it picks the visible rows, the validation and the endpoint. In getData
     * and save, "f" picks the send endpoints, "s" the receive endpoints, and any other value, "j"
     * included, the finance endpoints.
     */
    private String type = "";
    /**
     * "" marks a new record. When a record is loaded, getData overwrites this with the id the
     * server returns, and save() sends that id.
     */
    private String aId = "";
    private String company = "";
    private String company2 = "";
    private String name = "";
    /**
     * Region names as one string. save reads it back from etPlace, so it is either the names
     * loaded by getData or the last district pick, and it is sent both alone and joined with
     * detail.
     */
    private String normal = "";
    private String detail = "";
    /**
     * province, city and town hold region ids, not names. getData fills them, and save() replaces
     * them from saveId when a district has been picked.
     */
    private String province = "";
    private String city = "";
    private String town = "";
    private String phone = "";
    private String tel = "";
    /**
     * Stays null until getArea's response arrives; the region-row click checks it before opening
     * the popup.
     */
    private Area area;
    /**
     * Cities of the province last picked in the popup, and below it the districts of the city last
     * picked. They are fields so the tab listener can show the same lists again when the user goes
     * back to an earlier tab.
     */
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanXList;
    private List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans;
    /**
     * Province, city and district ids of the last complete pick, set together when a district is
     * picked; kept for the activity's life, so it survives closing and reopening the popup.
     */
    private String[] saveId = new String[3];

    /**
     * 跳转方法
     */
    public static void actionStartForResult(Activity mActivity, String type, String aId) {
        // Callers pass "" as aId to open an empty form; any other value makes initViews load that
        // record through getData.
        Intent intent = new Intent(mActivity, AddNewAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("a_id", aId);
        // Request code 1004; after a successful save this activity finishes with result code 1 and
        // an empty intent.
        mActivity.startActivityForResult(intent, 1004);
    }

    @Override
    protected void initTitle() {
        // Title rule: an empty aId gives the "add" wording and any other the "edit" wording; type
        // "j" switches both to the institution wording.
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        this.aId = getIntent().getStringExtra("a_id");
        this.type = getIntent().getStringExtra("type");
        if ("".equals(this.aId)) {
            if (this.type.equals("j")) {
                instance.setTitle("添加新机构");
            } else {
                instance.setTitle("添加新地址");
            }
        } else {
            if (this.type.equals("j")) {
                instance.setTitle("编辑机构");
            } else {
                instance.setTitle("编辑地址");
            }
        }
        instance.setBack();
    }

    @Override
    protected void initViews() {
        SoftKeyBoardHideUtil.assistActivity(this);
        // The extras are read again here so the setup below does not depend on what initTitle
        // stored.
        this.aId = getIntent().getStringExtra("a_id");
        this.type = getIntent().getStringExtra("type");
        // Send addresses need no receiving company or landline, so those rows and their divider
        // views are hidden and the region label is relabelled.
        if ("f".equals(type)) {
            layoutReceive.setVisibility(View.GONE);
            viewReceive.setVisibility(View.GONE);
            viewTel.setVisibility(View.GONE);
            layoutTel.setVisibility(View.GONE);
            tvSend.setText("发货地区");
        }
        // Institutions hide the same rows and show layoutCompany for the institution name. Any
        // other type keeps the receive rows and leaves layoutCompany as the layout declares it.
        if ("j".equals(type)) {
            layoutReceive.setVisibility(View.GONE);
            viewReceive.setVisibility(View.GONE);
            viewTel.setVisibility(View.GONE);
            layoutTel.setVisibility(View.GONE);
            layoutCompany.setVisibility(View.VISIBLE);
            tvSend.setText("所属地区");
        }

        // Editing: getData fills the fields asynchronously, so they can stay empty briefly after
        // the screen shows.
        if (!"".equals(aId)) {
            getData();
        }
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so " ab " shows "2/50". The 50 is only shown here;
                // nothing in this class stops longer input.
                int number = etDetailAddress.getText().toString().trim().length();
                tvWordNum.setText(number + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {
        // Fetched at start so the picker usually has data by the time the region row is tapped.
        getArea();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_new_address;
    }

    @OnClick({R.id.btn_save, R.id.layout_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // Copies the form into the fields that save() sends; validation below reads these
                // copies.
                name = etName.getText().toString();
                phone = etPhone.getText().toString();
                detail = etDetailAddress.getText().toString();
                // The region is read from etPlace, so it counts as chosen whether it was loaded by
                // getData or picked in the popup.
                normal = etPlace.getText().toString();
                // Checks run in order and stop at the first empty field, so each tap shows one
                // toast. TextUtils.isEmpty lets a whitespace-only value such as " " through.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast("请输入联系人");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showToast("请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(detail)) {
                    ToastUtil.showToast("请输入详细地址");
                    return;
                }
                // Each type adds its own required fields after the three shared ones; the region
                // check comes last in every branch.
                if ("f".equals(type)) {
                    if (TextUtils.isEmpty(normal)) {
                        ToastUtil.showToast("请选择发货地区");
                        return;
                    }
                } else if ("j".equals(type)) {
                    // Only the institution branch reads etCompany2, so company2 keeps its loaded
                    // value for the other types.
                    company2 = etCompany2.getText().toString();
                    if (company2.isEmpty()) {
                        ToastUtil.showToast("请输入机构名称");
                        return;
                    }
                    if (TextUtils.isEmpty(normal)) {
                        ToastUtil.showToast("请选择所属地区");
                        return;
                    }
                } else {
                    // Reached for every type other than "f" and "j": the mobile number and
                    // receiving company are required as well.
                    tel = etTel.getText().toString();
                    company = etCompany.getText().toString();
                    if (TextUtils.isEmpty(tel)) {
                        ToastUtil.showToast("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(company)) {
                        ToastUtil.showToast("请输入收货单位");
                        return;
                    }
                    if (TextUtils.isEmpty(normal)) {
                        ToastUtil.showToast("请选择收货地区");
                        return;
                    }
                }
                save();
                break;
            case R.id.layout_down:
                // The tree is missing, either because the request has not returned or because the
                // response carried no data. Asking again means a later tap can open the popup;
                // this tap only shows a toast.
                if (area == null || area.getData() == null) {
                    ToastUtil.showToast("地址信息获取中，请稍后再试");
                    getArea();
                    break;
                }
                setAddressSelectorPopup(view);
                break;
        }
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Each branch handles replies the same way: a null body gets the network toast, code 1
        // copies the record into the fields and views, and any other code shows the server
        // message.
        if ("f".equals(type)) {
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().editSendAddress())
                    .editSendAddress(PreferenceUtils.getInstance().getUserToken(), aId)
                    .enqueue(new Callback<ApiResponse<SendAddressDetail>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<SendAddressDetail>> call, Response<ApiResponse<SendAddressDetail>> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                            } else if (response.body().getCode() == 1) {
                                // The ids go into fields, not only into views, so saving without
                                // picking a new region sends the loaded province, city and town
                                // ids.
                                name = response.body().getData().getTel_name();
                                phone = response.body().getData().getPhone();
                                province = response.body().getData().getProvince();
                                String province_name = response.body().getData().getProvince_name();
                                city = response.body().getData().getCity();
                                String city_name = response.body().getData().getCity_name();
                                town = response.body().getData().getTown();
                                String town_name = response.body().getData().getTown_name();
                                // Names are joined with no separator. For example, province "A",
                                // city "B" and town "C" give "ABC", the same shape the popup
                                // writes into etPlace.
                                normal = province_name + city_name + town_name;
                                detail = response.body().getData().getInfo();
                                // The id returned by the server replaces the one passed in the
                                // intent, and that returned id is the one save() sends.
                                aId = response.body().getData().getSend_id();
                                etName.setText(name);
                                // Moves the cursor to the end of the loaded name.
                                etName.setSelection(name.length());
                                etPhone.setText(phone);
                                etPlace.setText(normal);
                                etDetailAddress.setText(detail);
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<SendAddressDetail>> call, Throwable t) {
                            ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                        }
                    });
        } else if ("s".equals(type)) {
            // The receive branch also loads the landline into tel and the receiving company into
            // company.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().editReceiveAddress())
                    .editReceiveAddress(PreferenceUtils.getInstance().getUserToken(), aId)
                    .enqueue(new Callback<ApiResponse<ReceiveAddressDetail>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<ReceiveAddressDetail>> call, Response<ApiResponse<ReceiveAddressDetail>> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                            } else if (response.body().getCode() == 1) {
                                AddNewAddressActivity.this.name = response.body().getData().getTel_name();
                                AddNewAddressActivity.this.phone = response.body().getData().getPhone();
                                AddNewAddressActivity.this.tel = response.body().getData().getTelephone();
                                AddNewAddressActivity.this.province = response.body().getData().getProvince();
                                String province_name = response.body().getData().getProvince_name();
                                AddNewAddressActivity.this.city = response.body().getData().getCity();
                                String city_name = response.body().getData().getCity_name();
                                AddNewAddressActivity.this.town = response.body().getData().getTown();
                                String town_name = response.body().getData().getTown_name();
                                AddNewAddressActivity.this.normal = province_name + city_name + town_name;
                                AddNewAddressActivity.this.detail = response.body().getData().getInfo();
                                AddNewAddressActivity.this.company = response.body().getData().getName();
                                AddNewAddressActivity.this.aId = response.body().getData().getReceive_id();
                                etCompany.setText(company);
                                etName.setText(name);
                                etName.setSelection(name.length());
                                etPhone.setText(phone);
                                etTel.setText(tel);
                                etPlace.setText(normal);
                                etDetailAddress.setText(detail);
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ReceiveAddressDetail>> call, Throwable t) {
                            ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                        }
                    });
        } else {
            // The finance branch serves "j" and any other type besides "f" and "s". It uses
            // createWithoutUrl and puts the record's name into company2 for the institution field.
            HttpUtil.createWithoutUrl(TAG).editFinanceAddress(PreferenceUtils.getInstance().getUserToken(), aId)
                    .enqueue(new Callback<ApiResponse<ReceiveAddressDetail>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<ReceiveAddressDetail>> call, Response<ApiResponse<ReceiveAddressDetail>> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                            } else if (response.body().getCode() == 1) {
                                AddNewAddressActivity.this.name = response.body().getData().getTel_name();
                                AddNewAddressActivity.this.phone = response.body().getData().getPhone();
                                AddNewAddressActivity.this.province = response.body().getData().getProvince();
                                String province_name = response.body().getData().getProvince_name();
                                AddNewAddressActivity.this.city = response.body().getData().getCity();
                                String city_name = response.body().getData().getCity_name();
                                AddNewAddressActivity.this.town = response.body().getData().getTown();
                                String town_name = response.body().getData().getTown_name();
                                AddNewAddressActivity.this.normal = province_name + city_name + town_name;
                                AddNewAddressActivity.this.detail = response.body().getData().getInfo();
                                AddNewAddressActivity.this.company2 = response.body().getData().getName();
                                AddNewAddressActivity.this.aId = response.body().getData().getReceive_id();
                                etCompany2.setText(company2);
                                etName.setText(name);
                                etName.setSelection(name.length());
                                etPhone.setText(phone);
                                etPlace.setText(normal);
                                etDetailAddress.setText(detail);
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ReceiveAddressDetail>> call, Throwable t) {
                            ToastUtil.showToast("网络异常:" + "获取地址信息失败");
                        }
                    });
        }
    }

    /**
     * 保存地址
     */
    public void save() {
        // saveId holds the last complete (district) pick, the region etPlace shows. Without one,
        // the ids loaded by getData (or "" for a new record) are sent.
        if (saveId[2] != null) {
            province = saveId[0];
            city = saveId[1];
            town = saveId[2];
        }
        // Branches on type the same way getData does, so a record is saved through the same kind
        // of endpoint it was loaded from.
        if ("f".equals(type)) {
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().saveSendAddress())
                    .saveSendAddress(PreferenceUtils.getInstance().getUserToken(), aId, name, phone, province, city, town, detail,
                            normal + detail)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:地址保存失败");
                            } else if (response.body().getCode() == 1) {
                                ToastUtil.showToast("保存成功");
                                Intent intent = new Intent();
                                // Result 1 and finish only on code 1. On any failure the form
                                // stays open with its input so the user can tap save again.
                                setResult(1, intent);
                                finish();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            ToastUtil.showToast("网络异常:地址保存失败");
                        }
                    });
        } else if ("s".equals(type)) {
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().saveReceiveAddress())
                    .saveReceiveAddress(PreferenceUtils.getInstance().getUserToken(), aId, name, phone, tel, province, city, town, detail,
                            normal + detail, company, "0")
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:地址保存失败");
                            } else if (response.body().getCode() == 1) {
                                ToastUtil.showToast("保存成功");
                                Intent intent = new Intent();
                                setResult(1, intent);
                                finish();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            ToastUtil.showToast("网络异常:地址保存失败");
                        }
                    });
        } else {
            HttpUtil.createWithoutUrl(TAG).saveFinanceAddress(PreferenceUtils.getInstance().getUserToken(), aId, name, phone, province, city, town, detail,
                    normal + detail, company2, "0")
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常:地址保存失败");
                            } else if (response.body().getCode() == 1) {
                                ToastUtil.showToast("保存成功");
                                Intent intent = new Intent();
                                setResult(1, intent);
                                finish();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            ToastUtil.showToast("网络异常:地址保存失败");
                        }
                    });
        }
    }

    /**
     * 获取地址选择器数据
     */
    private void getArea() {
        HttpUtil.createRequest(BaseUrl.getInstance().getArea())
                .getArea(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<Area>() {
                    @Override
                    public void onResponse(Call<Area> call, Response<Area> response) {
                        if (response.body() == null) {
                            // A missing body goes to onFailure, so it shows the same network toast
                            // as a failed request.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Stored even when the code is not 1, so area can be non-null while its
                        // data is null; the region-row click checks both.
                        area = response.body();
                        if (area != null && area.getCode() != 1) {
                            ToastUtil.showToast(area.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<Area> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取地址失败");
                    }
                });
    }

    /**
     * 地址选择器
     */
    private void setAddressSelectorPopup(View view) {
        // The popup is 60% of the screen height, rounded. A 1920 px screen gives round(1152.0) =
        // 1152 px.
        int screenHeight = getResources().getDisplayMetrics().heightPixels; //获取屏幕高度
        CommonPopWindow.newBuilder()
                .setView(R.layout.pop_address_selector_bottom)
                .setAnimationStyle(R.style.AnimUp)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(WindowManager.LayoutParams.MATCH_PARENT, Math.round(screenHeight * 0.6f)) //设置弹窗的宽度和高度
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .setBackgroundDrawable(new ColorDrawable(999999))
                .build(this)
                .showAsBottom(view);
    }

    @Override
    public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
        // The builder may call this for other layouts; only the address popup layout is filled
        // here.
        if (layoutResId == R.layout.pop_address_selector_bottom) {
            ImageView guanbi = view.findViewById(R.id.img_guanbi);
            AddressSelector address = view.findViewById(R.id.address);
            AddressSelectorReq addressSelectorReq = new AddressSelectorReq();
            List<AddressSelectorReq.DatasBean> addressSelectorList = new ArrayList<>();
            // Rebuilt from area each time the popup opens, copying the province, city and district
            // levels with their name, id and parent id, in server order.
            for (int i = 0; i < area.getData().size(); i++) {
                AddressSelectorReq.DatasBean addressSelectorBean = new AddressSelectorReq.DatasBean();
                addressSelectorBean.setDb_areaName(area.getData().get(i).getName());
                addressSelectorBean.setDb_id(area.getData().get(i).getId());
                addressSelectorBean.setDb_parentId(area.getData().get(i).getPid());
                List<AddressSelectorReq.DatasBean.ChildrenBeanX> list = new ArrayList<>();
                for (int x = 0; x < area.getData().get(i).getChildren().size(); x++) {
                    AddressSelectorReq.DatasBean.ChildrenBeanX childrenBeanX = new AddressSelectorReq.DatasBean.ChildrenBeanX();
                    childrenBeanX.setCb_id(area.getData().get(i).getChildren().get(x).getId());
                    childrenBeanX.setCb_areaName(area.getData().get(i).getChildren().get(x).getName());
                    childrenBeanX.setCb_parentId(area.getData().get(i).getChildren().get(x).getPid());
                    List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> list2 = new ArrayList<>();
                    // A city is added to the list only when it has a district list. Cities with
                    // null children never appear in the picker, so a city's row position indexes
                    // this filtered list.
                    if (area.getData().get(i).getChildren().get(x).getChildren() != null) {
                        for (int y = 0; y < area.getData().get(i).getChildren().get(x).getChildren().size(); y++) {
                            AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean childrenBean = new AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean();
                            childrenBean.setAreaName(area.getData().get(i).getChildren().get(x).getChildren().get(y).getName());
                            childrenBean.setId(area.getData().get(i).getChildren().get(x).getChildren().get(y).getId());
                            childrenBean.setParentId(area.getData().get(i).getChildren().get(x).getChildren().get(y).getPid());
                            list2.add(childrenBean);
                        }
                        childrenBeanX.setCb_children(list2);
                        list.add(childrenBeanX);
                    }
                }
                addressSelectorBean.setDb_children(list);
                addressSelectorList.add(addressSelectorBean);
            }
            addressSelectorReq.setDatas(addressSelectorList);
            dealWithAddressSelector(address, addressSelectorReq.getDatas(), mPopupWindow);
            // The close icon dismisses without touching saveId or etPlace, so the previous pick,
            // if any, stays in effect.
            guanbi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
        }
    }

    private void dealWithAddressSelector(final AddressSelector address, final List<AddressSelectorReq.DatasBean> addressSelectorList, final PopupWindow mPopupWindow) {
        // Names and ids picked in this popup only. saveId takes the ids only when a district
        // completes the pick, so it always matches the region text in etPlace.
        final String[] sheng = new String[3];
        // Ids of the province and city picked in this popup; they move into saveId only once a
        // district is picked.
        final String[] pickId = new String[2];
        final ArrayList<ItemAddressReq> itemAddressReqs = getItemAddressSheng(addressSelectorList);
        // Three tabs: province, city and district; index in the listeners below is the tab level.
        address.setTabAmount(3);
        address.setCities(itemAddressReqs);
        // The lines below only set the selector's colours.
        address.setLineColor(Color.parseColor("#D5A872"));
        address.setTextEmptyColor(Color.parseColor("#000000"));
        address.setListTextSelectedColor(Color.parseColor("#D5A872"));
        address.setTextSelectedColor(Color.parseColor("#D5A872"));
        address.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(AddressSelector selector, CityInterface data, int index, int position) {
                // position is the row in the list currently shown. Each list is built in the same
                // order as its source list, so position also indexes addressSelectorList,
                // childrenBeanXList or childrenBeans directly.
                switch (index) {
                    case 0:
                        sheng[0] = data.getCityName();
                        pickId[0] = addressSelectorList.get(position).getDb_id();
                        // Kept in the field so the city tab, and the city branch below, read this
                        // province's cities.
                        childrenBeanXList = addressSelectorList.get(position).getDb_children();
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 1:
                        sheng[1] = data.getCityName();
                        pickId[1] = childrenBeanXList.get(position).getCb_id();
                        // Districts of the picked city, kept for the district branch and for a
                        // return to the district tab.
                        childrenBeans = childrenBeanXList.get(position).getCb_children();
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    case 2:
                        sheng[2] = data.getCityName();
                        saveId[0] = pickId[0];
                        saveId[1] = pickId[1];
                        saveId[2] = childrenBeans.get(position).getId();
                        // Writes the three names, joined with no separator, into etPlace; the save
                        // validation checks that field.
                        etPlace.setText(sheng[0] + sheng[1] + sheng[2]);
                        mPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        address.setOnTabSelectedListener(new AddressSelector.OnTabSelectedListener() {
            @Override
            public void onTabSelected(AddressSelector selector, AddressSelector.Tab tab) {
                switch (tab.getIndex()) {
                    case 0:
                        // Switching tabs shows the stored list again: the full province list for
                        // tab 0, or the cities and districts of the last picks for tabs 1 and 2.
                        selector.setCities(itemAddressReqs);
                        break;
                    case 1:
                        selector.setCities(getItemAddressShi(childrenBeanXList));
                        break;
                    case 2:
                        selector.setCities(getItemAddressQu(childrenBeans));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselected(AddressSelector selector, AddressSelector.Tab tab) {

            }
        });
    }

    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressSheng(List<AddressSelectorReq.DatasBean> datasBeanList) {
        ArrayList<ItemAddressReq> list = new ArrayList<>();
        for (int i = 0; i < datasBeanList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(datasBeanList.get(i).getDb_areaName());
            itemAddressReq.setId(datasBeanList.get(i).getDb_id());
            itemAddressReq.setParentId(datasBeanList.get(i).getDb_parentId());
            list.add(itemAddressReq);
        }
        return list;
    }

    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressShi(List<AddressSelectorReq.DatasBean.ChildrenBeanX> childrenBeanList) {
        ArrayList<ItemAddressReq> list = new ArrayList<>();
        for (int i = 0; i < childrenBeanList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(childrenBeanList.get(i).getCb_areaName());
            itemAddressReq.setId(childrenBeanList.get(i).getCb_id());
            itemAddressReq.setParentId(childrenBeanList.get(i).getCb_parentId());
            list.add(itemAddressReq);
        }
        return list;
    }

    @NonNull
    private ArrayList<ItemAddressReq> getItemAddressQu(List<AddressSelectorReq.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeanList) {
        ArrayList<ItemAddressReq> list = new ArrayList<>();
        for (int i = 0; i < childrenBeanList.size(); i++) {
            ItemAddressReq itemAddressReq = new ItemAddressReq();
            itemAddressReq.setAreaName(childrenBeanList.get(i).getAreaName());
            itemAddressReq.setId(childrenBeanList.get(i).getId());
            itemAddressReq.setParentId(childrenBeanList.get(i).getParentId());
            list.add(itemAddressReq);
        }
        return list;
    }
}

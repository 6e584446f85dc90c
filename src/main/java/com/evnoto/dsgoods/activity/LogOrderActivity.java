/*
 * Drives one form for creating or editing a shipping order in three variants chosen by the "tag"
 * extra (log, bill, trans). The "log_type" extra decides which action buttons show and whether an
 * existing order is loaded first. Picker screens are opened for a result, and onActivityResult
 * copies their ids into the String fields and their labels into the views. Those fields are the
 * shared state: the loaders in showInfo, in and table fill them from the server, and commit checks
 * the required ones and posts them through HttpUtil. Preset and detail replies arrive
 * asynchronously in either order, so each reply marks the selected transport scope against
 * whatever list is present.
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillInfoWithId;
import com.evnoto.dsgoods.entity.GoodsList;
import com.evnoto.dsgoods.entity.OrderDetailIn;
import com.evnoto.dsgoods.entity.OrderDetailTable;
import com.evnoto.dsgoods.entity.ReceiveAddress;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.entity.SendAddress;
import com.evnoto.dsgoods.entity.TransInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/***
 *
 * 物流 / 抬头 / 提单 / 运单
 */

public class LogOrderActivity extends BaseActivity
                              implements DistanceSearch.OnDistanceSearchListener{

    /**
     * Carrier row. initTitle hides it for the "log" tag and shows it for "bill" and "trans", the
     * only two commit branches that refuse an empty tId.
     */
    @BindView(R.id.layout_trans_company)  RelativeLayout layoutTransCompany;
    @BindView(R.id.tv_trans_company)      TextView tvTransCompany;   // 物流商

    /**
     * Send address block. The hint view is hidden as soon as an address is known, whether it comes
     * from the "-1" launch beans, a loaded order or the send picker result.
     */
    @BindView(R.id.layout_address_send)   RelativeLayout layoutSend; // 地址信息
    @BindView(R.id.tv_send_hint)          TextView tvSendHint;
    @BindView(R.id.tv_send_normal)        TextView tvSendNormal;
    @BindView(R.id.tv_send_detail)        TextView tvSendDetail;
    @BindView(R.id.tv_send_name_phone)    TextView tvSendNamePhone;
    @BindView(R.id.layout_address_receive) RelativeLayout layoutReceive;
    @BindView(R.id.tv_receive_hint)       TextView tvReceiveHint;
    @BindView(R.id.tv_receive_normal)     TextView tvReceiveNormal;
    @BindView(R.id.tv_receive_detail)     TextView tvReceiveDetail;
    @BindView(R.id.tv_receive_name_phone) TextView tvReceiveNamePhone;
    /**
     * Mileage row, shown only for bill and trans. tvMeters shows "--" when either point lacks a
     * latitude or a loaded order reports a distance of "0.00"; otherwise it shows the server or
     * computed figure.
     */
    @BindView(R.id.layout_meters)         RelativeLayout layoutMeters;    // 里程
    @BindView(R.id.tv_meters)             TextView tvMeters;

    /**
     * Empty-state entry for goods. Every goods loader and the goods result hide it and show
     * layoutGoodsInfo with the modify link instead.
     */
    @BindView(R.id.layout_add_goods)      RelativeLayout layoutAddGoods; //添加货物
    @BindView(R.id.layout_goods_info)     RelativeLayout layoutGoodsInfo; // 货物信息
    @BindView(R.id.tv_type)               TextView tvGoodsType;
    @BindView(R.id.tv_goods_num)          TextView tvGoodsPiece;
    @BindView(R.id.tv_num)                TextView tvGoodsNum;
    @BindView(R.id.tv_quality)            TextView tvGoodsWeight;
    @BindView(R.id.tv_volume)             TextView tvGoodsVolume;
    @BindView(R.id.tv_modify_goods)       TextView tvModifyGoods;

    /**
     * initViews hides layoutDemand and shows layoutDemandInfo with defaults, so the demand summary
     * is visible from the start and the four demand ids are never empty before a commit.
     */
    @BindView(R.id.layout_trans_demand)   RelativeLayout layoutDemand; // 运输要求
    @BindView(R.id.layout_demand_info)    RelativeLayout layoutDemandInfo; // 运输要求
    @BindView(R.id.iv_bill_type)          ImageView ivTransType;
    @BindView(R.id.tv_trans_type)         TextView tvTransType;     // 运输类型
    @BindView(R.id.tv_service_way)        TextView tvServiceWay;    // 派送到门
    @BindView(R.id.tv_trans_way)          TextView tvTransWay;      // 零担
    @BindView(R.id.tv_car_demand)         TextView tvCarDemand;     // 不限
    @BindView(R.id.tv_jiesuan_way)        TextView tvSetWay;        // 合约
    @BindView(R.id.tv_modify_demand)      TextView tvModifyDemand;

    /**
     * Notice entry row. Once notice content exists, whether loaded or returned from the notice
     * screen, this row is hidden and tvNoticeContent plus the modify link are shown.
     */
    @BindView(R.id.layout_notice)         RelativeLayout layoutNotice;     // 运输通知
    @BindView(R.id.layout_contract)       RelativeLayout layoutContract;   // 合同
    @BindView(R.id.tv_contract)           TextView tvContract;
    @BindView(R.id.layout_append_ask)     RelativeLayout layoutAppendAsk;
    /**
     * Price input container. It is visible only while offerOrAsk is "2"; choosing the enquiry
     * option hides it, and commit then sends an empty price.
     */
    @BindView(R.id.layout_pay)            RelativeLayout layoutPay;        // 是否出价
    @BindView(R.id.et_chujia)             EditText etAsk;                  // 编辑出价
    @BindView(R.id.tv_notice_content)     TextView tvNoticeContent;        // 运输通知内容
    @BindView(R.id.et_bxsmjz)             EditText etAppend;                  // 编辑补充信息
    @BindView(R.id.et_file)               EditText etFile;                  // 编辑文件信息
    @BindView(R.id.et_tips)               EditText etTips;
    /**
     * Live character counter for etTips, updated by the TextWatcher in initViews.
     */
    @BindView(R.id.tv_txt_num)            TextView tvTxtNum;

    /**
     * Arrival time is required by every commit branch. Start and end times are required only by
     * the "log" and "bill" branches; for "trans", initViews marks them optional in the hints.
     */
    @BindView(R.id.tv_begin_time)         TextView tvBeginTime;     // 开始时间
    @BindView(R.id.tv_end_time)           TextView tvEndTime;       // 结束时间
    @BindView(R.id.tv_arrive_time)        TextView tvArriveTime;    // 送达时间
    /**
     * The seven day boxes are added to checkList in this order, so box n sits at index n-1.
     * showLastDay relies on that order to keep exactly one box checked.
     */
    @BindView(R.id.cb_one) CheckBox cbOne;
    @BindView(R.id.cb_two) CheckBox cbTwo;
    @BindView(R.id.cb_three) CheckBox cbThree;
    @BindView(R.id.cb_four) CheckBox cbFour;
    @BindView(R.id.cb_five) CheckBox cbFive;
    @BindView(R.id.cb_six) CheckBox cbSix;
    @BindView(R.id.cb_seven) CheckBox cbSeven;
    /**
     * These two boxes form a two-way choice kept by hand in onViewClicked. Each click checks one
     * box, unchecks the other and sets offerOrAsk.
     */
    @BindView(R.id.cb_xunjia) CheckBox cbAsk;
    @BindView(R.id.cb_chujia) CheckBox cbPay;


    /**
     * Alternative button groups. initDatas hides layoutCommit and shows one of these groups
     * according to logType, so only one submit path is visible at a time.
     */
    @BindView(R.id.layout_table_log)        LinearLayout layoutTableLog; //制单
    @BindView(R.id.layout_republish)        LinearLayout layoutRepublish; //重新发布
    @BindView(R.id.tv_modify_notice) TextView tvModifyNotice;
    /**
     * Re-submit button shown for logType "4" to "7". Its click maps the tag to "edit_bill" or
     * "edit_trans" before calling commit.
     */
    @BindView(R.id.layout_recommit)    RelativeLayout layoutReCommit;
    @BindView(R.id.layout_intelligence_recommend)    LinearLayout layoutIntelligenceRecommend;
    @BindView(R.id.tv_intelligence_recommend) TextView tvIntelligenceRecommend;
    @BindView(R.id.tv_intelligence_cancel) TextView tvIntelligenceCancel;
    @BindView(R.id.tv_table_log) TextView tvTableLog;
    @BindView(R.id.tv_table_log_cancel) TextView tvTableLogCancel;
    @BindView(R.id.tv_republish) TextView tvRepublish;
    @BindView(R.id.layout_commit) RelativeLayout layoutCommit;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_trans_way2) TextView tvTransWay2;
    @BindView(R.id.tv_load_way) TextView tvLoadWay;
    /**
     * Pick-up deadline day row. It is hidden for the bill and trans tags and when orderSource is
     * "table"; commit also forces day to 1 for "table".
     */
    @BindView(R.id.layout_last_time)    LinearLayout layoutLastTime;



    /**
     * Horizontal single-choice list of transport scopes, backed by ScopeAdapter. A click there
     * writes the chosen id into transScope.
     */
    @BindView(R.id.rv_trans_scope)RecyclerView rvScope;


    /**
     * Created in initViews with this activity as its listener. Results arrive in
     * onDistanceSearched, which overwrites meters.
     */
    private DistanceSearch distanceSearch;                       // 距离计算
    private DistanceSearch.DistanceQuery distanceQuery;

    /**
     * After setData(listScope), the adapter holds the same list object as listScope. Selection
     * changes made through either reference are therefore seen by the other.
     */
    private ScopeAdapter scopeAdapter;                          // 运输范围适配


    /**
     * Rebuilt on every tap of a time field by showTimePicker, so each instance writes to the one
     * field it was built for.
     */
    private TimePickerView timePickerView;                       // 时间选择器

    /**
     * Read from the "c" extra. For logType "2", "in" or "table" picks the loader, and in the "log"
     * commit it overrides sendType, with "table" also forcing day to 1.
     */
    private String orderSource = ""; //标识 来自物流订单
    /**
     * Form variant from the "tag" extra ("log", "bill", "trans"). commit switches on its own
     * argument, which is this value or "edit_bill"/"edit_trans" from the re-submit button.
     */
    private String tag = "";
    // 接收数据
    private String tId = "";
    /**
     * Carrier display name, set with tId from the carrier result, the "-1" extras or a loaded bill
     * or waybill. It is passed on to the contract screen.
     */
    private String tName = "";
    /**
     * Sent only by the addTransOrder calls. It is filled from the carrier result, the "-1" extras
     * or a loaded waybill.
     */
    private String cId = "";                                    // 物流公司
    /**
     * Contract id. Empty means no contract is chosen, and the bill and trans commits then require
     * a non-empty offerPrice instead.
     */
    private String conId = "";
    /**
     * Passed unchanged as the car length argument in every addTransOrder call.
     */
    private String carLength = "";  // 运单 默认
    private String conName = "";    // 合同名称
    /**
     * Set to "1" or "2" by the intelligence and table-log buttons, but the "log" commit overrides
     * it whenever orderSource is "in" or "table".
     */
    private String sendType = "";   // 1=智能推荐  2普通推荐
    /**
     * Screen mode from the "log_type" extra. "1" to "7" load an existing order and swap the button
     * group, "8" presets the carrier, "-1" presets the carrier and possibly both addresses, and
     * other values leave a blank form.
     */
    private String logType = "";
    /**
     * Id of the order to load, from the "order_id" extra. It is read directly by in() and table()
     * and sent again when saving a logType "4" or "5" edit.
     */
    private String logOrderId = "";
    /**
     * Shared by two flows: the "log" commit overwrites it from etAsk, while bill and trans take it
     * from the contract result or a loaded order. Bill and trans commits need it or conId to be
     * non-empty.
     */
    private String offerPrice = "";
    // 发货地址
    private String sendId = "";
    /**
     * Stays empty until a receive address is known. The send picker result computes a distance
     * only when this id is non-empty, and the receive result does the same check on sendId.
     */
    private String receiveId = "";
    // 配置
    private String content = "";

    private String serviceId = "";  // 服务方式 派送
    private String transId = "";    // 零担
    /**
     * Car requirement id, defaulted to "1" in initViews and replaced by a loaded order or the
     * demand screen result.
     */
    private String carId = "";
    private String wayId = "";      // 合约

    private String transScope = ""; // 运输范围
    private String transStyle = ""; // 运输方式
    /**
     * Paired with transStyle. commit refuses to submit unless both are non-empty, and getPreview
     * fills both from the first preset entries only while transStyle is still empty.
     */
    private String transType = "";
    private String offerOrAsk = "1"; // 1询价 2 出价

    /**
     * Total weight string. It comes either from a loaded order or from the goods result, and
     * "0.00" shows as "--KG". The "log" and "trans" commits send it as is.
     */
    private String allWeight = "";
    private String allVolume = "";
    /**
     * JSON array text with one object per goods entry (g_id, num, pnum, weight, volume, pk_id,
     * pk_name), built by the loaders or returned by the goods screen. commit rejects an empty
     * value.
     */
    private String goodsList = "";

    /**
     * Pick-up deadline in days, 1 to 7 from the check boxes or taken from a loaded order. commit
     * sends it as a string and forces 1 when orderSource is "table".
     */
    private int day = 1;

    // 距离
    private LatLng sendLatLng;
    /**
     * Null whenever the receive latitude is empty. getDistance returns without a request unless
     * both points are non-null.
     */
    private LatLng receiveLatLng;
    /**
     * Distance shown and sent with bill and trans commits: "--" when a coordinate is missing, the
     * server value from getDistance or a loaded order, or the two-decimal figure from
     * onDistanceSearched.
     */
    private String meters = "";

    /**
     * Address beans passed by actionStartForResult2. When both are non-null and logType is "-1",
     * the addresses are filled in initDatas and the address rows stop opening pickers.
     */
    private SendAddress.ListBean sAddress;
    private ReceiveAddress.ListBean rAddress;

    /**
     * Filled in initDatas in cbOne to cbSeven order. showLastDay indexes it, so calling
     * showLastDay before initDatas checks nothing.
     */
    private List<CheckBox> checkList = new ArrayList<>();


    /**
     * Scope presets. Until the preset reply arrives this is an empty list, and the detail loaders'
     * marking loops then do nothing.
     */
    private List<Remarks.Scope> listScope = new ArrayList<>();                              // 运输范围
    private List<OrderDetailIn.Goods> odgListIn = new ArrayList<>();               // 货物信息

    private List<OrderDetailTable.Goods> odgListTable = new ArrayList<>();
    private List<BillInfoWithId.Goods> biwiList = new ArrayList<>();               // 货物信息
    private List<TransInfo.Goods> transList = new ArrayList<>();               // 货物信息
    /**
     * Editable goods entries handed to GoodsInfoActivity, so the goods screen opens with the
     * current items. The goods result replaces it with the returned list.
     */
    private List<GoodsList.ListBean> gList = new ArrayList<>();               // 货物信息

    private Map<String,String> bodyMap;

    /**
     * Shows the string stored under "msg" in a message's data bundle as a toast. Created with the
     * no-argument constructor during activity construction, it is bound to the main thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            ToastUtil.showToast(msg.getData().getString("msg"));
        }
    };

    /**
     * Opens this screen for a result with request code 1011, passing the form tag, log type, order
     * id and the "c" value that initViews stores as orderSource.
     */
    public static void actionStartForResult(Activity activity,
                                            String tag,
                                            String logType,
                                            String orderId,
                                            String c){
        Intent intent = new Intent(activity,LogOrderActivity.class);
        intent.putExtra("tag",tag);
        intent.putExtra("log_type",logType);
        intent.putExtra("order_id",orderId);
        intent.putExtra("c",c);
        activity.startActivityForResult(intent,1011);

    }
    /**
     * Variant for logType "-1". It also passes the company and both address beans. The beans are
     * read back with getSerializableExtra; when either is missing the form leaves both addresses to
     * be picked.
     */
    public static void actionStartForResult2(Activity activity,
                                             String tag,
                                             String logType,
                                            String orderId,
                                            String c,
                                            String tId,
                                            String tName,
                                            String cId,
                                            SendAddress.ListBean sAddress,
                                            ReceiveAddress.ListBean rAddress
                                            ){
        Intent intent = new Intent(activity,LogOrderActivity.class);
        intent.putExtra("tag",tag);
        intent.putExtra("log_type",logType);
        intent.putExtra("order_id",orderId);
        intent.putExtra("c",c);
        intent.putExtra("tId",tId);
        intent.putExtra("tName",tName);
        intent.putExtra("cId",cId);
        intent.putExtra("s",sAddress);
        intent.putExtra("r",rAddress);
        activity.startActivityForResult(intent,1011);

    }
    /**
     * Picks the title and which rows show from the "tag" extra. For "bill" and "trans" it also
     * shows mileage and hides the extra-ask and deadline rows; any other tag keeps the layout
     * defaults.
     */
    @Override
    protected void initTitle() {

        tag = getIntent().getStringExtra("tag");
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);

        if("log".equals(tag)){
            titleManger.setTitle("物流订单");
            layoutTransCompany.setVisibility(View.GONE);
            layoutContract.setVisibility(View.GONE);
        }else if("bill".equals(tag)){
            titleManger.setTitle("创建提单");
            layoutTransCompany.setVisibility(View.VISIBLE);
            layoutContract.setVisibility(View.VISIBLE);
            layoutMeters.setVisibility(View.VISIBLE);
            layoutAppendAsk.setVisibility(View.GONE);
            layoutLastTime.setVisibility(View.GONE);

        }else if("trans".equals(tag)){
            titleManger.setTitle("创建运单");
            layoutTransCompany.setVisibility(View.VISIBLE);
            layoutContract.setVisibility(View.VISIBLE);
            layoutMeters.setVisibility(View.VISIBLE);
            layoutAppendAsk.setVisibility(View.GONE);
            layoutLastTime.setVisibility(View.GONE);

        }
        titleManger.setBack();
    }

    /**
     * Sets up the distance search, tag-specific labels, the default transport demand, the notes
     * counter and orderSource. These values must exist before initDatas and the click handlers
     * read them.
     */
    @Override
    protected void initViews() {
        // A failure while building the search objects is only printed, leaving distanceSearch
        // null; the server call in getDistance does not depend on it.
        try {
            distanceSearch = new DistanceSearch(this);
            distanceSearch.setDistanceSearchListener(this);
            distanceQuery = new DistanceSearch.DistanceQuery();
        }catch (Exception e){
            e.printStackTrace();
        }

        tag = getIntent().getStringExtra("tag");
        if("trans".equals(tag)){
            tvBeginTime.setHint("选填 开始时间");
            tvEndTime.setHint("选填 截止时间");
            tvTransWay2.setText("运输方式：");
            tvLoadWay.setText("装载方式：");
        }else if("bill".equals(tag)){
            tvTransWay2.setText("运输方式：");
            tvLoadWay.setText("装载方式：");
        }


        layoutDemand.setVisibility(View.GONE);
        layoutDemandInfo.setVisibility(View.VISIBLE);
        tvModifyDemand.setVisibility(View.VISIBLE);

        // Each demand id starts at "1" with a matching label, so a new form can be committed
        // without opening the demand screen. Loaders and the demand result replace both the ids
        // and the labels.
        tvServiceWay.setText("派送到门");
        serviceId = "1";
        tvTransWay.setText("零担");
        transId = "1";      // 零担
        tvCarDemand.setText("不限");
        carId = "1";
        tvSetWay.setText("合约");
        wayId = "1";      // 合约
        etTips.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter only displays the current length, for example 12 characters show
                // "12/255"; it does not cut the text.
                String msg = etTips.getText().toString();
                tvTxtNum.setText(msg.length()+"/255");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        // orderSource is compared with equals in several places, so it must be set before showInfo
        // and commit run. Here "table" hides the deadline row.
        orderSource = getIntent().getStringExtra("c");
        if(orderSource.equals("table")){
            layoutLastTime.setVisibility(View.GONE);
        }
    }

    /**
     * Fills transport style and type from the first entry of each preset list, unless a type is
     * already set. initDatas calls it after showInfo, so an order's own type wins whichever reply
     * arrives first, because the order loaders assign transStyle unconditionally.
     */
    public void getPreview(){
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo())
                .getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<Remarks>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {

                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if(response.body().getCode() == 1){
                            // A type already set (by an order loaded first, or picked) stays.
                            if(!TextUtils.isEmpty(transStyle)){
                                return;
                            }

                            String style = "";
                            String type = "";

                            // Each list is checked separately; an empty list leaves that id
                            // unchanged and its label blank. For example, no styles and a type
                            // named X set the text to " X" with only transType changed.
                            if(response.body().getData().getTrans_style().size()>0){
                                transStyle = response.body().getData().getTrans_style().get(0).getId();
                                style = response.body().getData().getTrans_style().get(0).getName();
                            }
                            if(response.body().getData().getTrans_type().size()>0){
                                transType = response.body().getData().getTrans_type().get(0).getId();
                                type = response.body().getData().getTrans_type().get(0).getName();
                            }

                            tvTransType.setText(style+" "+type);


                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {

                        // A failed or empty preset reply only shows a toast; transStyle and
                        // transType stay empty, and commit will then refuse to submit until a type
                        // is picked.
                        ToastUtil.showToast("网络异常:获取预置信息失败");
                    }
                });
    }

    /**
     * Builds the day check list and scope list, starts the preset request, applies logType to the
     * buttons and preset carrier or addresses, then loads any existing order and the default
     * transport type.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initDatas() {

        // Adding the boxes in this order makes the index of each box equal its day count minus
        // one, which the day click handlers and showLastDay rely on.
        checkList.add(cbOne);
        checkList.add(cbTwo);
        checkList.add(cbThree);
        checkList.add(cbFour);
        checkList.add(cbFive);
        checkList.add(cbSix);
        checkList.add(cbSeven);

        // 获取运输范围
       scopeAdapter = new ScopeAdapter(this);
       rvScope.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
       rvScope.setAdapter(scopeAdapter);


        // Second call to the same preset endpoint, used here only for the scope list. With no
        // scope chosen yet it selects the first entry; otherwise it marks the one already chosen.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo())
                .getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<Remarks>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if(response.body().getCode() == 1){
                            // listScope is replaced by the reply's list, which is then shared with
                            // the adapter. Detail replies that arrived earlier have already set
                            // transScope, and the loop below marks that id.
                            listScope = response.body().getData().getTrans_scope();
                            if(TextUtils.isEmpty(transScope)){
                                listScope.get(0).setSelect(true);
                                transScope = listScope.get(0).getId();
                            }
                            // An order loaded first keeps its scope, marked here.
                            for (Remarks.Scope scope : listScope) {
                                scope.setSelect(scope.getId().equals(transScope));
                            }
                            scopeAdapter.setData(listScope);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取预置信息失败");
                    }
                });



        // 运输类型
        logType = getIntent().getStringExtra("log_type");
        // Order id for the loaders and for edit saves. It is passed to showInfo below but in() and
        // table() read this field directly.
        logOrderId = getIntent().getStringExtra("order_id");
        // Only one button group is shown per mode. Modes "4" and "6" are bill edits and "5" and
        // "7" waybill edits, sharing layoutReCommit; commit later tells them apart by logType.
        if("1".equals(logType)){
            layoutCommit.setVisibility(View.GONE);
            layoutTableLog.setVisibility(View.VISIBLE);
        }else if("2".equals(logType)){
            layoutCommit.setVisibility(View.GONE);
            layoutRepublish.setVisibility(View.VISIBLE);
        }else if("3".equals(logType)){
            layoutCommit.setVisibility(View.GONE);
            layoutIntelligenceRecommend.setVisibility(View.VISIBLE);
        }else if("4".equals(logType)){ //提单
            layoutCommit.setVisibility(View.GONE);
            layoutReCommit.setVisibility(View.VISIBLE);
        }else if("5".equals(logType)) {//运单
            layoutCommit.setVisibility(View.GONE);
            layoutReCommit.setVisibility(View.VISIBLE);
        }else if("6".equals(logType)){ //提单
            layoutCommit.setVisibility(View.GONE);
            layoutReCommit.setVisibility(View.VISIBLE);
        }else if("7".equals(logType)) {//运单
            layoutCommit.setVisibility(View.GONE);
            layoutReCommit.setVisibility(View.VISIBLE);
        }else if("8".equals(logType)) {
            tvTransCompany.setText("蜂鸟物流");
            tId = "86";
        }else if("-1".equals(logType)){
            cId = getIntent().getStringExtra("cId");
            tId = getIntent().getStringExtra("tId");
            tName = getIntent().getStringExtra("tName");
            tvTransCompany.setText(tName);
            sAddress = (SendAddress.ListBean) getIntent().getSerializableExtra("s");
            rAddress = (ReceiveAddress.ListBean) getIntent().getSerializableExtra("r");
        }
        // A shipment mode chosen before both addresses leaves them to be picked here.
        if("-1".equals(logType) && sAddress != null && rAddress != null){
            // Fills both address blocks from the beans the same way the picker results do,
            // including turning the string latitude and longitude into LatLng values.
            sendId = sAddress.getSend_id();
            String normal = sAddress.getC_id();
            String detail = sAddress.getInfo();
            String realname = sAddress.getTel_name();
            String phone = sAddress.getPhone();
            String lat = sAddress.getLat();
            String lng = sAddress.getLng();
             // An empty latitude leaves sendLatLng null instead of parsing, so getDistance would
             // return without a request.
             sendLatLng = TextUtils.isEmpty(lat) ? null : new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
            tvSendHint.setVisibility(View.GONE);
            tvSendNormal.setText(normal);
            tvSendDetail.setText(detail);
            tvSendNamePhone.setText(realname+" "+phone);
            receiveId = rAddress.getReceive_id();
            rAddress.getName();
            String normal2 = rAddress.getC_id();
            String detail2 = rAddress.getInfo();
            String realname2 = rAddress.getTel_name();
            String phone2 = rAddress.getPhone();
            String lat2 = rAddress.getLat();
            String lng2 = rAddress.getLng();
             receiveLatLng = TextUtils.isEmpty(lat2) ? null : new LatLng(Double.parseDouble(lat2),Double.parseDouble(lng2));
            tvReceiveHint.setVisibility(View.GONE);
            tvReceiveNormal.setText(normal2);
            tvReceiveDetail.setText(detail2);
            tvReceiveNamePhone.setText(realname2+" "+phone2);


            // When either address lacks a latitude, mileage shows "--". Otherwise the server
            // distance is requested, but only for the bill and trans tags, which are the ones
            // showing the mileage row.
            if(TextUtils.isEmpty(lat) || TextUtils.isEmpty(lat2)){
                meters = "--";
                tvMeters.setText(meters);
            }else{
                if(tag.equals("bill") || tag.equals("trans")){
                    getDistance(sendLatLng,receiveLatLng);
                }
            }

        }
        // Both calls start asynchronous requests and return at once. The form fields fill later in
        // their callbacks, in whichever order the replies arrive.
        showInfo(logOrderId);
        getPreview();

    }


    /**
     * Loads an existing order into the form. "1" loads the inbound order, "2" the one chosen by
     * orderSource, "3" the table order, "4"/"6" the bill detail and "5"/"7" the waybill detail.
     */
    public void showInfo(String logOrderId){
        // logType values other than the listed cases load nothing, leaving the defaults and any
        // presets set in initDatas.
        switch (logType){
            case "1":
                in(logOrderId);
                break;
            case "2":
                // For "2", orderSource decides which detail endpoint applies; any other
                // orderSource loads nothing.
                if(orderSource.equals("in")){
                    in(logOrderId);
                }else if(orderSource.equals("table")){
                    table(logOrderId);
                }
                break;
            case "3":
                table(logOrderId);
                break;
            case "4":
            case "6":
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().editBillOrderDetail())
                        .editBillOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                                logOrderId)
                        .enqueue(new Callback<ApiResponse<BillInfoWithId>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<BillInfoWithId>> call, Response<ApiResponse<BillInfoWithId>> response) {

                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                // On code 1 the whole form is refilled from the bill. Any other
                                // code only shows the server message and leaves the form as it
                                // was.
                                if(response.body().getCode() == 1){
                                    layoutAddGoods.setVisibility(View.GONE);
                                    layoutGoodsInfo.setVisibility(View.VISIBLE);
                                    tvModifyGoods.setVisibility(View.VISIBLE);
                                    allWeight = response.body().getData().getAllWeight();
                                    allVolume = response.body().getData().getAllVolume();
                                    tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                    tvGoodsPiece.setText(response.body().getData().getGoodsJnum());
                                    tvGoodsNum.setText(response.body().getData().getGoodsNum());

                                    // Bill detail totals already carry their unit, so the zero
                                    // test compares with "0.00KG" and "0.00m³" and the value is
                                    // shown without adding a suffix.
                                    if(allWeight.equals("0.00KG")){
                                        tvGoodsWeight.setText("--KG");
                                    }else{
                                        tvGoodsWeight.setText(allWeight);
                                    }

                                    if(allVolume.equals("0.00m³")){
                                        tvGoodsVolume.setText("--m³");
                                    }else{
                                        tvGoodsVolume.setText(allVolume);
                                    }



                                    // If the preset scope list has not arrived yet, listScope is
                                    // empty and this loop marks nothing. The later preset reply
                                    // then sees the non-empty transScope and marks the matching
                                    // entry.
                                    transScope = response.body().getData().getTrans_scope_id();
                                    for (int i = 0; i < listScope.size(); i++) {
                                        if (listScope.get(i).getId().equals(transScope)) {
                                            listScope.get(i).setSelect(true);
                                        } else {
                                            listScope.get(i).setSelect(false);
                                        }
                                    }
                                    scopeAdapter.setData(listScope);

                                    String trans_style = response.body().getData().getTrans_style();
                                    transStyle = response.body().getData().getTrans_style_id();
                                    String trans_type = response.body().getData().getTrans_type();
                                    transType = response.body().getData().getTrans_type_id();
                                    tvTransType.setText(trans_style + " " + trans_type);

                                    tId = response.body().getData().getTlogistics_id();
                                    tName = response.body().getData().getTlogistics_name();
                                    tvTransCompany.setText(tName);

                                    String contract_id = response.body().getData().getContract_id();
                                    // A contract id of "0" means the bill was priced without a
                                    // contract. The same contract field then holds the price,
                                    // which goes into offerPrice so the bill commit's
                                    // contract-or-price check passes.
                                    if(!"0".equals(contract_id)){
                                        conId = contract_id;
                                        conName = response.body().getData().getContract();
                                        tvContract.setText(conName);
                                    }else{
                                        offerPrice = response.body().getData().getContract();
                                        tvContract.setText(offerPrice);
                                    }

                                    tvBeginTime.setText(response.body().getData().getStart_time());
                                    tvEndTime.setText(response.body().getData().getEnd_time());
                                    tvArriveTime.setText(response.body().getData().getArrival_time());

                                    // 发货地址
                                    sendId = response.body().getData().getSend_id();
                                    String sProvince = response.body().getData().getS_province();
                                    String sCity = response.body().getData().getS_city();
                                    String sTown = response.body().getData().getS_town();
                                    String sAddressDetail = response.body().getData().getS_address();
                                    String sName = response.body().getData().getS_tel_name();
                                    String sPhone = response.body().getData().getS_phone();
                                    tvSendHint.setVisibility(View.GONE);
                                    tvSendNormal.setText(sProvince + " " + sCity + " " + sTown);
                                    tvSendDetail.setText(sAddressDetail);
                                    tvSendNamePhone.setText(sName + " " + sPhone);
                                    // 收货地址
                                    receiveId = response.body().getData().getSa_id();
                                    String rProvince = response.body().getData().getR_province();
                                    String rCity = response.body().getData().getR_city();
                                    String rTown = response.body().getData().getR_town();
                                    String rAddressDetail = response.body().getData().getR_address();
                                    String rName = response.body().getData().getR_tel_name();
                                    String rPhone = response.body().getData().getR_phone();
                                    tvReceiveHint.setVisibility(View.GONE);
                                    tvReceiveNormal.setText(rProvince + " " + rCity + " " + rTown);
                                    tvReceiveDetail.setText(rAddressDetail);
                                    tvReceiveNamePhone.setText(rName + " " + rPhone);
                                    // 里程
                                    String dis = response.body().getData().getDistance();
                                    // A null distance or "0.00" shows "--" and leaves meters
                                    // unchanged, so a later commit sends whatever meters held
                                    // before.
                                    if (dis != null && !dis.equals("0.00")) {
                                        meters = dis;
                                        tvMeters.setText(dis);
                                    } else {
                                        tvMeters.setText("--");
                                    }

                                    layoutDemand.setVisibility(View.GONE);
                                    layoutDemandInfo.setVisibility(View.VISIBLE);
                                    tvModifyDemand.setVisibility(View.VISIBLE);
                                    // 服务方式
                                    String s1 = response.body().getData().getDelivery();
                                    tvServiceWay.setText(s1);
                                    serviceId = response.body().getData().getDelivery_id();
                                    // 运输方式
                                    String s2 = response.body().getData().getTransport();
                                    tvTransWay.setText(s2);
                                    transId = response.body().getData().getTransport_id();
                                    // 车辆要求
                                    String s3 = response.body().getData().getNeedCar();
                                    tvCarDemand.setText(s3);
                                    carId = response.body().getData().getNeedCar_id();
                                    // 结算
                                    String s4 = response.body().getData().getSettleSty();
                                    tvSetWay.setText(s4);
                                    wayId = response.body().getData().getSettleSty_id();

                                    // 通知要求
                                    content = response.body().getData().getRemarks();
                                    // Notice views switch to the filled state only when the
                                    // remarks are non-empty; an empty remark keeps the empty-state
                                    // entry row.
                                    if (!TextUtils.isEmpty(content)) {
                                        layoutNotice.setVisibility(View.GONE);
                                        tvModifyNotice.setVisibility(View.VISIBLE);
                                        tvNoticeContent.setVisibility(View.VISIBLE);
                                        tvNoticeContent.setText(content);
                                    }
                                    // 补充信息
                                    etAppend.setText(response.body().getData().getPrice());
                                    // 文件信息
                                    etFile.setText(response.body().getData().getFileInfo());

                                    // 备忘事项
                                    etTips.setText(response.body().getData().getNote());

                                    // 货物

                                    biwiList = response.body().getData().getGoods_list();
                                    // gList is rebuilt from scratch here, so reloading does not
                                    // duplicate entries. Each entry keeps both the per-unit and
                                    // total weight and volume for the goods screen.
                                    gList = new ArrayList<>();
                                    JSONArray array = new JSONArray();
                                    JSONObject jsonObject;
                                    for (int i = 0; i < biwiList.size(); i++) {

                                        String id = biwiList.get(i).getId();
                                        String jnum = biwiList.get(i).getJnum();
                                        String num = biwiList.get(i).getNum();
                                        String weight = biwiList.get(i).getWeight();
                                        String volume = biwiList.get(i).getVolume();

                                        // If building an entry's JSON fails, that entry is left
                                        // out of goodsList, but it is still added to gList below.
                                        try {
                                            jsonObject = new JSONObject();
                                            jsonObject.put("g_id", id);
                                            jsonObject.put("num", num);
                                            jsonObject.put("pnum", jnum);
                                            jsonObject.put("weight", weight);
                                            jsonObject.put("volume", volume);
                                            jsonObject.put("pk_id", biwiList.get(i).getPk_id());
                                            jsonObject.put("pk_name", biwiList.get(i).getPk_name());
                                            array.put(jsonObject);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        GoodsList.ListBean bean = new GoodsList.ListBean();
                                        bean.setGoods_id(id);
                                        bean.setGoods_num(num);
                                        bean.setGoods_piece(jnum);
                                        bean.setPk_id(biwiList.get(i).getPk_id());
                                        bean.setPk_name(biwiList.get(i).getPk_name());
                                        bean.setGood_type(biwiList.get(i).getGood_type());
                                        bean.setTrans_type(biwiList.get(i).getTrans_type());
                                        bean.setName(biwiList.get(i).getName());
                                        bean.setAccept_num(biwiList.get(i).getAccept_num());
                                        bean.setWeight(biwiList.get(i).getOne_weight());
                                        bean.setVolume(biwiList.get(i).getOne_volume());
                                        bean.setAll_weight(weight);
                                        bean.setAll_volume(volume);
                                        gList.add(bean);
                                    }

                                    // JSONArray.toString yields compact JSON text, for example one
                                    // item gives [{"g_id":"5","num":"2","pnum":"1",...}]. This is
                                    // the same shape the goods screen returns under "list".
                                    goodsList = array + "";


                                }else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }

                            }

                            @Override
                            public void onFailure(Call<ApiResponse<BillInfoWithId>> call, Throwable t) {
                                ToastUtil.showToast("网络异常：获取订单信息失败");
                            }
                        });
                break;

            case "5":
            case "7":
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().editTransOrderDetail())
                        .editTransOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                                logOrderId)
                        .enqueue(new Callback<ApiResponse<TransInfo>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<TransInfo>> call, Response<ApiResponse<TransInfo>> response) {

                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if(response.body().getCode() == 1){
                                    layoutAddGoods.setVisibility(View.GONE);
                                    layoutGoodsInfo.setVisibility(View.VISIBLE);
                                    tvModifyGoods.setVisibility(View.VISIBLE);
                                    allWeight = response.body().getData().getAllWeight();
                                    allVolume = response.body().getData().getAllVolume();
                                    tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                    tvGoodsPiece.setText(response.body().getData().getGoodsJnum());
                                    tvGoodsNum.setText(response.body().getData().getGoodsNum());

                                    // Waybill totals come without a unit, so "0.00" shows "--" and
                                    // any other value gets "KG" or "m³" appended.
                                    if(allWeight.equals("0.00")){
                                        tvGoodsWeight.setText("--KG");
                                    }else{
                                        tvGoodsWeight.setText(allWeight+"KG");
                                    }

                                    if(allVolume.equals("0.00")){
                                        tvGoodsVolume.setText("--m³");
                                    }else{
                                        tvGoodsVolume.setText(allVolume+"m³");
                                    }



                                    transScope = response.body().getData().getTrans_scope_id();
                                    for (int i = 0; i < listScope.size(); i++) {
                                        if (listScope.get(i).getId().equals(transScope)) {
                                            listScope.get(i).setSelect(true);
                                        } else {
                                            listScope.get(i).setSelect(false);
                                        }
                                    }
                                    scopeAdapter.setData(listScope);

                                    String trans_style = response.body().getData().getTrans_style();
                                    transStyle = response.body().getData().getTrans_style_id();
                                    String trans_type = response.body().getData().getTrans_type();
                                    transType = response.body().getData().getTrans_type_id();
                                    tvTransType.setText(trans_style + " " + trans_type);

                                    // Waybill detail also provides cId, which only the waybill
                                    // commits send, so it is restored here along with tId and
                                    // tName.
                                    tId = response.body().getData().getT_id();
                                    cId = response.body().getData().getC_id();
                                    tName = response.body().getData().getTl_name();
                                    tvTransCompany.setText(tName);

                                    String co_id = response.body().getData().getCo_id();
                                    // With no contract ("0"), the offer price is kept. Any price
                                    // starting with "0.00" shows "--" in the contract field, yet
                                    // offerPrice still holds it, so the contract-or-price check
                                    // passes.
                                    if(!"0".equals(co_id)){
                                        conId = co_id;
                                        conName = response.body().getData().getCo_name();
                                        tvContract.setText(conName);
                                    }else{
                                        offerPrice = response.body().getData().getOffer_price();
                                        if(offerPrice.startsWith("0.00")){
                                            tvContract.setText("--");
                                        }else{
                                            tvContract.setText(offerPrice);
                                        }

                                    }


                                    tvBeginTime.setText(response.body().getData().getStartTime());
                                    tvEndTime.setText(response.body().getData().getEndTime());
                                    tvArriveTime.setText(response.body().getData().getArrivalTime());

                                    // 发货地址
                                    sendId = response.body().getData().getSend_id();
                                    String sProvince = response.body().getData().getAddress().getSend().getProvince();
                                    String sCity = response.body().getData().getAddress().getSend().getCity();
                                    String sTown = response.body().getData().getAddress().getSend().getTown();
                                    String sAddressDetail = response.body().getData().getAddress().getSend().getInfo();
                                    String sName = response.body().getData().getAddress().getSend().getTel_name();
                                    String sPhone = response.body().getData().getAddress().getSend().getPhone();
                                    tvSendHint.setVisibility(View.GONE);
                                    tvSendNormal.setText(sProvince + " " + sCity + " " + sTown);
                                    tvSendDetail.setText(sAddressDetail);
                                    tvSendNamePhone.setText(sName + " " + sPhone);
                                    // 收货地址
                                    receiveId = response.body().getData().getSa_id();
                                    String rProvince = response.body().getData().getAddress().getReceive().getProvince();
                                    String rCity = response.body().getData().getAddress().getReceive().getCity();
                                    String rTown = response.body().getData().getAddress().getReceive().getTown();
                                    String rAddressDetail = response.body().getData().getAddress().getReceive().getInfo();
                                    String rName = response.body().getData().getAddress().getReceive().getTel_name();
                                    String rPhone = response.body().getData().getAddress().getReceive().getPhone();
                                    tvReceiveHint.setVisibility(View.GONE);
                                    tvReceiveNormal.setText(rProvince + " " + rCity + " " + rTown);
                                    tvReceiveDetail.setText(rAddressDetail);
                                    tvReceiveNamePhone.setText(rName + " " + rPhone);
                                    // 里程
                                    String dis = response.body().getData().getDistance();
                                    if (dis != null && !dis.equals("0.00")) {
                                        meters = dis;
                                        tvMeters.setText(dis);
                                    } else {
                                        tvMeters.setText("--");
                                    }

                                    layoutDemand.setVisibility(View.GONE);
                                    layoutDemandInfo.setVisibility(View.VISIBLE);
                                    tvModifyDemand.setVisibility(View.VISIBLE);
                                    // 服务方式
                                    String s1 = response.body().getData().getDelivery_name();
                                    tvServiceWay.setText(s1);
                                    serviceId = response.body().getData().getDelivery();
                                    // 运输方式
                                    String s2 = response.body().getData().getTransport_name();
                                    tvTransWay.setText(s2);
                                    transId = response.body().getData().getTransport();
                                    // 车辆要求
                                    String s3 = response.body().getData().getNeedCar_name();
                                    tvCarDemand.setText(s3);
                                    carId = response.body().getData().getNeedCar();
                                    // 结算
                                    String s4 = response.body().getData().getSettleSty_name();
                                    tvSetWay.setText(s4);
                                    wayId = response.body().getData().getSettleSty();
                                    // 通知要求
                                    content = response.body().getData().getRemarks();
                                    if (!TextUtils.isEmpty(content)) {
                                        layoutNotice.setVisibility(View.GONE);
                                        tvModifyNotice.setVisibility(View.VISIBLE);
                                        tvNoticeContent.setVisibility(View.VISIBLE);
                                        tvNoticeContent.setText(content);
                                    }
                                    // 补充信息
                                    etAppend.setText(response.body().getData().getPrice());
                                    // 文件信息
                                    etFile.setText(response.body().getData().getFileInfo());
                                    // 备忘事项
                                    etTips.setText(response.body().getData().getNote());
                                    // 货物
                                    transList = response.body().getData().getGoods();
                                    gList = new ArrayList<>();
                                    JSONArray array = new JSONArray();
                                    JSONObject jsonObject;
                                    for (int i = 0; i < transList.size(); i++) {

                                        String id = transList.get(i).getG_id();
                                        String jnum = transList.get(i).getPnum();
                                        String num = transList.get(i).getNum();
                                        String weight = transList.get(i).getWeight();
                                        String volume = transList.get(i).getVolume();

                                        try {
                                            jsonObject = new JSONObject();
                                            jsonObject.put("g_id", id);
                                            jsonObject.put("num", num);
                                            jsonObject.put("pnum", jnum);
                                            jsonObject.put("weight", weight);
                                            jsonObject.put("volume", volume);
                                            jsonObject.put("pk_id", transList.get(i).getPk_id());
                                            jsonObject.put("pk_name", transList.get(i).getPack_type());
                                            array.put(jsonObject);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        GoodsList.ListBean bean = new GoodsList.ListBean();
                                        bean.setGoods_id(id);
                                        bean.setGoods_num(num);
                                        bean.setGoods_piece(jnum);
                                        bean.setPk_id(transList.get(i).getPk_id());
                                        bean.setPk_name(transList.get(i).getPack_type());
                                        bean.setGood_type(transList.get(i).getGood_type());
                                        bean.setTrans_type(transList.get(i).getTrans_type());
                                        bean.setName(transList.get(i).getName());
                                        bean.setAccept_num(transList.get(i).getAccept_num());
                                        bean.setWeight(transList.get(i).getOne_weight());
                                        bean.setVolume(transList.get(i).getOne_volume());
                                        bean.setAll_weight(weight);
                                        bean.setAll_volume(volume);
                                        gList.add(bean);
                                    }

                                    goodsList = array + "";


                                }else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }

                            }

                            @Override
                            public void onFailure(Call<ApiResponse<TransInfo>> call, Throwable t) {
                                ToastUtil.showToast("网络异常：获取订单信息失败");
                            }
                        });
                break;
        }
    }


    /**
     * Loads an inbound logistics order into the form. It requests with the logOrderId field, fills
     * the same fields as the bill and waybill loaders, and also restores the enquiry or price
     * choice and the deadline day.
     */
    public void in(String orderId){
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().inOrderDetail())
                .inOrderDetail(PreferenceUtils.getInstance().getUserToken(), logOrderId)
                .enqueue(new Callback<ApiResponse<OrderDetailIn>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<OrderDetailIn>> call, Response<ApiResponse<OrderDetailIn>> response) {

                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if(response.body().getCode() == 1) {

                            layoutAddGoods.setVisibility(View.GONE);
                            layoutGoodsInfo.setVisibility(View.VISIBLE);
                            tvModifyGoods.setVisibility(View.VISIBLE);

                            allWeight = response.body().getData().getAll_weight();
                            allVolume = response.body().getData().getAll_volume();
                            // 货物信息
                            tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                            tvGoodsPiece.setText(response.body().getData().getGoods_jnum());
                            tvGoodsNum.setText(response.body().getData().getGoods_num());


                            // Totals are unitless strings. For example "12.50" shows "12.50KG",
                            // while "0.00" shows "--KG".
                            if(allWeight.equals("0.00")){
                                tvGoodsWeight.setText("--KG");
                            }else{
                                tvGoodsWeight.setText(allWeight+"KG");
                            }

                            if(allVolume.equals("0.00")){
                                tvGoodsVolume.setText("--m³");
                            }else{
                                tvGoodsVolume.setText(allVolume+"m³");
                            }



                            transScope = response.body().getData().getTrans_scope_id();
                            for (int i = 0; i < listScope.size(); i++) {
                                if (listScope.get(i).getId().equals(transScope)) {
                                    listScope.get(i).setSelect(true);
                                } else {
                                    listScope.get(i).setSelect(false);
                                }
                            }
                            scopeAdapter.setData(listScope);

                            String trans_style = response.body().getData().getTrans_style();
                            transStyle = response.body().getData().getTrans_style_id();
                            String trans_type = response.body().getData().getTrans_type();
                            transType = response.body().getData().getTrans_type_id();
                            tvTransType.setText(trans_style + " " + trans_type);
                            // 时间
                            tvBeginTime.setText(response.body().getData().getStart_time());
                            tvEndTime.setText(response.body().getData().getEnd_time());
                            tvArriveTime.setText(response.body().getData().getArrival_time());

                            // 报价
                            offerOrAsk = response.body().getData().getType();
                            // Any type other than "1" means a price was offered: the price box is
                            // checked, the input shown and the cursor put after the loaded price.
                            if(!"1".equals(offerOrAsk)){
                                cbPay.setChecked(true);
                                cbAsk.setChecked(false);
                                layoutPay.setVisibility(View.VISIBLE);
                                etAsk.setText(response.body().getData().getOffer_price());
                                etAsk.setSelection(response.body().getData().getOffer_price().length());
                            }


                            // 发货地址
                            sendId = response.body().getData().getAddress().getSend().getSend_id();
                            String sProvince = response.body().getData().getAddress().getSend().getProvince();
                            String sCity = response.body().getData().getAddress().getSend().getCity();
                            String sTown = response.body().getData().getAddress().getSend().getTown();
                            String sAddressDetail = response.body().getData().getAddress().getSend().getInfo();
                            String sName = response.body().getData().getAddress().getSend().getTel_name();
                            String sPhone = response.body().getData().getAddress().getSend().getPhone();
                            tvSendHint.setVisibility(View.GONE);
                            tvSendNormal.setText(sProvince + " " + sCity + " " + sTown);
                            tvSendDetail.setText(sAddressDetail);
                            tvSendNamePhone.setText(sName + " " + sPhone);
                            // 收货地址
                            receiveId = response.body().getData().getAddress().getReceive().getReceive_id();
                            String rProvince = response.body().getData().getAddress().getReceive().getProvince();
                            String rCity = response.body().getData().getAddress().getReceive().getCity();
                            String rTown = response.body().getData().getAddress().getReceive().getTown();
                            String rAddressDetail = response.body().getData().getAddress().getReceive().getInfo();
                            String rName = response.body().getData().getAddress().getReceive().getTel_name();
                            String rPhone = response.body().getData().getAddress().getReceive().getPhone();
                            tvReceiveHint.setVisibility(View.GONE);
                            tvReceiveNormal.setText(rProvince + " " + rCity + " " + rTown);
                            tvReceiveDetail.setText(rAddressDetail);
                            tvReceiveNamePhone.setText(rName + " " + rPhone);

                            layoutDemand.setVisibility(View.GONE);
                            layoutDemandInfo.setVisibility(View.VISIBLE);
                            tvModifyDemand.setVisibility(View.VISIBLE);

                            // 服务方式
                            String s1 = response.body().getData().getDelivery();
                            tvServiceWay.setText(s1);
                            serviceId = response.body().getData().getDelivery_id();
                            // 运输方式
                            String s2 = response.body().getData().getTransport();
                            tvTransWay.setText(s2);
                            transId = response.body().getData().getTransport_id();
                            // 车辆要求
                            String s3 = response.body().getData().getCar_require();
                            tvCarDemand.setText(s3);
                            carId = response.body().getData().getCar_require_id();
                            // 结算
                            String s4 = response.body().getData().getSettle_style();
                            tvSetWay.setText(s4);
                            wayId = response.body().getData().getSettle_style_id();


                            // 通知要求
                            content = response.body().getData().getRemarks();
                            if (!TextUtils.isEmpty(content)) {
                                layoutNotice.setVisibility(View.GONE);
                                tvModifyNotice.setVisibility(View.VISIBLE);
                                tvNoticeContent.setVisibility(View.VISIBLE);
                                tvNoticeContent.setText(content);
                            }
                            // 补充信息
                            String price = response.body().getData().getPrice();
                            // A zero price shows an empty field rather than "0.00", so the "log"
                            // commit sends an empty string for it.
                            if(price.equals("0.00")){
                                etAppend.setText("");
                            }else{
                                etAppend.setText(price);
                            }
                            // 文件信息
                            etFile.setText(response.body().getData().getFile_info());

                            // 备忘事项
                            etTips.setText(response.body().getData().getNote());


                            // 接取天数
                            day = response.body().getData().getDeadline_time();
                            // Converts the day count to a box index, for example 3 days gives
                            // index 2 and checks cbThree. A value of 0 or above 7 gives an index
                            // that matches no box, so every box ends unchecked.
                            showLastDay(day-1);

                            odgListIn = response.body().getData().getGoods();



                            JSONArray array = new JSONArray();
                            // Each entry gets a new JSONObject inside the loop; the one made here
                            // is replaced before use.
                            JSONObject jsonObject = new JSONObject();
                            for (int i = 0; i < odgListIn.size(); i++) {

                                String id = odgListIn.get(i).getG_id();
                                String jnum = odgListIn.get(i).getPnum();
                                String num = odgListIn.get(i).getNum();
                                String weight = odgListIn.get(i).getWeight();
                                String volume = odgListIn.get(i).getVolume();

                                try {
                                    jsonObject = new JSONObject();
                                    jsonObject.put("g_id", id);
                                    jsonObject.put("num", num);
                                    jsonObject.put("pnum", jnum);
                                    jsonObject.put("weight", weight);
                                    jsonObject.put("volume", volume);
                                    jsonObject.put("pk_id", odgListIn.get(i).getPk_id());
                                    jsonObject.put("pk_name", odgListIn.get(i).getPack_type());
                                    array.put(jsonObject);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                GoodsList.ListBean bean = new GoodsList.ListBean();
                                bean.setGoods_id(id);
                                bean.setGoods_num(num);
                                bean.setGoods_piece(jnum);
                                bean.setPk_id(odgListIn.get(i).getPk_id());
                                bean.setPk_name(odgListIn.get(i).getPack_type());
                                bean.setGood_type(odgListIn.get(i).getGood_type());
                                bean.setTrans_type(odgListIn.get(i).getTrans_type());
                                bean.setName(odgListIn.get(i).getName());
                                bean.setAccept_num(odgListIn.get(i).getAccept_num());
                                bean.setWeight(odgListIn.get(i).getOne_weight());
                                bean.setVolume(odgListIn.get(i).getOne_volume());
                                bean.setAll_weight(weight);
                                bean.setAll_volume(volume);
                                gList.add(bean);
                            }

                            goodsList = array + "";


                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }


                    }

                    @Override
                    public void onFailure(Call<ApiResponse<OrderDetailIn>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取订单信息失败");
                    }
                });

    }
    /**
     * Loads a table-made logistics order. It follows the same steps as in() with the
     * OrderDetailTable fields and also reads the logOrderId field rather than its argument.
     */
    public void table(String id){
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().logOrderDetail())
                .logOrderDetail(PreferenceUtils.getInstance().getUserToken(), logOrderId)
                .enqueue(new Callback<ApiResponse<OrderDetailTable>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<OrderDetailTable>> call, Response<ApiResponse<OrderDetailTable>> response) {

                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if(response.body().getCode() == 1) {

                            layoutAddGoods.setVisibility(View.GONE);
                            layoutGoodsInfo.setVisibility(View.VISIBLE);
                            tvModifyGoods.setVisibility(View.VISIBLE);

                            allWeight = response.body().getData().getAll_weight();
                            allVolume = response.body().getData().getAll_volume();

                            // 货物信息
                            tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                            tvGoodsPiece.setText(response.body().getData().getGoods_jnum());
                            tvGoodsNum.setText(response.body().getData().getGoods_num());

                            if(allWeight.equals("0.00")){
                                tvGoodsWeight.setText("--KG");
                            }else{
                                tvGoodsWeight.setText(allWeight+"KG");
                            }

                            if(allVolume.equals("0.00")){
                                tvGoodsVolume.setText("--m³");
                            }else{
                                tvGoodsVolume.setText(allVolume+"m³");
                            }




                            transScope = response.body().getData().getTrans_scope_id();
                            for (int i = 0; i < listScope.size(); i++) {
                                if (listScope.get(i).getId().equals(transScope)) {
                                    listScope.get(i).setSelect(true);
                                } else {
                                    listScope.get(i).setSelect(false);
                                }
                            }
                            scopeAdapter.setData(listScope);

                            String trans_style = response.body().getData().getTrans_style();
                            transStyle = response.body().getData().getTrans_style_id();
                            String trans_type = response.body().getData().getTrans_type();
                            transType = response.body().getData().getTrans_type_id();
                            tvTransType.setText(trans_style + " " + trans_type);
                            // 时间
                            tvBeginTime.setText(response.body().getData().getStart_time());
                            tvEndTime.setText(response.body().getData().getEnd_time());
                            tvArriveTime.setText(response.body().getData().getArrival_time());

                            // 报价
                            offerOrAsk = response.body().getData().getType();
                            // Same enquiry-or-price restore as in(): only type "1" keeps the
                            // enquiry box and the hidden price input.
                            if(!"1".equals(offerOrAsk)){
                                cbPay.setChecked(true);
                                cbAsk.setChecked(false);
                                layoutPay.setVisibility(View.VISIBLE);
                                etAsk.setText(response.body().getData().getOffer_price());
                                etAsk.setSelection(response.body().getData().getOffer_price().length());
                            }


                            // 发货地址
                            sendId = response.body().getData().getAddress().getSend().getSend_id();
                            String sProvince = response.body().getData().getAddress().getSend().getProvince();
                            String sCity = response.body().getData().getAddress().getSend().getCity();
                            String sTown = response.body().getData().getAddress().getSend().getTown();
                            String sAddressDetail = response.body().getData().getAddress().getSend().getInfo();
                            String sName = response.body().getData().getAddress().getSend().getTel_name();
                            String sPhone = response.body().getData().getAddress().getSend().getPhone();
                            tvSendHint.setVisibility(View.GONE);
                            tvSendNormal.setText(sProvince + " " + sCity + " " + sTown);
                            tvSendDetail.setText(sAddressDetail);
                            tvSendNamePhone.setText(sName + " " + sPhone);
                            // 收货地址
                            receiveId = response.body().getData().getAddress().getReceive().getReceive_id();
                            String rProvince = response.body().getData().getAddress().getReceive().getProvince();
                            String rCity = response.body().getData().getAddress().getReceive().getCity();
                            String rTown = response.body().getData().getAddress().getReceive().getTown();
                            String rAddressDetail = response.body().getData().getAddress().getReceive().getInfo();
                            String rName = response.body().getData().getAddress().getReceive().getTel_name();
                            String rPhone = response.body().getData().getAddress().getReceive().getPhone();
                            tvReceiveHint.setVisibility(View.GONE);
                            tvReceiveNormal.setText(rProvince + " " + rCity + " " + rTown);
                            tvReceiveDetail.setText(rAddressDetail);
                            tvReceiveNamePhone.setText(rName + " " + rPhone);

                            layoutDemand.setVisibility(View.GONE);
                            layoutDemandInfo.setVisibility(View.VISIBLE);
                            tvModifyDemand.setVisibility(View.VISIBLE);


                            // 服务方式
                            String s1 = response.body().getData().getDelivery();
                            tvServiceWay.setText(s1);
                            serviceId = response.body().getData().getDelivery_id();
                            // 运输方式
                            String s2 = response.body().getData().getTransport();
                            tvTransWay.setText(s2);
                            transId = response.body().getData().getTransport_id();
                            // 车辆要求
                            String s3 = response.body().getData().getCar_require();
                            tvCarDemand.setText(s3);
                            carId = response.body().getData().getCar_require_id();
                            // 结算
                            String s4 = response.body().getData().getSettle_style();
                            tvSetWay.setText(s4);
                            wayId = response.body().getData().getSettle_style_id();
                            // 通知要求
                            content = response.body().getData().getRemarks();
                            if (!TextUtils.isEmpty(content)) {
                                layoutNotice.setVisibility(View.GONE);
                                tvModifyNotice.setVisibility(View.VISIBLE);
                                tvNoticeContent.setVisibility(View.VISIBLE);
                                tvNoticeContent.setText(content);
                            }
                            // 补充信息
                            String price = response.body().getData().getPrice();
                            if(price.equals("0.00")){
                                etAppend.setText("");
                            }else{
                                etAppend.setText(price);
                            }
                            // 文件信息
                            etFile.setText(response.body().getData().getFile_info());

                            // 备忘事项
                            etTips.setText(response.body().getData().getNote());


                            // 接取天数
                            day = response.body().getData().getDeadline_time();
                            // Same day-to-index conversion as in(), for example 1 day checks cbOne
                            // at index 0.
                            showLastDay(day-1);

                            odgListTable = response.body().getData().getGoods();

                            JSONArray array = new JSONArray();
                            JSONObject jsonObject = new JSONObject();
                            for (int i = 0; i < odgListTable.size(); i++) {

                                String id = odgListTable.get(i).getG_id();
                                String jnum = odgListTable.get(i).getPnum();
                                String num = odgListTable.get(i).getNum();
                                String weight = odgListTable.get(i).getWeight();
                                String volume = odgListTable.get(i).getVolume();

                                try {
                                    jsonObject = new JSONObject();
                                    jsonObject.put("g_id", id);
                                    jsonObject.put("num", num);
                                    jsonObject.put("pnum", jnum);
                                    jsonObject.put("weight", weight);
                                    jsonObject.put("volume", volume);
                                    jsonObject.put("pk_id", odgListTable.get(i).getPk_id());
                                    jsonObject.put("pk_name", odgListTable.get(i).getPack_type());
                                    array.put(jsonObject);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                GoodsList.ListBean bean = new GoodsList.ListBean();
                                bean.setGoods_id(id);
                                bean.setGoods_num(num);
                                bean.setGoods_piece(jnum);
                                bean.setPk_id(odgListTable.get(i).getPk_id());
                                bean.setPk_name(odgListTable.get(i).getPack_type());
                                bean.setGood_type(odgListTable.get(i).getGood_type());
                                bean.setTrans_type(odgListTable.get(i).getTrans_type());
                                bean.setName(odgListTable.get(i).getName());
                                bean.setAccept_num(odgListTable.get(i).getAccept_num());
                                bean.setWeight(odgListTable.get(i).getOne_weight());
                                bean.setVolume(odgListTable.get(i).getOne_volume());
                                bean.setAll_weight(weight);
                                bean.setAll_volume(volume);
                                gList.add(bean);
                            }

                            goodsList = array + "";


                        }else {
                            ToastUtil.showToast(response.body().getMsg());
                        }



                    }

                    @Override
                    public void onFailure(Call<ApiResponse<OrderDetailTable>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取订单信息失败");
                    }
                });


    }


     /**
      * Routes every click in the form. Picker rows open child screens whose answers return through
      * onActivityResult, the submit buttons pick a commit branch, and the check boxes update day
      * and offerOrAsk directly.
      */
     @OnClick({R.id.tv_trans_company, R.id.iv_trans_company, R.id.iv_contract,
             R.id.layout_address_send, R.id.layout_address_receive,
             R.id.tv_trans_type, R.id.iv_bill_type,
             R.id.layout_trans_demand, R.id.tv_modify_demand,
             R.id.layout_notice, R.id.tv_modify_notice,
             R.id.tv_contract, R.id.layout_commit, R.id.layout_add_goods,
             R.id.tv_modify_goods,
             R.id.tv_begin_time, R.id.tv_end_time, R.id.tv_arrive_time,
             R.id.tv_intelligence_recommend, R.id.tv_table_log, R.id.tv_republish,
             R.id.tv_cancel, R.id.tv_table_log_cancel, R.id.tv_intelligence_cancel,
             R.id.layout_recommit,
             R.id.cb_one,R.id.cb_two,R.id.cb_three,R.id.cb_four,R.id.cb_five,R.id.cb_six,R.id.cb_seven,
             R.id.cb_xunjia , R.id.cb_chujia
     })
     public void onViewClicked(View view) {
         switch (view.getId()) {
             case R.id.tv_trans_company:
             case R.id.iv_trans_company:
                 // Modes "-1" and "8" fix the carrier, so the carrier picker is not opened for
                 // them.
                 if(!"-1".equals(logType) && !logType.equals("8")){
                     ChooseLogActivity.actionStartForResult(this);
                 }
                 break;
             case R.id.layout_address_send:
                 // When "-1" mode was started with both address beans, the addresses are fixed and
                 // the click does nothing; otherwise the send picker opens with the current tId.
                 if("-1".equals(logType) && sAddress != null && rAddress != null){
                     break;
                 }else{
                     SendActivity.actionStartForResult(this, tId);
                 }

                 break;
             case R.id.layout_address_receive:
                 if("-1".equals(logType) && sAddress != null && rAddress != null){
                     break;
                 }else{
                     ReceiveActivity.actionStartForResult(this,tId);
                 }

                 break;
             case R.id.layout_trans_demand:
             case R.id.tv_modify_demand:
                 // Current demand ids are passed so the demand screen opens with the present
                 // choices; its result comes back under request code 1006.
                 TransportDemandActivity.actionStartForResult(this,
                         serviceId,
                         transId,
                         carId,
                         wayId
                 );
                 break;
             case R.id.tv_trans_type:
             case R.id.iv_bill_type:
                 // Current style and type ids are passed, and the result is matched by
                 // TransportTypeActivity.REQUEST_CODE_TRANS_TYPE.
                 TransportTypeActivity.actionStartForResult(this, transStyle, transType);
                 break;
             case R.id.layout_notice:
                 // With no notice yet, the notice screen opens with empty text; the modify link
                 // below passes the current content instead.
                 TransportNoticeActivity.actionStartForResult(this, "");
                 break;
             case R.id.tv_modify_notice:
                 TransportNoticeActivity.actionStartForResult(this, content);
                 break;
             case R.id.tv_contract:
             case R.id.iv_contract:
                 // Contracts depend on the carrier, so the contract screen opens only once tId is
                 // set, and the current offerPrice is passed along.
                 if(tId.equals("")){
                     ToastUtil.showToast("请先选择物流商");
                     break;
                 }

                 TransContractActivity.actionStartForResult(this,tId,tName,offerPrice);
                 break;
             case R.id.layout_commit:// 物流订单提交
                 // The plain submit button uses the launch tag directly, so it posts a new log,
                 // bill or waybill.
                 tag = getIntent().getStringExtra("tag");
                 commit(tag);
                 break;
             case R.id.tv_intelligence_recommend: // 物流 重新 智能推荐
                 // Smart-recommend resubmission. sendType "1" is kept unless commit overrides it
                 // from orderSource.
                 sendType = "1";
                 commit("log");
                 break;
             case R.id.tv_republish:
                 // Republish leaves sendType unchanged, so what is sent is whatever it already
                 // holds, or the orderSource override inside commit.
                 commit("log");
                 break;
             case R.id.tv_table_log:// 物流制单 提交
                 // Table-made resubmission. sendType "2" is kept unless orderSource is "in", in
                 // which case commit switches it to "1".
                 sendType = "2";
                 commit("log");
                 break;
             case R.id.tv_cancel:
             case R.id.tv_intelligence_cancel:
             case R.id.tv_table_log_cancel:
                 finish();
                 break;
             case  R.id.layout_recommit:
                 tag = getIntent().getStringExtra("tag");
                 // Edits are routed by tag; a "log" tag sends nothing from this button.
                 if("bill".equals(tag)){
                     commit("edit_bill");
                 }else if("trans".equals(tag)){
                     commit("edit_trans");
                 }

                 break;
             case R.id.layout_add_goods:
             case R.id.tv_modify_goods:
                 tag = getIntent().getStringExtra("tag");
                 // The "log" form passes "0" as the carrier to the goods screen, while bill and
                 // trans pass tId and refuse to open until a carrier is chosen.
                 if("log".equals(tag)){
                     GoodsInfoActivity.actionStartForResult(this, gList,"0");
                 }else if("bill".equals(tag) || "trans".equals(tag)){
                     if(tId.equals("")){
                         ToastUtil.showToast("请先选择物流商");
                         break;
                     }else{
                         GoodsInfoActivity.actionStartForResult(this, gList, tId);
                     }
                 }

                 break;
             case R.id.tv_begin_time:
                 // The picker is rebuilt with the field number first, because its select callback
                 // decides from that number which text view to write.
                 showTimePicker("1");
                 timePickerView.show(tvBeginTime);
                 break;
             case R.id.tv_end_time:
                 showTimePicker("2");
                 timePickerView.show(tvEndTime);
                 break;
             case R.id.tv_arrive_time:
                 showTimePicker("3");
                 timePickerView.show(tvArriveTime);
                 break;
             // Each day box sets day to its count and checks the box at count minus one, for
             // example cb_three gives day 3 and index 2.
             case R.id.cb_one: // 1天
                 day = 1;
                 showLastDay(0);
                 break;
             case R.id.cb_two:
                 day = 2;
                 showLastDay(1);
                 break;
             case R.id.cb_three: // 3天
                 day = 3;
                 showLastDay(2);
                 break;
             case R.id.cb_four:
                 day = 4;
                 showLastDay(3);
                 break;
             case R.id.cb_five:
                 day = 5;
                 showLastDay(4);
                 break;
             case R.id.cb_six:
                 day = 6;
                 showLastDay(5);
                 break;
             case R.id.cb_seven:
                 day = 7;
                 showLastDay(6);
                 break;
             // Enquiry mode hides the price input; commit then sends an empty offerPrice for the
             // "log" form.
             case R.id.cb_xunjia:
                 // 询价不填
                 offerOrAsk = "1";
                 cbAsk.setChecked(true);
                 cbPay.setChecked(false);
                 layoutPay.setVisibility(View.GONE);
                 break;
             case R.id.cb_chujia:
                 offerOrAsk = "2";
                 cbAsk.setChecked(false);
                 cbPay.setChecked(true);
                 layoutPay.setVisibility(View.VISIBLE);
                 break;
         }
     }

    /**
     * Builds a picker with year-to-minute columns, opening at the current time within the fixed
     * range set below. The type argument picks the target: "1" start, "2" end, anything else
     * arrival.
     */
    public void showTimePicker(final String type){

        Calendar nowCalendar = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 0 is January and month 11 is December; only the
        // year, month and day are replaced, keeping the current time of day.
        minDate.set(2020,0,1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2030,11,31);
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The chosen date is formatted by getTimes before being stored as the field text.
                // commit reads these texts back as the time values it sends.
                if("1".equals(type)){
                    tvBeginTime.setText(getTimes(date));
                }else if("2".equals(type)){
                    tvEndTime.setText(getTimes(date));
                }else{
                    tvArriveTime.setText(getTimes(date));
                }

            }
        })
                .setType(new boolean[]{true,true,true,true,true,false})
                .setLabel("年","月","日","时","分","秒")
                .isCenterLabel(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(nowCalendar)
                .setRangDate(minDate,maxDate)
                .setDecorView(null)
                .build();
    }

    /**
     * Formats as year-month-day hour:minute in the device's default time zone, zero-padded, with
     * no seconds.
     */
    public String getTimes(Date date){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * Checks only the box at index and unchecks all others. An index outside 0 to 6 leaves every
     * box unchecked.
     */
    public void showLastDay(int index){
        for(int i =0; i< checkList.size();i++){
            if(index == i){
                checkList.get(index).setChecked(true);
            }else{
                checkList.get(i).setChecked(false);
            }
        }

    }

    /***
     * 保存 物流
     */
    public void commit(String tag){

        // Times are taken from the visible texts, so a loaded order's times are sent as received
        // from the server unless the user picks new ones.
        String startTime = tvBeginTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        String sendTime = tvArriveTime.getText().toString();

        // Common checks run in a fixed order, and the first missing item stops the commit with a
        // toast: transport type, arrival time, send address, receive address, then goods.
        // Tag-specific checks follow.
        if(TextUtils.isEmpty(transStyle) || TextUtils.isEmpty(transType)){
            ToastUtil.showToast("请选择运输类型");
            return;
        }

        if(TextUtils.isEmpty(sendTime)){
            ToastUtil.showToast("请选择送达时间");
            return;
        }

        if(TextUtils.isEmpty(sendId)){
            ToastUtil.showToast("请选择发货地址");
            return;
        }

        if(TextUtils.isEmpty(receiveId)){
            ToastUtil.showToast("请选择收货地址");
            return;
        }

        // The notice is read from the visible text view, so notice text loaded from an order is
        // resent even if the user never opened the notice screen.
        String ntc = tvNoticeContent.getText().toString();
        String append = etAppend.getText().toString();
        // 文件
        String file = etFile.getText().toString();
        // 备注
        String tips = etTips.getText().toString();

        if(TextUtils.isEmpty(goodsList)){
            ToastUtil.showToast("请选择货物");
            return;
        }
        // 物流
        if("log".equals(tag)){
            if (TextUtils.isEmpty(startTime)){
                ToastUtil.showToast("请选择开始时间");
                return;
            }
            if (TextUtils.isEmpty(endTime)){
                ToastUtil.showToast("请选择截止时间");
                return;
            }
            // For the "log" form the price always comes from the input box. In price mode ("2") an
            // empty box blocks the commit; in enquiry mode the price is cleared.
            offerPrice = etAsk.getText().toString();

            if(offerOrAsk.equals("2")){
                if(TextUtils.isEmpty(offerPrice)){
                    ToastUtil.showToast("请输入您的出价");
                    return;
                }
            }else{
                offerPrice = "";
            }
            String ti = "";
            String logTId = tId;
            // A tId of "86" is the one preset for logType "8". It is not sent as a company id: an
            // empty company id and the fixed ti marker are sent in its place.
            if(tId.equals("86")){
                logTId = "";
                ti = "fengniao";
            }else{
                ti = "";
            }

            // orderSource overrides the button's sendType. For example, with orderSource "table"
            // the intelligence button's "1" becomes "2" and day is reset to 1; with any other
            // source the button's value stays.
            if(orderSource.equals("in")){
                sendType = "1";

            }else if(orderSource.equals("table")){
                sendType = "2";
                day = 1;
            }

            // Sends all collected fields as strings in the fixed argument order of saveLogOrder;
            // the day count is turned into text with day + "".
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().saveLogOrder())
                    .saveLogOrder(PreferenceUtils.getInstance().getUserToken(),
                            logTId,
                            ti,
                            sendType,
                            transScope,
                            transStyle,
                            transType,
                            startTime,
                            endTime,
                            sendTime,
                            offerOrAsk,
                            offerPrice,
                            sendId,
                            receiveId,
                            serviceId,
                            transId,
                            carId,
                            wayId,
                            ntc,
                            append,
                            file,
                            tips,
                            day + "",
                            allWeight,
                            allVolume,
                            goodsList)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if(response.body().getCode() == 1){
                                ToastUtil.showToast("提交成功");
                                // If the "log_type" extra is missing, logType is null and the
                                // check still passes, so result 1 is set for every caller except
                                // one that passed an empty string.
                                logType = getIntent().getStringExtra("log_type");
                                if(!"".equals(logType)){ //物流订单返回刷新
                                    Intent intent = new Intent();
                                    setResult(1,intent);
                                }
                                finish();
                            }else{
                                ToastUtil.showToast(response.body().getMsg());
                            }

                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            Log.e(TAG,t.toString());
                            ToastUtil.showToast("网络异常：订单保存失败");
                        }
                    });
        }
        // 提单
        else if("bill".equals(tag)){
            // Bills need a carrier plus either a contract or a price. The same pair of checks runs
            // for new waybills below.
            if("".equals(tId)){
                ToastUtil.showToast("请选择物流商");
                return;
            }

            if(conId.equals("") && offerPrice.equals("")) {
                ToastUtil.showToast("请选择合同或输入报价");
                return;
            }

            if (TextUtils.isEmpty(startTime)){
                ToastUtil.showToast("请选择开始时间");
                return;
            }

            if (TextUtils.isEmpty(endTime)){
                ToastUtil.showToast("请选择截止时间");
                return;
            }

            // Only mode "8" sends "1" in the last bill argument; every other new bill sends an
            // empty string.
            String smeters = "";
            if(logType.equals("8")){
                smeters = "1";
            }else{
                smeters = "";
            }

            HttpUtil.createRequest(TAG, BaseUrl.getInstance().addBillOrder())
                    .addBillOrder(
                            PreferenceUtils.getInstance().getUserToken(),
                            tId,
                            conId,
                            offerPrice,  // 合同和报价 不同时空
                            transScope,
                            transStyle,
                            transType,
                            sendId,
                            receiveId,
                            startTime,
                            endTime,
                            sendTime,
                            serviceId,
                            transId,
                            carId,
                            wayId,
                            file,
                            ntc,
                            tips,
                            append,
                            goodsList,
                            meters,
                            smeters
                            )
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // A new bill finishes without setResult, so the caller receives the
                            // default canceled result.
                            if(response.body().getCode() == 1){
                                ToastUtil.showToast("提交成功");
                                finish();

                            }else{
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            Log.e(TAG,t.toString());
                            ToastUtil.showToast("网络异常：提单保存失败");
                        }
                    });


        }
        else if("trans".equals(tag)){
            if("".equals(tId)){
                ToastUtil.showToast("请选择物流商");
                return;
            }
            if(conId.equals("") && offerPrice.equals("")) {
                ToastUtil.showToast("请选择合同或输入报价");
                return;
            }

            // The empty first argument creates a new waybill; mode "5" edits pass logOrderId in
            // this slot instead.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().addTransOrder())
                    .addTransOrder(PreferenceUtils.getInstance().getUserToken(),
                            "",
                            tId,
                            cId,
                            conId,
                            sendId,
                            receiveId,
                            startTime,
                            endTime,
                            sendTime,
                            transId,
                            carLength, //车辆长度
                            carId,
                            file,
                            ntc,
                            wayId,
                            append,
                            goodsList,
                            serviceId,
                            offerPrice,
                            tips,
                            transScope,
                            transStyle,
                            transType,
                            allWeight,
                            allVolume,
                            meters)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if(response.body().getCode() == 1){
                                ToastUtil.showToast("提交成功");
                                finish();

                            }else{
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            Log.e(TAG,t.toString());
                            ToastUtil.showToast("网络异常：运单保存失败");
                        }
                    });


        }
        else if("edit_bill".equals(tag)){
            // Edits check only for a carrier, not for a contract or price. Modes other than "4"
            // and "6" send nothing at all.
            if("".equals(tId)) {
                ToastUtil.showToast("请选择物流商");
                return;
            }

            // Mode "4" updates the existing bill by logOrderId through the edit endpoint.
            if("4".equals(logType)) {
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().editBillOrder())
                        .editBillOrder(
                                PreferenceUtils.getInstance().getUserToken(),
                                logOrderId,
                                tId,
                                conId,
                                offerPrice, // 合同和报价 不同时空
                                transScope,
                                transStyle,
                                transType,
                                sendId,
                                receiveId,
                                startTime,
                                endTime,
                                sendTime,
                                serviceId,
                                transId,
                                carId,
                                wayId,
                                file,
                                ntc,
                                tips,
                                append,
                                goodsList,
                                meters
                        )
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if(response.body().getCode() == 1){
                                    ToastUtil.showToast("提交成功");
                                    Intent intent = new Intent();
                                    setResult(1,intent);
                                    finish();
                                }else{
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {

                                ToastUtil.showToast("网络异常：提单保存失败");
                            }
                        });
            }

            else if("6".equals(logType)) {
                // Mode "6" saves the edited content as a new bill through addBillOrder, with an
                // empty last argument in place of smeters.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().addBillOrder())
                        .addBillOrder(
                                PreferenceUtils.getInstance().getUserToken(),
                                tId,
                                conId,
                                offerPrice, // 合同和报价 不同时空
                                transScope,
                                transStyle,
                                transType,
                                sendId,
                                receiveId,
                                startTime,
                                endTime,
                                sendTime,
                                serviceId,
                                transId,
                                carId,
                                wayId,
                                file,
                                ntc,
                                tips,
                                append,
                                goodsList,
                                meters,
                                ""
                        )
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if(response.body().getCode() == 1){
                                    ToastUtil.showToast("提交成功");
                                    Intent intent = new Intent();

                                    setResult(1,intent);
                                    finish();
                                }else{
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {

                                ToastUtil.showToast("网络异常：提单保存失败");
                            }
                        });
            }
        }
        else if("edit_trans".equals(tag)){

            // Waybill edits route on logType: "5" keeps the order id, "7" saves a new waybill, and
            // any other mode sends nothing.
            if("".equals(tId)){
                ToastUtil.showToast("请选择物流商");
                return;
            }

            if("5".equals(logType)) {
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().addTransOrder())
                        .addTransOrder(PreferenceUtils.getInstance().getUserToken(),
                                logOrderId,
                                tId,
                                cId,
                                conId,
                                sendId,
                                receiveId,
                                startTime,
                                endTime,
                                sendTime,
                                transId,
                                carLength, //车辆长度
                                carId,
                                file,
                                ntc,
                                wayId,
                                append,
                                goodsList,
                                serviceId,
                                offerPrice,
                                tips,
                                transScope,
                                transStyle,
                                transType,
                                allWeight,
                                allVolume,
                                meters)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if(response.body().getCode() == 1){
                                    ToastUtil.showToast("提交成功");
                                    // Result 1 is returned with no data intent here, unlike the
                                    // bill edits, which attach an empty Intent.
                                    setResult(1);
                                    finish();
                                }else{
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e(TAG,t.toString());
                                ToastUtil.showToast("网络异常：运单保存失败");
                            }
                        });
            }
            else if("7".equals(logType)) {
                // For logType "7" an empty id is passed, so the edited waybill is saved as a new
                // one.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().addTransOrder())
                        .addTransOrder(PreferenceUtils.getInstance().getUserToken(),
                                "", // 空 id 作为新建保存
                                tId,
                                cId,
                                conId,
                                sendId,
                                receiveId,
                                startTime,
                                endTime,
                                sendTime,
                                transId,
                                carLength, //车辆长度
                                carId,
                                file,
                                ntc,
                                wayId,
                                append,
                                goodsList,
                                serviceId,
                                offerPrice,
                                tips,
                                transScope,
                                transStyle,
                                transType,
                                allWeight,
                                allVolume,
                                meters)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if(response.body().getCode() == 1){
                                    ToastUtil.showToast("提交成功");
                                    setResult(1);
                                    finish();
                                }else{
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                Log.e(TAG,t.toString());
                                ToastUtil.showToast("网络异常：运单保存失败");
                            }
                        });
            }
        }


    }



    /**
     * Each child screen reports back with its own request code and result 1 on success. Other
     * result codes are ignored, so backing out of a picker keeps the current values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1013) { // 合同
            if (resultCode == 1) {
                 // The contract screen returns both a contract and a price, and they overwrite
                 // conId and offerPrice together, so picking one clears the other if the screen
                 // returns it empty.
                 conId = data.getStringExtra("co_id");
                 conName = data.getStringExtra("co_name");
                 offerPrice = data.getStringExtra("price");
                 // The price is written after the name, so when both are non-empty the field ends
                 // up showing the price.
                 if(!"".equals(conName)){
                     tvContract.setText(conName);
                 }
                 if(!"".equals(offerPrice)){
                     tvContract.setText(offerPrice);
                 }

            }
        }else if (requestCode == 1000) {// 货物信息
            if (resultCode == 1) {
                layoutAddGoods.setVisibility(View.GONE);
                layoutGoodsInfo.setVisibility(View.VISIBLE);
                tvModifyGoods.setVisibility(View.VISIBLE);
                goodsList = "";
                allWeight = data.getStringExtra("weight");
                allVolume = data.getStringExtra("volume");
                goodsList = data.getStringExtra("list");
                gList = new ArrayList<>();
                // The returned list replaces gList, so reopening the goods screen starts from what
                // was last confirmed. The empty list created above is only a placeholder.
                gList = (List<GoodsList.ListBean>) data.getSerializableExtra("gList");

                tvGoodsType.setText(data.getStringExtra("type"));
                tvGoodsPiece.setText(data.getStringExtra("piece"));
                tvGoodsNum.setText(data.getStringExtra("num"));
                // Same unitless formatting as the loaders, for example "3.20" shows "3.20m³" for
                // volume.
                if(allWeight.equals("0.00")){
                    tvGoodsWeight.setText("--KG");
                }else{
                    tvGoodsWeight.setText(allWeight+"KG");
                }

                if(allVolume.equals("0.00")){
                    tvGoodsVolume.setText("--m³");
                }else{
                    tvGoodsVolume.setText(allVolume+"m³");
                }


            }

        } else if (requestCode == 1001) { // 物流商
            if (resultCode == 1) {
                // A newly picked carrier replaces cId, tId and tName, and its name is shown;
                // contract and goods pickers then use this tId.
                cId = data.getStringExtra("c_id");
                tId = data.getStringExtra("t_id");
                tName = data.getStringExtra("name");
                tvTransCompany.setText(tName);
            }

        } else if (requestCode == 1002) { // 发货地
            if (resultCode == 1) {
                // The send id is stored before the distance check, so later receive results can
                // see it.
                sendId = data.getStringExtra("send_id");            // 发货地ID
                String s1 = data.getStringExtra("normal");       // 省市区
                String s2 = data.getStringExtra("detail");       // 具体地址
                String s3 = data.getStringExtra("name");         // 名字
                String s4 = data.getStringExtra("phone");        // 电话
                String lat = data.getStringExtra("lat");        // 纬度
                String lng = data.getStringExtra("lng");        // 经度

                // An empty latitude gives a null point; otherwise both strings are parsed as
                // doubles.
                sendLatLng = TextUtils.isEmpty(lat) ? null : new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
                // Distance is updated only once the other address is set. A missing latitude shows
                // "--" at once, while a present one requests the server distance for bill and
                // trans only.
                if(!receiveId.equals("")){
                    if(lat == null || lat.equals("")){
                        meters = "--";
                        tvMeters.setText(meters);
                    }else{
                        // 有送货地址
                        if(tag.equals("bill") || tag.equals("trans")){
                           getDistance(sendLatLng,receiveLatLng);
                        }
                    }

                }
                tvSendHint.setVisibility(View.GONE);
                tvSendNormal.setText(s1);
                tvSendDetail.setText(s2);
                tvSendNamePhone.setText(s3 + " " + s4);


            }
        } else if (requestCode == 1003) { // 收货地
            if (resultCode == 1) {
                receiveId = data.getStringExtra("receive_id");      // 收货地ID
                data.getStringExtra("company"); // 公司
                String s1 = data.getStringExtra("normal");       // 省市区
                String s2 = data.getStringExtra("detail");       // 具体地址
                String s3 = data.getStringExtra("name");         // 名字
                String s4 = data.getStringExtra("phone");        // 电话
                String lat = data.getStringExtra("lat");         // 纬
                String lng = data.getStringExtra("lng");         // 经
                // Mirrors the send branch: a null receive point makes getDistance skip the
                // request, and sendId must be set before any distance work.
                receiveLatLng = TextUtils.isEmpty(lat) ? null : new LatLng(Double.parseDouble(lat),Double.parseDouble(lng));
                if(!sendId.equals("")){
                    if(lat == null || lat.equals("")){
                        meters = "--";
                        tvMeters.setText(meters);
                    }else{
                        // 有送货地址
                        if(tag.equals("bill") || tag.equals("trans")){
                            getDistance(sendLatLng,receiveLatLng);
                        }
                    }
                }

                tvReceiveHint.setVisibility(View.GONE);
                tvReceiveNormal.setText(s1);
                tvReceiveDetail.setText(s2);
                tvReceiveNamePhone.setText(s3 + " " + s4);
            }


        } else if (requestCode == TransportNoticeActivity.REQUEST_CODE_TRANS_NOTICE) {// 运输通知
            if (resultCode == 1) {
                // Notice content is stored in content so the modify link can reopen the screen
                // with it, and it is shown in place of the empty-state row.
                content = data.getStringExtra("content");
                layoutNotice.setVisibility(View.GONE);
                tvModifyNotice.setVisibility(View.VISIBLE);
                tvNoticeContent.setVisibility(View.VISIBLE);
                tvNoticeContent.setText(content);

            }

        } else if (requestCode == 1006) {// 运输要求
            if (resultCode == 1) {

                // Labels and ids come back in pairs, each label shown and each id stored for
                // commit; a missing extra leaves that id null.
                layoutDemand.setVisibility(View.GONE);
                layoutDemandInfo.setVisibility(View.VISIBLE);
                tvModifyDemand.setVisibility(View.VISIBLE);
                // 服务方式
                String s1 = data.getStringExtra("service");
                tvServiceWay.setText(s1);
                serviceId = data.getStringExtra("serviceId");
                // 运输方式
                String s2 = data.getStringExtra("trans");
                tvTransWay.setText(s2);
                transId = data.getStringExtra("transId");
                // 车辆要求
                String s3 = data.getStringExtra("car");
                tvCarDemand.setText(s3);
                carId = data.getStringExtra("carId");
                // 结算
                String s4 = data.getStringExtra("way");
                tvSetWay.setText(s4);
                wayId = data.getStringExtra("wayId");

            }
        } else if(requestCode == TransportTypeActivity.REQUEST_CODE_TRANS_TYPE){ // 运输类型
            if (resultCode == 1) {
                // Labels are only shown; the two ids are what commit checks and sends.
                String s1 = data.getStringExtra("transStyle");
                transStyle = data.getStringExtra("transStyleId");
                String s2 = data.getStringExtra("transType");
                transType = data.getStringExtra("transTypeId");
                tvTransType.setText(s1 +" "+ s2);


            }
        }



    }

    /**
     * Straight-line distance from AMapUtils, returned in meters and converted to kilometres, for
     * example 12345 meters gives 12.345.
     */
    public float calculateDistance(LatLng start, LatLng end){
        float distance = AMapUtils.calculateLineDistance(start, end);
        return distance / 1000;
    }

    /**
     * Asks the server for the route distance and stores its data as meters. Each point is sent
     * longitude first, then latitude, as strings; a null point returns without any request.
     */
    public void getDistance(LatLng start, LatLng end){
        if(start == null || end == null)return;
        HttpUtil.createWithoutUrl("获取距离")
                .getKm(
                        PreferenceUtils.getInstance().getUserToken(),
                        start.longitude+"",
                        start.latitude+"",
                        end.longitude+"",
                        end.latitude+"")
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                       if (response.body() == null) {
                           onFailure(call, new HttpException(response));
                           return;
                       }
                       if(response.body().getCode() == 1){
                            // The reply data is kept as its string form, so tvMeters and later
                            // commits use exactly what the server returned.
                            meters = response.body().getData().toString();
                            tvMeters.setText(meters);
                       }else{
                           ToastUtil.showToast(response.body().getMsg());
                       }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("",t.toString());
                        ToastUtil.showToast("网络异常：里程计算失败");
                    }
                });
    }

    /**
     * Single-choice check box list over the scope presets. It is an inner class so a click can
     * write transScope and use rvScope directly.
     */
    public class ScopeAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<Remarks.Scope> mList = new ArrayList<>();

        public ScopeAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list itself rather than a copy and redraws all rows; the click handler
         * passes mList back in to refresh after changing selection.
         */
        public void setData(List<Remarks.Scope> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Id and name are captured per bind, so a click selects the row that was bound at this
            // position.
            final String id = mList.get(position).getId();
            final String name = mList.get(position).getName();
            viewHolder.checkBox.setText(name);
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // While RecyclerView is computing layout, notifyDataSetChanged is not allowed,
                    // so the selection update is posted to run after the layout pass.
                    if (rvScope.isComputingLayout()) {
                        rvScope.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == position) {
                                        mList.get(i).setSelect(true);
                                        transScope = id;

                                    } else {
                                        mList.get(i).setSelect(false);
                                    }
                                }
                                setData(mList);
                            }
                        });

                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                mList.get(i).setSelect(true);
                                transScope = id;
                            } else {
                                mList.get(i).setSelect(false);
                            }
                        }
                        setData(mList);
                    }

                }
            });

            // Checked state is set from the model on every bind, so reused views never keep a
            // stale tick.
            if(mList.get(position).isSelect()){
                viewHolder.checkBox.setChecked(true);
            }else{
                viewHolder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Binds the single check box in item_rv_check_box through ButterKnife.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb) CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Called by the AMap distance search. It takes the first result's distance in meters and
     * stores it as kilometres with two decimals, replacing any server distance.
     */
    @Override
    public void onDistanceSearched(DistanceResult distanceResult, int i) {

        float meters = distanceResult.getDistanceResults().get(0).getDistance();
        // For example, 15234 meters becomes 15.234 and is formatted as "15.23".
        this.meters = String.format("%.2f",meters/1000);

        tvMeters.setText(this.meters);
    }

    /**
     * Layout used for this screen. All the BindView ids above must exist in it.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_log_order;
    }
}

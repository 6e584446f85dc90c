/*
 * Shows the detail screen for one logistics-side order. What it shows depends on a string "tag"
 * from the launching Intent, which arrives together with an order id. The tag picks the title,
 * which optional sections become visible, and which of four detail requests showInfo sends; each
 * response callback copies fields into the bound views and keeps that response's goods list in its
 * own field. The click handler later reads the same tag to turn the stored goods list into
 * GoodsList2 items, to pick a track type, or to send confirm, reject and arrival requests. The
 * field sta is shared state: two response handlers may set it to "3", and the track click passes
 * it on as a mode.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillInfo;
import com.evnoto.dsgoods.entity.GoodsList2;
import com.evnoto.dsgoods.entity.OrderDetailIn;
import com.evnoto.dsgoods.entity.OrderDetailTable;
import com.evnoto.dsgoods.entity.TransInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 物流商-物流订单详情
 */

public class LogOrderDetailActivity extends BaseActivity {

    /**
     * Screen mode copied from the "tag" Intent extra; values "1" to "9" are handled. initTitle,
     * initViews, initDatas and the track click each re-read it from the Intent rather than relying
     * on an earlier assignment.
     */
    private String tag = "";
    /**
     * Order id from the "order_id" extra, stored only in initDatas and reused by the confirm,
     * reject, arrival, receipt and track actions.
     */
    private String orderId = "";
    /**
     * Track mode flag that starts empty. It becomes "3" when a bill response reports status "9" or
     * a transport response reports status "15", and nothing resets it. The track click sends "3"
     * when it equals "3" and "1" otherwise.
     */
    private String sta = "";

    /**
     * Goods from the tag "1" response. They start as an empty list, so tapping the goods list
     * before the response arrives opens an empty list instead of failing.
     */
    private List<OrderDetailIn.Goods> inGoods = new ArrayList<>();
    /**
     * Goods from the tag "2" or "5" response, converted into GoodsList2 only when the goods list
     * is tapped.
     */
    private List<OrderDetailTable.Goods> logGoods = new ArrayList<>();
    /**
     * Price history from the tag "2" response. ListViewAdapter reads this field on every call, so
     * the adapter always works from the list assigned most recently.
     */
    private List<OrderDetailTable.OfferLog> offerLogs = new ArrayList<>();
    /**
     * Goods from the tag "3" or "4" response; their weight and volume strings carry unit suffixes
     * that the goods-list tap strips before parsing.
     */
    private List<BillInfo.Goods> billGoods = new ArrayList<>();
    /**
     * Goods from the transport response for tags "6" to "9".
     */
    private List<TransInfo.Goods> transGoods = new ArrayList<>();
    /**
     * Scratch list that is cleared and rebuilt on every goods-list tap from whichever typed list
     * matches the tag, then handed to GoodsListActivity.
     */
    private List<GoodsList2> goodsList = new ArrayList<>();
    /**
     * Abnormal records, replaced by the bill or transport handler only when the response's
     * abnormal flag equals "2"; otherwise it is still empty when StatusActivity opens.
     */
    private List<BillInfo.Abnormal> abnormalList = new ArrayList<>();

    /**
     * Company and contract rows, made visible by initViews for tags 3, 4 and 6 to 9 and filled
     * only by the bill and transport handlers.
     */
    @BindView(R.id.layout_trans_company)
    RelativeLayout layoutTransCompany;
    @BindView(R.id.layout_trans_contract)
    RelativeLayout layoutTransContract;
    /**
     * Cost row, shown only for tags 6 to 9; only the transport handler writes tvCost.
     */
    @BindView(R.id.layout_cost)
    RelativeLayout layoutCost;
    /**
     * Mileage row, shown for the same tags as the company row and filled from the response's
     * distance.
     */
    @BindView(R.id.layout_meters)
    RelativeLayout layoutMeters;
    /**
     * Three action sections: arrival confirm for tag 9, check for tags 4 and 7, receipt check for
     * tag 8. initViews shows at most one of them for any tag.
     */
    @BindView(R.id.layout_arrive_sure)
    LinearLayout layoutArriveSure;
    @BindView(R.id.layout_check)
    LinearLayout layoutCheck;
    @BindView(R.id.layout_receipt_check)
    LinearLayout layoutReceiptCheck;

    /**
     * Receipt link that the transport handler makes visible when status is "15"; tapping it opens
     * ReceiptActivity in the same way as the rl_receipt row.
     */
    @BindView(R.id.tv_receipt_info)
    TextView tvReceiptInfo;
    /**
     * Receipt row that the transport handler hides with GONE when is_turn equals "2".
     */
    @BindView(R.id.rl_receipt)
    RelativeLayout layoutReceipt;
    @BindView(R.id.tv_trans_company)
    TextView tvTransCompany;
    @BindView(R.id.tv_trans_contract)
    TextView tvTransContract;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_meters)
    TextView tvMeters;
    /**
     * Arrival, start and end times are copied from the response as text, with no formatting.
     */
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_catch_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_catch_end_time)
    TextView tvEndTime;

    /**
     * layoutStatus becomes visible only for tag 2. rlStatus becomes visible when a bill or
     * transport response has abnormal "2", and tapping it opens StatusActivity.
     */
    @BindView(R.id.layout_status)
    RelativeLayout layoutStatus;
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    /**
     * Button area made visible only for tag 2 by initViews.
     */
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * Tapping this text builds the goods list for the current tag; the remaining text views below
     * receive response fields one to one.
     */
    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.tv_trans_range)
    TextView tvTransRange;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R.id.tv_car_demand)
    TextView tvCarDemand;
    @BindView(R.id.tv_trans_way)
    TextView tvTransWay;
    @BindView(R.id.tv_trans_notice)
    TextView tvTransNotice;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Pay and offer section for tag 2. tvPay shows offer_price, tvOffer shows deal_price, and
     * exactly one of the rise or drop indicators is shown when the two differ.
     */
    @BindView(R.id.layout_pay_offer)
    LinearLayout layoutPayOffer;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_offer)
    TextView tvOffer;
    @BindView(R.id.layout_rise)
    LinearLayout layoutRise;
    @BindView(R.id.layout_drop)
    LinearLayout layoutDrop;
    /**
     * Offer history list, given its adapter only in the tag 2 success path.
     */
    @BindView(R.id.lv_offer_log)
    ListView listOffer;
    /**
     * Field names do not follow the view ids here: tvPiece is bound to tv_goods_num and shows
     * goods_jnum, while tvGoodsNum is bound to tv_num and shows goods_num.
     */
    @BindView(R.id.tv_goods_num)
    TextView tvPiece;
    @BindView(R.id.tv_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_service_way)
    TextView tvServiceWay;
    /**
     * Shows the response's price field, with "元" appended in every branch except the bill branch.
     */
    @BindView(R.id.tv_append)
    TextView tvAppend;
    @BindView(R.id.tv_type)
    TextView tvGoodsType;

    /**
     * Sender block: one line for province, city and town, then the detail address, contact name
     * and phone.
     */
    @BindView(R.id.tv_normal_address)
    TextView tvNormalAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Receiver block, filled in the same layout as the sender block.
     */
    @BindView(R.id.tv_normal_address_receive)
    TextView tvNormalAddressReceive;
    @BindView(R.id.tv_detail_address_receive)
    TextView tvDetailAddressReceive;
    @BindView(R.id.tv_name_receive)
    TextView tvNameReceive;
    @BindView(R.id.tv_phone_receive)
    TextView tvPhoneReceive;

    /**
     * Created only when a tag 2 response succeeds; it stays null for every other tag.
     */
    private ListViewAdapter adapter;

    /**
     * Starts this screen for a result with request code 1012. The caller receives result code 1
     * after a successful confirm or reject. tag1 must be one of "1" to "9" for the title, the
     * visible sections and the request to agree.
     */
    public static void actionStartForResult(Activity activity, String tag1, String order_id) {
        Intent intent = new Intent(activity, LogOrderDetailActivity.class);
        intent.putExtra("tag", tag1);
        intent.putExtra("order_id", order_id);
        activity.startActivityForResult(intent, 1012);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_log_order_detail;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        // Read here because initTitle needs the tag to pick the title; later init methods read it
        // again.
        tag = getIntent().getStringExtra("tag");

        // Tags 1, 2 and 5 share one title, tags 3 and 4 another, and tags 6 to 9 a third. An
        // unlisted tag sets no title, and a missing extra makes the switch on a null String throw
        // NullPointerException.
        switch (tag){
            case "1":
                insetance.setTitle("物流订单");
                break;
            case "2":
                insetance.setTitle("物流订单");
                break;
            case "3":
                insetance.setTitle("提单详情");
                break;
            case "4":
                insetance.setTitle("提单详情");
                break;
            case "5":
                insetance.setTitle("物流订单");
                break;
            case "6":
                insetance.setTitle("运单详情");
                break;
            case "7":
                insetance.setTitle("运单详情");
                break;
            case "8":
                insetance.setTitle("运单详情");
                break;
            case "9":
                insetance.setTitle("运单详情");
                break;
        }
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // Re-reads the extra so that this method does not depend on initTitle having stored it.
        tag = getIntent().getStringExtra("tag");
        // Only tag 2 shows the status, pay/offer and button areas. Tags 6 and 3 show the same
        // three rows. Tags 7 and 4 share one case that adds the check section. Tags 1 and 5 match
        // no case and change no visibility here.
        switch (tag){
            case "2":
                layoutStatus.setVisibility(View.VISIBLE);
                layoutPayOffer.setVisibility(View.VISIBLE);
                layoutButton.setVisibility(View.VISIBLE);
                break;
            case "6":
                layoutTransCompany.setVisibility(View.VISIBLE);
                layoutTransContract.setVisibility(View.VISIBLE);
                layoutMeters.setVisibility(View.VISIBLE);
                break;
            case "3":
                layoutTransCompany.setVisibility(View.VISIBLE);
                layoutTransContract.setVisibility(View.VISIBLE);
                layoutMeters.setVisibility(View.VISIBLE);
                break;
            case "7":
            case "4":
                layoutTransCompany.setVisibility(View.VISIBLE);
                layoutTransContract.setVisibility(View.VISIBLE);
                layoutCheck.setVisibility(View.VISIBLE);
                layoutMeters.setVisibility(View.VISIBLE);
                break;
            case "8":
                layoutTransCompany.setVisibility(View.VISIBLE);
                layoutTransContract.setVisibility(View.VISIBLE);
                layoutReceiptCheck.setVisibility(View.VISIBLE);
                layoutMeters.setVisibility(View.VISIBLE);
                break;
            case "9":
                layoutTransCompany.setVisibility(View.VISIBLE);
                layoutTransContract.setVisibility(View.VISIBLE);
                layoutArriveSure.setVisibility(View.VISIBLE);
                layoutMeters.setVisibility(View.VISIBLE);
                break;
        }

        // The cost row is added after the switch for the transport tags 6 to 9, since theirs is
        // the only handler that fills tvCost.
        if (tag.equals("6") || tag.equals("7") || tag.equals("8") || tag.equals("9")){
            layoutCost.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initDatas() {
        // Both extras are read at this point. orderId is kept in the field because the click
        // handlers need it later, while tag is passed straight on to showInfo.
        tag = getIntent().getStringExtra("tag");
        orderId = getIntent().getStringExtra("order_id");
        showInfo(tag, orderId);
    }


    /**
     * Picks one request by tag and fills the views from its callback once it returns: tags 2 and 5
     * use logOrderDetail, 3 and 4 billOrderInfo, 1 inOrderDetail, and 6 to 9 transOrderDetail. Any
     * other tag sends nothing. The tag parameter shadows the field, and the callbacks read the
     * parameter. Each request carries the stored user token and the order id.
     */
    public void showInfo(String tag, String order_id){

        // Tags 2 and 5 fetch the same detail; the callback separates them only for the offer
        // section.
        if (tag.equals("5") || tag.equals("2")){

            /**
             * 获取物流报价订单详情
             */
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().logOrderDetail())
                    .logOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                            order_id)
                    .enqueue(new Callback<ApiResponse<OrderDetailTable>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<OrderDetailTable>> call, Response<ApiResponse<OrderDetailTable>> response) {
                            // Retrofit leaves the body null for a non-2xx response, so that case
                            // is routed into onFailure with an HttpException and shows the same
                            // network toast.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // Code 1 is the only success value. Any other code toasts the server's
                            // msg and leaves the views and stored lists unchanged.
                            if (response.body().getCode() == 1) {
                                // Tag 5 skips this block and goes straight to the shared fields,
                                // so its offer list, prices and indicators are never filled.
                                if (tag.equals("2")){
                                    // offerLogs is assigned before the adapter is created and
                                    // attached, so the first layout pass already sees the history
                                    // rows.
                                    offerLogs = response.body().getData().getOffer_log();
                                    adapter = new ListViewAdapter(LogOrderDetailActivity.this);
                                    listOffer.setAdapter(adapter);

                                    String offer = response.body().getData().getOffer_price();
                                    String deal = response.body().getData().getDeal_price();
                                    // An offer of exactly "0.00" is shown as "--". The raw string
                                    // is still parsed below, so it must be numeric.
                                    if (offer.equals("0.00")){
                                        tvPay.setText("--");
                                    }else{
                                        tvPay.setText(offer);
                                    }
                                    // Both prices must parse as doubles or parseDouble throws
                                    // NumberFormatException. Example: offer "100.00" and deal
                                    // "120.00" give 100 < 120, so the rise indicator shows;
                                    // "120.00" against "100.00" shows the drop indicator; equal
                                    // values leave both hidden.
                                    double offerNum = Double.parseDouble(offer);
                                    double dealNum = Double.parseDouble(deal);

                                    if (offerNum < dealNum){
                                        layoutRise.setVisibility(View.VISIBLE);
                                    }else if (offerNum > dealNum){
                                        layoutDrop.setVisibility(View.VISIBLE);
                                    }

                                    tvOffer.setText(deal);
                                }

                                // The fields from here on are filled for both tag 2 and tag 5.
                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoods_jnum());
                                tvGoodsNum.setText(response.body().getData().getGoods_num());

                                String weight = response.body().getData().getAll_weight();
                                // Weight arrives here as a bare number, so the unit is appended.
                                // "0.00" becomes "--KG" and "12.50" becomes "12.50KG". The volume
                                // just below follows the same rule with "m³".
                                if (weight.equals("0.00")){
                                    tvQuality.setText("--KG");
                                }else{
                                    tvQuality.setText(weight + "KG");
                                }

                                String volume = response.body().getData().getAll_volume();
                                if (volume.equals("0.00")){
                                    tvVolume.setText("--m³");
                                }else{
                                    tvVolume.setText(volume + "m³");
                                }

                                String range = response.body().getData().getTrans_scope();
                                tvTransRange.setText(range);
                                // Transport style and type are joined with a semicolon, for
                                // example "A;B".
                                tvTransType.setText(response.body().getData().getTrans_style()
                                        + ";" +response.body().getData().getTrans_type());

                                tvStartTime.setText(response.body().getData().getStart_time());
                                tvEndTime.setText(response.body().getData().getEnd_time());
                                tvArriveTime.setText(response.body().getData().getArrival_time());

                                // Price gets "元" appended, and "0.00" is shown as "--元".
                                String append = response.body().getData().getPrice();
                                if (append.equals("0.00")){
                                    tvAppend.setText("--元");
                                }else{
                                    tvAppend.setText(append + "元");
                                }

                                // The address is read from the nested send object. Province, city
                                // and town are joined with single spaces on one line, and the
                                // detail address, name and phone each go to their own view.
                                String sendPro = response.body().getData().getAddress().getSend().getProvince();
                                String sendCity = response.body().getData().getAddress().getSend().getCity();
                                String sendDis = response.body().getData().getAddress().getSend().getTown();
                                String sendDetail = response.body().getData().getAddress().getSend().getInfo();
                                String sendName = response.body().getData().getAddress().getSend().getTel_name();
                                String sendPhone = response.body().getData().getAddress().getSend().getPhone();

                                tvNormalAddress.setText(sendPro + " " + sendCity + " " + sendDis);
                                tvDetailAddress.setText(sendDetail);
                                tvName.setText(sendName);
                                tvPhone.setText(sendPhone);

                                // The receiver address comes from the nested receive object and is
                                // laid out the same way as the sender's.
                                String rePro = response.body().getData().getAddress().getReceive().getProvince();
                                String reCity = response.body().getData().getAddress().getReceive().getCity();
                                String reDis = response.body().getData().getAddress().getReceive().getTown();
                                String reDetail = response.body().getData().getAddress().getReceive().getInfo();
                                String reName = response.body().getData().getAddress().getReceive().getTel_name();
                                String rePhone = response.body().getData().getAddress().getReceive().getPhone();

                                tvNormalAddressReceive.setText(rePro + " " + reCity + " " + reDis);
                                tvDetailAddressReceive.setText(reDetail);
                                tvNameReceive.setText(reName);
                                tvPhoneReceive.setText(rePhone);

                                String service = response.body().getData().getDelivery();
                                tvServiceWay.setText(service);

                                String trans = response.body().getData().getTransport();
                                tvTransWay.setText(trans);

                                String carDemand = response.body().getData().getCar_require();
                                tvCarDemand.setText(carDemand);

                                String pay = response.body().getData().getSettle_style();
                                tvPayWay.setText(pay);

                                String notice = response.body().getData().getRemarks();
                                tvTransNotice.setText(notice);

                                String file = response.body().getData().getFile_info();
                                tvFile.setText(file);

                                String tips = response.body().getData().getNote();
                                tvTips.setText(tips);

                                // Stored last, so a goods-list tap for tag 2 or 5 sees these goods
                                // only after every view above has been filled without an
                                // exception.
                                logGoods = response.body().getData().getGoods();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        // Fixed toast for both transport failures and null bodies; the views keep
                        // whatever they already showed.
                        @Override
                        public void onFailure(Call<ApiResponse<OrderDetailTable>> call, Throwable t) {
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });

        }else if (tag.equals("3") || tag.equals("4")){

            /**
             * 物流端引入提单详情
             */
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderInfo())
                    .billOrderInfo(PreferenceUtils.getInstance().getUserToken(),
                            order_id)
                    .enqueue(new Callback<ApiResponse<BillInfo>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<BillInfo>> call, Response<ApiResponse<BillInfo>> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // The bill data uses camelCase getters for several fields
                            // (getGoodsJnum, getAllWeight, getSettleSty) where the other responses
                            // use snake_case.
                            if (response.body().getCode() == 1) {

                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoodsJnum());
                                tvGoodsNum.setText(response.body().getData().getGoodsNum());

                                // Bill weight and volume already carry their units, so the zero
                                // checks compare against "0.00KG" and "0.00m³", and other values
                                // are shown unchanged. For example, "8.00KG" is displayed as
                                // "8.00KG".
                                String weight = response.body().getData().getAllWeight();
                                if (weight.equals("0.00KG")){
                                    tvQuality.setText("--KG");
                                }else{
                                    tvQuality.setText(weight);
                                }
                                String volume = response.body().getData().getAllVolume();
                                if (volume.equals("0.00m³")){
                                    tvVolume.setText("--m³");
                                }else{
                                    tvVolume.setText(volume);
                                }

                                // Status "9" switches the track mode to "3". Any other status
                                // leaves sta as it was.
                                String status = response.body().getData().getStatus();
                                if (status.equals("9")){
                                    sta = "3";
                                }

                                String range = response.body().getData().getTrans_scope();
                                tvTransRange.setText(range);
                                tvTransType.setText(response.body().getData().getTrans_style()
                                        + ";" +response.body().getData().getTrans_type());
                                // Only the bill and transport handlers fill the company and
                                // contract rows, which initViews shows for their tags.
                                tvTransCompany.setText(response.body().getData().getTlogistics_name());
                                tvTransContract.setText(response.body().getData().getContract());
                                tvStartTime.setText(response.body().getData().getStart_time());
                                tvEndTime.setText(response.body().getData().getEnd_time());
                                tvArriveTime.setText(response.body().getData().getArrival_time());
                                // The bill price is shown as received, with no zero check or unit.
                                tvAppend.setText(response.body().getData().getPrice());

                                // The bill data holds the address in flat s_ and r_ prefixed
                                // fields rather than a nested address object.
                                String sendPro = response.body().getData().getS_province();
                                String sendCity = response.body().getData().getS_city();
                                String sendDis = response.body().getData().getS_town();
                                String sendDetail = response.body().getData().getS_address();
                                String sendName = response.body().getData().getS_tel_name();
                                String sendPhone = response.body().getData().getS_phone();

                                tvNormalAddress.setText(sendPro + " " + sendCity + " " + sendDis);
                                tvDetailAddress.setText(sendDetail);
                                tvName.setText(sendName);
                                tvPhone.setText(sendPhone);

                                String rePro = response.body().getData().getR_province();
                                String reCity = response.body().getData().getR_city();
                                String reDis = response.body().getData().getR_town();
                                String reDetail = response.body().getData().getR_address();
                                String reName = response.body().getData().getR_tel_name();
                                String rePhone = response.body().getData().getR_phone();

                                tvNormalAddressReceive.setText(rePro + " " + reCity + " " + reDis);
                                tvDetailAddressReceive.setText(reDetail);
                                tvNameReceive.setText(reName);
                                tvPhoneReceive.setText(rePhone);

                                // Mileage that is null or exactly "0.00" is shown as "--";
                                // anything else is shown unchanged.
                                String mileage = response.body().getData().getDistance();
                                if (mileage != null && !mileage.equals("0.00")){
                                    tvMeters.setText(mileage);
                                }else{
                                    tvMeters.setText("--");
                                }

                                String service = response.body().getData().getDelivery();
                                tvServiceWay.setText(service);

                                String trans = response.body().getData().getTransport();
                                tvTransWay.setText(trans);

                                String carDemand = response.body().getData().getNeedCar();
                                tvCarDemand.setText(carDemand);

                                String pay = response.body().getData().getSettleSty();
                                tvPayWay.setText(pay);

                                String notice = response.body().getData().getRemarks();
                                tvTransNotice.setText(notice);

                                String file = response.body().getData().getFileInfo();
                                tvFile.setText(file);

                                String tips = response.body().getData().getNote();
                                tvTips.setText(tips);

                                // Kept with its unit suffixes; the goods-list tap strips them
                                // before parsing.
                                billGoods = response.body().getData().getGoods_list();

                                // An abnormal flag of "2" reveals the status row and stores the
                                // records that StatusActivity later shows; getAbnormal must not be
                                // null here.
                                if (response.body().getData().getAbnormal().equals("2")){
                                    rlStatus.setVisibility(View.VISIBLE);
                                    abnormalList = response.body().getData().getAbnormal_list();
                                }

                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<BillInfo>> call, Throwable t) {
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });

        }else if (tag.equals("1")){

            /**
             * 物流端引入托运单详情信息
             */
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().inOrderDetail())
                    .inOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                            order_id)
                    .enqueue(new Callback<ApiResponse<OrderDetailIn>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<OrderDetailIn>> call, Response<ApiResponse<OrderDetailIn>> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            // The tag 1 branch fills the same shared fields as the tag 2 and 5
                            // branch, from the same snake_case getters, without the offer section,
                            // mileage or company rows.
                            if (response.body().getCode() == 1) {
                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoods_jnum());
                                tvGoodsNum.setText(response.body().getData().getGoods_num());

                                // Same weight and volume rule as the tag 2 branch: a bare number
                                // gets its unit appended, and "0.00" becomes a placeholder.
                                String weight = response.body().getData().getAll_weight();
                                if (weight.equals("0.00")){
                                    tvQuality.setText("--KG");
                                }else{
                                    tvQuality.setText(weight + "KG");
                                }

                                String volume = response.body().getData().getAll_volume();
                                if (volume.equals("0.00")){
                                    tvVolume.setText("--m³");
                                }else{
                                    tvVolume.setText(volume + "m³");
                                }

                                String range = response.body().getData().getTrans_scope();
                                tvTransRange.setText(range);
                                tvTransType.setText(response.body().getData().getTrans_style()
                                        + ";" +response.body().getData().getTrans_type());

                                tvStartTime.setText(response.body().getData().getStart_time());
                                tvEndTime.setText(response.body().getData().getEnd_time());
                                tvArriveTime.setText(response.body().getData().getArrival_time());

                                String append = response.body().getData().getPrice();
                                if (append.equals("0.00")){
                                    tvAppend.setText("--元");
                                }else{
                                    tvAppend.setText(append + "元");
                                }

                                String sendPro = response.body().getData().getAddress().getSend().getProvince();
                                String sendCity = response.body().getData().getAddress().getSend().getCity();
                                String sendDis = response.body().getData().getAddress().getSend().getTown();
                                String sendDetail = response.body().getData().getAddress().getSend().getInfo();
                                String sendName = response.body().getData().getAddress().getSend().getTel_name();
                                String sendPhone = response.body().getData().getAddress().getSend().getPhone();

                                tvNormalAddress.setText(sendPro + " " + sendCity + " " + sendDis);
                                tvDetailAddress.setText(sendDetail);
                                tvName.setText(sendName);
                                tvPhone.setText(sendPhone);

                                String rePro = response.body().getData().getAddress().getReceive().getProvince();
                                String reCity = response.body().getData().getAddress().getReceive().getCity();
                                String reDis = response.body().getData().getAddress().getReceive().getTown();
                                String reDetail = response.body().getData().getAddress().getReceive().getInfo();
                                String reName = response.body().getData().getAddress().getReceive().getTel_name();
                                String rePhone = response.body().getData().getAddress().getReceive().getPhone();

                                tvNormalAddressReceive.setText(rePro + " " + reCity + " " + reDis);
                                tvDetailAddressReceive.setText(reDetail);
                                tvNameReceive.setText(reName);
                                tvPhoneReceive.setText(rePhone);

                                String service = response.body().getData().getDelivery();
                                tvServiceWay.setText(service);

                                String trans = response.body().getData().getTransport();
                                tvTransWay.setText(trans);

                                String carDemand = response.body().getData().getCar_require();
                                tvCarDemand.setText(carDemand);

                                String pay = response.body().getData().getSettle_style();
                                tvPayWay.setText(pay);

                                String notice = response.body().getData().getRemarks();
                                tvTransNotice.setText(notice);

                                String file = response.body().getData().getFile_info();
                                tvFile.setText(file);

                                String tips = response.body().getData().getNote();
                                tvTips.setText(tips);

                                // Stored for the goods-list tap, which reads it only when tag is
                                // "1".
                                inGoods = response.body().getData().getGoods();

                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<OrderDetailIn>> call, Throwable t) {
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });

        }else if (tag.equals("6") || tag.equals("7") || tag.equals("8") || tag.equals("9")){

            /**
             * 物流端获取运输单详情信息
             */
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderDetail())
                    .transOrderDetail(PreferenceUtils.getInstance().getUserToken(),
                            order_id)
                    .enqueue(new Callback<ApiResponse<TransInfo>>() {

                        @Override
                        public void onResponse(Call<ApiResponse<TransInfo>> call, Response<ApiResponse<TransInfo>> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                // An is_turn of "2" hides the receipt row; other values leave it
                                // as the layout defines it.
                                String isTurn = response.body().getData().getIs_turn();
                                if (isTurn.equals("2")){
                                    layoutReceipt.setVisibility(View.GONE);
                                }

                                // Status "15" reveals the receipt link and sets the track mode to
                                // "3".
                                String status = response.body().getData().getStatus();
                                if (status.equals("15")){
                                    tvReceiptInfo.setVisibility(View.VISIBLE);
                                    sta = "3";
                                }

                                tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                                tvPiece.setText(response.body().getData().getGoodsJnum());
                                tvGoodsNum.setText(response.body().getData().getGoodsNum());

                                String weight = response.body().getData().getAllWeight();
                                if (weight.equals("0.00")){
                                    tvQuality.setText("--KG");
                                }else{
                                    tvQuality.setText(weight + "KG");
                                }

                                String volume = response.body().getData().getAllVolume();
                                if (volume.equals("0.00")){
                                    tvVolume.setText("--m³");
                                }else{
                                    tvVolume.setText(volume + "m³");
                                }

                                String range = response.body().getData().getTrans_scope();
                                tvTransRange.setText(range);
                                tvTransType.setText(response.body().getData().getTrans_style()
                                        + ";" +response.body().getData().getTrans_type());
                                tvTransCompany.setText(response.body().getData().getTl_name());
                                // A co_id of "0" puts the offer price in the contract row, with
                                // "--" for "0.00"; any other co_id shows co_name. Example: co_id
                                // "0" with offer "350.00" shows "350.00", while co_id "12" shows
                                // that record's co_name.
                                String coId = response.body().getData().getCo_id();
                                if ("0".equals(coId)){
                                    String offer = response.body().getData().getOffer_price();
                                    if ("0.00".equals(offer)){
                                        tvTransContract.setText("--");
                                    }else{
                                        tvTransContract.setText(response.body().getData().getOffer_price() );
                                    }
                                }else {
                                    tvTransContract.setText(response.body().getData().getCo_name());
                                }

                                // The transport data uses camelCase time getters, unlike the
                                // snake_case ones in the other branches.
                                tvStartTime.setText(response.body().getData().getStartTime());
                                tvEndTime.setText(response.body().getData().getEndTime());
                                tvArriveTime.setText(response.body().getData().getArrivalTime());

                                String append = response.body().getData().getPrice();
                                if (append.equals("0.00")){
                                    tvAppend.setText("--元");
                                }else{
                                    tvAppend.setText(append + "元");
                                }

                                String sendPro = response.body().getData().getAddress().getSend().getProvince();
                                String sendCity = response.body().getData().getAddress().getSend().getCity();
                                String sendDis = response.body().getData().getAddress().getSend().getTown();
                                String sendDetail = response.body().getData().getAddress().getSend().getInfo();
                                String sendName = response.body().getData().getAddress().getSend().getTel_name();
                                String sendPhone = response.body().getData().getAddress().getSend().getPhone();

                                tvNormalAddress.setText(sendPro + " " + sendCity + " " + sendDis);
                                tvDetailAddress.setText(sendDetail);
                                tvName.setText(sendName);
                                tvPhone.setText(sendPhone);

                                String rePro = response.body().getData().getAddress().getReceive().getProvince();
                                String reCity = response.body().getData().getAddress().getReceive().getCity();
                                String reDis = response.body().getData().getAddress().getReceive().getTown();
                                String reDetail = response.body().getData().getAddress().getReceive().getInfo();
                                String reName = response.body().getData().getAddress().getReceive().getTel_name();
                                String rePhone = response.body().getData().getAddress().getReceive().getPhone();

                                tvNormalAddressReceive.setText(rePro + " " + reCity + " " + reDis);
                                tvDetailAddressReceive.setText(reDetail);
                                tvNameReceive.setText(reName);
                                tvPhoneReceive.setText(rePhone);

                                String mileage = response.body().getData().getDistance();
                                if (mileage != null && !mileage.equals("0.00")){
                                    tvMeters.setText(mileage);
                                }else{
                                    tvMeters.setText("--");
                                }

                                // The cost is shown with "元"; a null or "0.00" value becomes
                                // "--元".
                                String cost = response.body().getData().getTotal_sum_cost_tax();
                                if (cost != null && !cost.equals("0.00")){
                                    tvCost.setText(cost + "元");
                                }else{
                                    tvCost.setText("--元");
                                }

                                String service = response.body().getData().getDelivery();
                                tvServiceWay.setText(service);

                                String trans = response.body().getData().getTransport();
                                tvTransWay.setText(trans);

                                String carDemand = response.body().getData().getNeedCar();
                                tvCarDemand.setText(carDemand);

                                String pay = response.body().getData().getSettleSty();
                                tvPayWay.setText(pay);

                                String notice = response.body().getData().getRemarks();
                                tvTransNotice.setText(notice);

                                String file = response.body().getData().getFileInfo();
                                tvFile.setText(file);

                                String tips = response.body().getData().getNote();
                                tvTips.setText(tips);

                                // Stored for the goods-list tap for tags 6 to 9.
                                transGoods = response.body().getData().getGoods();

                                // Same abnormal handling as the bill branch: "2" shows the status
                                // row and replaces abnormalList.
                                if (response.body().getData().getAbnormal().equals("2")){
                                    rlStatus.setVisibility(View.VISIBLE);
                                    abnormalList = response.body().getData().getAbnormal_list();
                                }

                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<TransInfo>> call, Throwable t) {
                            ToastUtil.showToast("网络异常：获取订单信息失败");
                        }
                    });
        }
    }

    /**
     * One handler for nine view ids. It relies on the tag and orderId fields, and on the goods,
     * abnormal and sta state left by showInfo's callbacks.
     */
    @OnClick({R.id.rl_check, R.id.layout_sure, R.id.tv_goods_list, R.id.layout_reject,
            R.id.layout_check_trans_line, R.id.rl_status, R.id.tv_receipt_info,
            R.id.rl_receipt, R.id.rl_arrive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_receipt_info:
                // Opens the receipt screen in mode "2" for this order, the same call as the
                // rl_receipt row.
                ReceiptActivity.actionStart(this, orderId, "2");
                break;
            case R.id.tv_goods_list:
                // Cleared first so that repeated taps do not stack duplicate entries.
                goodsList.clear();
                // Each branch copies the list stored by the matching showInfo branch. The tag 2/5,
                // 1 and 6–9 lists map field by field, with pack_type going into pk_name and pnum
                // into jnum.
                if (tag.equals("5") || tag.equals("2")){
                    for (int i = 0; i < logGoods.size(); i++){
                        GoodsList2 goods2 = new GoodsList2();
                        goods2.setName(logGoods.get(i).getName());
                        goods2.setPro_num(logGoods.get(i).getPro_num());
                        goods2.setY_num(logGoods.get(i).getY_num());
                        goods2.setGood_type(logGoods.get(i).getGood_type());
                        goods2.setPk_name(logGoods.get(i).getPack_type());
                        goods2.setAccept_num(logGoods.get(i).getAccept_num());
                        goods2.setWeight(logGoods.get(i).getWeight());
                        goods2.setVolume(logGoods.get(i).getVolume());
                        goods2.setJnum(logGoods.get(i).getPnum());
                        goods2.setNum(logGoods.get(i).getNum());
                        goods2.setTrans_type(logGoods.get(i).getTrans_type());
                        goodsList.add(goods2);
                    }
                }else if (tag.equals("3") || tag.equals("4")){
                    // Bill goods need their weight and volume strings normalised into plain
                    // numbers before they are copied.
                    for (int i = 0; i < billGoods.size(); i++){

                        billGoods.get(i).getJnum();
                        String strWeight =  billGoods.get(i).getWeight();
                        String strVolume =  billGoods.get(i).getVolume();

                        // Strip the unit suffixes before parsing
                        if (strWeight.endsWith("KG")) {
                            // Example: "12.50KG" loses its last two characters to become "12.50",
                            // parses to 12.5, and is stored below as the text "12.5".
                            strWeight = strWeight.substring(0, strWeight.length() - 2);
                        }
                        if (strVolume.endsWith("m³")) {
                            // "m³" is two Java chars, 'm' and the superscript three, so removing
                            // two characters turns "3.20m³" into "3.20".
                            strVolume = strVolume.substring(0, strVolume.length() - 2);
                        }

                        // A placeholder such as "--" (what remains of "--KG") becomes "0.00", so
                        // it parses to 0.0 and is stored as "0.0".
                        if (strWeight.startsWith("--")){
                            strWeight = "0.00";
                        }
                        if (strVolume.startsWith("--")){
                            strVolume = "0.00";
                        }
                        // Any other non-numeric text still makes parseDouble throw
                        // NumberFormatException.
                        double dWeight = Double.parseDouble(strWeight);
                        double dVolume = Double.parseDouble(strVolume);

                        GoodsList2 goods2 = new GoodsList2();
                        goods2.setName(billGoods.get(i).getName());
                        goods2.setPro_num(billGoods.get(i).getPro_num());
                        // y_num is filled from getPro_num here, while the other branches read
                        // getY_num.
                        goods2.setY_num(billGoods.get(i).getPro_num());
                        goods2.setGood_type(billGoods.get(i).getGood_type());
                        // Bill goods expose pk_name and jnum directly, so no renaming is needed as
                        // in the other branches.
                        goods2.setPk_name(billGoods.get(i).getPk_name());
                        goods2.setAccept_num(billGoods.get(i).getAccept_num());
                        goods2.setWeight(dWeight + "");
                        goods2.setVolume(dVolume + "");
                        goods2.setJnum(billGoods.get(i).getJnum());
                        goods2.setNum(billGoods.get(i).getNum());
                        goods2.setTrans_type(billGoods.get(i).getTrans_type());
                        goodsList.add(goods2);
                    }
                }else if (tag.equals("1")){
                    for (int i = 0; i < inGoods.size(); i++){
                        GoodsList2 goods2 = new GoodsList2();
                        goods2.setName(inGoods.get(i).getName());
                        goods2.setPro_num(inGoods.get(i).getPro_num());
                        goods2.setY_num(inGoods.get(i).getY_num());
                        goods2.setGood_type(inGoods.get(i).getGood_type());
                        goods2.setPk_name(inGoods.get(i).getPack_type());
                        goods2.setAccept_num(inGoods.get(i).getAccept_num());
                        goods2.setWeight(inGoods.get(i).getWeight());
                        goods2.setVolume(inGoods.get(i).getVolume());
                        goods2.setJnum(inGoods.get(i).getPnum());
                        goods2.setNum(inGoods.get(i).getNum());
                        goods2.setTrans_type(inGoods.get(i).getTrans_type());
                        goodsList.add(goods2);
                    }
                }else if (tag.equals("6") || tag.equals("7") || tag.equals("8") || tag.equals("9")){
                    for (int i = 0; i < transGoods.size(); i++){
                        GoodsList2 goods2 = new GoodsList2();
                        goods2.setName(transGoods.get(i).getName());
                        goods2.setPro_num(transGoods.get(i).getPro_num());
                        goods2.setY_num(transGoods.get(i).getY_num());
                        goods2.setGood_type(transGoods.get(i).getGood_type());
                        goods2.setPk_name(transGoods.get(i).getPack_type());
                        goods2.setAccept_num(transGoods.get(i).getAccept_num());
                        goods2.setWeight(transGoods.get(i).getWeight());
                        goods2.setVolume(transGoods.get(i).getVolume());
                        goods2.setJnum(transGoods.get(i).getPnum());
                        goods2.setNum(transGoods.get(i).getNum());
                        goods2.setTrans_type(transGoods.get(i).getTrans_type());
                        goodsList.add(goods2);
                    }
                }
                // The list is passed even when it is empty, for example when the response has not
                // arrived or the tag matched no branch.
                GoodsListActivity.actionStart(this, goodsList);
                break;
            // Both the check row and the trans-line view open the same tracking screen.
            case R.id.rl_check:
            case R.id.layout_check_trans_line:

                // Tags 6 to 9 map to track type "2" and tags 3 and 4 to "1"; tags 1, 2 and 5 leave
                // it empty.
                String trackType = "";
                tag = getIntent().getStringExtra("tag");
                switch (tag) {
                    case "6":
                        trackType = "2";
                        break;
                    case "7":
                        trackType = "2";
                        break;
                    case "8":
                        trackType = "2";
                        break;
                    case "9":
                        trackType = "2";
                        break;
                    case "3":
                        trackType = "1";
                        break;
                    case "4":
                        trackType = "1";
                        break;
                }

                // Mode "3" is sent only after a bill status of "9" or a transport status of "15";
                // otherwise the mode is "1".
                if (sta.equals("3")){
                    OperationTrackActivity.actionStart(this,
                            trackType,
                            orderId,
                            "3");
                }else{
                    OperationTrackActivity.actionStart(this,
                            trackType,
                            orderId,
                            "1");
                }
                break;

            // Confirms the order. On success the screen returns result code 1 to the caller that
            // used request code 1012, then closes.
            case R.id.layout_sure:
                /**
                 * 确认物流报价订单表详情
                 */
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().confirmSlTable())
                        .confirmSlTable(PreferenceUtils.getInstance().getUserToken(), orderId)
                        .enqueue(new Callback<ApiResponse>() {

                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("物流订单已确认");
                                    // setResult must run before finish so the caller's
                                    // onActivityResult receives 1.
                                    setResult(1);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：订单确认失败");
                            }
                        });
                break;
            // The reject dialog is given the reject URL, the order id and the label "log" and
            // sends the request itself. Its sure callback returns result 1 and closes this screen,
            // just as a confirm does.
            case R.id.layout_reject:
                RejectDialog dialog = new RejectDialog(this, R.style.MyDialog,
                        BaseUrl.getInstance().rejectSlTable(),
                        orderId, "log");
                dialog.show();

                dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        setResult(1);
                        finish();
                    }
                });
                break;
            case R.id.rl_status:
                // Passes whatever abnormalList holds, which is empty unless a bill or transport
                // response had abnormal "2".
                StatusActivity.actionStart(this, abnormalList);
                break;

            case R.id.rl_receipt:
                ReceiptActivity.actionStart(this, orderId, "2");
                break;

            // Confirms arrival for this order. On success the screen closes without setResult, so
            // the caller receives Android's default RESULT_CANCELED instead of 1.
            case R.id.rl_arrive:
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().transArriveCommit())
                        .transArriveCommit(PreferenceUtils.getInstance().getUserToken(), orderId)
                        .enqueue(new Callback<ApiResponse>() {

                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已确认");
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：确认失败");
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the tag 2 offer history. It has no list of its own and reads the enclosing
     * activity's offerLogs on every call.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context mContext;

        public ListViewAdapter(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // The row count comes from the outer field at call time.
            return offerLogs.size();
        }

        @Override
        public Object getItem(int position) {
            return offerLogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since the rows have no stable key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles row views: a new row is inflated once and its two text views are cached in
            // a holder stored as the view's tag, so later binds skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_offer_log, parent, false);
                holder.tvTime = convertView.findViewById(R.id.tv_time);
                holder.tvPrice = convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each row shows one history entry's creation time and price as received.
            holder.tvTime.setText(offerLogs.get(position).getCreate_time());
            holder.tvPrice.setText(offerLogs.get(position).getPrice());
            return convertView;
        }

        /**
         * Holder that caches one row's time and price views.
         */
        class ViewHolder {
            TextView tvTime;
            TextView tvPrice;
        }
    }
}

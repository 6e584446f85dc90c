/*
 * Shows the details of one order. actionStart passes a tag, order id and type as intent extras,
 * and initDatas reads them back and calls showInfo. showInfo requests the detail with the user
 * token and fills about thirty text views, turning "0.00" amounts into "--" placeholders. The
 * response also sets two pieces of shared state: the goods list and a status flag. onViewClicked
 * later reads them to open either the goods list or the track replay. A click made before the
 * response arrives sees an empty goods list and the default track mode.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GoodsList2;
import com.evnoto.dsgoods.entity.TransInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 单据详情
 */
public class AboutOrderDetailActivity extends  BaseActivity{

    @BindView(R.id.tv_goods_list)
    TextView tvGoodsList;
    @BindView(R.id.tv_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_num)
    TextView tvPiece;
    @BindView(R.id.tv_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_trans_range)
    TextView tvTransRange;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R.id.tv_trans_company)
    TextView tvTransCompany;
    @BindView(R.id.tv_trans_contract)
    TextView tvTransContract;
    @BindView(R.id.tv_catch_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_catch_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.tv_append)
    TextView tvAppend;
    @BindView(R.id.tv_normal_address)
    TextView tvNormalAddress;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_normal_address_receive)
    TextView tvNormalAddressReceive;
    @BindView(R.id.tv_detail_address_receive)
    TextView tvDetailAddressReceive;
    @BindView(R.id.tv_name_receive)
    TextView tvNameReceive;
    @BindView(R.id.tv_phone_receive)
    TextView tvPhoneReceive;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_service_way)
    TextView tvServiceWay;
    @BindView(R.id.tv_trans_way)
    TextView tvTransWay;
    @BindView(R.id.tv_trans)
    TextView tvTrans;
    @BindView(R.id.tv_car_demand)
    TextView tvCarDemand;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    private String tag = "";
    private String orderId = "";
    /**
     * Stays "" until a response with status "15" sets it to "3"; onViewClicked picks the track
     * mode from it.
     */
    private String sta="";//用来判断轨迹回放的类型
    /**
     * Sent to the server as the third request parameter.
     */
    private String type = "";
    /**
     * Replaced wholesale by the response's goods; until then it is empty, so the goods list opens
     * with no rows.
     */
    private List<TransInfo.Goods> transGoods = new ArrayList<>();

    /**
     * 打开单据详情
     * @param activity
     * @param tag
     * @param orderId
     * @param type
     */
    public static void actionStart(Activity activity, String tag, String orderId, String type) {
        // The extra keys "tag", "order_id" and "type" must match the keys read in initDatas.
        Intent intent = new Intent(activity, AboutOrderDetailActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("order_id", orderId);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        // The title manager is a shared instance, so it is pointed at this activity before the
        // title and back button are set.
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("单据详情");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

        // getStringExtra returns null for a missing key, which replaces the "" defaults with null.
        this.tag = getIntent().getStringExtra("tag");
        this.orderId = getIntent().getStringExtra("order_id");
        this.type = getIntent().getStringExtra("type");
        showInfo(tag, orderId);
    }

    /**
     * Reused across clicks and cleared before each rebuild in onViewClicked.
     */
    private List<GoodsList2> goodsList = new ArrayList<>();

    public void showInfo(String tag, String orderId) {
        // The request carries the stored user token, the order id and the type; Retrofit on
        // Android runs these callbacks on the main thread, so views can be set directly.
        HttpUtil.createWithoutUrl(TAG).aboutOrderDetail(PreferenceUtils.getInstance().getUserToken(), orderId,type)
                .enqueue(new Callback<ApiResponse<TransInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransInfo>> call, Response<ApiResponse<TransInfo>> response) {
                        // Retrofit leaves the body null for non-2xx HTTP responses, among other
                        // cases; nothing is shown then.
                        if (response.body() == null) {
                            ToastUtil.showToast("获取订单信息失败");
                            return;
                        }
                        // Code 1 counts as success; any other code shows the server's message
                        // instead.
                        if (response.body().getCode() == 1) {
                            // Only status "15" changes the label to track replay and sets sta to
                            // "3"; for other statuses the label keeps its layout text.
                            if(response.body().getData().getStatus().equals("15")){
                                tvTrans.setText("轨迹回放");
                                sta="3";
                            }

                            tvGoodsType.setText(response.body().getData().getGoods_trans_type());
                            tvPiece.setText(response.body().getData().getGoodsJnum());
                            tvGoodsNum.setText(response.body().getData().getGoodsNum());
                            // The comparison is on the exact string: "0.00" shows "--KG" and
                            // "12.50" shows "12.50KG", while "0" would show "0KG".
                            String Tq=response.body().getData().getAllWeight();
                            if(Tq.equals("0.00")){
                                tvQuality.setText("--KG");
                            }else {
                                tvQuality.setText(response.body().getData().getAllWeight()+"KG");
                            }
                            String Tv=response.body().getData().getAllVolume();
                            if(Tv.equals("0.00")){
                                tvVolume.setText("--m³");
                            }else {
                                tvVolume.setText((response.body().getData().getAllVolume())+"m³");
                            }
                            String scop=response.body().getData().getTrans_scope();
                            tvTransRange.setText(scop);
                            // Style and type are joined with a semicolon, for example "A" and "B"
                            // give "A;B".
                            tvTransType.setText(response.body().getData().getTrans_style()+";"+response.body().getData().getTrans_type());
                            tvTransCompany.setText(response.body().getData().getTl_name());
                            // A co_id of "0" shows the offer price, or "--" when it is "0.00"; any
                            // other co_id shows co_name.
                            if("0".equals(response.body().getData().getCo_id())){
                                if("0.00".equals(response.body().getData().getOffer_price())){
                                    tvTransContract.setText("--");
                                }else {
                                    tvTransContract.setText(response.body().getData().getOffer_price());
                                }
                            }else {
                                tvTransContract.setText(response.body().getData().getCo_name());
                            }

                            tvStartTime.setText(response.body().getData().getStartTime());
                            tvEndTime.setText(response.body().getData().getEndTime());
                            tvArriveTime.setText(response.body().getData().getArrivalTime());
                            // The price follows the same "0.00" placeholder rule, in yuan.
                            String mon=response.body().getData().getPrice();
                            if(mon.equals("0.00")){
                                tvAppend.setText("--元");
                            }else {
                                tvAppend.setText(response.body().getData().getPrice()+"元");
                            }
                            String province = response.body().getData().getAddress().getSend().getProvince();
                            String city = response.body().getData().getAddress().getSend().getCity();
                            String town = response.body().getData().getAddress().getSend().getTown();
                            String info = response.body().getData().getAddress().getSend().getInfo();
                            String name = response.body().getData().getAddress().getSend().getTel_name();
                            String phone = response.body().getData().getAddress().getSend().getPhone();
                            // Province, city and town are joined with single spaces on one line,
                            // and the street detail goes on its own line.
                            tvNormalAddress.setText(province + " " + city + " " + town);
                            tvDetailAddress.setText(info);
                            tvName.setText(name);
                            tvPhone.setText(phone);

                            String provinceReceive = response.body().getData().getAddress().getReceive().getProvince();
                            String cityReceive = response.body().getData().getAddress().getReceive().getCity();
                            String townReceive = response.body().getData().getAddress().getReceive().getTown();
                            String infoReceive = response.body().getData().getAddress().getReceive().getInfo();
                            String nameReceive = response.body().getData().getAddress().getReceive().getTel_name();
                            String phoneReceive = response.body().getData().getAddress().getReceive().getPhone();
                            tvNormalAddressReceive.setText(provinceReceive + " " + cityReceive + " " + townReceive);
                            tvDetailAddressReceive.setText(infoReceive);
                            tvNameReceive.setText(nameReceive);
                            tvPhoneReceive.setText(phoneReceive);

                            String total_sum_cost_tax=response.body().getData().getTotal_sum_cost_tax();
                            // This is the one amount that is null-checked; both null and "0.00"
                            // show "--元".
                            if(total_sum_cost_tax!=null&&!total_sum_cost_tax.equals("0.00")){
                                tvCost.setText(response.body().getData().getTotal_sum_cost_tax()+"元");
                            }
                            else
                                tvCost.setText("--元");



                            String delivery=response.body().getData().getDelivery();
                            tvServiceWay.setText(delivery);
                            String transport=response.body().getData().getTransport();
                            tvTransWay.setText(transport);

                            String needCar=response.body().getData().getNeedCar();
                            tvCarDemand.setText(needCar);

                            String settleSty=response.body().getData().getSettleSty();
                            tvPayWay.setText(settleSty);

                            // Kept for the goods list button, which converts these items on each
                            // click.
                            transGoods=response.body().getData().getGoods();

                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransInfo>> call, Throwable t) {
                        // On a network failure the error is logged and a toast is shown, and the
                        // views keep whatever they held.
                        Log.e("单据详情", t.toString());
                        ToastUtil.showToast("网络异常：获取订单信息失败");

                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_order_detail;
    }


    /**
     * Both ids share this handler, and it branches on the clicked view's id.
     */
    @OnClick({R.id.tv_goods_list,R.id.layout_check_trans_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_list:
                // Clearing first keeps repeat clicks from appending the same goods again.
                goodsList.clear();
                for(int i=0;i<transGoods.size();i++)
                {
                    GoodsList2 list2=new GoodsList2();
                    list2.setName(transGoods.get(i).getName());
                    list2.setPro_num(transGoods.get(i).getPro_num());
                    list2.setY_num(transGoods.get(i).getY_num());
                    list2.setGood_type(transGoods.get(i).getGood_type());
                    // Source and target names differ: the pack type goes to pk_name, and pnum goes
                    // to jnum below.
                    list2.setPk_name(transGoods.get(i).getPack_type());
                    list2.setAccept_num(transGoods.get(i).getAccept_num());
                    list2.setWeight(transGoods.get(i).getWeight());
                    list2.setVolume(transGoods.get(i).getVolume());
                    list2.setJnum(transGoods.get(i).getPnum());
                    list2.setNum(transGoods.get(i).getNum());
                    list2.setTrans_type(transGoods.get(i).getTrans_type());
                    goodsList.add(list2);
                }
                GoodsListActivity.actionStart(this, goodsList);
                break;
            case R.id.layout_check_trans_line:
                // Opens track mode "3" after a status "15" response and mode "1" otherwise; the
                // second argument is always "2".
                if(sta.equals("3")){
                    OperationTrackActivity.actionStart(this,"2",orderId,"3");
                }else
                    OperationTrackActivity.actionStart(this,"2",orderId,"1");
                break;
        }
    }

}

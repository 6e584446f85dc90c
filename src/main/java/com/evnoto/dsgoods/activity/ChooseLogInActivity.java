/*
 * Shows an order's summary and a server-supplied list of logistics providers, lets the user mark
 * one row, and sends that choice to the server. Callers start it through actionStartForResult,
 * which packs the order fields as string extras. initViews reads those extras into the header
 * views and attaches the adapter, then initDatas fetches the list. The adapter's tap handler
 * writes the fields position and tId, and the confirm click reads them. Each successful list fetch
 * resets both fields, and a confirmed choice ends the activity with result code 1.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.TipsDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogListBean;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择物流商
 */

public class ChooseLogInActivity extends BaseActivity {
    @BindView(R.id.tv_send_place)
    TextView tvSendPlace;
    @BindView(R.id.tv_receive_place)
    TextView tvReceivePlace;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_offer_price)
    TextView tvOfferPrice;
    @BindView(R.id.tv_goods_type)
    TextView tvGoodsType;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight;
    @BindView(R.id.tv_goods_volume)
    TextView tvGoodsVolume;
    @BindView(R.id.tv_avg_price)
    TextView tvAvgPrice;
    @BindView(R.id.layout_more_info)
    LinearLayout layoutMoreInfo;
    @BindView(R.id.layout_tips)
    RelativeLayout layoutTips;
    @BindView(R.id.layout_change)
    RelativeLayout layoutChange;
    @BindView(R.id.layout_sure)
    RelativeLayout layoutSure;
    @BindView(R.id.list_log)
    ListView logList;

    private ListViewAdapter adapter;
    /**
     * Index of the currently marked row, where 99 means none. The tap handler clears the previous
     * row only when this is below 50, so the starting value is never used as a list index.
     */
    private int position = 99;
    /**
     * Read from the launching intent in initViews and sent with both the list request and the
     * confirm request.
     */
    private String orderId = "";
    /**
     * t_id of the marked provider. While it is the empty string, the confirm click only shows a
     * prompt and sends nothing.
     */
    private String tId = "";
    /**
     * Set to a fresh empty list at the start of each list response, then to the server's tl_list
     * on success. The adapter is then given this same list object.
     */
    private List<LogListBean.ListBean> logListBeans;

    private List<LogListBean> listLog = new ArrayList<>();

    /**
     * Each argument is stored as a string extra under the key initViews reads back. The caller's
     * result handler sees request code 1009. price, weight and volume must not be null, because
     * initViews calls equals("0.00") on them.
     */
    public static void actionStartForResult(Activity act, String orderId, String sendPlace, String receivePlace,
                                            String orderNo, String orderType, String price, String goodsType,
                                            String weight, String volume) {
        Intent intent = new Intent(act, ChooseLogInActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("send_place", sendPlace);
        intent.putExtra("receive_place", receivePlace);
        intent.putExtra("order_no", orderNo);
        intent.putExtra("order_type", orderType);
        intent.putExtra("offer_price", price);
        intent.putExtra("goods_type", goodsType);
        intent.putExtra("weight", weight);
        intent.putExtra("volume", volume);
        act.startActivityForResult(intent, 1009);
    }

    @Override
    protected void initTitle() {
        // The title helper is pointed at this activity before the title text and back button are
        // set on it.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(ChooseLogInActivity.this);
        insetance.setTitle("选择物流商");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("order_id");
        String sendPlace = getIntent().getStringExtra("send_place");
        String receivePlace = getIntent().getStringExtra("receive_place");
        String orderNo = getIntent().getStringExtra("order_no");
        String orderType = getIntent().getStringExtra("order_type");
        String price = getIntent().getStringExtra("offer_price");
        String goodsType = getIntent().getStringExtra("goods_type");
        String weight = getIntent().getStringExtra("weight");
        String volume = getIntent().getStringExtra("volume");
        tvSendPlace.setText(sendPlace);
        tvReceivePlace.setText(receivePlace);
        tvOrderNo.setText(orderNo);
        tvOrderType.setText(orderType);
        // The string "0.00" counts as no value and shows as "--" plus the unit. For example,
        // "12.50" shows as "12.50元" and "0.00" as "--元". Weight and volume below follow the same
        // rule with "KG" and "m³".
        if (price.equals("0.00")) {
            tvOfferPrice.setText("--元");
        } else {
            tvOfferPrice.setText(price + "元");
        }
        tvGoodsType.setText(goodsType);
        if (weight.equals("0.00")) {
            tvGoodsWeight.setText("--KG");
        } else {
            tvGoodsWeight.setText(weight + "KG");
        }
        if (volume.equals("0.00")) {
            tvGoodsVolume.setText("--m³");
        } else {
            tvGoodsVolume.setText(volume + "m³");
        }
        // The adapter starts with an empty list, so the ListView shows no rows until getData
        // succeeds.
        adapter = new ListViewAdapter(ChooseLogInActivity.this);
        logList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * Requests the provider list for orderId using the stored user token. Both the initial load
     * and the change-batch click call it.
     */
    public void getData() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogInList())
                .getLogInList(PreferenceUtils.getInstance().getUserToken(), orderId)
                .enqueue(new Callback<ApiResponse<LogListBean>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogListBean>> call,
                                           Response<ApiResponse<LogListBean>> response) {
                        // Only this field is emptied here; the adapter keeps its old list. A null
                        // body or a non-success code therefore leaves the rows on screen as they
                        // were.
                        logListBeans = new ArrayList<>();
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取物流商列表失败");
                            return;
                        }
                        // Code 1 is the only success case; any other code shows the server's
                        // message. On success the selection is reset before the new rows are
                        // bound, so an index or t_id from the old batch cannot carry over.
                        if (response.body().getCode() == 1) {
                            position = 99;
                            tId = "";
                            String avgPrice = response.body().getData().getAvg_price();
                            // An average of "0.00" shows as "--" with no unit; any other value is
                            // shown as received.
                            if (avgPrice.equals("0.00")) {
                                tvAvgPrice.setText("--");
                            } else {
                                tvAvgPrice.setText(avgPrice);
                            }
                            logListBeans = response.body().getData().getTl_list();
                            // The rows' marks come from each bean's selected flag as returned,
                            // because the reset above only touches position and tId.
                            adapter.setData(logListBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogListBean>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取物流商列表失败");
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choose_log_in;
    }


    /**
     * Handles four areas of the screen, which tell apart by the clicked view's id.
     */
    @OnClick({R.id.layout_more_info, R.id.layout_tips, R.id.layout_change, R.id.layout_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_more_info:
                /**
                 * 更多详细信息
                 */

                LogOrderDetailActivity.actionStartForResult(ChooseLogInActivity.this, "1", orderId);
                break;
            case R.id.layout_tips:
                // Shows a fixed explanation of what confirming does and when to ask for another
                // batch.
                TipsDialog tipsDialog = new TipsDialog(ChooseLogInActivity.this, R.style.MyDialog,
                        "选择确认后，订单将确认由该物流商运输！如没有合适的物流商选择，请点击【换一批】系统将重新推荐物流商！");
                tipsDialog.show();
                break;
            // Another batch is a fresh getData call for the same order.
            case R.id.layout_change:
                /**
                 * 换一批
                 */
                getData();
                break;

            case R.id.layout_sure:
                /**
                 * 确认选择物流商
                 */
                if ("".equals(tId)) {
                    ToastUtil.showToast("请选择物流商");
                    return;
                }
                // Sends orderId and the chosen tId with the user token.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().chooseLogInLog())
                        .chooseLogInLog(PreferenceUtils.getInstance().getUserToken(), orderId, tId)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    ToastUtil.showToast("网络异常：物流商选择失败");
                                    return;
                                }

                                // On success the caller gets result code 1 with the chosen id
                                // under "t_id" and the screen closes. Otherwise the screen stays
                                // open with a toast, so the user can confirm again.
                                if (response.body().getCode() == 1) {
                                    Intent intent = new Intent();
                                    intent.putExtra("t_id", tId);
                                    setResult(1, intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：物流商选择失败");
                            }
                        });
                break;
        }
    }

    /**
     * An inner class, so its tap handler can write the activity's position and tId directly. Each
     * row shows a provider's name and price, and its mark follows the bean's selected flag.
     */
    public class ListViewAdapter extends BaseAdapter {
        //上下文
        private Context mContext;

        public ListViewAdapter(Context mContext) {
            this.mContext = mContext;
        }

        //设置数据
        public void setData(List<LogListBean.ListBean> mList) {
            this.mList = mList;
        }

        /**
         * Starts empty so getCount is 0 before the first fetch. setData replaces it by reference
         * rather than copying.
         */
        private List<LogListBean.ListBean> mList = new ArrayList<>();

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated, and its three child views cached in the tag, only when no
            // recycled view is passed in. Recycled rows reuse the cached holder.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_log_order_log_list, parent, false);
                holder.tvName = convertView.findViewById(R.id.tv_log_name);
                holder.tvOfferPrice = convertView.findViewById(R.id.tv_offer_price);
                holder.ivSelect = convertView.findViewById(R.id.iv_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A new listener is set on every bind and captures this call's position. A recycled
            // view therefore always reports the row it currently shows.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tId = mList.get(position).getT_id();
                    // The new row is marked before the old one is cleared, and a tap on the row
                    // already marked keeps it marked. The previous index is then overwritten so a
                    // tap on another row clears this one.
                    mList.get(position).setSelected(true);
                    if (ChooseLogInActivity.this.position < 50 && ChooseLogInActivity.this.position != position) {
                        mList.get(ChooseLogInActivity.this.position).setSelected(false);
                    }
                    ChooseLogInActivity.this.position = position;
                    // Rebinding the visible rows is what moves the mark image from the old row to
                    // the new one.
                    notifyDataSetChanged();
                }
            });

            holder.tvName.setText(mList.get(position).getTl_name());
            holder.tvOfferPrice.setText(mList.get(position).getPrice());

            // Both branches are needed because views are recycled. An unselected row must clear a
            // mark left over from the item the view showed before.
            if (mList.get(position).isSelected()) {
                holder.ivSelect.setSelected(true);
            } else {
                holder.ivSelect.setSelected(false);
            }

            return convertView;
        }

        /**
         * Per-row cache of child views, stored as the row view's tag so lookups run once per
         * inflated view.
         */
        public class ViewHolder {
            TextView tvName;
            TextView tvOfferPrice;
            ImageView ivSelect;
        }
    }
}

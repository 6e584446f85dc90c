/*
 * Shows a paged list of logistics orders that can be refreshed, extended, filtered and voided one
 * at a time. Pull-to-refresh and load-more set page and call getData, which sends that page with
 * the current filter fields and, on success, replaces or extends listBeans. The adapter holds that
 * same list object, so a row it removes is gone from the fragment's list too. A broadcast with
 * action "log" replaces every filter and reloads from page one. Tapping a row opens the order
 * detail screen, and the void button asks for confirmation, sends the void request and drops the
 * row.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogOrder;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class TableWslFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;

    private TableWslAdapter adapter;
    private LogReceiver receiver;

    private String keyword = "";
    /**
     * Taken from the last successful reply; once false, requests past page one stop before
     * anything is sent.
     */
    private boolean hasMore = true;
    private String pages = "";
    /**
     * Filter values sent with every list request; empty until a filter broadcast arrives, after
     * which any extra it lacks leaves the field null.
     */
    private String orderNo = "";
    private String origin = "";
    private String destination = "";
    private String receiveName = "";
    private String transType = "";
    private String weightMin = "";
    private String weightMax = "";
    private String volumeMin = "";
    private String volumeMax = "";
    private String createTimeStart = "";
    private String createTimeEnd = "";

    /**
     * Time in milliseconds of the last row tap, used to drop repeated taps.
     */
    private long openTime = 0;
    /**
     * Page to request next, starting at one; load-more raises it before the request and a failed
     * request lowers it back.
     */
    private int page = 1;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always starts over at page one, which getData sends even when hasMore is
            // false.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raises page by one before fetching, so page names the page being requested; after
            // page 2 this asks for 3.
            page = ++page;
            getData();
        }
    };

    /**
     * Rows shown so far across all loaded pages; handed to the adapter by reference.
     */
    List<LogOrder.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        //注册广播
        receiver = new LogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        // Registered on the host activity so filter broadcasts reach this fragment; onDestroy
        // unregisters it from the same activity.
        getActivity().registerReceiver(receiver, filter);
        initSpringViewStyle();
        adapter = new TableWslAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);

        adapter.setOnItemClickListener(new TableWslAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String orderId) {
                // ignore repeated clicks within 2 seconds
                if (System.currentTimeMillis() - openTime < 2000) {
                    // Each ignored tap also resets the clock, so steady tapping keeps the screen
                    // closed: open at 0 ms, taps at 1500 and 3000 ms are dropped, and a tap at
                    // 5100 ms opens again.
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "5", orderId);
                }
            }
        });

        // Loads the first page with empty filters as soon as the views are set up.
        getData();
    }

    private void initSpringViewStyle() {
        svLog.setType(SpringView.Type.FOLLOW);
        // Pulling down calls onRefresh and pulling up calls onLoadmore through this listener.
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }

    public TableWslFragment() {
    }

    /**
     * Keeps a status text; the annotation silences the lint check against fragment constructors
     * that take arguments.
     */
    @SuppressLint("ValidFragment")
    public TableWslFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    private String statusStr;

    /**
     * Sends one list request for the current page and merges the reply into listBeans. The page
     * number is copied into reqPage so the callbacks can tell whether the reply still matches page
     * when it arrives.
     */
    private void getData() {
        // Only load-more is cut short: page one is always requested. The animation is stopped here
        // because no callback will run to stop it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }
        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogLogList())
                .getLogLogList(PreferenceUtils.getInstance().getUserToken(), page, 1,
                        pages,orderNo,origin,destination,receiveName,transType,weightMin,weightMax
                                ,volumeMin,volumeMax,createTimeStart,createTimeEnd)
                .enqueue(new Callback<ApiResponse<LogOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                        // Stops the refresh or load-more animation before any of the early returns
                        // below.
                        svLog.onFinishFreshAndLoad();
                        // A reset to page 1 after this request was sent makes its reply outdated.
                        if (reqPage > page) {
                            // For example, a load-more for page 3 is in flight when a refresh or
                            // filter sets page to 1; since 3 > 1, that reply is dropped and cannot
                            // append to the fresh list.
                            return;
                        }
                        if (response.body() == null) {
                            // A reply without a body, such as one with an HTTP error status, goes
                            // through the failure path so page is rolled back and a toast is
                            // shown.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's message.
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page one replaces the rows and later pages append, so a refresh or
                            // new filter never keeps old rows.
                            if (reqPage == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            // Passes the same list object again; the adapter keeps that reference,
                            // not a copy.
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undoes the load-more increment so the next pull asks for the same
                            // page again: page 3 fails, page goes back to 2, and the next
                            // load-more requests 3. Skipped when page has moved since the request
                            // or is already 1.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable e) {
                        if (svLog != null) {
                            svLog.onFinishFreshAndLoad();
                        }
                        // Same rollback as for an error code in onResponse.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取物流订单列表失败");
                    }
                });
    }


    /**
     * Binds LogOrder rows into item_log_wsl views and handles the void action for each row. Its
     * list starts empty and is replaced, not copied, by setDatas.
     */
    public static class TableWslAdapter extends RecyclerView.Adapter {

        private OnItemClickListener mOnItemClickListener;
        private List<LogOrder.ListBean> list = new ArrayList<>();
        private Context context;

        public TableWslAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the caller's list itself, so later changes on either side are seen by both; the
         * caller must call notifyDataSetChanged afterwards.
         */
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params while RecyclerView adds the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_log_wsl, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The order id and row item are captured at bind time and used later by the click and
            // void handlers.
            final String id = list.get(position).getOrder_id();
            final LogOrder.ListBean item = list.get(position);

            // Set only when a listener exists at bind time; initViews sets it before any data
            // arrives, so each bound row gets one.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time so it reflects any moves since binding.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, id);
                    }
                });
            }

            viewHolder.tvOrderNo.setText(list.get(position).getOrder_no());
            viewHolder.tvSendPlace.setText(list.get(position).getSend_city());
            viewHolder.tvReceivePlace.setText(list.get(position).getReceive_city());
            viewHolder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            viewHolder.tvGoodsType.setText(list.get(position).getGoods_trans_type());

            String all_weight=list.get(position).getAll_weight();
            // Exactly "0.00" shows a dash placeholder; any other text is shown as sent with the
            // unit added, so "12.50" becomes "12.50KG".
            if(all_weight.equals("0.00")){
                viewHolder.tvQuality.setText("--KG");
            }else{
                viewHolder.tvQuality.setText(all_weight + "KG");
            }

            String all_volume=list.get(position).getAll_volume();
            // Same placeholder rule for volume, with m³ appended.
            if(all_volume.equals("0.00")){
                viewHolder.tvVolume.setText("--m³");
            }else{
                viewHolder.tvVolume.setText(all_volume + "m³");
            }

            viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());

            String offer_price=list.get(position).getOffer_price();
            // A zero price shows only dashes; other prices are shown as sent, without a unit.
            if(offer_price.equals("0.00")){
                viewHolder.tvPay.setText("--");
            }else{
                viewHolder.tvPay.setText(offer_price);
            }

            // Replaced on every bind, so a recycled view always voids the order it currently
            // shows.
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final NormalDialog dialog = new NormalDialog(context, R.style.MyDialog,
                            "物流订单将强制作废，作废后您能在作废列表中找到该物流订单。\n是否确认？");
                    dialog.show();
                    // The void request is sent only after the user confirms in the dialog.
                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest("LogWslFragment", BaseUrl.getInstance().abandonLogOrder())
                                    .abandonLogOrder(PreferenceUtils.getInstance().getUserToken(), id)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已作废");
                                                // Removes the captured item rather than a position,
                                                // so the right row goes even if the list has
                                                // shifted. Because this list is the fragment's
                                                // listBeans, the fragment's list shrinks too.
                                                list.remove(item);
                                                TableWslAdapter.this.notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable e) {
                                            ToastUtil.showToast("网络异常:物流订单作废失败");
                                        }
                                    });
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's text views, which ButterKnife fills in the constructor through the
         * matching view-binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_num)
            TextView tvOrderNo;
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_receive_company)
            TextView tvReceiveCompany;
            @BindView(R.id.tv_receive_address)
            TextView tvReceiveAddress;
            @BindView(R.id.tv_goods_type)
            TextView tvGoodsType;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_create_time)
            TextView tvCreateTime;
            @BindView(R.id.tv_pay)
            TextView tvPay;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String orderId);
        }

    }

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * Replaces every filter with the broadcast's extras, so an extra left out sets that filter to
     * null, then reloads from page one.
     */
    public class LogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            orderNo = intent.getStringExtra("orderNum");
            origin = intent.getStringExtra("send");
            destination = intent.getStringExtra("receive");
            receiveName = intent.getStringExtra("company");
            transType = intent.getStringExtra("type");
            weightMin = intent.getStringExtra("weightMin");
            weightMax = intent.getStringExtra("weightMax");
            volumeMin = intent.getStringExtra("volumeMin");
            volumeMax = intent.getStringExtra("volumeMax");
            createTimeStart = intent.getStringExtra("startTime");
            createTimeEnd = intent.getStringExtra("endTime");
            // Resetting page both requests page one and makes any later-page reply still in flight
            // stale.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews on the same activity.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }
}

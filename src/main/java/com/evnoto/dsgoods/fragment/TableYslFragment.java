/*
 * Shows a paged, pull-to-refresh list of logistics orders fetched from the server, filtered by
 * values that arrive in a "log" broadcast. The refresh and load-more gestures, the broadcast
 * receiver and result 1 for request 1012 all set page and call getData. getData sends the page
 * number and every filter, then merges the reply into listBeans. After setDatas the adapter holds
 * that same list object, so rows it removes after abandoning an order also leave the fragment's
 * list. Depending on its status, each row can open the detail screen, abandon the order after a
 * confirm dialog, or show the reject reason.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.evnoto.dsgoods.dialog.RejectReasonDialog;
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

public class TableYslFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;
    private String keyword = "";
    /**
     * Taken from the last successful reply; while it is false, getData refuses every page except
     * page 1.
     */
    private boolean hasMore = true;
    private TableYslAdapter adapter;
    /**
     * Sent with every list request; nothing in this class assigns it again after initialization.
     */
    private String pages = "";
    /**
     * Filter values sent with every list request; LogReceiver overwrites all eleven of them from
     * the broadcast extras.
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
    private LogReceiver receiver;
    /**
     * Time in milliseconds of the last row tap, read and updated by the two-second tap guard.
     */
    private long openTime = 0;
    /**
     * One-based page for the next request; load-more raises it before the request is sent, and a
     * failed request lowers it back.
     */
    private int page = 1;
    /**
     * A pull-down resets to page 1 and a pull-up asks for the page after the current one; both go
     * through getData, which ends the spring animation.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Same as page++; for example page 2 becomes 3 before getData sends it.
            page = ++page;
            getData();
        }
    };
    /**
     * Rows gathered across pages; handed to the adapter by reference, so the adapter's removals
     * change this list too.
     */
    List<LogOrder.ListBean> listBeans = new ArrayList<>();
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private String statusStr;

    public TableYslFragment() {

    }

    @SuppressLint("ValidFragment")
    public TableYslFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {

        // Registered on the hosting activity and unregistered in onDestroy; it must be in place
        // before a broadcast can reset the filters.
        receiver = new LogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
        adapter = new TableYslAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);
        // Set before any data arrives, so onBindViewHolder finds a listener for every row it
        // binds.
        adapter.setOnItemClickListener(new TableYslAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position,String id) {
                // Ignore taps within two seconds of the previous one
                if (System.currentTimeMillis() - openTime < 2000) {
                    // Refreshing the stamp on an ignored tap extends the window. Taps at 0, 1500
                    // and 3000 ms open the detail only once, because each gap is under 2000 ms.
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();
                LogOrderDetailActivity.actionStartForResult(getActivity(), "5" ,id);
            }
        });
        getData();
    }

    private void initSpringViewStyle() {
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Loads the current page with the current filters. On success page 1 replaces the rows and
     * other pages append; a failure stops the indicator and steps a raised page back.
     */
    private void getData() {
        // A refresh to page 1 always goes through. A later page is refused once the server has
        // said there is no more, and the load animation is ended so it does not hang.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }

        // Captures the page this request asks for, because page may change before the reply
        // arrives.
        final int reqPage = page;
        // Sends the user token, page, the constant 2, pages and all eleven filters; the reply
        // arrives in the Retrofit callback below.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogLogList()).getLogLogList(PreferenceUtils.getInstance().getUserToken(), page, 2, pages, orderNo, origin, destination, receiveName, transType, weightMin, weightMax, volumeMin, volumeMax, createTimeStart, createTimeEnd).enqueue(new Callback<ApiResponse<LogOrder>>() {
            @Override
            public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {

                // The spring animation ends on every reply, including an outdated one that is
                // dropped next.
                svLog.onFinishFreshAndLoad();
                // A reset to page 1 after this request was sent makes its reply outdated.
                if (reqPage > page) {
                    return;
                }
                // An empty body is treated as a network failure, so the toast and the page
                // rollback in onFailure apply.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    // hasMore is taken from whichever page replied; page 1 then replaces the rows
                    // and later pages append to them.
                    hasMore = response.body().getData().isHas_more();
                    if (reqPage == 1) {
                        listBeans.clear();
                        listBeans.addAll(response.body().getData().getList());
                    } else {
                        listBeans.addAll(response.body().getData().getList());
                    }
                    // Passing listBeans again keeps the adapter holding the same list object as
                    // this fragment.
                    adapter.setDatas(listBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back only if no newer request has moved page. For example, a load-more
                    // to page 3 that gets an error code leaves page at 2, so the next pull-up asks
                    // for page 3 again.
                    if (reqPage == page && page > 1) {
                        page--;
                    }
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
                // The view binding's unbind sets svLog to null, so a reply that arrives after the
                // view is gone skips the animation call.
                if (svLog != null) {
                    svLog.onFinishFreshAndLoad();
                }
                // Same rollback rule as for an error code in onResponse.
                if (reqPage == page && page > 1) {
                    page--;
                }
                ToastUtil.showToast("网络异常:获取物流订单列表失败");
            }
        });
    }

    @Override
    protected void initDatas() {
        // Requests the current page again with the current filters.
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1012 with result 1 reloads from page 1; every other request or result code
        // is ignored.
        switch (requestCode) {
            case 1012:
                switch (resultCode) {
                    case 1:
                        page = 1;
                        getData();

                        break;

                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        getActivity().unregisterReceiver(receiver);
    }

    public class LogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each filter is replaced, not merged. getStringExtra returns null for an extra the
            // sender left out, and that null replaces the previous value.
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
            // A new filter always restarts from page 1, which also makes the reply to any
            // later-page request still in flight outdated.
            page = 1;
            getData();
        }
    }

    /**
     * Binds LogOrder rows to item_log_ysl views and handles each row's own buttons; it reads
     * whichever list setDatas last gave it.
     */
    public static class TableYslAdapter extends RecyclerView.Adapter {

        private List<LogOrder.ListBean> list = new ArrayList<>();
        private Activity context;
        private OnItemClickListener mOnItemClickListener;

        /**
         * Keeps the caller's list itself, not a copy; the fragment calls notifyDataSetChanged
         * right after this.
         */
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list = list;
        }

        public TableYslAdapter(Activity context) {
            this.context =  context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent so layout params apply, but without attaching, as
            // RecyclerView requires.
            View view = LayoutInflater.from(context).inflate(R.layout.item_log_ysl, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            TableYslAdapter.ViewHolder viewHolder = (TableYslAdapter.ViewHolder) holder;
            final String id = list.get(position).getOrder_id();
            final LogOrder.ListBean item = list.get(position);
            // The row click is wired only if a listener was set before this bind.
            if (mOnItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)   {

                        // Reads the position at click time rather than the bound one, so it stays
                        // correct after rows have been removed.
                        int layoutPosition =holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition,id);
                    }
                });
            }
            final String send_city = list.get(position).getSend_city();
            final String receive_city = list.get(position).getReceive_city();
            String order_no = list.get(position).getOrder_no();
            final String goods_trans_type = list.get(position).getGoods_trans_type();
            String all_weight = list.get(position).getAll_weight();
            String all_volume = list.get(position).getAll_volume();
            String offer_price = list.get(position).getOffer_price();
            String deal_price = list.get(position).getDeal_price();
            String status = list.get(position).getStatus();
            final String remarks  = list.get(position).getOrder_reject_remarks();
            final String time = list.get(position).getOrder_reject_time();
            // Statuses 1 and 2 show tvSlSure and hide tvRejectReason, and status 3 does the
            // reverse; any other status changes the visibility of neither.
            if ("1".equals(status)||"2".equals(status)) {
                viewHolder.tvSlSure.setVisibility(View.VISIBLE);
                viewHolder.tvRejectReason.setVisibility(View.GONE);
            }else if ("3".equals(status)){
                viewHolder.tvRejectReason.setVisibility(View.VISIBLE);
                viewHolder.tvSlSure.setVisibility(View.GONE);
            }
            viewHolder.tvOrderNo.setText(order_no);
            viewHolder.tvSendPlace.setText(send_city);
            viewHolder.tvReceivePlace.setText(receive_city);
            viewHolder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            viewHolder.tvGoodsType.setText(goods_trans_type);
            // A server value of exactly "0.00" is shown as a dash placeholder. For example,
            // "12.50" becomes "12.50KG" and "0.00" becomes "--KG". Volume and both prices follow
            // the same rule.
            if (all_weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(all_weight + "KG");
            }
            if (all_volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(all_volume + "m³");
            }
            viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());
            if (offer_price.equals("0.00")) {
                viewHolder.tvPay.setText("--");
            } else {
                viewHolder.tvPay.setText(offer_price);
            }
            if (deal_price.equals("0.00")) {
                viewHolder.tvAsk.setText("--");
            } else {
                viewHolder.tvAsk.setText(deal_price);
            }
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // The abandon request is sent only from this dialog's confirm callback.
                        final NormalDialog dialog = new NormalDialog(context, R.style.MyDialog,"物流订单将强制作废，作废后您能在作废列表中找到该物流订单。\n是否确认？");
                        dialog.show();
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
                                                // On success the row is removed by object, not by
                                                // position, so it still hits the right entry if
                                                // earlier rows were removed after this row was
                                                // bound.
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已作废");
                                                    // Removes the row bound here from the list shared
                                                    // with the fragment.
                                                    list.remove(item);
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常:物流订单作废失败");
                                            }
                                        });
                            }
                        });
                    }
            });
            viewHolder.tvSlSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this row's order id, like the row tap, but with
                    // a different first argument.
                    LogOrderDetailActivity.actionStartForResult(context,"2",id);
                }
            });
            viewHolder.tvRejectReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the reject time and remarks captured when this row was bound.
                    RejectReasonDialog dialog = new RejectReasonDialog(context,R.style.MyDialog,"驳回原因",time,remarks);
                    dialog.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so removals and appends show up after the next notify.
            return list.size();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position,String id);

        }
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
            this.mOnItemClickListener=mOnItemClickListener;
        }
        /**
         * ButterKnife.bind fills these fields through the
         * TableYslFragment$TableYslAdapter$ViewHolder_ViewBinding class, matching each field to
         * the id in its annotation.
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
            @BindView(R.id.tv_ask)
            TextView tvAsk;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_choose_or_sure)
            TextView tvSlSure;
            @BindView(R.id.tv_reject_reason)
            TextView tvRejectReason;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}

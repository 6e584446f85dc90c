/*
 * Shows the accepted internal logistics orders as a paged, pull-to-refresh list and lets the user
 * open, abandon or assign a carrier to each order. initViews wires the list, its click throttle
 * and a broadcast receiver for filter values, then requests page 1. getData sends the current page
 * and filters, then merges each reply into listBeans. The adapter holds that same list object, so
 * its removals also change what the fragment later appends to. Three triggers restart paging from
 * page 1 and fetch again: refresh, a filter broadcast, and a matching activity result. The
 * receiver registered in initViews is released in onDestroy.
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
import com.evnoto.dsgoods.activity.ChooseLogInActivity;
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

/**
 * 内生已受理界面
 */

public class InYslFragment extends BaseFragment {

    /**
     * Both views are assigned by InYslFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;

    private String statusStr;
    private InWslAdapter adapter;
    private LogReceiver receiver;

    private String keyWord = "";
    /**
     * Starts true so the first load-more is always sent; afterwards it mirrors the has_more flag
     * of the last successful reply.
     */
    private boolean hasMore = true;//是否有更多数据

    private String pages = "";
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
     * Time of the last accepted or ignored row tap; starting at 0 lets the first tap always
     * through.
     */
    private long openTime = 0;//打开时间

    public InYslFragment(){

    }

    /**
     * Stores the label passed in by IntelligenceRecommendFragment; a fragment rebuilt through the
     * no-argument constructor leaves statusStr null.
     */
    @SuppressLint("ValidFragment")
    public InYslFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        // 注册广播接收者
        receiver = new LogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        // Registered on the host activity, so onDestroy must unregister from that same activity.
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
        adapter = new InWslAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);
        adapter.setOnItemClickListener(new InWslAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Taps less than 2000 ms after the previous tap are ignored but still restart the
                // window, e.g. taps at 0 ms, 1500 ms and 3000 ms open the detail only once, at 0
                // ms.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(),"1",id);
                }
            }
        });
        // First load with page 1, the empty filters and hasMore true.
        getData();
    }

    private void initSpringViewStyle(){
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Page number of the next request, starting at 1; it is shared by the refresh, load-more and
     * filter paths.
     */
    private int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at page 1, so the reply replaces listBeans instead of appending to
            // it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request; a failed reply for this page steps it back so the
            // next load-more asks for it again.
            page++;
            getData();
        }
    };

    /**
     * Accumulates every page loaded since the last page-1 reply. The adapter is given this same
     * list object.
     */
    List<LogOrder.ListBean> listBeans = new ArrayList<>();
    private void getData(){
        // Once the server reports no further pages, a load-more only stops the spinner and sends
        // nothing; a page-1 request always goes through.
        if (!hasMore && page != 1){
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }
        // Captures the page this request is for, because page may change before the asynchronous
        // reply arrives.
        final int reqPage = page;
        HttpUtil.createRequest(TAG,BaseUrl.getInstance().getInLogList())
                .getInLogList(PreferenceUtils.getInstance().getUserToken(),page,2,pages,orderNo,origin,destination,receiveName,transType,weightMin,weightMax,volumeMin,volumeMax,createTimeStart,createTimeEnd)
                .enqueue(new Callback<ApiResponse<LogOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                        // The spinner is stopped even for a reply that is then dropped, so the
                        // header or footer never stays open.
                        svLog.onFinishFreshAndLoad();
                        // A reset to page 1 after this request was sent makes its reply outdated.
                        if (reqPage > page) {
                            return;
                        }
                        // A missing body is handled exactly like a network failure, including the
                        // page rollback there.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1){
                            // Only a code of 1 counts as success and updates hasMore; any other
                            // code keeps the old value.
                            hasMore = response.body().getData().isHas_more();
                            // A page-1 reply replaces everything already shown, while later pages
                            // are appended in the order their replies arrive.
                            if (reqPage == 1){
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            }else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            // Passes the list by reference, so the adapter and the fragment keep
                            // working on one list.
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        }else {
                            // Rolls back only if no newer page was requested meanwhile and page
                            // stays at least 1. Example: load-more moves page to 3, that reply has
                            // an error code, page returns to 2, and the next load-more asks for 3
                            // again.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable e) {
                        // svLog may already be null when a late reply arrives after unbind.
                        if (svLog != null) {
                            svLog.onFinishFreshAndLoad();
                        }
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取物流订单列表失败");
                    }
                });
    }

    @Override
    protected void initDatas() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1009 with result code 1 triggers a reload from page 1; other results
        // are ignored.
        if (requestCode == 1009 && resultCode ==1){
            page = 1;
            getData();
        }
    }

    /**
     * Receives the "log" broadcast carrying filter values; every broadcast replaces all eleven
     * filters and reloads from page 1.
     */
    public class LogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获得筛选数据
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
            page = 1;
            getData();
        }
    }
    /**
     * Renders each order row and handles the row's abandon and choose-carrier actions itself;
     * opening an order's detail is passed to the listener set by the fragment.
     */
    public static class InWslAdapter extends RecyclerView.Adapter{

        private Activity context;
        private OnItemClickListener mOnItemClickListener;
        private List<LogOrder.ListBean> list = new ArrayList<>();

        /**
         * Keeps the caller's list itself rather than a copy, so a removal here also changes the
         * fragment's listBeans.
         */
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list = list;
        }

        public InWslAdapter(Activity context) {
            this.context = context;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String orderId);
        }

        class ViewHolder extends RecyclerView.ViewHolder{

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
            @BindView(R.id.tv_choose_log)
            TextView tvChooseLog;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this,view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_in_ysl,parent,false);
            return new InWslAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            InWslAdapter.ViewHolder viewHolder = (InWslAdapter.ViewHolder) holder;
            // The order id and item are captured at bind time, while the position reported on
            // click is read at click time with getLayoutPosition.
            final String id = list.get(position).getOrder_id();
            final LogOrder.ListBean item = list.get(position);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, id);
                    }
                });
            }
            final String send = list.get(position).getSend_city();
            final String receive = list.get(position).getReceive_city();
            final String no = list.get(position).getOrder_no();
            final String type = list.get(position).getGoods_trans_type();
            final String weight = list.get(position).getAll_weight();
            final String volume = list.get(position).getAll_volume();
            final String pay = list.get(position).getOffer_price();
            viewHolder.tvOrderNo.setText(no);
            viewHolder.tvSendPlace.setText(send);
            viewHolder.tvReceivePlace.setText(receive);
            viewHolder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            viewHolder.tvGoodsType.setText(type);
            // A value of exactly "0.00" is shown as a placeholder; weight, volume and pay must be
            // non-null because equals is called on them.
            if (weight.equals("0.00")){
                viewHolder.tvQuality.setText("--KG");
            }else {
                viewHolder.tvQuality.setText(weight+"KG");
            }
            if (volume.equals("0.00")){
                viewHolder.tvVolume.setText("--m³");
            }else {
                viewHolder.tvVolume.setText(volume+"m³");
            }
            viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());
            if (pay.equals("0.00")){
                viewHolder.tvPay.setText("--");
            }else {
                viewHolder.tvPay.setText(pay);
            }
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The abandon request is sent only after the user confirms in the dialog.
                    NormalDialog dialog = new NormalDialog(context,R.style.MyDialog,"物流订单将强制作废，作废后您能在作废列表中找到该物流订单。\n是否确认？");
                    dialog.show();
                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest("InWslFragment",BaseUrl.getInstance().abandonLogOrder())
                                    .abandonLogOrder(PreferenceUtils.getInstance().getUserToken(),id)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1){
                                                ToastUtil.showToast("已作废");
                                                // Removes by object rather than by position, so the
                                                // right order goes even if rows shifted while the
                                                // request ran; the whole list is then redrawn.
                                                list.remove(item);
                                                notifyDataSetChanged();
                                            }else {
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
            viewHolder.tvChooseLog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the order's fields, with the fixed label "智能推荐", to the carrier
                    // selection screen.
                    ChooseLogInActivity.actionStartForResult(context,id,send,receive,no,"智能推荐",pay,type,weight,volume);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until setDatas is first called, because list starts empty.
            return list.size();
        }

        public void setOnItemClickListener(InWslAdapter.OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews.
        getActivity().unregisterReceiver(receiver);
    }
}

/*
 * Shows a paged list of completed logistics orders for the signed-in user, and lets each row open
 * its detail, contract and tracking screens. initViews registers a broadcast receiver, sets up the
 * pull-to-refresh view and the adapter, and requests the first page. getData is the single path to
 * the server; refresh, load-more, the "log" broadcast and a returning child screen all steer it
 * through the shared page counter. Replies fill listBeans, the same list object the adapter
 * displays, so each successful reply ends with a full redraw. The filter fields stay empty strings
 * until a broadcast overwrites them.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ContractSureActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.activity.WebViewActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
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
 * 完成界面（包含合同确认、合同查看、跟踪操作）
 */

public class InDoneFragment extends BaseFragment{

    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;
    private InDoneAdapter adapter;
    private LogReceiver receiver;
    private String statusStr;
    private String keyword = "";
    /**
     * Copied from each successful reply. While it is false, getData cuts load-more requests short,
     * but a refresh still goes out.
     */
    private boolean hasMore = true;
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
     * Time in milliseconds of the last row tap, whether or not that tap opened a screen. It drives
     * the tap guard in initViews.
     */
    private long openTime = 0;
    /**
     * One-based page number shared by refresh, load-more, the broadcast and onActivityResult.
     * getData sends its current value.
     */
    private int page=1;
    public InDoneFragment() {
        // Required empty public constructor
    }

    @SuppressLint("ValidFragment")
    public InDoneFragment(String statusStr) {
        this.statusStr = statusStr;

    }

    /**
     * Pull-down resets to page 1 and reloads. Pull-up advances the page before requesting, so a
     * failed load-more has to step it back in getData.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page=1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page++;
            getData();
        }
    };

    @Override
    protected void initViews() {

        //注册广播
        receiver = new LogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        // The receiver is registered on the host activity, so it must be removed from that same
        // activity in onDestroy.
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
        adapter = new InDoneAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);

        //控制item点击事件
        adapter.setOnItemClickListener(new InDoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Every tap resets the timer, and a tap opens details only when 2000 ms have
                // passed since the previous tap. Example with taps at t, t+1500, t+3000 and
                // t+5500: the first opens, the next two are swallowed because each comes under
                // 2000 ms after the one before, and t+5500 opens.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "1",id);
                }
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

    private void getData() {

        // Only load-more is blocked here. A refresh (page 1) always goes out, even after the
        // server reported no more rows.
        if (!hasMore&&(page!=1)) {
            ToastUtil.showToast("没有更多了");
            // No callback will run for this call, so the spinner is stopped here.
            svLog.onFinishFreshAndLoad();
            return;
        }

        // Captures the page this request is for, because page may change before the reply arrives
        // (through a refresh, the broadcast or another load-more).
        final int reqPage = page;
        // Requests orders with status 5. The filter strings start empty and are replaced by the
        // "log" broadcast.
        Call<ApiResponse<LogOrder>> datas = HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInLogList()).getInLogList(
                PreferenceUtils.getInstance().getUserToken(),
                page,
                5,
                pages,
                orderNo,
                origin,
                destination,
                receiveName,
                transType,
                weightMin,
                weightMax,
                volumeMin,
                volumeMax,
                createTimeStart,
                createTimeEnd
        );
        datas.enqueue(new Callback<ApiResponse<LogOrder>>() {
            @Override
            public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                // The spinner is stopped first so that it ends even when the reply is discarded
                // below.
                svLog.onFinishFreshAndLoad();
                // A reset to page 1 after this request was sent makes its reply outdated.
                if (reqPage > page) {
                    return;
                }
                // A reply without a body goes down the same failure path as a network error, so
                // the page rollback and the notice are shared.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 means success. Any other code carries a message that is shown to the
                // user.
                if (response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    // Page 1 replaces the list and later pages append to it. For example, page 1
                    // with 10 rows followed by page 2 with 10 rows leaves 20 rows.
                    if (reqPage == 1){
                        listBeans.clear();
                        listBeans.addAll(response.body().getData().getList());
                    }else{
                        listBeans.addAll((response.body().getData().getList()));
                    }
                    // The adapter stores this very list, so the notify call is what makes the view
                    // redraw the new rows.
                    adapter.setDatas(listBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // Undoes the load-more increment so that a retry asks for the same page. If
                    // page 3 fails, page goes back to 2 and the next pull-up requests 3 again. The
                    // equality check leaves page alone if it moved after the request was sent.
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
                if (reqPage == page && page > 1) {
                    page--;
                }
                ToastUtil.showToast("网络异常:获取物流订单列表失败");
            }
        });
    }

    /**
     * Rows of all pages loaded so far. After the first successful reply, the adapter shares this
     * list by reference.
     */
    List<LogOrder.ListBean> listBeans=new ArrayList<>();


    @Override
    protected void initDatas() {
       // Loads the current page, as the end of initViews also does.
       getData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request/result code pair triggers a reload from the first page. Any other
        // result is ignored.
        if (requestCode == 1010 && resultCode == 1) {
            page=1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, removing the receiver from the activity it was
        // added to.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }


    //完成适配器
    public static class InDoneAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty so getItemCount returns 0 before any data arrives. setDatas swaps in the
         * caller's list by reference.
         */
        private List<LogOrder.ListBean> list = new ArrayList<>();
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list = list;
        }
        private Activity context;

        public InDoneAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_in_log_done, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The order id is captured at bind time, while the position passed to the listener is
            // read when the tap happens.
            final String id=list.get(position).getOrder_id();

            //订单点击事件
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition,id);
                    }
                });
            }

            final String send_city = list.get(position).getSend_city();
            final String receive_city = list.get(position).getReceive_city();
            final String order_no = list.get(position).getOrder_no();
            String goods_trans_type = list.get(position).getGoods_trans_type();
            String all_weight = list.get(position).getAll_weight();
            String all_volume = list.get(position).getAll_volume();
            String deal_price = list.get(position).getDeal_price();
            String contract_status = list.get(position).getContract_status();

            /**
             * 判断合同状态，显示确认还是查看。1、3:都不显示、2:可确认、4:可查看
             */

            final String file = list.get(position).getContract_file();

            if (contract_status.equals("1")||contract_status.equals("3")){
                viewHolder.tvCheck.setVisibility(View.GONE);
                viewHolder.tvConfirm.setVisibility(View.GONE);
            }
            else if (contract_status.equals("2")){
                viewHolder.tvConfirm.setVisibility(View.VISIBLE);
                viewHolder.tvCheck.setVisibility(View.GONE);
            }
            else if (contract_status.equals("4")){
                viewHolder.tvConfirm.setVisibility(View.GONE);
                viewHolder.tvCheck.setVisibility(View.VISIBLE);

            }


            viewHolder.tvOrderNo.setText(order_no);
            viewHolder.tvSendPlace.setText(send_city);
            viewHolder.tvReceivePlace.setText(receive_city);
            viewHolder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            viewHolder.tvGoodsType.setText(goods_trans_type);
            // Weight, volume and price are compared as exact text. Only "0.00" shows a dash
            // placeholder; any other text, even "0" or "0.0", is printed with its unit.
            if (all_weight.equals("0.00")){
                viewHolder.tvQuality.setText("--KG");
            }else{
                viewHolder.tvQuality.setText(all_weight+"KG");
            }
            if (all_volume.equals("0.00")){
                viewHolder.tvVolume.setText("--m³");
            }else{
                viewHolder.tvVolume.setText(all_volume+"m³");
            }

            viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());
            if (deal_price.equals("0.00")){
                viewHolder.tvPay.setText("--");
            }else{
                viewHolder.tvPay.setText(deal_price);
            }

            viewHolder.tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both contract buttons show a notice while the contract file link is empty.
                    // Otherwise this button opens the link in the web view under a title.
                    if (TextUtils.isEmpty(file)) {
                        ToastUtil.showToast("合同制定中···");
                    } else {
                        WebViewActivity.actionStart(context, "合同查看", file);
                    }
                }
            });
            viewHolder.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /**
                     * 查看合同，查看合同后点击确认合同
                     */
                    if (TextUtils.isEmpty(file)) {
                        ToastUtil.showToast("合同制定中···");
                    } else {
                        // The confirm screen also receives the order id, so the confirmation is
                        // tied to this row's order.
                        ContractSureActivity.actionStartForResult(context, "合同确认", file, id);
                    }
                }
            });

            final LogOrder.ListBean.Track track = list.get(position).getTrack();
            //点击跟踪
            viewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without track data the tap does nothing. Type "0" only shows a notice; any
                    // other type opens the tracking screen with the type, the info id and the
                    // fixed "2".
                    if (track != null) {
                        String type = track.getType();
                        String info_id = track.getInfo_id();

                        if (type.equals("0")) {
                            ToastUtil.showToast("暂无可跟踪订单");
                        } else {
                            OperationTrackActivity.actionStart(context, type, info_id, "2");
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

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
            @BindView(R.id.tv_check)
            TextView tvCheck;
            @BindView(R.id.tv_follow)
            TextView tvFollow;
            @BindView(R.id.tv_confirm)
            TextView tvConfirm;

            public ViewHolder(View view) {
                super(view);

                // Fills the @BindView fields above from the row view; the matching binder class
                // does the lookups.
                ButterKnife.bind(this, view);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String id);
        }

        /**
         * Set by the fragment in initViews and checked on every bind.
         */
        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

    }

    /**
     * Each broadcast replaces every filter with its intent extras and reloads from page 1. An
     * absent extra yields null rather than the empty string the field started with.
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
            page=1;
            getData();
        }
    }

}

/*
 * Shows a paged list of logistics orders that each count down to a deadline and are voided when it
 * passes or when the user confirms. SpringView pull-down and pull-up change page and call getData,
 * while a receiver for "log" broadcasts swaps in new filter values and reloads page 1. getData
 * posts the request, and its reply either replaces or extends listBeans. That list is handed to
 * InWslAdapter by reference, so the adapter's removals after a void also shrink the fragment's
 * list. The adapter keeps one CountDownTimer per row view, and onDestroy cancels them and
 * unregisters the receiver.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class InWslFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;
    private String statusStr;
    private InWslAdapter adapter;
    private String keyword = "";
    /**
     * Set from each successful reply; once false, load-more requests stop until a refresh or a
     * filter broadcast asks for page 1 again.
     */
    private boolean hasMore = true;//是否有更多
    /**
     * Query filters sent with every list request; all start empty, and LogReceiver overwrites
     * every one of them except pages.
     */
    private String pages, orderNo, origin, destination, receiveName, transType, weightMin, weightMax, volumeMin, volumeMax, createTimeStart, createTimeEnd;
    {
        pages = "";
        orderNo = "";
        origin = "";
        destination = "";
        receiveName = "";
        transType = "";
        weightMin = "";
        weightMax = "";
        volumeMin = "";
        volumeMax = "";
        createTimeStart = "";
        createTimeEnd = "";
    }

    private LogReceiver receiver;
    /**
     * Time of the last row tap in ms, used to drop repeated taps.
     */
    private long openTime = 0;

    public InWslFragment() {

    }

    @SuppressLint("ValidFragment")
    public InWslFragment(String statusStr) {
       this.statusStr = statusStr;
    }


    /**
     * Page of the latest request; onLoadmore raises it before asking, and a failed or rejected
     * reply steps it back.
     */
    private int page=1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        // The receiver registered here is unregistered in onDestroy, so these two calls are kept
        // as a pair.
        receiver = new LogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("log");
        getActivity().registerReceiver(receiver, intentFilter);
        initSpringViewStyle();
        adapter = new InWslAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);
        adapter.setOnItemClickListener(new InWslAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, String orderId) {
                // A tap within 2000 ms of the previous tap is ignored but still restarts the
                // window: with taps at t, t+1500 and t+3000 ms, only the first opens the detail
                // screen.
                if ((System.currentTimeMillis() - openTime) < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    //订单详情页
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "1", orderId);
                }
            }

        });
    }


    private void initSpringViewStyle() {
        // The header and footer provide the pull-to-refresh and pull-to-load gestures that drive
        // onFreshListener.
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Timers are cancelled before the reload so rows of the old list do not keep ticking
            // or void their orders on expiry while page 1 is fetched.
            adapter.cancelAllTimers();
            page = 1;
            getData();

        }

        @Override
        public void onLoadmore() {
            // Raised before the request so getData asks for the next page; a failed or rejected
            // reply lowers it again.
            page++;
            getData();
        }
    };

    List<LogOrder.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // With no more pages, a load-more only ends the footer spinner and sends nothing; page 1
        // always goes through, so refresh still works after the last page.
        if (!hasMore&&page!=1){
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }
        // Page this request asked for, kept so the reply can be compared with page, which may
        // change while the request is in flight.
        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInLogList())
                .getInLogList(PreferenceUtils.getInstance().getUserToken(), page, 1, pages, orderNo, origin, destination, receiveName, transType, weightMin, weightMax, volumeMin, volumeMax, createTimeStart, createTimeEnd)
                .enqueue(new Callback<ApiResponse<LogOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                        // The spinner ends before any early return, so it never stays open.
                        svLog.onFinishFreshAndLoad();
                        // A reset to page 1 after this request was sent makes its reply outdated.
                        if (reqPage > page) {
                            return;
                        }
                        // A missing body, as on an HTTP error status, is routed to onFailure for
                        // the same cleanup and toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's message instead.
                        if (response.body().getCode() == 1) {
                            hasMore=response.body().getData().isHas_more();
                            // Page 1 replaces the list and later pages append, so two pages of 10
                            // leave 20 rows until the next refresh.
                            if (reqPage == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            // The same listBeans object is passed every time; setDatas stores it
                            // by reference, and the redraw restarts the row timers.
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // The load-more increment is undone only when this reply is for the
                            // latest page, so a stale reply cannot step page back; page 1 never
                            // drops to 0.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
                        // svLog is nulled by the view binding's unbind, so a reply arriving after
                        // that skips the spinner call.
                        if (svLog != null) {
                            svLog.onFinishFreshAndLoad();
                        }
                        // A failed request for page 3 sets page back to 2, so the next pull-up
                        // asks for page 3 again.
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
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending timers from calling abandon once the fragment is destroyed.
        adapter.cancelAllTimers();
        getActivity().unregisterReceiver(receiver);
    }

    public static class InWslAdapter extends RecyclerView.Adapter {
        /**
         * After setDatas this is the fragment's listBeans itself. It stays empty until then, so no
         * row binds before countDownCounters exists.
         */
        private List<LogOrder.ListBean> list = new ArrayList<>();
        /**
         * Deadlines in elapsedRealtime ms, keyed by object identity, so a row's deadline survives
         * rebinds and later pages.
         */
        private Map<LogOrder.ListBean, Long> deadlines = new IdentityHashMap<>();

        /**
         * Keeps the caller's list object rather than a copy. Each order gets its deadline when it
         * first arrives. The running timers are cancelled before a new timer map is made; the
         * rebind that follows starts one per row again, counting down to that deadline.
         */
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list = list;
            // Drops deadlines for beans no longer in the list, so the map does not grow across
            // refreshes.
            deadlines.keySet().retainAll(list);
            for (LogOrder.ListBean bean : list) {
                if (!deadlines.containsKey(bean)) {
                    // A remain_time of 60 arriving when elapsedRealtime reads 5000 gives a
                    // deadline of 65000; a rebind at 20000 then counts down 45000 ms.
                    deadlines.put(bean, SystemClock.elapsedRealtime() + bean.getRemain_time() * 1000);
                }
            }
            cancelAllTimers();
            // The old timers were cancelled just above; rows fill this new map as they bind.
            countDownCounters = new SparseArray<>();
        }

        private Context context;

        public InWslAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_in_wsl, parent, false);
            return new ViewHolder(view);
        }

        /**
         * Holder for one order row; ButterKnife.bind fills its fields through the matching binding
         * class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_num)
            TextView tvOrderNo;
            @BindView(R.id.tv_time)
            TextView tvTime;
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

        /**
         * Timers keyed by the hash of a row's time view, and null until the first setDatas. A
         * recycled holder keeps the same view, so its key finds the timer of the row it showed
         * before.
         */
        private SparseArray<CountDownTimer> countDownCounters;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The id is captured at bind time, so the row click, the void button and onFinish all
            // act on the order this row showed when bound.
            final String id = list.get(position).getOrder_id();
            //添加点击事件
            if (mOnItemClickListener != null) {
                // Set only when a listener exists at bind time; the fragment sets one right after
                // creating the adapter, before any data arrives.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, because the bound position may have
                        // shifted after removals.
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
            String all_weight = list.get(position).getAll_weight();
            // The match is on exact text: "0.00" shows "--KG", while "0" or "0.0" would show
            // "0KG".
            if (all_weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(all_weight + "KG");
            }
            String all_volume = list.get(position).getAll_volume();
            if (all_volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(all_volume + "m³");
            }
            viewHolder.tvCreateTime.setText(list.get(position).getCreate_time());
            String offer_price = list.get(position).getOffer_price();
            // Price follows the same rule: only "0.00" shows "--".
            if (offer_price.equals("0.00")) {
                viewHolder.tvPay.setText("--");
            } else {
                viewHolder.tvPay.setText(offer_price);
            }
            //倒计时
            CountDownTimer countDownTimer = countDownCounters.get(viewHolder.tvTime.hashCode());
            // The timer this recycled view ran for its previous row is cancelled first, or two
            // timers would write into one view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long remainTime;
            // setDatas turned remain_time (seconds, so 90 gives 90000 ms) into a deadline, so a
            // rebound row counts down to it rather than from remain_time again.
            remainTime = deadlines.get(list.get(position)) - SystemClock.elapsedRealtime();
            CountDownTimer countDownTimer1 = new CountDownTimer(remainTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 90061 s left gives 1 day, 1 hour, 1 minute and 1 second, shown as "1天
                    // 01:01:01"; under a day the day part is left out, so 3725 s shows "01:02:05".
                    int totalSecond = (int) (millisUntilFinished / 1000);
                    int days = totalSecond / (60 * 60 * 24);
                    int hours = totalSecond / 3600 % 24;
                    int minute = totalSecond / 60 % 60;
                    int second = totalSecond % 60;
                    StringBuffer stringBuffer = new StringBuffer();
                    if (days != 0) {
                        stringBuffer.append(days);
                        stringBuffer.append("天 ");
                    }
                    // Hours, minutes and seconds are each padded to two digits.
                    if (hours < 10) {
                        stringBuffer.append("0");
                        stringBuffer.append(hours);
                        stringBuffer.append(":");
                    } else {
                        stringBuffer.append(hours);
                        stringBuffer.append(":");
                    }
                    if (minute < 10) {
                        stringBuffer.append("0");
                        stringBuffer.append(minute);
                        stringBuffer.append(":");

                    } else {
                        stringBuffer.append(minute);
                        stringBuffer.append(":");
                    }
                    if (second < 10) {
                        stringBuffer.append("0");
                        stringBuffer.append(second);
                    } else {
                        stringBuffer.append(second);
                    }
                    viewHolder.tvTime.setText(stringBuffer.toString());
                }

                @Override
                public void onFinish() {
                    // Expiry voids the order with status "auto", which shows no toast on success.
                    abandon("auto", id, viewHolder.tvTime.hashCode());
                }
            };
            countDownTimer1.start();
            countDownCounters.put(viewHolder.tvTime.hashCode(), countDownTimer1);
            //作废
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is voided only after the user confirms in the dialog; closing it
                    // sends nothing.
                    final NormalDialog logExitDialog = new NormalDialog(context, R.style.MyDialog, "物流订单将强制作废，作废后您能在作废列表中找到该物流订单。\n是否确认？");
                    logExitDialog.show();
                    logExitDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            abandon("hand", id, viewHolder.tvTime.hashCode());
                        }
                    });
                }
            });
        }

        /**
         * Asks the server to void orderId; status only decides whether success shows a toast. On
         * success it cancels the row's timer, removes the first entry with that order id and
         * redraws, while a failure only shows a toast and leaves the row in place.
         */
        public void abandon(final String status, final String orderId, final int timerKey) {
            HttpUtil.createRequest("InWslFragment", BaseUrl.getInstance().abandonLogOrder())
                    .abandonLogOrder(PreferenceUtils.getInstance().getUserToken(), orderId)
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                switch (status) {
                                    case "auto":
                                        break;
                                    case "hand":
                                        ToastUtil.showToast("已作废");
                                        break;
                                }
                                // timerKey is the hash of the row's time view, the same key used
                                // when the timer was stored.
                                cancelOneTimers(timerKey);
                                // The list is shared with the fragment, so the removal also
                                // shortens listBeans, and the next load-more appends after the
                                // shortened list.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getOrder_id().equals(orderId)) {
                                        list.remove(i);
                                        break;
                                    }
                                }
                                // The full redraw rebinds every row, and each bind restarts its
                                // timer from the stored deadline.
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

        @Override
        public int getItemCount() {
            return list.size();
        }

        /*声明点击事件,activity开放*/
        public interface OnItemClickListener {
            void onItemClick(View view, int postion, String orderId);
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Cancels one row's timer but leaves it in the map.
         */
        public void cancelOneTimers(int timerKey) {
            if(countDownCounters==null){
                return;
            }
            CountDownTimer countDownTimer = countDownCounters.get(timerKey);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        /**
         * Cancels every stored timer without clearing the map; setDatas supplies a new map
         * afterwards.
         */
        public void cancelAllTimers() {
            if(countDownCounters==null){
                return;
            }
            CountDownTimer cdt = null;
            for (int i = 0, length = countDownCounters.size(); i < length; i++) {
                cdt = countDownCounters.get(countDownCounters.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }
    }
    /**
     * Each extra of a "log" broadcast replaces one query field, and page 1 is then fetched, whose
     * reply replaces the list. An absent extra sets its field to null, not back to the empty
     * default.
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
            // Resetting page makes replies still in flight for later pages outdated, since getData
            // drops replies whose reqPage is above page.
            page=1;
            getData();
        }
    }
}

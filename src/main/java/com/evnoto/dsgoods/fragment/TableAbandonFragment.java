/*
 * Shows a paged, pull-to-refresh list of logistics orders fetched from the server, with a delete
 * button and two buttons per row that open LogOrderActivity. getData is the single loader.
 * Refresh, load-more, the filter broadcast and onActivityResult each set page and then call it.
 * Its callback replaces listBeans on page 1 and appends to it for later pages, and the adapter
 * holds that same list. A broadcast with action "log" replaces the filter values sent with each
 * request; the receiver is registered in initViews and unregistered in onDestroy.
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
import com.evnoto.dsgoods.activity.LogOrderActivity;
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

public class TableAbandonFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;
    private TableAbandonAdapter adapter;
    private String statusStr;
    private String keyword = "";
    /**
     * Set from the has_more flag of the last successful reply; while false, getData refuses every
     * page except page 1.
     */
    private boolean hasMore = true;
    private String pages = "";
    private LogReceiver receiver;
    /**
     * Filter values sent with every list request; they stay empty until a "log" broadcast replaces
     * them.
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
     * Time in milliseconds of the last row tap, used to drop taps that come less than 2000 ms
     * after the one before.
     */
    private long openTime = 0;
    /**
     * 1-based number of the page the latest request asked for: refresh sets it to 1, load-more
     * increments it, and a failed or rejected load-more rolls it back.
     */
    private  int page = 1;

    public TableAbandonFragment() {
    }

    /**
     * Fragments the system recreates go through the no-argument constructor, so statusStr is set
     * only on instances built through this one.
     */
    @SuppressLint("ValidFragment")
    public TableAbandonFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        //注册广播
        receiver = new LogReceiver();
        // Must match the action of the broadcast that carries the filter extras read by
        // LogReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        getActivity().registerReceiver(receiver, filter);
        initSpringViewStyle();
        adapter = new TableAbandonAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);
        adapter.setOnItemClickListener(new TableAbandonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Every tap resets the timer, so a fast series keeps being ignored; with taps at 0
                // s, 1.5 s, 3 s and 3.6 s, only the first and the last open the detail screen (3.6
                // - 1.5 = 2.1 s).
                if(System.currentTimeMillis() - openTime < 2000){
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "5", id);
                }

            }
        });
        getData();
    }

    /**
     * 设置刷新控件样式
     */
    private void initSpringViewStyle() {
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }


    /**
     * 获取物流单列表
     */

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Moves to the next page before loading; getData then appends that page's rows to
            // listBeans.
            page = ++page;
            getData();
        }
    };
    private void getData(){
        // Load-more is blocked once the server reported no further rows, but page 1 always goes
        // through so refresh still works.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }
        // Captures the page this request is for, because page can change before the reply arrives.
        final int reqPage = page;
        // Requests orders with status 6. The filter fields start as empty strings, but LogReceiver
        // can set them to null when an extra is missing.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogLogList()).getLogLogList(PreferenceUtils.getInstance().getUserToken(), page, 6, pages, orderNo,
                origin, destination, receiveName, transType,
                weightMin, weightMax, volumeMin, volumeMax,
                createTimeStart, createTimeEnd).enqueue(new Callback<ApiResponse<LogOrder>>() {
            @Override
            public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                // Stops the refresh or load indicator before any early return, so it never stays
                // spinning.
                svLog.onFinishFreshAndLoad();
                // A reset to page 1 after this request was sent makes its reply outdated.
                if (reqPage > page) {
                    return;
                }
                // A reply without a parsed body, such as a non-2xx status, goes through onFailure
                // so page is rolled back the same way.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    // Page 1 replaces the whole list; for example, a refresh after three loaded
                    // pages leaves only the new first page's rows.
                    if (reqPage == 1) {
                        listBeans.clear();
                        listBeans.addAll(response.body().getData().getList());
                    } else {
                        listBeans.addAll(response.body().getData().getList());
                    }
                    // Passes the fragment's own list, so the adapter and listBeans are the same
                    // object and adapter deletions also shrink listBeans.
                    adapter.setDatas(listBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back only if no newer request moved page; after a rejected page 3,
                    // page returns to 2 and the next load-more asks for 3 again.
                    if (reqPage == page && page > 1) {
                        page--;
                    }
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
                // svLog is set to null when the view binding is unbound, so a late failure after
                // that must not touch it.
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
     * Rows collected across all loaded pages, in server order; rebuilt from scratch whenever page
     * 1 arrives.
     */
    List<LogOrder.ListBean> listBeans = new  ArrayList<>();
    @Override
    protected void initDatas() {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1011 together with result code 1 reloads the list from page 1; every
        // other result is ignored.
        if (requestCode == 1011 && resultCode == 1) {
            page = 1;
            getData();
        }
    }

    public static class TableAbandonAdapter extends RecyclerView.Adapter{

        /**
         * Replaced by setDatas with the fragment's list, so it is empty only until the first
         * successful load.
         */
        private List<LogOrder.ListBean> list = new ArrayList<>();
        private Activity context;

        public TableAbandonAdapter(Activity context) {
            this.context = context;
        }
        public void setDatas(List<LogOrder.ListBean> list) {
            this.list =  list;

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_log_ababdon, viewGroup, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder innerHolder, final int position) {
            final ViewHolder holder = (ViewHolder) innerHolder;
            // Captured at bind time, so the click and delete handlers keep the order id of the row
            // that was bound here.
            final String id = list.get(position).getOrder_id();
            final LogOrder.ListBean item = list.get(position);
            // The click handler is attached only if a listener was set before this row was bound;
            // rows bound earlier get none.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's current position at click time instead of the
                        // bind-time position, which may have shifted.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, id);
                    }
                });
            }
            final String send =list.get(position).getSend_city();
            final String receive =list.get(position).getReceive_city();
            final String number =list.get(position).getOrder_no();
            final String typeName = list.get(position).getGoods_trans_type();
            String goodsQuality =list.get(position).getAll_weight();
            String goodsVolume =list.get(position).getAll_volume();
            String demand =list.get(position).getOffer_price();
            final String ask = list.get(position).getDeal_price();
            holder.tvOrderNo.setText(number);
            holder.tvSendPlace.setText(send);
            holder.tvReceivePlace.setText(receive);
            holder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            holder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            holder.tvGoodsType.setText(typeName);
            // The server's zero value is shown as a dash: "0.00" becomes "--KG", while "12.50"
            // becomes "12.50KG".
            if (goodsQuality.equals("0.00")) {
                holder.tvQuality.setText("--KG");
            } else {
                holder.tvQuality.setText(goodsQuality + "KG");
            }
            if (goodsVolume.equals("0.00")) {
                holder.tvVolume.setText("--m³");
            } else {
                holder.tvVolume.setText(goodsVolume + "m³");
            }
            holder.tvCreateTime.setText(list.get(position).getCreate_time());

            // Offer price "0.00" is shown as "--"; any other value is shown unchanged and has no
            // unit.
            if(demand.equals("0.00")){
                holder.tvPay.setText("--");
            } else {
                holder.tvPay.setText(demand);
            }

            // Deal price is also checked for null, so a row without one shows "--" as well.
            if(ask == null || ask.equals("0.00")){
                holder.tvAsk.setText("--");
            } else {
                holder.tvAsk.setText(ask);
            }
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request is sent only after the user confirms in this dialog;
                    // closing it without confirming sends nothing.
                    final NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "删除后，物流订单将从系统中清除。\n是否确认？");
                    normalDialog.show();
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest(BaseUrl.getInstance().deleteLogInLog()).deleteLogOrder(PreferenceUtils.getInstance().getUserToken(), id).enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已删除");
                                        // Removes by object rather than by position, so the right
                                        // row goes even if positions changed since bind.
                                        list.remove(item);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    ToastUtil.showToast("网络错误：物流订单删除失败");
                                }
                            });
                        }
                    });
                }
            });
            // Both buttons open LogOrderActivity with the row's order id; they differ only in the
            // third and fifth arguments.
            holder.tvTurn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogOrderActivity.actionStartForResult(context, "log", "3",id,"in");
                }
            });
            holder.tvRepublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogOrderActivity.actionStartForResult(context, "log", "2",id,"table");
                }
            });

        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so rows the fragment adds and rows removed here are both
            // reflected.
            return list.size();
        }
        /**
         * Fields are package-private so the generated binding class can assign them directly.
         */
        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_ask)
            TextView tvAsk;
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
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            @BindView(R.id.tv_turn_in_log)
            TextView tvTurn;
            @BindView(R.id.tv_republish)
            TextView tvRepublish;
            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the fields through the generated
                // TableAbandonFragment$TableAbandonAdapter$ViewHolder_ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Null until setOnItemClickListener is called; the fragment sets it right after attaching
         * the adapter.
         */
        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String id);
        }



        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; this call fails if initViews never registered
        // the receiver.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Inner class, so each broadcast writes straight into this fragment's filter fields and
     * reloads its list.
     */
    public class LogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for a missing extra, so a broadcast lacking a key sends
            // null for that filter.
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
            // A new filter always restarts from page 1, so the reply replaces the list instead of
            // being appended.
            page = 1;
            getData();
        }

    }
}

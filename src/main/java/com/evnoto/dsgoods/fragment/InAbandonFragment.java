/*
 * Fetches pages of logistics orders from the server and shows them in a RecyclerView inside a
 * SpringView, which drives pull-to-refresh and load-more. Refresh, a search broadcast and a
 * matching activity result each set page to 1 and call getData, which replaces or extends
 * listBeans. The adapter holds that same list object, so a row it deletes also leaves the
 * fragment's list. LogReceiver writes the filter fields, and every later request reads them. The
 * receiver is registered on the host activity in initViews and unregistered in onDestroy.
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
import android.util.Log;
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

public class InAbandonFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvLog;
    @BindView(R.id.sv_bill)
    SpringView svLog;
    /**
     * Kept so onDestroy can unregister the same instance that initViews registered.
     */
    private LogReceiver receiver;

    private InAbandonAdapter adapter;

    private String keyword = "";
    /**
     * Updated from the server's has_more flag after each successful page; when false, load-more
     * does nothing, but page 1 still loads.
     */
    private boolean hasMore = true;
    //搜索相关
    private String pages = "";
    /**
     * Search filters sent with every request. They start empty and LogReceiver overwrites them,
     * and a missing extra becomes null rather than empty.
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
     * Time in ms of the last accepted or ignored item click, used to drop clicks that come less
     * than 2000 ms after the one before.
     */
    private long openTime = 0;

    /**
     * One-based page to request; a failed later page moves it back down so that page is asked for
     * again.
     */
    private int page = 1;
    /**
     * Refresh starts over at page 1, and load-more moves to the next page before the request is
     * sent.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page = ++page;
            getData();
        }
    };
    /**
     * All rows loaded so far. It is passed to the adapter by reference, so the fragment and the
     * adapter work on one list.
     */
    List<LogOrder.ListBean> listBeans = new ArrayList<>();
    private String statusStr;

    public InAbandonFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public InAbandonFragment(String status) {
        statusStr=status;
    }

    @Override
    protected void initViews() {
        //注册Receiver
        receiver = new LogReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("log");
        // Registered for the action "log" on the host activity, so onDestroy must unregister it
        // from that same activity.
        getActivity().registerReceiver(receiver, filter);
        //初始化刷新控件
        initSpringViewStyle();
        //初始化适配器
        adapter = new InAbandonAdapter(getActivity());
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLog.setAdapter(adapter);
        adapter.setOnItemClickListener(new InAbandonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Every click resets openTime, even an ignored one. For example, with clicks at
                // 10000, 11500 and 13000 ms, only the first opens details, because each later
                // click is 1500 ms after the one before it.
                if ((System.currentTimeMillis() - openTime) < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    //跳转到详情界面
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "1", id);
                }
            }
        });
        // Loads page 1 once the list and its adapter are in place.
        getData();
    }

    private void initSpringViewStyle() {
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setListener(onFreshListener);
        svLog.setHeader(new SimpleHeader(getActivity()));
        svLog.setFooter(new SimpleFooter(getActivity()));
    }


    /**
     * Requests the current page with status 6 and the current filters. Page 1 replaces
     * listBeans and later pages append to it.
     */
    private void getData() {
        // Page 1 always loads, so refresh and new searches still work after the last page; later
        // pages load only while the server last reported more rows.
        if (hasMore || page == 1) {
            // Records which page this request is for, because page can change before the reply
            // arrives.
            final int reqPage = page;
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInLogList()).
                    getInLogList(PreferenceUtils.getInstance().getUserToken(), page, 6, pages, orderNo, origin,
                            destination, receiveName, transType, weightMin, weightMax, volumeMin, volumeMax, createTimeStart, createTimeEnd)
                    .enqueue(new Callback<ApiResponse<LogOrder>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                            // Stops the header or footer animation first, so it ends even for
                            // replies that are dropped below.
                            svLog.onFinishFreshAndLoad();
                            // A reset to page 1 after this request was sent makes its reply outdated.
                            if (reqPage > page) {
                                return;
                            }
                            if (response.body() == null) {
                                // A reply without a body goes to onFailure, which also rolls page
                                // back.
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                // The new has_more value decides whether the next load-more is
                                // sent at all.
                                hasMore = response.body().getData().isHas_more();
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                }else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // Passing the same list again keeps the adapter on the fragment's
                                // list; notifyDataSetChanged redraws every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Undoes the load-more step only if page has not moved since. For
                                // example, if page 3 fails, page returns to 2 and the next
                                // load-more asks for 3 again.
                                if (reqPage == page && page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
                            // svLog can be null here once the view binding's unbind has cleared
                            // it.
                            if (svLog != null) {
                                svLog.onFinishFreshAndLoad();
                            }
                            // The same rollback as for a server error, so a failed page is
                            // requested again.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            Log.e(TAG, t.toString());
                            ToastUtil.showToast("网络异常:获取物流订单列表失败");
                        }
                    });
        } else {
            // When no pages remain, a load-more only shows a toast and stops the footer animation.
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
        }
    }

    @Override
    protected void initDatas() {
        // Requests the current page with the current filters.
        getData();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * Applies a search sent as a "log" broadcast. It overwrites every filter from the extras, then
     * reloads from page 1 so the old rows are replaced.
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
            page = 1;
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 when a started activity returns result code 1 for request code 1011.
        if (requestCode == 1011 && resultCode == 1) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁Receiver
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Turns each order into an item_in_abandon row and wires its click, delete, turn and republish
     * actions. Rows come from the list given to setDatas.
     */
    public static class InAbandonAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty, so getItemCount is 0 until setDatas supplies the fragment's list.
         */
        private List<LogOrder.ListBean> list = new ArrayList<>();
        private Activity context;
        public InAbandonAdapter(Activity activity) {
            context=activity;
        }
        public void setDatas(List<LogOrder.ListBean> list){
            // Stores the list object itself, so removing a row here also removes it from the
            // caller's list.
            this.list=list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_in_abandon, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holderL, final int position) {
            final ViewHolder holder = (ViewHolder) holderL;
            // id and item are taken at bind time and captured by the listeners below; rebinding
            // the holder replaces those listeners with ones for the new row.
            final String id = list.get(position).getOrder_id();//运单id
            final LogOrder.ListBean item = list.get(position);
            // The row click is wired only if a listener was set before this row was bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, while id stays the one this
                        // row was bound with.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos ,id);
                    }

                });
            }
            String send_city = list.get(position).getSend_city();
            String receive_city = list.get(position).getReceive_city();
            String order_no = list.get(position).getOrder_no();
            String cancel_type=list.get(position).getCancel_type();
            String goods_trans_type = list.get(position).getGoods_trans_type();

            String all_weight = list.get(position).getAll_weight();
            String all_volume = list.get(position).getAll_volume();
            String offer_price = list.get(position).getOffer_price();

            // Maps cancel_type codes "0", "1" and "2" to their status labels; any other code sets
            // no label here.
            switch (cancel_type){
                case "0":
                    holder.tvOrderStatus.setText("未作废");
                    break;
                case "1":
                    holder.tvOrderStatus.setText("超时作废");
                    break;
                case "2":
                    holder.tvOrderStatus.setText("手工作废");
                    break;
            }
            //订单编号，发车城市，到达城市，收货商户，收货地址
            holder.tvOrderNo.setText(order_no);
            holder.tvSendPlace.setText(send_city);
            holder.tvReceivePlace.setText(receive_city);
            holder.tvReceiveCompany.setText(list.get(position).getReceive_name());
            holder.tvReceiveAddress.setText(list.get(position).getReceive_address());
            //商品类型
            holder.tvGoodsType.setText(goods_trans_type);
            //商品的总质量, "--KG"
            if (all_weight.equals("0.00")) {
                holder.tvQuality.setText("--KG");
            } else {
                holder.tvQuality.setText(all_weight + "KG");
            }
            //商品的总体积
            if (all_volume.equals("0.00")) {
                holder.tvVolume.setText("--m³");
            } else {
                holder.tvVolume.setText(all_volume + "m³");
            }
            //订单的创建时间
            holder.tvCreateTime.setText(list.get(position).getCreate_time());
            //支付金额
            if (offer_price.equals("0.00")) {
                holder.tvPay.setText("--");
            } else {
                holder.tvPay.setText(offer_price);
            }
            //删除
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent until the user confirms in this dialog.
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog,"删除后，物流订单将从系统中清除。\n是否确认？");
                    normalDialog.show();
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest(BaseUrl.getInstance().deleteLogInLog())
                                    .deleteLogOrder(PreferenceUtils.getInstance().getUserToken(),id)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已删除");
                                                // Removes the captured item object from the shared
                                                // list, so the fragment's listBeans loses it too,
                                                // then redraws all rows.
                                                list.remove(item);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            // A network failure or a reply without a body only
                                            // shows a toast, and the row stays.
                                            ToastUtil.showToast("网络错误：物流订单删除失败");
                                        }
                                    });
                        }
                    });
                }
            });
            //转台单
            holder.tvTurn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens LogOrderActivity for this order; the republish button below differs
                    // only in the second and fifth arguments.
                    LogOrderActivity.actionStartForResult(context, "log", "1", id, "table");
                }
            });
            //重新发布
            holder.tvRepublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogOrderActivity.actionStartForResult(context, "log", "2", id, "in");
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds one row's text views, filled by ButterKnife.bind in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_order_num)
            TextView tvOrderNo;
            @BindView(R.id.tv_order_status)
            TextView tvOrderStatus;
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
            @BindView(R.id.tv_turn_table_log)
            TextView tvTurn;
            @BindView(R.id.tv_republish)
            TextView tvRepublish;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
        /**
         * Null until setOnItemClickListener is called, and onBindViewHolder wires row clicks only
         * when it is set, so it must be set before rows are bound.
         */
        private OnItemClickListener mOnItemClickListener;
        public interface OnItemClickListener{
            void onItemClick(View view, int position, String id);
        }
        public void setOnItemClickListener(OnItemClickListener mOnLItemClickListener){
            this.mOnItemClickListener = mOnLItemClickListener;
        }
    }
}

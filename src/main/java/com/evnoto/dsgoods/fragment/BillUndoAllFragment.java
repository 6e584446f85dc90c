/*
 * Shows a paged, pull-to-refresh list of bills and the actions a user can take on each one.
 * getData asks the server for a page. Page 1 replaces the shared list and later pages are appended
 * to it. A broadcast with action "bill" overwrites the filter fields and reloads from page 1. The
 * nested adapter renders rows from the same list object, so rows it removes after abandon, reject
 * or confirm also leave the fragment's data. Each request remembers the page it asked for, so
 * outdated answers are ignored and failed load-more steps are undone.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LoadedRecordActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillListItem;
import com.evnoto.dsgoods.entity.QrCode2;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillUndoAllFragment extends BaseFragment {

    /**
     * Container for pull-down refresh and pull-up load. Every path through getData and its
     * callbacks stops its spinner.
     */
    @BindView(R.id.sv_bill)
    SpringView svBill;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    private BillUndoAllAdapter adapter;
    /**
     * Set only by the one-argument constructor.
     */
    private String statusStr;
    private String keyword = "";
    /**
     * Holds the has_more flag from the last successful response. It starts true and only matters
     * for pages past 1, because page 1 always bypasses the check.
     */
    private boolean hasMore = true;
    /**
     * Registered in initViews and unregistered in onDestroy. The two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private BillReceiver receiver;

    /**
     * Filter values sent with every request, in this order, after the page number. All of them
     * start empty. The receiver overwrites every one except goodsNumMin and goodsNumMax.
     */
    private String dpNum = "", origin = "", destination = "", receiveName = "", logName = "", goodsPieceMin = "", goodsPieceMax = "", goodsNumMin = "", goodsNumMax = "", weightMin = "", weightMax = "", volumeMin = "", volumeMax = "", arriveTimeStart = "", arriveTimeEnd = "", orderTimeStart = "", orderTimeEnd = "";
    /**
     * Time of the last row tap in milliseconds, whether that tap was accepted or blocked. The
     * starting value 0 lets the first tap through.
     */
    private long openTime = 0;

    /**
     * The system recreates fragments through this empty constructor, so statusStr stays null when
     * the fragment is built this way.
     */
    public BillUndoAllFragment() {
    }

    /**
     * The lint suppression covers a fragment constructor that takes arguments.
     */
    @SuppressLint("ValidFragment")
    public BillUndoAllFragment(String status) {
        this.statusStr = status;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        // The receiver is registered on the host activity, so it stays active until onDestroy.
        // Every broadcast with action "bill" reloads this list.
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        getActivity().registerReceiver(receiver, filter);

        /**
         * 下拉刷新
         */
        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        // The listener is the onFreshListener field. It already exists here because field
        // initializers run when the fragment is constructed.
        svBill.setType(SpringView.Type.FOLLOW);
        //listener
        svBill.setListener(onFreshListener);
        //header footer
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter starts with its own empty list until the first successful response hands it
        // listBeans.
        adapter = new BillUndoAllAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        // The listener is set before any data arrives, so rows bound later all get a row click
        // handler.
        adapter.setOnItemClickListener(new BillUndoAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String status, String dpId) {
                // A tap less than 2000 ms after the last recorded tap is dropped, and the dropped
                // tap also moves openTime forward. Steady tapping therefore stays blocked: taps at
                // t, t+1500 and t+3000 open only one screen, because 3000 minus 1500 is under
                // 2000.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();
                // Statuses "1" and "5" open the detail screen with "3". Every other status uses
                // "4".
                if (status.equals("1") || status.equals("5")) {
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "3", dpId);
                } else {
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "4", dpId);
                }
            }
        });

        // The first load runs while page is still 1.
        getData();
    }

    /**
     * 获取列表数据
     */
    private void getData() {
        // A refresh always goes out, because page is 1. A load-more after has_more came back false
        // only shows a toast and stops the spinner, and page keeps the value that onLoadmore
        // raised it to.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Records the page this request asks for. The callbacks compare it with the current page,
        // which a refresh or another load may have changed in the meantime.
        final int reqPage = page;
        // The arguments follow a fixed order: the token, the page as a string, the seventeen
        // filter fields, the constant "1", and then keyword.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                .billOrderList(PreferenceUtils.getInstance().getUserToken(), page + "",
                        dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, goodsNumMin, goodsNumMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, orderTimeStart, orderTimeEnd,
                        "1", keyword)
                .enqueue(new Callback<ApiResponse<BillListItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                        // The null check keeps a late answer from calling into a view field that
                        // is no longer set.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // A later page that answers after the list was reset to page 1 is outdated.
                        if (reqPage > page) {
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // hasMore changes only on code 1, so a failed page leaves the
                                // previous flag in force.
                                hasMore = response.body().getData().isHas_more();
                                // The requested page 1 replaces the whole list. Any other page is
                                // appended, so page 2 adds its rows after page 1's rows.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                }
                                listBeans.addAll(response.body().getData().getList());
                                // The same list object is passed every time, so the adapter and
                                // the fragment share listBeans and the adapter's removals show up
                                // here.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-1 code keeps the current rows, shows the server message
                                // and steps a load-more page back. A null body shows nothing but
                                // also steps the page back; the spinner was stopped above.
                                ToastUtil.showToast(response.body().getMsg());
                                if (reqPage == page && page > 1) {
                                    page--;
                                }
                            }
                        } else if (reqPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Only the newest request may undo its page step. Suppose a load-more
                        // raised page to 3 and that request fails: page goes back to 2, so the
                        // next pull-up asks for page 3 again. A failed page 1 never goes below 1.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取列表数据失败");
                    }
                });
    }

    /**
     * 上拉加载下拉刷新
     */
    public int page = 1;
    /**
     * Pull-down sets page to 1, which makes getData replace the list. Pull-up raises page before
     * getData reads it, so that request asks for the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page++;
            getData();
        }
    };

    /**
     * Holds the rows the list shows. After the first successful load the adapter holds this same
     * object.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Copies the filter values from the broadcast into the request fields and reloads. A missing
     * extra leaves its field null rather than empty.
     */
    public class BillReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            dpNum = intent.getStringExtra("billNum");
            origin = intent.getStringExtra("send");
            destination = intent.getStringExtra("receive");
            receiveName = intent.getStringExtra("company");
            logName = intent.getStringExtra("transLog");
            goodsPieceMin = intent.getStringExtra("pieceMin");
            goodsPieceMax = intent.getStringExtra("pieceMax");
            weightMin = intent.getStringExtra("weightMin");
            weightMax = intent.getStringExtra("weightMax");
            volumeMin = intent.getStringExtra("volumeMin");
            volumeMax = intent.getStringExtra("volumeMax");
            arriveTimeStart = intent.getStringExtra("startTime");
            arriveTimeEnd = intent.getStringExtra("endTime");
            orderTimeStart = intent.getStringExtra("startTimeOrder");
            orderTimeEnd = intent.getStringExtra("endTimeOrder");
            // Resetting page to 1 skips the has-more check and makes the answer replace the list.
            page = 1;
            getData();
        }
    }


    /**
     * adapter
     */
    public static class BillUndoAllAdapter extends RecyclerView.Adapter {

        /**
         * Used to inflate rows, read colors, and open dialogs and activities.
         */
        private Context context;
        /**
         * Starts as the adapter's own empty list. setDatas swaps in the caller's list without
         * copying, so removals made here change the caller's list too.
         */
        private List<BillListItem.ListBean> mList = new ArrayList<>();

        public BillUndoAllAdapter(Context context) {
            this.context = context;
        }

        public void setDatas(List<BillListItem.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent supplies layout params, and attach is false because RecyclerView adds the
            // row view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_undo_all, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        private OnItemClickListener mOnItemClickListener;

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // dpId, status and item are captured at each bind, so every button handler acts on the
            // row bound here.
            final String dpId = mList.get(position).getDp_id();
            final String status = mList.get(position).getStatus();
            final BillListItem.ListBean item = mList.get(position);
            //如果设置了回调，则设置点击事件
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, while status and dpId come from bind
                        // time.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, status, dpId);
                    }
                });
            }
            // create_type only matters for status "1". A value of "1" shows the reject and confirm
            // buttons; any other value hides them and shows the other label.
            String create_type = mList.get(position).getCreate_type();
            viewHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR payload is the JSON of a QrCode2 with only dp_id set and is_type "2".
                    // The other ids are empty strings.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id(dpId);
                    qrCode.setWa_id("");
                    qrCode.setIs_type("2");
                    Gson gson = new Gson();
                    String codeStr = gson.toJson(qrCode);
                    // The code is rendered at 800 pixels and drawn over white before the dialog
                    // shows it.
                    Bitmap bitmap = drawWhiteBgBitmap((createQrCode(codeStr)));
                    new QrCodeDialog2(context, R.style.MyDialog, bitmap).show();
                }
            });
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the abandon endpoint, the bill id and the tag "bill". The
                    // row goes away only when the dialog's sure callback fires.
                    AbandonDialog dialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonBillOrder(), dpId, "bill");
                    dialog.show();
                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // After the dialog confirms, the row bound here is removed
                            // and the whole list is redrawn.
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            //底部按钮
            String loading_status = mList.get(position).getLoading_status();
            String abnormal = mList.get(position).getAbnormal();
            // Only statuses "1", "5", "7" and "8" set the six bottom views. Status "5" hides all
            // of them.
            switch (status) {
                case "1":
                    viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorMain));
                    if (create_type.equals("1")) {
                        viewHolder.tvBillOrderStatus.setText("我方确认");
                        viewHolder.tvReject.setVisibility(View.VISIBLE);
                        viewHolder.tvSure.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvBillOrderStatus.setText("物流商确认");
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                    }
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                    viewHolder.tvLoadedRecord.setVisibility(View.GONE);
                    break;
                case "5":
                    viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                    viewHolder.tvLoadedRecord.setVisibility(View.GONE);
                    break;
                // Status "7" matches the status "8" layout except that the route button is
                // visible.
                case "7":
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                    viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                    viewHolder.tvLoadedRecord.setVisibility(View.GONE);
                    // A loading_status of "1" shows the loaded-record button; any other value
                    // shows the abnormal-loaded button. Both buttons open the same record screen.
                    if (loading_status.equals("1")) {//正常
                        viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                        viewHolder.tvLoadedRecord.setVisibility(View.VISIBLE);
                    } else {//异常
                        viewHolder.tvAbnormalLoaded.setVisibility(View.VISIBLE);
                        viewHolder.tvLoadedRecord.setVisibility(View.GONE);
                    }
                    //判断是否上报信息
                    if (abnormal.equals("1")) {
                        viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvBillOrderStatus.setText("上报信息");
                        viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                    break;
                case "8":
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    if (loading_status.equals("1")) {
                        viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                        viewHolder.tvLoadedRecord.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvAbnormalLoaded.setVisibility(View.VISIBLE);
                        viewHolder.tvLoadedRecord.setVisibility(View.GONE);
                    }
                    //判断是否上报信息
                    if (abnormal.equals("1")) {
                        viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvBillOrderStatus.setText("上报信息");
                        viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                    break;
            }
            //中间
            viewHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            viewHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            viewHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            viewHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String goods_weight = mList.get(position).getGoods_weight();
            // Only the exact string "0.00KG" becomes "--KG". A value such as "12.50KG", or even
            // "0KG", is shown as sent.
            if (goods_weight.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(goods_weight);
            }
            String goods_volume = mList.get(position).getGoods_volume();
            // Same exact-match rule as weight: only "0.00m³" becomes "--m³".
            if (goods_volume.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(goods_volume);
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getStart_time());
            //按钮
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like abandon, but with the reject endpoint. The row is removed only
                    // after the dialog's sure callback fires.
                    RejectDialog dialog = new RejectDialog(context, R.style.MyDialog, BaseUrl.getInstance().rejectBillOrder(), dpId, "bill");
                    dialog.show();
                    dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request below goes out only after the user confirms in this dialog.
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "点击【确认】后，该提单将通过，\n是否确认？");
                    normalDialog.show();
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest("BillUndoAllFragment", BaseUrl.getInstance().sureBillOrder())
                                    .sureBillOrder(PreferenceUtils.getInstance().getUserToken(), dpId)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            // A null body and a transport failure show the same
                                            // network-error toast and keep the row.
                                            if (response.body() == null) {
                                                ToastUtil.showToast("网络异常：提单确认失败");
                                                return;
                                            }
                                            // Code 1 removes the row. Any other code keeps the row
                                            // and shows the server's message.
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("提单已确认");
                                                mList.remove(item);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            ToastUtil.showToast("网络异常：提单确认失败");
                                        }
                                    });

                        }
                    });
                }
            });
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the operation track screen for this bill with the fixed arguments "1"
                    // and "1".
                    OperationTrackActivity.actionStart(context, "1", dpId, "1");
                }
            });
            viewHolder.tvAbnormalLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both loading buttons open the record screen for this bill. Only which of
                    // them is visible differs.
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });
            viewHolder.tvLoadedRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows mList, which is listBeans once data has loaded.
            return mList.size();
        }

        /**
         * item点击回调接口
         */
        public interface OnItemClickListener {
            /**
             * Receives the row view, its layout position at click time, and the status and bill id
             * captured when the row was bound.
             */
            void onItemClick(View view, int position, String status, String dpId);
        }

        /**
         * 设置item的回调
         *
         * @param onItemClickListener
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            // Must be set before rows are bound, because rows bound earlier get no row click
            // handler.
            mOnItemClickListener = onItemClickListener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_bill_order_status)
            TextView tvBillOrderStatus;
            @BindView(R.id.tv_bill_status)
            TextView tvBillStatus;
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_receive_company)
            TextView tvReceiveCompany;
            @BindView(R.id.tv_receive_address)
            TextView tvReceiveAddress;
            @BindView(R.id.tv_log_company)
            TextView tvLogCompany;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_sure)
            TextView tvSure;
            @BindView(R.id.tv_trans_lines)
            TextView tvTransLine;
            @BindView(R.id.tv_abnormal_loaded)
            TextView tvAbnormalLoaded;
            @BindView(R.id.tv_loaded_record)
            TextView tvLoadedRecord;

            public ViewHolder(View view) {
                super(view);
                // bind runs the matching ViewBinding constructor shown above, which fills every
                // field annotated with @BindView. The Unbinder it returns is not kept here.
                ButterKnife.bind(this, view);
            }
        }

        /**************************** 码转化 ********************************/

        private Bitmap createQrCode(String content) {
            // If encoding throws, the stack trace is printed and null is returned.
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Copies the bitmap onto a white canvas of the same size and config. The rectangle is
         * filled white first and the original is drawn over it at 0,0, so transparent pixels come
         * out white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            // 绘制画笔
            Paint paint = new Paint();
            // 白色
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            // 创建画布
            Canvas canvas = new Canvas(bmp);
            // 绘制矩形
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            // 绘制Bitmap
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return bmp;
        }
    }

}

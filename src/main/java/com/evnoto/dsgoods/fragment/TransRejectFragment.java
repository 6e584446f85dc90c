/*
 * Shows a paged, pull-to-refresh list of rejected transport orders, with the actions available on
 * each row. Loading starts in initDatas and goes through getData, which sends the shared page
 * number and filter fields with the order-list request. It merges each reply into listBeans, which
 * is the same list the adapter holds. Pulling down resets page to 1 and pulling up advances it; a
 * "trans" broadcast or a matching activity result sets new filters or just reloads from page 1.
 * initViews must run before onDestroy, because the receiver it registers is unregistered there.
 */
package com.evnoto.dsgoods.fragment;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectReasonDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.QrCode2;
import com.evnoto.dsgoods.entity.TransItemList;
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

public class TransRejectFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Created in initDatas before the first getData call, because the reply handler writes into
     * it.
     */
    private TransRejectAdapter adapter;
    private String keyword = "";
    /**
     * Set from the last successful reply. When it is false, getData stops load-more requests for
     * pages above 1 and shows a toast instead.
     */
    private boolean hasMore = true;
    /**
     * Registered in initSpringViewStyle and unregistered in onDestroy.
     */
    private TransReceiver receiver;

    private String statusStr;

    /**
     * Filter values sent with every list request; each starts empty and TransReceiver overwrites
     * them from its intent extras.
     */
    private String dpNum = "";
    private String origin = "";
    private String destination = "";
    private String receiveName = "";
    private String logName = "";
    private String goodsPieceMin = "";
    private String goodsPieceMax = "";
    private String goodsNumMin = "";
    private String goodsNumMax = "";
    private String weightMin = "";
    private String weightMax = "";
    private String volumeMin = "";
    private String volumeMax = "";
    private String arriveTimeStart = "";
    private String arriveTimeEnd = "";

    /**
     * Time of the last row tap in milliseconds, used to ignore taps that come less than 2 seconds
     * after the previous one.
     */
    private long openTime = 0;


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    /**
     * Besides styling the SpringView (follow mode, header, footer and refresh listener), this
     * registers the filter receiver for the "trans" action.
     */
    private void initSpringViewStyle() {
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        adapter = new TransRejectAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        // Set before the first load, so every bound row gets a click handler; onBindViewHolder
        // attaches one only when a listener is present.
        adapter.setOnItemClickListener(new TransRejectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // Every tap restarts the 2-second window, even an ignored one. With openTime 0,
                // taps at 10000, 11500, 13000 and 15100 ms give open, ignore, ignore (1500 ms gap)
                // and open (2100 ms gap).
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    // Opens the detail screen for the tapped order's id, passing the fixed type
                    // "6".
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "6", dpId);
                }
            }
        });
        getData();
    }

    /**
     * Page number shared by the refresh listener, getData and its callbacks; it starts at 1, and
     * the callbacks step it back when the newest later page fails.
     */
    private int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always restarts from page 1, and the reply for page 1 replaces the list
            // instead of appending to it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Advanced before the request is sent; getData's handlers step it back if this page
            // cannot be loaded.
            page++;
            getData();
        }
    };

    /**
     * Rows from all loaded pages. The adapter receives this same list through setDatas, so its
     * removals show up here too.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();
    private void getData() {
        // Page 1 always loads, so a refresh can pick up new rows even after the server reported no
        // more. Later pages stop here without a request once hasMore is false.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            // Stops the pull animation, since no reply will arrive to stop it.
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Records which page this request is for, because the shared page can change before the
        // reply arrives.
        final int reqPage = page;
        // The fixed "3" and "", the filter fields and the page as text form the query. Retrofit
        // runs the call asynchronously and, on Android, delivers the callback on the main thread.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                .transOrderList(PreferenceUtils.getInstance().getUserToken(),
                        "3", "", dpNum, origin, destination, receiveName, logName,
                        goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax,
                        arriveTimeStart, arriveTimeEnd, page+"")
                .enqueue(new Callback<ApiResponse<TransItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                        // svBill is null once the view binding has been cleared, and a late reply
                        // can arrive after that.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            // Example: a load-more for page 3 is in flight when a refresh sets
                            // page to 1. The page-3 reply then has 3 > 1 and is dropped, so it
                            // cannot append to the fresh list.
                            return;
                        }
                        // A null body only steps a load-more page back. Code 1 is success, and any
                        // other code shows the server message.
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // hasMore changes only on a code-1 reply.
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces every row already shown; any later page is
                                // appended after the rows of earlier pages.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // Passes the same list again and redraws every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Only the newest request steps the page back, and page never goes
                                // below 1. A failed page 4 while page is 4 sets it to 3, so the
                                // next pull-up asks for page 4 again.
                                if (reqPage == page && page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (reqPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransItemList>> call, Throwable t) {
                        // The spinner stops and a load-more page steps back; the rows already
                        // loaded stay as they are.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        // Shows a fixed network-failure toast.
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1011 with result code 1 reloads from page 1; other results are
        // ignored.
        if (requestCode == 1011 && resultCode == 1) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initSpringViewStyle. Context.unregisterReceiver throws
        // for a receiver that was never registered, so initViews must have run.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Copies the filter extras of a "trans" broadcast into the filter fields and reloads from page
     * 1. getStringExtra returns null for a missing extra, so that field becomes null.
     */
    public class TransReceiver extends BroadcastReceiver {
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

            // Resetting page makes the reply replace the list, and makes any pending reply for a
            // higher page stale.
            page = 1;
            getData();
        }
    }



    /**
     * Binds each order in mList to an item_bill_reject row and wires the row's buttons to dialogs
     * and screens. setDatas and setOnItemClickListener must be called before binding for rows to
     * show data and respond to taps.
     */
    public static class TransRejectAdapter extends RecyclerView.Adapter{
        private List<TransItemList.ListBean> mList;
        /**
         * Activity used to inflate rows and to own the dialogs and screens that rows open.
         */
        private Activity context;
        private OnItemClickListener mOnItemClickListener;

        public TransRejectAdapter(Activity context) {
            mList = new ArrayList<>();
            this.context = context;
        }

        public void setDatas(List<TransItemList.ListBean> list) {
            // Keeps the caller's list itself rather than a copy, so changes made by either side
            // are shared; the caller must then call notifyDataSetChanged.
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_reject, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // dpId and item are captured at bind time, so the handlers below act on the order this
            // row showed when it was bound.
            final String dpId = mList.get(position).getWa_id();
            final TransItemList.ListBean item = mList.get(position);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the holder's layout position at the time of the click, not the
                        // position it was bound at.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition, dpId);
                    }
                });
            }


            viewHolder.tvText.setText("运单号:");

            // createType chooses the status text and buttons. "1" shows one rejection label and
            // hides edit; any other value shows the other label with edit visible.
            String createType = mList.get(position).getCreateType();

            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            if (createType.equals("1")) {
                viewHolder.tvBillStatus.setText("我方驳回");
                viewHolder.tvEdit.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillStatus.setText("物流商驳回");
                viewHolder.tvEdit.setVisibility(View.VISIBLE);
            }
            // Builds a payload with only wa_id (this order's id) and is_type "3" set, serialises
            // it to JSON with Gson, encodes it as a QR code, places it on white and shows it in a
            // dialog.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String json;
                    QrCode2 code = new QrCode2();
                    code.setSta_id("");
                    code.setDp_id("");
                    code.setWa_id(dpId);
                    code.setIs_type("3");

                    Gson gson = new Gson();
                    json = gson.toJson(code);
                    Bitmap bitmap = createQrCode(json);
                    Bitmap qrcode = drawWhiteBgBitmap(bitmap);

                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, qrcode);
                    dialog.show();
                }
            });

            final String time = mList.get(position).getRejectTime();
            final String reason = mList.get(position).getReject_remarks();
            // Abandon is hidden only for createType "3"; every other type shows it.
            if (createType.equals("3")) {
                viewHolder.tvAbandon.setVisibility(View.GONE);
            } else {
                viewHolder.tvAbandon.setVisibility(View.VISIBLE);
            }
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RejectReasonDialog dialog = new RejectReasonDialog(context, R.style.MyDialog, "驳回原因", time, reason);
                    dialog.show();
                }
            });
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbandonDialog dialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonTransOrder(), dpId, "trans");
                    dialog.show();
                    // When the dialog calls sureClick, this order object is removed from the
                    // shared list and all rows are redrawn without reloading from the server.
                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen for this order with the fixed arguments "trans" and
                    // "5".
                    LogOrderActivity.actionStartForResult(context, "trans", "5", dpId, "");
                }
            });

            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());

            String allWeight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" is shown as "--". For example, "12.50" shows "12.50KG"
            // and "0.00" shows "--KG", while "0" or "0.0" are printed as they are.
            if (allWeight.equals("0.00")) {
                viewHolder.tvQuality.setText("--" + "KG");
            } else {
                viewHolder.tvQuality.setText(allWeight + "KG");
            }

            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")) {
                viewHolder.tvVolume.setText("--" + "m³");
            } else {
                viewHolder.tvVolume.setText(allVolume + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());

            viewHolder.layoutCost.setVisibility(View.VISIBLE);
            String total_sum_cost_tax = mList.get(position).getTotal_sum_cost_tax();
            // Cost also treats null as empty and shows "--元"; the cost row is always made visible
            // first.
            if (total_sum_cost_tax == null || total_sum_cost_tax.equals("0.00")) {
                viewHolder.tvCost.setText("--" + "元");
            } else {
                viewHolder.tvCost.setText(total_sum_cost_tax + "元");
            }
        }


        @Override
        public int getItemCount() {
            // Row count follows the list passed to setDatas, which is the fragment's listBeans
            // once a page has loaded.
            return mList.size();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            mOnItemClickListener = itemClickListener;
        }

        // 生成二维码
        private Bitmap createQrCode(String json) {
            Bitmap bitmap = null;
            try {
                // Encodes the text with 800 as the size argument; any exception is printed and the
                // method returns null.
                bitmap = EncodingHandler.createQRCode(json, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        // 给二维码生成白色背景
        private static Bitmap drawWhiteBgBitmap(Bitmap qr) {

            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));

            // A blank bitmap of the same size and config is filled white and the QR code is drawn
            // on top, so transparent areas of the code end up white.
            Bitmap bitmap = Bitmap.createBitmap(qr.getWidth(), qr.getHeight(), qr.getConfig());
            Canvas canvas

                    = new Canvas(bitmap);

            canvas.drawRect(0, 0, qr.getWidth(), qr.getHeight(), paint);
            canvas.drawBitmap(qr, 0, 0, paint);
            return bitmap;
        }

        /**
         * Row holder whose fields are filled by ButterKnife.bind through the generated
         * ViewHolder_ViewBinding.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text1)
            TextView tvText;
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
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
            @BindView(R.id.layout_cost)
            LinearLayout layoutCost;
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_reject)
            TextView tvReject;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}

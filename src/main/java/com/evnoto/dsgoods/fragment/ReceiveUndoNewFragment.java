/*
 * Shows a pageable list of receive orders fetched from the server, and lets the user open an
 * order's detail or show a QR code for it. Pull-down refresh, pull-up load-more and a "receive"
 * broadcast carrying filter values all set the page counter and then call getData, which sends the
 * stored filters with the page number. The reply either replaces the shared list (page 1) or
 * appends to it, and the adapter then redraws from that same list object. A failed or rejected
 * load-more steps the page counter back, so the next pull asks for the same page again. The
 * receiver is registered in initViews and unregistered in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.QrCode2;
import com.evnoto.dsgoods.entity.ReceiveItemList;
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

public class ReceiveUndoNewFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Created in initDatas before the first getData call; the reply callback dereferences it, so
     * that order must hold.
     */
    private ReceiveUndoNewAdapter adapter;
    private String keyword = "";
    /**
     * has_more flag from the last successful reply; only load-more (page above 1) consults it, so
     * a refresh always goes to the server.
     */
    private boolean hasMore = true;
    /**
     * Filter values sent with every request; they start empty and are replaced by the receiver,
     * where a missing extra leaves the field null.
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
     * Time of the last item tap, accepted or ignored, in milliseconds; starting at 0 lets the
     * first tap pass.
     */
    private long openTime = 0;
    private ReceiveReceiver receiver;
    /**
     * 1-based page of the most recent request; changed before each request and rolled back on
     * failure.
     */
    private int page = 1;//当前页
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts paging; a page 1 reply replaces the list instead of appending to
            // it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request so that getData sends the next page; the failure
            // paths in getData decrement it again.
            page++;
            getData();
        }
    };
    /**
     * Rows gathered across pages; after the first successful reply the adapter holds this same
     * list object, so clearing or adding here changes what the adapter shows.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();

    private String statusStr;

    /**
     * Android recreates fragments through the no-argument constructor, so after such a recreation
     * statusStr is null.
     */
    @SuppressLint("ValidFragment")
    public ReceiveUndoNewFragment(String statusStr) {
        this.statusStr = statusStr;
    }
    public ReceiveUndoNewFragment() {
    }

    @Override
    protected void initViews() {
        // Registered on the activity here and unregistered in onDestroy; the two must stay paired,
        // or the activity keeps a receiver for a fragment that is gone.
        receiver = new ReceiveReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receive");
        getActivity().registerReceiver(receiver, intentFilter);
        // The header and footer are the refresh and load-more indicators that getData later stops
        // with onFinishFreshAndLoad.
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {

        adapter = new ReceiveUndoNewAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        // waId is the order id captured when the row was bound.
        adapter.setOnItemClickListener((view, position,waId) -> {
            // Ignore repeated taps within two seconds
            if (System.currentTimeMillis() - openTime < 2000) {
                // An ignored tap also moves openTime forward, so steady tapping keeps blocking:
                // taps at 0 s, 1.5 s and 3 s open only the first, and the next open needs a tap at
                // 5 s or later.
                openTime = System.currentTimeMillis();
                return;
            }
            openTime = System.currentTimeMillis();
            LogOrderDetailActivity.actionStartForResult(getActivity(), "6", waId);
        });
        // First load, with page 1 and empty filters.
        getData();
    }

    private void getData() {
        // Stops a load-more once the server has reported no more rows. The indicator must still be
        // finished here, or the footer stays in its loading state. Page 1 requests skip this
        // check.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Page this request is for; the callbacks compare it with page because page may change
        // before the reply arrives.
        final int reqPage = page;
        // Sends the token, two fixed values, the filters and the page as a string; the reply
        // arrives asynchronously through enqueue.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiveOrderList())
                .receiveOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "2",
                        dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiveItemList>> call, Response<ApiResponse<ReceiveItemList>> response) {
                        // The view binding's unbind nulls svBill, so a reply arriving after that
                        // must not touch it.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            // Example: page 3 is loading, a refresh sets page to 1, and the page-3
                            // reply has reqPage 3 > 1, so it is dropped instead of being appended
                            // to the fresh list.
                            return;
                        }
                        if (response.body() != null) {
                            // Code 1 is treated as success; any other code shows the server's
                            // message.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list and any later page appends to it, so
                                // page 2 rows follow page 1 rows in order.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // Sets the same list object again and redraws every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Rolls back only if no newer request has moved page since this
                                // one was sent, and only above page 1. For example, a rejected
                                // page-2 load sets page back to 1, so the next pull-up asks for
                                // page 2 again.
                                if (reqPage == page && page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (reqPage == page && page > 1) {
                            // A reply with no body gets the same rollback but no toast.
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable t) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Same rollback rule as for a rejected reply, followed by a fixed
                        // network-error toast.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Receives the "receive" broadcast, stores the filter values from the extras read below, and
     * reloads from page 1.
     */
    public class ReceiveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for a missing key, so each absent extra turns its filter
            // into null rather than empty.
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
            // Resetting page makes getData skip the no-more check and replace the list; a
            // later-page reply still in flight is then dropped as outdated.
            page = 1;
            getData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        // Layout that holds rv_bill and sv_bill, the ids bound into this fragment.
        return R.layout.fragment_bill_list;
    }

    /**
     * Static, so it holds no fragment reference; it gets rows through setDatas and reports taps
     * through OnItemClickListener.
     */
    public static class ReceiveUndoNewAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so getItemCount is 0 until the first setDatas.
         */
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private Context context;
        private OnItemClickListener mOnItemClickListener;

        public ReceiveUndoNewAdapter(Context activity) {
            this.context = activity;
        }

        public void setDatas(List<ReceiveItemList.ListBean> list) {
            // Keeps the caller's list, not a copy; later changes to that list show after
            // notifyDataSetChanged.
            this.mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The option area is hidden for every row in this list.
            viewHolder.rlOption.setVisibility(View.GONE);
            // Order id captured for this binding; the click and QR handlers use it, so they are
            // created again on each bind.
            final String dpId = mList.get(position).getWa_id();
            // A listener is attached only if one was set before binding; initDatas sets it right
            // after setAdapter, before any data arrives.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, since the row may have moved after it
                        // was bound.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos,dpId);
                    }
                });
            }
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getSend_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getSend_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            viewHolder.tvCode.setOnClickListener(v -> {
                // QR payload: only wa_id and is_type carry values, and the other two ids are sent
                // as empty strings.
                QrCode2 qrCode = new QrCode2();
                qrCode.setSta_id("");
                qrCode.setDp_id("");
                qrCode.setWa_id(dpId);
                qrCode.setIs_type("3");

                Gson gson = new Gson();
                // The JSON text is encoded as an 800-pixel QR image and copied onto white before
                // it is shown in a dialog.
                String codeStr = gson.toJson(qrCode);
                Bitmap bitmap = createQrCode(codeStr);
                bitmap = drawWhiteBgBitmap(bitmap);
                QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                qrCodeDialog.show();
            });
            String weight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" shows as "--KG". For example, "12.50" shows as "12.50KG"
            // and "0" would show as "0KG". Volume below follows the same rule with m³.
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }
            String volume = mList.get(position).getAllVolume();
            if (volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
        }

        @Override
        public int getItemCount() {
            // Size of the shared list, so it tracks listBeans once setDatas has run.
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnItemClickListener {
            /**
             * pos is the layout position at tap time; dpId is the row's wa_id.
             */
            void onItemClick(View itemView, int pos, String dpId);
        }

        /**
         * Fields map one to one to ids through the row binding class; ButterKnife.bind fills them
         * in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.layout_option)
            RelativeLayout rlOption;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Returns null if encoding throws, after printing the stack trace.
         */
        private Bitmap createQrCode(String qrCodeContent) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(qrCodeContent, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Fills a same-size bitmap with white and draws the QR on top, so transparent pixels of
         * the code come out white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap qrBitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight(), qrBitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight(), paint);
            canvas.drawBitmap(qrBitmap, 0, 0, paint);
            return newBitmap;
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of receive orders fetched from the server and filtered by
 * criteria that arrive as "receive" broadcasts. getData requests the current page with the filter
 * fields, then replaces or extends listBeans, which the adapter shares and displays.
 * Pull-to-refresh sets page to 1 and load-more increments it. A broadcast overwrites the filter
 * fields and reloads from page 1. Tapping a row opens the order detail, and tapping the row's code
 * view shows a QR code for that order. The receiver is registered in initViews and removed in
 * onDestroy.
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
import retrofit2.HttpException;
import retrofit2.Response;

public class ReceiveUndoSlFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private ReceiveUndoSlAdapter adapter;
    private ReceiveReceiver receiver;
    private String keyword = "";
    private String statusStr;
    /**
     * Last has_more value returned by the server. While it is false, only page 1 requests are
     * sent.
     */
    private boolean hasMore = true;
    /**
     * Filter values sent with each list request. They start empty and are replaced by the
     * broadcast receiver.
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
     * Time in milliseconds of the last row tap, used to ignore taps that come less than two
     * seconds after the previous one.
     */
    private long openTime = 0;

    public ReceiveUndoSlFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReceiveUndoSlFragment(String status) {
        this.statusStr = status;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        // Listens for the "receive" action so that filter changes sent from elsewhere reload this
        // list. The matching unregister happens in onDestroy.
        receiver = new ReceiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receive");
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The click listener is set right after the adapter is attached and before any rows exist,
        // so onBindViewHolder already sees it when it attaches row handlers.
        adapter = new ReceiveUndoSlAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReceiveUndoSlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Every tap resets openTime, even an ignored one. Example: taps at 0, 1500 and
                // 3000 ms open the detail only once, because each later tap is under 2000 ms after
                // the one before.
                if ((System.currentTimeMillis() - openTime) < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "6", id);
                }
            }
        });
        //-------------------------数据获取-----------------------
        getData();
    }

    /**
     * 1-based number of the page most recently asked for. It is changed by refresh, load-more, the
     * broadcast and failure rollback.
     */
    private int page = 1;

    private void getData() {
        // Page 1 is always requested, so a refresh works even after the server reported no more
        // rows. Later pages are requested only while hasMore is true.
        if (hasMore || page == 1) {
            // Captures the page this request is for, because page can change before the reply
            // arrives.
            final int reqPage = page;
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiveOrderList())
                    .receiveOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "3", dpNum, origin, destination, receiveName, logName,
                            goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax,
                            arriveTimeStart, arriveTimeEnd, page + "")
                    .enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<ReceiveItemList>> call, Response<ApiResponse<ReceiveItemList>> response) {
                            // The binding's unbind sets svBill to null, so a reply arriving after
                            // the view is gone must not touch it.
                            if (null != svBill) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Outdated reply: page was reset while this later page was loading.
                            if (reqPage > page) {
                                return;
                            }
                            // A missing body is treated as a failure. onFailure stops the spinner,
                            // rolls back page and shows the network error toast.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (null != response.body()) {
                                // Code 1 is the success case. Any other code shows the server's
                                // message instead.
                                if (response.body().getCode() == 1) {
                                    hasMore = response.body().getData().isHas_more();
                                    // A page 1 reply replaces all rows. Any later page is appended
                                    // to the rows already loaded.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    // setDatas keeps this very list rather than a copy, so after
                                    // the first success the adapter and the fragment share one
                                    // list.
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Rolls back only when this reply is for the current page.
                                    // Example: load-more moves page from 2 to 3, the reply is an
                                    // error, and page returns to 2 so the next load-more asks for
                                    // 3 again.
                                    if (reqPage == page && page > 1) {
                                        page--;
                                    }
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable t) {
                            if (null != svBill) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // If a refresh has set page to 1 meanwhile, reqPage differs from page
                            // and nothing is rolled back.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：列表获取失败");
                        }
                    });
        } else {
            // Nothing was requested, so the spinner is stopped here instead of in a callback.
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        }
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Incremented before the request so that getData asks for the next page. A failed
            // reply decrements it again.
            page++;
            getData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews.
        getActivity().unregisterReceiver(receiver);
    }

    public class ReceiveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra replaces its filter field. Resetting page to 1 makes the reply replace
            // the list, and a later-page reply still in flight is then dropped as outdated.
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
            page = 1;
            getData();
        }
    }

    /**
     * Binds the rows of the shared order list to item views. It forwards row taps to the listener
     * and opens a QR code dialog from each row's code view.
     */
    public static class ReceiveUndoSlAdapter extends RecyclerView.Adapter {
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private Context context;

        public ReceiveUndoSlAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list itself. The caller must call notifyDataSetChanged afterwards, as
         * getData does.
         */
        public void setDatas(List<ReceiveItemList.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The option area is hidden for every row in this list.
            viewHolder.rlOption.setVisibility(View.GONE);
            // The order id is captured at bind time and used by both the row tap and the QR code
            // tap.
            final String dpId = mList.get(position).getWa_id();
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, while the id is the one bound to this
                        // row.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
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
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR payload is the JSON form of QrCode2. wa_id is the order id, is_type
                    // is "3", and the two other ids are empty strings.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    qrCode.setIs_type("3");
                    Bitmap bitmap = createQrCode(new Gson().toJson(qrCode));
                    new QrCodeDialog2(context, R.style.MyDialog, drawWhiteBgBitmap(bitmap)).show();
                }
            });
            String weiStr = mList.get(position).getAllWeight();
            // Matches the exact string "0.00", which is shown as "--KG". Any other value, such as
            // "12.50", becomes "12.50KG".
            if (weiStr.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weiStr + "KG");
            }
            String volStr = mList.get(position).getAllVolume();
            if (volStr.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volStr + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
        }

        @Override
        public int getItemCount() {
            // The count follows whatever list setDatas last stored.
            return mList.size();
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String id);
        }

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

            /**
             * ButterKnife.bind fills the annotated fields through the ViewHolder binding class. It
             * throws if the item layout lacks any of the ids.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * 生成二维码
         */
        private Bitmap createQrCode(String str) {
            // Encodes the text at a size of 800. If encoding throws, the trace is printed and null
            // is returned.
            Bitmap bmp_layer = null;
            try {
                bmp_layer = EncodingHandler.createQRCode(str, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bmp_layer;
        }

        /**
         * Fills a same-size bitmap with white and then draws the QR code on top, so transparent
         * pixels show as white in the dialog.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap qrBitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap bitmap = Bitmap.createBitmap(qrBitmap.getWidth(), qrBitmap.getHeight(), qrBitmap.getConfig());
            Canvas canvas = new Canvas(bitmap);
            canvas.drawRect(0, 0, qrBitmap.getWidth(), qrBitmap.getHeight(), paint);
            canvas.drawBitmap(qrBitmap, 0, 0, paint);
            return bitmap;
        }
    }

    /**
     * Rows collected across all loaded pages. The list is cleared only when a page 1 reply
     * succeeds.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();
}

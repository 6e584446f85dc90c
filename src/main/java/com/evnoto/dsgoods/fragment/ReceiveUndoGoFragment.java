/*
 * Shows a paged list of receive orders in a RecyclerView inside a pull-to-refresh SpringView,
 * fetching each page from the receiveOrderList request with the user token and the current filter
 * values. Pulling down resets page to 1 and reloads, pulling up moves to the next page and
 * appends, and a broadcast with action "receive" replaces the filters and reloads from page 1.
 * getData and its callback share page, hasMore and listBeans: replies for a page later than the
 * current one are dropped, and a failed load-more steps page back. The adapter renders each row,
 * picks which action labels to show from the row's status fields, and opens detail, sign, track or
 * QR code screens on taps.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.activity.SignForActivity;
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

public class ReceiveUndoGoFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private ReceiveUndoGoAdapter adapter;
    private String keyword = "";
    /**
     * Set from has_more of the last successful reply; while false, any request for a page other
     * than 1 stops in getData without a network call.
     */
    private boolean hasMore = true;
    private ReceiveReceiver receiver;
    /**
     * These filter values start empty, are replaced together by ReceiveReceiver and are read by
     * each list request; a filter extra absent from the broadcast turns its field into null.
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
     * Time of the last item tap in milliseconds, used to drop taps that come within 2 seconds of
     * the previous one.
     */
    private long openTime = 0;

    /**
     * 1-based number of the page to request next; the refresh listener, load-more listener, filter
     * receiver and request callback all change it.
     */
    private int page = 1;

    public ReceiveUndoGoFragment() {
    }

    private String statusStr;

    /**
     * When the system recreates a fragment it uses the empty constructor, so statusStr is set only
     * on instances built through this one.
     */
    @SuppressLint("ValidFragment")
    public ReceiveUndoGoFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    /**
     * Besides styling the SpringView, this registers the filter receiver on the host activity;
     * onDestroy unregisters it from that activity, so the two must stay paired.
     */
    private void initSpringViewStyle() {
        receiver = new ReceiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receive");
        getActivity().registerReceiver(receiver, filter);

        svBill.setType(SpringView.Type.FOLLOW);
        // The listener drives paging: its refresh and load-more calls are the only callers of
        // getData besides initDatas and the filter receiver.
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter and its click listener are set up before the first getData, so the first
        // reply already has an adapter to fill.
        adapter = new ReceiveUndoGoAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReceiveUndoGoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // Every tap resets openTime, so taps must be 2 s apart from the previous tap, not
                // from the last opened one: a tap at T opens the detail, one at T+1500 is dropped
                // and moves openTime, and one at T+3000 is dropped too, since 3000 − 1500 < 2000.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    //超过了2秒
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", id);
                }
            }
        });

        getData();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // The list itself is not cleared here; it is replaced only when the page 1 reply
            // arrives.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The pre-increment already raises page by one and the assignment stores that same
            // value, so page goes from n to n + 1.
            page = ++page;
            getData();
        }
    };

    /**
     * Rows of every loaded page, in page order; the adapter is handed this same list object, so it
     * shows whatever this list holds.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        //没有更多并且不是第一页
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        String token = PreferenceUtils.getInstance().getUserToken();
        BaseUrl baseUrl = BaseUrl.getInstance();
        // Snapshot of the requested page, since refresh, the filter receiver or another load-more
        // can change page before the reply comes back.
        final int reqPage = page;
        HttpUtil.createRequest(TAG, baseUrl.receiveOrderList()).receiveOrderList(token, "1", "4", dpNum, origin, destination,
                receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax,
                arriveTimeStart, arriveTimeEnd, page + "").enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
            @Override
            public void onResponse(Call<ApiResponse<ReceiveItemList>> call, Response<ApiResponse<ReceiveItemList>> response) {
                // The binding's unbind sets svBill to null, and a reply can arrive after that.
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                // Outdated reply: page was reset while this later page was loading.
                if (reqPage > page) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 1) {
                        hasMore = response.body().getData().isHas_more();
                        // A page 1 reply replaces all rows, while any later page is appended to
                        // the rows already held.
                        if (reqPage == 1) {
                            listBeans.clear();
                            listBeans.addAll(response.body().getData().getList());
                        } else {
                            listBeans.addAll(response.body().getData().getList());
                        }
                        // notifyDataSetChanged redraws every row, since the code does not track
                        // which range was added.
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Any code other than 1 shows the server message and steps a load-more
                        // page back; the rows and hasMore keep their values.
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
            public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable throwable) {
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                // Same rollback as for a failed reply, followed by a network error message.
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
        // Pairs with the registration in initSpringViewStyle; it uses getActivity(), so the
        // fragment must still be attached when onDestroy runs.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /*-------------------------------------------- 搜索筛选 ----------------------------------------------*/
    public class ReceiveReceiver extends BroadcastReceiver {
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
            page = 1;
            getData();
        }
    }

    /*--------------------------------------------------- adapter ----------------------------------------------------*/
    public static class ReceiveUndoGoAdapter extends RecyclerView.Adapter {

        private Activity context;
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public ReceiveUndoGoAdapter(Activity context) {
            this.context = context;
        }

        public void setDatas(List<ReceiveItemList.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder mHolder = (ViewHolder) holder;
            // The wa_id read at bind time is what every tap on this row sends, and each bind
            // replaces the listeners a recycled row had before.
            final String dpId = mList.get(position).getWa_id();
            //设置点击监听
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, while the id passed with it
                        // is the one captured at bind time.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }

            // abnormal "1" hides the status label; any other value shows it as red "上报信息".
            if (mList.get(position).getAbnormal().equals("1")) {
                mHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                mHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                mHolder.tvBillOrderStatus.setText("上报信息");
                mHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }

            String sign = mList.get(position).getSign_button();
            // status must be a numeric string; anything else makes parseInt throw a
            // NumberFormatException while the row is bound.
            int status = Integer.parseInt(mList.get(position).getStatus());
            // sign_button "1" wins over status: with sign "0" and status 7 the arrive label shows,
            // with sign "1" and status 7 only the sign label shows, and with sign "0" and status
            // 13 neither shows.
            if (sign.equals("1")) {//得先根据签收按钮  再看到达按钮
                mHolder.tvSignFor.setVisibility(View.VISIBLE);
                mHolder.tvArriveSure.setVisibility(View.GONE);
            } else if (status >= 5 && status <= 11) {
                mHolder.tvSignFor.setVisibility(View.GONE);
                mHolder.tvArriveSure.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvSignFor.setVisibility(View.GONE);
                mHolder.tvArriveSure.setVisibility(View.GONE);
            }

            // The track link depends on status alone, 5 through 15 inclusive, so status 13 shows
            // it even though no sign or arrive label does.
            if (status >= 5 && status <= 15) {
                mHolder.tvTransLine.setVisibility(View.VISIBLE);
            } else {
                mHolder.tvTransLine.setVisibility(View.GONE);
            }

            mHolder.tvBillNum.setText(mList.get(position).getWa_num());
            mHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            // The QR payload is the Gson JSON of a QrCode2 whose only non-empty values are this
            // row's wa_id and is_type "3"; it is encoded at 800 pixels, given a white background
            // and shown in a dialog.
            mHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode2 qrCode2 = new  QrCode2();
                    qrCode2.setSta_id("");
                    qrCode2.setDp_id("");
                    qrCode2.setWa_id(dpId);
                    qrCode2.setIs_type("3");
                    Gson gson = new Gson();
                    String json = gson.toJson(qrCode2);
                    Bitmap mBitmap = drawWhiteBgBitmap(createQrCode(json));
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, mBitmap);
                    dialog.show();
                }
            });
            mHolder.tvSignFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignForActivity.actionStartForResult(context, dpId);
                }
            });
            mHolder.tvArriveSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogOrderDetailActivity.actionStartForResult(context, "9", dpId);
                }
            });
            mHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationTrackActivity.actionStart(context, "2", dpId,"1");
                }
            });

            mHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            mHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            mHolder.tvReceiveCompany.setText(mList.get(position).getSend_name());
            mHolder.tvReceiveAddress.setText(mList.get(position).getSend_address());
            mHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            mHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            String weight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" shows "--KG"; e.g. "12.50" shows "12.50KG" and "0" shows
            // "0KG".
            if (weight.equals("0.00")) {
                mHolder.tvQuality.setText("--KG");
            } else {
                mHolder.tvQuality.setText(weight + "KG");
            }
            String volume = mList.get(position).getAllVolume();
            // Same rule as weight: only "0.00" becomes "--m³", any other text gets the unit
            // appended.
            if (volume.equals("0.00")) {
                mHolder.tvVolume.setText("--m³");
            } else {
                mHolder.tvVolume.setText(volume + "m³");
            }
            mHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to setDatas, or the empty default list until then.
            return mList.size();
        }

        /**
         * billId is the row's wa_id, captured when the row was bound.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position, String billId);
        }

        public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
            this.mOnItemClickListener = OnItemClickListener;
        }

        /**
         * ButterKnife.bind in the constructor fills every field from the row view by the annotated
         * ids.
         */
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
            @BindView(R.id.tv_arrive_sure)
            TextView tvArriveSure;
            @BindView(R.id.tv_sign_for)
            TextView tvSignFor;
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Encoding errors are caught and printed, and the method then returns null.
         */
        private Bitmap createQrCode(String str) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(str, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * @param mBitmap 原Bitmap
         * @return 带白色背景的Bitmap
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap mBitmap) {
            // The copy has the source's size and config; it is filled white first and the source
            // is drawn over it at the origin, so transparent pixels of the QR image end up white.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), mBitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight(), paint);
            canvas.drawBitmap(mBitmap, 0, 0, paint);
            return newBitmap;
        }
    }
}

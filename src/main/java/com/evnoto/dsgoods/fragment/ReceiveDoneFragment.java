/*
 * Shows a paged, pull-to-refresh list of received orders fetched from the server, and lets the
 * user filter it, open an order's details, show its QR code or open its track. Setup registers a
 * broadcast receiver and the refresh control, then initDatas wires up the adapter and loads page
 * 1. Refresh, load-more and each filter broadcast set page and call getData, which remembers the
 * requested page so that late replies are dropped or rolled back. The adapter reads the same list
 * object that getData fills, so each reply changes the rows in place before a notify.
 */
package com.evnoto.dsgoods.fragment;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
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

public class ReceiveDoneFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private ReceiveDoneAdapter adapter;
    private ReceiveReceiver receiver;

    private String keyword = "";
    private String statusStr;
    private boolean hasMore = true;
    /**
     * Filter values sent with every request; they start empty and are replaced by each filter
     * broadcast, where a missing extra becomes null.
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
     * Time of the last row tap in milliseconds, used to ignore taps that come too close together;
     * the starting value of 0 lets the first tap through.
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
     * 初始化刷新控件
     */
    private void initSpringViewStyle() {
        // The receiver listens for the action "receive" from here until onDestroy, so filter
        // broadcasts reload the list only while the fragment exists.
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
        // The adapter must exist before getData runs, because the response callback calls
        // adapter.setDatas.
        adapter = new ReceiveDoneAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReceiveDoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // A tap within 2000 ms of the previous tap is ignored but still resets the timer,
                // so steady tapping keeps being ignored. Example: taps at 10000, 11500 and 13000
                // ms open the details only on the first, since each later gap is 1500 ms.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", id);
                }
            }
        });
        getData();
    }

    /**
     * The page the next request asks for, starting at 1; refresh resets it, load-more raises it
     * before the request, and a failed load-more steps it back.
     */
    private int page = 1;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The page is raised before getData; if the request then fails or returns an error
            // code, the callbacks lower it again so the next load-more asks for the same page.
            page++;
            getData();
        }
    };



    /**
     * Rows shown so far. The adapter holds this same list, so a page-1 reply replaces its contents
     * and later pages append to it.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();
    private void getData() {
        // With no more data, load-more only stops the spinner; a refresh (page 1) always sends a
        // request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // The page this request asked for, kept so the callbacks can compare it with page when
        // they run. Example: load-more sends page 3, then a refresh sets page to 1 before the
        // reply comes; the page-3 reply has reqPage 3 > 1 and is ignored.
        final int reqPage = page;
        // The user token, the current filters and the page number, turned into text, go into each
        // request.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiveOrderList())
                .receiveOrderList(PreferenceUtils.getInstance().getUserToken(),
                        "2", "", dpNum, origin, destination, receiveName, logName,
                        goodsPieceMin, goodsPieceMax, weightMin, weightMax,
                        volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiveItemList>> call, Response<ApiResponse<ReceiveItemList>> response) {
                        // Stops the refresh or load-more spinner whatever the reply is; the null
                        // check covers a reply that arrives after unbind has cleared the view
                        // field.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // has_more from each successful reply decides whether the next
                                // load-more sends a request at all.
                                hasMore = response.body().getData().isHas_more();
                                // A page-1 reply replaces all rows, so a refresh or a new filter
                                // never keeps rows from the old results.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // Passing listBeans again keeps the adapter on the same list;
                                // notifyDataSetChanged is needed because the list was changed in
                                // place.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();

                            } else {
                                // An error code on a load-more steps page back only if no newer
                                // request has changed page meanwhile. Example: page 2 fails while
                                // page is still 2, so page becomes 1 and the next load-more asks
                                // for 2 again.
                                if (reqPage == page && page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (reqPage == page && page > 1) {
                            // An empty body gets the same rollback but shows no message.
                            page--;
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable t) {
                        // A failed request stops the spinner, steps a load-more page back, shows a
                        // toast and keeps the rows already shown.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }

                });
    }

    /**
     * Each broadcast replaces all filters at once from its extras and reloads from page 1, so a
     * filter missing from an intent is set to null rather than kept.
     */
    public class ReceiveReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 搜索条件接收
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initSpringViewStyle, so the receiver no longer holds this
        // fragment after it is destroyed.
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Turns the rows of the list passed to setDatas into order cards; it keeps no copy, so its
     * size and contents always follow the caller's list.
     */
    public static class ReceiveDoneAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public ReceiveDoneAdapter(Context context) {
            this.context = context;

        }

        /**
         * Stores the reference only; the caller must call a notify method afterwards for the view
         * to update.
         */
        public void setDatas(List<ReceiveItemList.ListBean> list) {
            this.mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows inflate item_receive_undo_all; binding then hides its option area and shows its
            // sign area for this list.
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            RecyclerView.ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Visibility is set on every bind because holders are reused across rows.
            viewHolder.layoutOption.setVisibility(View.GONE);
            viewHolder.llSign.setVisibility(View.VISIBLE);
            // The order id is captured at bind time for the click handlers, while the position
            // passed to the listener is read at click time, so it follows moves in the list.
            final String dpId = mList.get(position).getWa_id();
            // A listener set after rows are bound reaches only rows bound afterwards.
            if (mOnItemClickListener != null) {
                // 为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dpId);
                    }
                });
            }

            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            // Rows whose abnormal flag is "1" hide the status label; any other value shows it in
            // red.
            if (mList.get(position).getAbnormal().equals("1")) {
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR payload is this object as JSON, with empty sta_id and dp_id, the
                    // order id as wa_id and is_type "3". It is encoded as an 800-pixel code and
                    // laid on white before the dialog shows it.
                    QrCode2 code = new QrCode2();
                    code.setSta_id("");
                    code.setDp_id("");
                    code.setWa_id(dpId);
                    code.setIs_type("3");
                    String json = new Gson().toJson(code);
                    Bitmap bitmap = createQrCode(json);
                    Bitmap bmp = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, bmp);
                    dialog.show();
                }
            });
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "2");
                }
            });
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getSend_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getSend_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            String weight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" is shown as "--KG"; any other value gets the unit
            // appended, so "12.50" becomes "12.50KG". Volume below follows the same rule with m³.
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }
            String vol = mList.get(position).getAllVolume();
            if (vol.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(vol + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
            viewHolder.tvSigner.setText(mList.get(position).getSign_user());
            viewHolder.tvSignTime.setText(mList.get(position).getSign_time());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 自定义的item监听器
         *
         */
        public interface OnItemClickListener {
            /**
             * Receives the tapped row view, its current layout position and the order id captured
             * at bind.
             */
            void onItemClick(View view, int position, String id);
        }

        /**
         * 设置item的监听事件的接口
         *
         * @param li 接口的实例
         */
        public void setOnItemClickListener(OnItemClickListener li) {
            this.mOnItemClickListener = li;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_bill_order_status)
            TextView tvBillOrderStatus;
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
            @BindView(R.id.tv_signer)
            TextView tvSigner;
            @BindView(R.id.tv_sign_time)
            TextView tvSignTime;
            @BindView(R.id.layout_option)
            RelativeLayout layoutOption;
            @BindView(R.id.view_bottom)
            View viewBottom;
            @BindView(R.id.ll_sign)
            LinearLayout llSign;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Encodes the text as an 800-pixel QR bitmap; if encoding throws, the trace is printed and
         * null is returned.
         */
        private Bitmap createQrCode(String cotent) {
            Bitmap qrCodeBitmap;
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(cotent, 800);//二维码大小
                return qrCodeBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Copies the bitmap onto a new one of the same size and config that is filled white first,
         * so any transparent pixels of the code show as white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return newBitmap;
        }
    }


}

/*
 * Shows a paged, pull-to-refresh list of waybills and lets the user filter it, open a row's
 * detail, open its route screen or show its QR code. A pull down or pull up sets page and calls
 * getData, which sends the current filter fields and page to the order-list API. On success it
 * replaces (page 1) or extends (later pages) listBeans, a list the adapter holds by reference. A
 * broadcast with action "trans" overwrites the filter fields and restarts from page 1. page,
 * hasMore and the filter fields are shared by the pull listener, the receiver and the network
 * callbacks.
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

public class TransDoneFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private TransDoneAdapter adapter;
    private TransReceiver receiver;

    private String statusStr; //运单状态
    private String keyword = ""; //关键字

    /**
     * Last has_more value from the server; getData consults it only for pages after the first, so
     * a refresh always sends a request.
     */
    private boolean hasMore = true; //是否有更多数据
    /**
     * Filter values sent with every list request; they stay empty until a "trans" broadcast
     * overwrites them, and an extra missing from that broadcast makes the field null, since
     * Intent.getStringExtra returns null for absent keys.
     */
    private String dpNum = ""; //运单号
    private String origin = ""; //出发地
    private String destination = ""; //目的地
    private String receiveName = ""; //收货人
    private String logName = ""; //物流公司
    private String goodsPieceMin = ""; //件数min
    private String goodsPieceMax = ""; //件数max
    private String goodsNumMin = ""; //板数min
    private String goodsNumMax = ""; //板数max
    private String weightMin = ""; //重量 min
    private String weightMax = ""; //重量 max
    private String volumeMin = ""; //体积 min
    private String volumeMax = ""; //体积max
    private String arriveTimeStart = ""; //到达时间 start
    private String arriveTimeEnd = ""; //到达时间 end

    /**
     * Time of the last row tap in milliseconds, used to drop taps that come within 2000 ms of the
     * previous one.
     */
    private long openTime = 0;
    /**
     * 1-based number of the last requested page; refresh and a filter broadcast set it back to 1,
     * load-more raises it, and a failed load-more lowers it again.
     */
    private int page = 1;

    //上下拉刷新加载监听库
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        // Pull-down restarts from the first page; the success handler then clears listBeans before
        // adding the new rows.
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        // Pull-up asks for the next page, e.g. page 2 becomes 3; if that request fails the
        // callbacks step it back to 2 so the next pull-up retries page 3.
        @Override
        public void onLoadmore() {
            page = ++page;
            getData();
        }
    };

    /**
     * This same list object is handed to the adapter through setDatas, so clear and addAll here
     * change what the adapter shows; notifyDataSetChanged has to follow each change.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    //设置上下拉刷新加载style
    private void initSpringViewStyle() {
        // The receiver is registered on the hosting activity, and onDestroy unregisters it through
        // the same activity, so the two calls stay paired.
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);//设置上下拉刷新的样式为跟随
        svBill.setListener(onFreshListener);//设置上下拉刷新监听
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter and its click listener are set up before the first getData, so every row
        // bound from the first reply already gets the listener.
        adapter = new TransDoneAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransDoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String waId) {
                // Each tap, opened or not, restarts the 2-second window: taps at 0 ms and 1500 ms
                // open only the first, and a third at 3000 ms is also dropped because it is within
                // 2000 ms of the 1500 ms tap.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime=System.currentTimeMillis();
                } else {
                    openTime=System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", waId);
                }
            }
        });
        getData();
    }

    private void getData() {
        // A refresh (page 1) always proceeds; a load-more after the server reported no more pages
        // only shows the toast and stops the spinner, without sending a request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // page can change while the request is in flight, through another pull or a filter
        // broadcast, so the requested page is kept for the checks in the callbacks.
        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                .transOrderList(PreferenceUtils.getInstance().getUserToken(), "2", "", dpNum, origin, destination,
                        receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax,
                        volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<TransItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                        if (svBill != null) {
                            // The spinner is stopped before any other check so it also ends for
                            // outdated or failed replies; the null test covers a reply that
                            // arrives after the view field has been cleared.
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            return;
                        }
                        // A null body leaves the list and hasMore unchanged, shows no message and steps a
                        // load-more page back.
                        if (response.body() != null) {
                            // Code 1 counts as success; any other code steps back a failed
                            // load-more page and shows the server's message.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list and later pages append: pages 1 and 2
                                // with 10 rows each leave 20 rows, and a refresh then leaves only
                                // the 10 rows of the new page 1.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Only the page that is still current is stepped back, and never
                                // below 1, so a failed page 3 sets page to 2 and the next pull-up
                                // asks for 3 again.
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
                    public void onFailure(Call<ApiResponse<TransItemList>> call, Throwable e) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Network failures follow the same rollback rule as error codes, then show
                        // a fixed message instead of one from the server.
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
        // Pairs with registerReceiver in initSpringViewStyle; broadcasts sent after this no longer
        // reach the fragment.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * Takes new filter values from the broadcast's string extras and reloads the list with them
     * from page 1.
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
            // Resetting page makes getData skip the hasMore check and makes the reply replace, not
            // extend, the current list.
            page = 1;
            getData();
        }
    }

    /**
     * Binds each ListBean to an item_bill_done row; it keeps the list it is given by reference and
     * reads it again on every bind.
     */
    public static class TransDoneAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<TransItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public TransDoneAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list itself, not a copy, so later changes by the caller show up after
         * the next notify.
         */
        public void setDatas(List<TransItemList.ListBean> datas) {
            mList = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_done, parent, false);
            return new TransDoneAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The wa_id is captured when binding, so each click handler below uses the id of the
            // row it was bound for.
            final ViewHolder holder2 = (ViewHolder) holder;
            final String dpId = mList.get(position).getWa_id();
            // The row listener is attached only when a listener is already set at bind time; rows
            // bound before that get no handler.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time from the holder, so it reflects where
                        // the row is laid out then rather than at bind time.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }
            // Rows are recycled, so visibility and text are set on every bind instead of relying
            // on the layout's initial state.
            holder2.layoutAccounts.setVisibility(View.VISIBLE);
            holder2.layoutSignTime.setVisibility(View.VISIBLE);
            holder2.layoutSigner.setVisibility(View.VISIBLE);
            holder2.tvText.setText("运单号:");
            holder2.tvBillNum.setText(mList.get(position).getWa_num());
            holder2.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only wa_id and is_type are filled; sta_id and dp_id go into the JSON as
                    // empty strings, and that JSON becomes the QR content.
                    QrCode2 codeBean = new QrCode2();
                    codeBean.setSta_id("");
                    codeBean.setDp_id("");
                    codeBean.setWa_id(dpId);
                    codeBean.setIs_type("3");
                    String qrCode = new Gson().toJson(codeBean);
                    // The QR image is 800 pixels and is redrawn onto white before it is shown in
                    // the dialog.
                    Bitmap bitmap = createQrCode(qrCode); //创建原始二维码bitmap
                    Bitmap bitmapWhiteBg = drawWhiteBgBitmap(bitmap); //二维码bitmap，绘制背景为白色
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, bitmapWhiteBg);
                    dialog.show();
                }
            });
            holder2.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "3");
                }
            });
            holder2.tvSendPlace.setText(mList.get(position).getStartCity());
            holder2.tvReceivePlace.setText(mList.get(position).getEndCity());
            holder2.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            holder2.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            holder2.tvLogCompany.setText(mList.get(position).getTl_name());
            holder2.tvNum.setText(mList.get(position).getGoodsJnum());
            String abnormal = mList.get(position).getAbnormal();
            // An abnormal value of "1" hides the status label; any other value shows "上报信息" in
            // red.
            if (abnormal.equals("1")) {
                holder2.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                holder2.tvBillOrderStatus.setVisibility(View.VISIBLE);
                holder2.tvBillOrderStatus.setText("上报信息");
                holder2.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            String allWeight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" shows the placeholder: "0.00" gives "--KG", "12.50" gives
            // "12.50KG", and "0" gives "0KG".
            if (allWeight.equals("0.00")) {
                holder2.tvQuality.setText("--KG");
            } else {
                holder2.tvQuality.setText(allWeight + "KG");
            }
            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")) {
                holder2.tvVolume.setText("--m³");
            } else {
                holder2.tvVolume.setText(allVolume + "m³");
            }
            String costWeight = mList.get(position).getCostWeight();
            String costVolume = mList.get(position).getCostVolume();
            String signTime = mList.get(position).getSign_time();
            String signer = mList.get(position).getSign_user();
            // The billed weight, billed volume and cost also accept null and show the "--"
            // placeholder for it, unlike the total weight and volume above.
            if (costWeight != null && !costWeight.equals("0.00")) {
                holder2.tvAccountsQuality.setText(costWeight + "KG");
            } else {
                holder2.tvAccountsQuality.setText("--KG");
            }
            if (costVolume != null && !costVolume.equals("0.00")) {
                holder2.tvAccountsVolume.setText(costVolume + "m³");
            } else {
                holder2.tvAccountsVolume.setText("--m³");
            }
            // A null sign time shows "--" while an empty one is shown as empty text; the signer
            // shows "--" in both cases.
            if (signTime == null) {
                holder2.tvSignTime.setText("--");
            } else {
                holder2.tvSignTime.setText(signTime);
            }
            if (signer == null || signer.equals("")) {
                holder2.tvSigner.setText("--");
            } else {
                holder2.tvSigner.setText(signer);
            }
            holder2.tvArriveTime.setText(mList.get(position).getArrivalTime());
            // The cost row is made visible on every bind; a cost of "35.00" shows as "35.00元",
            // while null or "0.00" shows "--元".
            holder2.layoutCost.setVisibility(View.VISIBLE);
            String cost = mList.get(position).getTotal_sum_cost_tax();
            if (cost != null && !cost.equals("0.00")) {
                holder2.tvCost.setText(cost + "元");
            } else {
                holder2.tvCost.setText("--元");
            }
        }

        @Override
        public int getItemCount() {
            // mList starts as an empty list, so the count is 0 until setDatas is called.
            return mList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text1)
            TextView tvText;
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
            @BindView(R.id.layout_accounts)
            LinearLayout layoutAccounts;
            @BindView(R.id.layout_sign_time)
            LinearLayout layoutSignTime;
            @BindView(R.id.layout_signer)
            LinearLayout layoutSigner;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_accounts_quality)
            TextView tvAccountsQuality;
            @BindView(R.id.tv_accounts_volume)
            TextView tvAccountsVolume;
            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;
            @BindView(R.id.layout_cost)
            LinearLayout layoutCost;
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_sign_time)
            TextView tvSignTime;
            @BindView(R.id.tv_signer)
            TextView tvSigner;
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;

            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the fields above through the matching _ViewBinding class,
                // which fails if any listed id is missing from the row layout.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Called with the tapped row view, its position at click time and the row's wa_id.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int postion, String dpId);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;

        }

        //创建二维码
        private Bitmap createQrCode(String content) {
            Bitmap bitmap = null;
            try {
                // Any exception from encoding is printed and null is returned instead of a bitmap.
                bitmap = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * 根据原始二维码bitmap创建一个背景为白色的二维码的bitmap
         *
         * @param src 原始二维码bitmap
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap src) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            // The copy has the same size and config as the source; filling it with white first
            // means transparent QR pixels come out white once the source is drawn on top.
            Bitmap dstBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
            Canvas canvas = new Canvas(dstBitmap);
            //绘制背景
            canvas.drawRect(0, 0, src.getWidth(), src.getHeight(), paint);
            //绘制原始二维码bitmap
            canvas.drawBitmap(src, 0, 0, paint);
            return dstBitmap;
        }
    }
}

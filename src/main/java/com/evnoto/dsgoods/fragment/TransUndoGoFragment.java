/*
 * Shows a paged, pull-to-refresh list of transport orders that can be filtered by broadcast. The
 * fragment keeps the request state in fields: the page number, whether the server reported more
 * rows, and the filter values sent with every request. A refresh, a load-more or a filter
 * broadcast changes page and calls getData. getData's Retrofit callback replaces or extends
 * listBeans and hands that same list to the adapter. The adapter binds each order to a row and
 * opens the detail, tracking and related-company screens on taps. It also shows a QR code built
 * from the order's wa_id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AddAboutCompanyActivity;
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

public class TransUndoGoFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Rows loaded so far across all pages; after setDatas the adapter holds this same list object,
     * so clearing or adding here changes what it shows on the next notify.
     */
    List<TransItemList.ListBean> listBeans;
    private TransUndoGoAdapter adapter;
    private TransReceiver receiver;

    private String statusStr;
    private String keyword = "";
    /**
     * has_more from the last successful reply; once false, getData refuses any page other than 1.
     */
    private boolean hasMore = true;
    /**
     * Time in ms of the last row tap, used to debounce opening the detail screen; starting at 0
     * lets the first tap through.
     */
    private long openTime = 0;
    /**
     * Filter values sent with every request; they stay empty strings until a filter broadcast sets
     * them.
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
     * Next page to request, counted from 1. onRefresh and the receiver reset it to 1, onLoadmore
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;

    public TransUndoGoFragment() {
        listBeans = new ArrayList<>();
    }

    /**
     * Stores the status string. When Android recreates a fragment it calls the no-argument
     * constructor, so this value does not survive recreation.
     */
    @SuppressLint("ValidFragment")
    public TransUndoGoFragment(String statusStr) {
        this.statusStr = statusStr;
        this.listBeans = new ArrayList<>();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }


    private void initSpringViewStyle() {
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        // Registers for the "trans" action that carries filter values; onDestroy unregisters this
        // same receiver, so the two calls must stay paired.
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        adapter = new TransUndoGoAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransUndoGoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String waId) {
                // A tap within 2000 ms of the previous tap is ignored, and an ignored tap still
                // restarts the window. Taps at t, t+1500 and t+3000 ms open the detail only once,
                // because t+3000 is just 1500 ms after the ignored tap.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", waId);
                }
            }
        });
        // Loads the first page as soon as the adapter is attached.
        getData();
    }

    private void getData() {
        // Only pages past 1 are blocked once the server has said there is no more, so refresh and
        // filtering still fetch. The spinner is stopped here because no callback will run to stop
        // it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Keeps the page this request is for, since page can change before the reply arrives.
        final int reqPage = page;
        // Besides the page, only the token and the filter fields vary between calls; the two
        // literal arguments are the same for every request from this list.
        Call<ApiResponse<TransItemList>> call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList()).transOrderList(
                PreferenceUtils.getInstance().getUserToken(), "1", "4", dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax,
                weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "");
        call.enqueue(new Callback<ApiResponse<TransItemList>>() {
            @Override
            public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                // The null check keeps a late reply from touching a view that is no longer bound.
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                // Outdated reply: page was reset while this later page was loading.
                if (reqPage > page) {
                    // For example, page 3 is loading when a refresh sets page to 1. The page-3
                    // reply has 3 > 1 and is dropped, so its rows are not appended to the fresh
                    // list.
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 1) {
                        // has_more is updated only from replies with code 1.
                        hasMore = response.body().getData().isHas_more();
                        // Page 1 replaces the list, so a refresh or a new filter drops the old
                        // rows; later pages append in the order their replies arrive.
                        if (reqPage == 1) {
                            listBeans.clear();
                            listBeans.addAll(response.body().getData().getList());
                        } else {
                            listBeans.addAll(response.body().getData().getList());
                        }
                        // Hands over the same list object again; notifyDataSetChanged then redraws
                        // every row, not only the new ones.
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A rejected load-more steps page back so the next load-more asks for that
                        // page again. For example, if page 4 is rejected, page becomes 3 and the
                        // next onLoadmore requests 4 again. The reqPage == page test skips the
                        // step when page has moved since the request.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast(response.body().getMsg());
                    }
                } else if (reqPage == page && page > 1) {
                    // A reply with no body is handled like a rejection but shows no message.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<TransItemList>> call, Throwable t) {
                // On failure the spinner stops and a load-more page steps back; the list keeps its
                // current rows.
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

    // 下拉刷新、上拉加载监听
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always restarts at page 1, which getData lets through even when hasMore is
            // false.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raised before the request; the callbacks lower it again if this page fails.
            page++;
            getData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Adapter over the order rows. It is static, so it holds no fragment reference, and the
     * activity passed in is used for inflating rows, reading resources and starting screens.
     */
    public static class TransUndoGoAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<TransItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public TransUndoGoAdapter(Activity context) {
            this.context = context;
        }

        /**
         * Keeps the given list itself, not a copy, so the caller must call a notify method after
         * changing it.
         */
        public void setDatas(List<TransItemList.ListBean> list) {
            this.mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_go, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The order's wa_id is read at bind time and used by every click handler set below.
            final String dpId = mList.get(position).getWa_id();
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects moves since binding.
                        // The id passed along is still the one captured when the row was bound.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dpId);
                    }
                });

            }
            mList.get(position).getStatus();
            mList.get(position).getCreateType();

            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    qrCode.setIs_type("3");
                    // The QR payload is the JSON of a QrCode2 that carries only this order's wa_id
                    // and type "3", with the other ids empty. It is encoded at 800 pixels and put
                    // on a white background before the dialog shows it.
                    Bitmap bitmap = drawWhiteBgBitmap(createQrCode(new Gson().toJson(qrCode)));
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    qrCodeDialog.show();
                }
            });
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "1");
                }
            });
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            // Holders are reused, so both branches set the visibility; a recycled row never keeps
            // the previous order's label. The label is hidden when abnormal is "1" and otherwise
            // shows the report text in red.
            if (mList.get(position).getAbnormal().equals("1")) {
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            String quality = mList.get(position).getAllWeight();
            // Weight and volume arrive as two-decimal strings. Exactly "0.00" shows a dash
            // placeholder, and any other value gets its unit appended, e.g. "12.50" becomes
            // "12.50KG".
            if (quality.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(quality + "KG");
            }
            String goodsVolume = mList.get(position).getAllVolume();
            if (goodsVolume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(goodsVolume + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
            String cost = mList.get(position).getTotal_sum_cost_tax();
            // Unlike weight and volume, cost also treats null as missing and shows the
            // placeholder.
            if (cost == null || cost.equals("0.00")) {
                viewHolder.tvCost.setText("--元");
            } else {
                viewHolder.tvCost.setText(cost + "元");
            }
            String numString = mList.get(position).getRelation_num();
            // The related-company count is hidden for null, empty or "0"; otherwise the raw string
            // is shown as received.
            if (numString == null || numString.isEmpty() || numString.equals("0")) {
                viewHolder.tvAboutNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvAboutNum.setVisibility(View.VISIBLE);
                viewHolder.tvAboutNum.setText(numString);
            }
            // Tapping the related area opens the related-company screen for this order's wa_id.
            viewHolder.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Size of whichever list setDatas last supplied; stays 0 until the first successful
            // reply.
            return mList.size();
        }

        // 自定义点击事件
        public interface OnItemClickListener {
            void onItemClick(View view, int position, String waId);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Row holder; ButterKnife.bind fills these fields through the matching binding class, and
         * any id missing from item_trans_undo_go throws when the holder is created.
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
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_sure)
            TextView tvTransLine;
            @BindView(R.id.layout_about)
            LinearLayout layoutAbout;
            @BindView(R.id.tv_about_num)
            TextView tvAboutNum;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        //生成二维码
        private Bitmap createQrCode(String str) {
            Bitmap qrCode = null;
            try {
                // Any exception from encoding is printed, and null is returned in place of the
                // image.
                qrCode = EncodingHandler.createQRCode(str, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCode;
        }

        //生成一个白底的图片
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            // Builds a blank bitmap with the same size and config, fills it white, then draws the
            // QR image over it, so transparent pixels of the code show as white.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));

            Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBgBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return whiteBgBitmap;
        }
    }

    // 接收筛选条件广播并刷新列表
    public class TransReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast replaces every filter field at once, so the new filter does not
            // combine with earlier ones.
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
            // Reset before loading so the reply replaces the list instead of appending to it.
            page = 1;
            getData();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of transport orders for one status tab, and lets the user
 * open an order's detail, its tracking, its related companies or a QR code for it. initViews
 * registers a filter broadcast receiver and sets up the SpringView, and initDatas builds the
 * adapter and sends the first request. Refresh, load-more and each filter broadcast adjust page
 * and then call getData, which sends the filter fields with that page and merges the reply into
 * listBeans. The adapter reads listBeans by reference, and hasMore together with page decides
 * whether another request is sent.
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

/**
 * 运输中-到达Fragment
 */
public class TransUndoArriveFragment extends BaseFragment {


    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    /**
     * The binding sets svBill to null on unbind, which is why the reply callbacks check it before
     * stopping the spinner.
     */
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private String keyword;
    /**
     * Has_more flag from the newest accepted reply; while it is false, only page-1 requests are
     * still sent.
     */
    private boolean hasMore;
    private TransReceiver receiver;
    /**
     * These filter fields are sent with every list request; they start empty and TransReceiver
     * replaces them as one set.
     */
    private String dpNum;
    private String origin;
    private String destination;
    private String receiveName;
    private String logName;
    private String goodsPieceMin;
    private String goodsPieceMax;
    private String goodsNumMin;
    private String goodsNumMax;
    private String weightMin;
    private String weightMax;
    private String volumeMin;
    private String volumeMax;
    private String arriveTimeStart;
    private String arriveTimeEnd;
    private TransUndoArriveAdapter adapter;
    /**
     * Time in ms of the last item tap, whether the tap was accepted or dropped; the starting 0
     * lets the first tap through.
     */
    private long openTime;
    /**
     * 1-based page of the next or in-flight request; load-more raises it and a failed load-more
     * steps it back.
     */
    private int page;
    private String statusStr;


    public TransUndoArriveFragment() {
        this(null);
    }

    /**
     * Starts on page 1 with hasMore true and all filters empty, so the first getData always sends
     * a request.
     */
    @SuppressLint("ValidFragment")
    public TransUndoArriveFragment(String statusStr) {
        keyword = "";
        hasMore = true;
        page = 1;
        dpNum = "";
        origin = "";
        destination = "";
        receiveName = "";
        logName = "";
        goodsPieceMin = "";
        goodsPieceMax = "";
        goodsNumMin = "";
        goodsNumMax = "";
        weightMin = "";
        weightMax = "";
        volumeMin = "";
        volumeMax = "";
        arriveTimeStart = "";
        arriveTimeEnd = "";
        openTime = 0;
        this.statusStr = statusStr;
    }

    @Override
    protected void initDatas() {
        adapter = new TransUndoArriveAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransUndoArriveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                // A tap within 2000 ms of the previous tap is dropped and still restarts the
                // window. With taps at 10000, 11500 and 13000 ms, only the first opens the detail,
                // because each later gap is 1500 ms.
                if ((System.currentTimeMillis() - openTime) < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", id);
                }
            }
        });
        getData();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    /**
     * Besides styling the SpringView, this registers the filter receiver on the host activity for
     * the "trans" action; onDestroy unregisters it from the same activity.
     */
    private void initSpringViewStyle() {
        receiver = new TransReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("trans");
        getActivity().registerReceiver(receiver, intentFilter);

        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Pull-down resets to page 1 so that the reply replaces the list; pull-up raises page by one
     * so that the reply is appended.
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


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * Rows of every page loaded since the last page-1 reply. The adapter is handed this same
     * object.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();

    /**
     * When hasMore is false, only a page-1 request goes out, so refresh and new filters still work
     * after the last page. Otherwise the call only shows a toast and stops the spinner.
     */
    private void getData() {
        if (hasMore || page == 1) {
            //获取数据
            final int reqPage = page;
            // Sends the current token, the filter fields and page; a filter changed after this
            // point affects only later requests.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                    .transOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "5", dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                    .enqueue(new Callback<ApiResponse<TransItemList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Outdated reply: page was reset while this later page was loading.
                            if (reqPage > page) {
                                return;
                            }
                            // A null body ends the call with the spinner stopped, the list unchanged
                            // and a load-more page stepped back.
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // A refresh reply can turn load-more back on, because hasMore
                                    // always follows the latest accepted reply.
                                    hasMore = response.body().getData().isHas_more();
                                    // A page-1 reply replaces the rows and any later page appends.
                                    // For example, page 1 with 10 rows and then page 2 with 10
                                    // rows gives 20 rows.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    // setDatas keeps this same list object, so the notify is what
                                    // makes the RecyclerView redraw after each clear or add.
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Steps back only when this reply is for the current page and
                                    // that page is above 1, so the next pull-up asks for the same
                                    // page again. For example, if page 3 is rejected, page becomes
                                    // 2 and the next pull-up requests page 3.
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
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Same step-back as for a rejected reply; a failed page 1 leaves page
                            // at 1 and the list unchanged.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：列表获取失败");
                        }
                    });
        } else {
            // Reached only when hasMore is false and page is above 1; page is not stepped back
            // here, and the next refresh resets it to 1.
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        }
    }

    /**
     * Renders the rows of whichever list setDatas last gave it. It starts with an empty list, so
     * getItemCount is 0 before the first reply.
     */
    public static class TransUndoArriveAdapter extends RecyclerView.Adapter {

        private List<TransItemList.ListBean> mList;
        private Activity context;

        public TransUndoArriveAdapter(Activity context) {
            mList = new ArrayList<>();
            this.context = context;
        }

        public void setDatas(List<TransItemList.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_arrive, parent, false);
            ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The row's wa_id, captured at bind time; this row's item click, QR code, tracking and
            // related-company actions all use it.
            final String dpId = mList.get(position).getWa_id();
            // The item click is wired only if a listener was set before binding; the fragment sets
            // it right after creating the adapter.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the holder's layout position at tap time, which can differ from
                        // the bound position after the list changes, while dpId stays the value
                        // captured at bind.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition, dpId);
                    }
                });
            }

            String status = mList.get(position).getStatus();//状态
            String createType = mList.get(position).getCreateType();
            //运单号--托运单号
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            //状态
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            //二维码
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR content is the JSON of a QrCode2 that carries only this row's wa_id,
                    // with sta_id and dp_id empty and is_type set to "3".
                    QrCode2 code = new QrCode2();
                    code.setSta_id("");
                    code.setDp_id("");
                    code.setWa_id(dpId);
                    code.setIs_type("3");
                    // Renders an 800-sized code, then copies it onto a white canvas of the same
                    // size before the dialog shows it.
                    Bitmap bitmap = drawWhiteBgBitmap(createQrCode(new Gson().toJson(code)));
                    final QrCodeDialog2 codeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    codeDialog.show();
                }
            });
            //运输详情
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "1");
                }
            });
            //出发地
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            //目的地
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            //收货单位
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            //收货地址
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            //运输公司
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            //货物数量--件数
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());

            //上报状态
            String abnormal = mList.get(position).getAbnormal();
            // An abnormal value of "1" hides the report label; any other value shows it in red.
            if (abnormal.equals("1")) {
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            //货物质量
            String allWeight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" shows as "--KG"; any other string gets KG appended, so
            // "12.50" becomes "12.50KG" and "0" becomes "0KG".
            if (allWeight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(allWeight + "KG");
            }
            //货物体积
            String allVolume = mList.get(position).getAllVolume();
            // Same rule as weight: only "0.00" shows as "--m³".
            if (allVolume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(allVolume + "m³");
            }
            //目的地到达时间
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
            //费用
            String total_sum_cost_tax = mList.get(position).getTotal_sum_cost_tax();
            // A null cost also shows as "--元", so rows without that field still render.
            if (total_sum_cost_tax == null || total_sum_cost_tax.equals("0.00")) {
                viewHolder.tvCost.setText("--元");
            } else {
                viewHolder.tvCost.setText(total_sum_cost_tax + "元");
            }
            //相关工单
            String relation_num = mList.get(position).getRelation_num();
            // The related count is hidden when it is null, empty or "0". Visibility is set in both
            // branches because holders are reused across rows.
            if (relation_num == null || relation_num.isEmpty() || relation_num.equals("0")) {
                viewHolder.tvAboutNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvAboutNum.setVisibility(View.VISIBLE);
                viewHolder.tvAboutNum.setText(relation_num);
            }
            viewHolder.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        /*列表项布局*/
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
            @BindView(R.id.tv_trans_line)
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

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String waId);
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Returns null when encoding throws; the exception is only printed.
         */
        private Bitmap createQrCode(String content) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * Fills a bitmap of the same size and config with white and draws bmp over it, so any
         * transparent pixels of the code end up white. bmp must be non-null, since its size is
         * read first.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bmp) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap whiteBgBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas canvas = new Canvas(whiteBgBitmap);
            canvas.drawRect(0, 0, bmp.getWidth(), bmp.getHeight(), paint);
            canvas.drawBitmap(bmp, 0, 0, paint);
            return whiteBgBitmap;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initSpringViewStyle registered on the same activity.
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Each "trans" broadcast replaces every filter field at once, and an extra missing from the
     * intent makes its field null rather than empty. page is reset to 1, so the reload runs even
     * when hasMore was false and its reply replaces the list.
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
            page = 1;
            getData();
        }
    }
}

/*
 * Shows a paged list of waybills from the transOrderList endpoint, requested with the fixed code
 * "4", with pull-to-refresh and load-more. Each row offers a QR code, the void reason, delete and
 * rebuild. getData sends the filter fields and page, then merges the reply into listBeans, which
 * the adapter shows by reference. The SpringView listener and TransReceiver set page before
 * calling getData; broadcasts with action "trans" also replace the filters. A failed or rejected
 * load-more steps page back so the same page is requested again, and replies for pages above the
 * current one are dropped.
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
import com.evnoto.dsgoods.dialog.NormalDialog;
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

public class TransAbandonFragment extends BaseFragment {

    /**
     * Bound by TransAbandonFragment_ViewBinding; both view fields become null again when those
     * bindings are cleared.
     */
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Created in initDatas; it shares listBeans with the fragment after the first successful
     * reply.
     */
    private TransAbandonAdapter adapter;
    /**
     * Registered on the host activity in initSpringViewStyle and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private TransReceiver receiver;
    private String statusStr;

    //搜索条件
    private String keyword = "";
    /**
     * Copied from the last successful reply's has_more flag; blocks load-more requests once it is
     * false.
     */
    private boolean hasMore = true;
    private String dpNum = "";//派单编号/运单编号
    private String origin = "";//起运地
    private String destination = "";//目的地
    private String receiveName = "";//收货企业/个人
    private String logName = "";//物流公司名称
    private String goodsPieceMin = "";//货物件数最小值
    private String goodsPieceMax = "";//货物件数最大值
    private String goodsNumMin = "";
    private String goodsNumMax = "";
    private String weightMin = "";//重量区间最小值
    private String weightMax = "";//重量区间最大值
    private String volumeMin = "";//体积区间最小值
    private String volumeMax = "";//体积区间最大值
    private String arriveTimeStart = "";//到达时间开始
    private String arriveTimeEnd = "";//到达时间结束

    private long openTime = 0; //上次点击打开运单详情页面的时间，用于防止重复打开

    /**
     * 1-based page of the most recent request; raised by load-more, reset to 1 by refresh or a new
     * filter, and lowered again when a load-more fails.
     */
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    /**
     * Besides styling the SpringView, this registers the filter receiver, so it has to run once
     * per view creation to match the single unregister in onDestroy.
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

    /**
     * Both callbacks only change page and delegate to getData, which ends the SpringView animation
     * in every branch.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // page is raised before the request; getData lowers it again if that page fails, so
            // the next load-more retries it.
            page = ++page;
            getData();
        }
    };

    @Override
    protected void initDatas() {
        // The click listener is set just after the adapter is attached and before any data
        // arrives, so every bound row gets it.
        adapter = new TransAbandonAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new TransAbandonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String waId) {
                // Taps less than 2000 ms after the previous one are ignored and also restart the
                // window. Example: taps at 0, 1500 and 3000 ms open the detail page only at 0,
                // because each ignored tap moves openTime forward.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();
                // Passes the fixed code "6" and the waybill id captured when the row was bound.
                LogOrderDetailActivity.actionStartForResult(TransAbandonFragment.this.getActivity(), "6", waId);
            }
        });

        getData();
    }

    /**
     * Replaces the filter fields from the broadcast extras and reloads from page 1. getStringExtra
     * yields null for any extra the sender leaves out, and that null is then sent as the filter
     * value.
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

    /**
     * After the first successful reply, the adapter's mList is this same object, so changes here
     * and deletes in the adapter affect one shared list.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();

    /**
     * Refresh (page 1) always sends a request. A load-more after has_more was false only ends the
     * spinner and shows a toast. Every reply updates listBeans only when code is 1.
     */
    private void getData() {
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Keeps the page this request was sent for, because page may change from other refreshes
        // or load-mores before the reply arrives.
        final int reqPage = page;
        // The filter fields are sent as their current strings, with the fixed code "4" and an
        // empty argument in front of dpNum. The keyword and goodsNum fields are not sent.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList()) .transOrderList(PreferenceUtils.getInstance().getUserToken(),
                "4", "", dpNum, origin, destination, receiveName, logName, goodsPieceMin,
                goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<TransItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                        // The reply can arrive after the view bindings were cleared, when svBill
                        // is null.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            // Example: page 3 is in flight and a refresh sets page to 1. The reply
                            // for 3 has reqPage 3 > 1 and is dropped, so it is not appended after
                            // the fresh first page.
                            return;
                        }
                        if (response.body() != null) {
                            // Only code 1 counts as success; any other code shows the server's
                            // message.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list and later pages append to it. The
                                // adapter is then pointed at the same list and fully redrawn.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Rolls back only if no newer request has moved page since.
                                // Example: page 3 fails while page is still 3, so page becomes 2
                                // and the next load-more asks for 3 again. Page 1 is never
                                // lowered.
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
                        // Network failure uses the same rollback rule as a rejected reply.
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
        // Unregisters the receiver added in initSpringViewStyle; getActivity() must still be
        // non-null here.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Renders rows from mList. Its only link back to the fragment is the OnItemClickListener set
     * through setOnItemClickListener. Delete requests are sent directly from here.
     */
    public static class TransAbandonAdapter extends RecyclerView.Adapter {

        private List<TransItemList.ListBean> mList = new ArrayList<>();
        private Activity context;
        private OnItemClickListener mOnItemClickListener;

        public TransAbandonAdapter(Activity context) {
            this.context = context;
        }

        /**
         * Stores the given list itself, not a copy, so later changes by the caller show after the
         * next notify.
         */
        public void setDatas(List<TransItemList.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, because RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_abandon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // 此处获取运单id
            final String dpId = mList.get(position).getWa_id();
            final TransItemList.ListBean item = mList.get(position);
            // If no listener is set at bind time, the row keeps any click listener from an earlier
            // bind of this reused view.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current layout position at click time, while dpId is
                        // still the one captured at bind.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dpId);
                    }
                });
            }
            viewHolder.tvText.setText("运单号:");
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            //作废时间
            final String time = mList.get(position).getCancelTime();
            //作废原因
            final String reason = mList.get(position).getInvalid_reason();

            // Builds a QrCode2 payload with empty sta_id and dp_id, this waybill id and type "3",
            // serializes it to JSON with Gson, encodes it as a QR bitmap, puts it on white and
            // shows it in a dialog.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    qrCode.setIs_type("3");
                    Gson gson = new Gson();
                    String str = gson.toJson(qrCode);
                    Bitmap bitmap = createQrCode(str);
                    Bitmap bs = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, bs);
                    dialog.show();
                }
            });
            //查看作废原因
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the void time and reason read from the item when the row was bound.
                    RejectReasonDialog dialog = new RejectReasonDialog(context, R.style.MyDialog, "作废原因", time, reason);
                    dialog.show();
                }
            });
            //删除
            viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The delete request is sent only from the dialog's confirm callback.
                    NormalDialog dialog = new NormalDialog(context, R.style.MyDialog, "删除后，运单将从系统中清除。\n是否确认？");
                    dialog.show();
                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // On code 1 the row's item object is removed from mList, which is the
                            // fragment's listBeans too, and the whole list is redrawn. An empty
                            // body is ignored with no message.
                            HttpUtil.createRequest(BaseUrl.getInstance().deleteTransOrder())
                                    .deleteTransOrder(PreferenceUtils.getInstance().getUserToken(), dpId)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) {
                                                return;
                                            }
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已删除");
                                                mList.remove(item);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable e) {
                                            ToastUtil.showToast("网络错误：运单删除失败");
                                        }
                                    });
                        }
                    });
                }
            });
            //重建
            viewHolder.tvRebuild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the order screen with "trans", the fixed code "7", this waybill id and
                    // an empty last argument.
                    LogOrderActivity.actionStartForResult(context, "trans", "7", dpId, "");
                }
            });

            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            //货物件数
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            //货物质量
            String weight = mList.get(position).getAllWeight();
            // Weight and volume of exactly "0.00" show as "--" with their unit; a null weight or
            // volume is not checked here.
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--" + "KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }
            //货物体积
            String volume = mList.get(position).getAllVolume();
            if (volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--" + "m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }

            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
            //运费
            viewHolder.layoutCost.setVisibility(View.VISIBLE);
            String cost = mList.get(position).getTotal_sum_cost_tax();
            // Null or "0.00" cost both show "--元"; otherwise the value is shown as given.
            if (cost == null || cost.equals("0.00")) {
                viewHolder.tvCost.setText("--元");
            } else {
                viewHolder.tvCost.setText(cost + "元");
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Gets the clicked row view, its position at click time and the waybill id captured at
         * bind.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text1)
            TextView tvText;
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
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
            @BindView(R.id.tv_rebuild)
            TextView tvRebuild;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public ViewHolder(View view) {
                super(view);
                // Fills the @BindView fields through the matching _ViewBinding class; the returned
                // Unbinder is not kept.
                ButterKnife.bind(this, view);

            }
        }

        /**
         * Returns null if encoding throws, after printing the stack trace. 800 is passed as the
         * size argument.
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
         * bitmap为二维码矩阵，没有白色背景，替换透明部分
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            // Creates a new bitmap of the same size and config, fills it with white, then draws
            // the QR bitmap on top, so its transparent pixels become white.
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

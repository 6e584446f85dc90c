/*
 * Shows a paged, filterable list of transport orders that still await action. From each row the
 * user can confirm, reject or abandon the order, open its detail, show its QR code or manage
 * related companies. The pull-to-refresh callbacks set page and call getData, whose reply either
 * replaces or extends listBeans; the adapter holds that list by reference and also removes rows
 * from it when they are handled. Filter values arrive through a broadcast with action "trans",
 * which overwrites the filter fields and reloads from the first page; the receiver is registered
 * in initViews and released in onDestroy.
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
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectDialog;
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

public class TransUndoNewFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private TransUndoNewAdapter adapter;
    private TransReceiver receiver;

    private String keyword = "";
    /**
     * Updated from each successful reply. While it is false, getData refuses requests for pages
     * after the first.
     */
    private boolean hasMore = true;
    /**
     * These filter strings start empty, are overwritten by TransReceiver and are passed in the
     * list request; an extra missing from the broadcast turns its field into null.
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
     * Time in milliseconds of the last row tap, whether it opened the detail or was ignored; used
     * to swallow taps that come within two seconds of the previous one.
     */
    private long openTime = 0;
    /**
     * One-based number of the most recent page requested. Load-more increments it before the
     * request, and a failed reply rolls it back.
     */
    private int page = 1;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh restarts at the first page, whose reply replaces the list instead of
            // appending to it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Incremented before requesting, so a failed or rejected reply for this page must undo
            // it; getData's callback does that when the page is still current.
            page++;
            getData();
        }
    };
    /**
     * Shared by reference with the adapter through setDatas, so rows the adapter removes also
     * disappear from this list.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();
    private String statusStr;

    public TransUndoNewFragment() {
    }

    @SuppressLint("ValidFragment")
    public TransUndoNewFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        //注册广播接收者
        receiver =new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        // Paired with the unregister call in onDestroy. The two must stay in matching lifecycle
        // methods, because unregistering a receiver that was never registered throws.
        getActivity().registerReceiver(receiver,filter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        adapter = new TransUndoNewAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        // Set right after the adapter is attached and before any data arrives, so every row bound
        // later gets a click handler.
        adapter.setOnItemClickListener(new TransUndoNewAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, int position, String waId) {
                // A tap within two seconds of the previous tap is ignored but still moves
                // openTime, so rapid taps keep extending the window. With openTime at 0 the first
                // tap always opens the detail; a tap 1.5 s later is ignored, and another tap 1.5 s
                // after that is ignored too, because only 1.5 s passed since the last tap.
                if (System.currentTimeMillis() - openTime < 2000) openTime = System.currentTimeMillis();
                else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "6", waId);
                }
            }
        });
        getData();
    }

    private void getData() {
        // Only load-more is refused when the last reply said there is nothing further; page 1
        // always goes through, so a refresh or a new filter ignores an old hasMore. The spinner is
        // stopped here because no callback will do it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Captured so the callback can compare the page it asked for with the page that is current
        // when the reply lands.
        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                .transOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "2", dpNum,
                        origin, destination, receiveName, logName, goodsPieceMin,
                        goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax,
                        arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<TransItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                        // The spinner stops before any other check, including for outdated
                        // replies; the null check guards against the view field having been
                        // cleared before the reply arrives.
                        if (svBill != null) svBill.onFinishFreshAndLoad();
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) return;
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // The first page replaces the shared list's contents in place
                                // rather than swapping the list object, which keeps the adapter's
                                // reference valid.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else listBeans.addAll(response.body().getData().getList());
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Rolls back only if no newer request has changed page since. For
                                // example, a failed page 3 leaves page at 2, so the next load-more
                                // asks for page 3 again; page 1 is never decremented.
                                if (reqPage == page && page > 1) page--;
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (reqPage == page && page > 1) page--;
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransItemList>> call, Throwable t) {
                        if (svBill != null) svBill.onFinishFreshAndLoad();
                        // A network failure gets the same rollback as a rejected reply.
                        if (reqPage == page && page > 1) page--;
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    /**
     * Static, so it keeps no hidden reference to the fragment; the fragment reaches it only
     * through setDatas and the click listener.
     */
    public static class TransUndoNewAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<TransItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public TransUndoNewAdapter(Activity context) {
            this.context = context;
        }

        public void setDatas(List<TransItemList.ListBean> mList) {
            // Stores the caller's list itself, not a copy, so later changes by either side are
            // seen by both; callers must notify after changing it.
            this.mList = mList;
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
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_sure)
            TextView tvSure;
            @BindView(R.id.layout_about)
            LinearLayout layoutAbout;
            @BindView(R.id.tv_about_num)
            TextView tvAboutNum;

            public ViewHolder(View view) {
                super(view);
                // Fills the annotated fields through the generated binding class for this holder,
                // which throws if any id is missing from the row layout.
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_new, viewGroup, false);
            RecyclerView.ViewHolder holder = new ViewHolder(v);
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder holder2 = (ViewHolder) holder;
            // The id and the item are captured at bind time. The handlers use them instead of the
            // position, so they still act on the right order after other rows are removed.
            final String dpId = mList.get(position).getWa_id();
            final TransItemList.ListBean item = mList.get(position);
            // The row click is attached only if a listener was already set when the row is bound.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because the bound position may be out
                        // of date after removals; the id passed along is the one captured at bind.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }

            mList.get(position).getStatus();
            String createType = mList.get(position).getCreateType();
            holder2.tvBillNum.setText(mList.get(position).getWa_num());
            holder2.tvBillStatus.setText(mList.get(position).getStatus_name());
            holder2.tvBillOrderStatus.setVisibility(View.VISIBLE);
            // Both branches set the label and the button visibility because holders are reused,
            // and leaving one side unset would carry a previous row's state over. A createType of
            // "1" shows reject and confirm; any other value hides them.
            if (createType.equals("1")) {
                holder2.tvBillOrderStatus.setText("我方确认");
                holder2.tvReject.setVisibility(View.VISIBLE);
                holder2.tvSure.setVisibility(View.VISIBLE);
            } else {
                holder2.tvBillOrderStatus.setText("物流商确认");
                holder2.tvReject.setVisibility(View.GONE);
                holder2.tvSure.setVisibility(View.GONE);
            }
            // Abandon is hidden only for createType "3" and shown otherwise, again set both ways
            // for reused holders.
            if (createType.equals("3")) holder2.tvAbandon.setVisibility(View.GONE);
            else holder2.tvAbandon.setVisibility(View.VISIBLE);
            holder2.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QR payload is the JSON of a QrCode2 that carries this order's id, with
                    // the other ids left empty.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id(""); qrCode.setDp_id("");
                    qrCode.setWa_id(dpId); qrCode.setIs_type("3");
                    Bitmap bitmap1 = createQrCode(new Gson().toJson(qrCode));
                    // The code image is drawn onto a white-filled copy before it is shown in the
                    // dialog.
                    Bitmap bitmap2 = drawWhiteBgBitmap(bitmap1);
                    new QrCodeDialog2(context, R.style.MyDialog, bitmap2).show();
                }
            });
            holder2.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbandonDialog dialog = new AbandonDialog(context, R.style.MyDialog,
                            BaseUrl.getInstance().abandonTransOrder(), dpId, "trans");
                    dialog.show();
                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Runs when the abandon dialog reports confirmation. Removing by
                            // object rather than by index stays correct after earlier rows were
                            // removed.
                            mList.remove(item);
                            TransUndoNewAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
            holder2.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RejectDialog dialog = new RejectDialog(context, R.style.MyDialog,
                            BaseUrl.getInstance().rejectTransOrder(), dpId, "trans");
                    dialog.show();
                    dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Same removal as for abandon, run after the reject dialog confirms.
                            mList.remove(item);
                            TransUndoNewAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
            holder2.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NormalDialog dialog = new NormalDialog(context, R.style.MyDialog,
                            "点击【确认】后，该运单将通过，\n是否确认？");
                    dialog.show();
                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Confirmation calls the server first. The row is removed only when
                            // the reply has code 1, and a reply without a body is dropped
                            // silently.
                            HttpUtil.createRequest("TransUndoNewFragment", BaseUrl.getInstance().sureTransOrder())
                                    .sureTransOrder(PreferenceUtils.getInstance().getUserToken(), dpId)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            if (response.body() == null) return;
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("运单已确认");
                                                mList.remove(item);
                                                TransUndoNewAdapter.this.notifyDataSetChanged();
                                            } else ToastUtil.showToast(response.body().getMsg());
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            ToastUtil.showToast("网络异常：运单确认失败");
                                        }
                                    });
                        }
                    });
                }
            });
            holder2.tvSendPlace.setText(mList.get(position).getStartCity());
            holder2.tvReceivePlace.setText(mList.get(position).getEndCity());
            holder2.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            holder2.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            holder2.tvLogCompany.setText(mList.get(position).getTl_name());
            holder2.tvNum.setText(mList.get(position).getGoodsJnum());
            String allWeight = mList.get(position).getAllWeight();
            // A weight or volume of exactly "0.00" is shown as dashes with the unit; any other
            // string is shown as sent plus the unit, so "12.50" becomes "12.50KG".
            if (allWeight.equals("0.00")) holder2.tvQuality.setText("--KG");
            else holder2.tvQuality.setText(allWeight + "KG");
            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")) holder2.tvVolume.setText("--m³");
            else holder2.tvVolume.setText(allVolume + "m³");
            holder2.tvArriveTime.setText(mList.get(position).getArrivalTime());
            String cost = mList.get(position).getTotal_sum_cost_tax();
            // Cost also treats null as missing, so both null and "0.00" show "--元".
            if (cost == null || cost.equals("0.00")) holder2.tvCost.setText("--元");
            else holder2.tvCost.setText(cost + "元");
            String relatedNum = mList.get(position).getRelation_num();
            // The related-count badge is hidden for null, empty or "0", and otherwise shown with
            // the raw text.
            if (relatedNum == null || relatedNum.isEmpty() || relatedNum.equals("0")) {
                holder2.tvAboutNum.setVisibility(View.GONE);
            } else {
                holder2.tvAboutNum.setVisibility(View.VISIBLE);
                holder2.tvAboutNum.setText(relatedNum);
            }
            holder2.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the related-company screen for this order's id.
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            /**
             * Receives the row view, its layout position at click time and the order id captured
             * at bind.
             */
            void onItemClick(View view, int position, String waId);
        }

        /**
         * 生成二维码
         */
        private Bitmap createQrCode(String code) {
            Bitmap bitmap = null;
            try {
                // Encodes the text as an 800-pixel QR bitmap; on any exception the trace is
                // printed and null is returned.
                bitmap = EncodingHandler.createQRCode(code, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        /**
         * 给二维码图片加上白色背景
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap oBitmap) {
            // 创建一个画笔
            Paint oPaint = new Paint();
            // 设置画笔颜色
            oPaint.setColor(Color.parseColor("#FFFFFF"));

            // A blank bitmap of the same size and config is filled white, then the code image is
            // drawn over it, so any transparent pixels come out white.
            Bitmap bg = Bitmap.createBitmap(oBitmap.getWidth(),
                    oBitmap.getHeight(), oBitmap.getConfig());
            Canvas canvas = new Canvas(bg);
            canvas.drawRect(0, 0, oBitmap.getWidth(),oBitmap.getHeight(),oPaint);
            canvas.drawBitmap(oBitmap,0,0,oPaint);
            return bg;
        }
    }

    public class TransReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra overwrites its filter field. getStringExtra gives null for an extra the
            // broadcast lacks, so a missing key replaces the old value with null rather than
            // keeping it.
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
            // A new filter always reloads from the first page, so the reply replaces the list.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Also unregisters the receiver registered in initViews, so this fragment gets no more
        // filter broadcasts.
        super.onDestroy();
        //解绑广播
        getActivity().unregisterReceiver(receiver);
    }
}

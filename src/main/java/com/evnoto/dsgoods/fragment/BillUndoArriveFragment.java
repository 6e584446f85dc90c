/*
 * Shows the bill orders as a pull-to-refresh RecyclerView, fetching them page by page and drawing
 * each as a row with QR code, abandon and loading record actions. Pulling down resets page to 1
 * and pulling up increments it, and both paths lead into getData. Its callback either replaces or
 * extends the shared listBeans list, then tells the adapter to redraw. A broadcast with the action
 * "bill" carries new filter values; the receiver copies them into the filter fields and restarts
 * from page 1. The adapter holds the same list object as the fragment, so a row removed after an
 * abandon also leaves listBeans.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LoadedRecordActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillListItem;
import com.evnoto.dsgoods.entity.QrCode2;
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

public class BillUndoArriveFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private BillUndoArriveAdapter adapter;
    /**
     * Registered on the host activity in initSpringViewStyle and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    private BillReceiver receiver;
    private String keyword = "";
    /**
     * Updated from each successful response; while false, load-more requests beyond page 1 are not
     * sent.
     */
    private boolean hasMore = true;
    /**
     * Filter fields sent with every list request. They start empty and are overwritten by
     * BillReceiver, where a missing extra turns the field into null.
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
    private String orderTimeStart = "";
    private String orderTimeEnd = "";
    private String statusStr;
    /**
     * Time of the last row tap, used to drop taps that come within two seconds of the previous
     * one.
     */
    private long openTime = 0;

    public BillUndoArriveFragment() {
    }

    @SuppressLint("ValidFragment")
    public BillUndoArriveFragment(String status) {
        statusStr = status;
    }


    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        receiver = new BillReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bill");
        // The receiver is registered on the activity rather than the fragment, so it keeps
        // receiving broadcasts until onDestroy unregisters it.
        getActivity().registerReceiver(receiver, intentFilter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Going back to the first page makes the response replace the list rather than extend
            // it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // page is advanced before the request so getData sends the next page number; a failed
            // or rejected response steps it back again.
            page++;
            getData();
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initDatas() {
        adapter = new BillUndoArriveAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillUndoArriveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                long now = System.currentTimeMillis();
                // A dropped tap still resets openTime. With taps at t and t+1500 ms, the second is
                // ignored, and the next tap opens the detail only at t+3500 ms or later.
                if (now - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "4", dpId);
                }
            }
        });
        getData();
    }

    /**
     * Number of the latest page requested. It starts at 1 and is changed by refresh, load-more,
     * the filter receiver and failed responses.
     */
    private int page = 1;
    /**
     * Rows gathered across all loaded pages; the adapter is handed this same list object, not a
     * copy.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // On a load-more after the last response reported no further pages, only a toast is shown
        // and the spring animation is stopped, and no request goes out.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        } else {
            // The page is captured so the callback can compare it with the current page, which may
            // have moved while the request was in flight.
            final int reqPage = page;
            // The token, the page as a string and every filter field go with each request, so
            // filters set by the receiver apply to all later pages.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                    .billOrderList(PreferenceUtils.getInstance().getUserToken(), page + "", dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax, goodsNumMin, goodsNumMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, orderTimeStart, orderTimeEnd, "1", "8")
                    .enqueue(new Callback<ApiResponse<BillListItem>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                            // The null check keeps the callback from failing when the view field
                            // has been cleared before the response arrives.
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // A later page that answers after the list was reset to page 1 is outdated.
                            if (reqPage > page) {
                                return;
                            }
                            // A null body leaves the current list unchanged and shows nothing, but steps a load-more page back.
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // hasMore follows the latest successful page, so a refresh
                                    // that returns more data re-enables load-more.
                                    hasMore = response.body().getData().isHas_more();
                                    // The requested page 1 replaces the list contents; later pages are appended.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                    }
                                    listBeans.addAll(response.body().getData().getList());
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Page is stepped back only when this response is for the
                                    // newest page beyond the first, so the next load-more asks for
                                    // the same page again. For example, a rejected page 3 leaves
                                    // page at 2.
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
                        public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Same rollback as for a rejected response; a failed page-1 request
                            // leaves page at 1.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常:获取列表数据失败");
                        }
                    });
        }
    }

    /**
     * 更新筛选结果
     */
    public class BillReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra replaces its field outright, so an absent extra sets the field to null
            // rather than keeping the old value. keyword, goodsNumMin and goodsNumMax are not
            // changed here.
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
            orderTimeStart = intent.getStringExtra("startTimeOrder");
            orderTimeEnd = intent.getStringExtra("endTimeOrder");
            // Resetting to page 1 before fetching makes the filtered result replace the whole
            // list.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initSpringViewStyle and relies on getActivity still
        // returning the host at this point.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 内部类BillUndoArriveAdapter
     */
    public static class BillUndoArriveAdapter extends RecyclerView.Adapter {
        private Context context;
        /**
         * Starts as an empty list and is replaced by reference in setDatas, so after the first
         * load it is the fragment's listBeans.
         */
        private List<BillListItem.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public BillUndoArriveAdapter(Context ctx) {
            context = ctx;
        }

        public void setDatas(List<BillListItem.ListBean> list) {
            // Keeps the caller's list rather than copying it, and does not redraw by itself; the
            // caller must call notifyDataSetChanged afterwards.
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view1 = LayoutInflater.from(context).inflate(R.layout.item_bill_undo_arrive, parent, false);
            return new ViewHolder(view1);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // dpId and item are captured at bind time for the click handlers below; a recycled
            // holder gets fresh captures on its next bind.
            final String dpId = mList.get(position).getDp_id();
            final BillListItem.ListBean item = mList.get(position);
            // The row click handler is attached only if a listener was set before this bind. It
            // reports the holder's layout position at click time rather than the bind-time
            // position.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dpId);
                    }
                });
            }


            final String status = mList.get(position).getStatus();
            final String createType = mList.get(position).getCreate_type();
            viewHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            // An abnormal value of "1" hides the red report label; any other value shows it.
            if (mList.get(position).getAbnormal().equals("1")) {
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            // A loading_status of "1" shows the loaded record link, and any other value shows the
            // abnormal loaded link instead. Exactly one of the two is visible, and both open the
            // same record screen for this dp id.
            if (mList.get(position).getLoading_status().equals("1")) {
                viewHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                viewHolder.tvLoadedRecord.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvAbnormalLoaded.setVisibility(View.VISIBLE);
                viewHolder.tvLoadedRecord.setVisibility(View.GONE);
            }

            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QR payload is this object serialized as JSON, with only the dp id and
                    // is_type "2" filled in and the other ids empty.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id(dpId);
                    qrCode.setWa_id("");
                    qrCode.setIs_type("2");
                    Gson gson = new Gson();
                    // The code is encoded at 800 pixels and then copied onto a white background
                    // before the dialog shows it.
                    Bitmap bitmap = createQrCode(gson.toJson(qrCode));
                    Bitmap myBitmap = drawWhiteBgBitmap(bitmap);

                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, myBitmap);
                    dialog.show();
                }
            });

            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbandonDialog dialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonBillOrder(), dpId, "bill");
                    dialog.show();

                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Confirming removes this row's object from the list, which is also
                            // the fragment's listBeans, and then redraws every row.
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            viewHolder.tvAbnormalLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });

            viewHolder.tvLoadedRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });

            viewHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            viewHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            viewHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            viewHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String weightStr = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" is replaced, so it shows as "--KG"; any other text,
            // including "0KG", is shown unchanged.
            if (weightStr.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weightStr);
            }

            String volumeStr = mList.get(position).getGoods_volume();
            // The same exact-match rule applies to volume: "0.00m³" becomes "--m³" and everything
            // else is shown as sent.
            if (volumeStr.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volumeStr);
            }

            viewHolder.tvArriveTime.setText(mList.get(position).getStart_time());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class, which throws if
         * any id is missing from the row layout.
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
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_abnormal_loaded)
            TextView tvAbnormalLoaded;
            @BindView(R.id.tv_loaded_record)
            TextView tvLoadedRecord;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }


        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }


        /**
         * Returns the encoded bitmap, or null when encoding throws; the exception is only printed.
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
         * 给二维码添加白色背景
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            // The copy keeps the source size and pixel config. Filling it white first means
            // transparent pixels of the code come out white rather than see-through.
            Bitmap newBmp = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(newBmp);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return newBmp;
        }
    }


}

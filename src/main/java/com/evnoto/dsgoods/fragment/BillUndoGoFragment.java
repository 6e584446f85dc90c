/*
 * Shows a pageable, filterable list of bills in a RecyclerView inside a SpringView:
 * pull-to-refresh resets to page 1 and pull-up asks for the next page. getData sends the current
 * page and the filter fields to the bill-order list endpoint. Its callback either replaces or
 * appends to listBeans, which the adapter holds by reference after the first load. A broadcast
 * with action "bill" replaces the filter fields and reloads page 1; the receiver is registered
 * during view setup and unregistered in onDestroy. Each row offers a QR code dialog, an abandon
 * dialog that removes the row on confirmation, and links to detail, loading-record and track
 * screens.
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
import android.text.TextUtils;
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
import com.evnoto.dsgoods.activity.OperationTrackActivity;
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

public class BillUndoGoFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private String statusStr;
    private String keyword = "";
    /**
     * has_more flag from the last successful response. While it is false, load-more calls stop
     * before reaching the network; a page-1 request always goes through and resets it.
     */
    private boolean hasMore = true;
    private BillUndoGoAdapter adapter;
    /**
     * Filter values sent with every list request. They start as empty strings until a "bill"
     * broadcast overwrites them; an extra missing from that broadcast sets its field to null.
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
    private BillReceiver receiver;
    /**
     * Time in milliseconds of the last row click, used to swallow clicks that follow within 2000
     * ms.
     */
    private long openTime = 0;

    /**
     * Page to request next, starting at 1. Refresh and the broadcast set it to 1, load-more raises
     * it, and a failed load-more steps it back; it never drops below 1.
     */
    private int page = 1;
    /**
     * Load-more raises page before the request is sent, so the response callback decides whether
     * that increment stands.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            page++;
            getData();
        }
    };

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    /**
     * Rows gathered across pages. After the first successful load, the adapter holds this same
     * list object, so a removal made through the adapter also removes the row here.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    private void initSpringViewStyle() {
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        // Paired with the unregisterReceiver call in onDestroy, which needs this same receiver
        // instance.
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter and its click listener are set up before the first request, so the response
        // callback always has an adapter to fill.
        adapter = new BillUndoGoAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new BillUndoGoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // Ignore repeated clicks within two seconds
                if (System.currentTimeMillis() - openTime < 2000) {
                    // Every click inside the window also restarts it. Clicks at 0, 1500 and 3000
                    // ms open the detail only once, because each later click is 1500 ms after the
                    // one before it.
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "4", dpId);
                }
            }
        });

        // First load: page 1 with all filters still empty.
        getData();
    }

    private void getData() {
        // Page 1 always passes this check. For a later page with hasMore false, the toast shows
        // and the spinner stops without any request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Captures the page this request is for, because page may be changed by a refresh or
        // broadcast before the answer arrives.
        final int requestPage = page;
        // The user token and the page number as a string go first, then the filter fields in the
        // order the service expects, then two fixed values. Retrofit on Android delivers the
        // callback on the main thread, so it can touch views and the list directly.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                .billOrderList(PreferenceUtils.getInstance().getUserToken(),"" + page, dpNum, origin, destination, receiveName, logName
                        , goodsPieceMin, goodsPieceMax, goodsNumMin, goodsNumMax, weightMin, weightMax,
                        volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, orderTimeStart, orderTimeEnd,
                        "1", "7")
                .enqueue(new Callback<ApiResponse<BillListItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                        // A later page that answers after the list was reset to page 1 belongs to an older request.
                        if (requestPage > page) {
                            // For example, a load-more for page 3 is in flight when a refresh sets
                            // page to 1. Page 3 then answers, and since 3 > 1 it is ignored and
                            // page 1's rows stand.
                            return;
                        }
                        // Guards against the SpringView binding having been cleared before the
                        // answer arrives.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // A null body is dropped without a message but steps a load-more page back;
                        // the animation has already been stopped above.
                        if (response.body() != null) {
                            // A code of 1 marks success; any other code carries a message to show.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // The requested page decides: page 1 replaces the list, later pages append.
                                if (requestPage == 1) {
                                    listBeans.clear();
                                }
                                // An older page that answers after a newer one was requested is
                                // still appended, in arrival order.
                                listBeans.addAll(response.body().getData().getList());
                                // Passes the same list object each time, then redraws every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Steps back only if the failed request is still the current page.
                                // If page 3 fails, page becomes 2, so the next pull-up asks for 3
                                // again.
                                if (requestPage == page && page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (requestPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                        // Same stale-answer check as in onResponse, so a late failure of an old
                        // page does not disturb the current state.
                        if (requestPage > page) {
                            return;
                        }
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (requestPage == page && page > 1) {
                            page--;
                        }
                        // Shown for every failure that gets this far, including one for page 1.
                        ToastUtil.showToast("网络异常:获取列表数据失败");
                    }
                });
    }

    /**
     * Receives the filter form's "bill" broadcast, copies its extras into the filter fields, and
     * reloads from page 1. On success, that page 1 replaces the current list.
     */
    public class BillReceiver extends BroadcastReceiver {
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
            orderTimeStart = intent.getStringExtra("startTimeOrder");
            orderTimeEnd = intent.getStringExtra("endTimeOrder");
            page = 1;
            getData();
        }
    }

    /**
     * Renders listBeans rows and handles each row's buttons. Row removal happens here and reaches
     * the fragment through the shared list.
     */
    public static class BillUndoGoAdapter extends RecyclerView.Adapter {

        private OnItemClickListener mOnItemClickListener;
        /**
         * Starts as the adapter's own empty list, so getItemCount is 0 until setDatas is called.
         */
        private List<BillListItem.ListBean> mList = new ArrayList<>();
        private Context context;

        public BillUndoGoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object itself rather than a copy.
         */
        public void setDatas(List<BillListItem.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout parameters but not attached, because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_undo_go, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            final ViewHolder myHolder = (ViewHolder) holder;
            // Captured once per bind; every click handler below acts on this bill id.
            final String dpId = mList.get(position).getDp_id();

            // The row click is wired only if a listener was already set when this row was bound.
            if (mOnItemClickListener != null) {
                myHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position is read at click time, since the row may have moved since it
                        // was bound.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }


            mList.get(position).getStatus();
            mList.get(position).getCreate_type();
            myHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            myHolder.tvBillStatus.setText(mList.get(position).getStatus_name());

            // "1" hides the report label; any other value shows it in red.
            if (mList.get(position).getAbnormal().equals("1")) {
                myHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                myHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                myHolder.tvBillOrderStatus.setText("上报信息");
                myHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }

            // Null or empty hides both loading links. "1" shows the loading record, "2" shows the
            // abnormal-loading link, and any other value hides both.
            String loadingStatus = mList.get(position).getLoading_status();
            if (loadingStatus == null || loadingStatus.equals("")) {
                myHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                myHolder.tvLoadedRecord.setVisibility(View.GONE);
            } else {
                if (loadingStatus.equals("1")) {
                    myHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                    myHolder.tvLoadedRecord.setVisibility(View.VISIBLE);
                } else if (loadingStatus.equals("2")) {
                    myHolder.tvAbnormalLoaded.setVisibility(View.VISIBLE);
                    myHolder.tvLoadedRecord.setVisibility(View.GONE);
                } else {
                    myHolder.tvAbnormalLoaded.setVisibility(View.GONE);
                    myHolder.tvLoadedRecord.setVisibility(View.GONE);
                }
            }


            // Builds a QrCode2 with this bill id, is_type "2" and empty sta_id and wa_id. It
            // serializes the object to JSON with Gson, encodes the JSON as a QR image, and shows
            // it on a white background in a dialog.
            myHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id(dpId);
                    qrCode.setWa_id("");
                    qrCode.setIs_type("2");
                    Gson gson = new Gson();
                    String json = gson.toJson(qrCode);
                    Bitmap bitmap = createQrCode(json);
                    Bitmap drawBitmap = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, drawBitmap);
                    qrCodeDialog.show();
                }
            });

            myHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the abandon endpoint, the bill id and the "bill" tag; the
                    // row is removed only after the sure callback fires.
                    AbandonDialog abandonDialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonBillOrder(), dpId, "bill");
                    abandonDialog.show();
                    abandonDialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Matches by id rather than position, since rows may have shifted
                            // after the dialog opened. Only the first match is removed.
                            for (int i = 0; i < mList.size(); i++) {
                                if (TextUtils.equals(mList.get(i).getDp_id(), dpId)) {
                                    mList.remove(i);
                                    break;
                                }
                            }
                            // mList is the fragment's listBeans, so this removal also drops the
                            // row from the fragment's list.
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            // Both loading links open the same loading-record screen for this bill.
            myHolder.tvAbnormalLoaded.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });
            myHolder.tvLoadedRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadedRecordActivity.actionStart(context, dpId);
                }
            });
            myHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "1", dpId, "1");

                }
            });

            myHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            myHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            myHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            myHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            myHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            myHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String goodsQuality = mList.get(position).getGoods_weight();
            // A weight of exactly "0.00KG" shows as "--KG"; other weight strings are shown as
            // received.
            if (goodsQuality.equals("0.00KG")) {
                myHolder.tvQuality.setText("--KG");
            } else {
                myHolder.tvQuality.setText(goodsQuality);
            }
            String goodsVolume = mList.get(position).getGoods_volume();
            // Same placeholder rule for volume: exactly "0.00m³" becomes "--m³".
            if (goodsVolume.equals("0.00m³")) {
                myHolder.tvVolume.setText("--m³");
            } else {
                myHolder.tvVolume.setText(goodsVolume);
            }
            myHolder.tvArriveTime.setText(mList.get(position).getStart_time());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }

        /**
         * Encodes msg as an 800-pixel QR bitmap; if encoding throws, the trace is printed and null
         * is returned.
         */
        private Bitmap createQrCode(String msg) {
            Bitmap qrCodeBitmap = null;
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(msg, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }

        /**
         * Copies the QR bitmap onto a new bitmap of the same size and config that was first filled
         * white, so transparent pixels come out white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap qrCodeBitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), qrCodeBitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, qrCodeBitmap.getWidth(), qrCodeBitmap.getHeight(), paint);
            canvas.drawBitmap(qrCodeBitmap, 0, 0, paint);
            return newBitmap;
        }


        /**
         * The fields are filled by ButterKnife through the generated ViewHolder binding class,
         * using the ids in the annotations.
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
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;

            public ViewHolder(View view) {
                super(view);
                // Must run in the constructor, before onBindViewHolder reads any field.
                ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in initSpringViewStyle, so no further broadcasts reach
        // this fragment.
        getActivity().unregisterReceiver(receiver);
    }

    public BillUndoGoFragment() {
    }

    /**
     * Fragments that the system recreates go through the no-argument constructor, so statusStr is
     * set only when this constructor is called directly.
     */
    @SuppressLint("ValidFragment")
    public BillUndoGoFragment(String str) {
        this.statusStr = str;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }


}

/*
 * Shows a paged, pull-to-refresh list of receive orders and reacts to filter broadcasts. Pulling
 * down resets page to 1 and pulling up increments it, and both call getData. getData sends the
 * current filters and page, then either replaces the shared list (page 1) or appends to it. A
 * broadcast with action "receive" overwrites the filter fields and reloads from page 1. The
 * adapter renders each order, chooses the action buttons a row shows from its status and sign
 * flag, and opens detail, sign, track or QR screens; the fragment's item listener debounces row
 * taps before opening the detail screen.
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
import android.widget.RelativeLayout;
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

public class ReceiveUndoAllFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Query filters that getData sends. They start as empty strings and are replaced by the
     * broadcast receiver. statusStr is set only by the one-argument constructor and stays null
     * otherwise.
     */
    private String dpNum = "", origin = "", destination = "", receiveName = "", logName = "", goodsPieceMin = "",
            goodsPieceMax = "", goodsNumMin = "", goodsNumMax = "", weightMin = "", weightMax = "", volumeMin = "",
            volumeMax = "", arriveTimeStart = "", arriveTimeEnd = "", keyword = "",
            statusStr;
    private ReceiveUndoAllAdapter adapter;
    private ReceiveReceiver receiver;
    /**
     * The has_more flag from the last successful reply. When it is false, load-more requests past
     * page 1 are refused locally, without a network call.
     */
    private boolean hasMore = true;
    /**
     * Time of the last accepted or ignored row tap in milliseconds, used for debouncing; the
     * initial 0 lets the first tap through.
     */
    private long openTime = 0;

    /**
     * The 1-based page that the next request asks for. Refresh and filter changes reset it to 1,
     * load-more raises it, and failed load-more replies lower it back.
     */
    public int page = 1;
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
    /**
     * Backing list shared by reference with the adapter through setDatas, so clearing or appending
     * here changes what the adapter reads.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();

    public ReceiveUndoAllFragment() {

    }

    /**
     * Android recreates fragments through the no-argument constructor, so a status passed here is
     * lost after such a recreation; the lint annotation silences that warning.
     */
    @SuppressLint("ValidFragment")
    public ReceiveUndoAllFragment(String status) {
        this.statusStr = status;
    }

    @Override
    protected void initViews() {
        receiver = new ReceiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receive");
        // The receiver is registered on the host activity and unregistered in onDestroy, and both
        // calls use this same receiver instance.
        getActivity().registerReceiver(receiver, filter);
        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        svBill.setType(SpringView.Type.FOLLOW);
        // This listener drives the page counter through onRefresh and onLoadmore.
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        // The adapter starts with its own empty list until the first successful reply hands it
        // listBeans.
        adapter = new ReceiveUndoAllAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new ReceiveUndoAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String status,String dpId) {
                // Ignore clicks that follow the previous one within two seconds
                if(System.currentTimeMillis() - openTime < 2000){
                    // Ignored taps also move openTime forward, so a steady stream of taps keeps
                    // being dropped. For example, taps at 1500 and 3000 ms after an accepted one
                    // are both ignored, because each comes under 2000 ms after the tap before it.
                    openTime = System.currentTimeMillis();
                    return;
                } else {
                    openTime = System.currentTimeMillis();
                }

                // Status "1" or "5" opens the detail screen with mode "6", and every other status
                // uses "7". The status is the string captured when the row was bound.
                if(status.equals("1")||status.equals("5")){
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "6", dpId);
                } else {
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", dpId);
                }
            }
        });
        // The first load runs only after the adapter and the click listener are in place.
        getData();
    }

    private void getData() {
        // On load-more past the last page, this stops the footer animation and shows a toast
        // instead of sending a request. A refresh (page 1) always goes to the network, so it can
        // recover after has_more became false.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // The page number is captured so the reply can be compared with page, which may have
        // changed while the request was in flight.
        final int reqPage = page;
        // The query is built from the user token, two fixed "1" arguments, the current filter
        // fields and the page as a decimal string.
        HttpUtil
                .createRequest(TAG, BaseUrl.getInstance().receiveOrderList())
                .receiveOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "1", dpNum, origin,
                        destination, receiveName, logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax,
                        volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, page + "")
                .enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiveItemList>> call,
                                           Response<ApiResponse<ReceiveItemList>> response) {

                        // svBill becomes null when the view binding is cleared, so this check
                        // covers a reply that arrives after the views were unbound.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page) {
                            return;
                        }

                        // A null body stops the spinner, changes neither the list nor has_more, and
                        // steps a load-more page back.
                        if (response.body() != null) {
                            // Code 1 marks success. Any other code shows the server message and
                            // keeps the current list.
                            if (response.body().getCode() == 1 ){
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list and later pages append. For example,
                                // page 1 with 10 rows followed by page 2 with 10 rows gives 20
                                // rows, and a later refresh brings the list back to the page-1
                                // rows only.
                                if(reqPage == 1){
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Undoes the load-more increment only if no newer request has
                                // moved page since. For example, a failing page-3 reply sets page
                                // back to 2, so the next pull-up asks for 3 again. Page 1 is never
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
                    public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable e) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // The same roll-back as for an error code, so a network failure on
                        // load-more does not skip a page.
                        if (reqPage == page && page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    public class ReceiveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for any extra the sender did not put, so a filter
            // missing from the broadcast becomes null rather than an empty string.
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

            // Any filter change restarts paging. hasMore is left as it was, but page 1 bypasses
            // that check in getData.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        getActivity().unregisterReceiver(receiver);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * The adapter is static, so it holds no fragment reference. It reports back only through
     * OnItemClickListener and starts activities with the Activity passed in.
     */
    public static class ReceiveUndoAllAdapter extends RecyclerView.Adapter {
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private Activity context;

        public ReceiveUndoAllAdapter(Activity context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list itself, not a copy, and does not notify; the caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setDatas(List<ReceiveItemList.ListBean> dps) {
            this.mList = dps;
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
            @BindView(R.id.tv_sign_for)
            TextView tvSignFor;
            @BindView(R.id.tv_arrive_sure)
            TextView tvArriveSure;
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;
            @BindView(R.id.layout_option)
            RelativeLayout rlOption;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the generated binding. The returned Unbinder
                // is discarded, so these fields stay set for the holder's lifetime.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            // The parent is passed so the row gets its layout params, but attach is false because
            // RecyclerView attaches rows itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The id and status are captured at bind time, and the click handlers set below use
            // these values even if the row later moves.
            final String dpId = mList.get(position).getWa_id();
            final String status = mList.get(position).getStatus();
            // The row click is wired only if a listener was set before binding. The position is
            // read at click time through getLayoutPosition.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView,pos,status,dpId);
                    }
                });
            }

            String sign_button = mList.get(position).getSign_button();

            // An abnormal value of "1" hides the report label; any other value shows it in red.
            if (mList.get(position).getAbnormal().equals("1")){
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));

            }

            // The status must be an integer string, otherwise parseInt throws
            // NumberFormatException during binding.
            int statusPs = Integer.parseInt(status);
            // A sign flag of "1" shows sign-for; otherwise status 5 to 11 shows arrive-confirm;
            // otherwise neither button is shown. For example, status "8" with flag "0" shows
            // arrive-confirm and, through the next block, the track button as well.
            if(sign_button.equals("1")){
                viewHolder.rlOption.setVisibility(View.VISIBLE);
                viewHolder.tvSignFor.setVisibility(View.VISIBLE);
                viewHolder.tvArriveSure.setVisibility(View.GONE);
            } else if(statusPs>=5&&statusPs<=11){
                viewHolder.rlOption.setVisibility(View.VISIBLE);
                viewHolder.tvSignFor.setVisibility(View.GONE);
                viewHolder.tvArriveSure.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSignFor.setVisibility(View.GONE);
                viewHolder.tvArriveSure.setVisibility(View.GONE);
            }

            // Status 5 to 15 shows the option bar and the track button. Otherwise the bar is
            // hidden, unless the sign flag is "1", in which case only the track button is hidden.
            // Across both blocks rlOption is set on every bind, so a recycled row never keeps an
            // old bar state.
            if(statusPs>=5&&statusPs<=15){
                viewHolder.rlOption.setVisibility(View.VISIBLE);
                viewHolder.tvTransLine.setVisibility(View.VISIBLE);
            }else if (!sign_button.equals("1")){
                viewHolder.rlOption.setVisibility(View.GONE);
            } else {
                viewHolder.tvTransLine.setVisibility(View.GONE);
            }

            String createType = mList.get(position).getCreateType();
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getSend_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getSend_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());

            // Tapping the code opens a dialog with a QR code built from QrCode2 as JSON: this
            // row's wa_id, empty sta_id and dp_id, and type "3".
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode2 qrCode2 = new QrCode2();
                    qrCode2.setSta_id("");
                    qrCode2.setDp_id("");
                    qrCode2.setWa_id(dpId);
                    qrCode2.setIs_type("3");
                    Gson gson = new Gson();
                    String qrCodeStr = gson.toJson(qrCode2);
                    // The code is encoded at 800 pixels and copied onto white before it is shown.
                    Bitmap bitmap = createQrCode(qrCodeStr);
                    Bitmap bitmap1 = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap1);
                    qrCodeDialog.show();
                }
            });

            viewHolder.tvArriveSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Arrive-confirm opens the detail screen with mode "9".
                    LogOrderDetailActivity.actionStartForResult(context, "9", dpId);
                }
            });

            viewHolder.tvSignFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignForActivity.actionStartForResult(context, dpId);
                }
            });

            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Track opens the operation-track screen with fixed arguments "2" and "1"
                    // around the row id.
                    OperationTrackActivity.actionStart(context, "2",dpId,"1");
                }
            });

            String weight = mList.get(position).getAllWeight();
            // Only the exact string "0.00" counts as no weight. "0.00" shows "--KG" and "12.50"
            // shows "12.50KG", while "0" would show "0KG".
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }

            String volume = mList.get(position).getAllVolume();
            // Volume follows the same exact-match rule, with the m³ unit.
            if (volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count reflects any clear or addAll the fragment has
            // done.
            return mList.size();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String status, String dpId);
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Returns null when encoding throws; the exception is only printed.
         */
        private Bitmap createQrCode(String qrCodeStr) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(qrCodeStr, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        // Copies the bitmap onto a white background of the same size
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            // The white rectangle covers the whole new bitmap first, so any transparent pixels of
            // the source end up white.
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return newBitmap;
        }
    }
}

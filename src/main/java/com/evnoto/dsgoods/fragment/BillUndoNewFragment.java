/*
 * Shows a paged list of bills from the server, lets a broadcast replace the filters, and offers
 * per-row abandon, reject, confirm and QR code actions. initViews registers a receiver for the
 * "bill" action and sets up pull-to-refresh, and initDatas creates the adapter and loads page 1.
 * Refresh, load-more and each filter broadcast set the shared page field and call getData, whose
 * callback either replaces or extends listBeans and hands that same list to the adapter. The
 * adapter's row actions remove items from that shared list directly. onDestroy unregisters the
 * receiver, so initViews must have run before it.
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
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectDialog;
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

public class BillUndoNewFragment extends BaseFragment {

    /**
     * Filled by the generated binding from the fragment layout and used only after initDatas has
     * run.
     */
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    /**
     * Pull-to-refresh container; the generated binding sets it to null on unbind, which is why the
     * network callbacks check it before use.
     */
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private BillUndoNewAdapter adapter;

    /**
     * Created and registered in initViews, then unregistered in onDestroy with this same instance.
     */
    private BillReceiver receiver;

    /**
     * With this constructor statusStr stays null.
     */
    public BillUndoNewFragment(){

    }

    @SuppressLint("ValidFragment")
    public BillUndoNewFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    private String keyword = "";
    /**
     * Starts true so the first load-more is allowed. Each successful response overwrites it, and
     * it only blocks requests for pages other than 1.
     */
    private boolean hasMore = true;

    /**
     * Filter values sent with every list request; they start empty, so the first request sends
     * empty filters, and BillReceiver replaces them.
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
     * Time in milliseconds of the last row click; starting at 0 lets the first click open the
     * detail screen.
     */
    private long openTime = 0;

    /**
     * The page the latest request asked for; getData reads it and restorePage can move it back by
     * one.
     */
    private int page = 1;

    @Override
    protected void initViews() {

        // Listens for broadcasts with the action "bill", which carry new filter values; this
        // registration is undone in onDestroy.
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);
        // The listener drives paging, and the header and footer supply the pull-down and pull-up
        // indicators.
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Pull-down resets to page 1 and pull-up moves to the next page. getData uses the page it
     * requested to decide whether the result replaces the list or is appended to it.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The page advances before the request goes out; if the request fails, restorePage
            // moves it back, so page 2 becomes 3 and then returns to 2.
            page += 1;
            getData();
        }
    };

    /**
     * The same list object is passed to the adapter in setDatas, so rows the adapter removes
     * disappear from this list too and are not shown again on load-more.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    @Override
    protected void initDatas() {
        // The adapter starts with an empty list, so the RecyclerView shows nothing until the first
        // response arrives.
        adapter = new BillUndoNewAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillUndoNewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // 两秒内的重复点击不再打开详情
                if (System.currentTimeMillis() - openTime < 2000) {
                    // Both branches store the click time, so every click, opened or not, restarts
                    // the window: clicks at 0, 1500 and 3000 ms open the detail only once, because
                    // 3000 - 1500 is still under 2000.
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "3", dpId);
                }
            }
        });
        // First load; page is still 1 here, so the result replaces the list.
        getData();
    }

    /**
     * Undoes the load-more step after a failed request, and only when page still equals the page
     * that failed and that page is above 1. If page 3 fails, page goes back to 2. If a refresh set
     * page to 1 in the meantime, nothing changes, and page 1 is never lowered.
     */
    private void restorePage(int requestPage) {
        if (requestPage > 1 && page == requestPage) {
            page = requestPage - 1;
        }
    }

    // 获取数据
    private void getData() {
        // When the server reported no more data and this is not a page 1 load, no request is sent;
        // the indicator is still stopped so the spinner does not keep running.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        } else {
            // page can change before the response arrives, through a refresh or a filter
            // broadcast, so the callback works with this copy and not with the field.
            final int requestPage = page;
            // The page goes out as text along with the user token and every filter field.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                    .billOrderList(
                            PreferenceUtils.getInstance().getUserToken(),
                            page + "",
                            dpNum,
                            origin,
                            destination,
                            receiveName,
                            logName,
                            goodsPieceMin,
                            goodsPieceMax,
                            goodsNumMin,
                            goodsNumMax,
                            weightMin,
                            weightMax,
                            volumeMin,
                            volumeMax,
                            arriveTimeStart,
                            arriveTimeEnd,
                            orderTimeStart,
                            orderTimeEnd,
                            "1",
                            "1"
                    )
                    .enqueue(new Callback<ApiResponse<BillListItem>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                            // svBill is null once the view binding has been cleared, so a response
                            // that arrives after that skips the indicator.
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // A later page that answers after the list was reset to page 1 is outdated.
                            if (requestPage > page) {
                                // If page 3 was requested, a refresh then set page to 1, and page
                                // 3 answers later, 3 > 1 and the answer is dropped so it cannot be
                                // appended to the fresh list.
                                return;
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // Stored before the list is updated, so the next load-more
                                    // checks the value from this response.
                                    hasMore = response.body().getData().isHas_more();
                                    // Page 1 replaces the list and any other page appends to it.
                                    // The choice uses the page that was requested.
                                    if (requestPage == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    // setDatas receives the same list object each time, and a full
                                    // notify redraws every row because items may have been
                                    // replaced or added.
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // A response with a code other than 1 counts as failed: the
                                    // page is wound back and the server's message is shown.
                                    restorePage(requestPage);
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            } else {
                                // An empty body also winds the page back, but no message is shown.
                                restorePage(requestPage);
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // On a network failure the page is wound back as well, so the next
                            // load-more asks for the same page again.
                            restorePage(requestPage);
                            ToastUtil.showToast("网络异常:获取列表数据失败");
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance registered in initViews; getActivity() must still return the
        // activity at this point.
        getActivity().unregisterReceiver(receiver);
    }


    /**
     * Copies the filter extras into the fragment fields and reloads from page 1. getStringExtra
     * returns null for an extra that is not present, so a missing key sets that filter to null
     * rather than to an empty string.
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

            // Resetting to page 1 makes getData run even when hasMore is false, and makes the
            // callback replace the list instead of appending to it.
            page = 1;
            getData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * Renders each bill as a row and handles the row buttons. The rows come from a list that
     * setDatas assigns by reference, so changes made here also change the caller's list.
     */
    public static class BillUndoNewAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<BillListItem.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public BillUndoNewAdapter(Context context) {
            this.context = context;
        }

        /**
         * Only the reference is stored; callers must call notifyDataSetChanged afterwards, as
         * getData does.
         */
        public void setDatas(List<BillListItem.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only so the layout parameters are resolved.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_undo_new, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder itemHolder = (ViewHolder) holder;

            // item and dpId are captured at bind time for the listeners below; the dialogs remove
            // item by object, so removal still hits the right row after other rows have shifted.
            final BillListItem.ListBean item = mList.get(position);
            final String dpId = mList.get(position).getDp_id();
            if (mOnItemClickListener != null) {
                // The position is read again at click time from getLayoutPosition, because the
                // bound position can be stale after rows are removed.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }
            mList.get(position).getStatus();
            String createType = mList.get(position).getCreate_type();

            itemHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            itemHolder.tvBillStatus.setText(mList.get(position).getStatus_name());

            // Opens the abandon dialog with the abandon URL and this row's dp id; when the dialog
            // reports confirmation, the row is removed from the shared list and the list is
            // redrawn.
            itemHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AbandonDialog dialog = new AbandonDialog(context,
                            R.style.MyDialog,
                            BaseUrl.getInstance().abandonBillOrder(),
                            dpId,
                            "bill");
                    dialog.show();
                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // 移除并刷新
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            // Holders are reused, so every branch sets visibility explicitly. When createType is
            // "1" the reject and confirm buttons are shown; any other value hides them, so a
            // reused row keeps no state from its previous bill.
            itemHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
            if (createType.equals("1")) {
                itemHolder.tvBillOrderStatus.setText("我方确认");
                itemHolder.tvReject.setVisibility(View.VISIBLE);
                itemHolder.tvSure.setVisibility(View.VISIBLE);
            } else {
                itemHolder.tvBillOrderStatus.setText("物流商确认");
                itemHolder.tvReject.setVisibility(View.GONE);
                itemHolder.tvSure.setVisibility(View.GONE);
            }

            // 二维码
            itemHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dp_id comes from the row; the other fields are fixed. The object is
                    // turned into JSON and encoded in the QR image.
                    QrCode2 qrCode=new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id(dpId);
                    qrCode.setWa_id("");
                    qrCode.setIs_type("2");

                    Gson gson = new Gson();
                    String codeStr = gson.toJson(qrCode);
                    // 生成二维码
                    Bitmap bmp = createQrCode(codeStr);
                    // createQrCode makes an 800-pixel code and drawWhiteBgBitmap puts it on a
                    // white background before the dialog shows it.
                    bmp = drawWhiteBgBitmap(bmp);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bmp);
                    qrCodeDialog.show();
                }
            });
            // 打回
            itemHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as abandon, but using the reject URL; the row is removed only
                    // after the dialog's confirm callback runs.
                    RejectDialog dialog = new RejectDialog(context,
                            R.style.MyDialog,
                            BaseUrl.getInstance().rejectBillOrder(),
                            dpId,
                            "bill");
                    dialog.show();
                    dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // 移除并刷新
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
            // Asks for confirmation first, then sends the confirm request with the user token and
            // this row's dp id.
            itemHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NormalDialog dialog = new NormalDialog(context, R.style.MyDialog, "点击【确认】后，该提单将通过，\n是否确认？");
                    dialog.show();
                    dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest("BillUndoNewFragment", BaseUrl.getInstance().sureBillOrder())
                                    .sureBillOrder(
                                            PreferenceUtils.getInstance().getUserToken(),
                                            dpId
                                    ).enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    // An empty body is ignored: no message is shown and the row
                                    // stays.
                                    if (response.body() == null) {
                                        return;
                                    }
                                    // The row is removed only when the server returns code 1;
                                    // otherwise it stays and the server's message is shown.
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("提单已确认");
                                        mList.remove(item);
                                        notifyDataSetChanged();
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    ToastUtil.showToast("网络异常：提单确认失败");
                                }
                            });
                        }
                    });
                }
            });

            itemHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            itemHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            itemHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            itemHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            itemHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            itemHolder.tvNum.setText(mList.get(position).getGoods_jnum());

            String weight = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" is shown as "--KG"; any other value, such as "12.50KG",
            // is shown as received.
            if (weight.equals("0.00KG")) itemHolder.tvQuality.setText("--KG");
            else itemHolder.tvQuality.setText(weight);

            String volume = mList.get(position).getGoods_volume();
            // Same rule as weight: only the exact text "0.00m³" becomes "--m³".
            if (volume.equals("0.00m³")) itemHolder.tvVolume.setText("--m³");
            else itemHolder.tvVolume.setText(volume);

            itemHolder.tvArriveTime.setText(mList.get(position).getStart_time());
        }

        @Override
        public int getItemCount() {
            // Reads the size of whatever list setDatas last stored, so rows removed by the action
            // buttons drop out of the count at once.
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Receives the clicked row view, its layout position at click time, and the dp id captured
         * when the row was bound.
         */
        public interface OnItemClickListener {
            void onItemClick(View view, int position, String dpId);
        }

        /**
         * 创建二维码
         *
         * @param content 二维码内容
         * @return 二维码图片，生成失败时为 null
         */
        private Bitmap createQrCode(String content) {
            // Returns null when encoding throws; the exception is only printed.
            Bitmap qrCodeBitmap = null;
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }


        /**
         * 给二维码添加白色背景，b为原二维码
         *
         * @param b
         * @return
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap b) {
            // Makes a new bitmap with the same size and config as b, fills it with white, then
            // draws b on top, so transparent pixels in the code come out white.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));

            Bitmap whiteBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), b.getConfig());
            Canvas canvas = new Canvas(whiteBitmap);
            canvas.drawRect(0, 0, b.getWidth(), b.getHeight(), paint);
            canvas.drawBitmap(b, 0, 0, paint);
            return whiteBitmap;
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor, through the generated
         * ViewHolder binding class.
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
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_sure)
            TextView tvSure;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}

/*
 * Shows a paged list of bill orders in a RecyclerView inside a SpringView pull-to-refresh
 * container. The rows come from the bill order list endpoint, queried with the user's token and a
 * set of filter strings. A broadcast with action "bill" replaces those filters and reloads from
 * page 1; pulling down reloads page 1, pulling up asks for the next page, and each successful
 * response either replaces or extends the shared listBeans list. Rows open a detail screen on tap,
 * show a QR code built from the row's dp_id, and offer an abandon dialog whose confirmation
 * removes the row locally. When a later page fails, the page counter is stepped back so that page
 * is requested again.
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

public class BillUndoSlFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    public BillUndoSlFragment() {
    }

    @SuppressLint("ValidFragment")
    public BillUndoSlFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    private String keyword = "";
    /**
     * Set from each successful response. While it is false, getData refuses every page other than
     * 1.
     */
    private boolean hasMore = true;

    private BillUndoSlAdapter adapter;

    private String statusStr;

    /**
     * These filter strings go out with each list request. They start empty and are replaced by
     * BillReceiver. goodsNumMin and goodsNumMax are not among the extras it reads, so those two
     * keep their values.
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

    @Override
    protected void initViews() {
        // The receiver lets another screen push new filter values. It is unregistered in
        // onDestroy, so the registration here and that call must stay paired.
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        getActivity().registerReceiver(receiver, filter);

        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        adapter = new BillUndoSlAdapter(getActivity());

        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);

        adapter.setOnItemClickListener(new BillUndoSlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // A tap within 2000 ms of the previous tap is dropped, and each dropped tap also
                // restarts the window. For example, taps at 0, 1500 and 3000 ms open the detail
                // only at 0: the tap at 1500 moves openTime to 1500, and 3000 is again within 2000
                // ms of it.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();
                LogOrderDetailActivity.actionStartForResult(getActivity(), "3", dpId);
            }
        });

        getData();
    }

    private long openTime = 0L;

    /**
     * The adapter holds a reference to a list, not its own copy. After setDatas that list is the
     * fragment's listBeans, so rows removed here also disappear from the list that later pages
     * append to.
     */
    public static class BillUndoSlAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<BillListItem.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public void setDatas(List<BillListItem.ListBean> mList) {
            this.mList = mList;
        }

        public BillUndoSlAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_undo_sl, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder holder1 = (ViewHolder) holder;

            // dpId is captured at bind time, so every listener set below acts on the order this
            // row showed when it was bound.
            final String dpId = mList.get(position).getDp_id();

            // The row click is wired only if a listener exists when the row binds; initDatas sets
            // the listener before the first request.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // pos is read from the holder's layout position at click time, so it can
                        // differ from the bound position after rows have been removed.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }

            String status = mList.get(position).getStatus();
            String createType = mList.get(position).getCreate_type();

            holder1.tvBillNum.setText(mList.get(position).getSerial_num());

            holder1.tvBillStatus.setText(mList.get(position).getStatus_name());

            holder1.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The JSON text of this object is what the QR code encodes. It is rendered at
                    // 800 px and placed on a white background before the dialog shows it.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id(dpId);
                    qrCode.setWa_id("");
                    qrCode.setIs_type("2");
                    Gson gson = new Gson();
                    String s = gson.toJson(qrCode);
                    Bitmap bitmap = drawWhiteBgBitmap(createQrCode(s));
                    new QrCodeDialog2(context, R.style.MyDialog, bitmap).show();
                }
            });

            holder1.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is given the abandonBillOrder URL and this row's dpId. The local
                    // list changes only when the sure listener below fires.
                    AbandonDialog dialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonBillOrder(),
                            dpId, "bill");
                    dialog.show();
                    dialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Runs only after the dialog's sure button. It drops the entry with this
                            // row's dp_id and redraws every row.
                            for (int i = 0; i < mList.size(); i++) {
                                // Only the first matching entry is removed. break ends the loop
                                // there, because the indices after i shift once an entry is gone.
                                if (TextUtils.equals(mList.get(i).getDp_id(), dpId)) {
                                    mList.remove(i);
                                    break;
                                }
                            }
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            holder1.tvSendPlace.setText(mList.get(position).getOrigin());
            holder1.tvReceivePlace.setText(mList.get(position).getDestination());

            holder1.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            holder1.tvReceiveAddress.setText(mList.get(position).getAddress());
            holder1.tvLogCompany.setText(mList.get(position).getTlogistics_name());

            holder1.tvNum.setText(mList.get(position).getGoods_jnum());

            String weight = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" is shown as "--KG"; any other text is shown as sent.
            // Volume below follows the same rule, with "0.00m³" shown as "--m³".
            if (weight.equals("0.00KG")) {
                holder1.tvQuality.setText("--KG");
            } else {
                holder1.tvQuality.setText(weight);
            }

            String volume = mList.get(position).getGoods_volume();
            if (volume.equals("0.00m³")) {
                holder1.tvVolume.setText("--m³");
            } else {
                holder1.tvVolume.setText(volume);
            }

            holder1.tvArriveTime.setText(mList.get(position).getStart_time());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * Encodes content as an 800-pixel QR bitmap. If the encoder throws, the stack trace is
         * printed and null is returned.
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
         * Builds a bitmap of the same size and config, fills it white, and draws the QR image over
         * it. Any transparent pixels in the code then show white rather than the dialog behind it.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBgBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return whiteBgBitmap;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int postion, String dpId);
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor, which matches each id to a
         * field as listed in the holder's binding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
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

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    // 刷新加载监听
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A refresh resets page to 1, so its response clears listBeans before adding rows. A
            // load-more raises page before getData reads it, so the request asks for the next
            // page.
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
     * This is the page the next request will ask for. getData reads it to build the call, and the
     * callbacks compare it with reqPage to spot outdated or failed pages.
     */
    private int page = 1;

    /**
     * Steps page back only if nothing has changed it since the request was made, and never below
     * 1. Example: if page 3 fails while page is still 3, page becomes 2 and the next pull-up asks
     * for 3 again. If a refresh set page to 1 in the meantime, reqPage 3 no longer matches and
     * nothing changes.
     */
    private void undoLoadMorePage(int reqPage) {
        if (reqPage == page && page > 1) {
            page--;
        }
    }

    /**
     * Holds the rows of every page loaded so far. After the first success the adapter holds this
     * same list.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // When the last response reported no more rows, a load-more shows a toast and closes the
        // footer without sending any request. A page-1 request always passes this check.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }

        // reqPage fixes the page this request is for, because page can change before the callback
        // runs.
        final int reqPage = page;
        Call<ApiResponse<BillListItem>> call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                .billOrderList(PreferenceUtils.getInstance().getUserToken(), "" + page, dpNum, origin, destination,
                        receiveName, logName, goodsPieceMin, goodsPieceMax, goodsNumMin, goodsNumMax, weightMin, weightMax,
                        volumeMin, volumeMax, arriveTimeStart, arriveTimeEnd, orderTimeStart, orderTimeEnd, "1", "5");
        call.enqueue(new Callback<ApiResponse<BillListItem>>() {
            @Override
            public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                // svBill becomes null once the fragment's bindings are cleared, and this callback
                // may arrive after that.
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                // A later page that answers after the list was reset to page 1 is outdated.
                if (reqPage > page) {
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getCode() == 1) {
                        // hasMore and the list change only on code 1. Page 1 replaces the
                        // contents, and later pages append to them.
                        hasMore = response.body().getData().isHas_more();
                        if (reqPage == 1) {
                            listBeans.clear();
                        }
                        listBeans.addAll(response.body().getData().getList());

                        // setDatas receives the same list object each time, and
                        // notifyDataSetChanged redraws every row.
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                        undoLoadMorePage(reqPage);
                    }
                } else {
                    undoLoadMorePage(reqPage);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                // The spinner is stopped on this path too.
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                undoLoadMorePage(reqPage);
                ToastUtil.showToast("网络异常:获取列表数据失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    public class BillReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for any extra the intent lacks, and that null becomes
            // the filter value.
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

            // Resetting page before getData makes the new filters load from the first page. It
            // also gets past the hasMore check, which only blocks later pages.
            page = 1;

            getData();
        }
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must contain rv_bill and sv_bill for the fragment's binding to find them.
        return R.layout.fragment_bill_list;
    }
}

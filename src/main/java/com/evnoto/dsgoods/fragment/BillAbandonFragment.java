/*
 * Shows a paged list of bills requested with status "4" in a pull-to-refresh SpringView, and gives
 * each row buttons for a QR code, the abandon reason, deletion after confirmation and a rebuild
 * screen. Filter values arrive through a "bill" broadcast handled by BillReceiver, which resets to
 * page 1 and calls getData; pull-down and pull-up also call getData, with page 1 or page plus one.
 * getData sends the filters and page number, then replaces or extends listBeans, which the adapter
 * holds by reference. As a result, the adapter's delete path edits the fragment's own list. The
 * receiver registered in initViews is unregistered in onDestroy.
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
import android.text.TextUtils;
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
import com.evnoto.dsgoods.activity.LogOrderActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectReasonDialog;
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

public class BillAbandonFragment extends BaseFragment {

    private BillAbandonAdapter adapter;
    private String keyword = "";

    /**
     * Taken from the server's has_more on each successful response; while false, load-more
     * requests are refused, but a page-1 refresh still goes out.
     */
    private boolean hasMore = true;//是否有更多数据
    /**
     * Filter fields start empty and are sent unchanged in every request; BillReceiver overwrites
     * them, and getStringExtra yields null for any extra the broadcast lacks.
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

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Time of the last accepted or ignored row tap, used to drop taps that come within 2000 ms of
     * the previous one.
     */
    private long openTime = 0;
    private BillReceiver receiver;

    @Override
    protected void initViews() {

        initSpringViewStyle();

    }

    private void initSpringViewStyle() {
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        // Registered on the host Activity here and unregistered in onDestroy; the "bill" action
        // carries the filter extras read by BillReceiver.
        getActivity().registerReceiver(receiver, filter);
        svBill.setType(SpringView.Type.FOLLOW);//设置SpringView的样式
        svBill.setListener(onFreshListener);//设置刷新和加载的监听器
        svBill.setHeader(new SimpleHeader(getActivity()));//设置SimpleHeader
        svBill.setFooter(new SimpleFooter(getActivity()));//设置SimpleFooter
    }

    /**
     * Page number that the next getData call requests; it is changed before the request and moved
     * back by the callbacks when a load-more fails.
     */
    private int page = 1;
    //使用SpringView实现下拉刷新、上拉加载更多
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 1 makes a successful response clear listBeans instead of
            // appending.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Advanced before the request. Example: at page 2, pulling up asks for page 3; if that
            // fails, page returns to 2, so the next pull-up asks for 3 again.
            page += 1;
            getData();

        }
    };


    private BillAbandonAdapter.OnItemClickListener onItemClickListener =
            new BillAbandonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String dpId) {
                    // Each tap inside the window only restarts the window. The first tap opens the
                    // detail screen (openTime starts at 0), while a steady series of taps under 2
                    // s apart opens nothing more.
                    if (System.currentTimeMillis() - openTime < 2000)
                        openTime = System.currentTimeMillis();
                    else {
                        openTime = System.currentTimeMillis();
                        // 打开详情页面
                        LogOrderDetailActivity.actionStartForResult(getActivity(),"3",dpId);
                    }

                }
            };

    /**
     * All rows loaded so far across pages; the adapter receives this same list object, so changes
     * on either side are seen by both.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();
    @Override
    protected void initDatas() {
        adapter = new BillAbandonAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        //获取列表数据
        getData();

    }

    /**
     * Requests the current page with the stored filters and merges the result into listBeans on
     * the main thread via the Retrofit callback.
     */
    private void getData() {
        // page 1 bypasses this check so a refresh or a new filter always reaches the server even
        // after the last page was reached.
        if (!hasMore && page!=1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // page can change while the request is in flight (another pull or a broadcast), so the
        // callbacks compare against this captured value.
        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                .billOrderList(    PreferenceUtils.getInstance().getUserToken(),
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
                        "4",
                "")
                .enqueue(new Callback<ApiResponse<BillListItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {

                        // BillAbandonFragment_ViewBinding.unbind sets svBill to null, so a
                        // response arriving after the view is gone must not touch it.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        // A later page that answers after the list was reset to page 1 is outdated.
                        if (reqPage > page) {
                            return;
                        }
                        if (response.body()!=null) {
                            if (response.body().getCode() == 1) {
                                // The server decides whether more pages exist; the next load-more
                                // is refused when this is false.
                                hasMore = response.body().getData().isHas_more();

                                // A page-1 response replaces the list; later pages are appended.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                }
                                listBeans.addAll(response.body().getData().getList());

                                // Passing the same list again keeps the adapter pointed at
                                // listBeans.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Page is moved back only when this failed request is still the
                                // newest one and not page 1. Example: page 3 fails while page is
                                // still 3, so page becomes 2. If the user has already asked for
                                // page 4, page stays 4.
                                if (reqPage == page && page > 1) page -= 1;
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (reqPage == page && page > 1) {
                            page -= 1;
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                        // Same rollback rule as for a rejected response, applied before the header
                        // and footer are released.
                        if (reqPage == page && page > 1) page -= 1;
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        ToastUtil.showToast("网络异常:获取列表数据失败");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initSpringViewStyle; otherwise the Activity would keep
        // delivering broadcasts to a destroyed fragment.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    /**
     * Applies the filter values from a "bill" broadcast and reloads from page 1. goodsNumMin and
     * goodsNumMax are not read from the intent and keep their previous values.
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
            // Reset so that the response replaces the list rather than appending to results
            // filtered differently.
            page = 1;
            getData();

        }
    }

    /**
     * Displays listBeans rows and wires each row's buttons to dialogs, the delete request and the
     * rebuild screen; row taps go to the listener set by the fragment.
     */
    public static class BillAbandonAdapter extends RecyclerView.Adapter {

        private Activity context;

        private List<BillListItem.ListBean> mList = new ArrayList<>();

        /**
         * Stores the reference, not a copy, so the fragment's clear and addAll on listBeans show
         * up here once notifyDataSetChanged runs.
         */
        public void setDatas(List<BillListItem.ListBean> list) {
            mList = list;
        }

        public BillAbandonAdapter(Activity context) {
            this.context = context;
        }

        private OnItemClickListener mOnItemClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_abandon, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            ViewHolder myHolder = (ViewHolder) holder;
            // The row's id is captured at bind time and used by every button below, so each click
            // acts on the bill that was bound, even after rows shift.
            final String dpId = mList.get(position).getDp_id();
            // The listener is only attached when one was set before binding; initDatas sets it
            // right after setAdapter, before any data arrives.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects removals made after
                        // this row was bound.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos,dpId);
                    }
                });
            }

            mList.get(position).getCreate_type();
            myHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            final String time = mList.get(position).getInvalid_time();
            final String reason = mList.get(position).getInvalid_reason();
            myHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 二维码的生成
                    QrCode2 qrCode = new QrCode2();
                    // QR payload carries only the bill id with is_type "2"; the other ids are
                    // empty strings. It is turned into JSON by Gson, encoded at 800 px and drawn
                    // on white before showing.
                    qrCode.setSta_id( "");
                    qrCode.setDp_id( dpId);
                    qrCode.setWa_id( "");
                    qrCode.setIs_type("2");

                    String content = new Gson().toJson(qrCode);
                    Bitmap qrCodeBitmap = createQrCode(content);
                    Bitmap bitmap = drawWhiteBgBitmap(qrCodeBitmap);
                    new QrCodeDialog2(context, R.style.MyDialog, bitmap).show();
                }
            });


            myHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the invalid_time and invalid_reason captured at bind for this row
                    // under the "作废原因" title.
                    new RejectReasonDialog(context, R.style.MyDialog, "作废原因",
                            time, reason).show();
                }
            });

            myHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "删除后，物流订单将从系统中清除。\n" +
                            "是否确认？");
                    normalDialog.show();
                    // The listener is attached after show(); the delete request is sent only when
                    // the confirm button fires.
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            //删除
                            HttpUtil.createRequest(BaseUrl.getInstance().deleteBillOrder())
                                    .deleteBillOrder(
                                            PreferenceUtils.getInstance().getUserToken(),
                                            dpId)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                            // A null body is treated like a network failure, and
                                            // the row is kept.
                                            if (response.body() == null) {
                                                ToastUtil.showToast("网络错误：提单删除失败");
                                            } else if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("已删除");
                                                // mList is the fragment's own list, so removing here
                                                // also shrinks the fragment's data. The row is found
                                                // by its dpId at response time.
                                                for (int i = 0; i < mList.size(); i++) {
                                                    if (TextUtils.equals(dpId, mList.get(i).getDp_id())) {
                                                        mList.remove(i);
                                                        break;
                                                    }
                                                }
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            ToastUtil.showToast("网络错误：提单删除失败");
                                        }
                                    });
                        }
                    });
                }
            });

            myHolder.tvRebuild.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogOrderActivity.actionStartForResult(context, "bill", "6", dpId, "");
                }
            });

            myHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            myHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            myHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            myHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            myHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            myHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            myHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String weight = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" becomes "--KG"; any other zero spelling is shown as the
            // server sent it.
            if (weight.equals("0.00KG")) {
                myHolder.tvQuality.setText("--KG");
            } else {
                myHolder.tvQuality.setText(weight);
            }

            String volume = mList.get(position).getGoods_volume();
            // Same rule for volume: only the exact "0.00m³" text is replaced with "--m³".
            if (volume.equals("0.00m³")) {
                myHolder.tvVolume.setText("--m³");
            } else {
                myHolder.tvVolume.setText(volume);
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

        //点击事件接口
        public interface OnItemClickListener {
            void onItemClick(View view, int position,String dpId);
        }

        /**
         * Returns null if the encoder throws, after printing the stack trace.
         */
        private Bitmap createQrCode(String content) {
            Bitmap qrCode = null;
            try {
                qrCode = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCode;
        }
        /**
         * Copies the QR code onto a new bitmap of the same size and config that was first filled
         * white, so any transparent pixels appear white in the dialog.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return newBitmap;
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor through
         * BillAbandonFragment$BillAbandonAdapter$ViewHolder_ViewBinding, and every TextView listed
         * must exist in item_bill_abandon.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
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
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_rebuild)
            TextView tvRebuild;
            @BindView(R.id.tv_delete)
            TextView tvDelete;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

        }
    }


}

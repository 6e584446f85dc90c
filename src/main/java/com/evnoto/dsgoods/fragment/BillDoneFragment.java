/*
 * Shows a paged, pull-to-refresh list of bills fetched from the server, with filter values
 * delivered by a broadcast. getData() sends the current page and every filter field through
 * HttpUtil, and its callback appends the returned rows to listBeans, which the adapter holds by
 * reference. The SpringView refresh resets page to 1 and load-more increments it before calling
 * getData(), while a "bill" broadcast replaces the filters and reloads page 1. Tapping a row opens
 * a detail screen, ignoring repeated taps closer than 2 seconds; the row also offers a QR code
 * dialog and a track screen.
 */
package com.evnoto.dsgoods.fragment;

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
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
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

public class BillDoneFragment extends BaseFragment {

    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    private BillDoneAdapter adapter;
    private BillReceiver receiver;
    private String keyword = "";//查询关键字
    /**
     * Set to false once the server reports no further pages; getData() then refuses load-more
     * requests but still fetches page 1.
     */
    private boolean hasMore = true;
    private String statusStr;
    /**
     * Filter values sent with every list request; each starts empty, and BillReceiver overwrites
     * most of them when a filter broadcast arrives.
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
    /**
     * Time in ms of the last row tap; the initial 0 lets the first tap through.
     */
    private long openTime = 0;
    /**
     * Page to request next, starting at 1; the refresh listener and BillReceiver reset it,
     * load-more advances it, and a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected void initViews() {
        //设置顶部和底部的样式
        initSpringViewStyle();
    }


    /**
     * Besides styling the SpringView, registers BillReceiver on the host activity for action
     * "bill"; onDestroy() unregisters it from that activity.
     */
    private void initSpringViewStyle() {
        receiver = new BillDoneFragment.BillReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bill");
        getActivity().registerReceiver(receiver, intentFilter);
        svBill.setType(SpringView.Type.FOLLOW);//头尾跟随滑动效果
        svBill.setListener(onFreshListener);//刷新与加载逻辑操作
        svBill.setHeader(new SimpleHeader(getActivity()));//下拉刷新头布局
        svBill.setFooter(new SimpleFooter(getActivity()));//上拉加载尾布局
    }

    @Override
    protected void initDatas() {//初始化数据
        //设置适配器
        adapter = new BillDoneAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillDoneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position,String dpId) {
                // A tap within 2000 ms of the previous tap is ignored and also restarts the
                // window. Taps at 10000, 11500 and 13000 ms open the detail once, because each
                // later tap comes 1500 ms after the one before; a tap at 15100 ms opens it again.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(),"4",dpId);
                }
            }
        });
        getData();
    }

    private void getData() {
        // Page 1 is always fetched, so a refresh or a new filter works even after the end of the
        // list was reached; later pages are fetched only while hasMore is true.
        if (hasMore||page==1) {
            // Captures the page this request is for, because page can change through a refresh or
            // another load-more before the callback runs.
            final int reqPage = page;
            // The page number is sent as a string after the token and is followed by each filter
            // value and two fixed arguments.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderList())
                    .billOrderList(PreferenceUtils.getInstance().getUserToken(), page + "",
                            dpNum, origin, destination, receiveName, logName,
                            goodsPieceMin, goodsPieceMax, goodsNumMin, goodsNumMax,
                            weightMin, weightMax, volumeMin, volumeMax,
                            arriveTimeStart, arriveTimeEnd,orderTimeStart, orderTimeEnd,
                            "2","")
                    .enqueue(new Callback<ApiResponse<BillListItem>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                            // svBill can be null here if the views were unbound before the answer
                            // arrived; the refresh or load animation is ended in every outcome,
                            // including the outdated-page return below.
                            if(svBill!=null){
                                svBill.onFinishFreshAndLoad();
                            }
                            // A later page that answers after the list was reset to page 1 is outdated.
                            if (reqPage > page) {
                                return;
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // Taken from the response, this decides whether the next
                                    // load-more request is sent at all.
                                    hasMore = response.body().getData().isHas_more();
                                    // The requested page 1 clears old rows first, so a refresh or
                                    // new filter never mixes with earlier results.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                    }
                                    // Rows are appended in page order: page 1 with 10 rows and
                                    // then page 2 with 10 rows gives 20, and a refresh clears back
                                    // to the 10 of page 1. setDatas only points the adapter at
                                    // this same list.
                                    listBeans.addAll(response.body().getData().getList());
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // On an error code, a load-more that is still the latest
                                    // request steps page back, so a rejected page 3 leaves page at
                                    // 2 and the next pull asks for 3 again; page 1 is never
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
                        public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                            if(svBill!=null){
                                svBill.onFinishFreshAndLoad();
                            }
                            // Step back so the next pull requests the same page again.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常:获取列表数据失败");
                        }
                    });
        }else {
            // Reached only for pages above 1 when hasMore is false; the footer animation is still
            // ended so it does not stay open.
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        }
    }

    /**
     * 上拉、下拉刷新
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always restarts from page 1, whose answer clears the old rows.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // page is advanced before the request; if the request fails, the callback steps it
            // back.
            page++;
            getData();
        }
    };



    /**
     * All loaded rows; after setDatas the adapter holds this same instance, so clearing or
     * appending here changes the list once notifyDataSetChanged runs.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();
    /**
     * Static adapter that builds each bill row; it reaches fragment state only through setDatas
     * and the item click listener.
     */
    public static class BillDoneAdapter extends RecyclerView.Adapter {

        private Context context;

        public BillDoneAdapter(Context context) {
            this.context = context;
        }

        private List<BillListItem.ListBean> mList = new ArrayList<>();

        public void setDatas(List<BillListItem.ListBean> list) {
            // Keeps the given list by reference rather than copying it.
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_done, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {

            final ViewHolder holder2 = (ViewHolder) holder;
            // Read at bind time and captured by every click handler of this row.
            final String dpId = mList.get(i).getDp_id();
            // Rows bound while no listener is set get no row click handler and keep none until
            // they are bound again.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects moves since binding,
                        // while dpId stays the value bound earlier.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos,dpId);
                    }

                });
            }
            holder2.tvBillNum.setText(mList.get(i).getSerial_num());
            // Only the value "1" hides the status label; any other value shows it in red with the
            // report text.
            if(mList.get(i).getAbnormal().equals("1")){//单子没有异常
                holder2.tvBillOrderStatus.setVisibility(View.GONE);
            }else {
                holder2.tvBillOrderStatus.setVisibility(View.VISIBLE);
                holder2.tvBillOrderStatus.setText("上报信息");
                holder2.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            holder2.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR payload is the Gson JSON of a QrCode2 that carries dp_id and is_type
                    // "2", with empty sta_id and wa_id.
                    QrCode2 qrCode2 = new QrCode2();
                    qrCode2.setSta_id("");
                    qrCode2.setDp_id(dpId);
                    qrCode2.setWa_id("");
                    qrCode2.setIs_type("2");

                    String codeStr = new Gson().toJson(qrCode2);

                    // Encoded at size 800, then copied onto a white background before the dialog
                    // shows it.
                    Bitmap bitmap = createQrCode(codeStr);
                    bitmap = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    qrCodeDialog.show();
                }
            });
            holder2.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context,"1",dpId,"3");
                }
            });
            holder2.tvSendPlace.setText(mList.get(i).getOrigin());
            holder2.tvReceivePlace.setText(mList.get(i).getDestination());
            holder2.tvReceiveCompany.setText(mList.get(i).getShippers_mname());
            holder2.tvReceiveAddress.setText(mList.get(i).getAddress());
            holder2.tvLogCompany.setText(mList.get(i).getTlogistics_name());
            holder2.tvNum.setText(mList.get(i).getGoods_jnum());
            String weight = mList.get(i).getGoods_weight();
            // Only a weight of exactly "0.00KG" is shown as "--KG"; any other text is shown as
            // received. The volume below follows the same rule with "0.00m³".
            if(weight.equals("0.00KG")){
                holder2.tvQuality.setText("--KG");
            }else {
                holder2.tvQuality.setText(weight);
            }

            String volume = mList.get(i).getGoods_volume();
            if(volume.equals("0.00m³")){
                holder2.tvVolume.setText("--m³");
            }else {
                holder2.tvVolume.setText(volume);
            }
            holder2.tvArriveTime.setText(mList.get(i).getStart_time());
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        /**
         * Non-static inner class, so each holder keeps a reference to its adapter;
         * ButterKnife.bind fills the annotated views in the constructor.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_bill_order_status)
            TextView tvBillOrderStatus;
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
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;



            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position,String dpId);
        }

        /**
         * Null until setOnItemClickListener is called.
         */
        private BillDoneAdapter.OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(BillDoneAdapter.OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        /**
         * Returns null when encoding throws; the exception is only printed.
         */
        private Bitmap createQrCode(String data) {
            Bitmap bitmap = null;
            try {
                bitmap = EncodingHandler.createQRCode(data, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        /**
         * Creates a bitmap with the same size and config, fills it white, then draws the source
         * over it, so any transparent pixels of the source end up white.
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

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initSpringViewStyle(); unregistering uses the same
        // activity that registered the receiver.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Receives filter broadcasts; each extra it reads overwrites its field, and an extra that is
     * absent sets that field to null.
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
            // Resetting to page 1 makes getData() fetch even when hasMore is false, and the answer
            // replaces the old rows.
            page = 1;
            getData();
        }
    }


}

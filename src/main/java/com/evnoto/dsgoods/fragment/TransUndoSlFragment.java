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
 * Paged list of transport orders with pull-to-refresh and load-more. Filter values arrive by a
 * "trans" broadcast.
 */
public class TransUndoSlFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private String statusStr;
    private String keyword = ""; //关键词搜索
    /**
     * Set from the server's has_more flag. It is consulted only for pages after the first.
     */
    private boolean hasMore = true;

    /**
     * Filters start empty and are replaced from broadcast extras. A missing extra makes the field
     * null.
     */
    private String dpNum = "";//发运编号
    private String origin = "";//发货地
    private String destination = "";//收货地
    private String receiveName = "";//收货企业
    private String logName = "";//物流公司
    private String goodsPieceMin = "";//货物件数
    private String goodsPieceMax = "";
    private String goodsNumMin = "";
    private String goodsNumMax = "";
    private String weightMin = "";//总重量
    private String weightMax = "";
    private String volumeMin = "";//总体积
    private String volumeMax = "";
    private String arriveTimeStart = "";//预计到达时间
    private String arriveTimeEnd = "";

    private TransUndoSlAdapter adapter;
    /**
     * Time of the last item tap, used to ignore taps less than 2000 ms apart.
     */
    private long openTime = 0;
    /**
     * 1-based page sent with every request. Page 1 replaces the list; higher pages append.
     */
    private int page = 1;

    private TransReceiver receiver;

    public TransUndoSlFragment() {
    }

    /**
     * When the system recreates this fragment it uses the no-argument constructor, so statusStr is
     * not restored.
     */
    @SuppressLint("ValidFragment")
    public TransUndoSlFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        getActivity().registerReceiver(receiver, filter);

        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        adapter = new TransUndoSlAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransUndoSlAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String waId) {
                // A tap within 2 s of the previous one is ignored but still resets the timer.
                // Tapping once a second therefore never opens the detail.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                    return;
                }
                openTime = System.currentTimeMillis();
                // 跳转到详情
                LogOrderDetailActivity.actionStartForResult(getActivity(), "6", waId);
            }
        });

        getData();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Restarting at page 1 makes the response replace the list instead of appending to it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // page is raised before the request, so the request asks for the next page.
            page++;
            getData();
        }
    };

    /**
     * The adapter holds this same list through setDatas, so clearing or appending here changes
     * what the adapter shows.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();

    private void getData() {
        // Page 1 always goes to the server, so a refresh still works after the last page was
        // reached.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            // Ends the header/footer animation, since no request will end it.
            svBill.onFinishFreshAndLoad();
            return;
        }

        final int reqPage = page;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
            .transOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "3", dpNum,
                origin, destination, receiveName, logName,
                goodsPieceMin, goodsPieceMax,
                weightMin, weightMax, volumeMin, volumeMax,
                arriveTimeStart, arriveTimeEnd,
                String.valueOf(page)).enqueue(new Callback<ApiResponse<TransItemList>>() {
            @Override
            public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                // The field is nulled on unbind, so a response arriving after the view is gone
                // skips the spinner.
                if (svBill != null) {
                    svBill.onFinishFreshAndLoad();
                }
                // Outdated reply: page was reset while this later page was loading.
                if (reqPage > page) {
                    return;
                }
                // A null body from Retrofit, such as on a non-2xx response, leaves the list
                // unchanged and steps a load-more page back.
                if (response.body() != null) {
                    if (response.body().getCode() == 1) {
                        // Stored before the list update so the next load-more check uses this
                        // page's flag.
                        hasMore = response.body().getData().isHas_more();
                        if (reqPage == 1) {
                            listBeans.clear();
                            listBeans.addAll(response.body().getData().getList());
                        } else {
                            listBeans.addAll(response.body().getData().getList());
                        }
                        // The adapter already shares listBeans; notifyDataSetChanged redraws every
                        // row.
                        adapter.setDatas(listBeans);
                        adapter.notifyDataSetChanged();
                    } else {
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

        // Pairs with registerReceiver in initViews.
        getActivity().unregisterReceiver(receiver);
    }


    public static class TransUndoSlAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<TransItemList.ListBean> mList = new ArrayList<>();

        public TransUndoSlAdapter(Activity activity) {
            this.context = activity;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setDatas(List<TransItemList.ListBean> list) {
            mList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_sl, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Captured at bind time, so every click handler of this row uses this id.
            final String dpId = mList.get(position).getWa_id();
            final TransItemList.ListBean item = mList.get(position);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than taken from the bind call.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, dpId);
                    }
                });
            }

            mList.get(position).getStatus();
            String create = mList.get(position).getCreateType();
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            // createType "3" hides the abandon action and any other value shows it. createType
            // must be non-null here.
            if (create.equals("3")) {
                viewHolder.tvAbandon.setVisibility(View.GONE);
            } else {
                viewHolder.tvAbandon.setVisibility(View.VISIBLE);
            }

            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    // The QR payload is this object's JSON. Only wa_id carries the row's id; the
                    // other ids are empty strings.
                    qrCode.setIs_type("3");
                    String str = new Gson().toJson(qrCode);
                    Bitmap bitmap = createQrCode(str);
                    // A white background is painted under the code so transparent pixels do not
                    // take the dialog's colour.
                    Bitmap newBitmap = drawWhiteBgBitmap(bitmap);
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, newBitmap);
                    dialog.show();
                }
            });
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbandonDialog abandonDialog = new AbandonDialog(context, R.style.MyDialog,
                        BaseUrl.getInstance().abandonTransOrder(), dpId, "trans");
                    abandonDialog.show();
                    abandonDialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Removes the item bound to this row, then redraws all rows.
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            //起始地
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            //收货企业
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            //物流公司
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            //商品信息
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            String weight = mList.get(position).getAllWeight();
            // Only the exact string "0.00" shows "--KG". "12.50" shows "12.50KG", and "0" or "0.0"
            // still print as numbers.
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }
            String volume = mList.get(position).getAllVolume();
            // Volume follows the same rule: "0.00" gives "--m³" and "3.20" gives "3.20m³".
            if (volume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(volume + "m³");
            }

            //预计到达时间
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());

            //运费
            String transCost = mList.get(position).getTotal_sum_cost_tax();
            // Unlike weight and volume, cost also accepts null, which shows "--元".
            if (transCost != null && !transCost.equals("0.00")) {
                viewHolder.tvCost.setText(transCost + "元");
            } else {
                viewHolder.tvCost.setText("--元");
            }

            //关联企业不为空，添加显示
            String about = mList.get(position).getRelation_num();
            // The badge appears only for a non-empty count other than "0". null, "" and "0" hide
            // it.
            if (about != null && !about.isEmpty() && !about.equals("0")) {
                viewHolder.tvAboutNum.setVisibility(View.VISIBLE);
                viewHolder.tvAboutNum.setText(about);
            } else {
                viewHolder.tvAboutNum.setVisibility(View.GONE);
            }

            viewHolder.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //关联企业
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int pos, String dpId);
        }

        private OnItemClickListener mOnItemClickListener;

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
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.layout_about)
            LinearLayout layoutAbout;
            @BindView(R.id.tv_about_num)
            TextView tvAboutNum;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Returns null if encoding throws. 800 is the requested size.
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
         * Draws the code onto a bitmap of the same size and config that is first filled white.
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

    /**
     * Inner (non-static) so it can write the fragment's filter fields and reload.
     */
    public class TransReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for an absent extra, so a filter left out of the
            // broadcast becomes null rather than "".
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
            // Resetting page makes the filtered result replace the list and bypasses the hasMore
            // check.
            page = 1;

            getData();
        }
    }
}

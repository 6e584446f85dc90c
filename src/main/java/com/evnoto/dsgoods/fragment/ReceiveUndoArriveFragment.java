/*
 * Shows the receive to-do orders in the arrival stage as a paged, pull-to-refresh list. Pages come
 * from the receive order list request, which carries the current filter fields. The reply for page
 * 1 replaces the shared list, later pages append to it, and the adapter renders that same list.
 * Filter values arrive in a broadcast with action "receive", which resets to page 1 and reloads;
 * refresh and load-more change page before calling getData. Each row offers QR code, sign-for,
 * arrival-confirm and route actions chosen from the row's status fields.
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

/**
 * @Description: 收货待办-到达
 */

public class ReceiveUndoArriveFragment extends BaseFragment {
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    /**
     * Created in initDatas; after the first setDatas call it holds the same list object as
     * listBeans.
     */
    private ReceiveUndoArriveAdapter adapter;
    private String statusStr; //界面标题-状态
    private String keyword = "";
    /**
     * Set from each successful reply. Once it is false, getData refuses every page other than 1
     * without sending a request. It starts true so that the first load-more is sent.
     */
    private boolean hasMore = true;

    //筛选相关参数
    private String dpNum = "";
    /**
     * Filter values start empty and are overwritten by the broadcast. A missing extra makes a
     * field null rather than empty, and every request sends these values as they are.
     */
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
    private ReceiveReceiver receiver;

    /**
     * Time in ms of the last row click, used to ignore clicks that come less than 2000 ms after
     * the previous one. The initial 0 lets the first click through.
     */
    private long openTime = 0;
    /**
     * 1-based page for the next request. Refresh, load-more and the filter broadcast change it,
     * and a failed later page rolls it back.
     */
    private int page = 1;

    public ReceiveUndoArriveFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReceiveUndoArriveFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }


    //筛选页面点击确定，返回的数据
    public class ReceiveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every filter field is replaced together, so a value left out of this intent clears
            // the earlier filter for that field.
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

            // A new filter always starts from the first page, so its reply replaces the list
            // instead of appending to it.
            page = 1;
            getData();
        }
    }

    //初始化SpringView的动画效果
    private void initSpringViewStyle() {
        // Registered with the host activity, so onDestroy must unregister it from that same
        // activity.
        receiver = new ReceiveReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("receive");
        getActivity().registerReceiver(receiver, filter);

        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * SpringView的刷新和加载事件
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Pull-down reloads page 1. getData always sends page 1 even when hasMore is false, so
            // a refresh still works after the end of the list was reached.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The page is raised before the request. If that request fails, the callbacks lower it
            // again so the next pull asks for the same page. Example: page 2 is shown, pull-up
            // makes it 3, and a failed reply sets it back to 2.
            page++;
            getData();
        }
    };

    @Override
    protected void initDatas() {
        adapter = new ReceiveUndoArriveAdapter(getActivity());

        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReceiveUndoArriveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                //两次点击间隔不足2秒时不跳转
                if (System.currentTimeMillis() - openTime < 2000) {
                    // A suppressed click also restarts the 2000 ms window, so steady tapping keeps
                    // the detail screen closed. Clicks at t, t+1500 and t+3000 ms open it only for
                    // the first one.
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    // Opens the detail screen with the fixed code "7"; the arrival-confirm button
                    // opens the same screen with "9".
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", id);
                }
            }
        });

        // The first load runs with page 1 and empty filters. The click listener is already set, so
        // it is attached to every row as that row is bound.
        getData();
    }

    /**
     * Shared with the adapter through setDatas, so clearing or appending here changes what the
     * adapter shows after notifyDataSetChanged.
     */
    List<ReceiveItemList.ListBean> listBeans = new ArrayList<>();

    /**
     * 获取收货单列表
     */
    private void getData() {
        // Page 1 is always requested. A later page is refused once hasMore is false, and the
        // spinner is stopped here because no callback will stop it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        } else {
            // Captured so the callbacks can tell which page a reply belongs to, even if page
            // changes while the request is in flight.
            final int reqPage = page;
            // "1" and "5" are fixed arguments for this list. The page is sent as a decimal string,
            // e.g. page 3 becomes "3".
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiveOrderList()).receiveOrderList(
                    PreferenceUtils.getInstance().getUserToken(), "1", "5", dpNum, origin, destination, receiveName,
                    logName, goodsPieceMin, goodsPieceMax, weightMin, weightMax, volumeMin, volumeMax, arriveTimeStart,
                    arriveTimeEnd, page + "")
                    .enqueue(new Callback<ApiResponse<ReceiveItemList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<ReceiveItemList>> call, Response<ApiResponse<ReceiveItemList>> response) {
                            // svBill is set to null when the view bindings are cleared, and that
                            // can happen before a late reply arrives.
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Outdated reply: page was reset while this later page was loading.
                            if (reqPage > page) {
                                return;
                            }
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {
                                    // Every successful reply updates hasMore, page 1 included, so
                                    // a refresh can turn load-more back on.
                                    hasMore = response.body().getData().isHas_more();
                                    // Page 1 replaces the list, so a refresh or a new filter keeps
                                    // no old rows. Other pages append in the order their replies
                                    // arrive.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The rollback happens only when no newer page was requested
                                    // in the meantime, and never below 1. For example, reqPage 4
                                    // with page 4 goes back to 3, but a refresh that set page to 1
                                    // is left alone.
                                    if (reqPage == page && page > 1) {
                                        page--;
                                    }
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            } else if (reqPage == page && page > 1) {
                                // A reply without a body rolls the page back in the same way as an
                                // error code, but shows no message.
                                page--;
                            }

                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ReceiveItemList>> call, Throwable t) {
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // A network failure uses the same rollback rule, so the next load-more
                            // asks again for the page that failed.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：列表获取失败");
                        }
                    });
        }
    }

    /**
     * Renders rows from a list it receives by reference. Each bind sets the texts, the visibility
     * of the action buttons and their click handlers from the row at that position.
     */
    public static class ReceiveUndoArriveAdapter extends RecyclerView.Adapter {
        /**
         * Starts as an empty list, so getItemCount returns 0 before the first setDatas.
         */
        private List<ReceiveItemList.ListBean> mList = new ArrayList<>();
        private Activity context;

        public interface OnItemClickListener {
            /**
             * dp_id receives the row's wa_id value as it was when the row was bound.
             */
            public void onItemClick(View view, int position, String dp_id);
        }

        private OnItemClickListener mOnItemClickListener;

        public ReceiveUndoArriveAdapter(Activity context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list object itself, so the caller must call notifyDataSetChanged
         * after changing that list.
         */
        public void setDatas(List<ReceiveItemList.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_receive_undo_all, parent, false);
            ReceiveUndoArriveAdapter.ViewHolder viewHolder = new ReceiveUndoArriveAdapter.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ReceiveUndoArriveAdapter.ViewHolder viewHolder = (ReceiveUndoArriveAdapter.ViewHolder) holder;
            // Captured at bind time, so every click handler below acts on the order this row
            // showed when it was bound.
            final String dpId = mList.get(position).getWa_id();
            //第一步：注册这个监听
            if (mOnItemClickListener != null) {
                // The row listener is attached only if one was set before binding. The position is
                // read when the click happens, but the id is the one captured at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 这里的接口回调是在监听器中实现！
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition, dpId);
                    }
                });
            }

            //第二步：实例化每一个列表控件的信息

            //--上报
            if (mList.get(position).getAbnormal().equals("1")) {
                // An abnormal value of "1" hides the label; any other value, such as "0", shows
                // the red report label. Both branches set the visibility because recycled rows
                // keep the previous row's state.
                viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                viewHolder.tvBillOrderStatus.setText("上报信息");
                viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }

            //--到站确认，签收
            String signStatus = mList.get(position).getSign_button();
            // status must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise and the bind stops.
            int status = Integer.parseInt(mList.get(position).getStatus());
            // Sign-for takes priority: with sign_button "1", arrival-confirm stays hidden whatever
            // the status. Otherwise status 5 through 11 shows arrival-confirm. For example, status
            // 8 with sign_button "0" shows arrival-confirm, and status 12 shows neither button.
            if (signStatus.equals("1")) {
                viewHolder.tvSignFor.setVisibility(View.VISIBLE);
                viewHolder.tvArriveSure.setVisibility(View.GONE);
            } else if (status >= 5 && status <= 11) {
                viewHolder.tvSignFor.setVisibility(View.GONE);
                viewHolder.tvArriveSure.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSignFor.setVisibility(View.GONE);
                viewHolder.tvArriveSure.setVisibility(View.GONE);
            }

            //--物流路线
            if (status >= 5 && status <= 15) {
                viewHolder.tvTransLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvTransLine.setVisibility(View.GONE);
            }

            //必须设置的信息
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num()); //单号
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name()); //状态

            //--扫码
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //0、生成订单二维码
                    QrCode2 code = new QrCode2();
                    // Only the order id is filled in. The other two ids are empty strings and
                    // is_type is "3", and the object is turned into JSON before it is encoded.
                    code.setSta_id("");
                    code.setDp_id("");
                    code.setWa_id(dpId);
                    code.setIs_type("3");
                    String codeString = new Gson().toJson(code);

                    //1、二维码对象
                    Bitmap qrCodeBitmap = createQrCode(codeString);

                    //2、自定义弹框显示二维码
                    Bitmap b = drawWhiteBgBitmap(qrCodeBitmap); //渲染
                    // The dialog shows the copy with the white background, so any transparent
                    // areas of the QR image appear white.
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, b);
                    dialog.show();
                }
            });

            //--签收(签收)
            viewHolder.tvSignFor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignForActivity.actionStartForResult(context, dpId);
                }
            });

            //--到站确认
            viewHolder.tvArriveSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arrival confirmation opens the same detail screen as a row click, but with
                    // "9" instead of "7".
                    LogOrderDetailActivity.actionStartForResult(context, "9", dpId);
                }
            });

            //--物流路线
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "1");
                }
            });

            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getSend_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getSend_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            // Only the exact text "0.00" counts as no weight. For example, "12.50" shows
            // "12.50KG", while "0" would show "0KG".
            String weight = mList.get(position).getAllWeight();
            if (weight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(weight + "KG");
            }

            // Volume follows the same rule: "0.00" shows "--m³" and "3.20" shows "3.20m³".
            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(allVolume + "m³");
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public void setOnItemClickListener(ReceiveUndoArriveAdapter.OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * 生成二维码
         */
        private Bitmap createQrCode(String qrString) {
            // Returns null if encoding throws, in which case the exception is only printed. 800 is
            // passed as the requested size.
            Bitmap qrCodeBitmap = null;
            try {
                //打包的二维码生成器
                qrCodeBitmap = EncodingHandler.createQRCode(qrString, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }

        /**
         * 二维码变白色
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            // Makes a bitmap with the same size and config as the source, paints it fully white,
            // then draws the QR on top, so transparent source pixels end up white. The source
            // bitmap is not changed.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBgBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return whiteBgBitmap;
        }


        /**
         * ButterKnife fills every field in the constructor, so each of these ids must exist in
         * item_receive_undo_all.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum; //单号
            @BindView(R.id.tv_code)
            TextView tvCode; //二维码

            @BindView(R.id.tv_bill_order_status)
            TextView tvBillOrderStatus; //订单情况
            @BindView(R.id.tv_bill_status)
            TextView tvBillStatus; //状态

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
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;
            @BindView(R.id.tv_arrive_sure)
            TextView tvArriveSure;

            public ViewHolder(View itemView) {
                super(itemView);
                //绑定控件
                ButterKnife.bind(this, itemView);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from the same activity it was registered with in
        // initSpringViewStyle.
        getActivity().unregisterReceiver(receiver);
    }
}

/*
 * Shows a pageable list of rejected bills with pull-to-refresh and load-more, and gives each row
 * actions for a QR code, the reject reason, abandoning and editing. initViews registers a
 * broadcast receiver and sets up the SpringView; initDatas attaches the adapter and loads page 1;
 * onDestroy unregisters the receiver. Filter broadcasts, pulls, activity results and load-more all
 * reset or advance page and then call getData, which sends every filter field with the list
 * request. The request callback replaces or appends rows in listBeans, which is the same list
 * object the adapter holds.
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
import com.evnoto.dsgoods.dialog.AbandonDialog;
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

public class BillRejectFragment extends BaseFragment {

    /**
     * Filled by BillRejectFragment_ViewBinding and set back to null by its unbind, which is why
     * the request callbacks check svBill for null.
     */
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;

    private BillRejectAdapter adapter;

    private BillReceiver receiver;
    private String keyword = "";
    /**
     * Set from each successful response. While it is false, getData refuses any page other than 1,
     * so only a page-1 request can set it back to true.
     */
    private boolean hasMore = true;
    /**
     * Filter values sent by getData. They start as empty strings and are overwritten by
     * BillReceiver on each filter broadcast.
     */
    private String dpNum = "";
    private String origin = "";
    private String destination = "";
    private String receiveName = "";
    private String logName = "";
    private String goodsPieceMin = "";
    private String goodsPieceMax = "";
    /**
     * The receiver never sets these two, so they are always sent as empty strings.
     */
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
     * Takes a full filter set from a "bill" broadcast and reloads from page 1. Every listed field
     * is overwritten, so an extra that is absent becomes null instead of keeping its earlier
     * value.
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
            // Resetting page before getData makes the response clear the list, and it lets the
            // request past the hasMore check.
            page = 1;
            getData();
        }
    }
    /**
     * Page number that getData sends. Its callbacks compare it with the page they asked for, to
     * drop outdated replies and to step back after a failed load-more.
     */
    private int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The net effect is page + 1, and the new value is what getData sends: for example,
            // page 2 becomes a request for page 3.
            page = ++page;
            getData();

        }
    };
    /**
     * Rows shown so far across all loaded pages. This list is handed to the adapter by reference,
     * so removals made in the adapter also change it.
     */
    List<BillListItem.ListBean> listBeans = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        receiver = new BillReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("bill");
        // Listens for the "bill" action that carries the filters. It is registered on the host
        // activity, so the unregister in onDestroy also goes through getActivity().
        getActivity().registerReceiver(receiver, filter);

        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));

    }

    @Override
    protected void initDatas() {
        // The adapter must exist before getData runs, because the response callback calls setDatas
        // and notifyDataSetChanged on it.
        adapter = new BillRejectAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new BillRejectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // A tap within 2000 ms of the previous one only restarts the window and opens
                // nothing. For example, a tap at time T opens the detail, a tap at T+1500 is
                // ignored, and a tap at T+3000 is also ignored because the window restarted at
                // T+1500.
                if (System.currentTimeMillis() - openTime < 2000)
                    openTime = System.currentTimeMillis();
                else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "3", dpId);
                }
            }
        });
        getData();
    }

    /**
     * Time of the last item tap, used for the 2000 ms window; the initial 0 lets the first tap
     * through.
     */
    private long openTime = 0;
    private void getData() {
        // Only a load-more can be refused here. Page 1 always goes out, so a refresh can learn
        // that more pages exist. The spring animation is finished here because no callback will
        // run to finish it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Copied so the callbacks know which page this request asked for, even if page changes
        // before the reply arrives.
        final int requestPage = page;
        // The seventeen filter strings follow the page number in a fixed order, which must match
        // the parameter order of billOrderList.
        HttpUtil
                .createRequest(TAG, BaseUrl.getInstance().billOrderList())
                .billOrderList(PreferenceUtils.getInstance().getUserToken(),
                        "" + page, dpNum, origin, destination, receiveName, logName, goodsPieceMin, goodsPieceMax,
                        goodsNumMin, goodsNumMax, weightMin, weightMax, volumeMin, volumeMax,
                        arriveTimeStart, arriveTimeEnd, orderTimeStart, orderTimeEnd, "3", "")
                .enqueue(new Callback<ApiResponse<BillListItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillListItem>> call, Response<ApiResponse<BillListItem>> response) {
                        // A later page that answers after the list was reset to page 1 is outdated.
                        if (requestPage > page)
                            return;
                        // unbind sets svBill to null, and the reply can arrive after that.
                        if (svBill != null)
                            svBill.onFinishFreshAndLoad();
                        // A null body or a code other than 1 steps a load-more page back; the
                        // latter also shows the server message.
                        if (response.body() != null) {
                            if (response.body().getCode() == 1) {
                                // getData() is read without a null check, so a reply with code 1
                                // is expected to carry data with a list.
                                hasMore = response.body().getData().isHas_more();
                                // The requested page 1 replaces the rows and later pages append to them.
                                if (requestPage == 1)
                                    listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                                // The same listBeans object is passed each time, and
                                // notifyDataSetChanged redraws every row because replaced and
                                // appended ranges are not tracked separately.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Only the newest request moves page back. For example, a failed
                                // page 3 leaves page at 2, so the next load-more asks for page 3
                                // again; a failed page 1 stays at 1.
                                if (requestPage == page && page > 1)
                                    page--;
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (requestPage == page && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillListItem>> call, Throwable t) {
                        // The toast appears even for an outdated request. The rest repeats
                        // onResponse's stale check, animation stop and page step-back.
                        ToastUtil.showToast("网络异常:获取列表数据失败");
                        if (requestPage > page)
                            return;
                        if (svBill != null)
                            svBill.onFinishFreshAndLoad();
                        if (requestPage == page && page > 1)
                            page--;
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1011 and result code 1 reloads from page 1; any other result
        // leaves the list as it is.
        if (requestCode == 1011 && resultCode == 1) {
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initSpringViewStyle, so initViews must have run before
        // the fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Binds each bill row to an item_bill_reject view and wires its actions. It keeps the list it
     * is given, not a copy, and the fragment relies on this when it calls setDatas again after
     * appending.
     */
    public static class BillRejectAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<BillListItem.ListBean> mList = new ArrayList<>();

        public void setDatas(List<BillListItem.ListBean> list) {
            // Stores the caller's list itself, so later changes made by the fragment or by an
            // abandon click show up here after a notify.
            this.mList = list;
        }

        public BillRejectAdapter(Activity context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_bill_reject, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates this ViewHolder type.
            ViewHolder viewHolder = (ViewHolder) holder;
            // dpId and item are captured on each bind. A recycled holder gets new listeners on its
            // next bind, and these replace the old ones.
            final String dpId = mList.get(position).getDp_id();
            final BillListItem.ListBean item = mList.get(position);
            // The row click listener is attached only if a listener was set before binding;
            // initDatas sets it right after setAdapter, before any data arrives.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int postion = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, postion, dpId);
                    }
                });
            }
            String create_type = mList.get(position).getCreate_type();
            viewHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            // A create_type of "1" marks a rejection by our side and hides the edit action. Any
            // other value marks a rejection by the logistics side and shows it.
            if (create_type.equals("1")) {
                viewHolder.tvBillStatus.setText("我方驳回");
                viewHolder.tvEdit.setVisibility(View.GONE);
            } else {
                viewHolder.tvBillStatus.setText("物流商驳回");
                viewHolder.tvEdit.setVisibility(View.VISIBLE);
            }
            //二维码
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Encodes a JSON payload that carries only the dp_id and a fixed is_type of
                    // "2", with empty sta_id and wa_id. The QR image is then drawn on a white
                    // backing and shown in a dialog.
                    QrCode2 entity = new QrCode2();
                    entity.setSta_id("");
                    entity.setDp_id(dpId);
                    entity.setWa_id("");
                    entity.setIs_type("2");
                    String codeStr = new Gson().toJson(entity);
                    Bitmap bitmap = createQrCode(codeStr);
                    Bitmap bitmapBg = drawWhiteBgBitmap(bitmap);
                    new QrCodeDialog2(context, R.style.MyDialog, bitmapBg).show();
                }
            });

            //驳回原因
            final String time = mList.get(position).getReject_time();
            // Reject time and remarks are captured at bind time and shown unchanged in the dialog.
            final String reason = mList.get(position).getReject_remarks();
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new RejectReasonDialog(context, R.style.MyDialog, "驳回原因", time, reason).show();
                }
            });

            //废弃
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives the abandon URL, the row's dpId and the tag "bill". The
                    // row disappears only after sureClick is called back.
                    AbandonDialog abandonDialog = new AbandonDialog(context, R.style.MyDialog, BaseUrl.getInstance().abandonBillOrder(), dpId, "bill");
                    abandonDialog.show();
                    abandonDialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Removes the row bound here from the list shared with the fragment.
                            mList.remove(item);
                            // Removal is by object, not by position, so the bound row is removed
                            // even if positions have shifted since the bind. The whole list is
                            // then redrawn.
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            //编辑
            viewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order editor with the fixed arguments "bill" and "4" plus this
                    // row's dpId. Only rejections by the logistics side show this action.
                    LogOrderActivity.actionStartForResult(context, "bill", "4", dpId, "");
                }
            });

            //其他信息
            viewHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            viewHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            viewHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            viewHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            viewHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String goods_weight = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" becomes "--KG". For example, "12.50KG" passes through
            // unchanged, and so would "0KG".
            if (goods_weight.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(goods_weight);
            }
            String goods_volume = mList.get(position).getGoods_volume();
            // Volume follows the same rule: only the exact text "0.00m³" is replaced with "--m³".
            if (goods_volume.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            } else {
                viewHolder.tvVolume.setText(goods_volume);
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getStart_time());

        }

        @Override
        public int getItemCount() {
            // Counts the list set by setDatas. It starts as an empty list, so the count is 0
            // before the first response.
            return mList.size();
        }

        /**
         * ButterKnife.bind in the constructor runs the generated ViewHolder binding, so every
         * field is filled before onBindViewHolder uses it.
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
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_reject)
            TextView tvReject;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * item监听
         */
        public interface OnItemClickListener {
            /**
             * position is the holder's layout position at the moment of the tap, and dpId is the
             * row id captured at bind time.
             */
            void onItemClick(View view, int position, String dpId);
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
        //生成二维码
        private Bitmap createQrCode(String content) {
            // If encoding throws, the stack trace is printed and null is returned.
            Bitmap qrCodeBitmap = null;
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(content, 800);
                return qrCodeBitmap;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        //给二维码加白色底板
        private static Bitmap drawWhiteBgBitmap(Bitmap source) {
            // Returns a new bitmap with the same size and config as source, in which transparent
            // source pixels come out white because the white rectangle is drawn first.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            //生成一个与二维码同尺寸的空白图片
            Bitmap newBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            //以newBitmap新建画布
            Canvas canvas = new Canvas(newBitmap);
            //先画个白色的底板(否则二维码的背景和手机背景一致时候,会无法识别二维码)
            canvas.drawRect(0f, 0f, source.getWidth(), source.getHeight(), paint);
            //画上二维码
            canvas.drawBitmap(source, 0f, 0f, paint);
            return newBitmap;
        }
    }
}

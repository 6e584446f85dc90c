/*
 * Shows a paged, pull-to-refresh list of waybills fetched from the server with fixed type "1" and
 * status "6", narrowed by filter values that arrive in a "trans" broadcast. getData is the single
 * loading path. Refresh, load-more, the filter receiver and a successful receipt confirm all set
 * page and then call it. Its callback replaces or extends listBeans and hands that same list to
 * the adapter. The adapter draws each row and lets rows in status "14" be ticked into the shared
 * static idList. The one-key button then confirms either those ids or every pending receipt.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AddAboutCompanyActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.activity.ReceiptActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.NormalDialog;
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

public class TransUndoSignForFragment extends BaseFragment {

    private String statusStr;

    public TransUndoSignForFragment() {
    }

    /**
     * Lint flags fragments with argument constructors because the system recreates fragments
     * through the no-argument constructor above, and the status string would then not be set.
     */
    @SuppressLint("ValidFragment")
    public TransUndoSignForFragment(String statusStr) {
        this.statusStr = statusStr;
    }
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;
    @BindView(R.id.sv_bill)
    SpringView svBill;
    @BindView(R.id.btn_one_key_sure)
    Button btnOneKeySure;

    private TransUndoSignForAdapter adapter;
    private TransReceiver receiver;
    //运单批量回单确认选中运单id
    private static List<String> idList = new ArrayList<>();
    //筛选条件
    private String keyword = "", dpNum = "", origin = "", destination = "", receiveName = "", logName = "", goodsPieceMin = "",
            goodsPieceMax = "", goodsNumMin = "", goodsNumMax = "", weightMin = "", weightMax = "", volumeMin = "",
            volumeMax = "", arriveTimeStart = "", arriveTimeEnd = "";
    /**
     * The has_more flag from the last successful page. When it is false, a load-more returns
     * before any network call, while a page 1 request always goes out.
     */
    private boolean hasMore = true;
    /**
     * Time in milliseconds of the last row tap. It is used to swallow taps that come within 2000
     * ms of the previous one.
     */
    private long openTime = 0;
    /**
     * The 1-based page to request. Refresh, the filter broadcast and a successful confirm reset it
     * to 1, load-more advances it, and a failed later page steps it back.
     */
    private int page = 1;

    /**
     * Registers the filter receiver on the host activity, where it stays until onDestroy, and sets
     * up the SpringView with header, footer and the refresh/load-more listener.
     */
    @Override
    protected void initViews() {
        //筛选广播
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("trans");
        getActivity().registerReceiver(receiver, filter);
        //初始化刷新器
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Handles three cases. If the list is empty, it only shows a toast. If nothing is ticked, it
     * asks to confirm every pending receipt (mode 2 with an empty id string). Otherwise it
     * confirms just the ticked ids (mode 1). In both request cases nothing is sent until the
     * dialog's sure button is pressed.
     */
    @OnClick(R.id.btn_one_key_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_one_key_sure) {
            if (listBeans.isEmpty()) {
                ToastUtil.showToast("当前无待确认回单");
            } else if (idList.isEmpty()) {
                NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "您没有选择运单，将把所有需要回单确认的运单置为已确认，是否执行？");
                dialog.show();
                dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiptConfirm())
                                .receiptConfirm(
                                        PreferenceUtils.getInstance().getUserToken(),
                                        2,
                                        "")
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        // A reply without a body (for example a non-2xx HTTP
                                        // status under Retrofit) ends here with no toast and no
                                        // reload.
                                        if (response.body() == null)
                                            return;
                                        // Code 1 means success. Reloading from page 1 replaces the
                                        // whole list with what the server now returns.
                                        if (response.body().getCode() == 1) {
                                            ToastUtil.showToast("已确认");
                                            page = 1;
                                            getData();
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable e) {
                                        ToastUtil.showToast("网络异常：确认失败");
                                    }
                                });
                    }
                });
            } else {
                NormalDialog dialog = new NormalDialog(getActivity(), R.style.MyDialog, "是否将当前所选运单的回单确认一键置为已确认？");
                dialog.show();
                dialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        // Joins the ids with commas and no trailing separator, because the first
                        // id is assigned without one. For example ["12","34","56"] gives
                        // "12,34,56".
                        String ids = "";
                        for (int i = 0; i < idList.size(); i++) {
                            if (i == 0)
                                ids = idList.get(i);
                            else
                                ids = ids + "," + idList.get(i);
                        }
                        HttpUtil.createRequest(TAG, BaseUrl.getInstance().receiptConfirm())
                                .receiptConfirm(
                                        PreferenceUtils.getInstance().getUserToken(),
                                        1,
                                        ids)
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null)
                                            return;
                                        if (response.body().getCode() == 1) {
                                            ToastUtil.showToast("已确认");
                                            // The selection is cleared only on success, so after
                                            // an error code or a network failure the same ticks
                                            // stay in place for a retry.
                                            idList.clear();
                                            page = 1;
                                            getData();
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable e) {
                                        ToastUtil.showToast("网络异常：确认失败");
                                    }
                                });
                    }
                });
            }
        }
    }

    /**
     * Builds the adapter over the initially empty listBeans, routes row taps to the detail screen,
     * and requests the first page.
     */
    @Override
    protected void initDatas() {
        adapter = new TransUndoSignForAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransUndoSignForAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String dpId) {
                // Any tap within 2000 ms of the previous tap is swallowed but still restarts the
                // window. For example, taps at T, T+1500, T+3000 and T+5100 open, ignore, ignore
                // (only 1500 ms after the last tap) and open again.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    LogOrderDetailActivity.actionStartForResult(getActivity(), "7", dpId);
                }
            }
        });
        getData();
    }

    /**
     * Pulling down restarts from page 1; pulling up asks for the page after the current one.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The net effect is that page grows by one, for example 3 becomes 4.
            page = ++page;
            getData();
        }
    };

    //获取运单列表
    public List<TransItemList.ListBean> listBeans = new ArrayList<>();
    /**
     * Requests the current page with the current filter fields, and on success merges the rows
     * into listBeans. If the server already said there are no more pages, a load-more (page above
     * 1) only shows a toast and closes the spinner, without sending a request.
     */
    private void getData() {
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        // Captures the page this request is for, since refresh or a filter can change page before
        // the reply arrives. For example, load-more sends page 3 and a refresh then sets page to
        // 1. The page-3 reply has reqPage 3 > 1 and is dropped, so it cannot append to the fresh
        // list.
        final int reqPage = page;
        // The filter fields start as empty strings. The broadcast overwrites them, and any extra
        // missing from its intent becomes null.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                .transOrderList(
                        PreferenceUtils.getInstance().getUserToken(),
                        "1",
                        "6",
                        dpNum,
                        origin,
                        destination,
                        receiveName,
                        logName,
                        goodsPieceMin,
                        goodsPieceMax,
                        weightMin,
                        weightMax,
                        volumeMin,
                        volumeMax,
                        arriveTimeStart,
                        arriveTimeEnd,
                        page + ""
                )
                .enqueue(new Callback<ApiResponse<TransItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                        // The spinner is closed before any other check, so it stops for discarded
                        // and unsuccessful replies too.
                        if (svBill != null)
                            svBill.onFinishFreshAndLoad();
                        // Outdated reply: page was reset while this later page was loading.
                        if (reqPage > page)
                            return;
                        if (response.body()!=null) {
                            if (response.body().getCode() == 1) {
                                // This server flag drives the early return at the top of getData
                                // on the next load-more.
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 (refresh, filter or confirm) replaces the list, and later
                                // pages append to it. The adapter is handed the very same list
                                // object, so the fragment and adapter share one list.
                                if (reqPage == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();
                            } else {
                                // An error code undoes the advance made by load-more, so the next
                                // pull up asks for the same page again. This applies only if the
                                // reply is still for the current page and page is above 1. For
                                // example, page 3 fails, page drops to 2, and the next load-more
                                // requests 3 again.
                                if (reqPage == page && page > 1)
                                    page--;
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransItemList>> call, Throwable e) {
                        if (svBill != null)
                            svBill.onFinishFreshAndLoad();
                        // This is the same step-back as for an error code, so a network failure on
                        // a later page can be retried by pulling up again.
                        if (reqPage == page && page > 1)
                            page--;
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    /**
     * The adapter is static and holds no reference to the fragment, but it reads and writes the
     * static idList directly. setDatas keeps the caller's list object itself, so the caller must
     * call notifyDataSetChanged after changing it.
     */
    public static class TransUndoSignForAdapter extends RecyclerView.Adapter {

        private Activity context;
        public TransUndoSignForAdapter(Activity context) {
            this.context = context;
        }

        private List<TransItemList.ListBean> mList = new ArrayList<>();

        public void setDatas(List<TransItemList.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_sign_for, parent, false);
            return new ViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The waybill id used by every action in this row, captured here so the listeners
            // refer to this item.
            final String dpId = mList.get(position).getWa_id();
            if (mOnItemClickListener != null) {
                //为ItemView设置监听器
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, since the row may have
                        // moved after it was bound.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dpId);
                    }
                });
            }
            // Only status "14" rows show the tick box and the receipt-confirm button. Visibility
            // is set in both branches, so a recycled row never keeps the previous item's controls.
            if (mList.get(position).getStatus().equals("14")) {
                viewHolder.ivSelect.setVisibility(View.VISIBLE);
                viewHolder.tvReceiptSure.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivSelect.setVisibility(View.GONE);
                viewHolder.tvReceiptSure.setVisibility(View.GONE);
            }

            mList.get(position).getCreateType();
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());
            // Builds a QrCode2 carrying only this waybill id and is_type "3", serialises it with
            // Gson, encodes it at size 800, puts it on a white background and shows it in a
            // dialog.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    qrCode.setIs_type("3");
                    Bitmap icon = drawWhiteBgBitmap(createQrCode(new Gson().toJson(qrCode)));
                    new QrCodeDialog2(context, R.style.MyDialog, icon).show();
                }
            });
            //跳转回单确认
            viewHolder.tvReceiptSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReceiptActivity.actionStart(context, dpId, "1");
                }
            });
            //跳转物流动态
            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2", dpId ,"1");
                }
            });
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            String weight = mList.get(position).getAllWeight();
            // A weight of exactly "0.00" shows a "--KG" placeholder. Any other string is shown
            // as-is with the unit, for example "12.50" becomes "12.50KG".
            if (weight.equals("0.00"))
                viewHolder.tvQuality.setText("--KG");
            else
                viewHolder.tvQuality.setText(weight + "KG");
            String volume = mList.get(position).getAllVolume();
            if (volume.equals("0.00"))
                viewHolder.tvVolume.setText("--m³");
            else
                viewHolder.tvVolume.setText(volume + "m³");

            String baseWeiht = mList.get(position).getCostWeight();
            String baseVolume = mList.get(position).getCostVolume();
            String signTime = mList.get(position).getSign_time();
            String sign_user = mList.get(position).getSign_user();
            // The billing weight and billing volume treat null the same as "0.00" and both show a
            // dash placeholder.
            if (baseWeiht == null || baseWeiht.equals("0.00"))
                viewHolder.tvAccountsQuality.setText("--KG");
            else
                viewHolder.tvAccountsQuality.setText(baseWeiht + "KG");
            if (baseVolume == null || baseVolume.equals("0.00"))
                viewHolder.tvAccountsVolume.setText("--m³");
            else
                viewHolder.tvAccountsVolume.setText(baseVolume + "m³");
            if (signTime == null)
                viewHolder.tvSignTime.setText("--");
            else
                viewHolder.tvSignTime.setText(signTime);
            // For the signer, an empty string also counts as missing, while the sign time falls
            // back to "--" only when it is null.
            if (sign_user == null || sign_user.equals(""))
                viewHolder.tvSigner.setText("--");
            else
                viewHolder.tvSigner.setText(sign_user);

            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());

            // The cost follows the same rule: null or "0.00" gives "--元", otherwise the amount is
            // shown followed by 元.
            String cost = mList.get(position).getTotal_sum_cost_tax();
            if (cost == null || cost.equals("0.00"))
                viewHolder.tvCost.setText("--元");
            else
                viewHolder.tvCost.setText(cost + "元");

            //选中状态跟随已选运单id，避免复用的条目残留选中状态
            viewHolder.ivSelect.setSelected(idList.contains(mList.get(position).getWa_id()));
            // The toggle keeps idList in step with the tick: ticking adds the waybill id and
            // unticking removes one matching entry. The next bind rebuilds the tick from idList,
            // so the list is what decides the shown state.
            viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewHolder.ivSelect.isSelected()) {
                        viewHolder.ivSelect.setSelected(false);
                        idList.remove(mList.get(position).getWa_id());
                    } else  {
                        viewHolder.ivSelect.setSelected(true);
                        idList.add(mList.get(position).getWa_id());
                    }
                }
            });
            // The related-count badge is hidden for null, empty or "0". For example, "2" shows the
            // badge with the text 2.
            String aboutNum = mList.get(position).getRelation_num();
            if (aboutNum == null || aboutNum.isEmpty() || aboutNum.equals("0")) {
                viewHolder.tvAboutNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvAboutNum.setVisibility(View.VISIBLE);
                viewHolder.tvAboutNum.setText(aboutNum);
            }
            viewHolder.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        /**
         * Holds one row's views. ButterKnife.bind in the constructor fills every annotated field
         * through the matching binding, so the fields are set as soon as the holder exists.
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
            @BindView(R.id.layout_accounts)
            LinearLayout layoutAccounts;
            @BindView(R.id.layout_sign_time)
            LinearLayout layoutSignTime;
            @BindView(R.id.layout_signer)
            LinearLayout layoutSigner;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_accounts_quality)
            TextView tvAccountsQuality;
            @BindView(R.id.tv_accounts_volume)
            TextView tvAccountsVolume;
            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;
            @BindView(R.id.tv_cost)
            TextView tvCost;
            @BindView(R.id.tv_sign_time)
            TextView tvSignTime;
            @BindView(R.id.tv_signer)
            TextView tvSigner;
            @BindView(R.id.iv_select)
            ImageView ivSelect;
            @BindView(R.id.tv_receipt_sure)
            TextView tvReceiptSure;
            @BindView(R.id.tv_trans_line)
            TextView tvTransLine;
            @BindView(R.id.layout_about)
            LinearLayout layoutAbout;
            @BindView(R.id.tv_about_num)
            TextView tvAboutNum;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * 创建一个点击事件接口
         */
        public interface OnItemClickListener {
            /**
             * Receives the tapped row view, its position at click time and the row's waybill id.
             */
            void onItemClick(View view, int position, String dpId);

        }

        private OnItemClickListener mOnItemClickListener;

        /**
         * 设置监听方法
         *
         * @param onItemClickListener
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        /**
         * Encodes the data as a QR bitmap of size 800. If encoding throws, the trace is printed
         * and null is returned.
         */
        private Bitmap createQrCode(String data) {
            int widthAndHeight = 800;
            Bitmap qrCodeBitmap = null;
            try {
                qrCodeBitmap = EncodingHandler.createQRCode(data, widthAndHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrCodeBitmap;
        }

        /**
         * 添加白色背景色
         *
         * @param source 原始qr bitmap
         * @return 返回新qr
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap source) {
            // Creates a bitmap with the source's width, height and config, fills it white, then
            // draws the source on top, so transparent pixels of the code come out white. The
            // caller passes createQrCode's result here directly.
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas canvas = new Canvas(target);
            canvas.drawRect(0, 0, source.getWidth(), source.getHeight(), paint);
            canvas.drawBitmap(source, 0, 0, paint);
            return target;
        }
    }

    /**
     * An inner, non-static class, so it can write the fragment's filter fields. Each broadcast
     * replaces every filter it names with the intent's extras and reloads from page 1.
     */
    public class TransReceiver extends BroadcastReceiver {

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
            page = 1;
            getData();
        }
    }

    /**
     * Unregisters from the same activity the receiver was registered on in initViews, so filter
     * broadcasts no longer reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * The fragment's layout must contain rv_bill, sv_bill and btn_one_key_sure for the annotated
     * fields to bind.
     */
    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_trans_sign;
    }
}

/*
 * Shows a paged list of transport orders fetched from the server, lets the user act on each row,
 * and reloads when filter values arrive by broadcast. Pull gestures on the SpringView set page and
 * call getData, which sends the filter fields and the page number. On success getData replaces or
 * extends listBeans. The adapter is given that same list object, so rows the adapter removes also
 * vanish from the fragment's list. TransReceiver is registered in initViews and unregistered in
 * onDestroy; it overwrites the filter fields and restarts from page 1. The adapter derives each
 * row's labels and buttons from its status code, and the buttons start dialogs, screens or a
 * confirm request.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AddAboutCompanyActivity;
import com.evnoto.dsgoods.activity.LogOrderDetailActivity;
import com.evnoto.dsgoods.activity.OperationTrackActivity;
import com.evnoto.dsgoods.activity.ReceiptActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.AbandonDialog;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.dialog.RejectDialog;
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

public class TransUndoAllFragment extends BaseFragment {

    @BindView(R.id.sv_bill)
    SpringView svBill;
    @BindView(R.id.rv_bill)
    RecyclerView rvBill;

    /**
     * Created in initDatas. Reply handling in getData calls it without a null check.
     */
    private TransUndoAllAdapter adapter;
    private String statusStr;
    /**
     * Set from each successful reply. While it is false, only a page-1 request is sent.
     */
    private boolean hasMore = true;
    private TransReceiver receiver;
    /**
     * Filter values sent with every list request. All start empty; TransReceiver replaces them,
     * and a missing extra leaves its field null rather than empty.
     */
    private String dpNum = "", origin = "", destination = "", receiveName = "", logName = "",
            goodsPieceMin = "", goodsPieceMax = "",
            goodsNumMin = "", goodsNumMax = "", weightMin = "", weightMax = "",
            volumeMin = "", volumeMax = "", arriveTimeStart = "", arriveTimeEnd = "";
    /**
     * Time of the last row click, used to drop taps that come within 2 s of the previous one.
     */
    private long openTime = 0;

    /**
     * 1-based page of the latest request. It is changed by the refresh listener, by the receiver
     * and by the step-back on failure.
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
            // The page moves forward before the request is sent; if the request fails, getData
            // steps it back.
            page = ++page;
            getData();
        }
    };
    /**
     * Rows gathered across pages. The adapter is given this list by reference.
     */
    List<TransItemList.ListBean> listBeans = new ArrayList<>();

    /**
     * The platform recreates fragments through this public no-argument constructor, so a status
     * passed to the other constructor is not restored after recreation.
     */
    public TransUndoAllFragment() {
    }

    @SuppressLint("ValidFragment")
    public TransUndoAllFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected void initViews() {

        // Inner receiver that writes this fragment's fields. onDestroy unregisters this same
        // instance.
        receiver = new TransReceiver();
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with the action "trans" reach the receiver.
        filter.addAction("trans");
        getActivity().registerReceiver(receiver, filter);

        initSpringViewStyle();
    }

    private void initSpringViewStyle() {
        svBill.setType(SpringView.Type.FOLLOW);
        // Pulling down calls onRefresh and pulling up calls onLoadmore, so this listener drives
        // all paging.
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
    }


    @Override
    protected void initDatas() {

        // The click listener is set before the first getData call. onBindViewHolder only wires a
        // row click when a listener already exists, so no bound row misses it.
        adapter = new TransUndoAllAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new TransUndoAllAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String status, String dpId) {
                // A click within 2000 ms of the previous one is ignored and also restarts the
                // window. For example, clicks at 0, 1500 and 3000 ms open only the first, because
                // 3000 is only 1500 ms after the ignored click.
                if (System.currentTimeMillis() - openTime < 2000) {
                    openTime = System.currentTimeMillis();
                } else {
                    openTime = System.currentTimeMillis();
                    // Statuses 1, 2 and 4 open the detail screen in mode "6" and all other
                    // statuses in mode "7". These three are the listed statuses whose rows show
                    // the abandon button.
                    if (status.equals("1") || status.equals("2") || status.equals("4")) {
                        LogOrderDetailActivity.actionStartForResult(getActivity(), "6", dpId);
                    } else {
                        LogOrderDetailActivity.actionStartForResult(getActivity(), "7", dpId);
                    }
                }
            }
        });

        getData();
    }

    private void getData() {

        // Page 1 always passes the guard, so a refresh or a new filter loads even after hasMore
        // turned false. A load-more past the end only reaches the toast below; for example, with
        // hasMore false and page 3, no request is sent.
        if (hasMore || page == 1) {
            // Freezes the page this request asked for, because page itself can change before the
            // reply arrives.
            final int reqPage = page;
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderList())
                    .transOrderList(PreferenceUtils.getInstance().getUserToken(), "1", "1",
                            dpNum, origin, destination, receiveName,
                            logName, goodsPieceMin, goodsPieceMax, weightMin,
                            weightMax, volumeMin, volumeMax, arriveTimeStart,
                            arriveTimeEnd, page + "")
                    .enqueue(new Callback<ApiResponse<TransItemList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<TransItemList>> call, Response<ApiResponse<TransItemList>> response) {
                            // The pull animation is stopped first, so it ends whatever the reply
                            // holds. The null check covers a reply that arrives while svBill is
                            // unset.
                            if (svBill != null) {
                                svBill.onFinishFreshAndLoad();
                            }
                            // Outdated reply: page was reset while this later page was loading.
                            if (reqPage > page) {
                                return;
                            }
                            // A null body (for example on an HTTP error status) only stops the
                            // animation and steps a load-more page back; the list stays as it was.
                            if (response.body() != null) {
                                if (response.body().getCode() == 1) {

                                    // Whether more pages exist comes from the server's flag, not
                                    // from the size of the returned list.
                                    hasMore = response.body().getData().isHas_more();
                                    // Page 1 replaces the list, so a refresh or a new filter drops
                                    // old rows; later pages append. For example, 10 rows plus a
                                    // page 2 of 10 gives 20 rows.
                                    if (reqPage == 1) {
                                        listBeans.clear();
                                        listBeans.addAll(response.body().getData().getList());
                                    } else {
                                        listBeans.addAll(response.body().getData().getList());
                                    }
                                    // The adapter receives the same list object each time, and
                                    // notifyDataSetChanged redraws every row.
                                    adapter.setDatas(listBeans);
                                    adapter.notifyDataSetChanged();

                                } else {
                                    // The page is stepped back only when no newer request has
                                    // changed it and it is above 1, so the next load-more asks for
                                    // the failed page again. For example, page 2 fails, page goes
                                    // back to 1, and the next pull requests 2.
                                    if (reqPage == page && page > 1) {
                                        page--;
                                    }
                                    // The server's message is shown as is.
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
                            // Same step-back for transport failures, so a failed load-more can be
                            // retried at the same page.
                            if (reqPage == page && page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：列表获取失败");
                        }
                    });
        } else {
            // Reached only when hasMore is false and page is above 1. The animation is stopped
            // here because no reply will arrive to stop it.
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_list;
    }


    /**
     * Static nested adapter. It reaches the fragment only through the click listener and the list
     * passed to setDatas.
     */
    public static class TransUndoAllAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty so getItemCount returns 0 before data arrives; setDatas swaps in the
         * fragment's list.
         */
        private List<TransItemList.ListBean> mList = new ArrayList<>();
        /**
         * Activity used to inflate rows, read colors, and open dialogs and screens.
         */
        private Activity context;

        public TransUndoAllAdapter(Activity context) {
            this.context = context;
        }

        /**
         * Keeps the caller's list without copying it, so the row buttons' removals change that
         * list too.
         */
        public void setDatas(List<TransItemList.ListBean> datas) {
            mList = datas;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, because RecyclerView
            // attaches the view itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_trans_undo_all, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // The row id, status and item are read at bind time and captured by the handlers
            // below, so each handler acts on the row as it was bound.
            final String dpId = mList.get(position).getWa_id();
            final String status = mList.get(position).getStatus();
            final TransItemList.ListBean item = mList.get(position);

            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the holder's current layout position, but the status
                        // and id captured at bind.
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, pos, status, dpId);
                    }
                });
            }

            String createType = mList.get(position).getCreateType();
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvBillStatus.setText(mList.get(position).getStatus_name());

            String abnormal = mList.get(position).getAbnormal();

            // These three groups are hidden on every bind so that only status 14 shows them; a
            // recycled holder would otherwise keep them from an earlier row.
            viewHolder.layoutAccounts.setVisibility(View.GONE);
            viewHolder.layoutSignTime.setVisibility(View.GONE);
            viewHolder.layoutSigner.setVisibility(View.GONE);
            // Each listed case sets the order-status label and the five action buttons. A status
            // outside these cases changes none of them.
            switch (status) {

                case "1":
                    viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                    viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorMain));
                    viewHolder.tvAbandon.setVisibility(View.VISIBLE);
                    // createType "1" shows "我方确认" (our side confirms) together with the reject and
                    // confirm buttons. Any other value shows "物流商确认" (logistics provider confirms)
                    // and hides both buttons.
                    if (createType.equals("1")) {
                        viewHolder.tvBillOrderStatus.setText("我方确认");
                        viewHolder.tvReject.setVisibility(View.VISIBLE);
                        viewHolder.tvSure.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvBillOrderStatus.setText("物流商确认");
                        viewHolder.tvReject.setVisibility(View.GONE);
                        viewHolder.tvSure.setVisibility(View.GONE);
                    }
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    viewHolder.tvReceiptSure.setVisibility(View.GONE);
                    break;

                case "2":
                case "4":
                    viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    viewHolder.tvAbandon.setVisibility(View.VISIBLE);
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.GONE);
                    viewHolder.tvReceiptSure.setVisibility(View.GONE);
                    break;

                case "5":
                case "7":
                case "8":
                case "10":

                    viewHolder.tvAbandon.setVisibility(View.GONE);
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                    viewHolder.tvReceiptSure.setVisibility(View.GONE);

                    // abnormal "1" hides the label. Any other value shows "上报信息" (report
                    // information) in red.
                    if (abnormal.equals("1")) {
                        viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvBillOrderStatus.setText("上报信息");
                        viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                    break;

                // These statuses set exactly the same views in the same way as the previous group.
                case "6":
                case "9":
                case "11":
                case "12":
                case "13":

                    viewHolder.tvAbandon.setVisibility(View.GONE);
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                    viewHolder.tvReceiptSure.setVisibility(View.GONE);

                    if (abnormal.equals("1")) {
                        viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvBillOrderStatus.setVisibility(View.VISIBLE);
                        viewHolder.tvBillOrderStatus.setText("上报信息");
                        viewHolder.tvBillOrderStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
                    }
                    break;

                // Only status 14 shows the receipt button and the accounts, sign-time and signer
                // groups, and fills them in.
                case "14":

                    viewHolder.tvBillOrderStatus.setVisibility(View.GONE);
                    viewHolder.tvAbandon.setVisibility(View.GONE);
                    viewHolder.tvReject.setVisibility(View.GONE);
                    viewHolder.tvSure.setVisibility(View.GONE);
                    viewHolder.tvTransLine.setVisibility(View.VISIBLE);
                    viewHolder.tvReceiptSure.setVisibility(View.VISIBLE);
                    viewHolder.layoutAccounts.setVisibility(View.VISIBLE);
                    viewHolder.layoutSignTime.setVisibility(View.VISIBLE);
                    viewHolder.layoutSigner.setVisibility(View.VISIBLE);

                    String costWeight = mList.get(position).getCostWeight();
                    String costVolume = mList.get(position).getCostVolume();
                    String sign_time = mList.get(position).getSign_time();
                    String sign_user = mList.get(position).getSign_user();

                    // Null or the exact text "0.00" means no value. For example, "12.50" shows
                    // "12.50KG" and "0.00" shows "--KG", but "0" would show "0KG".
                    if (costWeight == null || costWeight.equals("0.00")) {
                        viewHolder.tvAccountsQuality.setText("--KG");
                    } else {
                        viewHolder.tvAccountsQuality.setText(costWeight + "KG");
                    }

                    if (costVolume == null || costVolume.equals("0.00")) {
                        viewHolder.tvAccountsVolume.setText("--m\u00B3");
                    } else {
                        viewHolder.tvAccountsVolume.setText(costVolume + "m\u00B3");
                    }

                    // Only null gives "--" for the sign time, and an empty string is shown as is.
                    // For the signer below, empty text also gives "--".
                    if (sign_time == null) {
                        viewHolder.tvSignTime.setText("--");
                    } else {
                        viewHolder.tvSignTime.setText(sign_time);
                    }
                    if (sign_user == null || sign_user.equals("")) {
                        viewHolder.tvSigner.setText("--");
                    } else {
                        viewHolder.tvSigner.setText(sign_user);
                    }

                    break;

            }

            // The handlers below are set on every bind and replace those left on the holder by its
            // previous row.
            viewHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QR content is the JSON of a QrCode2 holding this row's id as wa_id,
                    // is_type "3", and the two other ids left blank.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(dpId);
                    qrCode.setIs_type("3");
                    Gson gson = new Gson();
                    String content = gson.toJson(qrCode);
                    // createQrCode returns null when the encoder throws.
                    Bitmap qrCodeBitmap = createQrCode(content);
                    // The code is placed over a white fill before the dialog shows it.
                    Bitmap bitmap = drawWhiteBgBitmap(qrCodeBitmap);
                    QrCodeDialog2 qrCodeDialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    qrCodeDialog.show();
                }
            });

            // The dialog gets the reject URL, the row id and "trans". The row is removed only from
            // its sureClick callback.
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RejectDialog rejectDialog = new RejectDialog(context, R.style.MyDialog,
                            BaseUrl.getInstance().rejectTransOrder(), dpId, "trans");
                    rejectDialog.show();
                    rejectDialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Removing by object rather than by position still hits the right row
                            // if positions shifted after bind. The list is shared, so the row also
                            // leaves the fragment's list.
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            viewHolder.tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm request is sent only after the user presses sure in this dialog.
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "点击【确认】后，该运单将通过，\n是否确认？");
                    normalDialog.show();
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            HttpUtil.createRequest("TransUndoAllFragment", BaseUrl.getInstance().sureTransOrder())
                                    .sureTransOrder(PreferenceUtils.getInstance().getUserToken(), dpId)
                                    .enqueue(new Callback<ApiResponse>() {
                                        @Override
                                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                                            // A null body ends quietly: no toast is shown and the
                                            // row stays.
                                            if (response.body() == null) {
                                                return;
                                            }
                                            // Code 1 means success, as in getData. The row is
                                            // dropped locally without reloading the list.
                                            if (response.body().getCode() == 1) {
                                                ToastUtil.showToast("运单已确认");
                                                mList.remove(item);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.showToast(response.body().getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                                            ToastUtil.showToast("网络异常：运单确认失败");
                                        }
                                    });
                        }
                    });
                }
            });

            // Abandon follows the same pattern as reject: the dialog gets the abandon URL, and the
            // row is removed only once sureClick fires.
            viewHolder.tvAbandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AbandonDialog abandonDialog = new AbandonDialog(context, R.style.MyDialog,
                            BaseUrl.getInstance().abandonTransOrder(), dpId, "trans");
                    abandonDialog.show();
                    abandonDialog.setOnSureClickListener(new AbandonDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            mList.remove(item);
                            notifyDataSetChanged();
                        }
                    });
                }
            });

            viewHolder.tvReceiptSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the receipt screen for this row's id.
                    ReceiptActivity.actionStart(context, dpId, "1");
                }
            });

            viewHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationTrackActivity.actionStart(context, "2", dpId, "1");
                }
            });

            // Plain text fields are copied straight from the item.
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());

            // The same "0.00" rule as the accounts values applies: "3.20" shows "3.20KG" and
            // "0.00" shows "--KG".
            String allWeight = mList.get(position).getAllWeight();
            if (allWeight.equals("0.00")) {
                viewHolder.tvQuality.setText("--KG");
            } else {
                viewHolder.tvQuality.setText(allWeight + "KG");
            }

            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")) {
                viewHolder.tvVolume.setText("--m\u00B3");
            } else {
                viewHolder.tvVolume.setText(allVolume + "m\u00B3");
            }

            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());

            String total_sum_cost_tax = mList.get(position).getTotal_sum_cost_tax();
            // A null or "0.00" cost shows "--元"; any other value gets 元 appended.
            if (total_sum_cost_tax == null || total_sum_cost_tax.equals("0.00")) {
                viewHolder.tvCost.setText("--元");
            } else {
                viewHolder.tvCost.setText(total_sum_cost_tax + "元");
            }

            String relation_num = mList.get(position).getRelation_num();
            // The badge is hidden for null, empty or "0"; any other value, such as "3", is shown
            // as its text.
            if (relation_num == null || relation_num.isEmpty() || relation_num.equals("0")) {
                viewHolder.tvAboutNum.setVisibility(View.GONE);
            } else {
                viewHolder.tvAboutNum.setVisibility(View.VISIBLE);
                viewHolder.tvAboutNum.setText(relation_num);
            }

            // Opens the related-company screen for this row's id.
            viewHolder.layoutAbout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddAboutCompanyActivity.actionStart(context, dpId);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, String status, String dpId);
        }

        private OnItemClickListener mOnItemClickListener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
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
            @BindView(R.id.layout_accounts)
            LinearLayout layoutAccounts;
            @BindView(R.id.layout_sign_time)
            LinearLayout layoutSignTime;
            @BindView(R.id.layout_signer)
            LinearLayout layoutSigner;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_signer)
            TextView tvSigner;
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
            @BindView(R.id.tv_abandon)
            TextView tvAbandon;
            @BindView(R.id.tv_reject)
            TextView tvReject;
            @BindView(R.id.tv_sure)
            TextView tvSure;
            @BindView(R.id.tv_trans_lines)
            TextView tvTransLine;
            @BindView(R.id.tv_receipt_sure)
            TextView tvReceiptSure;
            @BindView(R.id.layout_about)
            LinearLayout layoutAbout;
            @BindView(R.id.tv_about_num)
            TextView tvAboutNum;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Encodes str with EncodingHandler, passing 800 as the size argument. Any exception is
         * printed and null is returned.
         */
        private Bitmap createQrCode(String str) {
            try {
                Bitmap qrCodeBitmap = EncodingHandler.createQRCode(str, 800);
                return qrCodeBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Makes a bitmap with the input's size and config, fills it white, then draws the code on
         * top. Transparent pixels of the code therefore come out white.
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap whiteBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas = new Canvas(whiteBitmap);
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, 0f, 0f, paint);
            return whiteBitmap;
        }
    }

    /**
     * Inner, non-static class, so it writes the fragment's filter fields and page directly.
     */
    public class TransReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Each extra replaces its field. getStringExtra gives null for an absent key, and that
            // null is then sent in the request.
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
            // Resetting to page 1 makes getData skip the hasMore check, and the reply replaces the
            // list with the filtered rows.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the instance registered in initViews. unregisterReceiver throws if that
        // receiver was never registered.
        getActivity().unregisterReceiver(receiver);
    }
}

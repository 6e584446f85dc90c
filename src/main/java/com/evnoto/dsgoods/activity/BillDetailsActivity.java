/*
 * Shows one bill of lading's details and lets the user act on it: copy the bill number, view its
 * goods list and track, edit it, void it, reject it or accept it. The order id and bill number
 * arrive in the intent; the number is shown at once, and the rest comes from a single
 * billOrderInfo request whose data is kept in info. Voiding and accepting send their own requests
 * with the user's token and the order id, and rejecting goes through RejectDialog; after a success
 * the screen closes, and after a failure a toast explains and the screen stays. The goods-list
 * action needs info, so it does nothing until the details have loaded.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.FillBillAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提单详情：提单号（可复制）、承运方、提货方与送货方、时间、服务与运输要求、重量体积、价格、附件、备注；
 * 查看货物清单与运输轨迹；修改、作废、驳回、接受提单
 */
public class BillDetailsActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.tc_reject_content)
    TextView tcRejectContent;
    @BindView(R.id.btn_updata_bill)
    Button btnUpdataBill;
    @BindView(R.id.btn_to_void)
    Button btnToVoid;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.tv_bill_num)
    TextView tvBillNum;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_promiser)
    TextView tvPromiser;
    @BindView(R.id.tv_tv_promiser_num)
    TextView tvTvPromiserNum;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.txt_t)
    TextView txtT;
    @BindView(R.id.txt_s)
    TextView txtS;
    @BindView(R.id.layout_line)
    RelativeLayout layoutLine;
    @BindView(R.id.tv_name_t)
    TextView tvNameT;
    @BindView(R.id.tv_phone_t)
    TextView tvPhoneT;
    @BindView(R.id.tv_addr_t)
    TextView tvAddrT;
    @BindView(R.id.tv_company_t)
    TextView tvCompanyT;
    @BindView(R.id.layout_t_info)
    LinearLayout layoutTInfo;
    @BindView(R.id.line_t)
    View lineT;
    @BindView(R.id.layout_t_addr)
    LinearLayout layoutTAddr;
    @BindView(R.id.tv_name_s)
    TextView tvNameS;
    @BindView(R.id.tv_phone_s)
    TextView tvPhoneS;
    @BindView(R.id.tv_addr_s)
    TextView tvAddrS;
    @BindView(R.id.tv_company_s)
    TextView tvCompanyS;
    @BindView(R.id.layout_s_info)
    LinearLayout layoutSInfo;
    @BindView(R.id.line_s)
    View lineS;
    @BindView(R.id.layout_s_addr)
    LinearLayout layoutSAddr;
    @BindView(R.id.layout_addr)
    RelativeLayout layoutAddr;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_delivery_time2)
    TextView tvDeliveryTime2;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.tv_transport_prescription)
    TextView tvTransportPrescription;
    @BindView(R.id.tv_requirements)
    TextView tvRequirements;
    @BindView(R.id.tv_weigth)
    TextView tvWeigth;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.layout_see_list)
    LinearLayout layoutSeeList;
    @BindView(R.id.layout_see_map)
    LinearLayout layoutSeeMap;
    @BindView(R.id.layout_reject)
    LinearLayout layoutReject;
    @BindView(R.id.layout_accept)
    LinearLayout layoutAccept;

    /**
     * Set from the "order_id" extra; every request on this screen sends it.
     */
    private String orderId;
    /**
     * Stays null until a reply with code 1 arrives, and remains null if the load fails.
     */
    private BillInfo info;

    /**
     * Both extras are read in initViews; the bill number is passed in so it can be shown before
     * the details load.
     */
    public static void actionStart(Activity context, String orderId, String billNum) {
        Intent intent = new Intent(context, BillDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("bill_num", billNum);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initTitle() {
        title.setText("提单详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        orderId = getIntent().getStringExtra("order_id");
        // Taken from the intent, not from the reply, so the number is visible and copyable even if
        // the details fail to load.
        tvBillNum.setText(getIntent().getStringExtra("bill_num"));
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderInfo())
                .billOrderInfo(PreferenceUtils.getInstance().getUserToken(), orderId)
                .enqueue(new Callback<ApiResponse<BillInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillInfo>> call, Response<ApiResponse<BillInfo>> response) {
                        // A reply with no body, such as an HTTP error status, is reported as a
                        // network failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取提单详情失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            info = response.body().getData();
                            tvPromiser.setText(info.getTlogistics_name());
                            tvTvPromiserNum.setText(info.getContract());
                            // The views ending in T are filled from the s_ getters and the views
                            // ending in S from the r_ getters.
                            tvNameT.setText(info.getS_tel_name());
                            tvPhoneT.setText(info.getS_phone());
                            // Address parts are joined with no separator; under Java string
                            // concatenation, a null part appears as the text null.
                            tvAddrT.setText(info.getS_province() + info.getS_city() + info.getS_town() + info.getS_address());
                            tvNameS.setText(info.getR_tel_name());
                            tvPhoneS.setText(info.getR_phone());
                            tvAddrS.setText(info.getR_province() + info.getR_city() + info.getR_town() + info.getR_address());
                            tvDeliveryTime.setText(info.getStart_time());
                            tvDeliveryTime2.setText(info.getEnd_time());
                            tvArrivalTime.setText(info.getArrival_time());
                            tvServiceType.setText(info.getDelivery());
                            tvTransportPrescription.setText(info.getTransport());
                            tvRequirements.setText(info.getNeedCar());
                            tvWeigth.setText(info.getAllWeight());
                            tvVolume.setText(info.getAllVolume());
                            tvPrice.setText(info.getPrice());
                            tvFile.setText(info.getFileInfo());
                            tvRemarks.setText(info.getRemarks());
                        } else {
                            // On a refusal code the server's message is shown, the detail fields
                            // stay unfilled and info stays null.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取提单详情失败");
                    }
                });
    }

    @OnClick({R.id.btn_updata_bill, R.id.btn_to_void, R.id.iv_copy, R.id.layout_see_list, R.id.layout_see_map,
            R.id.layout_reject, R.id.layout_accept})
    public void onViewClicked(View view) {
        // One handler serves seven views; a switch on the tapped view's id picks the action.
        switch (view.getId()) {
            case R.id.iv_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the number as currently shown, with the label bill_num, then confirms
                // with a toast.
                clipboard.setPrimaryClip(ClipData.newPlainText("bill_num", tvBillNum.getText()));
                ToastUtil.showToast("已复制");
                break;
            case R.id.layout_see_list:
                // Ignored until the details have loaded, because the goods list comes from info.
                if (info == null) {
                    return;
                }
                // The goods list is a RecyclerView built in code and shown in a dialog with no
                // buttons, which closes on back or a tap outside.
                RecyclerView rvGoods = new RecyclerView(this);
                rvGoods.setLayoutManager(new LinearLayoutManager(this));
                rvGoods.setAdapter(new FillBillAdapter(this, info.getGoods_list()));
                new AlertDialog.Builder(this).setTitle("货物清单").setView(rvGoods).show();
                break;
            case R.id.layout_see_map:
                // Opens the track screen for this order; the other arguments are passed as they
                // stand.
                OperationTrackActivity.actionStart(this, "1", orderId, "1");
                break;
            case R.id.btn_updata_bill:
                //修改：提单编辑（物流商驳回后）
                LogOrderActivity.actionStartForResult(this, "bill", "4", orderId, "");
                break;
            case R.id.btn_to_void:
                abandon();
                break;
            case R.id.layout_reject:
                // The dialog gets the reject endpoint, the order id and "bill", and sends the
                // reject request itself.
                RejectDialog rejectDialog = new RejectDialog(this, R.style.MyDialog, BaseUrl.getInstance().rejectBillOrder(), orderId, "bill");
                rejectDialog.show();
                // Setting the listener after show() still works because it only runs on a later
                // tap; when the dialog calls sureClick, this screen closes.
                rejectDialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        finish();
                    }
                });
                break;
            case R.id.layout_accept:
                accept();
                break;
        }
    }

    /**
     * Accepts the bill: code 1 shows a confirmation and closes the screen, and any other code
     * shows the server's message and keeps the screen open.
     */
    private void accept() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().sureBillOrder())
                .sureBillOrder(PreferenceUtils.getInstance().getUserToken(), orderId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：提单确认失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("提单已确认");
                            finish();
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

    /** 作废：填写作废原因后提交 */
    private void abandon() {
        // Declared final so the OK listener can read it when tapped; the reason is sent as typed,
        // and an empty reason is not blocked here.
        final EditText etReason = new EditText(this);
        etReason.setHint("请输入作废原因");
        // Cancel has no listener, so tapping it only closes the dialog; a request is sent only
        // from the OK button.
        new AlertDialog.Builder(this).setTitle("作废提单").setView(etReason)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = BaseUrl.getInstance().abandonBillOrder();
                        // reject takes the URL as its first argument, so the abandon address is
                        // passed both to createRequest and to the call.
                        HttpUtil.createRequest(TAG, url)
                                .reject(url, PreferenceUtils.getInstance().getUserToken(), orderId, etReason.getText().toString())
                                .enqueue(new Callback<ApiResponse>() {
                                    @Override
                                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                        if (response.body() == null) {
                                            ToastUtil.showToast("网络异常：作废失败");
                                            return;
                                        }
                                        // Success closes the screen; a refusal shows the server's
                                        // message and leaves the bill as it was.
                                        if (response.body().getCode() == 1) {
                                            ToastUtil.showToast("已作废");
                                            finish();
                                        } else {
                                            ToastUtil.showToast(response.body().getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                                        ToastUtil.showToast("网络异常：作废失败");
                                    }
                                });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}

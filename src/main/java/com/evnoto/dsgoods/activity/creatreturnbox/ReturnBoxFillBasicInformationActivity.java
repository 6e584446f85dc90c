/*
 * Collects the first step of a return-box order: carrier, contract, pickup and delivery addresses,
 * and three times. The carrier contract list is loaded once in initDatas. The carrier and contract
 * pickers are dialogs built from that list, with the carrier chosen first and then one of its
 * contracts. The address pickers are separate activities whose results are stored as name, phone
 * and address triples. next() validates the choices, packs them into a string map and opens the
 * delivery-list step under NEXT, whose RESULT_OK closes this screen.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BaseActivity;
import com.evnoto.dsgoods.activity.ReceiveActivity;
import com.evnoto.dsgoods.activity.SendActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CarrierContract;
import com.evnoto.dsgoods.entity.CarrierContractList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 创建回箱单 第一步 填写基本信息：物流商与合同、提货方与送货方地址、开始/结束/到达时间
 */
public class ReturnBoxFillBasicInformationActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.tv_c)
    TextView tvC;
    @BindView(R.id.txt_supplier)
    TextView txtSupplier;
    @BindView(R.id.tv_supplier)
    TextView tvSupplier;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.layout_select_supplier)
    RelativeLayout layoutSelectSupplier;
    @BindView(R.id.txt_contract)
    TextView txtContract;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.iv_down_o)
    ImageView ivDownO;
    @BindView(R.id.layout_contract)
    LinearLayout layoutContract;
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
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.layout_time_t)
    LinearLayout layoutTimeT;
    @BindView(R.id.view_s_line)
    View viewSLine;
    @BindView(R.id.layout_chose_t)
    LinearLayout layoutChoseT;
    @BindView(R.id.tv_time_arrive)
    TextView tvTimeArrive;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.view_order)
    View viewOrder;
    @BindView(R.id.txt_order)
    TextView txtOrder;
    @BindView(R.id.layout_order)
    RelativeLayout layoutOrder;
    @BindView(R.id.view_num)
    View viewNum;
    @BindView(R.id.txt_order_num)
    TextView txtOrderNum;
    @BindView(R.id.layout_num)
    RelativeLayout layoutNum;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Request code for the delivery-list step, checked in onActivityResult before the pickers'
     * result-code guard.
     */
    private static final int NEXT = 1100;
    /** 进行中的合同 */
    private List<CarrierContract> contracts = new ArrayList<>();
    /**
     * Null until a carrier is tapped, and it gates the contract dialog and next(). Contracts are
     * matched against it by exact equality.
     */
    private String company;
    /**
     * Null until a contract is tapped. It is cleared whenever the carrier changes, so a contract
     * always belongs to the shown carrier.
     */
    private String coId;
    /** 提货方、送货方的地址：姓名、电话、地址 */
    private String[] tAddr;
    /**
     * Each array holds index 0 name, 1 phone, 2 the "normal" and "detail" extras joined by a
     * space. It is null until the matching picker returns.
     */
    private String[] sAddr;

    /**
     * Started without a result request, because this screen closes itself after a successful
     * submit downstream.
     */
    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, ReturnBoxFillBasicInformationActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_box_fill_basic_information;
    }

    @Override
    protected void initTitle() {
        title.setText("创建回箱单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        tvOne.setSelected(true);
    }

    @Override
    protected void initDatas() {
        // Replaces contracts with the returned list. Until the response arrives, or if it fails,
        // the list stays empty and both dialogs show no items.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().carrierContractList())
                .carrierContractList(PreferenceUtils.getInstance().getUserToken(), 1, "2")
                .enqueue(new Callback<ApiResponse<CarrierContractList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CarrierContractList>> call, Response<ApiResponse<CarrierContractList>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            contracts = response.body().getData().getList();
                        } else {
                            // A non-success code shows the server's message and keeps the previous
                            // list.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CarrierContractList>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取合同失败");
                    }
                });
    }

    @OnClick({R.id.layout_select_supplier, R.id.layout_contract, R.id.layout_t_addr, R.id.layout_s_addr,
            R.id.tv_time_start, R.id.tv_time_end, R.id.tv_time_arrive, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_supplier:
                //物流商：有进行中合同的物流公司
                final List<String> companies = new ArrayList<>();
                // Collects distinct company names in first-seen order, so contracts from A, B, A
                // yield [A, B].
                for (CarrierContract c : contracts) {
                    if (!companies.contains(c.getCompany())) {
                        companies.add(c.getCompany());
                    }
                }
                new AlertDialog.Builder(this).setTitle("选择物流商")
                        .setItems(companies.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes companies, which is in the same order as the
                                // dialog items.
                                company = companies.get(which);
                                tvSupplier.setText(company);
                                // Clears the contract, because the old one may belong to a
                                // different carrier.
                                coId = null;
                                tvContract.setText("");
                            }
                        }).show();
                break;
            case R.id.layout_contract:
                if (company == null) {
                    ToastUtil.showToast("请先选择物流商");
                    return;
                }
                // own and names are filled in step, so the index tapped in the dialog picks the
                // contract at the same position.
                final List<CarrierContract> own = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (CarrierContract c : contracts) {
                    if (c.getCompany().equals(company)) {
                        own.add(c);
                        names.add(c.getConstract_name());
                    }
                }
                new AlertDialog.Builder(this).setTitle("选择合同")
                        .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                coId = own.get(which).getCo_id();
                                tvContract.setText(own.get(which).getConstract_name());
                            }
                        }).show();
                break;
            case R.id.layout_t_addr:
                // No carrier id is passed to the address pickers on this screen.
                SendActivity.actionStartForResult(this, "");
                break;
            case R.id.layout_s_addr:
                ReceiveActivity.actionStartForResult(this, "");
                break;
            case R.id.tv_time_start:
            case R.id.tv_time_end:
            case R.id.tv_time_arrive:
                // All three time fields share one picker, which writes into the clicked view.
                showTimePicker((TextView) view);
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    /**
     * Year-to-minute picker with seconds off, formatted as "yyyy-MM-dd HH:mm" in the default
     * locale and time zone.
     */
    private void showTimePicker(final TextView tv) {
        new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build()
                .show(tv);
    }

    /**
     * Checks carrier, contract, pickup and delivery in that order. Unlike the bill flow, no time
     * is required, so any of the three may be sent as "".
     */
    private void next() {
        if (company == null) {
            ToastUtil.showToast("请选择物流商");
            return;
        }
        if (coId == null) {
            ToastUtil.showToast("请选择合同");
            return;
        }
        if (tAddr == null) {
            ToastUtil.showToast("请选择提货方地址");
            return;
        }
        if (sAddr == null) {
            ToastUtil.showToast("请选择送货方地址");
            return;
        }
        // Only the contract id identifies the carrier here. The address triples are sent as plain
        // name, phone and address text, not as ids.
        HashMap<String, String> form = new HashMap<>();
        form.put("co_id", coId);
        form.put("t_name", tAddr[0]);
        form.put("t_phone", tAddr[1]);
        form.put("t_addr", tAddr[2]);
        form.put("s_name", sAddr[0]);
        form.put("s_phone", sAddr[1]);
        form.put("s_addr", sAddr[2]);
        form.put("start_time", tvTimeStart.getText().toString());
        form.put("end_time", tvTimeEnd.getText().toString());
        form.put("arrive_time", tvTimeArrive.getText().toString());
        // Uses NEXT so that a successful submit comes back to the first branch of
        // onActivityResult.
        ReturnBoxFillInDeliveryListActivity.actionStartForResult(this, form, NEXT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so this check must come before the "resultCode != 1" guard below.
        if (requestCode == NEXT && resultCode == RESULT_OK) {
            //回箱单已提交
            finish();
            return;
        }
        // Address pickers report success with result code 1; anything else, or no data, changes
        // nothing.
        if (data == null || resultCode != 1) {
            return;
        }
        // The same triple serves both sides; the request code decides which field and views
        // receive it.
        String[] addr = {data.getStringExtra("name"), data.getStringExtra("phone"),
                data.getStringExtra("normal") + " " + data.getStringExtra("detail")};
        if (requestCode == 1002) {
            tAddr = addr;
            tvNameT.setText(addr[0]);
            tvPhoneT.setText(addr[1]);
            tvAddrT.setText(addr[2]);
        } else if (requestCode == 1003) {
            sAddr = addr;
            tvNameS.setText(addr[0]);
            tvPhoneS.setText(addr[1]);
            tvAddrS.setText(addr[2]);
            // The delivery company is only displayed. It is not kept in sAddr, so next() does not
            // send it.
            tvCompanyS.setText(data.getStringExtra("company"));
        }
    }
}

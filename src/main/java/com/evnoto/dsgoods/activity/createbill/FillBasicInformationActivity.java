/*
 * Collects the first step of creating a bill or a transport order: carrier, contract or quoted
 * price, pickup and delivery parties, three times, a linked order number and an expected piece
 * count. Each choice is made in another activity started for result, and onActivityResult stores
 * the returned ids in fields and fills the views. It dispatches on request codes 1001, 1013, 1002
 * and 1003 for carrier, contract, pickup and delivery, and on 1000 for goods. next() checks the
 * fields in a fixed order before opening the goods list. When the goods come back, every field,
 * text input and goods total is packed into one string map and handed to the transport step under
 * NEXT, whose RESULT_OK closes this screen.
 */
package com.evnoto.dsgoods.activity.createbill;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BaseActivity;
import com.evnoto.dsgoods.activity.ChooseLogActivity;
import com.evnoto.dsgoods.activity.GoodsInfoActivity;
import com.evnoto.dsgoods.activity.ReceiveActivity;
import com.evnoto.dsgoods.activity.SendActivity;
import com.evnoto.dsgoods.activity.TransContractActivity;
import com.evnoto.dsgoods.activity.createwaybill.WayBillSetTransportationActivity;
import com.evnoto.dsgoods.entity.GoodsList;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 创建提单/运单 第一步 填写基本信息：物流商、合同或报价、提货方与送货方地址、开始/结束/到达时间、关联订单号、预计件数；
 * 下一步选择货物（货物清单），再设置运输后提交
 */
public class FillBasicInformationActivity extends BaseActivity {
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
    @BindView(R.id.et_aorder)
    EditText etAorder;
    @BindView(R.id.et_ynum)
    EditText etYnum;

    /**
     * Request code for the transport step. onActivityResult checks it before the generic guard,
     * because RESULT_OK is -1 and would be dropped by the "resultCode != 1" check.
     */
    private static final int NEXT = 1102;
    /**
     * Read from the launching intent and forwarded in the form. Only "bill" selects the bill
     * title; any other value gives the transport-order title.
     */
    private String type;//"bill" 提单，"trans" 运单
    /**
     * tId stays null until a carrier result arrives, and it gates both the contract picker and
     * next(). cId is only forwarded as c_id, and tName is shown and passed to the contract picker.
     */
    private String tId, cId, tName;
    /**
     * conId null means nothing has been chosen yet. An empty conId means a quoted price was
     * entered instead of a contract, and in that case price holds the amount.
     */
    private String conId, price;
    /**
     * Both stay null until the matching address result arrives, and next() refuses to continue
     * while either is null.
     */
    private String sendId, receiveId;
    /**
     * Passed to the goods list so earlier selections reappear when the user goes back to that
     * step. It is replaced by the list returned in case 1000.
     */
    private List<GoodsList.ListBean> gList = new ArrayList<>();

    /**
     * Started without a result request, because this screen closes itself once the later steps
     * report a successful submit.
     */
    public static void actionStart(Activity context, String type) {
        Intent intent = new Intent(context, FillBasicInformationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_fill_basic_information;
    }

    @Override
    protected void initTitle() {
        type = getIntent().getStringExtra("type");
        title.setText(type.equals("bill") ? "创建提单" : "创建运单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // Highlights step one in the shared three-step header and relabels the second step as the
        // goods list.
        tvOne.setSelected(true);
        txtTwo.setText("货物清单");
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.layout_select_supplier, R.id.layout_contract, R.id.layout_t_addr, R.id.layout_s_addr,
            R.id.tv_time_start, R.id.tv_time_end, R.id.tv_time_arrive, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_supplier:
                ChooseLogActivity.actionStartForResult(this);
                break;
            case R.id.layout_contract:
                // The contract picker needs the carrier's id, so it stays blocked until a carrier
                // is chosen. A missing price is sent as "" rather than null.
                if (tId == null) {
                    ToastUtil.showToast("请先选择物流商");
                    return;
                }
                TransContractActivity.actionStartForResult(this, tId, tName, price == null ? "" : price);
                break;
            case R.id.layout_t_addr:
                // Address pickers may open before a carrier is chosen. In that case "" is passed
                // in place of the id.
                SendActivity.actionStartForResult(this, tId == null ? "" : tId);
                break;
            case R.id.layout_s_addr:
                ReceiveActivity.actionStartForResult(this, tId == null ? "" : tId);
                break;
            case R.id.tv_time_start:
            case R.id.tv_time_end:
            case R.id.tv_time_arrive:
                // All three time fields share one picker, and the clicked view is itself the
                // TextView that receives the text.
                showTimePicker((TextView) view);
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    /**
     * Shows a year-to-minute picker (the seconds column is turned off) anchored on tv. It writes
     * the selection back in "yyyy-MM-dd HH:mm" form using the default locale and time zone.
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
     * Checks carrier, contract or price, pickup, delivery and arrival time in that order, and
     * stops at the first one missing with its own toast. Start time, end time, order number and
     * count are not required and may be sent empty.
     */
    private void next() {
        if (tId == null) {
            ToastUtil.showToast("请选择物流商");
            return;
        }
        if (conId == null) {
            ToastUtil.showToast("请选择合同或输入报价");
            return;
        }
        if (sendId == null) {
            ToastUtil.showToast("请选择提货方地址");
            return;
        }
        if (receiveId == null) {
            ToastUtil.showToast("请选择送货方地址");
            return;
        }
        if (tvTimeArrive.getText().toString().equals("")) {
            ToastUtil.showToast("请选择到达时间");
            return;
        }
        //第二步：货物清单
        GoodsInfoActivity.actionStartForResult(this, gList, "0");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The transport step finished with RESULT_OK, meaning the order was submitted, so this
        // first step closes as well.
        if (requestCode == NEXT && resultCode == RESULT_OK) {
            //已提交
            finish();
            return;
        }
        // Pickers report success with result code 1 rather than RESULT_OK. A cancelled pick or
        // missing data leaves all state untouched.
        if (data == null || resultCode != 1) {
            return;
        }
        switch (requestCode) {
            case 1001:
                tId = data.getStringExtra("t_id");
                cId = data.getStringExtra("c_id");
                tName = data.getStringExtra("name");
                tvSupplier.setText(tName);
                // A new carrier invalidates the earlier contract, so conId is cleared and next()
                // will ask for a contract again.
                conId = null;
                tvContract.setText("");
                break;
            case 1013:
                conId = data.getStringExtra("co_id");
                price = data.getStringExtra("price");
                // An empty co_id marks a price-only choice, so the price is shown with a currency
                // suffix: price "500" displays as "500元". Otherwise the contract name is shown.
                tvContract.setText(conId.equals("") ? price + "元" : data.getStringExtra("co_name"));
                break;
            case 1002:
                sendId = data.getStringExtra("send_id");
                tvNameT.setText(data.getStringExtra("name"));
                tvPhoneT.setText(data.getStringExtra("phone"));
                // The address line joins the "normal" and "detail" extras with one space.
                tvAddrT.setText(data.getStringExtra("normal") + " " + data.getStringExtra("detail"));
                break;
            case 1003:
                receiveId = data.getStringExtra("receive_id");
                tvNameS.setText(data.getStringExtra("name"));
                tvPhoneS.setText(data.getStringExtra("phone"));
                tvAddrS.setText(data.getStringExtra("normal") + " " + data.getStringExtra("detail"));
                // Only the delivery side receives a company; the pickup company view is never
                // written here.
                tvCompanyS.setText(data.getStringExtra("company"));
                break;
            case 1000:
                // Kept so that returning to the goods list shows the same selection.
                gList = (List<GoodsList.ListBean>) data.getSerializableExtra("gList");
                HashMap<String, String> form = new HashMap<>();
                form.put("type", type);
                form.put("t_id", tId);
                form.put("c_id", cId);
                form.put("con_id", conId);
                // The price is forwarded only in the price-only case. When a contract was chosen,
                // offer_price is "".
                form.put("offer_price", conId.equals("") ? price : "");
                form.put("send_id", sendId);
                form.put("receive_id", receiveId);
                form.put("start_time", tvTimeStart.getText().toString());
                form.put("end_time", tvTimeEnd.getText().toString());
                form.put("send_time", tvTimeArrive.getText().toString());
                form.put("order_no", etAorder.getText().toString().trim());
                form.put("y_num", etYnum.getText().toString().trim());
                // Goods list, total weight and total volume come straight from the goods screen's
                // string extras. The next step uses the totals to prefill its inputs.
                form.put("goods_list", data.getStringExtra("list"));
                form.put("all_weight", data.getStringExtra("weight"));
                form.put("all_volume", data.getStringExtra("volume"));
                //第三步：设置运输
                WayBillSetTransportationActivity.actionStartForResult(this, form, NEXT);
                break;
        }
    }
}

/*
 * Final step of creating a bill or transport order. It receives the string map built by the
 * basic-information step, loads default transport ids, collects extra choices, and submits.
 * initViews reads the form, so it relies on initTitle having loaded it first. initDatas keeps the
 * first id from each of three server lists. commit() picks the bill or transport endpoint by the
 * form's "type" and folds service, urgency, time limit, vehicle, order number, count and remark
 * into one text through tips(). On success it opens the success screen, sets RESULT_OK and
 * finishes, which also closes the calling step.
 */
package com.evnoto.dsgoods.activity.createwaybill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BaseActivity;
import com.evnoto.dsgoods.activity.CommitBillSuccessActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 创建提单/运单 第三步 设置运输：服务方式、紧急程度、运输时效、车辆要求、重量体积、保价、附件、备注，提交后显示提交成功
 */
public class WayBillSetTransportationActivity extends BaseActivity {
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
    @BindView(R.id.rb_delivery)
    RadioButton rbDelivery;
    @BindView(R.id.rb_take_your_own)
    RadioButton rbTakeYourOwn;
    @BindView(R.id.rg_service_type)
    RadioGroup rgServiceType;
    @BindView(R.id.rb_simple)
    RadioButton rbSimple;
    @BindView(R.id.rb_harry)
    RadioButton rbHarry;
    @BindView(R.id.rb_jit)
    RadioButton rbJit;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.layout_transport_prescription)
    LinearLayout layoutTransportPrescription;
    @BindView(R.id.laayout_car_requirement)
    LinearLayout laayoutCarRequirement;
    @BindView(R.id.txt_weigth)
    TextView txtWeigth;
    @BindView(R.id.et_weigth)
    EditText etWeigth;
    @BindView(R.id.txt_volume)
    TextView txtVolume;
    @BindView(R.id.et_volume)
    EditText etVolume;
    @BindView(R.id.txt_insurance_value)
    TextView txtInsuranceValue;
    @BindView(R.id.et_insurance_value)
    EditText etInsuranceValue;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.et_fils)
    EditText etFils;
    @BindView(R.id.layout_remarks)
    LinearLayout layoutRemarks;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * Fixed option lists for the two choice dialogs. The chosen text goes into the remark text
     * through tips(), not into separate request fields.
     */
    private static final String[] PRESCRIPTIONS = {"24小时", "48小时", "72小时"};
    private static final String[] CARS = {"厢式货车", "平板货车", "冷藏车"};

    /**
     * Filled by the previous step with keys such as type, t_id, con_id, offer_price, goods_list
     * and the totals. This screen only reads it.
     */
    private HashMap<String, String> form;
    /**
     * Found with findViewById instead of being bound. Their visible text is the only record of the
     * dialog choice.
     */
    private TextView tvPrescription, tvCarRequirement;
    /** 运输类型：默认取预设的第一项 */
    private String transScope = "", transStyle = "", transType = "";

    /**
     * The HashMap is Serializable, so the whole form travels as one extra. The caller's request
     * code comes back with the result.
     */
    public static void actionStartForResult(Activity context, HashMap<String, String> form, int requestCode) {
        Intent intent = new Intent(context, WayBillSetTransportationActivity.class);
        intent.putExtra("form", form);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_way_bill_set_transportation;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initTitle() {
        // The extra must be a HashMap of strings, as the previous step puts it; the cast is
        // unchecked.
        form = (HashMap<String, String>) getIntent().getSerializableExtra("form");
        title.setText(form.get("type").equals("bill") ? "创建提单" : "创建运单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // Highlights step three in the shared header.
        tvThree.setSelected(true);
        txtTwo.setText("货物清单");
        tvPrescription = findViewById(R.id.tv_prescription);
        tvCarRequirement = findViewById(R.id.tv_car_requirement);
        // Prefilled from the goods totals and editable. The edited values are sent only in the
        // transport-order request.
        etWeigth.setText(form.get("all_weight"));
        etVolume.setText(form.get("all_volume"));
    }

    @Override
    protected void initDatas() {
        // Loads the preview lists used for the three transport ids, authenticated with the stored
        // user token.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo())
                .getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<Remarks>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {
                        if (response.body() == null) {
                            // A null body is routed into onFailure, so empty and failed responses
                            // share the same toast.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            Remarks remarks = response.body().getData();
                            // Each id takes the first entry of its list. If a list is empty or the
                            // request fails, the id stays "" and commit() sends "".
                            if (remarks.getTrans_scope().size() > 0) {
                                transScope = remarks.getTrans_scope().get(0).getId();
                            }
                            if (remarks.getTrans_style().size() > 0) {
                                transStyle = remarks.getTrans_style().get(0).getId();
                            }
                            if (remarks.getTrans_type().size() > 0) {
                                transType = remarks.getTrans_type().get(0).getId();
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取运输类型失败");
                    }
                });
    }

    /**
     * Shows a list dialog and writes the tapped item into tv. Nothing else stores the choice.
     */
    private void choose(String title, final String[] items, final TextView tv) {
        new AlertDialog.Builder(this).setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv.setText(items[which]);
            }
        }).show();
    }

    @OnClick({R.id.layout_transport_prescription, R.id.laayout_car_requirement, R.id.btn_last, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_transport_prescription:
                choose("运输时效", PRESCRIPTIONS, tvPrescription);
                break;
            case R.id.laayout_car_requirement:
                choose("车辆要求", CARS, tvCarRequirement);
                break;
            case R.id.btn_last:
                // Finishes without setting a result, so the previous step's NEXT check does not
                // match and it stays open with its data.
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /** 服务方式、紧急程度、时效、车辆要求、关联订单号、预计件数与备注一起写入备注 */
    private String tips() {
        // Service defaults to home delivery unless the self-pickup radio is checked. Urgency is
        // urgent, on-time or, when neither is checked, normal. With self-pickup and the urgent
        // radio checked, the text starts "服务方式：自提；紧急程度：加急；". The user's remark follows the final
        // separator even when it is empty.
        return "服务方式：" + (rbTakeYourOwn.isChecked() ? "自提" : "送货上门")
                + "；紧急程度：" + (rbHarry.isChecked() ? "加急" : rbJit.isChecked() ? "准时" : "普通")
                + "；运输时效：" + tvPrescription.getText()
                + "；车辆要求：" + tvCarRequirement.getText()
                + "；关联订单号：" + form.get("order_no")
                + "；预计件数：" + form.get("y_num")
                + "；" + etRemarks.getText().toString().trim();
    }

    private void commit() {
        String token = PreferenceUtils.getInstance().getUserToken();
        Call<ApiResponse> call;
        // Only "bill" goes to the bill endpoint; every other type goes to the transport-order
        // endpoint.
        if (form.get("type").equals("bill")) {
            // Fields this screen does not collect are passed as "" in their positions. The
            // attachment text, the insurance value and tips() go into both calls.
            call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().addBillOrder())
                    .addBillOrder(token, form.get("t_id"), form.get("con_id"), form.get("offer_price"), transScope,
                            transStyle, transType, form.get("send_id"), form.get("receive_id"), form.get("start_time"),
                            form.get("end_time"), form.get("send_time"), "", "", "", "",
                            etFils.getText().toString().trim(), "", tips(), etInsuranceValue.getText().toString().trim(),
                            form.get("goods_list"), "", "");
        } else {
            call = HttpUtil.createRequest(TAG, BaseUrl.getInstance().addTransOrder())
                    .addTransOrder(token, "", form.get("t_id"), form.get("c_id"), form.get("con_id"),
                            form.get("send_id"), form.get("receive_id"), form.get("start_time"), form.get("end_time"),
                            form.get("send_time"), "", "", "", etFils.getText().toString().trim(), "", "",
                            etInsuranceValue.getText().toString().trim(), form.get("goods_list"), "",
                            form.get("offer_price"), tips(), transScope, transStyle, transType,
                            etWeigth.getText().toString().trim(), etVolume.getText().toString().trim(), "");
        }
        // Code 1 in the body means success; any other code shows the server's message and keeps
        // the screen open.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    CommitBillSuccessActivity.actionStart(WayBillSetTransportationActivity.this, form.get("type"));
                    // The result is set before finish so the caller's NEXT check sees RESULT_OK
                    // and closes too.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Also reached for null bodies, through the redirect in onResponse.
                ToastUtil.showToast(form.get("type").equals("bill") ? "网络异常：提单保存失败" : "网络异常：运单保存失败");
            }
        });
    }
}

/*
 * Final step of the return-box order: it gathers transport options and posts them, together with
 * the form map from the earlier steps, to the addReturnBox endpoint. The options come from radio
 * groups, pick-from-list dialogs, text fields and a row of requirement checkboxes. The form map
 * brings the party, address, time and "boxes" entries, which commit reads by key and sends as
 * separate arguments. Dialog choices are stored only as the text of their TextViews, and commit
 * reads that text back, so a field never chosen is sent as whatever the layout shows. On a success
 * code the screen sets RESULT_OK and finishes, and the previous step forwards that result.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BaseActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建回箱单 第三步 设置运输：服务方式、紧急程度、运输时效、车辆要求、重量体积、保价、附件、备注、结算方式、附加要求，提交回箱单
 */
public class ReturnBoxSetTransportationActivity extends BaseActivity {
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
    @BindView(R.id.laayout_settlement_method)
    LinearLayout laayoutSettlementMethod;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    /**
     * Options for the three choose dialogs; the chosen string itself is sent, not its index.
     */
    private static final String[] PRESCRIPTIONS = {"24小时", "48小时", "72小时"};
    private static final String[] CARS = {"厢式货车", "平板货车", "冷藏车"};
    private static final String[] SETTLEMENTS = {"月结", "现付", "到付"};
    /**
     * Labels for the checkboxes built in initViews; the checked ones are sent comma-joined in this
     * array order.
     */
    private static final String[] TAGS = {"需要装卸", "需要回单", "易碎品"};

    /**
     * Source of the earlier steps' values that commit reads by key.
     */
    private HashMap<String, String> form;
    /**
     * Looked up with findViewById rather than bound. Each view shows the last option picked in its
     * dialog, and that text is what commit sends.
     */
    private TextView tvPrescription, tvCarRequirement, tvSettlementMethod;

    /**
     * Same pattern as the previous step. The caller sees RESULT_OK only after a successful submit.
     */
    public static void actionStartForResult(Activity context, HashMap<String, String> form, int requestCode) {
        Intent intent = new Intent(context, ReturnBoxSetTransportationActivity.class);
        intent.putExtra("form", form);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_box_set_transportation;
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
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // Reads back the map stored under "form" by actionStartForResult.
        form = (HashMap<String, String>) getIntent().getSerializableExtra("form");
        // Highlights the third step label in the step header.
        tvThree.setSelected(true);
        tvPrescription = findViewById(R.id.tv_prescription);
        tvCarRequirement = findViewById(R.id.tv_car_requirement);
        tvSettlementMethod = findViewById(R.id.tv_settlement_method);
        // The settlement row is wired by hand here, while the prescription and car rows go through
        // the @OnClick handler below.
        laayoutSettlementMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose("结算方式", SETTLEMENTS, tvSettlementMethod);
            }
        });
        // Adds one unchecked CheckBox per TAGS entry, in order. Because the layout holds only
        // these, commit can cast every child back to CheckBox.
        for (String tag : TAGS) {
            CheckBox cb = new CheckBox(this);
            cb.setText(tag);
            idFlowlayout.addView(cb);
        }
    }

    @Override
    protected void initDatas() {
    }

    /**
     * Shows a plain list dialog and writes the picked item's text into tv. Dismissing without a
     * pick leaves tv as it was, and which always indexes into items.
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
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    /**
     * Builds the tag string, derives service and urgency from the radio buttons, and sends one
     * request with every field.
     */
    private void commit() {
        StringBuilder tags = new StringBuilder();
        // Walks the flow layout's children in insertion order; with the first and third boxes
        // checked, the result is their two labels joined by one comma.
        for (int i = 0; i < idFlowlayout.getChildCount(); i++) {
            CheckBox cb = (CheckBox) idFlowlayout.getChildAt(i);
            if (cb.isChecked()) {
                tags.append(tags.length() == 0 ? "" : ",").append(cb.getText());
            }
        }
        // Only the take-your-own button is tested, so any other state, including none checked,
        // sends the delivery value.
        String service = rbTakeYourOwn.isChecked() ? "自提" : "送货";
        // Urgent is tested first, then on-time; with neither checked the value falls back to
        // normal.
        String urgency = rbHarry.isChecked() ? "加急" : rbJit.isChecked() ? "准时" : "普通";
        // Form values are fetched by key, and HashMap.get passes null for a key the earlier steps
        // never set. Free-text fields are trimmed, while dialog-backed fields are sent exactly as
        // displayed.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().addReturnBox())
                .addReturnBox(PreferenceUtils.getInstance().getUserToken(), form.get("co_id"),
                        form.get("t_name"), form.get("t_phone"), form.get("t_addr"),
                        form.get("s_name"), form.get("s_phone"), form.get("s_addr"),
                        form.get("start_time"), form.get("end_time"), form.get("arrive_time"), form.get("boxes"),
                        service, urgency, tvPrescription.getText().toString(), tvCarRequirement.getText().toString(),
                        etWeigth.getText().toString().trim(), etVolume.getText().toString().trim(),
                        etInsuranceValue.getText().toString().trim(), etFils.getText().toString().trim(),
                        etRemarks.getText().toString().trim(), tvSettlementMethod.getText().toString(), tags.toString())
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("回箱单提交失败");
                            return;
                        }
                        // The result is set before finish so the previous step's onActivityResult
                        // receives RESULT_OK and closes too.
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("提交成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    // On a transport failure the screen stays open with all inputs intact, so the
                    // user can press commit again.
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：回箱单提交失败");
                    }
                });
    }
}

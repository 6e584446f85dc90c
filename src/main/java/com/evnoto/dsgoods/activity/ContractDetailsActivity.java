/*
 * Shows one carrier contract, loaded by its id, and lets the user act on it. actionStart puts the
 * id under "co_id", initViews reads it back, and initDatas requests the contract with the stored
 * user token. The reply fills the text views, and the contract's status string decides which
 * panels are shown. The loaded contract is kept in a field that onViewClicked checks, so taps do
 * nothing until a load succeeds. Rejecting through RejectDialog and passing through pass both
 * reload the details afterwards, so the shown status and buttons follow the server.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.RuleAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CarrierContract;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合同详情：合同编号、物流公司、合同名称、有效期、对账周期、结算方式，查看报价；待确认的合同可驳回或通过，可下载合同
 */
public class ContractDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_contract_num)
    TextView tvContractNum;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contarct_term_of_validity)
    TextView tvContarctTermOfValidity;
    @BindView(R.id.tv_reconciliation_cycle)
    TextView tvReconciliationCycle;
    @BindView(R.id.tv_settlement_method)
    TextView tvSettlementMethod;
    @BindView(R.id.btn_see_quotation)
    TextView btnSeeQuotation;
    @BindView(R.id.layout_see_quotation)
    RelativeLayout layoutSeeQuotation;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.tc_reject_content)
    TextView tcRejectContent;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_bh)
    LinearLayout layoutBh;
    @BindView(R.id.layout_tg)
    LinearLayout layoutTg;
    @BindView(R.id.layout_xzht)
    LinearLayout layoutXzht;

    /**
     * Contract id from the launching intent; it goes with the detail load, with the pass request
     * and into the reject dialog.
     */
    private String coId;
    /**
     * Last contract the server returned; it stays null until the first successful load, and
     * onViewClicked relies on that to ignore early taps.
     */
    private CarrierContract contract;

    /**
     * The id travels as the "co_id" extra, which initViews reads back.
     */
    public static void actionStart(Activity context, String coId) {
        Intent intent = new Intent(context, ContractDetailsActivity.class);
        intent.putExtra("co_id", coId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void initTitle() {
        TitleManger.getInsetance().setContext(this);
        TitleManger.getInsetance().setTitle("合同详情");
        TitleManger.getInsetance().setBack();
    }

    @Override
    protected void initViews() {
        coId = getIntent().getStringExtra("co_id");
    }

    @Override
    protected void initDatas() {
        // This also runs again after a reject or a pass, and it overwrites the same views in
        // place. A missing body and a failed call only show a toast, and the previously loaded
        // contract, if any, stays on screen.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().carrierContractDetail())
                .carrierContractDetail(PreferenceUtils.getInstance().getUserToken(), coId)
                .enqueue(new Callback<ApiResponse<CarrierContract>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CarrierContract>> call, Response<ApiResponse<CarrierContract>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取合同详情失败");
                            return;
                        }
                        // Code 1 marks success; any other code shows the server's message and
                        // leaves the current state unchanged.
                        if (response.body().getCode() == 1) {
                            contract = response.body().getData();
                            tvContractNum.setText(contract.getContract_num());
                            tvCompanyName.setText(contract.getCompany());
                            tvContractName.setText(contract.getConstract_name());
                            tvContarctTermOfValidity.setText(contract.getValidity());
                            tvReconciliationCycle.setText(contract.getCycle());
                            tvSettlementMethod.setText(contract.getSettlement());
                            //驳回原因只在已驳回时显示，驳回/通过只在待确认时显示
                            layoutT.setVisibility(contract.getStatus().equals("3") ? View.VISIBLE : View.GONE);
                            // Reject time and reason are filled in for every status, but they are
                            // only visible while layout_t is shown, which needs status "3".
                            tvRejectTime.setText(contract.getReject_time());
                            tcRejectContent.setText(contract.getReject_content());
                            // Both buttons use the same check; for example, status "2" offers
                            // neither reject nor pass and also hides the reason panel.
                            layoutBh.setVisibility(contract.getStatus().equals("1") ? View.VISIBLE : View.GONE);
                            layoutTg.setVisibility(contract.getStatus().equals("1") ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CarrierContract>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取合同详情失败");
                    }
                });
    }

    @OnClick({R.id.layout_see_quotation, R.id.layout_bh, R.id.layout_tg, R.id.layout_xzht})
    public void onViewClicked(View view) {
        // Two branches below read contract's fields; this guard keeps all four taps inactive until
        // the details have loaded.
        if (contract == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_see_quotation:
                // The quote rules go into a RecyclerView built on the spot, which serves as the
                // dialog's whole content; the dialog sets no buttons.
                RecyclerView rvRule = new RecyclerView(this);
                rvRule.setLayoutManager(new LinearLayoutManager(this));
                rvRule.setAdapter(new RuleAdapter(this, contract.getRules()));
                new AlertDialog.Builder(this).setTitle("报价").setView(rvRule).show();
                break;
            case R.id.layout_bh:
                // RejectDialog receives the reject endpoint, the contract id and the "contract"
                // tag; its sure callback reloads the details so the status and panels update.
                RejectDialog rejectDialog = new RejectDialog(this, R.style.MyDialog, BaseUrl.getInstance().rejectCarrierContract(), coId, "contract");
                rejectDialog.show();
                rejectDialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        initDatas();
                    }
                });
                break;
            case R.id.layout_tg:
                pass();
                break;
            case R.id.layout_xzht:
                // Opens the file path, prefixed with BaseUrl.ROOT, in whichever app handles
                // ACTION_VIEW for that URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(BaseUrl.ROOT + contract.getFile())));
                break;
        }
    }

    /**
     * Confirms the contract on the server. On code 1 it shows a toast and reloads through
     * initDatas, which hides reject and pass once the returned status is no longer "1".
     */
    private void pass() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().passCarrierContract())
                .passCarrierContract(PreferenceUtils.getInstance().getUserToken(), coId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：合同确认失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已通过");
                            initDatas();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：合同确认失败");
                    }
                });
    }
}

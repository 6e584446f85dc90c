/*
 * Shows one contract attachment and lets the user share it, preview it, or approve or reject it.
 * The type passed in decides which control rows are visible and which of three detail requests
 * initDatas sends. Each detail response stores the attachment id, URL and name in fields that the
 * share, preview and confirm handlers read later. The decision is built up in result and reason
 * through a choice dialog and a text field. The confirm button checks both before pass() posts
 * them, and pass() closes the host activity on success.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.WebViewActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.ResultDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.PlatformDetail;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.StoreDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * initDatas branches on the type that initViews reads back from the arguments, so it relies on
 * initViews having run first; before that, type holds the constructor's value or the default 1.
 */
public class StoreFileFragment extends BaseFragment {

    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.layout_sure)
    LinearLayout layoutSure;
    @BindView(R.id.layout_dd)
    RelativeLayout layoutDd;
    @BindView(R.id.layout_option)
    LinearLayout layoutOption;
    @BindView(R.id.layout_more)
    LinearLayout layoutMore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.et_reason)
    EditText etReason;//驳回原因

    private int type = 1;//1：平台，2：库区租用，3：库区出租终止
    /**
     * Record id sent to whichever detail endpoint type selects; it is 1 until the constructor or
     * the arguments set it.
     */
    private int id = 1;
    /**
     * A value of 0 means no choice has been made yet, and the confirm handler refuses it; only the
     * result dialog callback changes it.
     */
    private int result = 0;//1：通过，2：驳回
    /**
     * Stays 0 until a detail response with a contract arrives; it is the id that pass() confirms.
     */
    private int rsMateId = 0;//合同附件id
    private String contractName = "";
    /**
     * Empty until a detail response supplies it; the preview handler does nothing while it is
     * empty.
     */
    private String contractUrl = "";
    /**
     * Refreshed from etReason only when confirm is pressed with result 2. After switching to pass,
     * it still holds whatever was last read (initially empty) and is sent unchanged.
     */
    private String reason = "";//驳回原因
    private String statusStr = "";

    public StoreFileFragment() {
    }

    /**
     * Writes type and id into the arguments Bundle as well as the fields, because initViews reads
     * them back from there, which keeps them across recreation through the no-argument
     * constructor. initViews calls getArguments() without a null check, so any instance needs
     * these two arguments before it runs.
     */
    @SuppressLint("ValidFragment")
    public StoreFileFragment(String status, int type, int id) {
        this.statusStr = status;
        this.type = type;
        this.id = id;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);
        setArguments(args);
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        id = getArguments().getInt("id");
        // Type 1 shows the share row and hides layout_dd. Type 2 shows the option and confirm
        // rows. Any other type leaves the layout's own visibility unchanged.
        if (type == 1) {
            layoutShare.setVisibility(View.VISIBLE);
            layoutDd.setVisibility(View.GONE);
        } else if (type == 2) {
            layoutOption.setVisibility(View.VISIBLE);
            layoutSure.setVisibility(View.VISIBLE);
        }

        // The API object is created and registered here with the app id from BaseUrl; shareToWx
        // uses it without a null check, so sharing depends on initViews having run.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), BaseUrl.getInstance().WX_APPID, true);
        iwxapi.registerApp(BaseUrl.getInstance().WX_APPID);
    }

    @Override
    protected void initDatas() {
        // Any type other than 1 or 2 goes to the rent-termination request; for example, type 3
        // calls getRentCloseContract.
        if (type == 1) {
            getPlatformContract();
        } else if (type == 2) {
            getRentContract();
        } else {
            getRentCloseContract();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_store_file;
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.layout_wx, R.id.layout_dd, R.id.layout_result, R.id.tv_sure, R.id.tv_preview})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.layout_wx:
                // The last argument 1 selects the chat-session scene in shareToWx; contractName
                // and contractUrl are still empty strings if no detail response has set them.
                shareToWx(contractName, contractUrl, "合同附件", 1);
                break;
            case R.id.layout_result:
                ResultDialog dialog = new ResultDialog(getActivity(), R.style.MyDialog);
                dialog.show();
                // The dialog reports 1 for pass and any other value for reject. Reject shows
                // layoutMore, and pass hides it again.
                dialog.setOnSureClickListener(i -> {
                    result = i;
                    if (i == 1) {
                        tvResult.setText("通过");
                        layoutMore.setVisibility(View.GONE);
                    } else {
                        tvResult.setText("驳回");
                        layoutMore.setVisibility(View.VISIBLE);
                    }
                });
                break;
            case R.id.tv_sure:
                // Worked cases: result 0 shows a prompt and sends nothing. Result 2 with an empty
                // field shows a prompt. Result 2 with any text, even only spaces, or result 1
                // calls pass().
                if (result == 0) {
                    ToastUtil.showToast("请选择是否通过");
                } else if (result == 2) {
                    reason = etReason.getText().toString();
                    if (reason.isEmpty()) {
                        ToastUtil.showToast("请输入驳回原因");
                    } else {
                        pass();
                    }
                } else {
                    pass();
                }
                break;
            case R.id.tv_preview:
                // Opens the in-app web view only once a contract URL has been loaded.
                if (!contractUrl.isEmpty()) {
                    WebViewActivity.actionStart(getActivity(), contractName, contractUrl);
                }

                break;
        }
    }

    /**
     * 平台合同附件详情
     */
    public void getPlatformContract() {
        HttpUtil.createWithoutUrl("合同附件").platformDetail(PreferenceUtils.getInstance().getUserToken(),
                id).enqueue(new Callback<ApiResponse<PlatformDetail>>() {
            @Override
            public void onResponse(Call<ApiResponse<PlatformDetail>> call, Response<ApiResponse<PlatformDetail>> response) {
                // Retrofit gives a null body for non-2xx responses, so such a reply is routed to
                // onFailure, wrapped in an HttpException that carries the response.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 means success in these responses; any other code shows the server's
                // message instead.
                if (response.body().getCode() == 1) {
                    // With no contract attached, the fields keep their prior values. With the
                    // defaults, preview stays inert and pass() would send rsMateId 0.
                    if (response.body().getData().getContract() != null) {
                        rsMateId = response.body().getData().getContract().getRs_mate_id();
                        contractUrl = response.body().getData().getContract().getContract();
                        contractName = response.body().getData().getContract().getContract_name();
                        tvName.setText(contractName);

                        // Here the status check sits inside the contract branch and also requires
                        // type 2, so the rows are hidden only when a contract is present, type is
                        // 2 and status is 8.
                        if (type == 2 && response.body().getData().getStatus() == 8) {
                            layoutOption.setVisibility(View.GONE);
                            layoutSure.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PlatformDetail>> call, Throwable t) {
                Log.e("合同附件", t.toString());
                ToastUtil.showToast("网络异常：获取合同附件失败");
            }
        });
    }

    /**
     * 库区租用合同附件
     */
    public void getRentContract() {
        HttpUtil.createWithoutUrl("合同附件").contractDetail(PreferenceUtils.getInstance().getUserToken(), id)
                .enqueue(new Callback<ApiResponse<StoreDetail>>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(Call<ApiResponse<StoreDetail>> call, Response<ApiResponse<StoreDetail>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Status 8 hides the option and confirm rows whether or not a contract
                            // is present.
                            if (response.body().getData().getStatus() == 8) {
                                layoutOption.setVisibility(View.GONE);
                                layoutSure.setVisibility(View.GONE);
                            }
                            if (response.body().getData().getContract() != null) {
                                rsMateId = response.body().getData().getContract().getRs_mate_id();
                                contractUrl = response.body().getData().getContract().getContract();
                                contractName = response.body().getData().getContract().getContract_name();
                                tvName.setText(contractName);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StoreDetail>> call, Throwable t) {
                        Log.e("合同附件", t.toString());
                        ToastUtil.showToast("网络异常：获取合同附件失败");
                    }
                });
    }

    /**
     * 库区租用终止
     */
    public void getRentCloseContract() {
        HttpUtil.createWithoutUrl("合同附件").getInfoDetail(PreferenceUtils.getInstance().getUserToken(),
                id).enqueue(new Callback<ApiResponse<Rent>>() {
            @Override
            public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    // In this response shape the contract sits under getMate().
                    if (response.body().getData().getMate().getContract() != null) {
                        rsMateId = response.body().getData().getMate().getContract().getRs_mate_id();
                        contractUrl = response.body().getData().getMate().getContract().getContract();
                        contractName = response.body().getData().getMate().getContract().getContract_name();
                        tvName.setText(response.body().getData().getMate().getContract().getContract_name());
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                Log.e("合同附件", t.toString());
                ToastUtil.showToast("网络异常：获取合同附件失败");
            }
        });
    }

    /**
     * 通过,驳回
     */
    public void pass() {
        // Sends the attachment id, the 1 or 2 decision and the reason. On success it toasts
        // according to result and closes the host activity. getActivity() is checked because the
        // fragment may have been detached while the request was in flight.
        HttpUtil.createWithoutUrl("合同确认").confirmContract(PreferenceUtils.getInstance().getUserToken(),
                rsMateId, result, reason).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    if (result == 1) {
                        ToastUtil.showToast("已通过");
                    } else {
                        ToastUtil.showToast("已驳回");
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("合同确认", t.toString());
                ToastUtil.showToast("网络异常：操作失败");
            }
        });
    }

    /**
     * Created in initViews and null until then.
     */
    private IWXAPI iwxapi;

    /**
     * The type parameter shadows the field of the same name: 1 sends to a chat session, and any
     * other value sends to the timeline.
     */
    private void shareToWx(String title, String url, String description, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(null);
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction is a caller-chosen tag that the SDK echoes back in its response; every share
        // uses the same constant.
        req.transaction = "webpage";
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }


        // The request is handed to the SDK, and its outcome is not observed here.
        iwxapi.sendReq(req);
    }
}

package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 作废: asks for a reason and posts it with the id to the url the caller gives (abandonBillOrder or
 * abandonTransOrder). type names the caller's kind ("bill", "trans"). sureClick runs only after the
 * server accepts the abandon.
 */
public class AbandonDialog extends Dialog {

    private String url;
    private String id;
    private String type;
    private OnSureClickListener onSureClickListener;

    public AbandonDialog(Context context, int themeResId, String url, String id, String type) {
        super(context, themeResId);
        this.url = url;
        this.id = id;
        this.type = type;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_abandon);
        final EditText etReason = (EditText) findViewById(R.id.et_reason);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) findViewById(R.id.tv_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = etReason.getText().toString();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入作废原因");
                    return;
                }
                HttpUtil.createRequest(type, url)
                        .abandon(url, PreferenceUtils.getInstance().getUserToken(), id, reason)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已作废");
                                    dismiss();
                                    // The listener is read now: callers set it after show().
                                    if (onSureClickListener != null) {
                                        onSureClickListener.sureClick();
                                    }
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
        });
    }

    public interface OnSureClickListener {
        void sureClick();
    }
}

/*
 * Asks for a reason and, on confirm, posts the id and reason with the user token to the given url.
 * A successful reply shows a toast, closes the dialog and then calls sureClick. An empty reason, a
 * failed call or a rejected reply leaves the dialog open, so the user can retry. The layout and
 * the word used in messages are fixed by the public constructor, and AbandonDialog uses the
 * package-private one to change them.
 */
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
 * 驳回: asks for a reason and posts it with the id to the url the caller gives (rejectBillOrder,
 * rejectTransOrder, rejectContract, rejectSlTable or loadedReject). type names the caller's kind
 * ("bill", "trans", "log", "loaded"). sureClick runs only after the server accepts the reject.
 * AbandonDialog is the same dialog with its own layout and word (作废).
 */
public class RejectDialog extends Dialog {

    /**
     * The url is used both to create the request and as the path argument of reject; type is the
     * first argument to createRequest.
     */
    private String url;
    private String id;
    private String type;
    private int layout;
    /**
     * The word appears in all three messages; with "驳回" the empty-reason toast reads "请输入驳回原因" and
     * success reads "已驳回".
     */
    private String word;
    private OnSureClickListener onSureClickListener;

    public RejectDialog(Context context, int themeResId, String url, String id, String type) {
        this(context, themeResId, url, id, type, R.layout.dialog_reject, "驳回");
    }

    /**
     * Package-private so that only classes in this package can change the layout and word, as
     * AbandonDialog does with its own layout and "作废".
     */
    RejectDialog(Context context, int themeResId, String url, String id, String type, int layout, String word) {
        super(context, themeResId);
        this.url = url;
        this.id = id;
        this.type = type;
        this.layout = layout;
        this.word = word;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever layout is given must contain et_reason, tv_cancel and tv_sure, because they are
        // looked up by those ids below.
        setContentView(layout);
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
                // Only a truly empty field is refused; a reason of just spaces passes this check
                // and is sent as typed.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.showToast("请输入" + word + "原因");
                    return;
                }
                HttpUtil.createRequest(type, url)
                        .reject(url, PreferenceUtils.getInstance().getUserToken(), id, reason)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    ToastUtil.showToast("网络异常：" + word + "失败");
                                    return;
                                }
                                // Code 1 is success. Any other code shows the server's message and
                                // keeps the dialog open with the typed reason intact.
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("已" + word);
                                    // The dialog closes only here, so it stays on screen while the
                                    // request is in flight and after any failure.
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
                                // Network failures keep the dialog open, so the user can tap
                                // confirm again.
                                ToastUtil.showToast("网络异常：" + word + "失败");
                            }
                        });
            }
        });
    }

    public interface OnSureClickListener {
        void sureClick();
    }
}

/*
 * Offers a pass or reject choice for a review. Pass reports 1, reject reports 2, and cancel closes
 * without any callback.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evnoto.dsgoods.R;

/**
 * 合同审核结果：通过回调 1，驳回回调 2
 */
public class ResultDialog extends Dialog {
    private OnSureClickListener onSureClickListener;

    public ResultDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);
        findViewById(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(1);
            }
        });
        findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(2);
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Both choices close the dialog first and then report. If no listener is set, the choice is
     * simply dropped.
     */
    private void choose(int result) {
        dismiss();
        if (onSureClickListener != null) {
            onSureClickListener.sureClick(result);
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick(int result);
    }
}

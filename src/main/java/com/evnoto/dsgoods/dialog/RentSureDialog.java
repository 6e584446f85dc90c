/*
 * Asks for an optional remark to close a listing. Confirm closes the dialog and reports the remark
 * with surrounding spaces trimmed, and cancel only closes.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evnoto.dsgoods.R;

/**
 * 关闭寻租信息：填写关闭原因，确认后回调 sureClick(remark)
 */
public class RentSureDialog extends Dialog {
    private OnSureClickListener onSureClickListener;

    public RentSureDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rent_sure);
        final EditText etRemark = findViewById(R.id.et_remark);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check is made: an empty or blank field reaches the listener as "", and "
                // full  " arrives as "full".
                dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.sureClick(etRemark.getText().toString().trim());
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick(String remark);
    }
}

/*
 * Shows a fixed title, time and reason in a read-only dialog and closes on its confirm button.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.R;

/**
 * 原因：只读显示驳回或作废的标题（"驳回原因" / "作废原因"）、时间和原因，点击知道了关闭。
 */
public class RejectReasonDialog extends Dialog {
    private String title;
    private String time;
    private String reason;

    public RejectReasonDialog(Context context, int themeResId, String title, String time, String reason) {
        super(context, themeResId);
        this.title = title;
        this.time = time;
        this.reason = reason;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three texts are set exactly as given, so the caller picks the title (驳回原因 or 作废原因)
        // and formats the time.
        setContentView(R.layout.dialog_reject_reason);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_time)).setText(time);
        ((TextView) findViewById(R.id.tv_reason)).setText(reason);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

/*
 * A confirm dialog with a message and two buttons. Both buttons close it, and only confirm calls
 * sureClick. Subclasses supply fixed messages, and they may change the cancel button after
 * onCreate.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.R;

/**
 * 确认弹窗：显示提示文字，点击确认后关闭并回调 sureClick，点击取消只关闭。
 */
public class NormalDialog extends Dialog {
    /**
     * The message is given once in the constructor and set on the text view in onCreate.
     */
    private String content;
    private OnSureClickListener onSureClickListener;
    /**
     * Kept as a field and made protected so that subclasses can hide or change it. It is only
     * assigned in onCreate, so a subclass must touch it after calling super.onCreate.
     */
    protected TextView tvCancel;

    public NormalDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_normal);
        TextView tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvContent.setText(content);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback, so the listener can safely open another
                // dialog.
                dismiss();
                // 监听在点击时读取，调用方可以在 show() 之后再设置
                if (onSureClickListener != null) {
                    onSureClickListener.sureClick();
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick();
    }
}

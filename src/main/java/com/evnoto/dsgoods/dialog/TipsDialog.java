/*
 * Shows one block of text and closes on its confirm button.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.R;

/**
 * 提示说明：只显示一段文字，点【我知道了】关闭。
 */
public class TipsDialog extends Dialog {

    private String text;

    public TipsDialog(Context context, int themeResId, String text) {
        super(context, themeResId);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(text);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

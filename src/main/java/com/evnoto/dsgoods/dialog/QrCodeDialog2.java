/*
 * Shows a QR code bitmap in a dialog and closes when its layout is tapped.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.evnoto.dsgoods.R;

/**
 * 二维码：显示单据的二维码图片，点击任意处关闭。
 */
public class QrCodeDialog2 extends Dialog {

    private Bitmap bitmap;

    public QrCodeDialog2(Context context, int themeResId, Bitmap bitmap) {
        super(context, themeResId);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qr_code2);
        ImageView ivCode = findViewById(R.id.iv_code);
        ivCode.setImageBitmap(bitmap);
        // There is no button: a tap anywhere on layout_code closes the dialog.
        findViewById(R.id.layout_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

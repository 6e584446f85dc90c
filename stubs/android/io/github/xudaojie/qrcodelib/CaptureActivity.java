// Stand-in for the qrcodelib scanner's CaptureActivity (a camera; not served by any registry here): the user types the scanned text.
package io.github.xudaojie.qrcodelib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Started for a result like the real scanner. There is no camera: the text of the code is typed
 * into the field, and "确定" returns it as RESULT_OK with the String extra "result", as the real
 * scanner returns what it decoded. Back cancels with no data.
 */
public class CaptureActivity extends Activity {
    private EditText etResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        etResult = new EditText(this);
        etResult.setId(android.R.id.input);
        etResult.setHint("二维码内容");
        Button btnOk = new Button(this);
        btnOk.setId(android.R.id.button1);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("result", etResult.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        });
        layout.addView(etResult);
        layout.addView(btnOk);
        setContentView(layout);
    }
}

package com.evnoto.dsgoods.tools;

import android.widget.Toast;

import com.evnoto.dsgoods.MyApplication;

/**
 * Short toasts on the application Context, so callers need no Context of their own.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * A notice with a fixed message and only a confirm button, and it cannot be closed with back. Type
 * "1" picks the no-match text; any other value picks the no-bid text.
 */
package com.evnoto.dsgoods.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 暂无匹配（"1"）/ 暂无竞价（"2"）提示，只有确认按钮
 */
public class RentMateDialog extends NormalDialog {

    public RentMateDialog(Context context, int themeResId, String type) {
        super(context, themeResId, type.equals("1") ? "暂无匹配的仓库，请稍后再试" : "暂无供方竞价，请稍后再试");
        // With this off, back and outside touches do nothing, so the only way out is the confirm
        // button.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come after super.onCreate, because tvCancel is only assigned there.
        tvCancel.setVisibility(View.GONE);
    }
}

/*
 * Confirm dialog with a fixed message for publishing a rent listing.
 */
package com.evnoto.dsgoods.dialog;

import android.content.Context;

/**
 * 寻租信息发布确认
 */
public class RentPublishDialog extends NormalDialog {

    public RentPublishDialog(Context context, int themeResId) {
        super(context, themeResId, "发布后，该寻租信息将进入匹配中。\n是否确认？");
    }
}

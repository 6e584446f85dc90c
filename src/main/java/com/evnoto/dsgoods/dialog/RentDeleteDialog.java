/*
 * Confirm dialog with a fixed message for deleting a rent listing.
 */
package com.evnoto.dsgoods.dialog;

import android.content.Context;

/**
 * 寻租信息删除确认
 */
public class RentDeleteDialog extends NormalDialog {

    public RentDeleteDialog(Context context, int themeResId) {
        super(context, themeResId, "删除后，该寻租信息将从系统中清除。\n是否确认？");
    }
}

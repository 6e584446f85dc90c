package com.evnoto.dsgoods.dialog;

import android.content.Context;

import com.evnoto.dsgoods.R;

/**
 * 作废: asks for a reason and posts it with the id to the url the caller gives (abandonBillOrder or
 * abandonTransOrder), as RejectDialog does. type names the caller's kind ("bill", "trans").
 * sureClick runs only after the server accepts the abandon.
 */
public class AbandonDialog extends RejectDialog {

    public AbandonDialog(Context context, int themeResId, String url, String id, String type) {
        super(context, themeResId, url, id, type, R.layout.dialog_abandon, "作废");
    }
}

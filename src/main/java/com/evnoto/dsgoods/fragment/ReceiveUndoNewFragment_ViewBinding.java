/*
 * Binds the fragment's list view and its pull-to-refresh container by id, and clears them on
 * unbind. After unbind both fields are null, which is why the fragment's network callbacks check
 * svBill for null.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ReceiveUndoNewFragment_ViewBinding implements Unbinder {
    private ReceiveUndoNewFragment target;

    @UiThread
    public ReceiveUndoNewFragment_ViewBinding(ReceiveUndoNewFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the view or belongs to a view of another
        // type.
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
        target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveUndoNewFragment target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBill = null;
        target.svBill = null;
    }
}

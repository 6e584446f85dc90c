/*
 * Binds the fragment's RecyclerView and SpringView from its layout and clears them on unbind. Each
 * lookup fails if its id is missing or the view has another type, and unbind throws if it is
 * called a second time.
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

public class ReceiveUndoSlFragment_ViewBinding implements Unbinder {
    private ReceiveUndoSlFragment target;

    @UiThread
    public ReceiveUndoSlFragment_ViewBinding(ReceiveUndoSlFragment target, View source) {
        this.target = target;

        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
        target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveUndoSlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once svBill is null, the fragment's network callbacks skip finishing the refresh
        // animation.
        target.rvBill = null;
        target.svBill = null;
    }
}

/*
 * Assigns the fragment's RecyclerView and SpringView from its inflated layout and clears both on
 * unbind; either lookup throws if its id is missing or has the wrong view type.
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

public class InYslFragment_ViewBinding implements Unbinder {
    private InYslFragment target;

    @UiThread
    public InYslFragment_ViewBinding(InYslFragment target, View source) {
        this.target = target;

        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
        target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InYslFragment target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLog = null;
        target.svLog = null;
    }
}

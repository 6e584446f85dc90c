/*
 * Connects the fragment's RecyclerView and SpringView fields to the views with ids rv_bill and
 * sv_bill in the inflated layout, and nulls them again in unbind(). Butterknife's
 * Utils.findRequiredViewAsType throws if either view is missing or has another type.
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

public class TableAbandonFragment_ViewBinding implements Unbinder {
    private TableAbandonFragment target;

    @UiThread
    public TableAbandonFragment_ViewBinding(TableAbandonFragment target, View source) {
        this.target = target;
        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill,"field 'rvLog'", RecyclerView.class);
        target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill,"field 'svLog'",SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableAbandonFragment target = this.target;
        // unbind() may run only once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLog = null;
        target.svLog = null;
    }
}

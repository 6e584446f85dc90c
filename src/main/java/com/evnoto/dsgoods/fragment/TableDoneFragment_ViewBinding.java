/*
 * Binds the fragment's RecyclerView and SpringView to their ids in the given root view when
 * constructed, and nulls both fields and the stored target on unbind, which throws if called a
 * second time.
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

public class TableDoneFragment_ViewBinding implements Unbinder {
    private TableDoneFragment target;

    @UiThread
    public TableDoneFragment_ViewBinding(TableDoneFragment target, View source) {
        this.target = target;

        target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
        target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableDoneFragment target = this.target;
        // Nulling the target first makes a repeated unbind fail here rather than clear the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLog = null;
        target.svLog = null;
    }
}

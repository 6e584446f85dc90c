/*
 * Connects the fragment's list view and pull-to-refresh view from its layout to its fields, and
 * clears them on unbind. Lookups throw if an id is missing, and calling unbind twice throws
 * because the target is cleared first.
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

public class TransUndoNewFragment_ViewBinding implements Unbinder {
  private TransUndoNewFragment target;

  @UiThread
  public TransUndoNewFragment_ViewBinding(TransUndoNewFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this both view fields are null, so asynchronous code must check them before use.
    target.rvBill = null;
    target.svBill = null;
  }
}

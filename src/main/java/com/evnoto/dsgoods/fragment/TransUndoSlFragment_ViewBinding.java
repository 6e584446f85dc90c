package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

/**
 * Binds the list and the SpringView of TransUndoSlFragment. No click listeners are set here.
 */
public class TransUndoSlFragment_ViewBinding implements Unbinder {
  private TransUndoSlFragment target;

  @UiThread
  public TransUndoSlFragment_ViewBinding(TransUndoSlFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoSlFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this svBill is null, which the list request's response handler checks for.
    target.rvBill = null;
    target.svBill = null;
  }
}

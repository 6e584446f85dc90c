/*
 * Attaches TransUndoArriveFragment's RecyclerView and SpringView fields to the views with ids
 * rv_bill and sv_bill under the given root, and nulls both fields again on unbind. The lookups
 * throw if either id is missing or has the wrong type, and a second unbind throws
 * IllegalStateException.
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

public class TransUndoArriveFragment_ViewBinding implements Unbinder {
  private TransUndoArriveFragment target;

  @UiThread
  public TransUndoArriveFragment_ViewBinding(TransUndoArriveFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoArriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Connects the fragment's RecyclerView and SpringView fields to views found by id in its layout,
 * and clears them on unbind. unbind works once: it nulls the target before clearing, so a second
 * call throws IllegalStateException. After unbind svBill is null, which the fragment's network
 * callbacks check.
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

public class BillUndoNewFragment_ViewBinding implements Unbinder {
  private BillUndoNewFragment target;

  @UiThread
  public BillUndoNewFragment_ViewBinding(BillUndoNewFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUndoNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

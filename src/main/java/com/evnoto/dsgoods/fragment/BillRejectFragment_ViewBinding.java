/*
 * Binds a BillRejectFragment's RecyclerView and SpringView by id from an inflated layout and nulls
 * them again on unbind. Because of that clearing, the fragment's request callbacks check svBill
 * for null.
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

public class BillRejectFragment_ViewBinding implements Unbinder {
  private BillRejectFragment target;

  @UiThread
  public BillRejectFragment_ViewBinding(BillRejectFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRejectFragment target = this.target;
    // Rejects a second unbind: target is cleared before the fields, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

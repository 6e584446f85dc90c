/*
 * Binds the fragment's RecyclerView and SpringView from its layout by ID and clears both on
 * unbind; after unbind svBill is null, which is why getData's callbacks check it.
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

public class BillAbandonFragment_ViewBinding implements Unbinder {
  private BillAbandonFragment target;

  @UiThread
  public BillAbandonFragment_ViewBinding(BillAbandonFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAbandonFragment target = this.target;
    // A second unbind throws because the first one already released the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Fills the fragment's list view and pull-to-refresh container from its inflated layout, and
 * clears them again. Both lookups throw when the id is missing or the view has another type.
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

public class BillUndoArriveFragment_ViewBinding implements Unbinder {
  private BillUndoArriveFragment target;

  @UiThread
  public BillUndoArriveFragment_ViewBinding(BillUndoArriveFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUndoArriveFragment target = this.target;
    // A second unbind throws here, because the first one cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Connects the fragment's list view and pull-to-refresh container to their views in the fragment
 * layout, and releases them on unbind. unbind may run once; after it target is null, so a repeat
 * call throws.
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

public class BillUndoSlFragment_ViewBinding implements Unbinder {
  private BillUndoSlFragment target;

  @UiThread
  public BillUndoSlFragment_ViewBinding(BillUndoSlFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view there has a different type.
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUndoSlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Binds the fragment's list view and its pull-to-refresh container from the fragment layout, and
 * clears both fields on unbind. Because of this clearing, the fragment's asynchronous list
 * callbacks check svBill for null. A second unbind throws IllegalStateException.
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

public class ReceiveUndoArriveFragment_ViewBinding implements Unbinder {
  private ReceiveUndoArriveFragment target;

  @UiThread
  public ReceiveUndoArriveFragment_ViewBinding(ReceiveUndoArriveFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUndoArriveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Attaches ShoppedListFragment's RecyclerView rvBill and SpringView svBill, both found by id under
 * the given root view; unbind sets both fields back to null. Each lookup throws if its id is
 * absent or holds another view type.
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

public class ShoppedListFragment_ViewBinding implements Unbinder {
  private ShoppedListFragment target;

  @UiThread
  public ShoppedListFragment_ViewBinding(ShoppedListFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShoppedListFragment target = this.target;
    // Only one unbind is allowed per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

/*
 * Butter Knife binding for the reject-list fragment. The constructor finds the RecyclerView and
 * SpringView in the fragment's layout and assigns them to rvBill and svBill, and unbind sets both
 * back to null. A missing id or wrong view type fails when binding, and a second unbind throws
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

public class TransRejectFragment_ViewBinding implements Unbinder {
  private TransRejectFragment target;

  @UiThread
  public TransRejectFragment_ViewBinding(TransRejectFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransRejectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

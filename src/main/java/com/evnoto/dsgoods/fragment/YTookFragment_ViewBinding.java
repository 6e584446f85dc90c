/*
 * Binds YTookFragment's rvBill and svBill to the rv_bill and sv_bill views under source. unbind
 * clears the target reference and both fields, and a second call throws IllegalStateException.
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

public class YTookFragment_ViewBinding implements Unbinder {
  private YTookFragment target;

  @UiThread
  public YTookFragment_ViewBinding(YTookFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YTookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch rvBill or svBill until a new binding object is
    // created for a fresh view.
    target.rvBill = null;
    target.svBill = null;
  }
}

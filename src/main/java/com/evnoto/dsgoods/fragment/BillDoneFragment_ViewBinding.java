/*
 * Binds the fragment's RecyclerView and SpringView fields to the views with ids rv_bill and
 * sv_bill in the given root view, and nulls them again on unbind().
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

public class BillDoneFragment_ViewBinding implements Unbinder {
  private BillDoneFragment target;

  @UiThread
  public BillDoneFragment_ViewBinding(BillDoneFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDoneFragment target = this.target;
    // A second unbind() throws because the stored target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

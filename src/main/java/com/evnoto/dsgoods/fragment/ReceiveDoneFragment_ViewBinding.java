/*
 * Looks up the fragment's list and refresh views by id, stores them in its fields and clears them
 * on unbind. Both lookups are required, so a layout without either id fails at binding. Unbind
 * throws if run a second time, and after it the fragment's callbacks see null fields.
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

public class ReceiveDoneFragment_ViewBinding implements Unbinder {
  private ReceiveDoneFragment target;

  @UiThread
  public ReceiveDoneFragment_ViewBinding(ReceiveDoneFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

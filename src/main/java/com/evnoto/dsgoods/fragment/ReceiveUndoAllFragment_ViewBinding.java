/*
 * Binds the fragment's RecyclerView and SpringView from the fragment layout into its fields.
 * unbind sets both to null again and throws if it is called a second time.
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

public class ReceiveUndoAllFragment_ViewBinding implements Unbinder {
  private ReceiveUndoAllFragment target;

  @UiThread
  public ReceiveUndoAllFragment_ViewBinding(ReceiveUndoAllFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUndoAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    // Once this runs, svBill is null, which the fragment's network callbacks check before stopping
    // the refresh animation.
    target.svBill = null;
  }
}

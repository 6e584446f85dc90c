/*
 * Binds the fragment's RecyclerView and SpringView fields to their views by id and clears them on
 * unbind. unbind can run once per binding: it clears target first, so a second call throws.
 * getData's callback checks svBill for null because of this clearing.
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

public class ReceiveUndoGoFragment_ViewBinding implements Unbinder {
  private ReceiveUndoGoFragment target;

  @UiThread
  public ReceiveUndoGoFragment_ViewBinding(ReceiveUndoGoFragment target, View source) {
    this.target = target;

    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUndoGoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
  }
}

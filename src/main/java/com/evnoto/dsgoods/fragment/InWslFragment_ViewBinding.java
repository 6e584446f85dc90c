/*
 * Looks up the fragment's RecyclerView and SpringView by id in its root view and stores them in
 * its fields. unbind nulls both fields, which is why getData's onFailure checks svLog for null. A
 * second unbind throws, because the target is already cleared.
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

public class InWslFragment_ViewBinding implements Unbinder {
  private InWslFragment target;

  @UiThread
  public InWslFragment_ViewBinding(InWslFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InWslFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.svLog = null;
  }
}

/*
 * Binds the picking fragment's order RecyclerView and SpringView to views looked up by id in the
 * given layout, and releases them on unbind. Either lookup throws if its view is absent or of the
 * wrong type.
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

public class PickingFragment_ViewBinding implements Unbinder {
  private PickingFragment target;

  @UiThread
  public PickingFragment_ViewBinding(PickingFragment target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.svPick = Utils.findRequiredViewAsType(source, R.id.sv_pick, "field 'svPick'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickingFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.svPick = null;
  }
}

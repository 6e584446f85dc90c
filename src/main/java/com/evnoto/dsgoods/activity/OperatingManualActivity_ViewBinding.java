/*
 * Assigns OperatingManualActivity's rvManual from the view with id rv_manual and clears it on
 * unbind. The one-argument constructor searches the activity's whole decor view.
 * findRequiredViewAsType fails with an exception if that view is absent or not a RecyclerView.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class OperatingManualActivity_ViewBinding implements Unbinder {
  private OperatingManualActivity target;

  @UiThread
  public OperatingManualActivity_ViewBinding(OperatingManualActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperatingManualActivity_ViewBinding(OperatingManualActivity target, View source) {
    this.target = target;

    target.rvManual = Utils.findRequiredViewAsType(source, R.id.rv_manual, "field 'rvManual'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingManualActivity target = this.target;
    // Target is nulled by the first unbind, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvManual = null;
  }
}

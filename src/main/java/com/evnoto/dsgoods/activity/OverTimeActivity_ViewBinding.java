/*
 * Binds OverTimeActivity's order RecyclerView and SpringView by id, with no click handlers. unbind
 * clears both fields, and a second unbind throws IllegalStateException.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class OverTimeActivity_ViewBinding implements Unbinder {
  private OverTimeActivity target;

  @UiThread
  public OverTimeActivity_ViewBinding(OverTimeActivity target) {
    // Looks views up from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverTimeActivity_ViewBinding(final OverTimeActivity target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // Throws if sv_order is missing or is not a SpringView.
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.svOrder = null;
  }
}

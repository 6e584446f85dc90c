/*
 * Binds ClosedFragment's list, refresh container and create button to its fields by id in the
 * constructor, and nulls them in unbind. Each lookup fails at once when the view is missing or has
 * another type, and unbind throws if it is called a second time.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ClosedFragment_ViewBinding implements Unbinder {
  private ClosedFragment target;

  @UiThread
  public ClosedFragment_ViewBinding(ClosedFragment target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.svPick = Utils.findRequiredViewAsType(source, R.id.sv_pick, "field 'svPick'", SpringView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create_info, "field 'tvCreate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the check above.
    this.target = null;

    target.rvPick = null;
    target.svPick = null;
    target.tvCreate = null;
  }
}

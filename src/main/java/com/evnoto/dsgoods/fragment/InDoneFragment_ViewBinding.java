/*
 * Binds the fragment's list view and pull-to-refresh container from the inflated layout by id.
 * unbind nulls both fields and the fragment reference, and throws on a repeated call.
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

public class InDoneFragment_ViewBinding implements Unbinder {
  private InDoneFragment target;

  @UiThread
  public InDoneFragment_ViewBinding(InDoneFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
    // Fails if the id is missing or the view is not a SpringView, so svLog is set once binding
    // succeeds.
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InDoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.svLog = null;
  }
}

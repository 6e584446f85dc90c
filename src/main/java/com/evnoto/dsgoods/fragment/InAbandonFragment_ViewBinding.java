/*
 * Finds the RecyclerView and SpringView in the fragment's root view and stores them in rvLog and
 * svLog, then nulls both again on unbind.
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

public class InAbandonFragment_ViewBinding implements Unbinder {
  private InAbandonFragment target;

  @UiThread
  public InAbandonFragment_ViewBinding(InAbandonFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAbandonFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    target.svLog = null;
  }
}

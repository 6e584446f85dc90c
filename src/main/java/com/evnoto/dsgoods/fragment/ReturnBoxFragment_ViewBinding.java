/*
 * Attaches ReturnBoxFragment's RecyclerView rvReturn and SpringView svReturn, both found by id
 * under the given root view; unbind sets both fields back to null. Each lookup throws if its id is
 * absent or holds another view type.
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

public class ReturnBoxFragment_ViewBinding implements Unbinder {
  private ReturnBoxFragment target;

  @UiThread
  public ReturnBoxFragment_ViewBinding(ReturnBoxFragment target, View source) {
    this.target = target;

    target.rvReturn = Utils.findRequiredViewAsType(source, R.id.rv_return, "field 'rvReturn'", RecyclerView.class);
    target.svReturn = Utils.findRequiredViewAsType(source, R.id.sv_return, "field 'svReturn'", SpringView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReturnBoxFragment target = this.target;
    // Only one unbind is allowed per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturn = null;
    target.svReturn = null;
  }
}

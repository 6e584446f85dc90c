/*
 * Fills ContractListFragment's list and SpringView fields from the inflated layout, and nulls them
 * again on unbind. Each view is required and must have the stated type.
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

public class ContractListFragment_ViewBinding implements Unbinder {
  private ContractListFragment target;

  @UiThread
  public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or the view
    // has another type.
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    target.svContract = Utils.findRequiredViewAsType(source, R.id.sv_contract, "field 'svContract'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractListFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContract = null;
    target.svContract = null;
  }
}

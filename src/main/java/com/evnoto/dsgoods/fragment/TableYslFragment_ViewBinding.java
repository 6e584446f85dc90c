/*
 * Fills the fragment's RecyclerView and SpringView fields from its inflated layout, where both
 * lookups are required, and sets them to null on unbind; a second unbind throws.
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

public class TableYslFragment_ViewBinding implements Unbinder {
  private TableYslFragment target;

  @UiThread
  public TableYslFragment_ViewBinding(TableYslFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableYslFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLog = null;
    // After this, svLog is null, which is why the list request's failure callback checks it before
    // use.
    target.svLog = null;
  }
}

/*
 * Looks up the fragment's list view and pull-to-refresh view by id and stores them in its fields,
 * failing if either view is absent. Unbind nulls both fields and throws if it runs a second time.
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

public class TableWslFragment_ViewBinding implements Unbinder {
  private TableWslFragment target;

  @UiThread
  public TableWslFragment_ViewBinding(TableWslFragment target, View source) {
    this.target = target;

    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvLog'", RecyclerView.class);
    target.svLog = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svLog'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableWslFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.rvLog = null;
    target.svLog = null;
  }
}

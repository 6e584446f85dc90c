/*
 * Looks up the tab strip and the pager in the layout at construction and assigns them to the
 * fragment. unbind then nulls both, so the fragment keeps no views after its view is gone.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.NavitationScrollLayout;

/**
 * ButterKnife binding for the fragment's tab strip and its pager.
 */
public class TableLogFragment_ViewBinding implements Unbinder {
  private TableLogFragment target;

  @UiThread
  public TableLogFragment_ViewBinding(TableLogFragment target, View source) {
    this.target = target;

    // The tab strip comes from id tab_log_order; if that view is missing or has another type,
    // binding throws.
    target.tabBill = Utils.findRequiredViewAsType(source, R.id.tab_log_order, "field 'tabBill'", NavitationScrollLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableLogFragment target = this.target;
    // The first unbind clears target, so any repeat call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBill = null;
    target.vpContent = null;
  }
}

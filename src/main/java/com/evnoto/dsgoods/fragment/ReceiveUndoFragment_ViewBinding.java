/*
 * Takes the tab bar from tab_bill and the pager from vp_content in the given source view and
 * stores them on ReceiveUndoFragment. unbind clears the target reference before the fields, so it
 * works only once. A second call throws IllegalStateException instead of nulling the fields again.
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
 * Fills the fragment's tab bar and pager fields from the inflated layout. Each view is required
 * and must have the stated type.
 */
public class ReceiveUndoFragment_ViewBinding implements Unbinder {
  private ReceiveUndoFragment target;

  @UiThread
  public ReceiveUndoFragment_ViewBinding(ReceiveUndoFragment target, View source) {
    this.target = target;

    target.tabBill = Utils.findRequiredViewAsType(source, R.id.tab_bill, "field 'tabBill'", NavitationScrollLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUndoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBill = null;
    target.vpContent = null;
  }
}

/*
 * Binds the two views of BillUndoFragment when constructed and releases them in unbind, which
 * nulls both fields and can succeed only once.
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
 * Fills tabBill and vpContent of BillUndoFragment from its layout. The lookup throws if either id
 * is missing or has another type.
 */
public class BillUndoFragment_ViewBinding implements Unbinder {
  private BillUndoFragment target;

  @UiThread
  public BillUndoFragment_ViewBinding(BillUndoFragment target, View source) {
    this.target = target;

    // Bindings run in this order, so a missing tab_bill throws before vp_content is looked up.
    target.tabBill = Utils.findRequiredViewAsType(source, R.id.tab_bill, "field 'tabBill'", NavitationScrollLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillUndoFragment target = this.target;
    // target is cleared first, so calling unbind again throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBill = null;
    target.vpContent = null;
  }
}

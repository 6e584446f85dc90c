/*
 * Finds the content pager and the tab strip in the inflated view and assigns them to the fragment.
 * It fails at once if either id is missing or holds another view type. unbind clears both fields
 * and may run only once, because the target is nulled first and a repeat call throws.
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
public class IntelligenceRecommendFragment_ViewBinding implements Unbinder {
  private IntelligenceRecommendFragment target;

  @UiThread
  public IntelligenceRecommendFragment_ViewBinding(IntelligenceRecommendFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tabBill = Utils.findRequiredViewAsType(source, R.id.tab_log_order, "field 'tabBill'", NavitationScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntelligenceRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.tabBill = null;
  }
}

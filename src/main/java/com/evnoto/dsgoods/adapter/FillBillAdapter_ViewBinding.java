/*
 * Connects the iv_show view in the given layout to the FillBillAdapter's onViewClicked handler,
 * and undoes that connection on unbind.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class FillBillAdapter_ViewBinding implements Unbinder {
  private FillBillAdapter target;

  private View ivShow;

  @UiThread
  public FillBillAdapter_ViewBinding(final FillBillAdapter target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the click method if the layout has no iv_show view.
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClicked'");
    ivShow = view;
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillBillAdapter target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivShow.setOnClickListener(null);
    ivShow = null;
  }
}

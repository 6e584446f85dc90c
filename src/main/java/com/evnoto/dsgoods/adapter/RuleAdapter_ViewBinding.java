/*
 * Connects the iv_show view inside a source view so that its clicks call onViewClicked on the
 * target, then undoes that link on unbind. The constructor finds the view and attaches a
 * debouncing listener; unbind releases both references and may run only once.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class RuleAdapter_ViewBinding implements Unbinder {
  private RuleAdapter target;

  private View ivShowView;

  @UiThread
  public RuleAdapter_ViewBinding(final RuleAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClicked'");
    ivShowView = view;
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
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivShowView.setOnClickListener(null);
    ivShowView = null;
  }
}

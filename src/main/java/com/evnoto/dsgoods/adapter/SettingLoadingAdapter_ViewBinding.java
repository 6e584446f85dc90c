/*
 * Finds iv_show under the given source view and routes its clicks to the target's onViewClicked
 * through a debouncing listener. The target and the view are held until unbind, which removes the
 * listener and drops both references. A call to unbind is allowed only once.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class SettingLoadingAdapter_ViewBinding implements Unbinder {
  private SettingLoadingAdapter target;

  private View ivShowView;

  @UiThread
  public SettingLoadingAdapter_ViewBinding(final SettingLoadingAdapter target, View source) {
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
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops later clicks from reaching a target that has been released.
    ivShowView.setOnClickListener(null);
    ivShowView = null;
  }
}

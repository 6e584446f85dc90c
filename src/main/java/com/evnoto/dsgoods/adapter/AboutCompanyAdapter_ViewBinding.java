/*
 * Binds an AboutCompanyAdapter to one view in a given tree: the view with id iv_show gets a
 * debounced click listener that calls the adapter's onViewClicked() with no argument, and no
 * adapter field is filled. unbind detaches that listener and clears both references, and it throws
 * if called twice.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AboutCompanyAdapter_ViewBinding implements Unbinder {
  private AboutCompanyAdapter target;

  /**
   * Kept only so that unbind can remove the listener.
   */
  private View viewIvShow;

  @UiThread
  public AboutCompanyAdapter_ViewBinding(final AboutCompanyAdapter target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_show, "method 'onViewClicked'");
    viewIvShow = view;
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
    AboutCompanyAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvShow.setOnClickListener(null);
    viewIvShow = null;
  }
}

/*
 * Connects HomeFragment to its inflated layout. The constructor finds the warning pager by id and
 * stores it in vpWarn, then sends taps on four layouts to the fragment's onViewClicked. unbind
 * undoes this once by dropping the pager and the click listeners; a second call throws.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View[] clickViews;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.vpWarn = Utils.findRequiredViewAsType(source, R.id.vp_warn, "field 'vpWarn'", ViewPager.class);
    // Every id here must exist in the source view, because a missing one makes the constructor
    // throw before the fragment is usable.
    int[] ids = {R.id.layout_send, R.id.layout_car, R.id.layout_order, R.id.layout_check};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWarn = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}

/*
 * Binds TurnFixedActivity's log, phone and mail text views and routes taps on the confirm view to
 * onViewClicked. unbind reverses both steps once. Only the confirm view's reference is kept here,
 * because it is the only view with a listener that must later be removed.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TurnFixedActivity_ViewBinding implements Unbinder {
  private TurnFixedActivity target;

  private View viewTvSure;

  @UiThread
  public TurnFixedActivity_ViewBinding(TurnFixedActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnFixedActivity_ViewBinding(final TurnFixedActivity target, View source) {
    this.target = target;

    View view;
    target.tvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'tvLog'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
    // The confirm view is only clicked and is not stored on the activity, so it is looked up
    // untyped.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TurnFixedActivity target = this.target;
    // Calling unbind twice throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLog = null;
    target.tvPhone = null;
    target.tvMail = null;

    // The saved reference lets the listener be removed even though the activity holds no field for
    // this view.
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

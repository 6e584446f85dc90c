/*
 * Wires HandInReceiptActivity's status bar, back, title, date text, grid and sign-button fields by
 * view id. Only tv_chose_data and btn_sign_for get click listeners, both routed to onViewClicked.
 * The one-argument constructor searches the activity window's decor view. unbind nulls the six
 * fields, detaches both listeners, and may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class HandInReceiptActivity_ViewBinding implements Unbinder {
  private HandInReceiptActivity target;

  private View tvChoseDataView;
  private View btnSignForView;

  @UiThread
  public HandInReceiptActivity_ViewBinding(HandInReceiptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandInReceiptActivity_ViewBinding(final HandInReceiptActivity target, View source) {
    this.target = target;

    View view;
    // These three views are only assigned to fields; no listener is attached, so back clicks are
    // not routed through this binding.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description string names the field and method and is used in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.tv_chose_data, "field 'tvChoseData' and method 'onViewClicked'");
    target.tvChoseData = Utils.castView(view, R.id.tv_chose_data, "field 'tvChoseData'", TextView.class);
    tvChoseDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_for, "field 'btnSignFor' and method 'onViewClicked'");
    target.btnSignFor = Utils.castView(view, R.id.btn_sign_for, "field 'btnSignFor'", Button.class);
    btnSignForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HandInReceiptActivity target = this.target;
    // target is cleared on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvChoseData = null;
    target.gridView = null;
    target.btnSignFor = null;

    // Only these two views received listeners, so only they need detaching.
    tvChoseDataView.setOnClickListener(null);
    tvChoseDataView = null;
    btnSignForView.setOnClickListener(null);
    btnSignForView = null;
  }
}

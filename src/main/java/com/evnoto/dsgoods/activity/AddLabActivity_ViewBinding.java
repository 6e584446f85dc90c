/*
 * Binds AddLabActivity's tvDone, rvLab and flTag fields to views found under a source view and
 * sends taps on tv_done and tv_add to onViewClicked, which switches on the view id. tv_add has no
 * field on the activity, so only its listener is set and its view kept for unbind.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.FlowLayout;

public class AddLabActivity_ViewBinding implements Unbinder {
  private AddLabActivity target;

  private View view2131297503;

  private View view2131297388;

  @UiThread
  public AddLabActivity_ViewBinding(AddLabActivity target) {
    // Uses the decor view, so tv_done, rv_lab, fl_tag and tv_add must all be in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLabActivity_ViewBinding(final AddLabActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextView.class);
    view2131297503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLab = Utils.findRequiredViewAsType(source, R.id.rv_lab, "field 'rvLab'", RecyclerView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    // Still required: a missing tv_add throws even though only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131297388 = view;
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
    AddLabActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDone = null;
    target.rvLab = null;
    target.flTag = null;

    view2131297503.setOnClickListener(null);
    view2131297503 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
  }
}

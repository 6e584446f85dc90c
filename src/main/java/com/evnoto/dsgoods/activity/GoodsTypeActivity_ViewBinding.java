/*
 * Wires GoodsTypeActivity's list and three icon fields by view id and sends clicks on those icons
 * and on the confirm button to onViewClicked. The one-argument constructor searches the activity
 * window's decor view, and the two-argument form takes any root view. Each clickable view is kept
 * in a field so unbind can detach its listener. unbind nulls the activity's fields and listeners
 * and may be called only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  private View ivNormalView;
  private View ivColdView;
  private View ivDangerView;
  private View tvSureView;

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    // The window's decor view is the search root, so every bound id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeActivity_ViewBinding(final GoodsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.listDanger = Utils.findRequiredViewAsType(source, R.id.lv_danger, "field 'listDanger'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_normal, "field 'ivNormal' and method 'onViewClicked'");
    target.ivNormal = Utils.castView(view, R.id.iv_normal, "field 'ivNormal'", ImageView.class);
    ivNormalView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cold, "field 'ivCold' and method 'onViewClicked'");
    target.ivCold = Utils.castView(view, R.id.iv_cold, "field 'ivCold'", ImageView.class);
    ivColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_danger, "field 'ivDanger' and method 'onViewClicked'");
    target.ivDanger = Utils.castView(view, R.id.iv_danger, "field 'ivDanger'", ImageView.class);
    ivDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sure has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    GoodsTypeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listDanger = null;
    target.ivNormal = null;
    target.ivCold = null;
    target.ivDanger = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // the activity.
    ivNormalView.setOnClickListener(null);
    ivNormalView = null;
    ivColdView.setOnClickListener(null);
    ivColdView = null;
    ivDangerView.setOnClickListener(null);
    ivDangerView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

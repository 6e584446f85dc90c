/*
 * Binds the TransportDemandActivity views to their fields and routes clicks on the demand image,
 * way image and confirm text to the activity's onViewClicked. The constructor looks up each view
 * by id and fails at once if one is missing or of the wrong type. It keeps the three clickable
 * views so that unbind can remove their listeners. unbind releases every field and may run only
 * once, since a second call throws.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TransportDemandActivity_ViewBinding implements Unbinder {
  private TransportDemandActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the two fields below serve the same
   * purpose for the other clickable views.
   */
  private View view7f0900de;

  private View view7f0900ee;

  private View view7f090208;

  @UiThread
  public TransportDemandActivity_ViewBinding(TransportDemandActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportDemandActivity_ViewBinding(final TransportDemandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_demand, "field 'ivDemand' and method 'onViewClicked'");
    target.ivDemand = Utils.castView(view, R.id.iv_demand, "field 'ivDemand'", ImageView.class);
    view7f0900de = view;
    // All three clickable views call the same onViewClicked, so the activity tells them apart only
    // by the id of p0; the debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_way, "field 'ivWay' and method 'onViewClicked'");
    target.ivWay = Utils.castView(view, R.id.iv_way, "field 'ivWay'", ImageView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so no reference is kept for unbind.
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service_way, "field 'rvService'", RecyclerView.class);
    target.rvTrans = Utils.findRequiredViewAsType(source, R.id.rv_trans_way, "field 'rvTrans'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportDemandActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDemand = null;
    target.ivWay = null;
    target.tvSure = null;
    target.tvDemand = null;
    target.tvWay = null;
    target.rvService = null;
    target.rvTrans = null;

    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
  }
}

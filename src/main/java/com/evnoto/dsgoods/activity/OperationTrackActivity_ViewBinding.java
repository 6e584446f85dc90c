/*
 * Connects OperationTrackActivity's view fields and click handling to its layout. The map, text,
 * options layout and status list are only assigned. The three location layouts are assigned and
 * also get a click listener, while back, share and show get a listener with no field. Every
 * listener forwards to target.onViewClicked(v), so that method must tell the views apart by id.
 * The view references kept in the private fields exist so unbind can detach each listener before
 * dropping it.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evnoto.dsgoods.R;

public class OperationTrackActivity_ViewBinding implements Unbinder {
  private OperationTrackActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the five fields below serve the
   * same purpose.
   */
  private View view7f090254;

  private View view7f090256;

  private View view7f090255;

  private View view7f0901f0;

  private View view7f0902aa;

  private View view7f0902ab;

  @UiThread
  public OperationTrackActivity_ViewBinding(OperationTrackActivity target) {
    // Binds against the activity's whole decor view, so every id looked up below must be somewhere
    // in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationTrackActivity_ViewBinding(final OperationTrackActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    // Found as a plain View and then cast, because the same View is needed both for the field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.layout_location, "field 'driverLocation' and method 'onViewClicked'");
    target.driverLocation = Utils.castView(view, R.id.layout_location, "field 'driverLocation'", RelativeLayout.class);
    view7f090254 = view;
    // DebouncingOnClickListener ignores clicks that follow another one in quick succession, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_device, "field 'deviceLocation' and method 'onViewClicked'");
    target.deviceLocation = Utils.castView(view, R.id.layout_location_device, "field 'deviceLocation'", RelativeLayout.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location_box, "field 'boxLocation' and method 'onViewClicked'");
    target.boxLocation = Utils.castView(view, R.id.layout_location_box, "field 'boxLocation'", RelativeLayout.class);
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    // No field is assigned for this view; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onViewClicked'");
    view7f0902aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_show, "method 'onViewClicked'");
    view7f0902ab = view;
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
    OperationTrackActivity target = this.target;
    // Target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvText = null;
    target.layoutOptions = null;
    target.driverLocation = null;
    target.deviceLocation = null;
    target.boxLocation = null;
    target.rvStatus = null;

    // Listeners are removed before the references are dropped, since each listener holds the
    // activity through its captured target.
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;
  }
}

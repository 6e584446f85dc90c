/*
 * Binds OrderActivity's views by id and wires five clickable views to the activity's single
 * onViewClicked(View) handler, which has to tell them apart by view id. Four views are assigned to
 * activity fields. tv_send and tv_receive are both assigned to the activity and kept as click
 * views. Every click view is also held here so unbind can detach its listener. unbind clears the
 * activity's fields and the listeners, and may be called only once.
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

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private OrderActivity target;

  /**
   * Held only so unbind can remove the listener; iv_finish, layout_province and layout_city have
   * no field on the activity.
   */
  private View ivFinishView;

  private View tvSendView;

  private View tvReceiveView;

  private View layoutProvinceView;

  private View layoutCityView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the string names the field
    // in that error.
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_order_num, "field 'tvAllNum'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    // The same view is both stored on the activity and given a click listener; castView checks
    // that it is a TextView.
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive, "field 'tvReceive' and method 'onViewClicked'");
    target.tvReceive = Utils.castView(view, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_province, "method 'onViewClicked'");
    layoutProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
    layoutCityView = view;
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
    OrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvReceive = null;
    target.tvAllNum = null;
    target.rvOrder = null;
    target.tvProvince = null;
    target.tvCity = null;

    // Clearing the listeners stops the views from referencing the activity through the anonymous
    // listener classes.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;
    layoutProvinceView.setOnClickListener(null);
    layoutProvinceView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
  }
}

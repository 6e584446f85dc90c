/*
 * Binds a CarActivity's views to its fields and routes clicks on five views to its
 * onViewClicked(View), then undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one searches any root it is given. The target's
 * fields are therefore set only between construction and unbind. Each clickable view is kept in a
 * private field because unbind must reach it to detach its listener, and that includes the three
 * clickable views that have no field on the target.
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

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the same object is also stored in
   * target.tvLength.
   */
  private View tvLengthView;

  private View tvTypeView;

  private View ivFinishView;

  private View layoutProvinceView;

  private View layoutCityView;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    // Uses the decor view as the search root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view is
    // not a TextView, so a layout without tv_province fails when binding rather than later.
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into target.tvLength and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.tv_car_length, "field 'tvLength' and method 'onViewClicked'");
    target.tvLength = Utils.castView(view, R.id.tv_car_length, "field 'tvLength'", TextView.class);
    tvLengthView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap runs onViewClicked once; the clicked view is passed on so
    // the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_car_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCar = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rvCar'", RecyclerView.class);
    // iv_finish, layout_province and layout_city are clickable only: the target has no field for
    // them, so they are remembered here solely for unbind.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_province, "method 'onViewClicked'");
    layoutProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_city, "method 'onViewClicked'");
    layoutCityView = view;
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
    // Clearing this.target before anything else makes a second unbind throw instead of nulling the
    // activity's fields twice.
    CarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.tvCity = null;
    target.tvLength = null;
    target.tvType = null;
    target.rvCar = null;

    // Listeners are removed as well as references dropped, because each anonymous listener holds
    // the target and would keep the activity reachable from its views.
    tvLengthView.setOnClickListener(null);
    tvLengthView = null;
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    layoutProvinceView.setOnClickListener(null);
    layoutProvinceView = null;
    layoutCityView.setOnClickListener(null);
    layoutCityView = null;
  }
}

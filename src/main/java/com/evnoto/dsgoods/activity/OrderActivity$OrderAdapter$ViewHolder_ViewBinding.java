/*
 * Assigns the two TextViews of an OrderAdapter row holder when its constructor calls
 * ButterKnife.bind. tvProvince comes from id tv_car and tvNum from tv_car_num, so field names and
 * ids differ. unbind nulls both fields and rejects a second call.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class OrderActivity$OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderActivity.OrderAdapter.ViewHolder target;

  @UiThread
  public OrderActivity$OrderAdapter$ViewHolder_ViewBinding(OrderActivity.OrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvProvince'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity.OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProvince = null;
    target.tvNum = null;
  }
}

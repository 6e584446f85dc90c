/*
 * Binds the two text views of one CarActivity.CarAdapter.ViewHolder row by id from the row view it
 * is given, and clears them again in unbind.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class CarActivity$CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarActivity.CarAdapter.ViewHolder target;

  @UiThread
  public CarActivity$CarAdapter$ViewHolder_ViewBinding(CarActivity.CarAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarActivity.CarAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCar = null;
    target.tvCarNum = null;
  }
}

/*
 * Finds the header views, two radio buttons with their radio group, and a CustomViewPager inside a
 * source view and assigns them to BillOfLodingActivity's fields. By default the source is the
 * window's decor view. No click listeners are attached, so unbind only nulls those seven fields,
 * and a second call throws.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.CustomViewPager;

public class BillOfLodingActivity_ViewBinding implements Unbinder {
  private BillOfLodingActivity target;

  @UiThread
  public BillOfLodingActivity_ViewBinding(BillOfLodingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field if the id is absent or the view has another
   * class. The layout must therefore contain all seven views for binding to finish.
   */
  @UiThread
  public BillOfLodingActivity_ViewBinding(BillOfLodingActivity target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rb_f, "field 'rbF'", RadioButton.class);
    target.rbT = Utils.findRequiredViewAsType(source, R.id.rb_t, "field 'rbT'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.vpBillType = Utils.findRequiredViewAsType(source, R.id.vp_bill_type, "field 'vpBillType'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking the target and nulling the binder's reference first makes a repeated unbind fail at
    // the check below. The activity's fields are then released so that the views are no longer
    // kept reachable through it.
    BillOfLodingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.rbF = null;
    target.rbT = null;
    target.rgType = null;
    target.vpBillType = null;
  }
}

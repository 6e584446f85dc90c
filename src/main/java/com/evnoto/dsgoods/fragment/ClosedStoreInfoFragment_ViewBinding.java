/*
 * Fills fifteen TextView fields of a ClosedStoreInfoFragment from its layout in the constructor
 * and sets them all back to null in unbind. Every lookup is required, so the layout must contain
 * each id as a TextView or construction throws. unbind may be called just once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ClosedStoreInfoFragment_ViewBinding implements Unbinder {
  private ClosedStoreInfoFragment target;

  @UiThread
  public ClosedStoreInfoFragment_ViewBinding(ClosedStoreInfoFragment target, View source) {
    this.target = target;

    // Each call finds the id in source and checks its type, throwing with the quoted field name in
    // the message when either check fails. The first failure stops the remaining bindings.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The field name and id differ here: tvAddressDetail reads tv_detail_address.
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvAddressDetail'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvAddress2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
    target.tvRent2 = Utils.findRequiredViewAsType(source, R.id.tv_rent2, "field 'tvRent2'", TextView.class);
    target.tvWay2 = Utils.findRequiredViewAsType(source, R.id.tv_way2, "field 'tvWay2'", TextView.class);
    target.tvSpace2 = Utils.findRequiredViewAsType(source, R.id.tv_space2, "field 'tvSpace2'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tvPhone2'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClosedStoreInfoFragment target = this.target;
    // this.target is nulled before the fields, so a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree once its view is
    // destroyed.
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvWay = null;
    target.tvRent = null;
    target.tvSpace = null;
    target.tvRemark = null;
    target.tvAddress2 = null;
    target.tvRent2 = null;
    target.tvWay2 = null;
    target.tvSpace2 = null;
    target.tvName2 = null;
    target.tvPhone2 = null;
    target.tvDate = null;
  }
}

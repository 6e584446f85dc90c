/*
 * Connects one row holder of the completed-orders list to its thirteen text views. The constructor
 * looks each view up by resource id in the row view and stores it in the matching holder field.
 * unbind drops the holder and nulls those same fields. Construct this once per row view, then call
 * unbind at most once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class InDoneFragment$InDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are written. The constructor sets it and unbind clears it, so null means
   * the binding has been released.
   */
  private InDoneFragment.InDoneAdapter.ViewHolder target;

  @UiThread
  public InDoneFragment$InDoneAdapter$ViewHolder_ViewBinding(
      InDoneFragment.InDoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the id is absent from the
    // row layout or the view is not a TextView.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InDoneFragment.InDoneAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the check above trips on any later call.
    this.target = null;

    target.tvOrderNo = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvGoodsType = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvCreateTime = null;
    target.tvPay = null;
    target.tvCheck = null;
    target.tvFollow = null;
    target.tvConfirm = null;
  }
}

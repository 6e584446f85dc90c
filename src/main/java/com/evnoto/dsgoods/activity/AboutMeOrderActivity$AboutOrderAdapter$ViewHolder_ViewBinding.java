/*
 * Connects the order-row holder's view fields to the views inside one inflated row, and later lets
 * go of them. The constructor looks up each view by its id in source and assigns it, already cast
 * to its type, to the matching field of the holder. unbind then clears those same fields and drops
 * the holder. Each instance is meant for one bind followed by at most one unbind.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AboutMeOrderActivity$AboutOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it is kept only until unbind, and a null here afterwards
   * marks the binding as cleared.
   */
  private AboutMeOrderActivity.AboutOrderAdapter.ViewHolder target;

  @UiThread
  public AboutMeOrderActivity$AboutOrderAdapter$ViewHolder_ViewBinding(AboutMeOrderActivity.AboutOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view has another type;
    // the quoted field name goes into that error message.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvSendCompany = Utils.findRequiredViewAsType(source, R.id.tv_send_company, "field 'tvSendCompany'", TextView.class);
    target.tvSendAddress = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_lines, "field 'tvTransLine'", TextView.class);
    target.tvTransReplay = Utils.findRequiredViewAsType(source, R.id.tv_trans_replay, "field 'tvTransReplay'", TextView.class);
    // layoutOption is the only RelativeLayout; every other field is a TextView.
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeOrderActivity.AboutOrderAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null lets the holder drop its references to the row's views.
    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
    target.tvBillStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvSendCompany = null;
    target.tvSendAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvTransLine = null;
    target.tvTransReplay = null;
    target.layoutOption = null;
  }
}

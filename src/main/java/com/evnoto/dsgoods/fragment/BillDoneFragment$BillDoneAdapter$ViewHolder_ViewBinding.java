/*
 * Looks up the thirteen text views of one list row by resource id and stores them in the matching
 * fields of the row's ViewHolder, then clears those fields again on unbind(). The constructor does
 * every lookup at once, and ButterKnife's Utils throws if a required view is missing or has the
 * wrong type. unbind() nulls both the fields and the stored target, so it can succeed only once
 * for each binding object.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillDoneFragment$BillDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind() sets it to null and later checks it to detect
   * a repeated call.
   */
  private BillDoneFragment.BillDoneAdapter.ViewHolder target;

  @UiThread
  public BillDoneFragment$BillDoneAdapter$ViewHolder_ViewBinding(
      BillDoneFragment.BillDoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    // Field and id names differ on this line and the next: tvNum takes tv_goods_num and tvQuality
    // takes tv_goods_quality.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDoneFragment.BillDoneAdapter.ViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvTransLine = null;
  }
}

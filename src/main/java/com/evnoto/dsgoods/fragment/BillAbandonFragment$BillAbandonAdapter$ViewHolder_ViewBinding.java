/*
 * Binds one bill-list row: the constructor looks up 14 TextViews in the row view by resource ID
 * and stores them in the matching fields of an adapter ViewHolder, and unbind later nulls those
 * same fields. ButterKnife.bind in the ViewHolder constructor creates this class, so the fields
 * are ready before onBindViewHolder reads them. findRequiredViewAsType throws if an ID is missing
 * from the inflated layout or the view is not a TextView, so the row layout and this list must
 * stay in step.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillAbandonFragment$BillAbandonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which is how a second unbind is detected.
   */
  private BillAbandonFragment.BillAbandonAdapter.ViewHolder target;

  @UiThread
  public BillAbandonFragment$BillAbandonAdapter$ViewHolder_ViewBinding(
      BillAbandonFragment.BillAbandonAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the lookup fails, so it
    // should match the field being assigned.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    target.tvRebuild = Utils.findRequiredViewAsType(source, R.id.tv_rebuild, "field 'tvRebuild'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAbandonFragment.BillAbandonAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error rather than a no-op, because the target reference is already
    // gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the holder even if a later
    // assignment were to fail.
    this.target = null;

    target.tvBillNum = null;
    target.tvCode = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvAbandon = null;
    target.tvRebuild = null;
    target.tvDelete = null;
  }
}

/*
 * Connects a row view's child views to the fields of the transport-list adapter's row holder, and
 * later disconnects them. The constructor runs once for each inflated row: it looks up each child
 * by resource id inside the given row view and stores it in the matching holder field. unbind
 * reverses this by clearing the same fields. Each id here must match the annotation on the
 * corresponding holder field and must exist in the row layout, because every lookup is required.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * ButterKnife finds this class by adding the binding suffix to the holder's binary class name, so
 * the dollar-separated name has to follow the holder's nesting exactly.
 */
public class TransUndoNewFragment$TransUndoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransUndoNewFragment.TransUndoNewAdapter.ViewHolder target;

  @UiThread
  public TransUndoNewFragment$TransUndoNewAdapter$ViewHolder_ViewBinding(
      TransUndoNewFragment.TransUndoNewAdapter.ViewHolder target, View source) {
    // The holder is kept so unbind can clear the same fields that are set below.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view, and the quoted field
    // name is used only in that error message. A layout missing any of these children therefore
    // fails when the row is created, not when the view is first used.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    target.tvAboutNum = Utils.findRequiredViewAsType(source, R.id.tv_about_num, "field 'tvAboutNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoNewFragment.TransUndoNewAdapter.ViewHolder target = this.target;
    // A second unbind finds the reference already cleared and throws, so each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
    target.tvBillStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvCost = null;
    target.tvAbandon = null;
    target.tvReject = null;
    target.tvSure = null;
    target.layoutAbout = null;
    target.tvAboutNum = null;
  }
}

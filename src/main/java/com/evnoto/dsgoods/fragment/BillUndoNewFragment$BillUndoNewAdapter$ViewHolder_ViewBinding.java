/*
 * Binds the sixteen TextView fields of the bill list row holder to views looked up by id in the
 * row layout, and clears them again on unbind. The constructor fills every field through
 * Utils.findRequiredViewAsType, which fails with the quoted field description if an id is missing
 * or the view has another type. unbind can run only once: it drops its own target reference before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillUndoNewFragment$BillUndoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here; it is set to null in unbind, and that null marks the
   * binding as already cleared.
   */
  private BillUndoNewFragment.BillUndoNewAdapter.ViewHolder target;

  /**
   * Must run on the UI thread; source is the inflated row view that holds every id read below, so
   * all sixteen lookups must succeed before the holder can be used.
   */
  @UiThread
  public BillUndoNewFragment$BillUndoNewAdapter$ViewHolder_ViewBinding(
      BillUndoNewFragment.BillUndoNewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    // The field names differ from the ids here: tvNum reads tv_goods_num, tvQuality reads
    // tv_goods_quality and tvVolume reads tv_goods_volume, so renaming an id in the layout means
    // changing these lines, not the field names.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so the clearing below still
    // has the holder while any later call to unbind finds null and throws.
    BillUndoNewFragment.BillUndoNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field goes back to null, so the holder stops referring to the row's views.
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
    target.tvAbandon = null;
    target.tvReject = null;
    target.tvSure = null;
  }
}

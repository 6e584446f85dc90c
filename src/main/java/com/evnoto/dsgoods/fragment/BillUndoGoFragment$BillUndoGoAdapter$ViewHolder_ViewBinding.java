/*
 * ButterKnife view binding for one bill row: the constructor looks up 17 text views in the
 * inflated item view by resource id and stores each in the matching holder field. unbind clears
 * those fields and drops the holder. Each binder instance serves one holder and can be unbound
 * only once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillUndoGoFragment$BillUndoGoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binder fills; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private BillUndoGoFragment.BillUndoGoAdapter.ViewHolder target;

  /**
   * Runs when the holder calls ButterKnife.bind, before any adapter code reads the fields.
   */
  @UiThread
  public BillUndoGoFragment$BillUndoGoAdapter$ViewHolder_ViewBinding(
      BillUndoGoFragment.BillUndoGoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView, and the quoted field name goes into that error message. A row layout without any
    // one of these ids therefore fails at holder creation, not at bind time.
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
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    target.tvAbnormalLoaded = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_loaded, "field 'tvAbnormalLoaded'", TextView.class);
    target.tvLoadedRecord = Utils.findRequiredViewAsType(source, R.id.tv_loaded_record, "field 'tvLoadedRecord'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
  }

  /**
   * Releases the references so the holder no longer keeps the row's views reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    BillUndoGoFragment.BillUndoGoAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder has let go of the holder even if a later line
    // throws.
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
    target.tvAbandon = null;
    target.tvAbnormalLoaded = null;
    target.tvLoadedRecord = null;
    target.tvTransLine = null;
  }
}

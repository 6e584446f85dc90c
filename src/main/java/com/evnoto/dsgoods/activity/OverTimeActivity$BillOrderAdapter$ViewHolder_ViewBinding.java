/*
 * Attaches a BillOrderAdapter.ViewHolder to the child views of one inflated row and later detaches
 * them. The constructor looks up each required view by resource id and stores it in the matching
 * holder field. unbind clears those fields again and works only once per binding. Each lookup uses
 * Utils.findRequiredViewAsType, which fails with the quoted field description when the id is
 * absent from source or the view has another type.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class OverTimeActivity$BillOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private OverTimeActivity.BillOrderAdapter.ViewHolder target;

  @UiThread
  public OverTimeActivity$BillOrderAdapter$ViewHolder_ViewBinding(
      OverTimeActivity.BillOrderAdapter.ViewHolder target, View source) {
    // Stored before the lookups so that unbind can later reach the same holder.
    this.target = target;

    // source must be the row view or an ancestor of every id looked up below, otherwise the first
    // missing id stops the constructor with an exception.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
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
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
  }

  /**
   * Must run on the holder's binding at most once, after which the holder's view fields are all
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OverTimeActivity.BillOrderAdapter.ViewHolder target = this.target;
    // A second call fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer references the holder even
    // if a later step throws.
    this.target = null;

    // Nulling every view field lets the row views be released while the holder object itself may
    // still be referenced.
    target.tvBillNum = null;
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
    target.tvCancel = null;
    target.tvTime = null;
    target.layoutDetail = null;
  }
}

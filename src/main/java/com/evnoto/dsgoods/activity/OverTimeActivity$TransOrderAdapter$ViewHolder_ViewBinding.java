/*
 * Attaches a TransOrderAdapter.ViewHolder to the child views of one inflated row and detaches them
 * again on unbind. The constructor stores each required view in the matching holder field. The
 * first two fields, tv1 and tv2, point at the generic text1 and text2 captions, which that adapter
 * relabels on every bind. unbind clears the stored target first, so a repeated call throws, then
 * nulls every view field. The lookups use Utils.findRequiredViewAsType, which fails with the
 * quoted field description when an id is absent or the view has another type.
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

public class OverTimeActivity$TransOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null once unbind has run.
   */
  private OverTimeActivity.TransOrderAdapter.ViewHolder target;

  @UiThread
  public OverTimeActivity$TransOrderAdapter$ViewHolder_ViewBinding(
      OverTimeActivity.TransOrderAdapter.ViewHolder target, View source) {
    // Kept so unbind can reach the same holder whose fields were set below.
    this.target = target;

    // text1 and text2 belong to the row layout shared with the bill list; binding them here lets
    // the transport adapter overwrite their captions.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tv2'", TextView.class);
    // The remaining ids match the bill binding one for one, because both adapters inflate the same
    // item layout.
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
   * Callable once per binding; afterwards every view field of the holder is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OverTimeActivity.TransOrderAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding releases the holder even if a later step
    // throws.
    this.target = null;

    // Each bound view is nulled, including the two caption views, so the row views can be released
    // while the holder stays referenced.
    target.tv1 = null;
    target.tv2 = null;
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

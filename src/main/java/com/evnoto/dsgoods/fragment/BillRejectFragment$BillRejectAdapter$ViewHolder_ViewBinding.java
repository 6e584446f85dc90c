/*
 * Connects each TextView field of a bill-reject row holder to its view in the row layout, and
 * releases them all again. The holder's constructor starts this binding through ButterKnife.bind,
 * so every field is set before the adapter's onBindViewHolder writes text or attaches click
 * listeners. unbind nulls each of those fields and may run only once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillRejectFragment$BillRejectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillRejectFragment.BillRejectAdapter.ViewHolder target;

  @UiThread
  public BillRejectFragment$BillRejectAdapter$ViewHolder_ViewBinding(
      BillRejectFragment.BillRejectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view by id and checks the type. A missing id or a view that is
    // not a TextView stops binding with an exception built from the field description string, so
    // layout item_bill_reject must contain all fifteen ids.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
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
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRejectFragment.BillRejectAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran. target is cleared first and then every view field,
    // so the holder keeps none of the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBillNum = null;
    target.tvCode = null;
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
    target.tvEdit = null;
    target.tvReject = null;
  }
}

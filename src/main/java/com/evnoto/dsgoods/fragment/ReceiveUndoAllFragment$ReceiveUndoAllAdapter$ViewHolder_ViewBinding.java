/*
 * Binds the row views of a receive-list ViewHolder to its fields, and clears them again. The
 * constructor looks up each view id under the row's root view and stores it in the matching holder
 * field. unbind sets every field back to null and drops the holder reference, so each binding can
 * be unbound only once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ReceiveUndoAllFragment$ReceiveUndoAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ReceiveUndoAllFragment.ReceiveUndoAllAdapter.ViewHolder target;

  @UiThread
  public ReceiveUndoAllFragment$ReceiveUndoAllAdapter$ViewHolder_ViewBinding(ReceiveUndoAllFragment.ReceiveUndoAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated row or has another
    // type, and the quoted field name goes into that error message. All seventeen lookups must
    // succeed, so the row layout must contain every id listed here.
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
    target.tvSignFor = Utils.findRequiredViewAsType(source, R.id.tv_sign_for, "field 'tvSignFor'", TextView.class);
    target.tvArriveSure = Utils.findRequiredViewAsType(source, R.id.tv_arrive_sure, "field 'tvArriveSure'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
    // The option bar is the only lookup typed as RelativeLayout, so a different view class for
    // this id in the layout fails here.
    target.rlOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'rlOption'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveUndoAllFragment.ReceiveUndoAllAdapter.ViewHolder target = this.target;
    // Guards against double unbinding: the reference is cleared on the next line, so a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the holder no longer keeps references to the row views.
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
    target.tvSignFor = null;
    target.tvArriveSure = null;
    target.tvTransLine = null;
    target.rlOption = null;
  }
}

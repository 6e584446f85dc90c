/*
 * Looks up the fourteen text views of one order row inside the given view and stores them in the
 * ViewHolder's fields, then clears them again on unbind. The constructor needs the row's root
 * view, because each lookup fails when its id is not found under it. Each binding can be unbound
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

public class InAbandonFragment$InAbandonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so it knows whose fields to clear; null afterwards marks the binding as used
   * up.
   */
  private InAbandonFragment.InAbandonAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view hierarchy.
   */
  @UiThread
  public InAbandonFragment$InAbandonAdapter$ViewHolder_ViewBinding(InAbandonFragment.InAbandonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn_table_log, "field 'tvTurn'", TextView.class);
    target.tvRepublish = Utils.findRequiredViewAsType(source, R.id.tv_republish, "field 'tvRepublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InAbandonFragment.InAbandonAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, because the first call already cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvGoodsType = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvCreateTime = null;
    target.tvPay = null;
    target.tvDelete = null;
    target.tvTurn = null;
    target.tvRepublish = null;
  }
}

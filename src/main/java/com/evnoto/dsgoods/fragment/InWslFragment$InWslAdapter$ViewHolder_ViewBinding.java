/*
 * Wires the twelve text views of one order row into the row holder's fields, and clears them
 * again. ButterKnife.bind in the holder's constructor reaches this class. The constructor looks up
 * each view by its id inside the inflated row. unbind nulls every field so the holder stops
 * referring to the views. It may run only once per binding, because it clears the stored target
 * and a second call finds it null.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class InWslFragment$InWslAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; the constructor sets it once, and unbind nulls it and uses that null as
   * the already-cleared marker.
   */
  private InWslFragment.InWslAdapter.ViewHolder target;

  @UiThread
  public InWslFragment$InWslAdapter$ViewHolder_ViewBinding(InWslFragment.InWslAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the row layout lacks that id or
    // holds another view type there, so a layout change shows up when a row is created rather than
    // later.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InWslFragment.InWslAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvGoodsType = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvCreateTime = null;
    target.tvPay = null;
    target.tvAbandon = null;
  }
}

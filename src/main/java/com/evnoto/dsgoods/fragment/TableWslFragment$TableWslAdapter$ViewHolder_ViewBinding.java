/*
 * Fills the text fields of an order-row holder from its row view, and clears them again on unbind.
 * The constructor looks up each of the eleven views by id and stores it in the matching holder
 * field. Unbind drops the holder reference first and then nulls every field, so it can run only
 * once per binding.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TableWslFragment$TableWslAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set back to null by unbind, which is how a second unbind is detected.
   */
  private TableWslFragment.TableWslAdapter.ViewHolder target;

  @UiThread
  public TableWslFragment$TableWslAdapter$ViewHolder_ViewBinding(TableWslFragment.TableWslAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup stops with an exception naming the field when the row view has no view with that
    // id or the view is of another type. A changed id in the layout therefore fails here, not
    // later when rows are bound.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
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
    TableWslFragment.TableWslAdapter.ViewHolder target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the check above.
    this.target = null;

    target.tvOrderNo = null;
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

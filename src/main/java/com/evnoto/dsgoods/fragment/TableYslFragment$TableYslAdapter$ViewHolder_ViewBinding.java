/*
 * Fills the fourteen TextView fields of the order row holder by looking each one up by id in the
 * inflated row view, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * creates this class. Every lookup is required, so a row layout that lacks one of these ids, or
 * has a view of another type under it, fails when the holder is built. unbind may run only once
 * per instance.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TableYslFragment$TableYslAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null so that a second unbind can be detected.
   */
  private TableYslFragment.TableYslAdapter.ViewHolder target;

  @UiThread
  public TableYslFragment$TableYslAdapter$ViewHolder_ViewBinding(
      TableYslFragment.TableYslAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent or the view
    // found under it is not a TextView.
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
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    // The field name differs from the id here; the lookup follows the id given in the holder's
    // @BindView annotation, not the field name.
    target.tvSlSure = Utils.findRequiredViewAsType(source, R.id.tv_choose_or_sure, "field 'tvSlSure'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TableYslFragment.TableYslAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder drop its references to the row views.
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
    target.tvAsk = null;
    target.tvAbandon = null;
    target.tvSlSure = null;
    target.tvRejectReason = null;
  }
}

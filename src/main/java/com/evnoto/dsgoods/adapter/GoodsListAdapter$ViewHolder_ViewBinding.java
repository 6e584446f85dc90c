/*
 * Connects the eight TextView fields of a GoodsListAdapter.ViewHolder to views found by id in an
 * item layout, and clears them again later. The constructor looks up each id in the source view
 * and stores the match in the holder's field. unbind nulls the same fields and can succeed only
 * once per binding.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsListAdapter.ViewHolder target;

  @UiThread
  public GoodsListAdapter$ViewHolder_ViewBinding(GoodsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a field description, so a view that is missing or is not a TextView fails
    // with a message naming the field.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsWl = Utils.findRequiredViewAsType(source, R.id.tv_goods_wl, "field 'tvGoodsWl'", TextView.class);
    target.tvAdmissions = Utils.findRequiredViewAsType(source, R.id.tv_admissions, "field 'tvAdmissions'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvSendPiece = Utils.findRequiredViewAsType(source, R.id.tv_send_piece, "field 'tvSendPiece'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a second unbind call finds
    // null and throws instead of clearing twice.
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsWl = null;
    target.tvAdmissions = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvSendPiece = null;
    target.tvSendNum = null;
  }
}

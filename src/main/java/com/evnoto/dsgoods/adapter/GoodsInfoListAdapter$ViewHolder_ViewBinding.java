/*
 * Looks up the seven views of one goods row inside the given item view and stores each in the
 * matching field of a GoodsInfoListAdapter.ViewHolder. Unbind sets those fields back to null and
 * detaches the holder.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class GoodsInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsInfoListAdapter.ViewHolder target;

  @UiThread
  public GoodsInfoListAdapter$ViewHolder_ViewBinding(GoodsInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the requested
    // class; the quoted field description goes into that error message.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsWl = Utils.findRequiredViewAsType(source, R.id.tv_goods_wl, "field 'tvGoodsWl'", TextView.class);
    target.tvAdmissions = Utils.findRequiredViewAsType(source, R.id.tv_admissions, "field 'tvAdmissions'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    // The view with id iv_select is stored in the field named ivSelected.
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsWl = null;
    target.tvAdmissions = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.ivSelected = null;
  }
}

/*
 * Fills the nine text views of one goods-list row holder from its item view and clears them on
 * unbind. Each lookup requires the id to exist in the row layout with a TextView type, otherwise
 * binding throws with the field name in the message. The holder's constructor triggers this
 * binding through ButterKnife.bind, so every field is set before the adapter first binds data to
 * the row.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class LoadedGoodsActivity$GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoadedGoodsActivity.GoodsListAdapter.ViewHolder target;

  @UiThread
  public LoadedGoodsActivity$GoodsListAdapter$ViewHolder_ViewBinding(LoadedGoodsActivity.GoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The tv1 view is bound so the adapter can hide it in every row.
    target.text = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'text'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsPack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tvGoodsPack'", TextView.class);
    target.tvAdmissions = Utils.findRequiredViewAsType(source, R.id.tv_admissions, "field 'tvAdmissions'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvSendPiece = Utils.findRequiredViewAsType(source, R.id.tv_send_piece, "field 'tvSendPiece'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadedGoodsActivity.GoodsListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.text = null;
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPack = null;
    target.tvAdmissions = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvSendPiece = null;
    target.tvSendNum = null;
  }
}

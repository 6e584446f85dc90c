/*
 * Looks up the eight TextViews of one goods row and stores each in the matching field of a
 * LoadedListActivity.GoodsListAdapter.ViewHolder, then nulls them again in unbind. The constructor
 * is reached from ButterKnife.bind in the holder's constructor, so every field is set before
 * onBindViewHolder writes text into it. unbind works only once: the first call drops the target,
 * and a second call finds it null and throws IllegalStateException.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class LoadedListActivity$GoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it stays set until unbind and is null afterwards, which is how unbind
   * tells a repeated call.
   */
  private LoadedListActivity.GoodsListAdapter.ViewHolder target;

  @UiThread
  public LoadedListActivity$GoodsListAdapter$ViewHolder_ViewBinding(LoadedListActivity.GoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws here, with the quoted field name in its message, if the id is
    // missing from the row layout or holds a view of another class, instead of leaving a null
    // field.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsPack = Utils.findRequiredViewAsType(source, R.id.tv_goods_pack, "field 'tvGoodsPack'", TextView.class);
    target.tvAdmissions = Utils.findRequiredViewAsType(source, R.id.tv_admissions, "field 'tvAdmissions'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvLoadedPiece = Utils.findRequiredViewAsType(source, R.id.tv_loaded_piece, "field 'tvLoadedPiece'", TextView.class);
    target.tvActualPiece = Utils.findRequiredViewAsType(source, R.id.tv_actual_piece, "field 'tvActualPiece'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadedListActivity.GoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so any later unbind on this binding throws rather
    // than running twice.
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsPack = null;
    target.tvAdmissions = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvLoadedPiece = null;
    target.tvActualPiece = null;
  }
}

/*
 * Sets the nine view fields of LoadedGoodsActivity from its window and clears them on unbind. Each
 * lookup requires the id to be present with the expected type, otherwise binding throws with the
 * field name in the message, so the header views and goods list are all non-null before initViews
 * and initDatas run.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class LoadedGoodsActivity_ViewBinding implements Unbinder {
  private LoadedGoodsActivity target;

  @UiThread
  public LoadedGoodsActivity_ViewBinding(LoadedGoodsActivity target) {
    // Uses the window's decor view as the lookup root, so all ids must be in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadedGoodsActivity_ViewBinding(LoadedGoodsActivity target, View source) {
    this.target = target;

    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAllPiece = Utils.findRequiredViewAsType(source, R.id.tv_all_piece, "field 'tvAllPiece'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvAllWeight = Utils.findRequiredViewAsType(source, R.id.tv_all_weight, "field 'tvAllWeight'", TextView.class);
    target.tvAllVolume = Utils.findRequiredViewAsType(source, R.id.tv_all_volume, "field 'tvAllVolume'", TextView.class);
    // The list's layout id differs from the field name; the layout must contain
    // rv_goods_list_loaded.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list_loaded, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadedGoodsActivity target = this.target;
    // unbind works once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch its view fields, because each one is null.
    target.tvReceiveCompany = null;
    target.tvNormalAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAllPiece = null;
    target.tvAllNum = null;
    target.tvAllWeight = null;
    target.tvAllVolume = null;
    target.rvGoodsList = null;
  }
}

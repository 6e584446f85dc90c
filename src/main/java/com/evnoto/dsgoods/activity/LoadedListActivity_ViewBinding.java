/*
 * Binds LoadedListActivity's name-and-car-number text, loaded-piece text and goods RecyclerView to
 * their fields, and nulls them in unbind. The one-argument constructor searches the window's decor
 * view, so the activity's layout must already be set when it runs. A second unbind call throws
 * IllegalStateException.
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

public class LoadedListActivity_ViewBinding implements Unbinder {
  private LoadedListActivity target;

  @UiThread
  public LoadedListActivity_ViewBinding(LoadedListActivity target) {
    // Delegates to the two-argument form with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadedListActivity_ViewBinding(LoadedListActivity target, View source) {
    this.target = target;

    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
    target.tvLoadedPiece = Utils.findRequiredViewAsType(source, R.id.tv_loaded_piece, "field 'tvLoadedPiece'", TextView.class);
    // The RecyclerView must be found here because initViews sets its layout manager and adapter
    // right after binding.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list_loaded, "field 'rvGoodsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameNum = null;
    target.tvLoadedPiece = null;
    target.rvGoodsList = null;
  }
}

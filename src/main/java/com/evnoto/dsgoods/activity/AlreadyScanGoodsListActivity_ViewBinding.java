/*
 * Assigns the view fields of an AlreadyScanGoodsListActivity by resource id and clears them again
 * in unbind. The one-argument constructor searches the activity's window; the two-argument one
 * searches any given root view. Each lookup goes through findRequiredViewAsType, so a missing id
 * or a view of the wrong class fails at bind time with a message that names the field.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AlreadyScanGoodsListActivity_ViewBinding implements Unbinder {
  private AlreadyScanGoodsListActivity target;

  @UiThread
  public AlreadyScanGoodsListActivity_ViewBinding(AlreadyScanGoodsListActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyScanGoodsListActivity_ViewBinding(AlreadyScanGoodsListActivity target, View source) {
    this.target = target;

    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvHwmc = Utils.findRequiredViewAsType(source, R.id.tv_hwmc, "field 'tvHwmc'", TextView.class);
    target.tvHwxh = Utils.findRequiredViewAsType(source, R.id.tv_hwxh, "field 'tvHwxh'", TextView.class);
    target.tvHwjs = Utils.findRequiredViewAsType(source, R.id.tv_hwjs, "field 'tvHwjs'", TextView.class);
    target.tvSmjs = Utils.findRequiredViewAsType(source, R.id.tv_smjs, "field 'tvSmjs'", TextView.class);
    target.tvHwsl = Utils.findRequiredViewAsType(source, R.id.tv_hwsl, "field 'tvHwsl'", TextView.class);
    target.tvSmsl = Utils.findRequiredViewAsType(source, R.id.tv_smsl, "field 'tvSmsl'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyScanGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
    this.target = null;

    // After unbind the activity holds no reference to these views.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvHwmc = null;
    target.tvHwxh = null;
    target.tvHwjs = null;
    target.tvSmjs = null;
    target.tvHwsl = null;
    target.tvSmsl = null;
    target.rvList = null;
  }
}

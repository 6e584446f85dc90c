/*
 * Fills the five views of one check-record row into a CheckAdapter.ViewHolder and clears them in
 * unbind. No listeners are set, so no views are kept here. The search root is the inflated item
 * view, not a window, and it is the only constructor.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class CheckActivity$CheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckActivity.CheckAdapter.ViewHolder target;

  @UiThread
  public CheckActivity$CheckAdapter$ViewHolder_ViewBinding(
      CheckActivity.CheckAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if item_check lacks the id or the view has a
    // different type.
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckActivity.CheckAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvTag = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvNum = null;
  }
}

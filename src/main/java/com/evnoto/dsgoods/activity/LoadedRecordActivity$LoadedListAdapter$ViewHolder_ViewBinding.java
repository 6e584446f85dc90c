/*
 * Binds the views of one driver row in the loading record list onto
 * LoadedRecordActivity.LoadedListAdapter.ViewHolder: five TextViews, the options LinearLayout, and
 * the reject and confirm RelativeLayouts. unbind nulls them again. The holder's constructor
 * triggers this binding, so every field is set before onBindViewHolder sets text, colours,
 * visibility and click listeners on them. Any required id that is missing or holds the wrong view
 * class makes the constructor throw.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class LoadedRecordActivity$LoadedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LoadedRecordActivity.LoadedListAdapter.ViewHolder target;

  @UiThread
  public LoadedRecordActivity$LoadedListAdapter$ViewHolder_ViewBinding(LoadedRecordActivity.LoadedListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvShouldLoaded = Utils.findRequiredViewAsType(source, R.id.tv_should_loaded, "field 'tvShouldLoaded'", TextView.class);
    target.tvActualLoaded = Utils.findRequiredViewAsType(source, R.id.tv_actual_loaded, "field 'tvActualLoaded'", TextView.class);
    target.tvLoadedTime = Utils.findRequiredViewAsType(source, R.id.tv_loaded_time, "field 'tvLoadedTime'", TextView.class);
    // The class given must match the layout: the options container is a LinearLayout and the two
    // buttons are RelativeLayouts. Otherwise the lookup fails with an exception naming the field.
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    target.layoutReject = Utils.findRequiredViewAsType(source, R.id.layout_reject, "field 'layoutReject'", RelativeLayout.class);
    target.layoutSure = Utils.findRequiredViewAsType(source, R.id.layout_sure, "field 'layoutSure'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadedRecordActivity.LoadedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws IllegalStateException instead of clearing twice.
    this.target = null;

    target.tvNameNum = null;
    target.tvStatus = null;
    target.tvShouldLoaded = null;
    target.tvActualLoaded = null;
    target.tvLoadedTime = null;
    target.layoutOptions = null;
    target.layoutReject = null;
    target.layoutSure = null;
  }
}

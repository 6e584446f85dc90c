/*
 * Connects one rent-mode row holder to its layout: the constructor finds the required check box
 * with id cb in the row view and stores it on the holder, and unbind clears that field again.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class HireResourceActivity$WayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HireResourceActivity.WayAdapter.ViewHolder target;

  @UiThread
  public HireResourceActivity$WayAdapter$ViewHolder_ViewBinding(HireResourceActivity.WayAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HireResourceActivity.WayAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

/*
 * Links the way list view holder's checkBox field to the view with id cb in its item view, and
 * clears that link on unbind. The lookup fails when the view is absent.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class HireManagementActivity$WayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HireManagementActivity.WayAdapter.ViewHolder target;

  @UiThread
  public HireManagementActivity$WayAdapter$ViewHolder_ViewBinding(
      HireManagementActivity.WayAdapter.ViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HireManagementActivity.WayAdapter.ViewHolder target = this.target;
    // Unbinding twice is an error, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

/*
 * Connects a delivery-list row's check box to its holder: the constructor looks up the view with
 * id cb in the row and stores it in the holder's checkBox field, and unbind clears both
 * references.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TransportDemandActivity$DeliveryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TransportDemandActivity.DeliveryAdapter.ViewHolder target;

  @UiThread
  public TransportDemandActivity$DeliveryAdapter$ViewHolder_ViewBinding(TransportDemandActivity.DeliveryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming field 'checkBox' if the row layout has no cb view of type
    // CheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportDemandActivity.DeliveryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

/*
 * Fills the tvName and btnSelect fields of an AddCompanyAdapter.ViewHolder from its item view,
 * throwing if either id is missing or has the wrong type. unbind nulls both fields and the target,
 * and a second unbind throws IllegalStateException; no listeners are attached here, so there is
 * nothing to detach.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AddCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddCompanyAdapter.ViewHolder target;

  @UiThread
  public AddCompanyAdapter$ViewHolder_ViewBinding(AddCompanyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCompanyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.btnSelect = null;
  }
}

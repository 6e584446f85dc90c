/*
 * Looks up the row's required check box by the id cb and stores it in the holder's checkBox field;
 * unbind clears that field again and can run only once per binding.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * Binds the check box of one transport scope row. ButterKnife.bind in the ViewHolder constructor ends up
 * here.
 */
public class LogOrderActivity$ScopeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LogOrderActivity.ScopeAdapter.ViewHolder target;

  @UiThread
  public LogOrderActivity$ScopeAdapter$ViewHolder_ViewBinding(LogOrderActivity.ScopeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOrderActivity.ScopeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}

/*
 * Looks up the status bar, back, title, list and SpringView container in an activity's layout and
 * stores them in the activity's fields. unbind later nulls those fields, and it may run only once.
 * No listeners are attached here, so unbinding only clears references.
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

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ManualBindingPackageActivity_ViewBinding implements Unbinder {
  private ManualBindingPackageActivity target;

  @UiThread
  public ManualBindingPackageActivity_ViewBinding(ManualBindingPackageActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualBindingPackageActivity_ViewBinding(ManualBindingPackageActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    target.svPackage = Utils.findRequiredViewAsType(source, R.id.sv_package, "field 'svPackage'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualBindingPackageActivity target = this.target;
    // Rejects a repeat unbind, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.rvPackage = null;
    target.svPackage = null;
  }
}

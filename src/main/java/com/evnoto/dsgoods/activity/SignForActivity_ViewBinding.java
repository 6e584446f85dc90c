/*
 * Binds SignForActivity's two clickable RelativeLayouts and its GridView, sending clicks on both
 * layouts to the activity's onViewClicked, and undoes all of this in unbind. The constructor must
 * run after the activity's content view exists, and unbind may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class SignForActivity_ViewBinding implements Unbinder {
  private SignForActivity target;

  private View rlUnusualView;

  private View rlNormalView;

  @UiThread
  public SignForActivity_ViewBinding(SignForActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignForActivity_ViewBinding(final SignForActivity target, View source) {
    this.target = target;

    View view;
    // The field names rlUnusual and rlNormal differ from the ids layout_unusual and layout_normal.
    // Error messages quote the field name.
    view = Utils.findRequiredView(source, R.id.layout_unusual, "field 'rlUnusual' and method 'onViewClicked'");
    target.rlUnusual = Utils.castView(view, R.id.layout_unusual, "field 'rlUnusual'", RelativeLayout.class);
    rlUnusualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_normal, "field 'rlNormal' and method 'onViewClicked'");
    target.rlNormal = Utils.castView(view, R.id.layout_normal, "field 'rlNormal'", RelativeLayout.class);
    rlNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both layouts call the same method, so the activity must tell them apart from the passed
        // view.
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignForActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUnusual = null;
    target.rlNormal = null;
    target.gridView = null;

    rlUnusualView.setOnClickListener(null);
    rlUnusualView = null;
    rlNormalView.setOnClickListener(null);
    rlNormalView = null;
  }
}

/*
 * Looks up views in an activity's layout, stores them in the activity's fields, and routes taps on
 * the btn_sure view to the activity's onViewClicked. The constructor does all lookups and the
 * listener setup at once. unbind reverses this by nulling every field and detaching the listener,
 * and it may run only once per binding object.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ManualBindChosePackageActivity_ViewBinding implements Unbinder {
  private ManualBindChosePackageActivity target;

  /**
   * Kept separately so unbind can detach the listener from the exact view that got it, even after
   * target.btnSure has been nulled.
   */
  private View btnSureView;

  @UiThread
  public ManualBindChosePackageActivity_ViewBinding(ManualBindChosePackageActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualBindChosePackageActivity_ViewBinding(final ManualBindChosePackageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is not found under source or the view
    // is not of the given class; the quoted text names the field in that message.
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
    // Fetched as a plain View first because the one view feeds both the btnSure field and the
    // click handler.
    View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so
    // onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualBindChosePackageActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btnSure = null;

    // Removing the listener drops the anonymous class's captured reference to target, which would
    // otherwise keep the activity reachable from the view.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

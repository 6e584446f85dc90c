/*
 * Binds the view fields of AlreadyAddGoodsListActivity (status bar, back, title, and a
 * RecyclerView inside a SpringView) and routes clicks on tv_scan to its no-argument onViewClicked.
 * Each lookup throws if its view is missing or of the wrong class. unbind nulls these fields,
 * detaches the scan listener, and throws if it is called again.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class AlreadyAddGoodsListActivity_ViewBinding implements Unbinder {
  private AlreadyAddGoodsListActivity target;

  /**
   * Holds the tv_scan view so unbind can still reach it after target.tvScan is nulled.
   */
  private View scanView;

  @UiThread
  public AlreadyAddGoodsListActivity_ViewBinding(AlreadyAddGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlreadyAddGoodsListActivity_ViewBinding(final AlreadyAddGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // viewStatusBar is bound as a TextView, so the layout element with that id must be a TextView
    // or a subclass of it.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    target.svPackage = Utils.findRequiredViewAsType(source, R.id.sv_package, "field 'svPackage'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed because tv_scan is the only view that has this click handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyAddGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.rvPackage = null;
    target.svPackage = null;
    target.tvScan = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    scanView.setOnClickListener(null);
    scanView = null;
  }
}

/*
 * Wires the transport-type screen's views into a TransportTypeActivity and sends taps on the
 * confirm view to its onViewClicked handler; unbind undoes this. The one-argument constructor
 * searches the activity's whole decor view, while the two-argument one accepts any root view.
 * unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TransportTypeActivity_ViewBinding implements Unbinder {
  private TransportTypeActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View viewTvSure;

  @UiThread
  public TransportTypeActivity_ViewBinding(TransportTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportTypeActivity_ViewBinding(final TransportTypeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    viewTvSure = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, which
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_trans_type, "field 'rvType'", RecyclerView.class);
    target.listType = Utils.findRequiredViewAsType(source, R.id.lv_type, "field 'listType'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportTypeActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.rvType = null;
    target.listType = null;

    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}

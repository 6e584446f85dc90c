/*
 * Connects SendActivity's view fields to the views in its layout and sends clicks on the add
 * button, search button and search field to onViewClicked. unbind reverses all of it. The
 * one-argument constructor looks views up from the window's decor view, so the activity's content
 * view must already be set. Each required lookup fails with a message naming the field when the id
 * is missing from the layout.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class SendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to reject a second call.
   */
  private SendActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View tvAddNewAddressView;
  private View tvSearchView;
  private View etSearchView;

  @UiThread
  public SendActivity_ViewBinding(SendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendActivity_ViewBinding(final SendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
    target.tvAddNewAddress = Utils.castView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress'", TextView.class);
    tvAddNewAddressView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    target.svAddress = Utils.findRequiredViewAsType(source, R.id.sv_address, "field 'svAddress'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddNewAddress = null;
    target.tvSearch = null;
    target.etSearch = null;
    target.rvAddress = null;
    target.svAddress = null;

    // Removing the listeners drops the views' references to the activity through the click
    // handlers.
    tvAddNewAddressView.setOnClickListener(null);
    tvAddNewAddressView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}

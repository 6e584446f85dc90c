/*
 * Wires CenterFragment's three tab layouts by id into its fields, routes their clicks to
 * onViewClicked, and undoes both in unbind. The constructor keeps each clicked view in its own
 * field so unbind can still clear the listeners after the fragment's fields are nulled. unbind may
 * run only once per binding.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  private View viewTransport;
  private View viewStorage;
  private View viewPackage;

  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is absent from source; the description string
    // names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.layout_transport, "field 'layoutTrans' and method 'onViewClicked'");
    target.layoutTrans = Utils.castView(view, R.id.layout_transport, "field 'layoutTrans'", LinearLayout.class);
    viewTransport = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not commit two tab
    // transactions back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_storage, "field 'layoutStorage' and method 'onViewClicked'");
    target.layoutStorage = Utils.castView(view, R.id.layout_storage, "field 'layoutStorage'", LinearLayout.class);
    viewStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_package, "field 'layoutPackage' and method 'onViewClicked'");
    target.layoutPackage = Utils.castView(view, R.id.layout_package, "field 'layoutPackage'", LinearLayout.class);
    viewPackage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTrans = null;
    target.layoutStorage = null;
    target.layoutPackage = null;

    // Listeners are removed through the saved views, because target.layoutTrans and the other
    // fields were already set to null above.
    viewTransport.setOnClickListener(null);
    viewTransport = null;
    viewStorage.setOnClickListener(null);
    viewStorage = null;
    viewPackage.setOnClickListener(null);
    viewPackage = null;
  }
}

/*
 * Wires a StorageFragment to its inflated layout. The constructor looks up six views by id and
 * stores them in the fragment's fields. It then attaches click listeners to four further layouts,
 * and each listener forwards to the fragment's single onViewClicked(View). unbind reverses all of
 * this and may run only once; afterwards the fragment's view fields are null.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class StorageFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind recognises that
   * the binding was already released.
   */
  private StorageFragment target;

  /**
   * Kept only so unbind can detach the listener that the constructor attached.
   */
  private View viewLayoutStorage;

  private View viewLayoutZl;

  private View viewLayoutResource;

  private View viewLayoutManagement;

  @UiThread
  public StorageFragment_ViewBinding(final StorageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view has the wrong
    // type, so the layout must contain every one of these ids. The stored fields come from the
    // ...2, text and view ids, which differ from the clickable layout ids bound below.
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage2, "field 'layoutStorage'", LinearLayout.class);
    target.layoutZl = Utils.findRequiredViewAsType(source, R.id.layout_zl2, "field 'layoutZl'", LinearLayout.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvStorage'", TextView.class);
    target.viewStorage = Utils.findRequiredView(source, R.id.view, "field 'viewStorage'");
    target.tvZl = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvZl'", TextView.class);
    target.viewZl = Utils.findRequiredView(source, R.id.view2, "field 'viewZl'");
    view = Utils.findRequiredView(source, R.id.layout_storage, "method 'onViewClicked'");
    viewLayoutStorage = view;
    // Every listener passes the clicked view through, so onViewClicked must tell the four layouts
    // apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zl, "method 'onViewClicked'");
    viewLayoutZl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_resource, "method 'onViewClicked'");
    viewLayoutResource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_management, "method 'onViewClicked'");
    viewLayoutManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StorageFragment target = this.target;
    // A second unbind call throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStorage = null;
    target.layoutZl = null;
    target.tvStorage = null;
    target.viewStorage = null;
    target.tvZl = null;
    target.viewZl = null;

    // Each listener captures target, so the listeners are removed to keep the fragment from
    // staying reachable through its old view tree.
    viewLayoutStorage.setOnClickListener(null);
    viewLayoutStorage = null;
    viewLayoutZl.setOnClickListener(null);
    viewLayoutZl = null;
    viewLayoutResource.setOnClickListener(null);
    viewLayoutResource = null;
    viewLayoutManagement.setOnClickListener(null);
    viewLayoutManagement = null;
  }
}

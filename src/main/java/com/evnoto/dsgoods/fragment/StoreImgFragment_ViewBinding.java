/*
 * Binds the fragment's image RecyclerView from the inflated layout, and clears it again on unbind.
 * Unbind may run only once, because a second call throws.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class StoreImgFragment_ViewBinding implements Unbinder {
  private StoreImgFragment target;

  @UiThread
  public StoreImgFragment_ViewBinding(StoreImgFragment target, View source) {
    this.target = target;

    // Throws at bind time if rv_img is missing or is not a RecyclerView; the quoted string names
    // the field in that error.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImg = null;
  }
}

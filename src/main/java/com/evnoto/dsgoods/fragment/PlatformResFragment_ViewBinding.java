/*
 * Assigns the fragment's store list and its SpringView container from the inflated layout,
 * throwing if either id is missing or holds another type. unbind nulls both fields, after which
 * the fragment's callbacks see null views. It may run only once, and a second call throws.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class PlatformResFragment_ViewBinding implements Unbinder {
  private PlatformResFragment target;

  @UiThread
  public PlatformResFragment_ViewBinding(PlatformResFragment target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.svPick = Utils.findRequiredViewAsType(source, R.id.sv_pick, "field 'svPick'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformResFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.svPick = null;
  }
}

/*
 * Binds the fragment's four view fields to views found by id in the inflated layout and sets them
 * to null again on unbind. findRequiredViewAsType fails if an id is missing or has another type,
 * naming the field in its message.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class PublishAndMateFragment_ViewBinding implements Unbinder {
  private PublishAndMateFragment target;

  @UiThread
  public PublishAndMateFragment_ViewBinding(PublishAndMateFragment target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.svPick = Utils.findRequiredViewAsType(source, R.id.sv_pick, "field 'svPick'", SpringView.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create_info, "field 'tvCreate'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishAndMateFragment target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.svPick = null;
    target.tvCreate = null;
    target.layoutBottom = null;
  }
}

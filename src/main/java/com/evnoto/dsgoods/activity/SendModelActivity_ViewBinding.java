/*
 * Connects SendModelActivity to its layout: each annotated field gets the view with its id, and
 * the seven clickable views route clicks to onViewClicked. References to the clickable views are
 * kept so that unbind can remove their listeners and null both them and the activity's fields.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class SendModelActivity_ViewBinding implements Unbinder {
  private SendModelActivity target;

  private View layoutAddressSendView;
  private View layoutAddressReceiveView;
  private View tvOtherView;
  private View layoutZnView;
  private View layoutPtView;
  private View layoutTView;
  private View layoutYView;

  @UiThread
  public SendModelActivity_ViewBinding(SendModelActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendModelActivity_ViewBinding(final SendModelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.layoutLog = Utils.findRequiredViewAsType(source, R.id.layout_log, "field 'layoutLog'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_address_send, "field 'layoutSend' and method 'onViewClicked'");
    target.layoutSend = Utils.castView(view, R.id.layout_address_send, "field 'layoutSend'", RelativeLayout.class);
    // Kept only so that unbind can detach the listener later.
    layoutAddressSendView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_receive, "field 'layoutReceive' and method 'onViewClicked'");
    target.layoutReceive = Utils.castView(view, R.id.layout_address_receive, "field 'layoutReceive'", RelativeLayout.class);
    layoutAddressReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSendNormal = Utils.findRequiredViewAsType(source, R.id.tv_send_normal, "field 'tvSendNormal'", TextView.class);
    target.tvSendDetail = Utils.findRequiredViewAsType(source, R.id.tv_send_detail, "field 'tvSendDetail'", TextView.class);
    target.tvSendNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_send_name_phone, "field 'tvSendNamePhone'", TextView.class);
    target.tvSendHint = Utils.findRequiredViewAsType(source, R.id.tv_send_hint, "field 'tvSendHint'", TextView.class);
    target.tvReceiveNormal = Utils.findRequiredViewAsType(source, R.id.tv_receive_normal, "field 'tvReceiveNormal'", TextView.class);
    target.tvReceiveDetail = Utils.findRequiredViewAsType(source, R.id.tv_receive_detail, "field 'tvReceiveDetail'", TextView.class);
    target.tvReceiveNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_name_phone, "field 'tvReceiveNamePhone'", TextView.class);
    target.tvReceiveHint = Utils.findRequiredViewAsType(source, R.id.tv_receive_hint, "field 'tvReceiveHint'", TextView.class);
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
    target.layoutWay = Utils.findRequiredViewAsType(source, R.id.layout_way, "field 'layoutWay'", LinearLayout.class);
    target.layoutUn = Utils.findRequiredViewAsType(source, R.id.layout_un, "field 'layoutUn'", LinearLayout.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", LinearLayout.class);
    // tv_other and the four mode rows have no field in the activity, so they are bound only for
    // their clicks.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zn, "method 'onViewClicked'");
    layoutZnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pt, "method 'onViewClicked'");
    layoutPtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_t, "method 'onViewClicked'");
    layoutTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_y, "method 'onViewClicked'");
    layoutYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every binding this object made. It may run only once, since target is nulled on the
   * first call and a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else is cleared, so any later call to unbind fails at the
    // check above.
    this.target = null;

    target.layoutLog = null;
    target.layoutSend = null;
    target.layoutReceive = null;
    target.tvSendNormal = null;
    target.tvSendDetail = null;
    target.tvSendNamePhone = null;
    target.tvSendHint = null;
    target.tvReceiveNormal = null;
    target.tvReceiveDetail = null;
    target.tvReceiveNamePhone = null;
    target.tvReceiveHint = null;
    target.rvLog = null;
    target.layoutWay = null;
    target.layoutUn = null;
    target.layoutSelect = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    layoutAddressSendView.setOnClickListener(null);
    layoutAddressSendView = null;
    layoutAddressReceiveView.setOnClickListener(null);
    layoutAddressReceiveView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
    layoutZnView.setOnClickListener(null);
    layoutZnView = null;
    layoutPtView.setOnClickListener(null);
    layoutPtView = null;
    layoutTView.setOnClickListener(null);
    layoutTView = null;
    layoutYView.setOnClickListener(null);
    layoutYView = null;
  }
}

/*
 * Connects a TransportFragment to its inflated view tree. The constructor looks up nine display
 * views and stores them in the fragment's fields. It then finds fifteen clickable views, keeps
 * each in a private field, and gives each a debouncing listener that forwards to onViewClicked.
 * unbind undoes both steps and may run only once. The lookups use the required-view helpers, so a
 * missing id or a view of the wrong type throws while binding instead of failing later on a click.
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

public class TransportFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the flag unbind checks to detect a
   * second call.
   */
  private TransportFragment target;

  /**
   * The clickable views are kept here because the fragment has no fields for them, and unbind
   * needs them to remove their listeners.
   */
  private View layoutSendView;
  private View layoutReceiveView;
  private View layoutAboutView;
  private View orderManagerView;
  private View billManagerView;
  private View transManagerView;
  private View goodsUpholdView;
  private View logManagerView;
  private View receiverUpholdView;
  private View contractManagerView;
  private View checkView;
  private View financeView;
  private View aboutOrderView;
  private View receiveManagerView;
  private View sendApplyView;

  @UiThread
  public TransportFragment_ViewBinding(final TransportFragment target, View source) {
    this.target = target;

    // These panel lookups use the layout_*2 ids, while the click wiring below uses layout_send,
    // layout_receive and layout_about. Those are different views.
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_send2, "field 'layoutSend'", LinearLayout.class);
    target.layoutReceive = Utils.findRequiredViewAsType(source, R.id.layout_receive2, "field 'layoutReceive'", LinearLayout.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about2, "field 'layoutAbout'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.text, "field 'tvSend'", TextView.class);
    // The indicator fields are declared as plain View, so the uncast lookup is enough.
    target.viewSend = Utils.findRequiredView(source, R.id.view, "field 'viewSend'");
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvReceive'", TextView.class);
    target.viewReceive = Utils.findRequiredView(source, R.id.view2, "field 'viewReceive'");
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.text3, "field 'tvAbout'", TextView.class);
    target.viewAbout = Utils.findRequiredView(source, R.id.view3, "field 'viewAbout'");
    // A single local is reused for each clickable view, and each result is copied into its own
    // field before the next lookup overwrites it.
    View view;
    // The description string is used only in the exception message when the id is absent, and
    // names the handler method instead of a field.
    view = Utils.findRequiredView(source, R.id.layout_send, "method 'onViewClicked'");
    layoutSendView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the reset from
    // an earlier click has been posted back to the main thread. This keeps a fast double tap from
    // starting the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and its id picks the case in onViewClicked. That is why one
        // method can serve all fifteen listeners.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive, "method 'onViewClicked'");
    layoutReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "method 'onViewClicked'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_order_manager, "method 'onViewClicked'");
    orderManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bill_manager, "method 'onViewClicked'");
    billManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trans_manager, "method 'onViewClicked'");
    transManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goods_uphold, "method 'onViewClicked'");
    goodsUpholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_log_manager, "method 'onViewClicked'");
    logManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receiver_uphold, "method 'onViewClicked'");
    receiverUpholdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contract_manager, "method 'onViewClicked'");
    contractManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check, "method 'onViewClicked'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_finance, "method 'onViewClicked'");
    financeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_order, "method 'onViewClicked'");
    aboutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive_manager, "method 'onViewClicked'");
    receiveManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the fifteen click bindings. Any id added to the fragment's @OnClick list needs a
    // matching lookup, field and listener here, as well as cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.layout_send_apply, "method 'onViewClicked'");
    sendApplyView = view;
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
    TransportFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the object counts as unbound even if a later line
    // throws.
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be released. Any fragment code that
    // reads them after unbind will hit a NullPointerException.
    target.layoutSend = null;
    target.layoutReceive = null;
    target.layoutAbout = null;
    target.tvSend = null;
    target.viewSend = null;
    target.tvReceive = null;
    target.viewReceive = null;
    target.tvAbout = null;
    target.viewAbout = null;

    // Removing each listener drops the anonymous object that captured the fragment, so the views
    // stop referencing it. Each field is then nulled as well.
    layoutSendView.setOnClickListener(null);
    layoutSendView = null;
    layoutReceiveView.setOnClickListener(null);
    layoutReceiveView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    orderManagerView.setOnClickListener(null);
    orderManagerView = null;
    billManagerView.setOnClickListener(null);
    billManagerView = null;
    transManagerView.setOnClickListener(null);
    transManagerView = null;
    goodsUpholdView.setOnClickListener(null);
    goodsUpholdView = null;
    logManagerView.setOnClickListener(null);
    logManagerView = null;
    receiverUpholdView.setOnClickListener(null);
    receiverUpholdView = null;
    contractManagerView.setOnClickListener(null);
    contractManagerView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    financeView.setOnClickListener(null);
    financeView = null;
    aboutOrderView.setOnClickListener(null);
    aboutOrderView = null;
    receiveManagerView.setOnClickListener(null);
    receiveManagerView = null;
    sendApplyView.setOnClickListener(null);
    sendApplyView = null;
  }
}

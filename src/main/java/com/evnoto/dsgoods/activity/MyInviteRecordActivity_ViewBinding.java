/*
 * Binds the invite record screen's views into its activity and routes clicks on two layouts to the
 * activity's onViewClicked. Unbinding reverses both steps. Each lookup names the field or method
 * it serves, and a missing view fails at bind time rather than later as a null.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class MyInviteRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it first, so a second unbind call hits the guard instead of
   * clearing fields twice.
   */
  private MyInviteRecordActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131296928;

  private View view2131296897;

  @UiThread
  public MyInviteRecordActivity_ViewBinding(MyInviteRecordActivity target) {
    // The activity form searches the whole window from its decor view, so every id below must
    // exist in the content set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteRecordActivity_ViewBinding(final MyInviteRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of another class, and the string names the field
    // in that error.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tvReceiveNum'", TextView.class);
    target.viewSend = Utils.findRequiredView(source, R.id.view_send, "field 'viewSend'");
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive, "field 'viewReceive'");
    target.listSend = Utils.findRequiredViewAsType(source, R.id.list_send, "field 'listSend'", ListView.class);
    target.listReceive = Utils.findRequiredViewAsType(source, R.id.list_receive, "field 'listReceive'", ListView.class);
    target.svSend = Utils.findRequiredViewAsType(source, R.id.sv_send, "field 'svSend'", SpringView.class);
    target.svReceive = Utils.findRequiredViewAsType(source, R.id.sv_receive, "field 'svReceive'", SpringView.class);
    target.layoutSend = Utils.findRequiredViewAsType(source, R.id.layout_list_send, "field 'layoutSend'", LinearLayout.class);
    target.layoutReceive = Utils.findRequiredViewAsType(source, R.id.layout_list_receive, "field 'layoutReceive'", LinearLayout.class);
    // Both layouts call the same onViewClicked, which tells them apart by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.layout_send, "method 'onViewClicked'");
    view2131296928 = view;
    // Debouncing drops a second click that follows the first too quickly, so one tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive, "method 'onViewClicked'");
    view2131296897 = view;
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
    MyInviteRecordActivity target = this.target;
    // Binding and unbinding are one-shot; calling unbind again is treated as a usage error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvSendNum = null;
    target.tvReceive = null;
    target.tvReceiveNum = null;
    target.viewSend = null;
    target.viewReceive = null;
    target.listSend = null;
    target.listReceive = null;
    target.svSend = null;
    target.svReceive = null;
    target.layoutSend = null;
    target.layoutReceive = null;

    // Detaching listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    view2131296928.setOnClickListener(null);
    view2131296928 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}

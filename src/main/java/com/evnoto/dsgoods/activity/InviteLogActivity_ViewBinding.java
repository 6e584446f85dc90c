/*
 * Connects the invite form's four edit fields and its send button to InviteLogActivity, and clears
 * those links again on unbind. The constructor looks up each view by id in the given root and
 * routes send-button clicks to onViewClicked.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class InviteLogActivity_ViewBinding implements Unbinder {
  private InviteLogActivity target;

  /**
   * Kept so unbind can remove the click listener it set on the send button.
   */
  private View view2131297722;

  @UiThread
  public InviteLogActivity_ViewBinding(InviteLogActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteLogActivity_ViewBinding(final InviteLogActivity target, View source) {
    this.target = target;

    View view;
    target.etLogName = Utils.findRequiredViewAsType(source, R.id.et_log_name, "field 'etLogName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.et_mail, "field 'etMail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297722 = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate invite requests
    // from a double tap.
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
    InviteLogActivity target = this.target;
    // unbind works once; a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLogName = null;
    target.etName = null;
    target.etPhone = null;
    target.etMail = null;

    view2131297722.setOnClickListener(null);
    view2131297722 = null;
  }
}

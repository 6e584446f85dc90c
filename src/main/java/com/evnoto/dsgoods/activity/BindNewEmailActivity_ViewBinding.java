/*
 * Binds the email-code screen's header, email text and code input into BindNewEmailActivity. It
 * connects the next button to the activity's onViewClicked, which takes no argument because this
 * is the only view that routes to it. The button is also kept in a private field so unbind can
 * detach its listener after nulling the activity's fields. The window's decor view is the default
 * source, and unbind throws if called a second time.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BindNewEmailActivity_ViewBinding implements Unbinder {
  private BindNewEmailActivity target;

  /**
   * Held only so that unbind can remove the click listener from the next button.
   */
  private View view2131296354;

  @UiThread
  public BindNewEmailActivity_ViewBinding(BindNewEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindNewEmailActivity_ViewBinding(final BindNewEmailActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_email_num, "field 'tvEmailNum'", TextView.class);
    target.etEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'etEmailCode'", EditText.class);
    // The button is found untyped first because that same instance also receives the listener. The
    // cast into the Button field fails here if the view has another class.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296354 = view;
    // Debounced, so a rapid second tap on next is ignored. The clicked view is dropped because
    // onViewClicked has no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindNewEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvEmailNum = null;
    target.etEmailCode = null;
    target.btnNext = null;

    // Detaching the listener releases the anonymous class, and through it the captured activity,
    // from the button.
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}

/*
 * Wires a SettingActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and attaches click listeners that all forward to the activity's
 * onViewClicked; unbind later reverses that work. Seven clickable views are also kept here,
 * because unbind must detach their listeners after the activity's own fields have been cleared.
 * The constructor must run before the activity reads any bound field, and unbind may run only once
 * per instance.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks this binding as cleared and
   * makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * These are the views that hold click listeners, kept so unbind can detach them. btnOutLoginView
   * is the only one with no matching field on the activity.
   */
  private View layoutUserInfoView;
  private View layoutPasswordUpdataView;
  private View layoutBindWxView;
  private View layoutPhoneBindView;
  private View btnExitLoginView;
  private View layoutEmailBindView;
  private View btnOutLoginView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found. The required lookups succeed only once that content is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // type. The quoted text names the field in that error message.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clickable views are fetched untyped first so the same instance can both be cast into the
    // field and receive a listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.layout_user_info, "field 'layoutUserInfo' and method 'onViewClicked'");
    target.layoutUserInfo = Utils.castView(view, R.id.layout_user_info, "field 'layoutUserInfo'", RelativeLayout.class);
    layoutUserInfoView = view;
    // DebouncingOnClickListener drops clicks fired in quick succession, so one burst of taps
    // reaches onViewClicked once. The handler receives the clicked view and must tell the rows
    // apart itself, since all seven listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtUpdataPassword = Utils.findRequiredViewAsType(source, R.id.txt_updata_password, "field 'txtUpdataPassword'", TextView.class);
    target.tvUpdataPassword = Utils.findRequiredViewAsType(source, R.id.tv_updata_password, "field 'tvUpdataPassword'", TextView.class);
    target.ivPasswordSet = Utils.findRequiredViewAsType(source, R.id.iv_password_set, "field 'ivPasswordSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_password_updata, "field 'layoutPasswordUpdata' and method 'onViewClicked'");
    target.layoutPasswordUpdata = Utils.castView(view, R.id.layout_password_updata, "field 'layoutPasswordUpdata'", RelativeLayout.class);
    layoutPasswordUpdataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtWxBind = Utils.findRequiredViewAsType(source, R.id.txt_wx_bind, "field 'txtWxBind'", TextView.class);
    target.tvWxNickname = Utils.findRequiredViewAsType(source, R.id.tv_wx_nickname, "field 'tvWxNickname'", TextView.class);
    target.ivWxBind = Utils.findRequiredViewAsType(source, R.id.iv_wx_bind, "field 'ivWxBind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind_wx, "field 'layoutBindWx' and method 'onViewClicked'");
    target.layoutBindWx = Utils.castView(view, R.id.layout_bind_wx, "field 'layoutBindWx'", RelativeLayout.class);
    layoutBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtPhoneBind = Utils.findRequiredViewAsType(source, R.id.txt_phone_bind, "field 'txtPhoneBind'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.ivPhoneBind = Utils.findRequiredViewAsType(source, R.id.iv_phone_bind, "field 'ivPhoneBind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone_bind, "field 'layoutPhoneBind' and method 'onViewClicked'");
    target.layoutPhoneBind = Utils.castView(view, R.id.layout_phone_bind, "field 'layoutPhoneBind'", RelativeLayout.class);
    layoutPhoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit_login, "field 'btnExitLogin' and method 'onViewClicked'");
    target.btnExitLogin = Utils.castView(view, R.id.btn_exit_login, "field 'btnExitLogin'", Button.class);
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtEmailBind = Utils.findRequiredViewAsType(source, R.id.txt_email_bind, "field 'txtEmailBind'", TextView.class);
    target.tvEmailNum = Utils.findRequiredViewAsType(source, R.id.tv_email_num, "field 'tvEmailNum'", TextView.class);
    target.ivEmailBind = Utils.findRequiredViewAsType(source, R.id.iv_email_bind, "field 'ivEmailBind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_email_bind, "field 'layoutEmailBind' and method 'onViewClicked'");
    target.layoutEmailBind = Utils.castView(view, R.id.layout_email_bind, "field 'layoutEmailBind'", RelativeLayout.class);
    layoutEmailBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is attached here. The activity has no field for this button, so unbind has
    // nothing to null for it but must still remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_out_login, "method 'onViewClicked'");
    btnOutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the rest of the method work on the
    // activity, while any second call sees null and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so any later access to
    // them by the activity hits null.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.layoutUserInfo = null;
    target.txtUpdataPassword = null;
    target.tvUpdataPassword = null;
    target.ivPasswordSet = null;
    target.layoutPasswordUpdata = null;
    target.txtWxBind = null;
    target.tvWxNickname = null;
    target.ivWxBind = null;
    target.layoutBindWx = null;
    target.txtPhoneBind = null;
    target.tvPhoneNum = null;
    target.ivPhoneBind = null;
    target.layoutPhoneBind = null;
    target.btnExitLogin = null;
    target.txtEmailBind = null;
    target.tvEmailNum = null;
    target.ivEmailBind = null;
    target.layoutEmailBind = null;

    // Removing each listener matters because the anonymous listeners capture the activity. A view
    // outliving the binding would otherwise keep the activity reachable.
    layoutUserInfoView.setOnClickListener(null);
    layoutUserInfoView = null;
    layoutPasswordUpdataView.setOnClickListener(null);
    layoutPasswordUpdataView = null;
    layoutBindWxView.setOnClickListener(null);
    layoutBindWxView = null;
    layoutPhoneBindView.setOnClickListener(null);
    layoutPhoneBindView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    layoutEmailBindView.setOnClickListener(null);
    layoutEmailBindView = null;
    btnOutLoginView.setOnClickListener(null);
    btnOutLoginView = null;
  }
}

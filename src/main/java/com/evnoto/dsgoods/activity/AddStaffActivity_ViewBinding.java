/*
 * Binds the staff-entry screen's views onto fields of an AddStaffActivity and routes clicks on
 * tv_keep_and_go and btn_keep to its onViewClicked(View). The constructor looks up each view by
 * resource id inside a source view, which by default is the window's decor view. Any required view
 * that is missing or of the wrong class makes the lookup throw. The two clickable views are also
 * kept in private fields so that unbind can detach their listeners. unbind clears every bound
 * field and both listeners, and may be called only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AddStaffActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the sign that bindings were already cleared.
   */
  private AddStaffActivity target;

  /**
   * Kept separately from target.tvKeepAndGo because unbind nulls the activity's field before it
   * removes this view's listener.
   */
  private View keepAndGoView;

  private View keepView;

  @UiThread
  public AddStaffActivity_ViewBinding(AddStaffActivity target) {
    // The decor view covers the whole window, so this form works only after the activity's content
    // view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffActivity_ViewBinding(final AddStaffActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string appears only in the exception message when the id is absent or the view is
    // not a LinearLayout.
    target.layoutCph = Utils.findRequiredViewAsType(source, R.id.layout_cph, "field 'layoutCph'", LinearLayout.class);
    target.etXm = Utils.findRequiredViewAsType(source, R.id.et_xm, "field 'etXm'", EditText.class);
    target.layoutXszh = Utils.findRequiredViewAsType(source, R.id.layout_xszh, "field 'layoutXszh'", LinearLayout.class);
    target.etSjh = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etSjh'", EditText.class);
    target.layoutZdzzzl = Utils.findRequiredViewAsType(source, R.id.layout_zdzzzl, "field 'layoutZdzzzl'", LinearLayout.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", EditText.class);
    target.layoutCx = Utils.findRequiredViewAsType(source, R.id.layout_cx, "field 'layoutCx'", LinearLayout.class);
    target.etBm = Utils.findRequiredViewAsType(source, R.id.et_bm, "field 'etBm'", EditText.class);
    target.layoutZzs = Utils.findRequiredViewAsType(source, R.id.layout_zzs, "field 'layoutZzs'", LinearLayout.class);
    target.etGw = Utils.findRequiredViewAsType(source, R.id.et_gw, "field 'etGw'", EditText.class);
    target.layoutGps = Utils.findRequiredViewAsType(source, R.id.layout_gps, "field 'layoutGps'", LinearLayout.class);
    target.rbM = Utils.findRequiredViewAsType(source, R.id.rb_m, "field 'rbM'", RadioButton.class);
    target.rbW = Utils.findRequiredViewAsType(source, R.id.rb_w, "field 'rbW'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    // The field and the id differ here (layoutOrder is bound to layout_danju), so renaming either
    // one needs care.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_danju, "field 'layoutOrder'", LinearLayout.class);
    target.rbY = Utils.findRequiredViewAsType(source, R.id.rb_y, "field 'rbY'", RadioButton.class);
    target.rbN = Utils.findRequiredViewAsType(source, R.id.rb_n, "field 'rbN'", RadioButton.class);
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rgOrder'", RadioGroup.class);
    target.layoutCheckOrder = Utils.findRequiredViewAsType(source, R.id.layout_check_order, "field 'layoutCheckOrder'", LinearLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rvPort = Utils.findRequiredViewAsType(source, R.id.rv_port, "field 'rvPort'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // Found as a plain View first because the same instance serves as both the field and the click
    // source; castView then checks its class.
    view = Utils.findRequiredView(source, R.id.tv_keep_and_go, "field 'tvKeepAndGo' and method 'onViewClicked'");
    target.tvKeepAndGo = Utils.castView(view, R.id.tv_keep_and_go, "field 'tvKeepAndGo'", TextView.class);
    keepAndGoView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so that onViewClicked can tell tv_keep_and_go from
        // btn_keep by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btnKeep' and method 'onViewClicked'");
    target.btnKeep = Utils.castView(view, R.id.btn_keep, "field 'btnKeep'", Button.class);
    keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutBottom1 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_1, "field 'layoutBottom1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStaffActivity target = this.target;
    // A second unbind fails loudly here instead of calling setOnClickListener on the
    // already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCph = null;
    target.etXm = null;
    target.layoutXszh = null;
    target.etSjh = null;
    target.layoutZdzzzl = null;
    target.etYx = null;
    target.layoutCx = null;
    target.etBm = null;
    target.layoutZzs = null;
    target.etGw = null;
    target.layoutGps = null;
    target.rbM = null;
    target.rbW = null;
    target.rgSex = null;
    target.layoutCheck = null;
    target.layoutOrder = null;
    target.rbY = null;
    target.rbN = null;
    target.rgOrder = null;
    target.layoutCheckOrder = null;
    target.layoutTop = null;
    target.layoutCenter = null;
    target.rvUser = null;
    target.rvPort = null;
    target.layoutBottom = null;
    target.tvKeepAndGo = null;
    target.btnKeep = null;
    target.layoutBottom1 = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it reachable.
    keepAndGoView.setOnClickListener(null);
    keepAndGoView = null;
    keepView.setOnClickListener(null);
    keepView = null;
  }
}

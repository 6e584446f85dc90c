/*
 * Connects ScanTurnoverBoxActivity to its layout: each view is found by resource id under a root
 * view and assigned to an activity field, and clicks on the picker row and the keep button both go
 * to the activity's onViewClicked. The binding owns the only extra references to the two clickable
 * views. unbind releases them along with every activity field, and it can be called once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ScanTurnoverBoxActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a null value here means the bindings are already gone.
   */
  private ScanTurnoverBoxActivity target;

  /**
   * Held so the listener can be removed even though unbind first nulls the activity's own
   * layoutXzhw field.
   */
  private View layoutXzhwView;

  private View btnKeepView;

  @UiThread
  public ScanTurnoverBoxActivity_ViewBinding(ScanTurnoverBoxActivity target) {
    // Uses the window's decor view as the search root, so this must run after the content view is
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanTurnoverBoxActivity_ViewBinding(final ScanTurnoverBoxActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup here is required: a missing id or a view of the wrong class throws
    // IllegalStateException with the quoted field name.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvGlsb = Utils.findRequiredViewAsType(source, R.id.tv_glsb, "field 'tvGlsb'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // The view is fetched and cast in two steps so the same object can be stored in layoutXzhwView
    // for later cleanup.
    view = Utils.findRequiredView(source, R.id.layout_xzhw, "field 'layoutXzhw' and method 'onViewClicked'");
    target.layoutXzhw = Utils.castView(view, R.id.layout_xzhw, "field 'layoutXzhw'", RelativeLayout.class);
    layoutXzhwView = view;
    // Debounced listener; the shared handler onViewClicked receives the clicked view and must
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtSrs = Utils.findRequiredViewAsType(source, R.id.txt_srs, "field 'txtSrs'", TextView.class);
    target.etSrs = Utils.findRequiredViewAsType(source, R.id.et_srs, "field 'etSrs'", EditText.class);
    target.txtHwsl = Utils.findRequiredViewAsType(source, R.id.txt_hwsl, "field 'txtHwsl'", TextView.class);
    target.etHwsl = Utils.findRequiredViewAsType(source, R.id.et_hwsl, "field 'etHwsl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_keep, "field 'btnKeep' and method 'onViewClicked'");
    target.btnKeep = Utils.castView(view, R.id.btn_keep, "field 'btnKeep'", Button.class);
    btnKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound after the listeners; the order makes no difference, since all lookups finish before
    // the constructor returns.
    target.tvXzhw = Utils.findRequiredViewAsType(source, R.id.tv_xzhw, "field 'tvXzhw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanTurnoverBoxActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvGoodsNum = null;
    target.tvXh = null;
    target.tvCc = null;
    target.tvGlsb = null;
    target.ivDown = null;
    target.layoutXzhw = null;
    target.txtSrs = null;
    target.etSrs = null;
    target.txtHwsl = null;
    target.etHwsl = null;
    target.btnKeep = null;
    target.tvXzhw = null;

    // Removing the listeners keeps the views from invoking the activity after it has been unbound.
    layoutXzhwView.setOnClickListener(null);
    layoutXzhwView = null;
    btnKeepView.setOnClickListener(null);
    btnKeepView = null;
  }
}

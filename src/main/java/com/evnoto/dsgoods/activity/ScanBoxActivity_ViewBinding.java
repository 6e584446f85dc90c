/*
 * Binds the views of a scan-box screen's layout to fields of ScanBoxActivity and routes clicks on
 * two of them to the activity, then undoes this on request. The constructor looks up each view by
 * resource id under a root view, stores it in the matching activity field, and attaches debouncing
 * click listeners to the picker row and the keep button. Both listeners call the same activity
 * method. unbind clears every field and listener, and it may run only once per binding.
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

public class ScanBoxActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ScanBoxActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the listener after that field
   * has been cleared.
   */
  private View layoutXzhwView;

  private View btnKeepView;

  @UiThread
  public ScanBoxActivity_ViewBinding(ScanBoxActivity target) {
    // Searches the whole window content, so the activity's layout must already be set; otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanBoxActivity_ViewBinding(final ScanBoxActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent or
    // the view has another type, so the layout and the field types must agree.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvBzmc = Utils.findRequiredViewAsType(source, R.id.tv_bzmc, "field 'tvBzmc'", TextView.class);
    target.tvXzhw = Utils.findRequiredViewAsType(source, R.id.tv_xzhw, "field 'tvXzhw'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // Lookup and cast are split so the raw View can also be kept for listener removal; the message
    // names the click method for the error text.
    view = Utils.findRequiredView(source, R.id.layout_xzhw, "field 'layoutXzhw' and method 'onViewClicked'");
    target.layoutXzhw = Utils.castView(view, R.id.layout_xzhw, "field 'layoutXzhw'", RelativeLayout.class);
    layoutXzhwView = view;
    // Rapid repeat clicks are filtered out; onViewClicked serves both clickable views and must
    // tell them apart by the view it receives.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanBoxActivity target = this.target;
    // A repeated unbind fails loudly rather than touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvGoodsNum = null;
    target.tvXh = null;
    target.tvCc = null;
    target.tvBzmc = null;
    target.tvXzhw = null;
    target.ivDown = null;
    target.layoutXzhw = null;
    target.txtSrs = null;
    target.etSrs = null;
    target.txtHwsl = null;
    target.etHwsl = null;
    target.btnKeep = null;

    // Without this the views would keep calling into the activity after unbind.
    layoutXzhwView.setOnClickListener(null);
    layoutXzhwView = null;
    btnKeepView.setOnClickListener(null);
    btnKeepView = null;
  }
}

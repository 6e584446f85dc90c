/*
 * Looks up the views of a BoxAlreadyBindGoodsActivity layout by resource id and stores them in the
 * activity's fields. It also sends clicks on three of those views to the activity's single
 * onViewClicked method. The two-argument constructor does every lookup, and the one-argument form
 * searches the activity's whole window. unbind reverses the work by clearing each view field and
 * detaching the three click listeners. It may succeed only once; a second call throws.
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

public class BoxAlreadyBindGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind detects that the bindings were already cleared.
   */
  private BoxAlreadyBindGoodsActivity target;

  /**
   * Kept separately from target.layoutXzhw because unbind nulls the activity's field before it
   * removes the listener, so this reference is the only one left to detach it from.
   */
  private View layoutXzhwView;

  private View btnJcbdView;

  private View btnBjView;

  /**
   * Searches from the decor view, which covers everything the activity has inflated, so
   * setContentView must already have run or the required lookups below fail.
   */
  @UiThread
  public BoxAlreadyBindGoodsActivity_ViewBinding(BoxAlreadyBindGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxAlreadyBindGoodsActivity_ViewBinding(final BoxAlreadyBindGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup finds the view by id and casts it to the given class; a missing id or a
    // wrong type throws, and the quoted text names the field in that error.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvBzmc = Utils.findRequiredViewAsType(source, R.id.tv_bzmc, "field 'tvBzmc'", TextView.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvHwbh = Utils.findRequiredViewAsType(source, R.id.tv_hwbh, "field 'tvHwbh'", TextView.class);
    // Clickable views are fetched untyped first so one reference can serve as the activity field,
    // the saved listener host and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.layout_xzhw, "field 'layoutXzhw' and method 'onViewClicked'");
    target.layoutXzhw = Utils.castView(view, R.id.layout_xzhw, "field 'layoutXzhw'", RelativeLayout.class);
    layoutXzhwView = view;
    // The debouncing listener ignores a quick repeat tap before calling doClick, so a double tap
    // on the row does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell layoutXzhw, btnJcbd and
        // btnBj apart by id.
        target.onViewClicked(p0);
      }
    });
    target.txtHwmc = Utils.findRequiredViewAsType(source, R.id.txt_hwmc, "field 'txtHwmc'", TextView.class);
    target.tvHwmc = Utils.findRequiredViewAsType(source, R.id.tv_hwmc, "field 'tvHwmc'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.layoutHwmc = Utils.findRequiredViewAsType(source, R.id.layout_hwmc, "field 'layoutHwmc'", RelativeLayout.class);
    target.txtHwsl = Utils.findRequiredViewAsType(source, R.id.txt_hwsl, "field 'txtHwsl'", TextView.class);
    target.etHwsl = Utils.findRequiredViewAsType(source, R.id.et_hwsl, "field 'etHwsl'", EditText.class);
    target.txtSrs = Utils.findRequiredViewAsType(source, R.id.txt_srs, "field 'txtSrs'", TextView.class);
    target.etSrs = Utils.findRequiredViewAsType(source, R.id.et_srs, "field 'etSrs'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jcbd, "field 'btnJcbd' and method 'onViewClicked'");
    target.btnJcbd = Utils.castView(view, R.id.btn_jcbd, "field 'btnJcbd'", Button.class);
    btnJcbdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bj, "field 'btnBj' and method 'onViewClicked'");
    target.btnBj = Utils.castView(view, R.id.btn_bj, "field 'btnBj'", Button.class);
    btnBjView = view;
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
    // Copying to a local and nulling the field first means a repeated call reaches the guard and
    // throws instead of nulling fields twice.
    BoxAlreadyBindGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvGoodsNum = null;
    target.tvXh = null;
    target.tvCc = null;
    target.tvBzmc = null;
    target.tvHz = null;
    target.tvHwbh = null;
    target.layoutXzhw = null;
    target.txtHwmc = null;
    target.tvHwmc = null;
    target.ivDown = null;
    target.layoutHwmc = null;
    target.txtHwsl = null;
    target.etHwsl = null;
    target.txtSrs = null;
    target.etSrs = null;
    target.btnJcbd = null;
    target.btnBj = null;

    // Listeners are detached last, through the saved references, because the activity's matching
    // fields are already null at this point.
    layoutXzhwView.setOnClickListener(null);
    layoutXzhwView = null;
    btnJcbdView.setOnClickListener(null);
    btnJcbdView = null;
    btnBjView.setOnClickListener(null);
    btnBjView = null;
  }
}

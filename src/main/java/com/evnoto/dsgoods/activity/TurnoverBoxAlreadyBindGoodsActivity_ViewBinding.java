/*
 * Looks up every view the bound-goods screen needs and stores each one in the activity's fields.
 * Three of them, the layout_xzhw row and the btn_jcbd and btn_bj buttons, share one click handler,
 * onViewClicked, which must tell them apart by the id of the view it receives. A view that is
 * missing or of the wrong class makes construction throw with a message that names the field, so
 * the layout and these types must agree. unbind clears all twenty fields and the three listeners
 * and may run only once.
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

public class TurnoverBoxAlreadyBindGoodsActivity_ViewBinding implements Unbinder {
  private TurnoverBoxAlreadyBindGoodsActivity target;

  /**
   * Each of these three fields holds a view that received a click listener, so unbind can remove
   * exactly those listeners after the activity's fields are cleared.
   */
  private View viewBtnJcbd;

  private View viewLayoutXzhw;

  private View viewBtnBj;

  @UiThread
  public TurnoverBoxAlreadyBindGoodsActivity_ViewBinding(TurnoverBoxAlreadyBindGoodsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnoverBoxAlreadyBindGoodsActivity_ViewBinding(final TurnoverBoxAlreadyBindGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // view_status_bar is bound as a TextView, so the layout must declare it as a TextView or a
    // subclass, or the type check throws.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvXh = Utils.findRequiredViewAsType(source, R.id.tv_xh, "field 'tvXh'", TextView.class);
    target.tvCc = Utils.findRequiredViewAsType(source, R.id.tv_cc, "field 'tvCc'", TextView.class);
    target.tvGlsb = Utils.findRequiredViewAsType(source, R.id.tv_glsb, "field 'tvGlsb'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType,
    // because the untyped view is needed both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.layout_xzhw, "field 'layoutXzhw' and method 'onViewClicked'");
    target.layoutXzhw = Utils.castView(view, R.id.layout_xzhw, "field 'layoutXzhw'", RelativeLayout.class);
    viewLayoutXzhw = view;
    // All three listeners forward to the same method and pass the tapped view along, so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtSrs = Utils.findRequiredViewAsType(source, R.id.txt_srs, "field 'txtSrs'", TextView.class);
    target.etSrs = Utils.findRequiredViewAsType(source, R.id.et_srs, "field 'etSrs'", EditText.class);
    target.txtHwsl = Utils.findRequiredViewAsType(source, R.id.txt_hwsl, "field 'txtHwsl'", TextView.class);
    target.etHwsl = Utils.findRequiredViewAsType(source, R.id.et_hwsl, "field 'etHwsl'", EditText.class);
    target.tvHz = Utils.findRequiredViewAsType(source, R.id.tv_hz, "field 'tvHz'", TextView.class);
    target.tvHwbh = Utils.findRequiredViewAsType(source, R.id.tv_hwbh, "field 'tvHwbh'", TextView.class);
    target.txtHwmc = Utils.findRequiredViewAsType(source, R.id.txt_hwmc, "field 'txtHwmc'", TextView.class);
    target.tvHwmc = Utils.findRequiredViewAsType(source, R.id.tv_hwmc, "field 'tvHwmc'", TextView.class);
    // layout_hwmc is stored but gets no listener, so this binding sets no click action for it.
    target.layoutHwmc = Utils.findRequiredViewAsType(source, R.id.layout_hwmc, "field 'layoutHwmc'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_jcbd, "field 'btnJcbd' and method 'onViewClicked'");
    target.btnJcbd = Utils.castView(view, R.id.btn_jcbd, "field 'btnJcbd'", Button.class);
    viewBtnJcbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as btn_jcbd: the view is bound to a field, saved for unbind, and given a
    // debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_bj, "field 'btnBj' and method 'onViewClicked'");
    target.btnBj = Utils.castView(view, R.id.btn_bj, "field 'btnBj'", Button.class);
    viewBtnBj = view;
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
    TurnoverBoxAlreadyBindGoodsActivity target = this.target;
    // this.target is cleared before the fields, so a second call fails at the null check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvHz = null;
    target.tvHwbh = null;
    target.txtHwmc = null;
    target.tvHwmc = null;
    target.layoutHwmc = null;
    target.btnJcbd = null;
    target.btnBj = null;

    // The saved view references still point at the clickable views after the activity fields are
    // nulled, which is why they are kept separately.
    viewLayoutXzhw.setOnClickListener(null);
    viewLayoutXzhw = null;
    viewBtnJcbd.setOnClickListener(null);
    viewBtnJcbd = null;
    viewBtnBj.setOnClickListener(null);
    viewBtnBj = null;
  }
}

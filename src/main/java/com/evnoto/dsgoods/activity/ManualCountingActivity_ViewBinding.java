/*
 * Looks up the manual counting screen's views by id, either in the activity's whole window or
 * under a given root view, and stores them in the activity's fields. The select-goods row and the
 * confirm button both get debouncing click listeners that call the activity's onViewClicked.
 * unbind reverses the setup: it nulls every field set in the constructor and detaches both
 * listeners. It must follow construction and may run only once, because a second call throws.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ManualCountingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private ManualCountingActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view after the activity's field
   * has been cleared.
   */
  private View layoutSelectGoodsView;

  /**
   * Kept for the same reason as layoutSelectGoodsView, for the confirm button.
   */
  private View btnSureView;

  @UiThread
  public ManualCountingActivity_ViewBinding(ManualCountingActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualCountingActivity_ViewBinding(final ManualCountingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txtSelectGoods = Utils.findRequiredViewAsType(source, R.id.txt_select_goods, "field 'txtSelectGoods'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // Found as a plain View first because it is needed both as the cast field and as the target of
    // the click listener.
    view = Utils.findRequiredView(source, R.id.layout_select_goods, "field 'layoutSelectGoods' and method 'onViewClicked'");
    target.layoutSelectGoods = Utils.castView(view, R.id.layout_select_goods, "field 'layoutSelectGoods'", RelativeLayout.class);
    layoutSelectGoodsView = view;
    // A DebouncingOnClickListener ignores further clicks that arrive before the current one has
    // been handled, which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so one handler in the activity serves both this row and
        // the confirm button.
        target.onViewClicked(p0);
      }
    });
    target.layoutChoseT = Utils.findRequiredViewAsType(source, R.id.layout_chose_t, "field 'layoutChoseT'", LinearLayout.class);
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'etGoodsNum'", EditText.class);
    target.layoutChoseJ = Utils.findRequiredViewAsType(source, R.id.layout_chose_j, "field 'layoutChoseJ'", LinearLayout.class);
    target.etGoodsJs = Utils.findRequiredViewAsType(source, R.id.et_goods_js, "field 'etGoodsJs'", EditText.class);
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    target.rbF = Utils.findRequiredViewAsType(source, R.id.rb_f, "field 'rbF'", RadioButton.class);
    target.rbS = Utils.findRequiredViewAsType(source, R.id.rb_s, "field 'rbS'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);
    target.rvNum = Utils.findRequiredViewAsType(source, R.id.rv_num, "field 'rvNum'", RecyclerView.class);
    // The second view that shares the onViewClicked handler, wired the same way as the
    // select-goods row.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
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
    ManualCountingActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.txtSelectGoods = null;
    target.ivDown = null;
    target.layoutSelectGoods = null;
    target.layoutChoseT = null;
    target.etGoodsNum = null;
    target.layoutChoseJ = null;
    target.etGoodsJs = null;
    target.layoutT = null;
    target.rbF = null;
    target.rbS = null;
    target.rgType = null;
    target.layoutTop = null;
    target.layoutCenter = null;
    target.rvNum = null;
    target.btnSure = null;

    // Removing the listeners drops their reference to the activity, so views that outlive the
    // screen do not keep it reachable.
    layoutSelectGoodsView.setOnClickListener(null);
    layoutSelectGoodsView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

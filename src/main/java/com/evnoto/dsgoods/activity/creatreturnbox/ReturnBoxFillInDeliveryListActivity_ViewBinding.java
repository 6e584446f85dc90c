/*
 * Binds thirteen view fields of ReturnBoxFillInDeliveryListActivity, including the rvReturnBox
 * RecyclerView, to its layout, and sends taps on btnLast and btnNext to the activity's
 * onViewClicked. It follows the same construct-then-unbind-once cycle: a lookup throws on a
 * missing id or a wrong view class, and unbind clears every field and both listeners.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ReturnBoxFillInDeliveryListActivity_ViewBinding implements Unbinder {
  private ReturnBoxFillInDeliveryListActivity target;

  private View btnLastClickView;

  private View btnNextClickView;

  /**
   * Searches the whole window starting from the decor view; setContentView must have run first, or
   * the first lookup throws.
   */
  @UiThread
  public ReturnBoxFillInDeliveryListActivity_ViewBinding(
      ReturnBoxFillInDeliveryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnBoxFillInDeliveryListActivity_ViewBinding(
      final ReturnBoxFillInDeliveryListActivity target, View source) {
    this.target = target;

    View view;
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is set, so the
    // activity has to supply them.
    target.rvReturnBox = Utils.findRequiredViewAsType(source, R.id.rv_return_box, "field 'rvReturnBox'", RecyclerView.class);
    // btnLast and btnNext share onViewClicked, so the activity branches on the clicked view's id,
    // either R.id.btn_last or R.id.btn_next.
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    btnLastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutButton is bound after the buttons, but the order of lookups has no effect because each
    // id is searched from source independently.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnBoxFillInDeliveryListActivity target = this.target;
    // A repeated unbind throws here, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.rvReturnBox = null;
    target.btnLast = null;
    target.btnNext = null;
    target.layoutButton = null;

    // Listeners are removed through the saved views because btnLast and btnNext on the activity
    // were already nulled above; removing them also drops each listener's captured reference to
    // the activity.
    btnLastClickView.setOnClickListener(null);
    btnLastClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}

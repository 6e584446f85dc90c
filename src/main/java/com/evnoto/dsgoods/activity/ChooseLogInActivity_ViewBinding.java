/*
 * Connects ChooseLogInActivity to its layout. The constructor looks up each view by id, stores it
 * in the activity's matching field, and gives four layouts a click listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and removing the listeners. A second
 * call to unbind throws.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ChooseLogInActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and throws.
   */
  private ChooseLogInActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View view2131296867;

  private View view2131296966;

  private View view2131296774;

  private View view2131296952;

  @UiThread
  public ChooseLogInActivity_ViewBinding(ChooseLogInActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLogInActivity_ViewBinding(final ChooseLogInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout and field types must agree.
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOfferPrice = Utils.findRequiredViewAsType(source, R.id.tv_offer_price, "field 'tvOfferPrice'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_goods_weight, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvGoodsVolume'", TextView.class);
    target.tvAvgPrice = Utils.findRequiredViewAsType(source, R.id.tv_avg_price, "field 'tvAvgPrice'", TextView.class);
    // A clickable view is fetched untyped, cast for the activity field, and kept untyped here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.layout_more_info, "field 'layoutMoreInfo' and method 'onViewClicked'");
    target.layoutMoreInfo = Utils.castView(view, R.id.layout_more_info, "field 'layoutMoreInfo'", LinearLayout.class);
    view2131296867 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one. Otherwise it
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tips, "field 'layoutTips' and method 'onViewClicked'");
    target.layoutTips = Utils.castView(view, R.id.layout_tips, "field 'layoutTips'", RelativeLayout.class);
    view2131296966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change, "field 'layoutChange' and method 'onViewClicked'");
    target.layoutChange = Utils.castView(view, R.id.layout_change, "field 'layoutChange'", RelativeLayout.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sure, "field 'layoutSure' and method 'onViewClicked'");
    target.layoutSure = Utils.castView(view, R.id.layout_sure, "field 'layoutSure'", RelativeLayout.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // logList is not clickable here; row taps are handled by the adapter's own listeners.
    target.logList = Utils.findRequiredViewAsType(source, R.id.list_log, "field 'logList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLogInActivity target = this.target;
    // target is read and then nulled before anything else, which makes the guard catch a repeated
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields are null, so code that reaches them later sees null.
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvOfferPrice = null;
    target.tvGoodsType = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.tvAvgPrice = null;
    target.layoutMoreInfo = null;
    target.layoutTips = null;
    target.layoutChange = null;
    target.layoutSure = null;
    target.logList = null;

    // Removing the listeners drops their hold on the activity, which each one captured as target.
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296966.setOnClickListener(null);
    view2131296966 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
  }
}

/*
 * Binds the 28 text views of an AboutOrderDetailActivity from a root view into the activity's
 * fields. It wires the goods list text and the track line layout to the activity's onViewClicked
 * through debouncing click listeners. unbind clears those fields and listeners again. Any id
 * missing from the layout makes construction throw, so the layout and the binding ids must stay in
 * step.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AboutOrderDetailActivity_ViewBinding implements Unbinder {
  private AboutOrderDetailActivity target;

  /**
   * Holds the goods list view a second time, apart from the activity field, so unbind can still
   * remove its listener after nulling that field.
   */
  private View goodsListView;

  /**
   * The track line layout is not a field of the activity; only this reference keeps it for unbind.
   */
  private View layoutCheckTransLineView;

  @UiThread
  public AboutOrderDetailActivity_ViewBinding(AboutOrderDetailActivity target) {
    // The decor view is the root, so the lookups cover the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOrderDetailActivity_ViewBinding(final AboutOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // This one id is both a bound field and a click source, so it is found once, then cast to
    // TextView and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_list, "field 'tvGoodsList' and method 'onViewClicked'");
    target.tvGoodsList = Utils.castView(view, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    goodsListView = view;
    // Debouncing drops a second click arriving while the first is still pending, so one double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup checks both that the view exists and that it is a TextView, and throws with the
    // quoted field name otherwise.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvGoodsType'", TextView.class);
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvPiece'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvGoodsNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvTransRange = Utils.findRequiredViewAsType(source, R.id.tv_trans_range, "field 'tvTransRange'", TextView.class);
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    target.tvTransCompany = Utils.findRequiredViewAsType(source, R.id.tv_trans_company, "field 'tvTransCompany'", TextView.class);
    target.tvTransContract = Utils.findRequiredViewAsType(source, R.id.tv_trans_contract, "field 'tvTransContract'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_end_time, "field 'tvEndTime'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvAppend = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'tvAppend'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNormalAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_normal_address_receive, "field 'tvNormalAddressReceive'", TextView.class);
    target.tvDetailAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_receive, "field 'tvDetailAddressReceive'", TextView.class);
    target.tvNameReceive = Utils.findRequiredViewAsType(source, R.id.tv_name_receive, "field 'tvNameReceive'", TextView.class);
    target.tvPhoneReceive = Utils.findRequiredViewAsType(source, R.id.tv_phone_receive, "field 'tvPhoneReceive'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvServiceWay = Utils.findRequiredViewAsType(source, R.id.tv_service_way, "field 'tvServiceWay'", TextView.class);
    target.tvTransWay = Utils.findRequiredViewAsType(source, R.id.tv_trans_way, "field 'tvTransWay'", TextView.class);
    // The track label is bound here so the activity can replace its text with track replay for
    // status "15".
    target.tvTrans = Utils.findRequiredViewAsType(source, R.id.tv_trans, "field 'tvTrans'", TextView.class);
    target.tvCarDemand = Utils.findRequiredViewAsType(source, R.id.tv_car_demand, "field 'tvCarDemand'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    // Only the click is bound here; no field receives this view.
    view = Utils.findRequiredView(source, R.id.layout_check_trans_line, "method 'onViewClicked'");
    layoutCheckTransLineView = view;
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
    AboutOrderDetailActivity target = this.target;
    // target doubles as a bound flag, so a second unbind throws instead of failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later use of them
    // in the activity would then meet null.
    target.tvGoodsList = null;
    target.tvGoodsType = null;
    target.tvPiece = null;
    target.tvGoodsNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvTransRange = null;
    target.tvTransType = null;
    target.tvTransCompany = null;
    target.tvTransContract = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvArriveTime = null;
    target.tvAppend = null;
    target.tvNormalAddress = null;
    target.tvDetailAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNormalAddressReceive = null;
    target.tvDetailAddressReceive = null;
    target.tvNameReceive = null;
    target.tvPhoneReceive = null;
    target.tvCost = null;
    target.tvServiceWay = null;
    target.tvTransWay = null;
    target.tvTrans = null;
    target.tvCarDemand = null;
    target.tvPayWay = null;

    // Clearing both listeners releases the anonymous classes' references to the activity.
    goodsListView.setOnClickListener(null);
    goodsListView = null;
    layoutCheckTransLineView.setOnClickListener(null);
    layoutCheckTransLineView = null;
  }
}

/*
 * Connects LogOrderDetailActivity to its layout. It finds each labelled view by id, writes it into
 * the activity's fields, and sends taps on nine views to the activity's single onViewClicked. That
 * method gets the tapped view and so has to tell the views apart by id. Four of the clickable
 * views are also stored as fields. unbind nulls every field, takes the nine listeners off again
 * and throws if it is called twice. The activity's fields are set only between construction and
 * unbind.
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

public class LogOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private LogOrderDetailActivity target;

  /**
   * This and the eight fields below keep the clickable views only so unbind can remove their
   * listeners, because five of them are never stored on the activity.
   */
  private View rlCheckView;

  private View layoutSureView;

  private View tvGoodsListView;

  private View layoutRejectView;

  private View layoutCheckTransLineView;

  private View rlStatusView;

  private View tvReceiptInfoView;

  private View rlReceiptView;

  private View rlArriveView;

  @UiThread
  public LogOrderDetailActivity_ViewBinding(LogOrderDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogOrderDetailActivity_ViewBinding(final LogOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time when the id is missing or the view is not of the
    // given class. Any id the layout lacks stops the screen here.
    target.layoutTransCompany = Utils.findRequiredViewAsType(source, R.id.layout_trans_company, "field 'layoutTransCompany'", RelativeLayout.class);
    target.layoutTransContract = Utils.findRequiredViewAsType(source, R.id.layout_trans_contract, "field 'layoutTransContract'", RelativeLayout.class);
    target.layoutCost = Utils.findRequiredViewAsType(source, R.id.layout_cost, "field 'layoutCost'", RelativeLayout.class);
    target.layoutMeters = Utils.findRequiredViewAsType(source, R.id.layout_meters, "field 'layoutMeters'", RelativeLayout.class);
    target.layoutArriveSure = Utils.findRequiredViewAsType(source, R.id.layout_arrive_sure, "field 'layoutArriveSure'", LinearLayout.class);
    target.layoutCheck = Utils.findRequiredViewAsType(source, R.id.layout_check, "field 'layoutCheck'", LinearLayout.class);
    target.layoutReceiptCheck = Utils.findRequiredViewAsType(source, R.id.layout_receipt_check, "field 'layoutReceiptCheck'", LinearLayout.class);
    target.tvTransCompany = Utils.findRequiredViewAsType(source, R.id.tv_trans_company, "field 'tvTransCompany'", TextView.class);
    target.tvTransContract = Utils.findRequiredViewAsType(source, R.id.tv_trans_contract, "field 'tvTransContract'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvMeters = Utils.findRequiredViewAsType(source, R.id.tv_meters, "field 'tvMeters'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    // Ids and field names do not always match: tv_catch_start_time feeds tvStartTime and
    // tv_catch_end_time feeds tvEndTime.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_catch_end_time, "field 'tvEndTime'", TextView.class);
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", RelativeLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.tvTransRange = Utils.findRequiredViewAsType(source, R.id.tv_trans_range, "field 'tvTransRange'", TextView.class);
    target.tvTransType = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    target.tvCarDemand = Utils.findRequiredViewAsType(source, R.id.tv_car_demand, "field 'tvCarDemand'", TextView.class);
    target.tvTransWay = Utils.findRequiredViewAsType(source, R.id.tv_trans_way, "field 'tvTransWay'", TextView.class);
    target.tvTransNotice = Utils.findRequiredViewAsType(source, R.id.tv_trans_notice, "field 'tvTransNotice'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutPayOffer = Utils.findRequiredViewAsType(source, R.id.layout_pay_offer, "field 'layoutPayOffer'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.layoutRise = Utils.findRequiredViewAsType(source, R.id.layout_rise, "field 'layoutRise'", LinearLayout.class);
    target.layoutDrop = Utils.findRequiredViewAsType(source, R.id.layout_drop, "field 'layoutDrop'", LinearLayout.class);
    target.listOffer = Utils.findRequiredViewAsType(source, R.id.lv_offer_log, "field 'listOffer'", ListView.class);
    // Watch the crossing here: the tv_goods_num id goes to tvPiece, while tv_num goes to
    // tvGoodsNum.
    target.tvPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvPiece'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvGoodsNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvServiceWay = Utils.findRequiredViewAsType(source, R.id.tv_service_way, "field 'tvServiceWay'", TextView.class);
    target.tvAppend = Utils.findRequiredViewAsType(source, R.id.tv_append, "field 'tvAppend'", TextView.class);
    // tv_type becomes tvGoodsType, not tvType.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvGoodsType'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNormalAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_normal_address_receive, "field 'tvNormalAddressReceive'", TextView.class);
    target.tvDetailAddressReceive = Utils.findRequiredViewAsType(source, R.id.tv_detail_address_receive, "field 'tvDetailAddressReceive'", TextView.class);
    target.tvNameReceive = Utils.findRequiredViewAsType(source, R.id.tv_name_receive, "field 'tvNameReceive'", TextView.class);
    target.tvPhoneReceive = Utils.findRequiredViewAsType(source, R.id.tv_phone_receive, "field 'tvPhoneReceive'", TextView.class);
    // rl_check is only a click target; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.rl_check, "method 'onViewClicked'");
    rlCheckView = view;
    // The debouncing listener drops a tap that comes right after another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_sure is another click-only view routed to the same handler.
    view = Utils.findRequiredView(source, R.id.layout_sure, "method 'onViewClicked'");
    layoutSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_goods_list is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_goods_list, "field 'tvGoodsList' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, so a type change in the layout fails at
    // bind time.
    target.tvGoodsList = Utils.castView(view, R.id.tv_goods_list, "field 'tvGoodsList'", TextView.class);
    tvGoodsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_reject has no field; its tap arrives in onViewClicked with its own id.
    view = Utils.findRequiredView(source, R.id.layout_reject, "method 'onViewClicked'");
    layoutRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_check_trans_line is click-only as well.
    view = Utils.findRequiredView(source, R.id.layout_check_trans_line, "method 'onViewClicked'");
    layoutCheckTransLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_status is bound twice over: rlStatus takes it as a RelativeLayout, and its tap goes to
    // the shared handler. layoutStatus is a separate view with id layout_status.
    view = Utils.findRequiredView(source, R.id.rl_status, "field 'rlStatus' and method 'onViewClicked'");
    target.rlStatus = Utils.castView(view, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    rlStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_receipt_info is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_receipt_info, "field 'tvReceiptInfo' and method 'onViewClicked'");
    target.tvReceiptInfo = Utils.castView(view, R.id.tv_receipt_info, "field 'tvReceiptInfo'", TextView.class);
    tvReceiptInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rl_receipt id is stored as layoutReceipt, so search by id rather than by field name.
    view = Utils.findRequiredView(source, R.id.rl_receipt, "field 'layoutReceipt' and method 'onViewClicked'");
    target.layoutReceipt = Utils.castView(view, R.id.rl_receipt, "field 'layoutReceipt'", RelativeLayout.class);
    rlReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_arrive, the last click target, has no field either.
    view = Utils.findRequiredView(source, R.id.rl_arrive, "method 'onViewClicked'");
    rlArriveView = view;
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
    LogOrderDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, including the four that also take clicks, so
    // the activity no longer holds views from its layout.
    target.layoutTransCompany = null;
    target.layoutTransContract = null;
    target.layoutCost = null;
    target.layoutMeters = null;
    target.layoutArriveSure = null;
    target.layoutCheck = null;
    target.layoutReceiptCheck = null;
    target.tvReceiptInfo = null;
    target.layoutReceipt = null;
    target.tvTransCompany = null;
    target.tvTransContract = null;
    target.tvCost = null;
    target.tvMeters = null;
    target.tvArriveTime = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutStatus = null;
    target.rlStatus = null;
    target.layoutButton = null;
    target.tvGoodsList = null;
    target.tvTransRange = null;
    target.tvTransType = null;
    target.tvCarDemand = null;
    target.tvTransWay = null;
    target.tvTransNotice = null;
    target.tvPayWay = null;
    target.tvFile = null;
    target.tvTips = null;
    target.layoutPayOffer = null;
    target.tvPay = null;
    target.tvOffer = null;
    target.layoutRise = null;
    target.layoutDrop = null;
    target.listOffer = null;
    target.tvPiece = null;
    target.tvGoodsNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvServiceWay = null;
    target.tvAppend = null;
    target.tvGoodsType = null;
    target.tvNormalAddress = null;
    target.tvDetailAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvNormalAddressReceive = null;
    target.tvDetailAddressReceive = null;
    target.tvNameReceive = null;
    target.tvPhoneReceive = null;

    // The listeners hold the activity through target, so each is removed before the view reference
    // is dropped.
    rlCheckView.setOnClickListener(null);
    rlCheckView = null;
    layoutSureView.setOnClickListener(null);
    layoutSureView = null;
    tvGoodsListView.setOnClickListener(null);
    tvGoodsListView = null;
    layoutRejectView.setOnClickListener(null);
    layoutRejectView = null;
    layoutCheckTransLineView.setOnClickListener(null);
    layoutCheckTransLineView = null;
    rlStatusView.setOnClickListener(null);
    rlStatusView = null;
    tvReceiptInfoView.setOnClickListener(null);
    tvReceiptInfoView = null;
    rlReceiptView.setOnClickListener(null);
    rlReceiptView = null;
    rlArriveView.setOnClickListener(null);
    rlArriveView = null;
  }
}

/*
 * Connects a LogOrderActivity to the views of its layout and sends their taps to the activity. The
 * two-argument constructor looks up each view by resource id under a root view, checks it against
 * the type of the matching activity field and stores it there. Views that react to taps also get a
 * debouncing click listener that calls target.onViewClicked, and those views are kept in this
 * binder's own fields. unbind undoes all of this: it clears the activity fields, detaches every
 * listener and drops the kept views, so it must run once, after the constructor has finished.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * One instance serves one activity for one binding lifetime; it cannot be reused after unbind,
 * because a second unbind finds target already null and throws.
 */
public class LogOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, or null once unbind has run; unbind checks this null to refuse a second
   * call.
   */
  private LogOrderActivity target;

  /**
   * This field and each View field after it keep one clickable view found in the constructor, so
   * unbind can remove that view's listener even after the matching activity field is nulled; the
   * last two have no activity field at all and live only here.
   */
  private View view2131296742;

  private View view2131296748;

  private View view2131296747;

  private View view2131296976;

  private View view2131296871;

  private View view2131296784;

  private View view2131296903;

  private View view2131297598;

  private View view2131297597;

  private View view2131297599;

  private View view2131297809;

  private View view2131297420;

  private View view2131297510;

  private View view2131297414;

  private View view2131297432;

  private View view2131297699;

  private View view2131297559;

  private View view2131297560;

  private View view2131297780;

  private View view2131297779;

  private View view2131297799;

  private View view2131297472;

  private View view2131296636;

  private View view2131296380;

  private View view2131296398;

  private View view2131296389;

  private View view2131296397;

  private View view2131296396;

  private View view2131296386;

  private View view2131296385;

  private View view2131296395;

  private View view2131296394;

  private View view2131296706;

  private View view2131296648;

  @UiThread
  public LogOrderActivity_ViewBinding(LogOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up the views under source in the fixed order written here; the first missing or mistyped
   * view throws, ending construction with the activity fields and listeners set so far left in
   * place and no binder returned to unbind them.
   */
  @UiThread
  public LogOrderActivity_ViewBinding(final LogOrderActivity target, View source) {
    // Stored so unbind can reach the activity; the listeners below capture the final parameter
    // rather than this field, so clearing target alone would not stop them from calling the
    // activity.
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; it is copied
    // into that view's binder field right after the lookup.
    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the id
    // has no view under source, so a layout that drops the view fails here at binding time rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.layout_add_goods, "field 'layoutAddGoods' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout and throws before the assignment if
    // the layout uses a different class.
    target.layoutAddGoods = Utils.castView(view, R.id.layout_add_goods, "field 'layoutAddGoods'", RelativeLayout.class);
    view2131296742 = view;
    // Every listener in this constructor calls the same onViewClicked with the tapped view, so the
    // activity has to tell the sources apart, for example by view id; DebouncingOnClickListener
    // shares one enabled flag across all its instances and turns it back on in a message posted to
    // the main thread, so a second tap on any bound view before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need only a field use findRequiredViewAsType, which does the lookup and type
    // check in one call; no binder field is kept because there is no listener to detach later.
    target.layoutGoodsInfo = Utils.findRequiredViewAsType(source, R.id.layout_goods_info, "field 'layoutGoodsInfo'", RelativeLayout.class);
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    // The id and the field name differ here (layout_address_send binds layoutSend), so trace a
    // view from the layout by its id rather than by the field name.
    view = Utils.findRequiredView(source, R.id.layout_address_send, "field 'layoutSend' and method 'onViewClicked'");
    target.layoutSend = Utils.castView(view, R.id.layout_address_send, "field 'layoutSend'", RelativeLayout.class);
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_receive, "field 'layoutReceive' and method 'onViewClicked'");
    target.layoutReceive = Utils.castView(view, R.id.layout_address_receive, "field 'layoutReceive'", RelativeLayout.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_trans_demand, "field 'layoutDemand' and method 'onViewClicked'");
    target.layoutDemand = Utils.castView(view, R.id.layout_trans_demand, "field 'layoutDemand'", RelativeLayout.class);
    view2131296976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDemandInfo = Utils.findRequiredViewAsType(source, R.id.layout_demand_info, "field 'layoutDemandInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice' and method 'onViewClicked'");
    target.layoutNotice = Utils.castView(view, R.id.layout_notice, "field 'layoutNotice'", RelativeLayout.class);
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit and recommit layouts both reach the single onViewClicked, so the handler must
    // branch on which one was tapped.
    view = Utils.findRequiredView(source, R.id.layout_commit, "field 'layoutCommit' and method 'onViewClicked'");
    target.layoutCommit = Utils.castView(view, R.id.layout_commit, "field 'layoutCommit'", RelativeLayout.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recommit, "field 'layoutReCommit' and method 'onViewClicked'");
    target.layoutReCommit = Utils.castView(view, R.id.layout_recommit, "field 'layoutReCommit'", RelativeLayout.class);
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTransCompany = Utils.findRequiredViewAsType(source, R.id.layout_trans_company, "field 'layoutTransCompany'", RelativeLayout.class);
    target.layoutContract = Utils.findRequiredViewAsType(source, R.id.layout_contract, "field 'layoutContract'", RelativeLayout.class);
    target.layoutAppendAsk = Utils.findRequiredViewAsType(source, R.id.layout_append_ask, "field 'layoutAppendAsk'", RelativeLayout.class);
    target.layoutMeters = Utils.findRequiredViewAsType(source, R.id.layout_meters, "field 'layoutMeters'", RelativeLayout.class);
    // This and the next three containers are LinearLayouts, unlike the RelativeLayouts above;
    // changing a container's class in the layout needs the field type and this class argument to
    // change together, or the type check throws.
    target.layoutRepublish = Utils.findRequiredViewAsType(source, R.id.layout_republish, "field 'layoutRepublish'", LinearLayout.class);
    target.layoutIntelligenceRecommend = Utils.findRequiredViewAsType(source, R.id.layout_intelligence_recommend, "field 'layoutIntelligenceRecommend'", LinearLayout.class);
    target.layoutTableLog = Utils.findRequiredViewAsType(source, R.id.layout_table_log, "field 'layoutTableLog'", LinearLayout.class);
    target.layoutLastTime = Utils.findRequiredViewAsType(source, R.id.layout_last_time, "field 'layoutLastTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_goods, "field 'tvModifyGoods' and method 'onViewClicked'");
    target.tvModifyGoods = Utils.castView(view, R.id.tv_modify_goods, "field 'tvModifyGoods'", TextView.class);
    view2131297598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeters = Utils.findRequiredViewAsType(source, R.id.tv_meters, "field 'tvMeters'", TextView.class);
    // The ids and field names differ in this line and the next three: tvGoodsNum reads tv_num
    // while tvGoodsPiece reads tv_goods_num, and tvGoodsWeight reads tv_quality, so these are easy
    // to mix up.
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsPiece'", TextView.class);
    target.tvGoodsWeight = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvGoodsWeight'", TextView.class);
    target.tvGoodsVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvGoodsVolume'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_demand, "field 'tvModifyDemand' and method 'onViewClicked'");
    target.tvModifyDemand = Utils.castView(view, R.id.tv_modify_demand, "field 'tvModifyDemand'", TextView.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceWay = Utils.findRequiredViewAsType(source, R.id.tv_service_way, "field 'tvServiceWay'", TextView.class);
    target.tvTransWay = Utils.findRequiredViewAsType(source, R.id.tv_trans_way, "field 'tvTransWay'", TextView.class);
    target.tvLoadWay = Utils.findRequiredViewAsType(source, R.id.tv_load_way, "field 'tvLoadWay'", TextView.class);
    target.tvTransWay2 = Utils.findRequiredViewAsType(source, R.id.tv_trans_way2, "field 'tvTransWay2'", TextView.class);
    target.tvCarDemand = Utils.findRequiredViewAsType(source, R.id.tv_car_demand, "field 'tvCarDemand'", TextView.class);
    // tvSetWay is bound from tv_jiesuan_way; the id name does not follow the field name.
    target.tvSetWay = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan_way, "field 'tvSetWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_notice, "field 'tvModifyNotice' and method 'onViewClicked'");
    target.tvModifyNotice = Utils.castView(view, R.id.tv_modify_notice, "field 'tvModifyNotice'", TextView.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvTxtNum = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tvTxtNum'", TextView.class);
    // tvTransType and, further down, ivTransType are both clickable and both reach onViewClicked,
    // so the handler sees two different source views for these taps.
    view = Utils.findRequiredView(source, R.id.tv_trans_type, "field 'tvTransType' and method 'onViewClicked'");
    target.tvTransType = Utils.castView(view, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The begin, end and arrive time fields are plain TextViews with click listeners; any picking
    // of values happens in onViewClicked, not here.
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131297510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_arrive_time, "field 'tvArriveTime' and method 'onViewClicked'");
    target.tvArriveTime = Utils.castView(view, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    view2131297414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCancel, tvIntelligenceCancel and tvTableLogCancel are three separate views with separate
    // ids, all sent to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_republish, "field 'tvRepublish' and method 'onViewClicked'");
    target.tvRepublish = Utils.castView(view, R.id.tv_republish, "field 'tvRepublish'", TextView.class);
    view2131297699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligence_cancel, "field 'tvIntelligenceCancel' and method 'onViewClicked'");
    target.tvIntelligenceCancel = Utils.castView(view, R.id.tv_intelligence_cancel, "field 'tvIntelligenceCancel'", TextView.class);
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intelligence_recommend, "field 'tvIntelligenceRecommend' and method 'onViewClicked'");
    target.tvIntelligenceRecommend = Utils.castView(view, R.id.tv_intelligence_recommend, "field 'tvIntelligenceRecommend'", TextView.class);
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_table_log_cancel, "field 'tvTableLogCancel' and method 'onViewClicked'");
    target.tvTableLogCancel = Utils.castView(view, R.id.tv_table_log_cancel, "field 'tvTableLogCancel'", TextView.class);
    view2131297780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_table_log, "field 'tvTableLog' and method 'onViewClicked'");
    target.tvTableLog = Utils.castView(view, R.id.tv_table_log, "field 'tvTableLog'", TextView.class);
    view2131297779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_company, "field 'tvTransCompany' and method 'onViewClicked'");
    target.tvTransCompany = Utils.castView(view, R.id.tv_trans_company, "field 'tvTransCompany'", TextView.class);
    view2131297799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onViewClicked'");
    target.tvContract = Utils.castView(view, R.id.tv_contract, "field 'tvContract'", TextView.class);
    view2131297472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight address TextViews get no listener; for the send and receive addresses, the only
    // click targets bound here are layoutSend and layoutReceive.
    target.tvSendNormal = Utils.findRequiredViewAsType(source, R.id.tv_send_normal, "field 'tvSendNormal'", TextView.class);
    target.tvSendDetail = Utils.findRequiredViewAsType(source, R.id.tv_send_detail, "field 'tvSendDetail'", TextView.class);
    target.tvSendNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_send_name_phone, "field 'tvSendNamePhone'", TextView.class);
    target.tvSendHint = Utils.findRequiredViewAsType(source, R.id.tv_send_hint, "field 'tvSendHint'", TextView.class);
    target.tvReceiveNormal = Utils.findRequiredViewAsType(source, R.id.tv_receive_normal, "field 'tvReceiveNormal'", TextView.class);
    target.tvReceiveDetail = Utils.findRequiredViewAsType(source, R.id.tv_receive_detail, "field 'tvReceiveDetail'", TextView.class);
    target.tvReceiveNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_name_phone, "field 'tvReceiveNamePhone'", TextView.class);
    target.tvReceiveHint = Utils.findRequiredViewAsType(source, R.id.tv_receive_hint, "field 'tvReceiveHint'", TextView.class);
    // The four EditTexts are bound without listeners, so this binder reports none of their text
    // changes; etAsk comes from et_chujia and etAppend from et_bxsmjz.
    target.etAsk = Utils.findRequiredViewAsType(source, R.id.et_chujia, "field 'etAsk'", EditText.class);
    target.etAppend = Utils.findRequiredViewAsType(source, R.id.et_bxsmjz, "field 'etAppend'", EditText.class);
    target.etFile = Utils.findRequiredViewAsType(source, R.id.et_file, "field 'etFile'", EditText.class);
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_tips, "field 'etTips'", EditText.class);
    // The field is ivTransType but the id is iv_bill_type.
    view = Utils.findRequiredView(source, R.id.iv_bill_type, "field 'ivTransType' and method 'onViewClicked'");
    target.ivTransType = Utils.castView(view, R.id.iv_bill_type, "field 'ivTransType'", ImageView.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is bound; no adapter or layout manager is set here.
    target.rvScope = Utils.findRequiredViewAsType(source, R.id.rv_trans_scope, "field 'rvScope'", RecyclerView.class);
    // A CheckBox toggles its checked state in performClick before it calls the click listener, so
    // onViewClicked sees the new state; when the debounce drops a tap, the box still toggles but
    // onViewClicked does not run, leaving the box and any state the activity keeps for it out of
    // step. cbPay is bound from cb_chujia.
    view = Utils.findRequiredView(source, R.id.cb_chujia, "field 'cbPay' and method 'onViewClicked'");
    target.cbPay = Utils.castView(view, R.id.cb_chujia, "field 'cbPay'", CheckBox.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbAsk is bound from cb_xunjia; together with cbPay it forms a pair that reaches the same
    // handler.
    view = Utils.findRequiredView(source, R.id.cb_xunjia, "field 'cbAsk' and method 'onViewClicked'");
    target.cbAsk = Utils.castView(view, R.id.cb_xunjia, "field 'cbAsk'", CheckBox.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbOne through cbSeven each get their own listener and binder field in this order; unbind
    // detaches them in the same order.
    view = Utils.findRequiredView(source, R.id.cb_one, "field 'cbOne' and method 'onViewClicked'");
    target.cbOne = Utils.castView(view, R.id.cb_one, "field 'cbOne'", CheckBox.class);
    view2131296389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_two, "field 'cbTwo' and method 'onViewClicked'");
    target.cbTwo = Utils.castView(view, R.id.cb_two, "field 'cbTwo'", CheckBox.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_three, "field 'cbThree' and method 'onViewClicked'");
    target.cbThree = Utils.castView(view, R.id.cb_three, "field 'cbThree'", CheckBox.class);
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_four, "field 'cbFour' and method 'onViewClicked'");
    target.cbFour = Utils.castView(view, R.id.cb_four, "field 'cbFour'", CheckBox.class);
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_five, "field 'cbFive' and method 'onViewClicked'");
    target.cbFive = Utils.castView(view, R.id.cb_five, "field 'cbFive'", CheckBox.class);
    view2131296385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_six, "field 'cbSix' and method 'onViewClicked'");
    target.cbSix = Utils.castView(view, R.id.cb_six, "field 'cbSix'", CheckBox.class);
    view2131296395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_seven, "field 'cbSeven' and method 'onViewClicked'");
    target.cbSeven = Utils.castView(view, R.id.cb_seven, "field 'cbSeven'", CheckBox.class);
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no activity field, so the description names only the method and there is no
    // castView; after binding, the view is reachable only through this binder's field.
    view = Utils.findRequiredView(source, R.id.iv_trans_company, "method 'onViewClicked'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only like the previous view; a tap here and a tap on tvContract both reach
    // onViewClicked, distinguished only by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_contract, "method 'onViewClicked'");
    view2131296648 = view;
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
    // Copied into a local before clearing, so the nulling below still has the activity while
    // this.target already marks the binding as cleared.
    LogOrderActivity target = this.target;
    // A second call throws instead of quietly doing nothing, so callers must track whether they
    // have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, so activity code that runs after unbind
    // finds null rather than a detached view and must check for it before use.
    target.layoutAddGoods = null;
    target.layoutGoodsInfo = null;
    target.layoutPay = null;
    target.layoutSend = null;
    target.layoutReceive = null;
    target.layoutDemand = null;
    target.layoutDemandInfo = null;
    target.layoutNotice = null;
    target.layoutCommit = null;
    target.layoutReCommit = null;
    target.layoutTransCompany = null;
    target.layoutContract = null;
    target.layoutAppendAsk = null;
    target.layoutMeters = null;
    target.layoutRepublish = null;
    target.layoutIntelligenceRecommend = null;
    target.layoutTableLog = null;
    target.layoutLastTime = null;
    target.tvModifyGoods = null;
    target.tvMeters = null;
    target.tvGoodsType = null;
    target.tvGoodsNum = null;
    target.tvGoodsPiece = null;
    target.tvGoodsWeight = null;
    target.tvGoodsVolume = null;
    target.tvModifyDemand = null;
    target.tvServiceWay = null;
    target.tvTransWay = null;
    target.tvLoadWay = null;
    target.tvTransWay2 = null;
    target.tvCarDemand = null;
    target.tvSetWay = null;
    target.tvModifyNotice = null;
    target.tvNoticeContent = null;
    target.tvTxtNum = null;
    target.tvTransType = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvArriveTime = null;
    target.tvCancel = null;
    target.tvRepublish = null;
    target.tvIntelligenceCancel = null;
    target.tvIntelligenceRecommend = null;
    target.tvTableLogCancel = null;
    target.tvTableLog = null;
    target.tvTransCompany = null;
    target.tvContract = null;
    target.tvSendNormal = null;
    target.tvSendDetail = null;
    target.tvSendNamePhone = null;
    target.tvSendHint = null;
    target.tvReceiveNormal = null;
    target.tvReceiveDetail = null;
    target.tvReceiveNamePhone = null;
    target.tvReceiveHint = null;
    target.etAsk = null;
    target.etAppend = null;
    target.etFile = null;
    target.etTips = null;
    target.ivTransType = null;
    target.rvScope = null;
    target.cbPay = null;
    target.cbAsk = null;
    target.cbOne = null;
    target.cbTwo = null;
    target.cbThree = null;
    target.cbFour = null;
    target.cbFive = null;
    target.cbSix = null;
    target.cbSeven = null;

    // Detaches each listener before dropping the view; each listener holds the activity, so a view
    // that outlives the activity would keep it reachable and could still call onViewClicked after
    // teardown. These calls assume the constructor finished, since only then is every one of these
    // fields set.
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296976.setOnClickListener(null);
    view2131296976 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131297598.setOnClickListener(null);
    view2131297598 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297510.setOnClickListener(null);
    view2131297510 = null;
    view2131297414.setOnClickListener(null);
    view2131297414 = null;
    view2131297432.setOnClickListener(null);
    view2131297432 = null;
    view2131297699.setOnClickListener(null);
    view2131297699 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297780.setOnClickListener(null);
    view2131297780 = null;
    view2131297779.setOnClickListener(null);
    view2131297779 = null;
    view2131297799.setOnClickListener(null);
    view2131297799 = null;
    view2131297472.setOnClickListener(null);
    view2131297472 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    // The checkbox listeners are removed the same way; the activity fields for these boxes were
    // already nulled above.
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296385.setOnClickListener(null);
    view2131296385 = null;
    view2131296395.setOnClickListener(null);
    view2131296395 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
    // These last two views had no activity field, so this is the only place their listeners are
    // removed and their references dropped.
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    // After this line the binder holds no views and no activity, so it can be discarded.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
  }
}

/*
 * Connects ReturnBoxFillBasicInformationActivity's view fields to the views of its layout and
 * routes taps on eight of those views to the activity's onViewClicked, following ButterKnife's
 * Unbinder contract. Construction looks up each id under a root view, casts the view to the
 * field's declared type and stores it on the activity. Views that also take clicks are kept in
 * private fields here so their listeners can be removed later. unbind reverses all of this once:
 * it clears every field it set on the activity, detaches the eight listeners and drops its own
 * references, and a second call throws.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ReturnBoxFillBasicInformationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null target marks the binding as
   * already cleared.
   */
  private ReturnBoxFillBasicInformationActivity target;

  /**
   * Each of the eight ...ClickView fields keeps the exact View that received a listener, because
   * unbind nulls the activity's own fields first and could not reach the views through them
   * afterwards.
   */
  private View selectSupplierClickView;

  private View contractClickView;

  private View tAddrClickView;

  private View sAddrClickView;

  private View timeStartClickView;

  private View timeEndClickView;

  private View timeArriveClickView;

  private View btnNextClickView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's window can be
   * found; the content view must already be set, or the first required lookup throws.
   */
  @UiThread
  public ReturnBoxFillBasicInformationActivity_ViewBinding(
      ReturnBoxFillBasicInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields in the order they appear below; a missing id or a view of the wrong class throws
   * at that field, leaving earlier fields set and later ones still unset.
   */
  @UiThread
  public ReturnBoxFillBasicInformationActivity_ViewBinding(
      final ReturnBoxFillBasicInformationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same looked-up View is both cast into the activity
    // field and given a listener.
    View view;
    // The quoted description is used only in the exception message ButterKnife builds when the id
    // is absent or the view has another class.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
    target.txtSupplier = Utils.findRequiredViewAsType(source, R.id.txt_supplier, "field 'txtSupplier'", TextView.class);
    target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    // Clickable views are fetched untyped first and cast separately, so the listener goes on the
    // same object that is stored in layoutSelectSupplier.
    view = Utils.findRequiredView(source, R.id.layout_select_supplier, "field 'layoutSelectSupplier' and method 'onViewClicked'");
    target.layoutSelectSupplier = Utils.castView(view, R.id.layout_select_supplier, "field 'layoutSelectSupplier'", RelativeLayout.class);
    selectSupplierClickView = view;
    // DebouncingOnClickListener filters repeat taps before calling doClick, so taps arriving
    // before it re-enables are dropped instead of reaching the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked, so the activity must tell them apart by
        // p0's id; tapping btn_next, for example, passes the Button whose getId() equals
        // R.id.btn_next.
        target.onViewClicked(p0);
      }
    });
    target.txtContract = Utils.findRequiredViewAsType(source, R.id.txt_contract, "field 'txtContract'", TextView.class);
    target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
    target.ivDownO = Utils.findRequiredViewAsType(source, R.id.iv_down_o, "field 'ivDownO'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_contract, "field 'layoutContract' and method 'onViewClicked'");
    target.layoutContract = Utils.castView(view, R.id.layout_contract, "field 'layoutContract'", LinearLayout.class);
    contractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtT = Utils.findRequiredViewAsType(source, R.id.txt_t, "field 'txtT'", TextView.class);
    target.txtS = Utils.findRequiredViewAsType(source, R.id.txt_s, "field 'txtS'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", RelativeLayout.class);
    target.tvNameT = Utils.findRequiredViewAsType(source, R.id.tv_name_t, "field 'tvNameT'", TextView.class);
    target.tvPhoneT = Utils.findRequiredViewAsType(source, R.id.tv_phone_t, "field 'tvPhoneT'", TextView.class);
    target.tvAddrT = Utils.findRequiredViewAsType(source, R.id.tv_addr_t, "field 'tvAddrT'", TextView.class);
    target.tvCompanyT = Utils.findRequiredViewAsType(source, R.id.tv_company_t, "field 'tvCompanyT'", TextView.class);
    target.layoutTInfo = Utils.findRequiredViewAsType(source, R.id.layout_t_info, "field 'layoutTInfo'", LinearLayout.class);
    // lineT needs no cast, so the plain lookup is used and any View subclass with this id is
    // accepted.
    target.lineT = Utils.findRequiredView(source, R.id.line_t, "field 'lineT'");
    view = Utils.findRequiredView(source, R.id.layout_t_addr, "field 'layoutTAddr' and method 'onViewClicked'");
    target.layoutTAddr = Utils.castView(view, R.id.layout_t_addr, "field 'layoutTAddr'", LinearLayout.class);
    tAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", TextView.class);
    target.tvPhoneS = Utils.findRequiredViewAsType(source, R.id.tv_phone_s, "field 'tvPhoneS'", TextView.class);
    target.tvAddrS = Utils.findRequiredViewAsType(source, R.id.tv_addr_s, "field 'tvAddrS'", TextView.class);
    target.tvCompanyS = Utils.findRequiredViewAsType(source, R.id.tv_company_s, "field 'tvCompanyS'", TextView.class);
    target.layoutSInfo = Utils.findRequiredViewAsType(source, R.id.layout_s_info, "field 'layoutSInfo'", LinearLayout.class);
    target.lineS = Utils.findRequiredView(source, R.id.line_s, "field 'lineS'");
    view = Utils.findRequiredView(source, R.id.layout_s_addr, "field 'layoutSAddr' and method 'onViewClicked'");
    target.layoutSAddr = Utils.castView(view, R.id.layout_s_addr, "field 'layoutSAddr'", LinearLayout.class);
    sAddrClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAddr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layoutAddr'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // tvTimeStart, tvTimeEnd and tvTimeArrive are TextViews that still take clicks, and each of
    // their listeners also goes to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onViewClicked'");
    target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    timeStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onViewClicked'");
    target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    timeEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTimeT = Utils.findRequiredViewAsType(source, R.id.layout_time_t, "field 'layoutTimeT'", LinearLayout.class);
    target.viewSLine = Utils.findRequiredView(source, R.id.view_s_line, "field 'viewSLine'");
    target.layoutChoseT = Utils.findRequiredViewAsType(source, R.id.layout_chose_t, "field 'layoutChoseT'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time_arrive, "field 'tvTimeArrive' and method 'onViewClicked'");
    target.tvTimeArrive = Utils.castView(view, R.id.tv_time_arrive, "field 'tvTimeArrive'", TextView.class);
    timeArriveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.viewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'viewOrder'");
    target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
    target.viewNum = Utils.findRequiredView(source, R.id.view_num, "field 'viewNum'");
    target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
    target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", RelativeLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on a live binding. It clears the activity's fields before removing the
   * listeners, which works only because the ...ClickView fields kept their own references.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReturnBoxFillBasicInformationActivity target = this.target;
    // A repeated unbind stops here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes every later call hit the check above.
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity holds no view references from
    // this binding, and any code that reads these fields afterwards sees null.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.tvC = null;
    target.txtSupplier = null;
    target.tvSupplier = null;
    target.ivDown = null;
    target.layoutSelectSupplier = null;
    target.txtContract = null;
    target.tvContract = null;
    target.ivDownO = null;
    target.layoutContract = null;
    target.txtT = null;
    target.txtS = null;
    target.layoutLine = null;
    target.tvNameT = null;
    target.tvPhoneT = null;
    target.tvAddrT = null;
    target.tvCompanyT = null;
    target.layoutTInfo = null;
    target.lineT = null;
    target.layoutTAddr = null;
    target.tvNameS = null;
    target.tvPhoneS = null;
    target.tvAddrS = null;
    target.tvCompanyS = null;
    target.layoutSInfo = null;
    target.lineS = null;
    target.layoutSAddr = null;
    target.layoutAddr = null;
    target.viewLine = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.layoutTimeT = null;
    target.viewSLine = null;
    target.layoutChoseT = null;
    target.tvTimeArrive = null;
    target.layoutTime = null;
    target.viewOrder = null;
    target.txtOrder = null;
    target.layoutOrder = null;
    target.viewNum = null;
    target.txtOrderNum = null;
    target.layoutNum = null;
    target.layoutBottom = null;
    target.btnNext = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captured target as final and would otherwise keep the activity reachable through the view.
    selectSupplierClickView.setOnClickListener(null);
    selectSupplierClickView = null;
    contractClickView.setOnClickListener(null);
    contractClickView = null;
    tAddrClickView.setOnClickListener(null);
    tAddrClickView = null;
    sAddrClickView.setOnClickListener(null);
    sAddrClickView = null;
    timeStartClickView.setOnClickListener(null);
    timeStartClickView = null;
    timeEndClickView.setOnClickListener(null);
    timeEndClickView = null;
    timeArriveClickView.setOnClickListener(null);
    timeArriveClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}

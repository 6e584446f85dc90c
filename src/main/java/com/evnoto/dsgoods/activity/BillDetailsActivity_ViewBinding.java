/*
 * Looks up each view of the bill details screen inside a source view and stores it in the matching
 * field of a BillDetailsActivity. It then attaches click listeners to seven of those views, and
 * every one of them calls the activity's onViewClicked with the clicked view. The one-argument
 * constructor uses the activity window's decor view as the source, so it only works once the
 * activity's layout is in place. Each clickable view is also kept in a private field here so that
 * unbind can detach its listener. Unbind nulls every bound field and may succeed only once.
 */
package com.evnoto.dsgoods.activity;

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

public class BillDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private BillDetailsActivity target;

  /**
   * This field and the six like it below hold the views that received a click listener. Unbind
   * uses them to clear those listeners even after the activity's own fields have been nulled.
   */
  private View view2131296374;

  private View view2131296372;

  private View view2131296649;

  private View view2131296922;

  private View view2131296923;

  private View view2131296904;

  private View view2131296738;

  /**
   * Binds against the whole window. The decor view is the root of the activity's view tree, so
   * every id in the layout can be found under it.
   */
  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs the lookups in order. If an id is missing from source, ButterKnife throws an exception
   * naming the field, and the fields assigned before that point keep their values.
   */
  @UiThread
  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view. The same found instance is cast into
    // the activity field, saved for unbind and given the listener.
    View view;
    // findRequiredViewAsType both finds and casts the view. A view of the wrong class therefore
    // fails here, at binding time, instead of later where the activity uses the field.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.tcRejectContent = Utils.findRequiredViewAsType(source, R.id.tc_reject_content, "field 'tcRejectContent'", TextView.class);
    // Clickable views are first found untyped because the plain View is needed for the listener as
    // well as for the typed field. The description names both the field and the method so that a
    // failure message points at both.
    view = Utils.findRequiredView(source, R.id.btn_updata_bill, "field 'btnUpdataBill' and method 'onViewClicked'");
    target.btnUpdataBill = Utils.castView(view, R.id.btn_updata_bill, "field 'btnUpdataBill'", Button.class);
    view2131296374 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly, so a
    // double tap does not run the handler twice. The clicked view is passed on so that the one
    // shared handler can tell which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The void button shares the same handler. onViewClicked must therefore tell this button from
    // the update button by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_to_void, "field 'btnToVoid' and method 'onViewClicked'");
    target.btnToVoid = Utils.castView(view, R.id.btn_to_void, "field 'btnToVoid'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    // The copy icon also routes to onViewClicked, which makes three of the seven clickable views
    // so far.
    view = Utils.findRequiredView(source, R.id.iv_copy, "field 'ivCopy' and method 'onViewClicked'");
    target.ivCopy = Utils.castView(view, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPromiser = Utils.findRequiredViewAsType(source, R.id.tv_promiser, "field 'tvPromiser'", TextView.class);
    target.tvTvPromiserNum = Utils.findRequiredViewAsType(source, R.id.tv_tv_promiser_num, "field 'tvTvPromiserNum'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.txtT = Utils.findRequiredViewAsType(source, R.id.txt_t, "field 'txtT'", TextView.class);
    target.txtS = Utils.findRequiredViewAsType(source, R.id.txt_s, "field 'txtS'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", RelativeLayout.class);
    target.tvNameT = Utils.findRequiredViewAsType(source, R.id.tv_name_t, "field 'tvNameT'", TextView.class);
    target.tvPhoneT = Utils.findRequiredViewAsType(source, R.id.tv_phone_t, "field 'tvPhoneT'", TextView.class);
    target.tvAddrT = Utils.findRequiredViewAsType(source, R.id.tv_addr_t, "field 'tvAddrT'", TextView.class);
    target.tvCompanyT = Utils.findRequiredViewAsType(source, R.id.tv_company_t, "field 'tvCompanyT'", TextView.class);
    target.layoutTInfo = Utils.findRequiredViewAsType(source, R.id.layout_t_info, "field 'layoutTInfo'", LinearLayout.class);
    // lineT is bound as a plain View with no cast, like lineS, viewLine and viewLine2. Any view
    // class in the layout is accepted for these four.
    target.lineT = Utils.findRequiredView(source, R.id.line_t, "field 'lineT'");
    target.layoutTAddr = Utils.findRequiredViewAsType(source, R.id.layout_t_addr, "field 'layoutTAddr'", LinearLayout.class);
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", TextView.class);
    target.tvPhoneS = Utils.findRequiredViewAsType(source, R.id.tv_phone_s, "field 'tvPhoneS'", TextView.class);
    target.tvAddrS = Utils.findRequiredViewAsType(source, R.id.tv_addr_s, "field 'tvAddrS'", TextView.class);
    target.tvCompanyS = Utils.findRequiredViewAsType(source, R.id.tv_company_s, "field 'tvCompanyS'", TextView.class);
    target.layoutSInfo = Utils.findRequiredViewAsType(source, R.id.layout_s_info, "field 'layoutSInfo'", LinearLayout.class);
    target.lineS = Utils.findRequiredView(source, R.id.line_s, "field 'lineS'");
    target.layoutSAddr = Utils.findRequiredViewAsType(source, R.id.layout_s_addr, "field 'layoutSAddr'", LinearLayout.class);
    target.layoutAddr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layoutAddr'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryTime2 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time2, "field 'tvDeliveryTime2'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tvArrivalTime = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tvArrivalTime'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvTransportPrescription = Utils.findRequiredViewAsType(source, R.id.tv_transport_prescription, "field 'tvTransportPrescription'", TextView.class);
    target.tvRequirements = Utils.findRequiredViewAsType(source, R.id.tv_requirements, "field 'tvRequirements'", TextView.class);
    target.tvWeigth = Utils.findRequiredViewAsType(source, R.id.tv_weigth, "field 'tvWeigth'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFile = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tvFile'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    // The four layout views from here on also go to the shared onViewClicked. The activity's
    // handler has to cover all seven ids bound with a listener in this constructor.
    view = Utils.findRequiredView(source, R.id.layout_see_list, "field 'layoutSeeList' and method 'onViewClicked'");
    target.layoutSeeList = Utils.castView(view, R.id.layout_see_list, "field 'layoutSeeList'", LinearLayout.class);
    view2131296922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_see_map, "field 'layoutSeeMap' and method 'onViewClicked'");
    target.layoutSeeMap = Utils.castView(view, R.id.layout_see_map, "field 'layoutSeeMap'", LinearLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reject, "field 'layoutReject' and method 'onViewClicked'");
    target.layoutReject = Utils.castView(view, R.id.layout_reject, "field 'layoutReject'", LinearLayout.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_accept, "field 'layoutAccept' and method 'onViewClicked'");
    target.layoutAccept = Utils.castView(view, R.id.layout_accept, "field 'layoutAccept'", LinearLayout.class);
    view2131296738 = view;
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
    BillDetailsActivity target = this.target;
    // A second call finds target already null and throws here. Without this check it would go on
    // to call setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any repeated call is caught by the check above.
    this.target = null;

    // Nulling the view fields means the activity no longer keeps the view tree reachable. Any
    // later use of one of these fields fails fast with a NullPointerException instead of touching
    // a view that has been released.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvRejectTime = null;
    target.tcRejectContent = null;
    target.btnUpdataBill = null;
    target.btnToVoid = null;
    target.layoutT = null;
    target.tvBillNum = null;
    target.ivCopy = null;
    target.tvPromiser = null;
    target.tvTvPromiserNum = null;
    target.layoutTop = null;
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
    target.tvDeliveryTime = null;
    target.tvDeliveryTime2 = null;
    target.layoutTime = null;
    target.viewLine2 = null;
    target.tvArrivalTime = null;
    target.tvServiceType = null;
    target.tvTransportPrescription = null;
    target.tvRequirements = null;
    target.tvWeigth = null;
    target.tvVolume = null;
    target.tvPrice = null;
    target.tvFile = null;
    target.tvRemarks = null;
    target.layoutBottom = null;
    target.layoutButton = null;
    target.layoutSeeList = null;
    target.layoutSeeMap = null;
    target.layoutReject = null;
    target.layoutAccept = null;

    // Each listener is an anonymous class that captured the activity. Removing it stops the views
    // from keeping the activity reachable, and nulling the saved field then drops the binder's own
    // reference to the view.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296922.setOnClickListener(null);
    view2131296922 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296738.setOnClickListener(null);
    view2131296738 = null;
  }
}

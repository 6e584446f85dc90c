/*
 * Connects the fields of a ReturnBoxSetTransportationActivity to views looked up by resource id in
 * a view tree, and sends clicks on four of those views to the activity's onViewClicked(View). The
 * constructor does every lookup and attaches every listener in one pass. unbind reverses this: it
 * nulls each bound field and detaches the four listeners. The target field is the state shared by
 * both: the constructor sets it and unbind clears it, so unbind can succeed only once per binding.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ReturnBoxSetTransportationActivity_ViewBinding implements Unbinder {
  private ReturnBoxSetTransportationActivity target;

  /**
   * Each of these four fields holds a clickable view directly, apart from the activity's own
   * field. unbind can then still reach the view to remove its listener after the activity's field
   * has been nulled.
   */
  private View viewLayoutTransportPrescription;

  private View viewLaayoutCarRequirement;

  private View viewBtnLast;

  private View viewBtnCommit;

  @UiThread
  public ReturnBoxSetTransportationActivity_ViewBinding(ReturnBoxSetTransportationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be
    // set before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnBoxSetTransportationActivity_ViewBinding(final ReturnBoxSetTransportationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so one untyped lookup result can be cast into the activity
    // field, kept for unbind and given a listener.
    View view;
    // findRequiredViewAsType searches under source and casts the result. It throws
    // IllegalStateException when the id is absent or the view has another class, and the quoted
    // text names the field in that message.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
    target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
    target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
    target.rbDelivery = Utils.findRequiredViewAsType(source, R.id.rb_delivery, "field 'rbDelivery'", RadioButton.class);
    target.rbTakeYourOwn = Utils.findRequiredViewAsType(source, R.id.rb_take_your_own, "field 'rbTakeYourOwn'", RadioButton.class);
    target.rgServiceType = Utils.findRequiredViewAsType(source, R.id.rg_service_type, "field 'rgServiceType'", RadioGroup.class);
    target.rbSimple = Utils.findRequiredViewAsType(source, R.id.rb_simple, "field 'rbSimple'", RadioButton.class);
    target.rbHarry = Utils.findRequiredViewAsType(source, R.id.rb_harry, "field 'rbHarry'", RadioButton.class);
    target.rbJit = Utils.findRequiredViewAsType(source, R.id.rb_jit, "field 'rbJit'", RadioButton.class);
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // Clickable views are found untyped first and then cast, and their description also names
    // onViewClicked, so an error message points at both the field and the handler.
    view = Utils.findRequiredView(source, R.id.layout_transport_prescription, "field 'layoutTransportPrescription' and method 'onViewClicked'");
    target.layoutTransportPrescription = Utils.castView(view, R.id.layout_transport_prescription, "field 'layoutTransportPrescription'", LinearLayout.class);
    viewLayoutTransportPrescription = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across its instances and
    // re-enables it with a post to the main thread, so a quick double tap on any of these views
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so one onViewClicked handler serves all four clickable views
        // and has to tell them apart itself.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laayout_car_requirement, "field 'laayoutCarRequirement' and method 'onViewClicked'");
    target.laayoutCarRequirement = Utils.castView(view, R.id.laayout_car_requirement, "field 'laayoutCarRequirement'", LinearLayout.class);
    viewLaayoutCarRequirement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtWeigth = Utils.findRequiredViewAsType(source, R.id.txt_weigth, "field 'txtWeigth'", TextView.class);
    target.etWeigth = Utils.findRequiredViewAsType(source, R.id.et_weigth, "field 'etWeigth'", EditText.class);
    target.txtVolume = Utils.findRequiredViewAsType(source, R.id.txt_volume, "field 'txtVolume'", TextView.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'etVolume'", EditText.class);
    target.txtInsuranceValue = Utils.findRequiredViewAsType(source, R.id.txt_insurance_value, "field 'txtInsuranceValue'", TextView.class);
    target.etInsuranceValue = Utils.findRequiredViewAsType(source, R.id.et_insurance_value, "field 'etInsuranceValue'", EditText.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.etFils = Utils.findRequiredViewAsType(source, R.id.et_fils, "field 'etFils'", EditText.class);
    target.layoutRemarks = Utils.findRequiredViewAsType(source, R.id.layout_remarks, "field 'layoutRemarks'", LinearLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // btnLast and btnCommit follow the same order of find, cast, keep and listen; the kept view is
    // what unbind later uses to detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    viewBtnLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups have no click handler, so this object keeps no separate reference for
    // them.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    target.laayoutSettlementMethod = Utils.findRequiredViewAsType(source, R.id.laayout_settlement_method, "field 'laayoutSettlementMethod'", LinearLayout.class);
    // The flow layout is only bound here; this binding sets no adapter or listener on it.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity, while a second call sees null and throws.
    ReturnBoxSetTransportationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so that it no longer references this view tree after
    // unbind.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.txtOne = null;
    target.txtTwo = null;
    target.txtThree = null;
    target.rbDelivery = null;
    target.rbTakeYourOwn = null;
    target.rgServiceType = null;
    target.rbSimple = null;
    target.rbHarry = null;
    target.rbJit = null;
    target.rgType = null;
    target.layoutTransportPrescription = null;
    target.laayoutCarRequirement = null;
    target.txtWeigth = null;
    target.etWeigth = null;
    target.txtVolume = null;
    target.etVolume = null;
    target.txtInsuranceValue = null;
    target.etInsuranceValue = null;
    target.layoutTitle = null;
    target.etFils = null;
    target.layoutRemarks = null;
    target.etRemarks = null;
    target.btnLast = null;
    target.btnCommit = null;
    target.layoutButton = null;
    target.laayoutSettlementMethod = null;
    target.idFlowlayout = null;

    // Listeners are removed through the kept views because the activity's fields are already null
    // at this point; this also drops the anonymous listeners' references to the activity.
    viewLayoutTransportPrescription.setOnClickListener(null);
    viewLayoutTransportPrescription = null;
    viewLaayoutCarRequirement.setOnClickListener(null);
    viewLaayoutCarRequirement = null;
    viewBtnLast.setOnClickListener(null);
    viewBtnLast = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}

/*
 * Binds the views of a waybill transport-settings screen onto fields of
 * WayBillSetTransportationActivity and routes clicks from four of them into the activity's single
 * onViewClicked method. The constructor looks up each view by resource id inside a source view and
 * stores it in the matching activity field. For each clickable view it also keeps its own
 * reference so the listener can be detached later. unbind reverses all of this once; a second call
 * fails.
 */
package com.evnoto.dsgoods.activity.createwaybill;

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

/**
 * Implements ButterKnife's Unbinder so the holder of this binding can release it through unbind.
 */
public class WayBillSetTransportationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; null means the binding has already
   * been released.
   */
  private WayBillSetTransportationActivity target;

  /**
   * This and the next three fields exist only so unbind can detach click listeners, since the
   * activity's own references to these views are cleared separately.
   */
  private View boundLayoutTransportPrescription;

  private View boundLaayoutCarRequirement;

  private View boundBtnLast;

  private View boundBtnCommit;

  @UiThread
  public WayBillSetTransportationActivity_ViewBinding(WayBillSetTransportationActivity target) {
    // Searches the window's decor view, so the activity's content must already be attached to its
    // window when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WayBillSetTransportationActivity_ViewBinding(final WayBillSetTransportationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found under source or the view has a different type, and
    // the quoted text names the field in that error.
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
    // Clickable views are first found untyped so one reference can be cast into the activity
    // field, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_transport_prescription, "field 'layoutTransportPrescription' and method 'onViewClicked'");
    target.layoutTransportPrescription = Utils.castView(view, R.id.layout_transport_prescription, "field 'layoutTransportPrescription'", LinearLayout.class);
    boundLayoutTransportPrescription = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call this same method with the clicked view, so the activity must
        // tell the sources apart itself, for example by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.laayout_car_requirement, "field 'laayoutCarRequirement' and method 'onViewClicked'");
    target.laayoutCarRequirement = Utils.castView(view, R.id.laayout_car_requirement, "field 'laayoutCarRequirement'", LinearLayout.class);
    boundLaayoutCarRequirement = view;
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
    view = Utils.findRequiredView(source, R.id.btn_last, "field 'btnLast' and method 'onViewClicked'");
    target.btnLast = Utils.castView(view, R.id.btn_last, "field 'btnLast'", Button.class);
    boundBtnLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    boundBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a listener, so unbind only nulls this field and has no stored reference to
    // clear for it.
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled so the activity's fields can still be cleared
    // through it below.
    WayBillSetTransportationActivity target = this.target;
    // Because target is nulled on the next line, this check makes any repeated unbind throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity with no references to the bound views.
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

    // Each anonymous listener captured target, so removing it from its view drops the link from
    // that view back to the activity. The stored references are never null here, because the
    // constructor would have thrown before finishing.
    boundLayoutTransportPrescription.setOnClickListener(null);
    boundLayoutTransportPrescription = null;
    boundLaayoutCarRequirement.setOnClickListener(null);
    boundLaayoutCarRequirement = null;
    boundBtnLast.setOnClickListener(null);
    boundBtnLast = null;
    boundBtnCommit.setOnClickListener(null);
    boundBtnCommit = null;
  }
}

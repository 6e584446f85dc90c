/*
 * Wires AddNewAddressActivity's view fields to their views by id and sends taps on the save button
 * and on layout_down to the activity's onViewClicked(View), which can tell them apart by the
 * tapped view. The constructor fills the fields and sets both listeners; unbind() clears them and
 * may run only once, since it clears the target it depends on. Field names do not always match
 * ids: etPlace comes from et_receive_address and tvSend from txt_wx_bind.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which then reads a null here as a sign that the bindings are already
   * gone.
   */
  private AddNewAddressActivity target;

  /**
   * Both views are kept only so unbind() can detach their listeners; the activity has no field for
   * layout_down.
   */
  private View btnSaveView;
  private View layoutDownView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    // With no root given, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout change fails here at once.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPlace = Utils.findRequiredViewAsType(source, R.id.et_receive_address, "field 'etPlace'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    // One lookup serves both the btnSave field and its click listener, so both use the same view
    // object.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener filters rapid repeat taps, so a quick burst of taps does not trigger
    // several saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutReceive = Utils.findRequiredViewAsType(source, R.id.layout_receive_company, "field 'layoutReceive'", LinearLayout.class);
    target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_receive_company, "field 'etCompany'", EditText.class);
    target.etCompany2 = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany2'", EditText.class);
    target.viewReceive = Utils.findRequiredView(source, R.id.view_receive_company, "field 'viewReceive'");
    target.layoutTel = Utils.findRequiredViewAsType(source, R.id.layout_tel, "field 'layoutTel'", LinearLayout.class);
    target.viewTel = Utils.findRequiredView(source, R.id.view_tel, "field 'viewTel'");
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel_phone, "field 'etTel'", EditText.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.txt_wx_bind, "field 'tvSend'", TextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    // layout_down gets only a listener, no field.
    view = Utils.findRequiredView(source, R.id.layout_down, "method 'onViewClicked'");
    layoutDownView = view;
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
    AddNewAddressActivity target = this.target;
    // A second unbind() fails here instead of running on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etPlace = null;
    target.etDetailAddress = null;
    target.btnSave = null;
    target.layoutReceive = null;
    target.etCompany = null;
    target.etCompany2 = null;
    target.viewReceive = null;
    target.layoutTel = null;
    target.viewTel = null;
    target.etTel = null;
    target.tvWordNum = null;
    target.tvSend = null;
    target.layoutCompany = null;

    // Listeners are removed before the views are dropped, so the views stop holding the anonymous
    // listeners that point back to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    layoutDownView.setOnClickListener(null);
    layoutDownView = null;
  }
}

/*
 * Looks up the 28 views of one transport-order row inside the row's inflated view, stores them in
 * the row holder's fields, and clears those fields again in unbind. The holder's constructor calls
 * ButterKnife.bind with itself and its item view, which leads to this constructor, so every field
 * is filled before onBindViewHolder reads any of them. The binding keeps a reference to the holder
 * until unbind runs, and unbind may run only once per binding.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * Implementing Unbinder makes this object what ButterKnife.bind hands back, so its unbind is the
 * way to release the row's view references.
 */
public class TransUndoAllFragment$TransUndoAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and nulled by unbind, which is how a second
   * unbind call is detected.
   */
  private TransUndoAllFragment.TransUndoAllAdapter.ViewHolder target;

  /**
   * Annotated for the UI thread. source is the row root view inflated in onCreateViewHolder.
   */
  @UiThread
  public TransUndoAllFragment$TransUndoAllAdapter$ViewHolder_ViewBinding(TransUndoAllFragment.TransUndoAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view has
    // another type. A layout edit that drops or retypes a view therefore fails here, at row
    // creation; the quoted string names the field in that error.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    // These three are LinearLayouts because the adapter only shows or hides each of them as a
    // whole group.
    target.layoutAccounts = Utils.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", LinearLayout.class);
    target.layoutSigner = Utils.findRequiredViewAsType(source, R.id.layout_signer, "field 'layoutSigner'", LinearLayout.class);
    // Field and id names differ here (tvNum reads tv_goods_num), as they do for tvQuality,
    // tvVolume and tvTransLine. Renaming an id means changing both this lookup and the annotation
    // on the holder field.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tvSigner'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvAccountsQuality = Utils.findRequiredViewAsType(source, R.id.tv_accounts_quality, "field 'tvAccountsQuality'", TextView.class);
    target.tvAccountsVolume = Utils.findRequiredViewAsType(source, R.id.tv_accounts_volume, "field 'tvAccountsVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_lines, "field 'tvTransLine'", TextView.class);
    target.tvReceiptSure = Utils.findRequiredViewAsType(source, R.id.tv_receipt_sure, "field 'tvReceiptSure'", TextView.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    target.tvAboutNum = Utils.findRequiredViewAsType(source, R.id.tv_about_num, "field 'tvAboutNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoAllFragment.TransUndoAllAdapter.ViewHolder target = this.target;
    // The field is copied to a local and checked first, so a second call fails loudly instead of
    // quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
    target.tvBillStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.layoutAccounts = null;
    target.layoutSignTime = null;
    target.layoutSigner = null;
    target.tvNum = null;
    target.tvSigner = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvAccountsQuality = null;
    target.tvAccountsVolume = null;
    target.tvArriveTime = null;
    target.tvCost = null;
    target.tvSignTime = null;
    target.tvAbandon = null;
    target.tvReject = null;
    target.tvSure = null;
    target.tvTransLine = null;
    target.tvReceiptSure = null;
    target.layoutAbout = null;
    target.tvAboutNum = null;
  }
}

/*
 * Finds each view of one waybill list row by resource id and stores it on the matching field of
 * the given ViewHolder, then clears those same fields in unbind. The constructor must run before
 * the holder's fields are read. unbind works only once, because it drops its own reference to the
 * holder before clearing anything.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TransUndoSignForFragment$TransUndoSignForAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private TransUndoSignForFragment.TransUndoSignForAdapter.ViewHolder target;

  @UiThread
  public TransUndoSignForFragment$TransUndoSignForAdapter$ViewHolder_ViewBinding(
      TransUndoSignForFragment.TransUndoSignForAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception whose message carries the quoted field name if the id is
    // missing from the row layout or the view is not of the given class. So the inflated row must
    // contain every id below with the matching widget type.
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.layoutAccounts = Utils.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", LinearLayout.class);
    target.layoutSigner = Utils.findRequiredViewAsType(source, R.id.layout_signer, "field 'layoutSigner'", LinearLayout.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvAccountsQuality = Utils.findRequiredViewAsType(source, R.id.tv_accounts_quality, "field 'tvAccountsQuality'", TextView.class);
    target.tvAccountsVolume = Utils.findRequiredViewAsType(source, R.id.tv_accounts_volume, "field 'tvAccountsVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tvSigner'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvReceiptSure = Utils.findRequiredViewAsType(source, R.id.tv_receipt_sure, "field 'tvReceiptSure'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
    target.layoutAbout = Utils.findRequiredViewAsType(source, R.id.layout_about, "field 'layoutAbout'", LinearLayout.class);
    target.tvAboutNum = Utils.findRequiredViewAsType(source, R.id.tv_about_num, "field 'tvAboutNum'", TextView.class);
  }

  /**
   * Must be called at most once per binding. Subclasses overriding it have to call through to this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    TransUndoSignForFragment.TransUndoSignForAdapter.ViewHolder target = this.target;
    // The reference is checked and cleared before any field is touched, so a repeated call throws
    // at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder. This list mirrors the
    // constructor's assignments, so a view added there must also be cleared here.
    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.layoutAccounts = null;
    target.layoutSignTime = null;
    target.layoutSigner = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvAccountsQuality = null;
    target.tvAccountsVolume = null;
    target.tvArriveTime = null;
    target.tvCost = null;
    target.tvSignTime = null;
    target.tvSigner = null;
    target.ivSelect = null;
    target.tvReceiptSure = null;
    target.tvTransLine = null;
    target.layoutAbout = null;
    target.tvAboutNum = null;
  }
}

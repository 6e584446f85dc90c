/*
 * Connects one list row view to its ViewHolder: the constructor looks up 23 views in the row by id
 * and stores each in the matching holder field, and unbind() later sets all of them back to null.
 * Each lookup is required and typed, so a missing id or a view of another class fails at
 * construction with a message naming the field. The constructor has to run before the adapter
 * binds data, because onBindViewHolder reads these fields directly. After unbind the holder fields
 * are null and this binding cannot be released again.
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

public class TransDoneFragment$TransDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null once unbind() has run, which is how a repeated unbind
   * is detected.
   */
  private TransDoneFragment.TransDoneAdapter.ViewHolder target;

  @UiThread
  public TransDoneFragment$TransDoneAdapter$ViewHolder_ViewBinding(TransDoneFragment.TransDoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row's text1 view is stored as tvText, which the adapter uses as the "运单号:" label in
    // front of the waybill number.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvText'", TextView.class);
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    // These three containers are looked up as LinearLayout rather than TextView; the type argument
    // must match the view in the layout or the lookup fails.
    target.layoutAccounts = Utils.findRequiredViewAsType(source, R.id.layout_accounts, "field 'layoutAccounts'", LinearLayout.class);
    target.layoutSignTime = Utils.findRequiredViewAsType(source, R.id.layout_sign_time, "field 'layoutSignTime'", LinearLayout.class);
    target.layoutSigner = Utils.findRequiredViewAsType(source, R.id.layout_signer, "field 'layoutSigner'", LinearLayout.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvAccountsQuality = Utils.findRequiredViewAsType(source, R.id.tv_accounts_quality, "field 'tvAccountsQuality'", TextView.class);
    target.tvAccountsVolume = Utils.findRequiredViewAsType(source, R.id.tv_accounts_volume, "field 'tvAccountsVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    // The adapter uses layoutCost and tvCost together: it makes the cost row visible and fills its
    // amount on every bind.
    target.layoutCost = Utils.findRequiredViewAsType(source, R.id.layout_cost, "field 'layoutCost'", LinearLayout.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tvSigner'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransDoneFragment.TransDoneAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is what the field resets below
    // write through.
    this.target = null;

    // Nulling every field lets the row views be collected while the holder object lives on;
    // reading any of these fields afterwards gives null.
    target.tvText = null;
    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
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
    target.layoutCost = null;
    target.tvCost = null;
    target.tvSignTime = null;
    target.tvSigner = null;
    target.tvTransLine = null;
  }
}

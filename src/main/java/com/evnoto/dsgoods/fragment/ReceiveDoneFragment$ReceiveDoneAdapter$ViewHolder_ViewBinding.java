/*
 * Looks up each view of one list row by id and stores it in the matching field of the row's view
 * holder, then clears those fields again on unbind. The constructor runs when the holder calls
 * ButterKnife.bind, so every field is set before the adapter puts data into the row. Unbind
 * reverses the lookups and works only once per instance.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ReceiveDoneFragment$ReceiveDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the holder; it is set to null by the first unbind, which is
   * how a second call is detected.
   */
  private ReceiveDoneFragment.ReceiveDoneAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup is required: the text argument names the field in the
   * error raised when source has no view with that id or the view has another type, so a layout
   * that drops one of these ids fails here rather than later during binding.
   */
  @UiThread
  public ReceiveDoneFragment$ReceiveDoneAdapter$ViewHolder_ViewBinding(ReceiveDoneFragment.ReceiveDoneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
    target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
    target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvArriveSure = Utils.findRequiredViewAsType(source, R.id.tv_arrive_sure, "field 'tvArriveSure'", TextView.class);
    target.tvSignFor = Utils.findRequiredViewAsType(source, R.id.tv_sign_for, "field 'tvSignFor'", TextView.class);
    target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_line, "field 'tvTransLine'", TextView.class);
    target.tvSigner = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tvSigner'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", RelativeLayout.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    // viewBottom is looked up as a plain View, so any view type with that id is accepted.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the holder can still be cleared after this.target is set to
    // null below; a second unbind finds null and throws.
    ReceiveDoneFragment.ReceiveDoneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the row's views be collected even if the holder object
    // outlives them.
    target.tvBillNum = null;
    target.tvCode = null;
    target.tvBillOrderStatus = null;
    target.tvSendPlace = null;
    target.tvReceivePlace = null;
    target.tvReceiveCompany = null;
    target.tvReceiveAddress = null;
    target.tvLogCompany = null;
    target.tvNum = null;
    target.tvQuality = null;
    target.tvVolume = null;
    target.tvArriveTime = null;
    target.tvArriveSure = null;
    target.tvSignFor = null;
    target.tvTransLine = null;
    target.tvSigner = null;
    target.tvSignTime = null;
    target.layoutOption = null;
    target.llSign = null;
    target.viewBottom = null;
  }
}

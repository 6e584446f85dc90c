/*
 * Copies the views of one list row into a row holder's fields and clears them again on request.
 * The constructor looks up thirteen views by id in the row's view and assigns each one to the
 * matching holder field. unbind releases the holder and nulls the same fields, and it may run only
 * once per binding object.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ReceiveUndoNewFragment$ReceiveUndoNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private ReceiveUndoNewFragment.ReceiveUndoNewAdapter.ViewHolder target;

    @UiThread
    public ReceiveUndoNewFragment$ReceiveUndoNewAdapter$ViewHolder_ViewBinding(ReceiveUndoNewFragment.ReceiveUndoNewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception quoting the field text if the id is absent from the row
        // view or the view has another type, so a layout edit that drops or retypes one of these
        // ids breaks row creation.
        target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
        target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
        target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
        target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.tvLogCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvLogCompany'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvNum'", TextView.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        // The only view here that is not a TextView; it is fetched as a RelativeLayout to match
        // the holder's field type.
        target.rlOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'rlOption'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiveUndoNewFragment.ReceiveUndoNewAdapter.ViewHolder target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding no longer refers to the holder.
        this.target = null;

        // Drops the holder's references to the row views; code reading these fields afterwards
        // gets null.
        target.tvBillNum = null;
        target.tvCode = null;
        target.tvBillStatus = null;
        target.tvSendPlace = null;
        target.tvReceivePlace = null;
        target.tvReceiveCompany = null;
        target.tvReceiveAddress = null;
        target.tvLogCompany = null;
        target.tvNum = null;
        target.tvQuality = null;
        target.tvVolume = null;
        target.tvArriveTime = null;
        target.rlOption = null;
    }
}

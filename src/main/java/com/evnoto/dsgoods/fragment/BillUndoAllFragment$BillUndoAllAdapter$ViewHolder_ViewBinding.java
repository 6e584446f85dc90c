/*
 * Connects the nineteen TextView fields of one bill-list row holder to the views of an inflated
 * row, and clears them again on unbind. The constructor looks up each id under the row view and
 * stores the result on the holder. unbind drops the holder reference first and then nulls every
 * field, so a second call throws instead of running again.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class BillUndoAllFragment$BillUndoAllAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields get filled. unbind sets this to null, and that null is how a repeated
     * unbind is detected.
     */
    private BillUndoAllFragment.BillUndoAllAdapter.ViewHolder target;

    @UiThread
    public BillUndoAllFragment$BillUndoAllAdapter$ViewHolder_ViewBinding(BillUndoAllFragment.BillUndoAllAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to TextView. A missing id or
        // a view of another type throws, and the quoted field name appears in the error message.
        target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tv_bill_num, "field 'tvBillNum'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvBillOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_order_status, "field 'tvBillOrderStatus'", TextView.class);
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
        target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
        target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvTransLine = Utils.findRequiredViewAsType(source, R.id.tv_trans_lines, "field 'tvTransLine'", TextView.class);
        target.tvAbnormalLoaded = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_loaded, "field 'tvAbnormalLoaded'", TextView.class);
        target.tvLoadedRecord = Utils.findRequiredViewAsType(source, R.id.tv_loaded_record, "field 'tvLoadedRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the holder's views can
        // still be nulled after this binding is marked as cleared.
        BillUndoAllFragment.BillUndoAllAdapter.ViewHolder target = this.target;
        // A second unbind finds null here and fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the holder's references to the row views.
        target.tvBillNum = null;
        target.tvCode = null;
        target.tvBillOrderStatus = null;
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
        target.tvAbandon = null;
        target.tvReject = null;
        target.tvSure = null;
        target.tvTransLine = null;
        target.tvAbnormalLoaded = null;
        target.tvLoadedRecord = null;
    }
}

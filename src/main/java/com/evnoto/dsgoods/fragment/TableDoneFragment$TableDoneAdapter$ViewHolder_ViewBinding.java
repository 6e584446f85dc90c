/*
 * Binds the list row holder of the completed-orders adapter to its layout: the constructor looks
 * up thirteen TextViews by resource id inside the row view and stores each in the matching holder
 * field, and unbind later sets every one of those fields back to null. ButterKnife.bind in the
 * holder's constructor creates an instance of this class, so the holder's fields are filled by the
 * time the adapter binds data to it. unbind may be called only once per instance; a second call
 * throws.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TableDoneFragment$TableDoneAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; it becomes null in unbind and serves as the marker that
     * bindings were already cleared.
     */
    private TableDoneFragment.TableDoneAdapter.ViewHolder target;

    @UiThread
    public TableDoneFragment$TableDoneAdapter$ViewHolder_ViewBinding(TableDoneFragment.TableDoneAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field description goes into the exception message if the row layout lacks
        // this id or the view there is not a TextView, so a layout mismatch fails here, at holder
        // creation.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNo'", TextView.class);
        target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place, "field 'tvSendPlace'", TextView.class);
        target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place, "field 'tvReceivePlace'", TextView.class);
        target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality, "field 'tvQuality'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume, "field 'tvVolume'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableDoneFragment.TableDoneAdapter.ViewHolder target = this.target;
        // The local copy is taken and the field nulled before the views are cleared, so any later
        // unbind call hits this check and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNo = null;
        target.tvSendPlace = null;
        target.tvReceivePlace = null;
        target.tvReceiveCompany = null;
        target.tvReceiveAddress = null;
        target.tvGoodsType = null;
        target.tvQuality = null;
        target.tvVolume = null;
        target.tvCreateTime = null;
        target.tvPay = null;
        target.tvCheck = null;
        target.tvFollow = null;
        target.tvConfirm = null;
    }
}

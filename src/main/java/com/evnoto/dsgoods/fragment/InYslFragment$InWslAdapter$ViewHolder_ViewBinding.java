/*
 * Connects the twelve text views of one InYslFragment list row to the fields of
 * InWslAdapter.ViewHolder, which creates this binding through ButterKnife.bind in its constructor.
 * The constructor looks up every view in the row layout and stores it on the holder. unbind
 * releases them all. The row layout inflated by the adapter (item_in_ysl) must therefore contain
 * every id used here.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class InYslFragment$InWslAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InYslFragment.InWslAdapter.ViewHolder target;

    @UiThread
    public InYslFragment$InWslAdapter$ViewHolder_ViewBinding(InYslFragment.InWslAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or is not a TextView; the quoted
        // field name is used only in that error message.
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
        target.tvAbandon = Utils.findRequiredViewAsType(source, R.id.tv_abandon, "field 'tvAbandon'", TextView.class);
        target.tvChooseLog = Utils.findRequiredViewAsType(source, R.id.tv_choose_log, "field 'tvChooseLog'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields are nulled, so a second unbind call hits the
        // null check and throws instead of running twice; nulling the fields stops the holder
        // keeping the row's views alive.
        InYslFragment.InWslAdapter.ViewHolder target = this.target;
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
        target.tvAbandon = null;
        target.tvChooseLog = null;
    }
}

/*
 * Connects each of the fourteen TextView fields of the adapter's row holder to its view inside an
 * inflated row, and later releases them. The constructor looks up every id under source with
 * Butterknife's Utils.findRequiredViewAsType. That call throws when the view is absent or of
 * another type, and its message uses the quoted field description. Some ids differ from the field
 * names: tv_order_num fills tvOrderNo, tv_goods_quality fills tvQuality and tv_turn_in_log fills
 * tvTurn. unbind() sets every field back to null.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class TableAbandonFragment$TableAbandonAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind() can reach the holder's fields; a null value marks the bindings as already
     * cleared.
     */
    private TableAbandonFragment.TableAbandonAdapter.ViewHolder target;

    @UiThread
    public TableAbandonFragment$TableAbandonAdapter$ViewHolder_ViewBinding(TableAbandonFragment.TableAbandonAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_num,"field 'tvOrderNo'", TextView.class);
        target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask,"field 'tvAsk'",TextView.class);
        target.tvSendPlace = Utils.findRequiredViewAsType(source, R.id.tv_send_place,"field 'tvSendPlace'", TextView.class);
        target.tvReceivePlace = Utils.findRequiredViewAsType(source, R.id.tv_receive_place,"field 'tvReceivePlace'", TextView.class);
        target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company,"field 'tvReceiveCompany'", TextView.class);
        target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address,"field 'tvReceiveAddress'", TextView.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type,"field 'tvGoodsType'", TextView.class);
        target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_goods_quality,"field 'tvQuality'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_goods_volume,"field 'tvVolume'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time,"field 'tvCreateTime'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay,"field 'tvPay'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete,"field 'tvDelete'", TextView.class);
        target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn_in_log,"field 'tvTurn'",TextView.class);
        target.tvRepublish = Utils.findRequiredViewAsType(source, R.id.tv_republish,"field 'tvRepublish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TableAbandonFragment.TableAbandonAdapter.ViewHolder target = this.target;
        // unbind() may run only once per binding: a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind() call fails at the check
        // above.
        this.target = null;
        target.tvOrderNo = null;
        target.tvAsk = null;
        target.tvSendPlace = null;
        target.tvReceivePlace = null;
        target.tvReceiveCompany = null;
        target.tvReceiveAddress = null;
        target.tvGoodsType = null;
        target.tvQuality = null;
        target.tvVolume = null;
        target.tvCreateTime = null;
        target.tvPay = null;
        target.tvDelete = null;
        target.tvTurn = null;
        target.tvRepublish = null;

    }
}

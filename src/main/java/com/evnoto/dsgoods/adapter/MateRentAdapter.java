/*
 * Binds each Mate record to a list row: address, company, house type, area, rent mode, price, time
 * and contact, and then decides which action labels show and which of them report clicks. Every
 * action view is hidden first. The record's type, ref and status then turn back on only those that
 * apply, so a recycled row never keeps labels from the record it showed before. Clicks on the
 * enabled views reach the adapter's item-child click listener.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Mate;

import java.util.List;

public class MateRentAdapter extends BaseQuickAdapter<Mate, BaseViewHolder> {
    public MateRentAdapter(int layoutResId, @Nullable List<Mate> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Mate item) {
        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getTown_name());
        helper.setText(R.id.tv_company, item.getUw_name());
        helper.setText(R.id.tv_type, item.getHouse_type());
        String rent_area = item.getRent_area();
        // Null, empty or any value starting with "0.00" shows "--": "0.00" and "0.005" both do,
        // while "15.5" is shown as is. The price check below uses the same test.
        if (rent_area == null || rent_area.equals("") || rent_area.startsWith("0.00")) {
            helper.setText(R.id.tv_square, "--");
        } else {
            helper.setText(R.id.tv_square, rent_area);
        }
        helper.setText(R.id.tv_way, item.getRent_model_name());
        String rent_price = item.getRent_price();
        if (rent_price == null || rent_price.equals("") || rent_price.startsWith("0.00")) {
            helper.setText(R.id.tv_rent, "--");
        } else {
            helper.setText(R.id.tv_rent, rent_price);
        }
        helper.setText(R.id.tv_date, item.getRent_time());
        helper.setText(R.id.tv_name, item.getContactor());
        helper.setText(R.id.tv_phone, item.getPhone());

        helper.setVisible(R.id.iv_initiate, false);
        helper.setVisible(R.id.tv_reject, false);
        helper.setVisible(R.id.tv_pass, false);
        helper.setVisible(R.id.tv_pre_sure, false);
        helper.setVisible(R.id.tv_fail, false);
        helper.setVisible(R.id.tv_change, false);
        helper.setVisible(R.id.tv_success, false);
        helper.setVisible(R.id.tv_dismiss, false);

        helper.setVisible(R.id.tv_no_mate, false);
        helper.setVisible(R.id.tv_mate, false);

        String type = item.getType();
        int status = item.getStatus();
        // Type "1" rows get the recommended icon and the status-driven labels. Any other type gets
        // tv_no_mate and tv_mate instead, both clickable.
        if (type.equals("1")) {
            int ref = item.getRef();
            //是否推荐0：不是  1：是
            if (ref == 1) {
                helper.setVisible(R.id.iv_initiate, true);
            }
            switch (status) {
                case 1://驳回 同意 / 预审核
                    // Only recommended rows (ref 1) get the clickable tv_reject and tv_pass; the
                    // others get tv_pre_sure, which has no click listener.
                    if (ref == 1) {
                        helper.setVisible(R.id.tv_reject, true);
                        helper.setVisible(R.id.tv_pass, true);
                        helper.addOnClickListener(R.id.tv_reject);
                        helper.addOnClickListener(R.id.tv_pass);
                    } else {
                        helper.setVisible(R.id.tv_pre_sure, true);
                    }

                    break;
                case 2://非好单  变更
                    helper.setVisible(R.id.tv_fail, true);
                    helper.setVisible(R.id.tv_change, true);
                    helper.addOnClickListener(R.id.tv_change);
                    break;
                case 3://撤销订单
                    helper.setVisible(R.id.tv_success, true);
                    helper.setVisible(R.id.tv_dismiss, true);
                    helper.addOnClickListener(R.id.tv_dismiss);
                    break;
                // Any other status leaves every action label hidden.
                default:
                    break;
            }
        } else {
            helper.setVisible(R.id.tv_no_mate, true);
            helper.setVisible(R.id.tv_mate, true);
            helper.addOnClickListener(R.id.tv_no_mate);
            helper.addOnClickListener(R.id.tv_mate);
        }
        // tv_info_detail reports clicks on every row, whatever its type or status.
        helper.addOnClickListener(R.id.tv_info_detail);
    }
}

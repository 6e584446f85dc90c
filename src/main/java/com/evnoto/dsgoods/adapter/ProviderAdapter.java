/*
 * Binds each Mate record to a row that shows the listing's rent area and price next to the bid
 * area and price, along with the address, company, type, time and contact. The recommended icon is
 * reset and then shown for ref 1, and the status toggles tv_jj. tv_pass and tv_info_detail report
 * clicks on every row.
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

public class ProviderAdapter extends BaseQuickAdapter<Mate, BaseViewHolder> {
    public ProviderAdapter(int layoutResId, @Nullable List<Mate> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Mate item) {
        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getTown_name());
        helper.setText(R.id.tv_company, item.getUw_name());
        helper.setText(R.id.tv_type, item.getHouse_type());
        String rent_area = item.getRent_area();
        // Null, empty or a "0.00" prefix shows "--". The same test guards the rent price and both
        // bidding values, so "0.00" and "0.001" both show "--".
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

        String bidding_area = item.getBidding_area();
        if (bidding_area == null || bidding_area.equals("") || bidding_area.startsWith("0.00")) {
            helper.setText(R.id.tv_square2, "--");
        } else {
            helper.setText(R.id.tv_square2, bidding_area);
        }

        String bidding_price = item.getBidding_price();
        if (bidding_price == null || bidding_price.equals("") || bidding_price.startsWith("0.00")) {
            helper.setText(R.id.tv_rent2, "--");
        } else {
            helper.setText(R.id.tv_rent2, bidding_price);
        }
        // Hidden before the ref check so that a recycled row from a recommended record doesn't
        // keep the icon.
        helper.setVisible(R.id.iv_initiate, false);

        int status = item.getStatus();
        //是否推荐0：不是  1：是
        if (item.getRef() == 1) {
            helper.setVisible(R.id.iv_initiate, true);
        }
        // Status 1 hides tv_jj and status 4 shows it; any other status leaves its current
        // visibility as it is.
        switch (status) {
            case 1:
                helper.setVisible(R.id.tv_jj, false);
                break;
            case 4://标识（拒绝）
                helper.setVisible(R.id.tv_jj, true);
                break;
        }
        helper.addOnClickListener(R.id.tv_pass);
        helper.addOnClickListener(R.id.tv_info_detail);
    }
}

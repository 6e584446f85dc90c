/*
 * Binds each Rent record to a row shared by the publish and matching lists, with str choosing
 * which of the two action layouts is visible. The common part shows the address, type, area, rent
 * mode, price, start-end period and contact. In the publish mode the edit, delete and publish
 * views report clicks. In the matching mode tv_start_mate shows a status label and reports clicks
 * together with tv_close. tv_info_detail reports clicks in both modes.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Rent;

import java.util.List;

//发布信息和匹配中公用
public class PublishAndMateAdapter extends BaseQuickAdapter<Rent, BaseViewHolder> {
    private String str = "";

    public PublishAndMateAdapter(int layoutResId, @Nullable List<Rent> data, String str) {
        super(layoutResId, data);
        this.str = str;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Rent item) {
        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getTown_name());
        helper.setText(R.id.tv_type, item.getHouse_type());
        String rent_area = item.getRent_area();
        // Null, empty or "0.00"-prefixed values show "--"; the rent price below uses the same
        // test.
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
        //期望租金周期--期望日期
        helper.setText(R.id.tv_date, item.getRent_start_n() + "-" + item.getRent_end_n());
        helper.setText(R.id.tv_name, item.getContactor());
        helper.setText(R.id.tv_phone, item.getPhone());

        LinearLayout layoutPublish = helper.getView(R.id.layout_publish);
        RelativeLayout layoutMate = helper.getView(R.id.layout_mate);

        int status = item.getStatus();

        // A str that matches neither case changes neither layout's visibility and adds no action
        // listeners.
        switch (str) {
            case "发布信息":
                layoutPublish.setVisibility(View.VISIBLE);
                layoutMate.setVisibility(View.GONE);
                helper.addOnClickListener(R.id.tv_edit);
                helper.addOnClickListener(R.id.tv_delete);
                helper.addOnClickListener(R.id.tv_publish);
                break;
            case "匹配中":
                layoutMate.setVisibility(View.VISIBLE);
                layoutPublish.setVisibility(View.GONE);

                TextView tv_start_mate = helper.getView(R.id.tv_start_mate);
                tv_start_mate.setVisibility(View.VISIBLE);
                // Statuses 2 to 7 each set a label; any other status keeps whatever text the view
                // already had.
                if (status == 2) {
                    tv_start_mate.setText("开始匹配");
                } else if (status == 3) {
                    tv_start_mate.setText("匹配中");
                } else if (status == 4) {
                    tv_start_mate.setText("竞价中");
                } else if (status == 5) {
                    tv_start_mate.setText("待合同上传");
                } else if (status == 6) {
                    tv_start_mate.setText("合同待确认");
                } else if (status == 7) {
                    tv_start_mate.setText("合同驳回");
                }

                // Added whatever the status, so clicks arrive for every label.
                helper.addOnClickListener(R.id.tv_start_mate);
                helper.addOnClickListener(R.id.tv_close);
                break;
        }
        helper.addOnClickListener(R.id.tv_info_detail);
    }
}

/*
 * Binds each Store to a row for one of three lists, chosen once by the str mode passed to the
 * constructor. Every row gets the address, area, rent mode, house type, time, rental text and an
 * image grid. The switch on str then fills the date and shows the buttons and status labels for
 * that mode. A str that matches none of the three cases binds only the common fields.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Store;

import java.util.ArrayList;
import java.util.List;

//平台资源、洽谈中、租赁中
public class PlatformResAdapter extends BaseQuickAdapter<Store, BaseViewHolder> {

    /**
     * Mode label that convert compares against the three literal cases; it stays fixed for the
     * adapter's lifetime.
     */
    private String str = "";

    public PlatformResAdapter(int layoutResId, @Nullable List<Store> data, String str) {
        super(layoutResId, data);
        this.str = str;
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {

        helper.setText(R.id.tv_address, item.getProvince_name() + item.getCity_name() + item.getTown_name());
        String rent_area = item.getRent_area();
        if (rent_area == null || rent_area.equals("") || rent_area.startsWith("0.00")) {
            helper.setText(R.id.tv_space, "--");
        } else {
            helper.setText(R.id.tv_space, rent_area);
        }
        helper.setText(R.id.tv_way, item.getRent_model_name());
        helper.setText(R.id.tv_h_type, item.getHouse_type());
        helper.setText(R.id.tv_r_time, item.getRent_time());
        helper.setText(R.id.tv_rent, item.getRental_name_all());

        //显示图片
        View view = helper.getView(R.id.view);
        // The images are copied into a new list, and a new GridImgAdapter is set on every bind, so
        // a recycled row's grid never shows the previous store's images. The separator view is
        // hidden when there are no images.
        ArrayList<Store.ImageAttach> lists = new ArrayList<>();
        lists.addAll(item.getImg());
        if (lists.size() == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        GridView gridView = helper.getView(R.id.gridView);
        GridImgAdapter gridImgAdapter = new GridImgAdapter(mContext);
        gridImgAdapter.setData(lists);
        gridView.setAdapter(gridImgAdapter);
        switch (str) {
            case "平台资源"://平台资源
                helper.setText(R.id.tv_date, item.getPub_date());

                helper.setVisible(R.id.tv_create_room, true);
                helper.setVisible(R.id.tv_store_detail, true);
                helper.addOnClickListener(R.id.tv_create_room);
                helper.addOnClickListener(R.id.tv_store_detail);
                break;
            case "洽谈中":
                helper.setText(R.id.tv_date, item.getPub_date());

                helper.setVisible(R.id.tv_store_detail, true);
                // Status 5 shows confirm and hides the room button and the unread badge. Status 1
                // or 4 shows the room button with an unread badge. Other statuses change none of
                // them.
                if (item.getStatus() == 5) {
                    //待确认
                    helper.setVisible(R.id.tv_confirm, true);
                    helper.setVisible(R.id.tv_create_room, false);
                    helper.setVisible(R.id.tv_num, false);
                } else if (item.getStatus() == 1 || item.getStatus() == 4) {
                    //洽谈中or撤销
                    helper.setVisible(R.id.tv_confirm, false);
                    helper.setVisible(R.id.tv_create_room, true);
                    helper.setText(R.id.tv_create_room, "进入洽谈室");
                    int unread = item.getUnread();
                    if (unread != 0) {
                        helper.setVisible(R.id.tv_num, true);
                        helper.setText(R.id.tv_num, unread + "");
                    } else {
                        helper.setVisible(R.id.tv_num, false);
                    }
                }
                // Listeners are added even while a button is hidden, for example tv_confirm on a
                // status 1 row.
                helper.addOnClickListener(R.id.tv_confirm);
                helper.addOnClickListener(R.id.tv_create_room);
                helper.addOnClickListener(R.id.tv_store_detail);
                break;
            case "租赁中":
                // This mode relabels the time title, shows the rent time in place of the publish
                // date and adds no click listeners.
                helper.setText(R.id.tv_time_title, "租赁期限：");
                helper.setText(R.id.tv_date, item.getRent_time());

                //0普通1长期
                if (item.getRent_term().equals("1")) {//长期
                    helper.setVisible(R.id.tv_renting, true);
                    helper.setVisible(R.id.tv_up_time, false);
                } else {
                    //租期结束时间，单位为秒
                    String rent_end = item.getRent_end();
                    // Current time in seconds, the same unit as rent_end. If rent_end is "100" and
                    // current is 200, then 200 > 100 shows tv_up_time; at exactly 100 the row
                    // still counts as renting.
                    long current = System.currentTimeMillis() / 1000;
                    if (current > Long.valueOf(rent_end)) {
                        //已下架红字
                        helper.setVisible(R.id.tv_up_time, true);
                        helper.setVisible(R.id.tv_renting, false);
                    } else {
                        //租赁中
                        helper.setVisible(R.id.tv_renting, true);
                        helper.setVisible(R.id.tv_up_time, false);
                    }
                }
                break;
        }


    }
}

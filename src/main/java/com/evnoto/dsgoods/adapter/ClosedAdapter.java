/*
 * Fills one list row per Rent record, choosing between two sections inside the same row. When the
 * record's mate has id 0, the cancel section shows the record's own terms plus who closed it, when
 * and why, and its re-rent button is registered for clicks. Otherwise the rent section shows the
 * record's terms beside the mate's terms. Area and price strings that are null, empty or start
 * with "0.00" show as "--". One date formatter and one date field are shared by every row.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.StoreDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClosedAdapter extends BaseQuickAdapter<Rent, BaseViewHolder> {

    /**
     * Formats the closing date as year-month-day only; this one instance is reused for every row.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Holds only the most recently converted closing date; each row overwrites it right before
     * formatting.
     */
    private Date date;
    public ClosedAdapter(int layoutResId, @Nullable List<Rent> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each visible row; item.getMate() must return a non-null object here because its id
     * is read with no check.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void convert(BaseViewHolder helper, Rent item) {
        StoreDetail mate = item.getMate();
        LinearLayout layout_rent = helper.getView(R.id.layout_rent);
        LinearLayout layout_cancel = helper.getView(R.id.layout_cancel);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_renting = helper.getView(R.id.tv_renting);

        //拼接所在地
        String address = item.getProvince_name() + item.getCity_name() + item.getTown_name();
        helper.setText(R.id.tv_address, address);

        //判断是否有配租
        if (mate.getId() == 0) {
            layout_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setVisibility(View.VISIBLE);
            layout_rent.setVisibility(View.GONE);
            tv_renting.setVisibility(View.GONE);

            String d_area = item.getRent_area();
            // Null, empty, "0.00" and anything starting with "0.00" count as no area and show
            // "--"; a value such as "12.50" is shown unchanged.
            if (d_area != null && !d_area.equals("") && !d_area.startsWith("0.00")) {
                helper.setText(R.id.tv_d_square, d_area);
            } else {
                helper.setText(R.id.tv_d_square, "--");
            }
            helper.setText(R.id.tv_d_way, item.getRent_model_name());
            String d_rent = item.getRent_price();
            if (d_rent != null && !d_rent.equals("") && !d_rent.startsWith("0.00")) {
                helper.setText(R.id.tv_d_rent, d_rent);
            } else {
                helper.setText(R.id.tv_d_rent, "--");
            }
            // The start and end values are joined with a hyphen, so start a and end b display as
            // a-b.
            helper.setText(R.id.tv_d_date, item.getRent_start_n() + "-" + item.getRent_end_n());
            helper.setText(R.id.tv_d_name, item.getContactor());
            helper.setText(R.id.tv_d_phone, item.getPhone());
            helper.setText(R.id.tv_c_name, item.getClose_uw_name());
            //判断取消时间
            String close_time = item.getClose_time();
            if (close_time != null && !close_time.equals("")) {
                // The closing time is read as seconds: appending "000" multiplies it by 1000 to
                // give the milliseconds Date expects, so "1600000000" becomes 1600000000000. A
                // non-numeric value throws NumberFormatException.
                date = new Date(Long.valueOf(close_time + "000"));
                helper.setText(R.id.tv_c_date, sdf.format(date));
            } else {
                helper.setText(R.id.tv_c_date, "--");
            }
            helper.setText(R.id.tv_reason, item.getClose_remark());
            // Registers the re-rent button with the adapter so the screen's item-child click
            // listener receives its taps; only rows without a mate get this.
            helper.addOnClickListener(R.id.tv_re_rent);
        } else {
            layout_rent.setVisibility(View.VISIBLE);
            tv_renting.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);

            helper.setText(R.id.tv_type, item.getHouse_type());
            String rent_area = item.getRent_area();
            if (rent_area != null && !rent_area.equals("") && !rent_area.startsWith("0.00")) {
                helper.setText(R.id.tv_square, rent_area);
            } else {
                helper.setText(R.id.tv_square, "--");
            }
            helper.setText(R.id.tv_way, item.getRent_model_name());
            String rent_price = item.getRent_price();
            if (rent_price != null && !rent_price.equals("") && !rent_price.startsWith("0.00")) {
                helper.setText(R.id.tv_rent, rent_price);
            } else {
                helper.setText(R.id.tv_rent, "--");
            }
            helper.setText(R.id.tv_date, item.getRent_start_n() + "-" + item.getRent_end_n());
            helper.setText(R.id.tv_name, item.getContactor());
            helper.setText(R.id.tv_phone, item.getPhone());

            // From here the mate's own fields fill the r_ views, shown beside the record's terms
            // above.
            helper.setText(R.id.tv_r_company, mate.getT_name());
            String r_area = mate.getRent_area();
            if (r_area != null && !r_area.equals("") && !r_area.startsWith("0.00")) {
                helper.setText(R.id.tv_r_square, r_area);
            } else {
                helper.setText(R.id.tv_r_square, "--");
            }
            helper.setText(R.id.tv_r_way, mate.getRent_model_name());
            String r_rent = mate.getRent_price();
            if (r_rent != null && !r_rent.equals("") && !r_rent.startsWith("0.00")) {
                helper.setText(R.id.tv_r_rent, r_rent);
            } else {
                helper.setText(R.id.tv_r_rent, "--");
            }
            // The mate's period is a single rent-time value rather than a start-end pair.
            helper.setText(R.id.tv_r_date, mate.getRent_time());
            helper.setText(R.id.tv_r_name, mate.getContactor());
            helper.setText(R.id.tv_r_phone, mate.getPhone());
        }
    }
}

/*
 * Fills one list row for each SendAddress.ListBean with its region, its detail text, the contact
 * name and the phone number. It registers the row's select button as a child click, so the host
 * reacts through the adapter's child-click listener.
 */
package com.evnoto.dsgoods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.SendAddress;

import java.util.List;

public class SendAddressAdapter extends BaseQuickAdapter<SendAddress.ListBean, BaseViewHolder> {


    public SendAddressAdapter(int layoutResId, List<SendAddress.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SendAddress.ListBean item) {
        // Province, city and town names are joined with single spaces into one line, for example
        // "A B C".
        helper.setText(R.id.tv_normal_address, item.getProvince_name() + " " + item.getCity_name() + " " + item.getTown_name());
        helper.setText(R.id.tv_detail_address, item.getInfo());
        helper.setText(R.id.tv_name, item.getTel_name());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.addOnClickListener(R.id.btn_select);


    }
}

/*
 * Fills receiving-address rows through BaseQuickAdapter, which holds the list and the view
 * holders; convert writes one item's company, region, street address, contact and phone into its
 * row. Only btn_select is registered as a child click, so that button reaches the child-click
 * listener.
 */
package com.evnoto.dsgoods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.ReceiveAddress;

import java.util.List;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ReceiveAddress.ListBean, BaseViewHolder> {


    public ReceiveAddressAdapter(int layoutResId, List<ReceiveAddress.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiveAddress.ListBean item) {
        // 收货单位 + 省市区 + 详细地址 + 联系人
        helper.setText(R.id.tv_company, item.getName());
        // Province, city and town are joined by single spaces into one line.
        helper.setText(R.id.tv_normal_address, item.getProvince_name() + " " + item.getCity_name() + " " + item.getTown_name());
        helper.setText(R.id.tv_detail_address, item.getInfo());
        helper.setText(R.id.tv_name, item.getTel_name());
        helper.setText(R.id.tv_phone, item.getPhone());
        // btn_select 选择该地址（子控件点击），点击整行为编辑
        helper.addOnClickListener(R.id.btn_select);
    }
}

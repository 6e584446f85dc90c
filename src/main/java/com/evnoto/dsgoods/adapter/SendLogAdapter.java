/*
 * Shows each LogNew.LogBean as a row with its name and a check image that follows the item's
 * select flag. An icon is visible only when the icon code is 1. The check image is also registered
 * as a child click target.
 */
package com.evnoto.dsgoods.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.LogNew;

import java.util.List;

public class SendLogAdapter extends BaseQuickAdapter<LogNew.LogBean, BaseViewHolder> {


    public SendLogAdapter(int layoutResId, List<LogNew.LogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogNew.LogBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivItem = helper.getView(R.id.iv_icon);
        // Both branches set the state because recycled rows may still carry a previous item's
        // selection.
        if (item.isSelect()) {
            ivSelect.setSelected(true);
        } else {
            ivSelect.setSelected(false);
        }
        // Any icon value other than 1 hides the icon with GONE, so it takes no layout space.
        switch (item.getIcon()) {
            case 1:
                ivItem.setVisibility(View.VISIBLE);
                break;
            default:
                ivItem.setVisibility(View.GONE);
                break;
        }
        helper.addOnClickListener(R.id.iv_select);


    }
}

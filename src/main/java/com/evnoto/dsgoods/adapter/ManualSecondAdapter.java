/*
 * Binds each entry of a manual section to its row, with clicks on these rows handled by the
 * listener that ManualAdapter installs.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.ManualList;

import java.util.List;

public class ManualSecondAdapter extends BaseQuickAdapter<ManualList.ManualFirst.ManualSecond, BaseViewHolder> {
    public ManualSecondAdapter(int layoutResId, @Nullable List<ManualList.ManualFirst.ManualSecond> data) {
        super(layoutResId, data);
    }

    /**
     * Only tv_title is written, so any other views in the row keep their inflated state.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, ManualList.ManualFirst.ManualSecond bean) {
        helper.setText(R.id.tv_title, bean.getTitle());
    }
}

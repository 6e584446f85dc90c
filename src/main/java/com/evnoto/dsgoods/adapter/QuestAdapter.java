/*
 * Binds each Quest.Bean to a list row by setting only its title on tv_quest. The base adapter
 * handles inflation and recycling, using the layout id and data list passed to the constructor.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Quest;

import java.util.List;

public class QuestAdapter extends BaseQuickAdapter<Quest.Bean, BaseViewHolder> {
    public QuestAdapter(int layoutResId, @Nullable List<Quest.Bean> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Quest.Bean item) {
        helper.setText(R.id.tv_quest, item.getTitle());
    }
}

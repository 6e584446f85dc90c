/*
 * Lists manual sections, each showing its title above a nested RecyclerView of the section's
 * entries. Binding a section builds a ManualSecondAdapter over the section's list and a click
 * listener that opens the clicked entry's file. PDF and Word files open in WebViewActivity, and
 * anything else opens in MediaPlayerActivity.
 */
package com.evnoto.dsgoods.adapter;

import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.MediaPlayerActivity;
import com.evnoto.dsgoods.activity.WebViewActivity;
import com.evnoto.dsgoods.entity.ManualList;

import java.util.List;

public class ManualAdapter extends BaseQuickAdapter<ManualList.ManualFirst, BaseViewHolder> {
    public ManualAdapter(int layoutResId, @Nullable List<ManualList.ManualFirst> data) {
        super(layoutResId, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, final ManualList.ManualFirst bean) {
        helper.setText(R.id.tv_title, bean.getTitle());
        // A fresh inner adapter and layout manager are attached on every bind, so a recycled row
        // drops the entries of the section it showed before.
        RecyclerView recyclerView = helper.getView(R.id.rv_second);
        ManualSecondAdapter adapter = new ManualSecondAdapter(R.layout.item_manual_second, bean.getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The file path must be non-null, and an empty path does nothing. The extension
                // match is case-sensitive and accepts only all-lower or all-upper forms, so
                // "guide.Pdf" goes to MediaPlayerActivity.
                String path = bean.getList().get(position).getFile();
                if (!path.isEmpty()) {
                    if (path.endsWith(".pdf") || path.endsWith(".PDF") || path.endsWith(".doc") || path.endsWith(".DOC") ||
                            path.endsWith(".DOCX") || path.endsWith(".docx")) {
                        WebViewActivity.actionStart(mContext, bean.getList().get(position).getTitle(), path);
                    } else {
                        MediaPlayerActivity.actionStart(mContext, bean.getList().get(position).getTitle(), path);
                    }
                }
            }
        });
    }
}

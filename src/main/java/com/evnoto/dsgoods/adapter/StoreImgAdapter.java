/*
 * Fills each row of an image list by loading the Img's attach value with Glide into the row's
 * iv_img view, using the layout passed to the constructor.
 */
package com.evnoto.dsgoods.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Img;

import java.util.List;

//仓库照片
public class StoreImgAdapter extends BaseQuickAdapter<Img, BaseViewHolder> {

    public StoreImgAdapter(int layoutResId, @Nullable List<Img> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Img item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // mContext comes from BaseQuickAdapter. Glide's into cancels any earlier load on this
        // recycled view first.
        Glide.with(mContext).load(item.getAttach()).into(ivImg);
    }
}

/*
 * Shows a Store's image attachments in a grid, one item_image2 cell per Store.ImageAttach. Glide
 * loads each attachment's getAttach value into the cell's ImageView. Cells are reused through a
 * ViewHolder stored as the view tag. The inflater is created only in setData, so setData must be
 * called before the grid asks for views.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.Store;

import java.util.ArrayList;

public class GridImgAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Store.ImageAttach> listUrls = new ArrayList<>();

    private LayoutInflater inflater;

    public GridImgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list itself rather than a copy; the list must not be null, since
     * getCount reads its size.
     */
    public void setData(ArrayList<Store.ImageAttach> list) {
        this.listUrls = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_image2, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled cell gets a new load request into the same ImageView, so its image is
        // replaced by the current attachment.
        Glide.with(context)                             //配置上下文
                .load(listUrls.get(position).getAttach())//设置图片路径
                .into(holder.image);
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}

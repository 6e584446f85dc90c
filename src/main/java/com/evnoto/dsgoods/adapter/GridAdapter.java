/*
 * Feeds a grid of image entries given as strings, inflating item_image cells and reusing them
 * through a ViewHolder stored as the view tag. An entry equal to "000000" shows a fixed upload
 * icon, and every other entry is loaded into the cell by Glide. setData must run before the first
 * getView, because the inflater is created only there.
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

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> listUrls = new ArrayList<>();

    private LayoutInflater inflater;

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy. When the list already holds maxImageCount
     * entries, its last entry is removed, so the list passed in shrinks too: with a maximum of 9
     * and 9 entries, 8 are shown.
     */
    public void setData(ArrayList<String> list, int maxImageCount) {
        this.listUrls = list;
        if (listUrls.size() == maxImageCount) {
            listUrls.remove(listUrls.size() - 1);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder as its tag, so the inflate and the
        // findViewById lookup are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_image, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String path;
        if (listUrls.get(position).equals("000000")) {
            holder.image.setImageResource(R.mipmap.icon_upload_one);
        } else {
            path = listUrls.get(position);
            Glide.with(context)                             //配置上下文
                    .load(path)                          //设置图片路径
                    .into(holder.image);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}

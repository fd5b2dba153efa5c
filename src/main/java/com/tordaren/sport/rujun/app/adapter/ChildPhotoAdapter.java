/*
 * Backs a grid with a list of local image paths. getView inflates a cell only when no recycled
 * view is passed and keeps its ImageView in the view's tag. It then hands the path at that
 * position to GlideUtils for loading.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.R;

import java.util.List;

/**
 * Grid of the photos of one album folder, one local image path per cell, in list order.
 */
public class ChildPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;
    protected LayoutInflater mInflater;

    public ChildPhotoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the grid shows no cells. getItem and getView index
        // mList directly and rely on this count to stay in range.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hy_item_child_photo, parent, false);
            imageView = convertView.findViewById(R.id.iv_child_photo);
            // The tag holds the ImageView itself, so a recycled cell skips findViewById.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        GlideUtils.displayImage(mContext, imageView, mList.get(position));
        return convertView;
    }
}

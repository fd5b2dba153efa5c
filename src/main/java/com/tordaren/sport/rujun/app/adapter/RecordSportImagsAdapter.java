/*
 * Backs the record's picture grid with a list of image addresses. getView reuses a recycled cell's
 * ImageView from its tag or inflates a new cell, then loads the address at that position with
 * GlideUtils. getList hands out the adapter's own list for the preview.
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

import java.util.ArrayList;

/**
 * Grid of the pictures published with a sport record, one image address per cell.
 */
public class RecordSportImagsAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    protected LayoutInflater mInflater;

    public RecordSportImagsAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The addresses shown, in grid order, for the full-screen preview.
     */
    public ArrayList<String> getList() {
        // This returns the field itself, so changes made by a caller also change what the grid
        // shows.
        return mList;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid asks getItem and getView for no position.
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
            convertView = mInflater.inflate(R.layout.hy_item_record_sport_image, parent, false);
            imageView = convertView.findViewById(R.id.iv_record_sport_img);
            // Storing the ImageView as the tag lets a recycled cell skip findViewById.
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        GlideUtils.displayImage(mContext, imageView, mList.get(position));
        return convertView;
    }
}

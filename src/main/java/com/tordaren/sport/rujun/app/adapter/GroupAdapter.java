/*
 * Fills the folder list from ImageBean items. getView reuses a recycled row when given one.
 * Otherwise it inflates the row and caches its three child views in a ViewHolder stored as the
 * row's tag. It then sets the folder name and the image count and loads the cover path through
 * GlideUtils.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.data.model.ImageBean;

import java.util.List;

/**
 * List of the album folders: the newest image of each as its cover, the folder name and the
 * number of images in it.
 */
public class GroupAdapter extends BaseAdapter {

    /**
     * Caches a row's cover, name and count views so that a reused row needs no findViewById.
     */
    public static class ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;
    }

    private Context mContext;
    private List<ImageBean> mList;
    /**
     * Used only as the parent when rows are inflated.
     */
    private ListView mListView;
    protected LayoutInflater mInflater;

    public GroupAdapter(Context context, List<ImageBean> list, ListView listView) {
        this.mContext = context;
        this.mList = list;
        this.mListView = listView;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated against mListView rather than the parent passed in, and they are
            // not attached, so the list's layout parameters apply to the row's root.
            convertView = mInflater.inflate(R.layout.hy_item_photo_group, mListView, false);
            holder = new ViewHolder();
            holder.cover = convertView.findViewById(R.id.iv_group_cover);
            holder.name = convertView.findViewById(R.id.tv_group_name);
            holder.count = convertView.findViewById(R.id.tv_group_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageBean bean = mList.get(position);
        holder.name.setText(bean.getFolderName());
        // The count is turned into text first, because setText with a bare int is taken as a
        // string resource id.
        holder.count.setText(String.valueOf(bean.getImageCounts()));
        GlideUtils.displayImage(mContext, holder.cover, bean.getTopImagePath());
        return convertView;
    }
}

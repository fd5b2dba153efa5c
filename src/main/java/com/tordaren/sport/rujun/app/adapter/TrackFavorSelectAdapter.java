/*
 * Read-only list of track folder names for choosing one folder, with each row showing only the
 * name. getSelectItem returns the folder at selectItem when that index lies within the list, and
 * null otherwise. selectItem starts at -1 and is set back to -1 whenever a non-empty list of
 * folders is appended.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;

import java.util.ArrayList;
import java.util.List;

public class TrackFavorSelectAdapter extends BaseAdapter {


    private List<TrackFolderBean> mFolderList;
    private LayoutInflater mInflater;
    /**
     * -1 means no choice; getSelectItem treats any index outside 0..size-1 as none.
     */
    private int selectItem = -1;


    public TrackFavorSelectAdapter() {
        this.mFolderList = new ArrayList<TrackFolderBean>();
        selectItem = -1;
        this.mInflater = LayoutInflater.from(HYApp.getInstance());
    }

    /**
     * A null or empty list is ignored without touching the selection.
     */
    public void addMore(List<TrackFolderBean> sportList) {
        if (sportList != null && sportList.size() > 0) {
            mFolderList.addAll(sportList);
            selectItem = -1;
            notifyDataSetChanged();
        }
    }

    public void addMore(TrackFolderBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves selectItem as it is, but once the list is empty the bounds check in getSelectItem
     * returns null.
     */
    public void clear() {
        mFolderList.clear();
        notifyDataSetChanged();
    }

    public TrackFolderBean getSelectItem() {
        if(selectItem>=0&&selectItem<mFolderList.size()){
            return mFolderList.get(selectItem);
        }
        return null;
    }



    @Override
    public int getCount() {
        return mFolderList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * The holder is stored as the view tag so a recycled row skips findViewById.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        TrackFolderBean bean = mFolderList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hy_item_favor_select, parent, false);
            holder = new ViewHolder();
            holder.folder_name = (TextView) convertView.findViewById(R.id.folder_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.folder_name.setText(bean.getName());


        return convertView;
    }

    public static class ViewHolder {


        public TextView folder_name;

    }

}

/*
 * Lists track folders in a ListView adapter that has a browse mode and an edit mode for picking
 * folders to delete. In browse mode a tap posts FOLDER_ENTER with the folder bean to the Handler.
 * In edit mode a tap toggles the row in the selection and posts FOLDER_DELETE_CHANGE so the owner
 * can refresh its own state. Selection is kept as row positions written as strings, so it only
 * holds while the list order stays put; setEdit, clear and list appends reset it, and deleteSelect
 * removes the picked folders.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackFolderBean;

import java.util.ArrayList;
import java.util.List;

//收藏管理
public class TrackFavorAdapter extends BaseAdapter {

    /**
     * Message what values sent to the Handler. FOLDER_ENTER carries the tapped TrackFolderBean as
     * obj, while FOLDER_DELETE_CHANGE carries nothing.
     */
    public static final int FOLDER_DELETE_CHANGE = 21301;
    public static final int FOLDER_ENTER = 21302;
    private List<TrackFolderBean> mFolderList;
    private LayoutInflater mInflater;
    /**
     * May be null; every send checks for it, so the adapter works without a listener.
     */
    private Handler mHandler;

    //选择deleteList
    private ArrayList<String> selectList;
    /**
     * Decides both whether the radio is visible and which click behaviour each row gets in
     * getView.
     */
    private boolean edit;

    public TrackFavorAdapter(Handler mHandler) {
        this.mFolderList = new ArrayList<TrackFolderBean>();
        this.mHandler = mHandler;
        this.edit = false;
        this.mInflater = LayoutInflater.from(HYApp.getInstance());
        selectList = new ArrayList<String >();
    }

    /**
     * Appends and clears the selection. A null or empty list is ignored and leaves the selection
     * as it was.
     */
    public void addMore(List<TrackFolderBean> sportList) {
        if (sportList != null && sportList.size() > 0) {
            mFolderList.addAll(sportList);
            selectList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appending one bean keeps the selection, since appending does not move existing positions.
     */
    public void addMore(TrackFolderBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mFolderList.clear();
        selectList.clear();
        notifyDataSetChanged();
    }


    /**
     * Walks from the end so a removal does not shift the positions still to be checked. With "1"
     * and "3" selected among five folders, index 3 goes first, then 1. Only the local list
     * changes, and the Handler is told with FOLDER_DELETE_CHANGE.
     */
    public void deleteSelect() {
        for (int i = mFolderList.size() - 1; i >= 0; i--) {
            if (selectList.contains("" + i)) {
                mFolderList.remove(i);
            }
        }
        selectList.clear();
        if(mHandler!=null){
            mHandler.sendEmptyMessage(FOLDER_DELETE_CHANGE);
        }
        notifyDataSetChanged();
    }

    /**
     * Switching mode in either direction drops the selection.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
        selectList.clear();
        notifyDataSetChanged();
    }


    /**
     * Returns the beans in list order, not in the order they were picked.
     */
    public ArrayList<TrackFolderBean> getSelectList() {
        ArrayList<TrackFolderBean> selectlist = new ArrayList<TrackFolderBean>();
        int cnt = mFolderList.size();
        for (int i = 0; i < cnt; i++) {
            if (selectList.contains("" + i)) {
                selectlist.add(mFolderList.get(i));
            }
        }
        return selectlist;
    }

    public int getSelectSize() {
        return selectList.size();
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
     * Views are recycled through the holder tag, so every per-row state (radio visibility, radio
     * image, tag and listener) is set on each call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final TrackFolderBean bean = mFolderList.get(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hy_item_favor, parent, false);
            holder = new ViewHolder();
            holder.folder_radio = (ImageView) convertView.findViewById(R.id.folder_radio);
            holder.folder_name = (TextView) convertView.findViewById(R.id.folder_name);
            holder.folder_ly = convertView.findViewById(R.id.folder_ly);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (!edit) {
            holder.folder_radio.setVisibility(View.GONE);
        } else {
            holder.folder_radio.setVisibility(View.VISIBLE);
        }
        if (selectList.contains("" + position)) {
            holder.folder_radio.setBackgroundResource(R.mipmap.motionshare_icon_datasharing_pressed);
        } else {
            holder.folder_radio.setBackgroundResource(R.mipmap.motionshare_icon_datasharing_normal);
        }

        holder.folder_name.setText(bean.getName());

        if (edit) {
            // The position is stored on the view and read back on click instead of relying on the
            // captured parameter.
            holder.folder_ly.setTag(position);
            holder.folder_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int itemNum = (Integer) v.getTag();
                    // Skips a stale position whose row has been removed since this view was bound.
                    if (itemNum < getCount()) {
                        if (selectList.contains("" + itemNum)) {
                            selectList.remove("" + itemNum);
                            if(mHandler!=null){
                                mHandler.sendEmptyMessage(FOLDER_DELETE_CHANGE);
                            }
                            notifyDataSetChanged();
                        } else {
                            selectList.add("" + itemNum);
                            if(mHandler!=null){
                                mHandler.sendEmptyMessage(FOLDER_DELETE_CHANGE);
                            }
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            // In browse mode the tag holds the bean, which becomes the message obj.
            holder.folder_ly.setTag(bean);
            holder.folder_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mHandler!=null){
                        mHandler.obtainMessage(FOLDER_ENTER,v.getTag()).sendToTarget();
                    }
                }
            });
        }
        return convertView;
    }

    public static class ViewHolder {

        public ImageView folder_radio;
        public TextView folder_name;
        public View folder_ly;
    }

}

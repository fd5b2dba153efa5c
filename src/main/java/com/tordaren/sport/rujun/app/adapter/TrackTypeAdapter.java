/*
 * Shows a fixed list of strings in a ListView, reusing the search-history row layout. The strings
 * are copied in the constructor and can only be cleared afterwards. No click listener is set here;
 * each row's layout view carries its string as a tag.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

public class TrackTypeAdapter extends BaseAdapter {
    private List<String> mHistoryList= new ArrayList<>();
    private Context mContext;
    protected LayoutInflater mInflater;

    /**
     * A null or empty list leaves the adapter empty; otherwise the strings are copied into the
     * adapter's own list.
     */
    public TrackTypeAdapter(Context mContext, List<String> beanList) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        if(beanList!=null&&beanList.size()>0){
            mHistoryList.addAll(beanList);
        }
    }

    public void clear(){
        mHistoryList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    /**
     * Returns String rather than Object, so callers need no cast.
     */
    @Override
    public String getItem(int position) {
        return mHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is given; otherwise it reuses the holder
        // stored in the view's tag, then sets the text and tag for the current string.
        final String bean=mHistoryList.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hy_track_search_history_item, null);
            viewHolder = new ViewHolder();
            viewHolder.history_position_name =  convertView.findViewById(R.id.history_position_name);
            viewHolder.history_position_ly=convertView.findViewById(R.id.history_position_ly);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.history_position_name.setText(bean);
        viewHolder.history_position_ly.setTag(bean);
        return convertView;
    }

    public static class ViewHolder {
        public TextView history_position_name;
        public View history_position_ly;
    }
}

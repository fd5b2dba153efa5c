/*
 * Feeds a ListView with past search strings. Each row shows one string, and tapping it sends that
 * string to the Handler as the obj of HISTORY_ITEM_SELECT. The strings are copied once in the
 * constructor, and only clear changes them afterwards.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

public class TrackSearchHistoryAdapter extends BaseAdapter {
    /**
     * What the Handler receives for a tapped row; obj is the row's string.
     */
    public static final int HISTORY_ITEM_SELECT=31108;
    private List<String> mHistoryList= new ArrayList<>();
    private Context mContext;
    protected LayoutInflater mInflater;
    private Handler mHandler;

    /**
     * A null or empty list leaves the adapter empty; otherwise the entries are copied, so later
     * changes to the caller's list do not show here.
     */
    public TrackSearchHistoryAdapter(Context mContext,Handler handler,List<String> beanList) {
        this.mContext = mContext;
        this.mHandler=handler;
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

    @Override
    public Object getItem(int position) {
        return mHistoryList.get(position);
    }

    /**
     * The row id is just its position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is given and keeps its holder in the view's
        // tag. The click listener is set again on every bind, and the row's tag is refreshed with
        // the current string, so a recycled row sends its new text, not the old one.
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
        viewHolder.history_position_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler!=null){
                    mHandler.obtainMessage(HISTORY_ITEM_SELECT,v.getTag()).sendToTarget();
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public TextView history_position_name;
        public View history_position_ly;
    }
}

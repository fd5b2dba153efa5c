/*
 * Lists map search tips (AMap Tip objects) in a ListView, using the same row layout as the search
 * history. Tapping a row sends the whole Tip to the Handler as RESULT_ITEM_SELECT. Rows are
 * appended with addMore and removed only by clear, and each of these refreshes the list.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

public class TrackSearchResultAdapter extends BaseAdapter {
    /**
     * Handler message code for a tapped tip; obj is the Tip.
     */
    public static final int RESULT_ITEM_SELECT=31102;
    private List<Tip> mHistoryList= new ArrayList<>();
    private Context mContext;
    private Handler mHandler;
    protected LayoutInflater mInflater;

    public TrackSearchResultAdapter(Context mContext,Handler handler) {
        this.mContext = mContext;
        this.mHandler=handler;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Null or empty input is ignored, so no refresh happens for an empty page of results.
     */
    public void addMore(List<Tip> beanList) {
        if (beanList != null && beanList.size() > 0) {
            mHistoryList.addAll(beanList);
            notifyDataSetChanged();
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row and its holder when given one. Only the tip's name is shown, but
        // the row's tag holds the whole Tip, so the receiver gets every field of the tapped tip.
        final Tip bean=mHistoryList.get(position);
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
        viewHolder.history_position_name.setText(bean.getName());
        viewHolder.history_position_ly.setTag(bean);
        viewHolder.history_position_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler!=null){
                    mHandler.obtainMessage(RESULT_ITEM_SELECT,v.getTag()).sendToTarget();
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

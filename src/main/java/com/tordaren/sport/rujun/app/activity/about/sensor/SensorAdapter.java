/*
 * Backs the selection popup list. It shows each ReportTypeBean's name in a row and reports the
 * tapped row's position to the listener given at construction. Rows are recycled through a
 * ViewHolder kept as the view's tag. The click handler passes on the holder's current position, so
 * the listener receives an index into the list most recently set.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

import java.util.ArrayList;
import java.util.List;

/*************************************
 * SensorAdapter
 */
public class SensorAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportTypeBean> datas;
    private LayoutInflater mInflater;
    private OnClickListener mOnClickListener;

    public SensorAdapter(Context ctx,OnClickListener clickListener){
        mContext = ctx;
        datas = new ArrayList<>();
        mInflater = LayoutInflater.from(ctx);
        mOnClickListener = clickListener;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the previous ones; the
     * positions reported by clicks index this copy.
     */
    public void setDatas(List<ReportTypeBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public int getCount() {
        return null == datas ? 0 : datas.size();
    }

    @Override
    public ReportTypeBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row gets its holder and click listener once; recycled rows reuse both through the
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.sensor_report_list_item_view, parent, false);
            holder = new ViewHolder();
            holder.initViews(convertView,position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // recycled views must report the position they currently show
        holder.mPosition = position;

        ReportTypeBean bean = getItem(position);
        holder.dataBinding(bean);
        return convertView;
    }

    /**
     * Receives the position of the tapped row within the list last passed to setDatas.
     */
    public interface OnClickListener{
        void onClick(int position);
    }

    public class ViewHolder {

        private LinearLayout mItemLy;
        private TextView mNameView;
        /**
         * getView updates this on every bind, so a recycled row reports the item it currently
         * shows, not the one it was first created for.
         */
        private int mPosition;

        public void initViews(View convertView,final int position) {

            mPosition = position;
            mItemLy = (LinearLayout) convertView.findViewById(R.id.report_list_view_item_ly);
            mNameView = (TextView) convertView.findViewById(R.id.report_list_view_item_name);
            mItemLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnClickListener){
                        // Reads mPosition at click time, not the position captured when the
                        // listener was created.
                        mOnClickListener.onClick(mPosition);
                    }
                }
            });
        }

        public void dataBinding(ReportTypeBean bean) {
            if (!TextUtils.isEmpty(bean.name)) {
                mNameView.setText(bean.name);
            }
        }
    }
}

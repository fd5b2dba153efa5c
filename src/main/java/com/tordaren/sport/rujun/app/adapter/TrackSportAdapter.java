/*
 * Lists recorded sport sessions in a ListView. Each row shows the sport icon, distance, duration,
 * city and start time, and tapping a row opens TrackSportDetailActivity for that item. Items are
 * appended with addMore and dropped with clear, and each change refreshes the list.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.map.TrackSportDetailActivity;
import com.tordaren.sport.rujun.data.model.stat.ItemTrackSportBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrackSportAdapter extends BaseAdapter {
    private Context mContext;
    private List<ItemTrackSportBean> mFolderList= new ArrayList<>();
    private LayoutInflater mInflater;
    private Map<String,String> locationMap;
    public TrackSportAdapter(Context mContext) {
        this.mContext = mContext;
        // Rows are inflated from the application context; mContext is kept for starting the detail
        // screen.
        mInflater = LayoutInflater.from(HYApp.getInstance());
        locationMap=new HashMap<>();
    }

    public void addMore(List<ItemTrackSportBean> beanList) {
        if (beanList != null && beanList.size() > 0) {
            mFolderList.addAll(beanList);
            notifyDataSetChanged();
        }
    }

    public void addMore(ItemTrackSportBean bean) {
        if (bean != null) {
            mFolderList.add(bean);
            notifyDataSetChanged();
        }
    }

    public void clear(){
        mFolderList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFolderList.size();
    }

    @Override
    public ItemTrackSportBean getItem(int position) {
        return mFolderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemTrackSportBean item = mFolderList.get(position);
        // The bold number font is fetched on every bind and applied to the distance, duration and
        // time texts.
        Typeface typeface= FontUtil.getDINAlternateBoldFont(HYApp.getInstance());
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hy_item_track_sport, null);
            holder = new ViewHolder();
            holder.itemly = convertView.findViewById(R.id.ll_sport);
            holder.sport_type_icon =  convertView.findViewById(R.id.sport_type_icon);
            holder.tv_distance =  convertView.findViewById(R.id.tv_distance);
            holder.tv_total_time =  convertView.findViewById(R.id.tv_total_time);
            holder.sport_location =  convertView.findViewById(R.id.sport_location);
            holder.sport_time =  convertView.findViewById(R.id.sport_time);
            holder.sport_ly =  convertView.findViewById(R.id.sport_ly);
            holder.tv_appraise =  convertView.findViewById(R.id.tv_appraise);
            // The appraise text is hidden once when the row is inflated. No bind shows it again,
            // so it stays hidden on recycled rows as well.
            holder.tv_appraise.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.sport_type_icon.setImageResource(SportIconNameUtil.getSportIcon(item.getSportType()));
        // Divides the stored distance by 100000 and prints two decimals in the default locale; for
        // example, 523000 becomes "5.23".
        holder.tv_distance.setText(String.format(Locale.getDefault(), "%.2f", item.getDistance() / 100000f));
        holder.tv_distance.setTypeface(typeface);
        holder.tv_total_time.setText(TimeUtil.getHMSTime(item.getActivityDuration()));
        holder.tv_total_time.setTypeface(typeface);

        // Both branches set visibility, so a recycled row that was hidden for an empty city is
        // shown again when the next item has one.
        if (!TextUtils.isEmpty(item.getCity())) {
            holder.sport_location.setText(item.getCity());
            holder.sport_location.setVisibility(View.VISIBLE);
        } else {
            holder.sport_location.setVisibility(View.GONE);
        }
        // The start date passes through TimeUtil.getTime twice before being shown.
        holder.sport_time.setText(TimeUtil.getTime(TimeUtil.getTime(item.getStartDate())));
        holder.sport_time.setTypeface(typeface);

        holder.itemly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the city into the item's location field before the item is passed to the
                // detail screen through Navigator.overlay.
                item.setLocation(item.getCity());
                Navigator.overlay(mContext, TrackSportDetailActivity.class, item);
            }
        });

        return convertView;
    }
    public static class ViewHolder {
        public LinearLayout itemly;
        public ImageView sport_type_icon;
        public TextView tv_distance;
        public TextView tv_total_time;
        public TextView sport_location;
        public TextView sport_time;
        public View sport_ly;
        public TextView tv_appraise;
    }
}

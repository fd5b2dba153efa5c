/*
 * Adapts summary groups and their sport records to an ExpandableListView: each group row shows a
 * month value with totals for distance, time and count, and expands into one row per record.
 * initData must run first, since it appends the groups and creates one empty child list per group.
 * addChildData fills a group's list later, so a group shows zero children until then. Both row
 * kinds reuse views through holder objects kept in the view tag. A tap on a child row opens a
 * detail activity chosen by sport type.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.Navigator;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.IronSportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportNapActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportSleepActivity;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SportExpandRecordAdapter extends BaseExpandableListAdapter {


    private Activity activity;
    /**
     * Index i here and in childMapList refer to the same group; initData keeps both lists the same
     * length.
     */
    private List<SportGroupTotalBean> groupMapList = new ArrayList<>();
    private List<List<ItemSportBean>> childMapList = new ArrayList<>();

    public SportExpandRecordAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Appends rather than replaces, so a second call adds groups after the existing ones. Each new
     * group gets its own empty child list, which lets getChildrenCount and addChildData index it
     * safely.
     */
    public void initData(List<SportGroupTotalBean> groupMapList) {
        this.groupMapList.addAll(groupMapList);
        int gLength = groupMapList.size();
        for (int i = 0; i < gLength; i++) {
            List<ItemSportBean> cList = new ArrayList<>();
            childMapList.add(cList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupMapList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childMapList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupMapList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMapList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 添加子条目数据
     *
     * @param groupPosition
     * @param itemSportBeans
     */
    public void addChildData(int groupPosition, List<ItemSportBean> itemSportBeans) {
        childMapList.get(groupPosition).addAll(itemSportBeans);
    }

    /**
     * Caches a group row's child views in the row's tag so a recycled view skips the findViewById
     * lookups.
     */
    class GroupHolder {
        public ImageView iv_expand;
        public TextView tv_sport_month;
        public TextView tv_sport_distance;
        public TextView tv_sport_time;
        public TextView tv_sport_count;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The font is applied only when a row is first inflated; recycled rows keep it.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_item_sport_group_layout, null);
            Typeface mDinAlternateBold = FontUtil.getDINAlternateBoldFont(HYApp.getInstance());
            holder.tv_sport_month = (TextView) convertView.findViewById(R.id.tv_sport_month);
            holder.tv_sport_distance = (TextView) convertView.findViewById(R.id.tv_sport_distance);
            holder.tv_sport_time = (TextView) convertView.findViewById(R.id.tv_sport_time);
            holder.tv_sport_count = (TextView) convertView.findViewById(R.id.tv_sport_count);
            holder.iv_expand = (ImageView) convertView.findViewById(R.id.iv_expand);

            holder.tv_sport_month.setTypeface(mDinAlternateBold);
            holder.tv_sport_distance.setTypeface(mDinAlternateBold);
            holder.tv_sport_time.setTypeface(mDinAlternateBold);
            holder.tv_sport_count.setTypeface(mDinAlternateBold);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        SportGroupTotalBean bean = groupMapList.get(groupPosition);
        holder.tv_sport_month.setText(bean.getMonth() + "");
        //不足100公里保留两位小数，达到100公里只显示整数
        int sportDistance = bean.totalDistance;
        // Distance is divided by 100000 for the kilometre value, so the cut-off is 100 km. For
        // example 12345678 shows "123" after integer division, while 1234567 shows "12.35".
        if (sportDistance >= 1000 * 10000) {
            holder.tv_sport_distance.setText(String.valueOf(sportDistance / 100000));
        } else {
            holder.tv_sport_distance.setText(String.format(Locale.getDefault(), "%.2f", sportDistance / 100000f));
        }

        long totalUserTime = bean.getTotalUserTime();
        //小于100小时，显示小时，保留两位小数，超出100小时，显示小时，整数；超出10000小时，显示w h
        if (totalUserTime < TimeUnit.HOURS.toSeconds(100)) {
            holder.tv_sport_time.setText(String.format(Locale.getDefault(), "%.2f", totalUserTime / 3600f));
        } else if (totalUserTime >= TimeUnit.HOURS.toSeconds(100) && totalUserTime < TimeUnit.HOURS.toSeconds(10000)) {
            holder.tv_sport_time.setText(String.valueOf(totalUserTime / 3600));
        } else {
            holder.tv_sport_time.setText(HYApp.getInstance().getString(R.string.hy_sport_format_w,
                    String.format(Locale.getDefault(), "%.2f", totalUserTime / 36000000f)));
        }
        holder.tv_sport_count.setText(bean.getTotalNum() + "");
        // Picks the arrow icon from the expanded state on every bind, because a recycled view may
        // carry the other state.
        if (isExpanded) {
            holder.iv_expand.setImageResource(R.mipmap.common_icon_upscroll);
        } else {
            holder.iv_expand.setImageResource(R.mipmap.common_icon_downscroll);
        }

        return convertView;
    }

    /**
     * Same reuse scheme as GroupHolder, applied to the record rows.
     */
    class ChildHolder {
        public View ll_sport;
        public ImageView iv_icon;
        public ImageView iv_sport_type;
        public TextView tv_date;
        public TextView tv_distance;
        public TextView tv_distance_unit;
        public TextView tv_total_time;
        public TextView tv_appraise;
        public TextView tv_city_local;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(HYApp.getInstance()).inflate(R.layout.hy_item_sport_layout, null);
            holder.ll_sport = convertView.findViewById(R.id.item_ll_sport);
            holder.iv_sport_type = (ImageView) convertView.findViewById(R.id.item_iv_sport_type);
            holder.tv_distance = (TextView) convertView.findViewById(R.id.item_tv_distance);
            holder.tv_distance_unit = (TextView) convertView.findViewById(R.id.item_tv_distance_unit);
            holder.tv_total_time = (TextView) convertView.findViewById(R.id.item_tv_total_time);
            holder.tv_appraise = (TextView) convertView.findViewById(R.id.item_tv_appraise);
            holder.tv_city_local = (TextView) convertView.findViewById(R.id.item_tv_city_local);
            holder.tv_date = (TextView) convertView.findViewById(R.id.item_tv_date);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.item_tv_go_icon);
            // The item_home_ll_sport section of the shared item layout is hidden once, at
            // inflation; recycled views keep it hidden.
            convertView.findViewById(R.id.item_home_ll_sport).setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        /** 设置数据*/
        final ItemSportBean item = childMapList.get(groupPosition).get(childPosition);
        // Unlike the group row, the font is fetched and set on every bind, even for recycled
        // views.
        Typeface mDinAlternateBold = FontUtil.getDINAlternateBoldFont(HYApp.getInstance());

        holder.iv_sport_type.setImageResource(SportIconNameUtil.getSportIcon(item.getSportType()));

        int distance = item.getDistance();
        // Same scale as the group distance: 100 km and above shows whole kilometres, below that
        // two decimals.
        if (distance >= 1000 * 10000) {
            holder.tv_distance.setText(String.valueOf((distance / 100000)));
        } else {
            holder.tv_distance.setText(String.format(Locale.getDefault(), "%.2f", distance / 100000f));
        }
        holder.tv_distance_unit.setText("KM");
        holder.tv_distance.setTypeface(mDinAlternateBold);

        holder.tv_total_time.setText(TimeUtil.getHMSTime(item.getActivityDuration()));
        holder.tv_total_time.setTypeface(mDinAlternateBold);
        holder.tv_date.setTypeface(mDinAlternateBold);
        holder.tv_distance_unit.setTypeface(mDinAlternateBold);
        holder.tv_appraise.setText(SportIconNameUtil.getSportAppraise(item.getSubjectiveEvaluation()));
        // The start date string is parsed with the YMD_HMS pattern into milliseconds before its
        // year is compared.
        long starDate = TimeUtil.dateToMiles(item.getStartDate(), Constants.TimeForm.YMD_HMS);
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(starDate);
        Calendar currentCal = Calendar.getInstance();
        // Records from an earlier calendar year show year, month and day. Records from the current
        // year show only month and day, and so would a start date in a later year.
        if (startCal.get(Calendar.YEAR) < currentCal.get(Calendar.YEAR)) {
            holder.tv_date.setText(TimeUtil.getTimeYMD(starDate));
        } else {
            holder.tv_date.setText(TimeUtil.getTimeMD(starDate));
        }

        // INVISIBLE rather than GONE keeps the row's layout the same whether or not a city is set.
        if (TextUtils.isEmpty(item.getCity())) {
            holder.tv_city_local.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_city_local.setVisibility(View.VISIBLE);
            holder.tv_city_local.setText(item.getCity());
        }
        // The arrow icon appears only when handAdd is 0. The click handler below applies the same
        // test, so other records do nothing when tapped.
        if (item.getHandAdd() == 0) {
            holder.iv_icon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_icon.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind, capturing the final item. A recycled row
        // therefore opens the record it currently shows, not the one it was inflated for.
        holder.ll_sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickFilter.isMore rejects this view id with a 1000 ms window, the tap is
                // dropped before any navigation.
                if (!ClickFilter.isMore(view.getId(), 1000L)) return;
                if (item.getHandAdd() == 0) {
                    // IRON, NAP and SLEEP each open a dedicated screen. Every other sport type
                    // falls through to SportDetailActivity, and the item itself is passed along.
                    if (item.getSportType() == C.SportType.IRON) {
                        Navigator.overlay(activity, IronSportDetailActivity.class, item);
                    } else if (item.getSportType() == C.SportType.NAP) {
                        Navigator.overlay(activity, SportNapActivity.class, item);
                    } else if (item.getSportType() == C.SportType.SLEEP) {
                        Navigator.overlay(activity, SportSleepActivity.class, item);
                    } else {
                        Navigator.overlay(activity, SportDetailActivity.class, item);
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}

/*
 * Shows a week's sport usage as a total in minutes, a pie chart and a grid that lists each sport
 * with its share and minutes. setSportUseTime replaces three parallel arrays (minutes, names,
 * colour resources). The total text, the list items and a new grid adapter are then rebuilt from
 * those arrays, and the pie gets the minutes and colours. Until that call the arrays hold built-in
 * sample values of equal length. The per-item loop in initListViewData indexes all three arrays
 * together, so they must keep the same length.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.library.common.sport.SportsColorUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.library.common.widget.HYGridView;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;

import java.util.ArrayList;
import java.util.List;

public class WeekReportSportProjectStatView extends LinearLayout {
    private PieViewDesc mPieView;
    /**
     * Minutes per sport, matched by index to sportNames and sportColorData.
     */
    private int[] sportUseTime = {100, 20, 80, 20, 26, 34, 62, 29, 95, 48};

    private int[] sportColorData = {R.color.hy_sport_step_col, R.color.hy_sport_run_col,
            R.color.hy_sport_ride_col, R.color.hy_sport_mountain_col, R.color.hy_sport_idswim_col,
            R.color.hy_sport_idswim_col, R.color.hy_sport_iron_col, R.color.hy_sport_run_col,
            R.color.hy_sport_sportwalk_col, R.color.hy_sport_idrun_col};
    private String[] sportNames = {"跑步", "室内跑", "健走", "马拉松", "越野跑", "铁人三项", "骑行", "徒步越野", "登山", "泳池游泳"};
    private List<ItemProjectBean> listData;
    private TextView tvUseTime;
    private HYGridView mHYGridView;
    private Adapter mAdapter;
    private Context mContext;

    /**
     * Fifteen colour resources, indexed by sport type modulo 15 in setSportUseTime.
     */
    private int[] resourceColors = {R.color.hy_sport_step_col, R.color.hy_sport_run_col,
            R.color.hy_sport_ride_col, R.color.hy_sport_mountain_col, R.color.hy_sport_idswim_col,
            R.color.hy_sport_idswim_col, R.color.hy_sport_iron_col, R.color.hy_sport_run_col,
            R.color.hy_sport_sportwalk_col, R.color.hy_sport_idrun_col, R.color.hy_sport_ccrace_col,
            R.color.hy_sport_marathon_col, R.color.hy_sport_iron_col, R.color.hy_sport_iron_col,
            R.color.hy_sport_iron_col};

    public WeekReportSportProjectStatView(Context context) {
        this(context, null);
    }

    public WeekReportSportProjectStatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * mContext is set before intView and is later handed to the grid adapter.
     */
    public WeekReportSportProjectStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        intView();
    }

    private void initTestData() {
        initListViewData();
        setTotalUseTime(getTotalTime() + "");
        initListView();
    }

    private void intView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hy_week_report_sport_project_stat_view, this);
        mPieView = (PieViewDesc) findViewById(R.id.pie_view_desc);
        tvUseTime = (TextView) findViewById(R.id.tv_total_time);
        mHYGridView = findViewById(R.id.recycler_view);
        tvUseTime.setTypeface(FontUtil.getDINAlternateBoldFont(getContext()));
    }

    /**
     * Reuses the same list object across calls, emptying it first, then appends one item per entry
     * of sportUseTime.
     */
    private void initListViewData() {
        if (listData != null) {
            listData.clear();
        } else {
            listData = new ArrayList<>();
        }
        int sum = getTotalTime();

        String[] sportPercent = getPercents(sum);
        for (int i = 0; i < sportUseTime.length; i++) {
            ItemProjectBean itemBean = new ItemProjectBean();
            itemBean.setColor(sportColorData[i]);
            // The text is the percent, two spaces, then the minutes and the minute unit string,
            // e.g. "19.45%  100" followed by that unit.
            itemBean.setPercent(sportPercent[i] + "  " + sportUseTime[i] + getContext().getResources().getString(R.string.hy_common_time_unit_min_en));
            itemBean.setSportName(sportNames[i]);
            listData.add(itemBean);
        }
    }

    private void initListView() {
        HYLog.i("dk_log_log", "initListView listdate size:" + (listData == null ? "null" : listData.size()));
        // A missing or empty list leaves the grid's previous adapter in place.
        if (listData != null && listData.size() > 0) {
            // A new adapter is set on every call, and it holds the listData list itself rather
            // than a copy.
            mAdapter = new Adapter(mContext, listData);
            mHYGridView.setAdapter(mAdapter);
        }
    }

    /**
     * Computes each share to two decimals. With the sample data (sum 514), 100 minutes gives
     * 1000000 / 514 = 1945 in int arithmetic, and 1945 / 100f shows as "19.45%". A zero sum gives
     * "0%" for every item.
     */
    private String[] getPercents(int sum) {
        String[] percents = new String[sportUseTime.length];
        for (int i = 0; i < sportUseTime.length; i++) {
            if (sum == 0) {
                percents[i] = "0%";
            } else {
                float result = sportUseTime[i] * 100 * 100 / sum;
                percents[i] = Math.round(result) / 100f + "%";
            }
        }
        return percents;
    }

    private int getTotalTime() {
        int sum = 0;
        for (int i = 0; i < sportUseTime.length; i++) {
            sum += sportUseTime[i];
        }
        return sum;
    }

    /**
     * Null or empty input changes nothing, so the current arrays and views stay as they are.
     */
    public void setSportUseTime(List<SportUseTime> list) {
        HYLog.i("dk_log_log", "setSportUseTime list size:" + (list == null ? "null" : list.size()));
        if (list != null && list.size() > 0) {
            sportUseTime = new int[list.size()];
            sportNames = new String[list.size()];
            sportColorData = new int[list.size()];
            int sum = 0;
            for (int i = 0; i < list.size(); i++) {
                // The cast applies to getUseTime() before the division by 60, and the int division
                // truncates, so a use time of 150 gives 2.
                sportUseTime[i] = (int) list.get(i).getUseTime() / 60;
                sportNames[i] = SportIconNameUtil.getActivityName(list.get(i).getSportType());
                // E.g. sport type 17 uses resourceColors[17 % 15], the third entry.
                sportColorData[i] = resourceColors[list.get(i).getSportType() % resourceColors.length];
                sum += sportUseTime[i];
            }
            // The total is the sum of the truncated per-sport minutes, so it can be less than the
            // summed raw use time divided by 60.
            setTotalUseTime(sum + "");
            // The list must be rebuilt after the three arrays are replaced, because it reads them
            // by index.
            initListViewData();
            initListView();
            mPieView.setData(sportUseTime, sportColorData);
        }
    }

    private void setTotalUseTime(String totalTime) {
        if (tvUseTime != null) {
            tvUseTime.setText(totalTime);
        }
    }

    /**
     * One grid row: sport name, share text and a colour resource id, not a resolved colour.
     */
    private static class ItemProjectBean{
        private String sportName;
        private String percent;

        private int color;

        public String getSportName() {
            return sportName;
        }

        public void setSportName(String mSportName) {
            this.sportName = mSportName;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String mPercent) {
            this.percent = mPercent;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int mColor) {
            this.color = mColor;
        }
    }

    private static class Adapter extends BaseAdapter {
        private Context mContext;
        private List<ItemProjectBean> mList;
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public ItemProjectBean getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        public Adapter(Context context, List<ItemProjectBean> list) {
            this.mContext = context;
            this.mList = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return initItemViews(convertView, position);
        }

        /**
         * Caches a row's subviews; it is stored on the row view under the tv_project_view tag key,
         * so a recycled row skips findViewById.
         */
        public final class ViewHolder {
            private TextView mNameView;
            private TextView mPercentView;

            private TextView mColorView;

            public void initView(View view) {
                mNameView = (TextView) view.findViewById(R.id.tv_project_name);
                mPercentView = (TextView) view.findViewById(R.id.tv_project_percent);
                mColorView = (TextView) view.findViewById(R.id.tv_project_color);
            }
        }

        /**
         * item.getColor() is a resource id, resolved both as a colour state list for the percent
         * text and as a plain colour for the swatch background.
         */
        public void initViewDatas(int position, ViewHolder mView) {
            ItemProjectBean item = mList.get(position);
            HYLog.i("initViewDatas", "getSportName:" + item.getSportName() + ",index:" + position);
            //初始化item view的各控件的值
            mView.mNameView.setText(item.getSportName());
            mView.mPercentView.setText(item.getPercent());
            mView.mPercentView.setTextColor(mContext.getResources().getColorStateList(item.getColor()));
            mView.mColorView.setBackgroundColor(mContext.getResources().getColor(item.getColor()));
        }


        /**
         * New rows are inflated with no parent and get a fresh holder, while recycled rows reuse
         * the holder stored in their tag. Both then receive the data for this index.
         */
        private View initItemViews(View convertView, int index) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                //获得view对象
                convertView = this.inflater.inflate(R.layout.hy_item_week_report_project, null);
                //获得该item layout的各控件
                holder.initView(convertView);
                //为转换视图设置标志
                convertView.setTag(R.id.tv_project_view, holder);
            } else {
                //取出标志
                holder = (ViewHolder) convertView.getTag(R.id.tv_project_view);
            }
            //设置item数据
            initViewDatas(index, holder);
            //返回view对象
            return convertView;
        }

    }
}

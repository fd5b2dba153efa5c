/*
 * Shows a week of sport time as two series, called middle and high. Four summary views show each
 * series' total and rounded average, and a list shows one row per day with two proportional bars.
 * setData first runs setStatData, which rebuilds mBean with the totals, averages and the largest
 * single value. It then runs setItemData, which reads mBean.maxValue to scale every row. Swapping
 * the two calls would scale the rows by the previous call's maximum.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekReportSportTimeStatView extends RelativeLayout {

    private Adapter mAdapter;
    private WeekReportSportTimeCommonView mCommonViewMiddleTotalTime;
    private WeekReportSportTimeCommonView mCommonViewMiddleAvgTime;
    private WeekReportSportTimeCommonView mCommonViewMaxTotalTime;
    private WeekReportSportTimeCommonView mCommonViewMaxAvgTime;

    private WeekReportSportTimeBean mBean;

    public WeekReportSportTimeStatView(Context context) {
        this(context, null);
    }

    public WeekReportSportTimeStatView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WeekReportSportTimeStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.hy_week_report_sport_time_stat_view, this, true);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turning off nested scrolling lets an enclosing scrolling parent move the list together
        // with the rest of the page.
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with an empty list and is filled only through setNewData in
        // setItemData.
        mAdapter = new Adapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mCommonViewMiddleTotalTime = view.findViewById(R.id.common_view_middle_total);
        mCommonViewMiddleAvgTime = view.findViewById(R.id.common_view_middle_avg);
        mCommonViewMaxTotalTime = view.findViewById(R.id.common_view_max_total);
        mCommonViewMaxAvgTime = view.findViewById(R.id.common_view_max_avg);
    }

    /**
     * 设置数据
     * @param data  中级数据
     * @param highData  高级数据
     * @param dateArray 日期数组
     */
    public void setData(int[] data, int[] highData, String[] dateArray) {
        //初始数据填充
        if (data == null) {
            // A null array is replaced by fixed seven-value arrays, so the view still draws seven
            // rows. With these arrays the middle total is 296 and its average is round(296/7 =
            // 42.29) = 42; the high total is 346 and its average is 49; the largest value is 110.
            data = new int[]{100, 90, 60, 5, 2, 19, 20};
        }
        if (highData == null) {
            highData = new int[]{110, 70, 20, 55, 62, 29, 0};
        }
        // When dateArray is null, the labels "01" to "07" are used.
        String[] dates = dateArray == null ? new String[]{"01", "02", "03", "04", "05", "06", "07"} : dateArray;
        // This call must come first, because it sets mBean.maxValue, which setItemData reads.
        setStatData(data, highData);
        setItemData(data, highData, dates);
    }

    /**
     * 设置列表数据
     * @param data  中级数据
     * @param highData  高级数据
     * @param dates 日期数组
     */
    private void setItemData(int[] data, int[] highData, String[] dates) {
        List<ItemSportTimeBean> list = new ArrayList<>();
        // setData never passes nulls, but a null here leaves the list unchanged instead of
        // clearing it.
        if (data != null && highData != null && dates != null) {
            int length;
            // The row count is the shortest of the three arrays. For example, 7 middle values, 5
            // high values and 6 dates give 5 rows, and the extra entries are ignored.
            if (data.length > highData.length) {
                length = highData.length;
            } else {
                length = data.length;
            }
            if (length >= dates.length) {
                length = dates.length;
            }
            for (int i = 0; i < length; i++) {
                ItemSportTimeBean itemSportTimeBean = new ItemSportTimeBean();
                itemSportTimeBean.date = dates[i];
                itemSportTimeBean.highValue = highData[i];
                itemSportTimeBean.middleValue = data[i];

                // Every row gets the same maxValue. It falls back to 100 when mBean.maxValue is 0,
                // which happens when no value is above zero.
                int maxValue = 100;
                if (mBean != null && mBean.maxValue != 0) {
                    maxValue = mBean.maxValue;
                }
                itemSportTimeBean.maxValue = maxValue;
                list.add(itemSportTimeBean);
            }
            mAdapter.setNewData(list);
        }
    }

    /**
     * 设置统计数据
     * @param data  中级数据
     * @param highData  高级数据
     */
    private void setStatData(int[] data, int[] highData) {
        // A new bean is made on each call, so totals never build up across calls.
        mBean = new WeekReportSportTimeBean();
        // Only the indices both arrays share are summed; the date array does not limit this count.
        if (data != null && highData != null) {
            int length;
            if (data.length > highData.length) {
                length = highData.length;
            } else {
                length = data.length;
            }
            for (int i = 0; i < length; i++) {
                mBean.highTotalTime += highData[i];
                mBean.middleTotalTime += data[i];
                // These two lines keep a running maximum over both series, so one scale is shared
                // by the middle and high bars.
                mBean.maxValue = mBean.maxValue > highData[i] ? mBean.maxValue : highData[i];
                mBean.maxValue = mBean.maxValue > data[i] ? mBean.maxValue : data[i];
            }

            // This guard avoids dividing by zero. With empty arrays both averages stay 0, and the
            // summary views show 0.
            if (length > 0) {
                mBean.middleAvgTime = Math.round(mBean.middleTotalTime / (length * 1f));
                mBean.highAvgTime = Math.round(mBean.highTotalTime / (length * 1f));
            }

            // The high-series figures go to the two views whose field names say "Max".
            mCommonViewMiddleTotalTime.setValue(mBean.middleTotalTime + "");
            mCommonViewMiddleAvgTime.setValue(mBean.middleAvgTime + "");
            mCommonViewMaxTotalTime.setValue(mBean.highTotalTime + "");
            mCommonViewMaxAvgTime.setValue(mBean.highAvgTime + "");
        }
    }


    //统计数据
    private class WeekReportSportTimeBean {
        public int middleTotalTime = 0;
        public int middleAvgTime = 0;

        public int highTotalTime = 0;
        public int highAvgTime = 0;

        /**
         * This is the largest single value across both arrays. It starts at 0, so it stays 0
         * unless some value is positive.
         */
        public int maxValue = 0;
    }

    //item数据
    private class ItemSportTimeBean {
        public String date;
        public int middleValue;
        public int highValue;
        /**
         * This is copied from the shared maximum, so convert can scale each row without reaching
         * the outer view.
         */
        public int maxValue;
    }


    public static class Adapter extends BaseQuickAdapter<ItemSportTimeBean, ViewHolder> {

        /**
         * This is the pixel width of a full bar, computed once from the screen width minus 110dp
         * and then halved.
         */
        private int length;
        /**
         * The divisor sizes a minimum stub, maxValue/20 in integer division, so a zero value still
         * draws a short bar.
         */
        private final int stubDivisor = 20;

        public Adapter(List<ItemSportTimeBean> data) {
            super(R.layout.hy_item_week_report_sport_time, data);
            length = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2Px(110)) / 2;
        }

        @Override
        public void setNewData(List<ItemSportTimeBean> data) {
            super.setNewData(data);
        }

        @Override
        protected void convert(ViewHolder helper, ItemSportTimeBean item) {
            helper.setText(R.id.tv_date, item.date)
                    .setText(R.id.tv_value_middle, item.middleValue + "")
                    .setText(R.id.tv_value_high, item.highValue + "");

            View progressViewMiddle = helper.getView(R.id.progress_view_middle);
            ViewGroup.LayoutParams layoutParams = progressViewMiddle.getLayoutParams();
            // The width is length × (value + stub) / (maxValue + stub). With maxValue 110 the stub
            // is 5; a value of 100 gives 105/115 ≈ 0.91 of length, a value of 0 gives 5/115 ≈
            // 0.04, and a value equal to maxValue gives the full length.
            layoutParams.width = (int) (length * ((item.middleValue + item.maxValue / stubDivisor) / ((item.maxValue + item.maxValue / stubDivisor) * 1f)));
            progressViewMiddle.setLayoutParams(layoutParams);

            View progressViewHigh = helper.getView(R.id.progress_view_high);
            ViewGroup.LayoutParams layoutParams1 = progressViewHigh.getLayoutParams();
            // The high bar uses the same formula and the same maxValue, so both bars in a row
            // share one scale.
            layoutParams1.width = (int) (length * ((item.highValue + item.maxValue / stubDivisor) / ((item.maxValue + item.maxValue / stubDivisor) * 1f)));
            progressViewHigh.setLayoutParams(layoutParams1);
        }
    }
}

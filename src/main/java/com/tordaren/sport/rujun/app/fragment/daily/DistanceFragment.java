/*
 * Shows distance statistics for the range picked in a DateChangeView. Each date change calls
 * loadData, which asks SportRemoteDataSource for distances over whole days of that range. The
 * callback parses each "distance&month-or-timestamp" entry into a DailyGroupStatBean and hands the
 * list to SportSupportManager, which builds chart data for the DistanceStatHeadView. Totals from
 * the same result go to the header. The header's page arrows come back through onLeft and onRight,
 * which step the date view and refresh the header from it. Both views are looked up in initView,
 * so every other method relies on initView having run first.
 */
package com.tordaren.sport.rujun.app.fragment.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.DistanceStatHeadView;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

import java.util.ArrayList;
import java.util.List;

public class DistanceFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {
    private String TAG = DistanceFragment.class.getSimpleName();
    /**
     * Supplies the selected range and type. The strings from getDateArea().start and end are cut
     * to their first ten characters, and currentType is passed into chart building.
     */
    private DateChangeView mDateChangeView;
    private DistanceStatHeadView mDistanceStatHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_distance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        // Both views are found before any listener is attached. The header is then refreshed once
        // so it matches the date view's initial range.
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mDistanceStatHeadView = (DistanceStatHeadView) findViewById(R.id.distance_stat_head_view);
        mDateChangeView.setDateChangeListener(this);
        mDistanceStatHeadView.setOnPageChangeListener(this);
        mDistanceStatHeadView.refreshPieDateView(mDateChangeView);
    }

    /**
     * Widens the range to whole days by keeping the first ten characters of start and end and
     * appending 00:00:00 and 23:59:59. Both strings must therefore have at least ten characters,
     * or substring throws. isFromCache is never read, so every call goes to the remote source.
     */
    @Override
    public void loadData(boolean isFromCache) {
        SportRemoteDataSource.getInstance().gatherSportDistances(mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00", mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59",
                new DataSource.DataSourceCallback<SportApi.SportDistancesResult>() {
                    @Override
                    public void onSuccess(SportApi.SportDistancesResult sportDistancesResult) {
                        // A null result is only logged, and the chart and totals stay as they
                        // were.
                        if (sportDistancesResult == null) {
                            HYLog.i(TAG, "gatherSportDistances param = null");
                            return;
                        }
                        // Only a non-empty array rebuilds the chart. With a null or empty array
                        // the chart keeps its last data, while the totals below are still
                        // replaced.
                        if (sportDistancesResult.getDistance_array() != null && sportDistancesResult.getDistance_array().size() != 0) {
                            List<DailyGroupStatBean> dailyGroupStatBeanList = new ArrayList<>();

                            for (String dailyGroupStatString : sportDistancesResult.getDistance_array()) {
                                // Empty strings are skipped, and so are strings with no "&" at
                                // all.
                                if (dailyGroupStatString.isEmpty()) {
                                    continue;
                                }
                                if (dailyGroupStatString.contains("&")) {
                                    String[] stringArray = dailyGroupStatString.split("&", -1);
                                    // split with limit -1 keeps empty trailing parts. So "500&"
                                    // passes this check with an empty second part, while "1&2&3"
                                    // gives three parts and is dropped.
                                    if (stringArray.length != 2) {
                                        continue;
                                    }

                                    DailyGroupStatBean dailyBean = new DailyGroupStatBean();
                                    dailyBean.setTotalDistance(ParseUtil.StrToLong(stringArray[0]));
                                    // 如果stringArray[1]长度小于3 那么 stringArray[1] 就是月份
                                    if (stringArray[1].length() < 3) {
                                        // For example, "1520&12" gives total distance 1520 and
                                        // month 12, with no activity date or day set.
                                        dailyBean.setMonth(ParseUtil.StrToInt(stringArray[1]));
                                    } else {
                                        // A longer second part is read as a long timestamp. A
                                        // non-numeric one makes Long.parseLong throw
                                        // NumberFormatException out of onSuccess, which stops the
                                        // whole parse.
                                        String activityDate = TimeUtil.getTimesIM(Long.parseLong(stringArray[1]));
                                        dailyBean.setActivityDate(activityDate);

                                        // The formatted date is split on dashes. The second part
                                        // gives the month, and the first two characters of the
                                        // third part give the day, so a third part like "07 10:30"
                                        // becomes "07" and day 7. Fewer than three parts would
                                        // throw ArrayIndexOutOfBoundsException.
                                        String[] timeArray = activityDate.split("-", -1);
                                        int monthnum = ParseUtil.StrToInt(timeArray[1]);
                                        String dayString = timeArray[2];
                                        if (dayString.length() > 2) {
                                            dayString = dayString.substring(0, 2);
                                        }
                                        int daynum = ParseUtil.StrToInt(dayString);

                                        dailyBean.setMonth(monthnum);
                                        dailyBean.setMonthDay(daynum);
                                    }
                                    dailyGroupStatBeanList.add(dailyBean);
                                }
                            }

                            // Built from the current date type and the start of the range; the 2
                            // is passed through unchanged.
                            SportChartData sportChartData = SportSupportManager.getInstance().transformDailyData(dailyGroupStatBeanList
                                    , mDateChangeView.currentType, mDateChangeView.getDateArea().start, 2, null);
                            mDistanceStatHeadView.setVccData(sportChartData);
                        }
                        // Totals come straight from avg_distance and distances. The header refresh
                        // runs last, after both the chart and the totals are set.
                        DailyTotalBean totalBean = new DailyTotalBean();
                        totalBean.setAvgDis(sportDistancesResult.getAvg_distance());
                        totalBean.setTotalDis(sportDistancesResult.getDistances());
                        mDistanceStatHeadView.setTotalData(totalBean);
                        mDistanceStatHeadView.refreshPieDateView(mDateChangeView);
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                }
        );

    }

    @Override
    public void onChartChange(boolean isLineChart) {

    }

    @Override
    public void onLeft() {
        // Only the date view moves here. This class reloads data only in onDateChange.
        mDateChangeView.previous();
        mDistanceStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        mDateChangeView.next();
        mDistanceStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onDateChange() {
        // Every date change refetches from the remote source; the false flag makes no difference
        // because loadData ignores it.
        loadData(false);
    }
}

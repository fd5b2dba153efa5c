/*
 * Shows calorie statistics for the range picked in a DateChangeView, with a CaloriesStatHeadView
 * holding the chart and totals. The head view's page arrows move the range with previous or next
 * and redraw its date label, and the DateChangeView's onDateChange callback calls loadData.
 * loadData requests calories for whole days across the range, parses each kcal_array entry into a
 * DailyGroupStatBean, converts the list to chart data through SportSupportManager and then sets
 * the totals.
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
import com.tordaren.sport.rujun.app.widget.CaloriesStatHeadView;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

import java.util.ArrayList;
import java.util.List;

public class CaloriesFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {

    private String TAG = CaloriesFragment.class.getSimpleName();

    private CaloriesStatHeadView mStatHeadView;
    private DateChangeView mDateChangeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mDateChangeView.setNeedYear(false);
        mStatHeadView = (CaloriesStatHeadView) findViewById(R.id.cal_stat_head_view);

        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});
        mDateChangeView.setDateChangeListener(this);
        mStatHeadView.setOnPageChangeListener(this);
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void loadData(boolean refresh) {
        // Keeps only the first ten characters of each range bound, its date part, and appends the
        // day's first or last second so the request spans whole days; both bounds must be at least
        // ten characters long.
        SportRemoteDataSource.getInstance().gatherSportCalories(
                mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00",
                mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59",
                new DataSource.DataSourceCallback<SportApi.SportCaloriesResult>() {
                    @Override
                    public void onSuccess(SportApi.SportCaloriesResult param) {
                        if (param == null) {
                            HYLog.i(TAG,"gatherSportCalories param = null");
                            return;
                        }
                        // Chart data is replaced only when kcal_array has entries; the totals
                        // below are set for every non-null result.
                        if (param.getKcal_array() != null && param.getKcal_array().size() != 0) {

                            final List<DailyGroupStatBean> dailyGroupStatBeans = new ArrayList<>();
                            for (String kcal : param.getKcal_array()) {
                                // An entry must hold exactly one '&': empty entries, entries
                                // without '&' and entries that split into more than two pieces are
                                // skipped. Splitting with limit -1 keeps an empty trailing piece,
                                // so "120&" still yields two parts.
                                if (kcal.isEmpty() || !kcal.contains("&")) {
                                    continue;
                                }
                                String[] kcalsTime = kcal.split("&", -1);
                                if (kcalsTime.length != 2) {
                                    continue;
                                }
                                DailyGroupStatBean dailyGroupStatBean = new DailyGroupStatBean();
                                // &前面是卡路里，单位大卡
                                dailyGroupStatBean.setTotalCalories(ParseUtil.StrToLong(kcalsTime[0]));
                                // &后面有两种情况，月和时间戳
                                if (kcalsTime[1].length() < 3) {
                                    // A short key sets only the month, for example "350&7" gives
                                    // 350 calories in month 7 with no day or activity date.
                                    dailyGroupStatBean.setMonth(ParseUtil.StrToInt(kcalsTime[1]));
                                } else {
                                    // A key of three or more characters must parse as a long,
                                    // otherwise Long.parseLong throws. The formatted date is split
                                    // on '-', piece 1 giving the month and the first two
                                    // characters of piece 2 the day, so anything after the day is
                                    // dropped; the formatted date needs at least three pieces.
                                    String date = TimeUtil.getTimesIM(Long.parseLong(kcalsTime[1]));
                                    dailyGroupStatBean.setActivityDate(date);
                                    String[] dateParts = date.split("-", -1);
                                    int month = ParseUtil.StrToInt(dateParts[1]);
                                    String day = dateParts[2];
                                    if (day.length() > 2) {
                                        day = day.substring(0, 2);
                                    }
                                    int maxDay = ParseUtil.StrToInt(day);
                                    dailyGroupStatBean.setMonth(month);
                                    dailyGroupStatBean.setMonthDay(maxDay);
                                }
                                dailyGroupStatBeans.add(dailyGroupStatBean);
                            }

                            // Converted with the view's current date type and the range start, and
                            // the returned chart is handed to the head view as-is.
                            SportChartData chartData = SportSupportManager.getInstance().transformDailyData(
                                    dailyGroupStatBeans,
                                    mDateChangeView.currentType,
                                    mDateChangeView.getDateArea().start,
                                    3,
                                    null);

                            mStatHeadView.setVccData(chartData);
                        }
                        DailyTotalBean dailyBean = new DailyTotalBean();
                        dailyBean.setTargetCaloriesNumber(param.getTarget_kcal());
                        dailyBean.setAvgCal(param.getAvg_kcal());
                        dailyBean.setTotalCal(param.getKcals());
                        mStatHeadView.setTotalData(dailyBean);
                        mStatHeadView.refreshPieDateView(mDateChangeView);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                }
        );
    }

    @Override
    public void onLeft() {
        // Moves the range back and updates the head view's date label; fetching is left to
        // onDateChange.
        mDateChangeView.previous();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        mDateChangeView.next();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onChartChange(boolean pieOrLine) {

    }

    @Override
    public void onDateChange() {
        // Every range change fetches again with refresh false.
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_activity_stat_calories;
    }
}

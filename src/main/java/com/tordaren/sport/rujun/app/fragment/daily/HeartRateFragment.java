/*
 * Shows heart-rate statistics for the range picked in a DateChangeView, with the year option
 * turned off and date types limited to 0 and 1. Each date change calls loadData, which fetches
 * heart-rate entries for whole days of that range from SportRemoteDataSource. Each
 * "heartrate&timestamp" string becomes a BasicHRData with its formatted date and day of month. The
 * list goes to SportSupportManager, which builds chart data for the HRStatHeadView. The average
 * heart rate from the same result goes to the header's totals. onLeft and onRight step the date
 * view and refresh the header from it.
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
import com.tordaren.sport.rujun.app.widget.HRStatHeadView;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.BasicHRData;

import java.util.ArrayList;
import java.util.List;

public class HeartRateFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {
    private String TAG = HeartRateFragment.class.getSimpleName();
    private DateChangeView mDateChangeView;
    private HRStatHeadView mStatHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.hy_activity_stat_hr;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mDateChangeView.setNeedYear(false);
        mStatHeadView = (HRStatHeadView) findViewById(R.id.hr_stat_head_view);
        // 设置支持那几天的显示
        mDateChangeView.setChoiceDateTypes(new int[]{
                0,
                1
        });
        mDateChangeView.setDateChangeListener(this);
        mStatHeadView.setOnPageChangeListener(this);

        // Runs after both views are set up and wired, so the header starts from the date view's
        // restricted configuration.
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    /**
     * The start and end strings must have at least ten characters, because only those are kept
     * before the fixed times are appended. isFromCache is not read, so each call fetches remotely.
     */
    @Override
    public void loadData(boolean isFromCache) {
        // 根据时间参数获取每天的数据
        // 参数格式为 yyyy-MM-dd HH:mm:ss yyyy-MM-dd HH:mm:ss
        SportRemoteDataSource.getInstance().gatherSportHeartrates(mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00", mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59",
                new DataSource.DataSourceCallback<SportApi.SportHeartratesResult>() {
                    @Override
                    public void onSuccess(SportApi.SportHeartratesResult sportHeartratesResult) {
                        // A null result is logged and ignored; the header keeps its earlier chart
                        // and totals.
                        if (sportHeartratesResult == null) {
                            HYLog.i(TAG, "gatherSportHeartrates param = null");
                            return;
                        }
                        // The chart is rebuilt only when the array has entries. Otherwise the
                        // previous chart data stays in the header.
                        if (sportHeartratesResult.getHeart_array() != null && sportHeartratesResult.getHeart_array().size() != 0) {
                            List<BasicHRData> basicHRDataList = new ArrayList<>();

                            for (String dailyGroupStatString : sportHeartratesResult.getHeart_array()) {
                                if (dailyGroupStatString.isEmpty()) {
                                    continue;
                                }
                                // Each entry is "heartrate&timestamp". Entries without "&", or
                                // with more than one "&", are skipped.
                                if (dailyGroupStatString.contains("&")) {
                                    // With limit -1, "72&" still gives two parts and reaches the
                                    // length check below, where its empty second part causes a
                                    // skip. "72&1&2" gives three parts and is skipped here.
                                    String[] stringArray = dailyGroupStatString.split("&", -1);
                                    if (stringArray.length != 2) {
                                        continue;
                                    }
                                    BasicHRData hrData = new BasicHRData();

                                    // The heart rate is set before the timestamp check. If the
                                    // check below skips the entry, this bean is simply never
                                    // added.
                                    hrData.setHeartrate(ParseUtil.StrToLong(stringArray[0]));
                                    // stringArray[1]长度小于3的数据不计入
                                    if (stringArray[1].length() < 3) {
                                        continue;
                                    }
                                    // A second part of three or more characters must be numeric.
                                    // Otherwise Long.parseLong throws NumberFormatException and
                                    // ends onSuccess.
                                    String activityDate = TimeUtil.getTimesIM(Long.parseLong(stringArray[1]));
                                    hrData.setDate(activityDate);

                                    // Expects at least three dash-separated parts. The day is the
                                    // first two characters of the third part, so "07 10:30" gives
                                    // 7.
                                    String[] timeArray = activityDate.split("-", -1);
                                    int monthnum = ParseUtil.StrToInt(timeArray[1]);
                                    String dayString = timeArray[2];
                                    if (dayString.length() > 2) {
                                        dayString = dayString.substring(0, 2);
                                    }
                                    int daynum = ParseUtil.StrToInt(dayString);

                                    // The bean keeps only the day of month and the formatted date
                                    // string.
                                    hrData.setMonthday(daynum);
                                    basicHRDataList.add(hrData);
                                }
                            }

                            // Built from the parsed entries, the current date type and the start
                            // of the range; no grouping argument is passed here.
                            SportChartData sportChartData = SportSupportManager.getInstance().transformDailyHrData(basicHRDataList
                                    , mDateChangeView.currentType, mDateChangeView.getDateArea().start, null);
                            mStatHeadView.setVccData(sportChartData);
                        }
                        // The average is set even when the array was null or empty, so the totals
                        // change while the chart may still show older data.
                        mStatHeadView.setTotalData(sportHeartratesResult.getAvg_heart());
                        mStatHeadView.refreshPieDateView(mDateChangeView);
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
        // Only the date view and header change here; new data is requested only from onDateChange.
        mDateChangeView.previous();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        mDateChangeView.next();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onDateChange() {
        // Each date change triggers a fresh remote fetch for the new range.
        loadData(false);
    }
}

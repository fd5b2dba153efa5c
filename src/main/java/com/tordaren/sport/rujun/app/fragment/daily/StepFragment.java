/*
 * Shows step statistics for the period chosen in a DateChangeView. Each date change calls
 * loadData, which requests step data for the whole days of the picker's range. It turns each
 * "steps&time" entry of the reply into a DailyGroupStatBean and hands chart data and totals to
 * StepStatHeadView. The header's left and right callbacks move the picker one period and redraw
 * the header's date label; both paths read the picker's current type and date area.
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
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.StepStatHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 步数 fragment
 */
public class StepFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {

    private String TAG = StepFragment.class.getSimpleName();

    private DateChangeView mDateChangeView;        // 日期控件
    private StepStatHeadView mStepStatHeadView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mStepStatHeadView = (StepStatHeadView) findViewById(R.id.step_stat_head_view);
        // The picker reports date changes to this fragment, and the header reports its arrow
        // presses through onLeft and onRight.
        mDateChangeView.setDateChangeListener(this);
        mStepStatHeadView.setOnPageChangeListener(this);
        mStepStatHeadView.refreshPieDateView(mDateChangeView);
    }

    /**
     * The boolean argument is not read; every call requests the picker's current range anew.
     */
    @Override
    public void loadData(boolean param) {       // 步数数据获取
        // The first ten characters, the date part, get a start-of-day or end-of-day time so the
        // request spans whole days; start and end must be at least ten characters long.
        String dateStart = mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00";
        String dateEnd = mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59";

        SportRemoteDataSource.getInstance().gatherSportSteps(dateStart, dateEnd, new DataSource.DataSourceCallback<SportApi.SportStepsResult>() {   // 获取步数
            @Override
            public void onSuccess(SportApi.SportStepsResult param) {
                // A null reply returns before any view is touched, so chart and totals stay on the
                // data they already show.
                if (param == null) {
                    HYLog.i(TAG, "gatherSportSteps param = null");
                    return;
                }
                // An empty or missing step array clears the chart to an empty period, and the totals
                // below are still written.
                List<DailyGroupStatBean> dailyGroupStatBeans = new ArrayList<>();
                if (param.getStep_array() != null && param.getStep_array().size() != 0) {
                    for (String stepArrayStr: param.getStep_array()) {
                        if (!stepArrayStr.isEmpty() && stepArrayStr.contains("&")) {
                            // The limit -1 keeps trailing empty fields, so "1200&" still yields
                            // two parts, while an entry with a second "&" yields three and is
                            // skipped.
                            String[] stepInfos = stepArrayStr.split("&", -1);
                            if (stepInfos.length != 2)
                                continue;
                            DailyGroupStatBean dailyGroupStatBean = new DailyGroupStatBean();
                            dailyGroupStatBean.setTotalStep(ParseUtil.StrToLong(stepInfos[0]));

                            // A second field of one or two characters is taken as a month number
                            // and no day is set; anything longer is read as a timestamp.
                            if (stepInfos[1].length() < 3) {
                                dailyGroupStatBean.setMonth(ParseUtil.StrToInt(stepInfos[1]));
                            } else {
                                String activityDate = TimeUtil.getTimesIM(Long.parseLong(stepInfos[1]));
                                dailyGroupStatBean.setActivityDate(activityDate);
                                // The month is the second dash-separated part and the day starts
                                // the third; for a pattern like "yyyy-MM-dd HH:mm" the third part
                                // "dd HH:mm" is cut to "dd".
                                String[] dateInfos = activityDate.split("-", -1);
                                int month = ParseUtil.StrToInt(dateInfos[1]);
                                String dayStr = dateInfos[2];
                                if (dayStr.length() > 2) {
                                    dayStr = dayStr.substring(0, 2);
                                }
                                int day = ParseUtil.StrToInt(dayStr);
                                dailyGroupStatBean.setMonth(month);
                                dailyGroupStatBean.setMonthDay(day);
                            }
                            dailyGroupStatBeans.add(dailyGroupStatBean);
                        }
                    }
                }
                // All parsed beans, possibly none, are laid out over the picker's current period
                // type starting from its range start.
                SportChartData sportChartData = SportSupportManager.getInstance().transformDailyData(dailyGroupStatBeans,
                        mDateChangeView.currentType, mDateChangeView.getDateArea().start, 1, null);
                mStepStatHeadView.setVccData(sportChartData);
                DailyTotalBean dailyTotalBean = new DailyTotalBean();
                dailyTotalBean.setTargetStepNumber(param.getTarget_step());
                dailyTotalBean.setAvgStep(param.getAvg_step());
                dailyTotalBean.setTotalStep(param.getSteps());
                mStepStatHeadView.setTotalData(dailyTotalBean);
                // The label is redrawn after the new data so header and data refer to the same
                // period.
                mStepStatHeadView.refreshPieDateView(mDateChangeView);
            }

            // Failures are ignored, leaving the header on the data it already shows.
            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onChartChange(boolean pie) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_step;
    }


    @Override
    public void onLeft() {
        // Moves the picker back one period; onRight moves it forward, and both then redraw the
        // header label.
        mDateChangeView.previous();
        mStepStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        mDateChangeView.next();
        mStepStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onDateChange() { // 切换时间时刷新
        loadData(false);
    }
}

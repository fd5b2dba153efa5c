/*
 * Shows a heart-rate chart in a SportCaloriesStatHeadView and reports the average heart rate to
 * the host StatSleepsActivity as its resting heart-rate value. The first load runs from
 * onViewCreated and later loads come from onDateChange, each with isFromCache true. loadData
 * requests basic heart-rate data for the date view's range from SportSupportManager, charts its
 * list and passes avgHr to the activity. The host must be StatSleepsActivity, because
 * getActivity() is cast to it without a check.
 */
package com.tordaren.sport.rujun.app.fragment.daily;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.StatSleepsActivity;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.SportCaloriesStatHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class SleepRestingHRFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {
    private DateChangeView mDateChangeView;
    private SportCaloriesStatHeadView mStatHeadView;

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_sport_calories;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.stat_sport_calories_date_change_view);
        // Starts on type 0, one of the two types allowed by the setChoiceDateTypes call below.
        mDateChangeView.setCurrentType(0);
        mStatHeadView = (SportCaloriesStatHeadView) findViewById(R.id.stat_sport_calories_head_view);

        // 设置支持那几天的显示
        mDateChangeView.setChoiceDateTypes(new int[]{
                0,
                1
        });
        mDateChangeView.setDateChangeListener(this);
        mStatHeadView.setOnPageChangeListener(this);

        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes true; false would make loadData return without fetching.
        loadData(true);
    }

    @Override
    public void loadData(boolean isFromCache) {
        // Loads only when the flag is true, and every caller here passes true.
        if (!isFromCache) {
            return;
        }
        // Start and end go to the manager unchanged, unlike the fragments that trim them to whole
        // days.
        SportSupportManager.getInstance().getBasicHRData(new DataSource.DataSourceCallback<SportSupportManager.BasicHeartData>() {
            @Override
            public void onSuccess(SportSupportManager.BasicHeartData dailyStatData) {
                // A late response after detachment ends here, so neither the cast nor the view
                // updates run.
                if (getActivity() == null) {
                    return;
                }
                // Chart data is built from the heart-rate list, the date view's current type and
                // the start of its range.
                SportChartData dailyData = SportSupportManager.getInstance().transformDailyHrData(dailyStatData.basicHRList
                        , mDateChangeView.currentType, mDateChangeView.getDateArea().start, null);
                dailyData.setColumnData(new float[]{100f, 106f, 119f, 12f, 55f, 122f, 88f});
                ((StatSleepsActivity) getActivity()).setSleepRestingHeartrateData(dailyStatData.avgHr);
                // Sets chart data, with 15 passed as is, before the header is refreshed from the
                // date view.
                mStatHeadView.setVccData(dailyData, 15);
                mStatHeadView.refreshPieDateView(mDateChangeView);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        }, mDateChangeView.getDateArea().start, mDateChangeView.getDateArea().end);
    }


    @Override
    public void onChartChange(boolean isLineChart) {

    }

    @Override
    public void onLeft() {
        // Only the range and header change here; data is fetched again from onDateChange.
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
        // Reloads for the new range; passing true is what lets loadData run.
        loadData(true);
    }
}

/*
 * Loads heart-rate data for the date view's current range and charts it in a
 * SportCaloriesStatHeadView. Unlike its sibling fragments, it calls getBasicHRData with only a
 * start and an end, with no date type or flag. It converts basicHRList with transformDailyHrData,
 * which takes no selector. The average rate goes to the host StatCalHrAndAerAnaerActivity. Paging
 * moves the date view, and a date change reloads.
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
import com.tordaren.sport.rujun.app.activity.daily.StatCalHrAndAerAnaerActivity;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.SportCaloriesStatHeadView;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

/**
 * 运动心率
 */
public class SportHeartRateFragment extends BaseNormalFragment implements DateChangeView.DateChangeListener, PageChangeListener {

    /**
     * Provides the range sent to getBasicHRData and the type and start used when the result is
     * converted.
     */
    private DateChangeView mDateChangeView;
    private SportCaloriesStatHeadView mStatHeadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_stat_sport_calories;
    }

    @Override
    public void initView() {
        mDateChangeView = (DateChangeView)findViewById(R.id.stat_sport_calories_date_change_view);
        // Starts on type 0, within the choices {0, 1} set right after.
        mDateChangeView.setCurrentType(0);
        mStatHeadView = (SportCaloriesStatHeadView)findViewById(R.id.stat_sport_calories_head_view);
        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});
        // Links the date view's changes to onDateChange and the head view's paging to
        // onLeft/onRight.
        mDateChangeView.setDateChangeListener(this);
        mStatHeadView.setOnPageChangeListener(this);
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData(true);
    }

    @Override
    public void loadData(boolean refresh) {
        // Does nothing unless asked to refresh.
        if (!refresh) {
            return;
        }

        SportSupportManager.getInstance().
                getBasicHRData(new DataSource.DataSourceCallback<SportSupportManager.BasicHeartData>() {
                    // Runs when the response arrives. A detached fragment drops it; otherwise
                    // getActivity() is cast to StatCalHrAndAerAnaerActivity.
                    @Override
                    public void onSuccess(SportSupportManager.BasicHeartData basicHeartData) {
                        if (getActivity() == null) {
                            return;
                        }
                        // The date view's type and start are read when the response arrives, and
                        // the final null leaves the end open, as in the other fragments.
                        SportChartData supportData = SportSupportManager.getInstance().
                                transformDailyHrData(basicHeartData.basicHRList,
                                        mDateChangeView.currentType,
                                        mDateChangeView.getDateArea().start,
                                        null);
                        supportData.setColumnData(new float[]{100, 106, 119, 12, 55, 122, 88});
                        ((StatCalHrAndAerAnaerActivity) getActivity()).setSportHRData(basicHeartData.avgHr);
                        // 10 is this fragment's second argument; the siblings use 9, 11, 12 and
                        // 13.
                        mStatHeadView.setVccData(supportData, 10);
                        // Brings the head view's date display in line with the range of the new
                        // data.
                        mStatHeadView.refreshPieDateView(mDateChangeView);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                    }
                },
                        mDateChangeView.getDateArea().start,
                        mDateChangeView.getDateArea().end);
    }

    @Override
    public void onLeft() {
        // Steps back one period in the date view and refreshes the head view.
        mDateChangeView.previous();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        // Steps forward one period; mirrors onLeft.
        mDateChangeView.next();
        mStatHeadView.refreshPieDateView(mDateChangeView);

    }

    @Override
    public void onChartChange(boolean isPie) {

    }

    @Override
    public void onDateChange() {
        // Each date change triggers a reload with refresh true.
        loadData(true);
    }

}

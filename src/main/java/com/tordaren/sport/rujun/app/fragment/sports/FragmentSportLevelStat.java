/*
 * Shows strength statistics for the period chosen in a DateChangeView: a combo chart of per-day
 * columns plus a line, and totals and averages for two strength categories. initView wires views,
 * sets the period types and registers the fragment as date listener. Each onDateChange relabels
 * the header and calls loadData, which requests SportPerformanceQD for the whole-day range.
 * Success with data fills the chart and four values. Empty data clears them, and a failure also
 * clears them and shows the server's message in a toast.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportPerformanceQD;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportLevelStatPresenter;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.ViewComboChartWrapper;
import com.tordaren.sport.rujun.app.widget.ViewLineChartWrapperChangeDate;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class FragmentSportLevelStat extends BaseNormalFragment implements DateChangeView.DateChangeListener {

    private String TAG = FragmentSportLevelStat.class.getSimpleName();
    private SportLevelStatPresenter presenter;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    /**
     * Combo chart showing columns and a line from one SportChartData; hidden by clearStatView and
     * made visible again on data.
     */
    private ViewComboChartWrapper mViewComboChartWrapper;
    private DateChangeView mDateChangeView;
    private TextView mTvMiddleTotalTime;
    private TextView mTvMiddleAvgTime;
    private TextView mTvLargeTotalTime;
    private TextView mTvLargeAvgTime;

    @Override
    public void initView() {
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) findViewById(R.id.vccw_chart_changedate);
        // Swipes step the DateChangeView back or forward and relabel the header straight away.
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onLeft() {
                mDateChangeView.previous();
                refreshPieDateView();
            }

            @Override
            public void onRight() {
                mDateChangeView.next();
                refreshPieDateView();
            }

            @Override
            public void onChartChange(boolean isPie) {

            }
        });
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mViewComboChartWrapper = (ViewComboChartWrapper) findViewById(R.id.vccw_chart);

        mTvMiddleTotalTime = (TextView) findViewById(R.id.tv_middle_total_time);
        mTvMiddleAvgTime = (TextView) findViewById(R.id.tv_middle_avg_time);
        mTvLargeTotalTime = (TextView) findViewById(R.id.tv_large_total_time);
        mTvLargeAvgTime = (TextView) findViewById(R.id.tv_large_avg_time);
        // 初始化date配置
        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});
        mDateChangeView.setDateChangeListener(this);

        Typeface font = FontUtil.getDINAlternateBoldFont(mContext);
        mTvMiddleTotalTime.setTypeface(font);
        mTvMiddleAvgTime.setTypeface(font);
        mTvLargeTotalTime.setTypeface(font);
        mTvLargeAvgTime.setTypeface(font);

        // Presenter is built from the fragment's context once views are in place.
        presenter = new SportLevelStatPresenter(mContext);
        refreshPieDateView();
    }

    /**
     * Label rules: type 0 joins both ten-character dates with dots in place of dashes, type 1
     * keeps the start's first seven characters, type 2 its first four, and other types give an
     * empty string. Short date strings make substring throw.
     */
    private void refreshPieDateView() {
        String satrtDate = mDateChangeView.getDateArea().start.substring(0, 10).replace("-", ".");
        String endDate = mDateChangeView.getDateArea().end.substring(0, 10).replace("-", ".");
        Log.i("dk_viewrefresh" ,"refreshPieDateView satrtDate:"+satrtDate+",endDate"+endDate );

        String dateStr = "";
        switch (mDateChangeView.currentType) {
            case 0:
                dateStr = satrtDate + "-" + endDate;
                break;
            case 1:
                dateStr = mDateChangeView.getDateArea().start.substring(0, 7);
                break;
            case 2:
                dateStr = mDateChangeView.getDateArea().start.substring(0, 4);
                break;
        }
        mViewLineChartWrapperChangeDate.setPieDate(dateStr);
    }

    @Override
    public void loadData(boolean showProgress) {
        // Start and end are reduced to their date parts and padded to 00:00:00 and 23:59:59, so
        // the query includes both end days completely.
        SportRemoteDataSource.getInstance().gatherSportPerformanceQD(mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00",
                mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59", new DataSource.DataSourceCallback<SportPerformanceQD>() {
                    @Override
                    public void onSuccess(SportPerformanceQD param) {
                        // Null or empty strength data clears the chart and totals and returns early.
                        if (param == null || param.getStrengthData() == null || param.getStrengthData().size() == 0) {
                            HYLog.i(TAG, "gatherSportPerformanceQD param = null");
                            clearStatView();
                            return;
                        }
                        // Restores visibility in case a previous empty or failed load hid the
                        // chart.
                        mViewComboChartWrapper.setVisibility(View.VISIBLE);
                        HYLog.i(TAG, "gatherSportPerformanceQD param = " + param.toString());
                        // One transformDailyData result supplies column data, line data and bottom
                        // labels. Both axes are labelled min, and the trailing 5 is handed to
                        // ViewComboChartWrapper as is.
                        SportChartData data = SportSupportManager.getInstance().transformDailyData(param.getStrengthData());
                        mViewComboChartWrapper.setData(data.getColumnData(), data.getLineData(), data.getBottomValues(),
                                "min", "min",5);

                        // Totals and averages are shown through string concatenation, unformatted
                        // and without units.
                        mTvMiddleTotalTime.setText("" + param.getmStrength());
                        mTvMiddleAvgTime.setText("" + param.getmStrengthAvg());
                        mTvLargeTotalTime.setText("" + param.getgStrength());
                        mTvLargeAvgTime.setText("" + param.getgStrengthAvg());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Unlike the empty-data path, a failure also shows errMsg in a negative
                        // toast after the view is cleared.
                        HYLog.i(TAG, "gatherSportPerformanceQD fail errCode = " + errCode + ", errMsg = " + errMsg);
                        clearStatView();
                        ToastUtil.showNegativeToast(mContext, errMsg);
                    }
                });
    }

    /**
     * INVISIBLE keeps the chart's layout space; all four value fields are blanked so no previous
     * period's numbers remain.
     */
    private void clearStatView() {
        mViewComboChartWrapper.setVisibility(View.INVISIBLE);
        mTvMiddleTotalTime.setText("");
        mTvMiddleAvgTime.setText("");
        mTvLargeTotalTime.setText("");
        mTvLargeAvgTime.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_activity_sport_level_stat;
    }



    @Override
    public void onDateChange() {
        refreshPieDateView();
        loadData(false);
    }


}

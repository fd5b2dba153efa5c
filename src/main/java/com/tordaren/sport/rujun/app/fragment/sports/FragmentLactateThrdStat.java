/*
 * Fetches a heart-rate and pace performance summary (SportPerformanceRS) for the period picked in
 * a DateChangeView and shows it as a two-line chart with four current and best values. initView
 * wires the views, registers this fragment as the date listener and sets the first period label.
 * Each onDateChange then relabels the chart header and calls loadData. loadData sends the period's
 * whole-day range to SportRemoteDataSource. The callback either fills the chart and numbers or, on
 * failure or empty data, hides the chart and blanks the numbers through clearStat.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportPerformanceRS;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.ViewDoublePointLineChartWrapper;
import com.tordaren.sport.rujun.app.widget.ViewLineChartWrapperChangeDate;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.dto.DoubleLinePointBean;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class FragmentLactateThrdStat extends BaseNormalFragment implements DateChangeView.DateChangeListener {

    private String TAG = FragmentLactateThrdStat.class.getSimpleName();
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    /**
     * Two-line chart for the per-day series; clearStat hides it and it is shown again only once
     * data arrives.
     */
    private ViewDoublePointLineChartWrapper mViewDoubleLineChart;
    private DateChangeView mDateChangeView;

    private TextView mTvLactateHrCur;
    private TextView mTvLactatePaceCur;
    private TextView mTvLactateHrBest;
    private TextView mTvLactatePaceBest;
    private TextView mTvLactateHrBestTip;
    private TextView mTvLactatePaceBestTip;

    @Override
    public void initView() {
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) findViewById(R.id.vccw_chart_changedate);
        // Swiping the header chart steps the shared DateChangeView one period back or forward, and
        // the label is refreshed here right after the step.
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
        mTvLactateHrBestTip = (TextView) findViewById(R.id.tv_lactate_hr_best_tip);
        mTvLactatePaceBestTip = (TextView) findViewById(R.id.tv_lactate_pace_best_tip);
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mViewDoubleLineChart = (ViewDoublePointLineChartWrapper) findViewById(R.id.vdl_chart);

        mTvLactateHrCur = (TextView) findViewById(R.id.tv_lactate_hr_current);
        mTvLactatePaceCur = (TextView) findViewById(R.id.tv_lactate_pace_current);
        mTvLactateHrBest = (TextView) findViewById(R.id.tv_lactate_hr_best);
        mTvLactatePaceBest = (TextView) findViewById(R.id.tv_lactate_pace_best);
        // 初始化date配置
        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});
        // Registering this fragment means onDateChange runs on each period change, which both
        // relabels the header and reloads the data.
        mDateChangeView.setDateChangeListener(this);
        mDateChangeView.setNeedYear(false);

        // The bold numeric font goes only on the four value fields; the two tip labels keep the
        // layout's font.
        Typeface font = FontUtil.getDINAlternateBoldFont(mContext);
        mTvLactateHrCur.setTypeface(font);
        mTvLactatePaceCur.setTypeface(font);
        mTvLactateHrBest.setTypeface(font);
        mTvLactatePaceBest.setTypeface(font);
        // Sets the label for the initial period. After that, onDateChange updates it.
        refreshPieDateView();
    }

    /**
     * Builds the period label from the DateChangeView's current range. Type 0 shows both dates as
     * their first ten characters with dashes swapped for dots, type 1 shows the first seven
     * characters of the start, type 2 its first four, and any other type leaves an empty label.
     * For a start of the form yyyy-MM-dd..., type 0 gives yyyy.MM.dd-yyyy.MM.dd and type 1 gives
     * yyyy-MM. A start or end shorter than ten characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private void refreshPieDateView() {
        String satrtDate = mDateChangeView.getDateArea().start.substring(0, 10).replace("-", ".");
        String endDate = mDateChangeView.getDateArea().end.substring(0, 10).replace("-", ".");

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
        // The requested range spans whole days: the start's date part with 00:00:00 and the end's
        // date part with 23:59:59, so both boundary days are included.
        SportRemoteDataSource.getInstance().gatherSportPerformanceRS(mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00",
                mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59", new DataSource.DataSourceCallback<SportPerformanceRS>() {
                    @Override
                    public void onSuccess(SportPerformanceRS param) {
                        // A null or empty latData hides the chart and clears the numbers, so no
                        // previous period's values stay shown.
                        if (param == null || param.getLatData() == null || param.getLatData().size() == 0) {
                            HYLog.i(TAG, "gatherSportPerformanceQD param = null");
                            clearStat();
                            return;
                        }
                        // Visibility is restored here because an earlier empty or failed load may
                        // have left the chart invisible.
                        mViewDoubleLineChart.setVisibility(View.VISIBLE);
                        HYLog.i(TAG, "gatherSportPerformanceQD param = " + param.toString());
                        SportChartData hrLevelData = SportSupportManager.getInstance().transformDailyData(param.getLatData());
                        DoubleLinePointBean leftData = new DoubleLinePointBean();
                        leftData.setLineData(hrLevelData.getColumnData());
                        leftData.setPace(true);// 左边是配速，右边是心率
                        SportChartData paceLevelData = SportSupportManager.getInstance().transformDailyData(param.getLatData());
                        DoubleLinePointBean rightData = new DoubleLinePointBean();
                        rightData.setLineData(paceLevelData.getColumnData());
                        rightData.setPace(false);// 左边是配速，右边是心率
                        // Unit strings follow the same left-then-right order as the two beans, and
                        // the x-axis labels are taken from paceLevelData.
                        mViewDoubleLineChart.setData(leftData, rightData, paceLevelData.getBottomValues(),
                                mContext.getString(R.string.hy_common_unit_pace),
                                mContext.getString(R.string.hy_common_unit_heart_rate)
                        );
                        // Values are turned into text by string concatenation, so they appear
                        // exactly as the response object holds them, with no unit or formatting.
                        mTvLactateHrCur.setText("" + param.getHeartRateC());
                        mTvLactatePaceCur.setText("" + param.getPaceC());
                        mTvLactateHrBest.setText("" + param.getHeartRateH());
                        mTvLactatePaceBest.setText("" + param.getPaceH());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failed request clears the view the same way as an empty result, with
                        // only a log line and no message to the user.
                        HYLog.i(TAG, "gatherSportPerformanceRS fail " + errCode + " " + errMsg);
                        clearStat();
                    }
                });
    }

    /**
     * INVISIBLE rather than GONE keeps the chart's space in the layout. Only the four value fields
     * are blanked; the tip labels keep their text.
     */
    private void clearStat() {
        mViewDoubleLineChart.setVisibility(View.INVISIBLE);
        mTvLactateHrCur.setText("");
        mTvLactatePaceCur.setText("");
        mTvLactateHrBest.setText("");
        mTvLactatePaceBest.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_lactate_thrd_stat;
    }

    @Override
    public void onDateChange() {
        refreshPieDateView();
        loadData(false);
    }


}

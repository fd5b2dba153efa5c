/*
 * Fetches an oxygen performance summary (SportPerformanceSY) for the period chosen in a
 * DateChangeView and shows it as a single-line chart with current and best values. initView wires
 * the views and registers the fragment as the date listener. Each onDateChange relabels the header
 * and calls loadData, which asks SportRemoteDataSource for the whole-day range. Success with data
 * fills the chart and the two numbers, while empty data or a failure goes through clearStat.
 */
package com.tordaren.sport.rujun.app.fragment.sports;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportPerformanceSY;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.MaxO2StatPresenter;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.ViewDoublePointLineChartWrapper;
import com.tordaren.sport.rujun.app.widget.ViewLineChartWrapperChangeDate;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.dto.DoubleLinePointBean;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class FragmentMaxO2Stat extends BaseNormalFragment implements DateChangeView.DateChangeListener {

    private String TAG = FragmentMaxO2Stat.class.getSimpleName();
    private MaxO2StatPresenter presenter;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;
    private ViewDoublePointLineChartWrapper mViewDoubleLineChart;
    private DateChangeView mDateChangeView;
    private TextView mTvMaxO2Current;
    private TextView mTvMaxO2CurrentState;
    private TextView mTvMaxO2Best;
    private TextView mTvMaxO2BestDate;

    @Override
    public void initView() {
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) findViewById(R.id.vccw_chart_changedate);
        // Swipes on the header chart move the DateChangeView one period back or forward and
        // refresh the label at once.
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
        mDateChangeView.setNeedYear(false);
        mViewDoubleLineChart = (ViewDoublePointLineChartWrapper) findViewById(R.id.vslp_chart);

        mTvMaxO2Current = (TextView) findViewById(R.id.tv_max02_current);
        mTvMaxO2CurrentState = (TextView) findViewById(R.id.tv_max02_current_state);
        mTvMaxO2Best = (TextView) findViewById(R.id.tv_max02_best);
        mTvMaxO2BestDate = (TextView) findViewById(R.id.tv_max02_best_date);
        // 初始化date配置
        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});
        mDateChangeView.setDateChangeListener(this);

        // Only the current and best value fields get the bold numeric font; the state and
        // best-date fields keep the layout font.
        Typeface font = FontUtil.getDINAlternateBoldFont(mContext);
        mTvMaxO2Current.setTypeface(font);
        mTvMaxO2Best.setTypeface(font);

        presenter = new MaxO2StatPresenter(mContext);
        // Initial period label. Later updates come from onDateChange.
        refreshPieDateView();
    }

    /**
     * Formats the header label from the current range. Type 0 gives both dates with dots, type 1
     * the start's first seven characters, type 2 its first four, and anything else an empty
     * string. Dates shorter than ten characters would make substring throw.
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

    /**
     * Hides the chart without collapsing its space and blanks only the current and best value
     * fields.
     */
    private void clearStat() {
        mViewDoubleLineChart.setVisibility(View.INVISIBLE);
        mTvMaxO2Current.setText("");
        mTvMaxO2Best.setText("");
    }

    @Override
    public void loadData(boolean showProgress) {
        // Start and end are cut to their date parts and padded to 00:00:00 and 23:59:59, so the
        // request covers both boundary days in full.
        SportRemoteDataSource.getInstance().gatherSportPerformanceSY(mDateChangeView.getDateArea().start.substring(0, 10) + " 00:00:00",
                mDateChangeView.getDateArea().end.substring(0, 10) + " 23:59:59", new DataSource.DataSourceCallback<SportPerformanceSY>() {
                    @Override
                    public void onSuccess(SportPerformanceSY param) {
                        // Null or empty oxygen data hides the chart, clears the values and
                        // returns early.
                        if (param == null || param.getOxygenData() == null || param.getOxygenData().size() == 0) {
                            HYLog.i(TAG, "gatherSportPerformanceSY param = null");
                            clearStat();
                            return;
                        }
                        HYLog.i(TAG, "gatherSportPerformanceSY param = " + param.toString());

                        SportChartData oxygenData = SportSupportManager.getInstance().transformDailyData(param.getOxygenData());
                        DoubleLinePointBean leftData = new DoubleLinePointBean();
                        leftData.setLineData(oxygenData.getColumnData());
                        // A single series is drawn: it goes in as the left bean with null for the
                        // right one and a single unit string, and setPace(false) marks it as not a
                        // pace series.
                        leftData.setPace(false);
                        // Made visible before setData, which undoes any earlier clearStat.
                        mViewDoubleLineChart.setVisibility(View.VISIBLE);
                        mViewDoubleLineChart.setData(leftData, null, oxygenData.getBottomValues(),
                                mContext.getString(R.string.hy_common_unit_max_o2)
                        );

                        // Concatenation with an empty string shows the values as the response
                        // object holds them, without units.
                        mTvMaxO2Current.setText("" + param.getOxygenCurrent());
                        mTvMaxO2Best.setText("" + param.getOxygenHistory());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failure only logs and clears; no message reaches the user.
                        HYLog.i(TAG, "gatherSportPerformanceSY fail " + errCode + " " + errMsg);
                        clearStat();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_maxo2_stat;
    }


    @Override
    public void onDateChange() {
        refreshPieDateView();
        loadData(false);
    }
}

/*
 * Shows calorie statistics for a fixed date range handed in through the "start_date" and
 * "end_date" extras. onCreate reads both dates, derives the day span from them, sets up the head
 * view and then requests daily stats for that range. The success callback turns the grouped totals
 * into chart data and passes the totals and the chart to CaloriesStatHeadView. The head view's
 * date arrows and the chart's own date switch are hidden, since the range cannot change on this
 * screen.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.widget.CaloriesStatHeadView;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class StatCaloriesFilterActivity extends CustTitleWhiteActivity {

    private TextView mTvDate;
    private String startDate;
    private String endDate;
    /**
     * Day span between startDate and endDate as returned by TimeUtil.getDifferDay; loadData uses
     * it to pick how chart data is grouped.
     */
    private int diffDay = 0;
    private CaloriesStatHeadView mStatHeadView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_calories_filter, false);

        setTitle(R.string.hy_common_energy);

        FitStateUI.setImmersionStateMode(this);
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
            endDate = getIntent().getStringExtra("end_date");
        }

        // Must run before loadData, because the success callback reads diffDay to choose grouping;
        // a span of 10 passes 1, a span of 7 passes 0.
        diffDay = TimeUtil.getDifferDay(startDate, endDate);

        initView();

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);


        loadData();

        setTermExplainClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermExplainActivity.startTermExplain(StatCaloriesFilterActivity.this,
                        ProperUtil.getProperties().getProperty("sport.term.explain.calories"));
            }
        });
    }

    private void initView() {
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mStatHeadView = (CaloriesStatHeadView) findViewById(R.id.cal_stat_head_view);
        mStatHeadView.goneLeftRightBtn();
        // Shows the range as the two raw extras joined by "~".
        mTvDate.setText(startDate + "~" + endDate);
        mStatHeadView.setViewLineChartWrapperChangeDateGone();
    }

    private void loadData() {
        SportSupportManager.getInstance().getStatDailyData(
                new DataSource.DataSourceCallback<SportSupportManager.DailyStatData>() {
                    @Override
                    public void onSuccess(SportSupportManager.DailyStatData param) {
                        // ranges longer than a week are grouped by week, otherwise by day
                        SportChartData vccData = SportSupportManager.getInstance().transformDailyData(param.groupTotalBeans,
                                diffDay > 7 ? 1 : 0, startDate, 3, endDate);

                        // Totals and chart are set on the head view only on success; a failed
                        // request leaves it unchanged.
                        mStatHeadView.setTotalData(param.dailyBean);
                        mStatHeadView.setVccData(vccData);
                    }

                    @Override
                    public void onFail(int errType, String errMsg) {

                    }
                }, startDate, endDate, C.DateType.DAY, false);
    }

}

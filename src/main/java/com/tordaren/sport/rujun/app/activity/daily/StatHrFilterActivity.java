/*
 * Shows heart-rate statistics for a fixed range given by the "start_date" and "end_date" extras,
 * as sent from StatHrActivity. onCreate reads the dates, sets up the head view with its arrows and
 * chart date switch hidden, derives the day span and requests basic heart-rate data for the range.
 * The callback builds chart data grouped by day or by week and passes it, along with the average
 * rate, to HRStatHeadView.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.widget.HRStatHeadView;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

/**
 * 首页-心率统计
 */
public class StatHrFilterActivity extends CustTitleWhiteActivity {

    private TextView mTvDate;
    private String startDate;
    private String endDate;
    private HRStatHeadView mStatHeadView;
    /**
     * Day span from TimeUtil.getDifferDay, read by the load callback to choose the grouping.
     */
    private int diffDay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_hr_filter, false);

        setTitle(R.string.hy_home_heart_rate_title);

        FitStateUI.setImmersionStateMode(this);
        if (getIntent() != null) {
            startDate = getIntent().getStringExtra("start_date");
            endDate = getIntent().getStringExtra("end_date");
        }
        initView();
        // Computed after initView but before loadData, its only reader; for a span of 8 the
        // callback passes 1, for a span of 3 it passes 0.
        diffDay = TimeUtil.getDifferDay(startDate, endDate);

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
                TermExplainActivity.startTermExplain(StatHrFilterActivity.this,
                        ProperUtil.getProperties().getProperty("sport.term.explain.heartrate"));
            }
        });
    }

    private void initView() {
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mStatHeadView = (HRStatHeadView) findViewById(R.id.hr_stat_head_view);
        mStatHeadView.goneLeftRightBtn();
        mStatHeadView.setViewLineChartWrapperChangeDateGone();
        // Shows the range as the two raw extras joined by "~".
        mTvDate.setText(startDate + "~" + endDate);
    }

    private void loadData() {
        SportSupportManager.getInstance().getBasicHRData(
                new DataSource.DataSourceCallback<SportSupportManager.BasicHeartData>() {
                    @Override
                    public void onSuccess(SportSupportManager.BasicHeartData param) {
                        // ranges longer than a week are grouped by week, otherwise by day
                        SportChartData stepData = SportSupportManager.getInstance().transformDailyHrData(param.basicHRList,
                                diffDay > 7 ? 1 : 0, startDate, endDate);

                        // Only the success path updates the head view; a failure leaves it as laid
                        // out.
                        mStatHeadView.setTotalData(param.avgHr);
                        mStatHeadView.setVccData(stepData);
                    }

                    @Override
                    public void onFail(int errType, String errMsg) {

                    }
                }, startDate, endDate);
    }

}

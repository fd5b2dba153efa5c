/*
 * Shows heart-rate statistics for a period chosen with a DateChangeView, and lets the user pick a
 * custom range that opens StatHrFilterActivity. The date view reports changes through
 * onDateChange, which reloads the average heart rate and per-period readings for its current date
 * area. The head view's page callbacks step the date view backward or forward and refresh its date
 * labels. The title's time-select button starts SportTimeFilterActivity for a result, and
 * onActivityResult forwards the returned dates to the filter screen.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportTimeFilterActivity;
import com.tordaren.sport.rujun.app.widget.HRStatHeadView;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

/**
 * 首页-心率统计
 */
public class StatHrActivity extends CustTitleWhiteActivity implements DateChangeView.DateChangeListener,
        PageChangeListener {
    private DateChangeView mDateChangeView;
    private HRStatHeadView mStatHeadView;
    /**
     * Created in onCreate and used only to post the delayed start of the filter screen from
     * onActivityResult.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_hr, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_home_heart_rate_title);
        initView();
        mHandler = new Handler();
        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        setTitleRightButton(getString(R.string.hy_common_time_select), 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1301 must match the check in onActivityResult, or the
                        // chosen range is ignored.
                        Navigator.startForResult(mContext, SportTimeFilterActivity.class,
                                1301, 31);
                    }
                }, null);

        // Loads data for the date view's initial period, which initView has already set up.
        loadData();

        setTermExplainClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermExplainActivity.startTermExplain(StatHrActivity.this,
                        ProperUtil.getProperties().getProperty("sport.term.explain.heartrate"));
            }
        });
    }

    private void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mDateChangeView.setNeedYear(false);
        mStatHeadView = (HRStatHeadView) findViewById(R.id.hr_stat_head_view);
        // Limits the selectable period types to 0 and 1; loadData passes currentType straight to
        // transformDailyHrData.
        mDateChangeView.setChoiceDateTypes(new int[]{0, 1});

        // Registering this activity links date changes to loadData and head-view paging to onLeft
        // and onRight.
        mDateChangeView.setDateChangeListener(this);
        mStatHeadView.setOnPageChangeListener(this);
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onLeft() {
        // Moves the date view one period back, then redraws the head view's date labels from it.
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
        loadData();
    }

    @Override
    public void onChartChange(boolean havePie) {
    }

    private void loadData() {
        // the yearly view is not supported here
        if (mDateChangeView.currentType == 2) {
            return;
        }
        // Start and end of the request come from the date view's current area, and the same start
        // is passed to transformDailyHrData, so the request and the chart cover the same period.
        SportSupportManager.getInstance().getBasicHRData(
                new DataSource.DataSourceCallback<SportSupportManager.BasicHeartData>() {
                    @Override
                    public void onSuccess(SportSupportManager.BasicHeartData param) {
                        SportChartData stepData = SportSupportManager.getInstance().transformDailyHrData(param.basicHRList,
                                mDateChangeView.currentType, mDateChangeView.getDateArea().start, null);

                        mStatHeadView.setTotalData(param.avgHr);
                        mStatHeadView.setVccData(stepData);
                        // Refreshes the date labels after the data arrives so they match the
                        // loaded period.
                        mStatHeadView.refreshPieDateView(mDateChangeView);
                    }

                    @Override
                    public void onFail(int errType, String errMsg) {

                    }
                }, mDateChangeView.getDateArea().start, mDateChangeView.getDateArea().end);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1301) {
                // The filter screen starts 100 ms later rather than directly in this callback; the
                // captured Intent supplies both dates, which are forwarded under the same extra
                // keys that StatHrFilterActivity reads.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String startDate = data.getStringExtra("start_date");
                        String endDate = data.getStringExtra("end_date");
                        HYLog.d("filter time:", "startDate:" + startDate + "  -->end_date:" + endDate);
                        Intent intent = new Intent(StatHrActivity.this, StatHrFilterActivity.class);
                        intent.putExtra("start_date", startDate);
                        intent.putExtra("end_date", endDate);
                        startActivity(intent);
                    }
                }, 100);

            }
        }
    }
}

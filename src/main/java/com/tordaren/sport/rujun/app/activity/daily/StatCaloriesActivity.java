/*
 * Shows calorie statistics for a day or month period chosen in a DateChangeView, with totals and a
 * chart drawn by CaloriesStatHeadView. Data loads once in onCreate and again each time the date
 * view reports a change. The success callback passes the day totals and the transformed chart
 * series to the head view, then relabels it. The head view's paging steps the date view through
 * onLeft and onRight. A custom range picked in SportTimeFilterActivity returns through
 * onActivityResult and is forwarded to StatCaloriesFilterActivity.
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
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.TermExplainActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportTimeFilterActivity;
import com.tordaren.sport.rujun.app.widget.CaloriesStatHeadView;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.common.ProperUtil;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

public class StatCaloriesActivity extends CustTitleWhiteActivity implements DateChangeView.DateChangeListener, PageChangeListener {

    private DateChangeView mDateChangeView;
    private CaloriesStatHeadView mStatHeadView;

    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_calories, false);
        FitStateUI.setImmersionStateMode(this);
        setTitle(R.string.hy_common_energy);
        initView();

        // Used only to defer the launch in onActivityResult.
        mHandler = new Handler();

        setTitleLeftIcon(null, R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        setTitleRightButton(getString(R.string.hy_common_time_select), 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1301 must match the check in onActivityResult, or the chosen range
                // is ignored.
                Navigator.startForResult(mContext, SportTimeFilterActivity.class, 1301, 0x1f);
            }
        }, null);

        // Loads once directly, without waiting for a date change callback.
        loadData();

        setTermExplainClickListerner(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The explanation content is the "sport.term.explain.calories" entry read through
                // ProperUtil.
                TermExplainActivity.startTermExplain(StatCaloriesActivity.this, ProperUtil.getProperties().getProperty("sport.term.explain.calories"));
            }
        });
    }

    private void initView() {
        mDateChangeView = (DateChangeView) findViewById(R.id.date_change_view);
        mDateChangeView.setNeedYear(false);
        mStatHeadView = (CaloriesStatHeadView) findViewById(R.id.cal_stat_head_view);

        // Only period types 0 and 1 are offered, which matches the year option being turned off
        // above.
        mDateChangeView.setChoiceDateTypes(new int[]{0,1});
        mDateChangeView.setDateChangeListener(this);
        //换页流程处理
        mStatHeadView.setOnPageChangeListener(this);
        // Labels the head view with the initial range before any data arrives.
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onLeft() {
        mDateChangeView.previous();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onRight() {
        mDateChangeView.next();
        mStatHeadView.refreshPieDateView(mDateChangeView);
    }

    @Override
    public void onChartChange(boolean isChart) {
    }

    @Override
    public void onDateChange() {
        loadData();
    }

    private void loadData() {
        //因为没有年这个单选，所以一进到统计页面加载的是天的统计
        C.DateType dateType = C.DateType.DAY;
        // Only type 2 maps to YEAR; types 0 and 1 both request DAY, and the range itself comes
        // from the date view.
        dateType = mDateChangeView.currentType == 2 ? C.DateType.YEAR : dateType;
        //加载图表顶部数据(这里是获取整个日期区间的统计数据)
        SportSupportManager.getInstance().getStatDailyData(new DataSource.DataSourceCallback<SportSupportManager.DailyStatData>() {
            @Override
            public void onSuccess(SportSupportManager.DailyStatData data) {
                SportChartData sportData = SportSupportManager.getInstance().
                        transformDailyData(data.groupTotalBeans, mDateChangeView.currentType,
                                mDateChangeView.getDateArea().start, 3, null);
                // The day totals are set before the chart series, and the label is refreshed last
                // so it matches the loaded range.
                mStatHeadView.setTotalData(data.dailyBean);
                mStatHeadView.setVccData(sportData);
                mStatHeadView.refreshPieDateView(mDateChangeView);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        }, mDateChangeView.getDateArea().start, mDateChangeView.getDateArea().end, dateType, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results are left to the base class.
        if (resultCode == RESULT_OK && requestCode == 1301) {
            if (data != null){
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both extras are forwarded unchecked, so a missing one reaches
                        // StatCaloriesFilterActivity as null.
                        String startDate = data.getStringExtra("start_date");
                        String endDate = data.getStringExtra("end_date");
                        HYLog.d("filter time:", "startDate:" + startDate + "  -->end_date:" + endDate);
                        Intent intent = new Intent(StatCaloriesActivity.this, StatCaloriesFilterActivity.class);
                        intent.putExtra("start_date", startDate);
                        intent.putExtra("end_date", endDate);
                        startActivity(intent);
                    }
                }, 100);
            }
        }
    }

}

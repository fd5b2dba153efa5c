/*
 * Shows a sport statistics screen for a period chosen in a DateChangeView, loaded asynchronously
 * through SportSupportManager. A period change reaches onDateChange, which calls loadData. Its
 * success callback fills two total fields, feeds the combo chart and relabels the second chart
 * with the current range. Paging on the second chart steps the shared date view and updates only
 * that label. Every method reads the period type and range directly from mDateView, so the date
 * view is the only date state on this screen.
 */
package com.tordaren.sport.rujun.app.activity.daily;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.DateChangeView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.PageChangeListener;
import com.tordaren.sport.rujun.app.widget.ViewComboChartWrapper;
import com.tordaren.sport.rujun.app.widget.ViewLineChartWrapperChangeDate;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FatigueRestoreActivity extends CustTitleWhiteActivity implements DateChangeView.DateChangeListener, PageChangeListener {

    private String TAG = FatigueRestoreActivity.class.getSimpleName();

    private DateChangeView mDateView;
    private ViewComboChartWrapper mViewComboChartWrapper;
    private ViewLineChartWrapperChangeDate mViewLineChartWrapperChangeDate;

    private TextView fatigueData;
    private TextView restoreData;
    private TextView restoreDataUnit;

    private TextView fatigueWeekData;
    private TextView restoreWeekData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_stat_fatigue_restore, false);
        setTitle(R.string.fatigue_restore_title);
        setTitleBackgroundColor(ContextCompat.getColor(this, R.color.hy_col_242424));
        initView();

        setTitleLeftIconClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mDateView = (DateChangeView) findViewById(R.id.fatigue_restore_date_change_view);
        // Registering here sends every period change to onDateChange, which is the only caller of
        // loadData.
        mDateView.setDateChangeListener(this);

        mViewComboChartWrapper = (ViewComboChartWrapper) findViewById(R.id.fatigue_restore_chart);

        //饼图
        mViewLineChartWrapperChangeDate = (ViewLineChartWrapperChangeDate) findViewById(R.id.fatigue_restore_chart_changedate);
        mViewLineChartWrapperChangeDate.setOnPageChangeListener(this);

        fatigueData = (TextView) findViewById(R.id.fatigue_restore_chart_fatigue_data);
        restoreData = (TextView) findViewById(R.id.fatigue_restore_chart_restore_data);
        restoreDataUnit = (TextView) findViewById(R.id.fatigue_restore_chart_restore_unit);
        fatigueWeekData = (TextView) findViewById(R.id.fatigue_restore_week_data_fatigue);
        restoreWeekData = (TextView) findViewById(R.id.fatigue_restore_week_data_restore);

        Typeface typeface = FontUtil.getFontMedium(mContext);
        fatigueData.setTypeface(typeface);
        restoreData.setTypeface(typeface);
        restoreDataUnit.setTypeface(typeface);
        fatigueWeekData.setTypeface(typeface);
        restoreWeekData.setTypeface(typeface);

        // Starts on period type 0. refreshPieDateView labels that type as a start-to-end range,
        // and loadData queries it with category 0.
        mDateView.setCurrentType(0);
    }

    /**
     * 加载图表数据
     */
    private void loadData() {
        int dateType = mDateView.currentType;
        int cateType;
        // Only period type 2 maps to category 2; types 0, 1 and any other value query with
        // category 0.
        if (dateType == 2) {
            cateType = 2;
        } else {
            cateType = 0;
        }
        SportSupportManager.getInstance().getStatisticsSportData(new DataSource.DataSourceCallback<SportSupportManager.SportStatisticsData>() {
            @Override
            public void onSuccess(SportSupportManager.SportStatisticsData data) {
                setTotalData(data);
                HYLog.d(TAG , "onSuccess() data = " + data.groupTotalBeans);
                // Chart series are built from the grouped totals, using the date view's current
                // type and range start.
                SportChartData sportData = SportSupportManager.getInstance().
                        transformSportData(data.groupTotalBeans, mDateView.currentType, mDateView.getDateArea().start);
                setVccData(sportData);
                refreshPieDateView();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e(TAG, "onFail() errCode = " + errCode + ", errMsg = " + errMsg);
                // The error text is shown as it arrives, and the fields and charts keep their
                // previous content.
                Toast.makeText(FatigueRestoreActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }
        }, mDateView.getDateArea().start, mDateView.getDateArea().end, 1, cateType);
    }

    /**
     * 刷新饼图日期
     */
    private void refreshPieDateView() {
        // Start and end must have at least 10 characters or substring throws
        // StringIndexOutOfBoundsException. Dashes become dots, so a yyyy-MM-dd prefix turns into
        // yyyy.MM.dd.
        String startDate = mDateView.getDateArea().start.substring(0, 10);
        startDate = startDate.replace("-", ".");
        String endDate = mDateView.getDateArea().end.substring(0, 10);
        endDate = endDate.replace("-", ".");

        Log.i("dk_viewrefresh", "refreshPieDateView satrtDate:" + startDate + ",endDate" + endDate);

        int dateType = mDateView.currentType;
        String date;
        // Type 0 joins the two dotted dates with a dash. Type 1 keeps the first seven raw
        // characters of start (year and month, still dashed). Type 2 keeps its first four (the
        // year). Any other type gets an empty label.
        switch (dateType) {
            case 0:
                date = startDate + "-" + endDate;
                break;
            case 1:
                date = mDateView.getDateArea().start.substring(0, 7);
                break;
            case 2:
                date = mDateView.getDateArea().start.substring(0, 4);
                break;
            default:
                date = "";
        }

        setPieDate(date);
    }

    /**
     * 设置饼图日期
     */
    public void setPieDate(String date) {
        mViewLineChartWrapperChangeDate.setPieDate(date);
    }

    public void setVccData(SportChartData sportData) {
        mViewComboChartWrapper.setData(sportData.getColumnData(), sportData.getLineData(), sportData.getBottomValues(), "", "", 8);
        // Until a point is selected, the fields show element 3 of each series, so both arrays need
        // at least four entries or an ArrayIndexOutOfBoundsException is thrown.
        fatigueData.setText("" + sportData.getColumnData()[3]);
        restoreData.setText("" + sportData.getLineData()[3]);
        // Set again on each successful load; a selected point's two values replace the field
        // texts.
        mViewComboChartWrapper.setOnValueSelectListener(new ViewComboChartWrapper.OnValueSelectListener() {
            @Override
            public void onValueSelected(Object fatigueSelect, Object restoreSelect) {
                fatigueData.setText("" + fatigueSelect);
                restoreData.setText("" + restoreSelect);
            }
        });
    }

    public void setTotalData(SportSupportManager.SportStatisticsData data) {
        //总里程
        long dis = data.sportStatBean.getTotalDis();
        // The distance is scaled by 100000. Below 10000000 it shows two decimals (250000 gives
        // 2.50). Up to 999999999 it shows a truncated integer (12345678 gives 123). Above that it
        // is divided by 1000000000 and wrapped in hy_sport_format_w (1500000000 gives 1.50).
        // Negative values fall into the first band.
        if(dis < 10000000){
            fatigueWeekData.setText(String.format(Locale.getDefault(),"%.2f", (dis/100000f)));
        }else if(dis>=10000000 && dis <1000000000){
            fatigueWeekData.setText(String.valueOf((dis / 100000)));
        }else{
            fatigueWeekData.setText(getString(R.string.hy_sport_format_w,
                    String.format(Locale.getDefault(),"%.2f", (dis/1000000000f))));
        }
        //总时长
        long totalusertime = data.sportStatBean.getTotalusertime();
        // The same three bands apply to seconds. Under 360000 s (100 hours) it shows two-decimal
        // hours (5400 gives 1.50). Under 10000 hours it shows whole hours (720000 gives 200).
        // Otherwise it shows hours divided by 10000 inside hy_sport_format_w (72000000 gives
        // 2.00).
        if(totalusertime < TimeUnit.HOURS.toSeconds(100)){
            restoreWeekData.setText(String.format(Locale.getDefault(), "%.2f", (totalusertime/3600f)));
        }else if(totalusertime >= TimeUnit.HOURS.toSeconds(100) && totalusertime < TimeUnit.HOURS.toSeconds(10000)){
            restoreWeekData.setText( String.valueOf((totalusertime / 3600)) );
        }else{
            restoreWeekData.setText(getString(R.string.hy_sport_format_w,
                    String.format(Locale.getDefault(), "%.2f", (totalusertime/36000000f))));
        }

    }

    @Override
    public void onDateChange() {
        loadData();
    }

    @Override
    public void onLeft() {
        // Relabels at once after stepping. New numbers arrive only if the date view then calls
        // onDateChange.
        mDateView.previous();
        refreshPieDateView();
    }

    @Override
    public void onRight() {
        mDateView.next();
        refreshPieDateView();
    }

    @Override
    public void onChartChange(boolean isCurt) {

    }
}

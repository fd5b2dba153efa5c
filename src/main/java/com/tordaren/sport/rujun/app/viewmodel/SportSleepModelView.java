/*
 * Backs a sleep-detail screen through Android data binding: each String field has a @Bindable
 * getter and a setter that calls notifyPropertyChanged, so the layout redraws when a value
 * changes. The constructor takes the pie chart and lane chart from the generated binding and adds
 * a selection listener that rewrites the title and time fields. Once onCreate has registered with
 * EventBus, an EventSportBean delivered on the main thread supplies a SportBean whose activity
 * time and start and end dates fill the total and date labels. Stage durations, ratios, the score,
 * its text and both chart datasets come from values fixed in this class. jumpToDescription opens a
 * description screen with the figures for the chosen stage.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.graphics.Color;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.SportSleepDescActivity;
import com.tordaren.sport.rujun.app.event.EventSportBean;
import com.tordaren.sport.rujun.app.presenter.SportSleepPresenter;
import com.tordaren.sport.rujun.app.widget.ViewSleepLaneChartWrapper;
import com.tordaren.sport.rujun.databinding.SportSleepDataBinding;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportSleepModelView extends BaseViewModel<SportSleepPresenter> {
    private String sleepTitle;
    private String sleepTotalHour;
    private String sleepTotalMinute;
    private String sleepActualHour;
    private String sleepActualMinute;
    private String sleepTimeHour;
    private String sleepTimeMinute;

    private String sleepStart;
    private String sleepEnd;
    private String sleepPerformanceData;
    private String sleepPerformanceContent;
    private String sleepDeepHour;
    private String sleepDeepMinute;
    private String sleepDeepRatio;
    private String sleepLightHour;
    private String sleepLightMinute;
    private String sleepLightRatio;
    private String sleepRemHour;
    private String sleepRemMinute;
    private String sleepRemRatio;
    private String sleepSoberHour;
    private String sleepSoberMinute;
    private String sleepSoberRatio;
    /**
     * Record from the most recent EventSportBean; it stays null until the first event arrives.
     */
    private SportBean mSportBean;

    /**
     * Taken from the binding in the constructor, so they are non-null by the time
     * handleRequestEvent draws the charts.
     */
    PieChartView mPieView;
    ViewSleepLaneChartWrapper mLaneChart;
    SportSleepDataBinding mDataBinding;

    /**
     * Hold "00" until an event overwrites them; jumpToDescription sends these values, so before
     * any event it sends "00" for both.
     */
    String totalH = "00";
    String totalM = "00";
    /**
     * Leading-zero int literals are octal in Java; every digit here is below 8, so each value
     * equals its decimal reading, but a literal such as 08 would not compile.
     */
    int actualH = 00;
    int actualM = 11;
    int deepH = 03;
    int deepM = 57;
    /**
     * Stage percentages are kept as strings; 39 + 41 + 15 + 5 = 100, matching the stage shares
     * shown beside the durations.
     */
    String deepRatio = "39";
    int lightH = 03;
    int lightM = 11;
    String lightRatio = "41";
    int remH = 00;
    int remM = 49;
    String remRatio = "15";
    int soberH = 00;
    int soberM = 11;
    String soberRatio = "5";

    /**
     * Takes the chart views from the binding before attaching the listener, because the listener
     * and the later chart calls use these fields.
     */
    public SportSleepModelView(Context context,SportSleepDataBinding binding) {
        super(context);
        mDataBinding = binding;
        mPieView = mDataBinding.sportSleepRatioPiechartview;
        mLaneChart = mDataBinding.sportSleepLaneChart;

        mLaneChart.setOnValueSelectListener(new ViewSleepLaneChartWrapper.OnValueSelectListener() {
            @Override
            public void onValueSelected(Object o, Object type) {
                // The unchecked casts expect the chart to pass a boxed Integer type and a boxed
                // Float value; any other boxed type throws ClassCastException.
                int valueType = (int) type;
                float value = (float) o;

                setSleepTitle(mPresenter.getValueTypeContent(valueType));
                // The float is truncated toward zero before formatting, and elements 1 and 2 of
                // the returned array fill the selected hour and minute.
                String [] s = SportUtil.formatTime7((int) value);
                setSleepTimeHour(s[1]);
                setSleepTimeMinute(s[2]);
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is paired with unregister in onDestroy; without it handleRequestEvent never
        // runs, and without the unregister the bus keeps a reference to this object.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode is needed because the handler sets bound properties and pushes data into
     * chart views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSportBean event) {
        // The cast assumes the event always carries a SportBean; any other payload throws
        // ClassCastException.
        mSportBean = (SportBean) event.mParam;
        // Type 0 resets the title to the presenter's default text, replacing any title left from
        // an earlier lane selection.
        setSleepTitle(mPresenter.getValueTypeContent(0));

        // Unlike the listener, elements 0 and 1 of the returned array are used here as the total
        // hour and minute.
        String [] s = SportUtil.formatTime7(mSportBean.getActTime());
        totalH = s[0];
        totalM = s[1];
        setSleepTotalHour(totalH + mContext.getString(R.string.hy_common_hour_unit));
        setSleepTotalMinute(totalM + mContext.getString(R.string.hy_common_miniute));
        // The actual-time and selected-time fields start from the same fixed values and differ
        // only after the lane chart reports a selection.
        setSleepActualHour(TimeUtil.displayTime(actualH));
        setSleepActualMinute(TimeUtil.displayTime(actualM));
        setSleepTimeHour(TimeUtil.displayTime(actualH));
        setSleepTimeMinute(TimeUtil.displayTime(actualM));

        // Expects dates shaped like "yyyy-MM-dd HH:mm:ss": the part before the space is split on
        // "-" to give "MM.dd", then a newline, the label and the first five characters of the
        // time, for example "05.21\n" + label + "23:14". A date with no space, fewer than two
        // dashes or a time shorter than five characters throws an index exception.
        String [] startSplit = mSportBean.getStartDate().split(" " , -1);
        String [] startSplitD = startSplit[0].split("-" , -1);
        String [] endSplit = mSportBean.getEndDate().split(" " , -1);
        String [] endSplitD = endSplit[0].split("-" , -1);
        setSleepStart(startSplitD[1] + "." + startSplitD[2] + "\n"
                + mContext.getString(R.string.hy_sport_nap_date_start)
                +startSplit[1].substring(0,5));
        setSleepEnd(endSplitD[1] + "." + endSplitD[2] + "\n"
                + mContext.getString(R.string.hy_sport_nap_date_end)
                +endSplit[1].substring(0,5));

        // The score and its advice text are fixed strings, not derived from the SportBean.
        setSleepPerformanceData("88");
        setSleepPerformanceContent("您的睡眠是充足的，但建议睡眠时段尽量保持规律会更好。");

        // A zero hour count yields an empty hour string, so only the minutes show; with deepH = 3
        // and deepM = 57 the fields read "3" plus the hour unit and "57" plus the minute unit.
        setSleepDeepHour(deepH == 0 ? "" :(deepH + mContext.getString(R.string.hy_common_hour_unit)));
        setSleepDeepMinute(deepM + mContext.getString(R.string.hy_common_miniute));
        setSleepDeepRatio(deepRatio);
        setSleepLightHour(lightH == 0 ? "" :(lightH + mContext.getString(R.string.hy_common_hour_unit)));
        setSleepLightMinute(lightM + mContext.getString(R.string.hy_common_miniute));
        setSleepLightRatio(lightRatio);
        setSleepRemHour(remH == 0 ? "" :(remH + mContext.getString(R.string.hy_common_hour_unit)));
        setSleepRemMinute(remM + mContext.getString(R.string.hy_common_miniute));
        setSleepRemRatio(remRatio);
        setSleepSoberHour(soberH == 0 ? "" :(soberH + mContext.getString(R.string.hy_common_hour_unit)));
        setSleepSoberMinute(soberM + mContext.getString(R.string.hy_common_miniute));
        setSleepSoberRatio(soberRatio);

        // Four slice weights that sum to 100; they pair by index with the four colors in
        // setPieChartDatas.
        double [] datas = new double [] {36.0 , 18.0 , 42.0 , 4.0};
        setPieChartDatas(datas);

        setSleepLaneChart();

    }

    @Bindable
    public String getSleepTitle() {
        return sleepTitle;
    }

    public void setSleepTitle(String sport) {
        this.sleepTitle = sport;
        notifyPropertyChanged(BR.sleepTitle);
    }

    @Bindable
    public String getSleepTotalHour() {
        return sleepTotalHour;
    }

    public void setSleepTotalHour(String sleepTotalHour) {
        this.sleepTotalHour = sleepTotalHour;
        notifyPropertyChanged(BR.sleepTotalHour);
    }

    @Bindable
    public String getSleepTotalMinute() {
        return sleepTotalMinute;
    }

    public void setSleepTotalMinute(String sleepTotalMinute) {
        this.sleepTotalMinute = sleepTotalMinute;
        notifyPropertyChanged(BR.sleepTotalMinute);
    }

    @Bindable
    public String getSleepActualHour() {
        return sleepActualHour;
    }

    public void setSleepActualHour(String sleepActualHour) {
        this.sleepActualHour = sleepActualHour;
        notifyPropertyChanged(BR.sleepActualHour);
    }

    @Bindable
    public String getSleepActualMinute() {
        return sleepActualMinute;
    }

    public void setSleepActualMinute(String sleepActualMinute) {
        this.sleepActualMinute = sleepActualMinute;
        notifyPropertyChanged(BR.sleepActualMinute);
    }

    @Bindable
    public String getSleepTimeHour() {
        return sleepTimeHour;
    }

    public void setSleepTimeHour(String sleepTimeHour) {
        this.sleepTimeHour = sleepTimeHour;
        notifyPropertyChanged(BR.sleepTimeHour);
    }

    @Bindable
    public String getSleepTimeMinute() {
        return sleepTimeMinute;
    }

    public void setSleepTimeMinute(String sleepTimeMinute) {
        this.sleepTimeMinute = sleepTimeMinute;
        notifyPropertyChanged(BR.sleepTimeMinute);
    }

    @Bindable
    public String getSleepStart() {
        return sleepStart;
    }

    public void setSleepStart(String sleepStart) {
        this.sleepStart = sleepStart;
        notifyPropertyChanged(BR.sleepStart);
    }

    @Bindable
    public String getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(String sleepEnd) {
        this.sleepEnd = sleepEnd;
        notifyPropertyChanged(BR.sleepEnd);
    }

    @Bindable
    public String getSleepPerformanceData() {
        return sleepPerformanceData;
    }

    public void setSleepPerformanceData(String sleepPerformanceData) {
        this.sleepPerformanceData = sleepPerformanceData;
        notifyPropertyChanged(BR.sleepPerformanceData);
    }

    @Bindable
    public String getSleepPerformanceContent() {
        return sleepPerformanceContent;
    }

    public void setSleepPerformanceContent(String sleepPerformanceContent) {
        this.sleepPerformanceContent = sleepPerformanceContent;
        notifyPropertyChanged(BR.sleepPerformanceContent);
    }

    @Bindable
    public String getSleepDeepHour() {
        return sleepDeepHour;
    }

    public void setSleepDeepHour(String sleepDeepHour) {
        this.sleepDeepHour = sleepDeepHour;
        notifyPropertyChanged(BR.sleepDeepHour);
    }

    @Bindable
    public String getSleepDeepMinute() {
        return sleepDeepMinute;
    }

    public void setSleepDeepMinute(String sleepDeepMinute) {
        this.sleepDeepMinute = sleepDeepMinute;
        notifyPropertyChanged(BR.sleepDeepMinute);
    }

    @Bindable
    public String getSleepDeepRatio() {
        return sleepDeepRatio;
    }

    public void setSleepDeepRatio(String sleepDeepRatio) {
        this.sleepDeepRatio = sleepDeepRatio;
        notifyPropertyChanged(BR.sleepDeepRatio);
    }

    @Bindable
    public String getSleepLightHour() {
        return sleepLightHour;
    }

    public void setSleepLightHour(String sleepLightHour) {
        this.sleepLightHour = sleepLightHour;
        notifyPropertyChanged(BR.sleepLightHour);
    }

    @Bindable
    public String getSleepLightMinute() {
        return sleepLightMinute;
    }

    public void setSleepLightMinute(String sleepLightMinute) {
        this.sleepLightMinute = sleepLightMinute;
        notifyPropertyChanged(BR.sleepLightMinute);
    }

    @Bindable
    public String getSleepLightRatio() {
        return sleepLightRatio;
    }

    public void setSleepLightRatio(String sleepLightRatio) {
        this.sleepLightRatio = sleepLightRatio;
        notifyPropertyChanged(BR.sleepLightRatio);
    }

    @Bindable
    public String getSleepRemHour() {
        return sleepRemHour;
    }

    public void setSleepRemHour(String sleepRemHour) {
        this.sleepRemHour = sleepRemHour;
        notifyPropertyChanged(BR.sleepRemHour);
    }

    @Bindable
    public String getSleepRemMinute() {
        return sleepRemMinute;
    }

    public void setSleepRemMinute(String sleepRemMinute) {
        this.sleepRemMinute = sleepRemMinute;
        notifyPropertyChanged(BR.sleepRemMinute);
    }

    @Bindable
    public String getSleepRemRatio() {
        return sleepRemRatio;
    }

    public void setSleepRemRatio(String sleepRemRatio) {
        this.sleepRemRatio = sleepRemRatio;
        notifyPropertyChanged(BR.sleepRemRatio);
    }

    @Bindable
    public String getSleepSoberHour() {
        return sleepSoberHour;
    }

    public void setSleepSoberHour(String sleepSoberHour) {
        this.sleepSoberHour = sleepSoberHour;
        notifyPropertyChanged(BR.sleepSoberHour);
    }

    @Bindable
    public String getSleepSoberMinute() {
        return sleepSoberMinute;
    }

    public void setSleepSoberMinute(String sleepSoberMinute) {
        this.sleepSoberMinute = sleepSoberMinute;
        notifyPropertyChanged(BR.sleepSoberMinute);
    }

    @Bindable
    public String getSleepSoberRatio() {
        return sleepSoberRatio;
    }

    public void setSleepSoberRatio(String sleepSoberRatio) {
        this.sleepSoberRatio = sleepSoberRatio;
        notifyPropertyChanged(BR.sleepSoberRatio);
    }

    /**
     * Builds one slice for each value and applies fixed styling, replacing whatever data the pie
     * view held before.
     */
    private void setPieChartDatas(double [] mDatas) {


        int [] mColors = new int [] {Color.parseColor("#26C6DA") , Color.parseColor("#80DEEA"), Color.parseColor("#F3B09B"), Color.parseColor("#FFEBAD")};
        List<SliceValue> values = new ArrayList<SliceValue>();
        // Colors repeat every four slices through i % 4, so an array longer than four reuses them
        // in order and never indexes past the color table.
        for (int i = 0; i < mDatas.length; i++) {
            SliceValue sliceValue = new SliceValue((float) mDatas[i], mColors[i % 4]);
            values.add(sliceValue);
        }

        // Labels stay hidden except on the selected slice, and a transparent center circle at 0.8
        // scale turns the pie into a ring with a hollow middle.
        PieChartData data = new PieChartData();
        data.setValues(values);
        data.setHasLabels(false);
        data.setHasLabelsOnlyForSelected(true);
        data.setValueLabelBackgroundEnabled(false);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);
        data.setCenterCircleColor(Color.TRANSPARENT);
        data.setCenterCircleScale(0.8f);
        data.setSlicesSpacing(1);

        mPieView.setPieChartData(data);
        mPieView.setValueSelectionEnabled(true);
        mPieView.setCircleFillRatio(1.0f);
        // User rotation is turned off, so the -90 degree rotation set next, applied with
        // animation, stays fixed.
        mPieView.setChartRotationEnabled(false);
        mPieView.setChartRotation(-90, true);
    }

    /**
     * Passes fourteen values and fourteen types as parallel arrays, each value paired with the
     * type at the same index.
     */
    private void setSleepLaneChart() {
        float [] datas = new float [] {5 , 15 , 25 , 35, 555 , 25 , 35 , 15, 25, 35, 5, 25 , 35,
                5};
        int [] types = new int [] {3 , 1 , 2 , 3, 4 , 2 , 3 , 1, 2 ,3 , 4, 2 , 3, 1};
        mLaneChart.setData(datas,types);
    }

    /**
     * The flag is always sent as "sleepType"; cases 1 to 4 send only the matching stage ratio
     * under "sleepDataHour" (1 sober, 2 REM, 3 light, 4 deep), while 0 and any other value fall to
     * the default branch, which sends the total hour and minute strings. The default label's
     * position at the top of the switch has no effect on which case matches.
     */
    public void jumpToDescription(int flag) {
        Intent intent = new Intent(mContext , SportSleepDescActivity.class);
        intent.putExtra("sleepType" , flag);
        switch (flag) {
            default:
                intent.putExtra("sleepDataHour" , totalH);
                intent.putExtra("sleepDataMinute" , totalM);
                break;
            case 1:
                intent.putExtra("sleepDataHour" , soberRatio);
                break;
            case 2:
                intent.putExtra("sleepDataHour" , remRatio);
                break;
            case 3:
                intent.putExtra("sleepDataHour" , lightRatio);
                break;
            case 4:
                intent.putExtra("sleepDataHour" , deepRatio);
                break;
        }
        mContext.startActivity(intent);
    }
}

/*
 * Shows a weekly sport report inside a scroll view. setData fills the step totals, ranking and
 * encouragement first. Only when the week has at least one activity does it go on to the sport
 * totals, analysis texts and the project, frequency, radar and time charts. Tapping the return
 * area calls the BackListener set through setOnBackListener; tapping share hides the return area
 * and share button and posts an EventShare. shareViewShoot then captures the inner scroll view on
 * an IO thread, makes both controls visible again on the main thread and passes the image path to
 * the caller's callback.
 */
package com.tordaren.sport.rujun.app.fragment.report;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenShootUtils;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.RadarBean;
import com.tordaren.sport.rujun.app.widget.BackListener;
import com.tordaren.sport.rujun.app.widget.RadarView;
import com.tordaren.sport.rujun.app.widget.SportFrequencyView;
import com.tordaren.sport.rujun.app.widget.WeekReportBottomView;
import com.tordaren.sport.rujun.app.widget.WeekReportCommonView;
import com.tordaren.sport.rujun.app.widget.WeekReportSportProjectStatView;
import com.tordaren.sport.rujun.app.widget.WeekReportSportTimeStatView;
import com.tordaren.sport.rujun.data.manager.WeekReportManager;
import com.tordaren.sport.rujun.data.model.sport.SportShare;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.event.EventShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 运动 —> 周报动
 */
public class WeekReportDetailView extends ScrollView implements View.OnClickListener {
    /**
     * Context given to the constructor, used for resources, the DIN font and string formatting.
     */
    private Context mContext;

    //返回
    private RelativeLayout ivReturnLy;
    //分享
    private Button rlShare;

    //运动时长，距离，卡路里，运动数
    private WeekReportCommonView mCommonSportTime,mCommonSportDistance,mCommonSportCal,mCommonSportType,mCommonSportCount;
    //排名百分比，运动达标情况
    private TextView tvRankPercent,tvEncourage,tvTimeLike,tvNoSport;
    /**
     * Text boxes under the project, frequency, heart-rate and time charts; setData fills each one
     * with an analysis sentence.
     */
    private WeekReportBottomView mBottomProject,mBottomFre,mBottomStrong,mBottomTime;

    /**
     * Chart of per-project use time; setData hides it when useTimeList is null or empty and shows
     * it again otherwise.
     */
    private WeekReportSportProjectStatView mSportProjectView;

    private SportFrequencyView mSportFrequencyView;

    /**
     * Radar chart fed with heartrateRangeList; the same list also picks the sentence under it
     * through getStrong.
     */
    private RadarView mSportStrongView;

    /**
     * Daily chart fed with the two per-day minute series and the date labels built by
     * getSportTimeStat.
     */
    private WeekReportSportTimeStatView mSportTimeView;

    private WeekReportCommonView mCommonStepTotal,mCommonStepAvg,mCommonStepTarget;

    private LinearLayout llWeekReportSport1,llWeekReportSport2;

    /**
     * reportDateContentLy1 is swapped with tvNoSport by viewShow.
     */
    private LinearLayout llSportTimeLike,reportDateContentLy1;

    /**
     * Inner scroll view from the inflated layout, not this view itself; it is the view
     * shareViewShoot captures.
     */
    private ScrollView sv;

    /**
     * Receives taps on the return area; while it is null, those taps do nothing.
     */
    private BackListener backListener;

    public WeekReportDetailView(Context context) {
        this(context, null);
    }

    public WeekReportDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every construction path inflates the layout and
     * binds the views exactly once.
     */
    public WeekReportDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * setData and onClick use the fields assigned here, so they rely on this having run; the
     * constructors call it.
     */
    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.hy_fragment_week_report, this);
        ivReturnLy = (RelativeLayout)findViewById(R.id.iv_week_report_return_ly);
        mCommonStepTotal = (WeekReportCommonView) findViewById(R.id.wrc_step_total);
        mCommonStepAvg = (WeekReportCommonView) findViewById(R.id.wrc_step_avg);
        mCommonStepTarget = (WeekReportCommonView) findViewById(R.id.wrc_step_target);
        mCommonSportTime = (WeekReportCommonView) findViewById(R.id.wrc_sport_time);
        mCommonSportDistance = (WeekReportCommonView) findViewById(R.id.wrc_sport_distance);
        mCommonSportCal = (WeekReportCommonView) findViewById(R.id.wrc_sport_cal);
        mCommonSportType = (WeekReportCommonView) findViewById(R.id.wrc_sport_type);
        mCommonSportCount = (WeekReportCommonView) findViewById(R.id.wrc_sport_count);
        tvRankPercent = (TextView) findViewById(R.id.tv_rank_percent);
        tvEncourage = (TextView) findViewById(R.id.tv_week_report_encourage);
        tvTimeLike = (TextView) findViewById(R.id.tv_week_report_time_like);
        rlShare = (Button)findViewById(R.id.rl_week_report_share);
        mBottomProject = (WeekReportBottomView) findViewById(R.id.bottom_view_project);
        mBottomFre = (WeekReportBottomView) findViewById(R.id.bottom_view_fre);
        mBottomStrong = (WeekReportBottomView) findViewById(R.id.bottom_view_strong);
        mBottomTime = (WeekReportBottomView) findViewById(R.id.bottom_view_time);
        mSportProjectView = (WeekReportSportProjectStatView) findViewById(R.id.sport_project_view);
        mSportFrequencyView = (SportFrequencyView) findViewById(R.id.sport_frequency_view);
        mSportStrongView = (RadarView) findViewById(R.id.radar_view_strong);
        mSportTimeView = (WeekReportSportTimeStatView) findViewById(R.id.week_report_sport_time_stat_view);
        llWeekReportSport1 = findViewById(R.id.ll_week_report_sport1);
        llWeekReportSport2 = findViewById(R.id.ll_week_report_sport2);
        llSportTimeLike = findViewById(R.id.ll_sport_time_like);
        tvNoSport = (TextView) findViewById(R.id.tv_week_report_sport_none);
        reportDateContentLy1 = (LinearLayout) findViewById(R.id.tv_week_report_content_ly1);
        sv = findViewById(R.id.sv_week_report);

        ImageView iv1 = findViewById(R.id.rl_week_report_share_logo);
        iv1.setImageResource(R.mipmap.loginpage_icon_logo);
        ivReturnLy.setOnClickListener(this);
        // Only the rank percentage gets the DIN font.
        tvRankPercent.setTypeface(FontUtil.getDINAlternateBoldFont(mContext));
        rlShare.setOnClickListener(this);
    }

    public void setOnBackListener(BackListener listener){
        backListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_week_report_return_ly:
                if(backListener != null){
                   backListener.onBack();
                }
                break;
            case R.id.rl_week_report_share:
                //因为分享的时候需要将图片截出来，最上面按钮以及分享按钮都是不需要截取的
                ivReturnLy.setVisibility(View.GONE);
                rlShare.setVisibility(View.GONE);
                // Both controls stay hidden until shareViewShoot delivers its result on the main
                // thread, where they are made visible again.
                EventBus.getDefault().post(new EventShare(1));
                break;
        }
    }

    /**
     * true shows the report content and hides the no-sport text; false does the reverse.
     */
    private void viewShow(boolean needShow){
        if(needShow){
            tvNoSport.setVisibility(View.GONE);
            reportDateContentLy1.setVisibility(View.VISIBLE);
        }else{
            tvNoSport.setVisibility(VISIBLE);
            reportDateContentLy1.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument is ignored. Otherwise the step and ranking fields are always updated, while
     * the sport fields and charts are updated only when the activity count is non-zero.
     */
    public void setData(WeekReportManager.WeekReportData reportData) {
        if (reportData != null) {
            Log.i("HY_DATA_LOG","setData -> reportData steps:"+reportData.mWeekDetailBean.getSteps()+",AvgSteps:"+reportData.mWeekDetailBean.getAvgSteps()+
                    ",getActivityNumber:"+reportData.mWeekDetailBean.getActivityNumber());
            mCommonStepTotal.setValue("" + reportData.mWeekDetailBean.getSteps());
            mCommonStepAvg.setValue("" + reportData.mWeekDetailBean.getAvgSteps());
            mCommonStepTarget.setValue("" + reportData.mWeekDetailBean.getTargetSteps());
            tvRankPercent.setText(reportData.mWeekDetailBean.getConquerPercent() + "%");
            //当日平均步数是否达标
            if (reportData.mWeekDetailBean.getAvgSteps() >= reportData.mWeekDetailBean.getTargetSteps()) {
                tvEncourage.setText(R.string.hy_sport_week_report_step_finish);
            } else {
                tvEncourage.setText(R.string.hy_sport_week_report_step_unfinished);
            }

            // With zero activities the no-sport text replaces the content and the method returns,
            // so the sport totals and charts keep whatever an earlier call set.
            if(reportData.mWeekDetailBean.getActivityNumber() == 0){
                viewShow(false);
                return;
            }else{
                viewShow(true);
            }

            // Divides by 60 and rounds to the nearest whole number, e.g. 150 becomes 2.5 and shows
            // 3.
            mCommonSportTime.setValue("" + Math.round(reportData.mWeekDetailBean.getActivityDuration() / 60f));
            // Rounds to thousandths of the raw value, then divides by 100 to keep two decimals,
            // e.g. 123456 becomes 123.456, then 123, then shows 1.23.
            mCommonSportDistance.setValue("" + Math.round(reportData.mWeekDetailBean.getActivityDistance() / 1000f)/100f);
            mCommonSportCount.setValue("" + reportData.mWeekDetailBean.getActivityNumber());
            // Calories come from sportStatBean rather than mWeekDetailBean and are divided by 1000
            // before display.
            mCommonSportCal.setValue("" + reportData.sportStatBean.getTotalCal()/1000);

            // The project count is the size of the use-time list, or 0 when the list is null.
            int sportProjectCount = 0;
            if (reportData.useTimeList != null) {
                sportProjectCount = reportData.useTimeList.size();
            }

            mCommonSportType.setValue("" + sportProjectCount);
            String[] sportTimeLikes = mContext.getResources().getStringArray(R.array.hy_sport_week_report_sport_time_like);
            // bestSportIndex is used directly as an index into the string array, so it has to fall
            // within that array's bounds.
            tvTimeLike.setText(sportTimeLikes[reportData.bestSportIndex]);

            // Only more than two projects gets the count-formatted sentence; 0, 1 or 2 projects
            // all get the single-project text.
            if (sportProjectCount > 2) {
                mBottomProject.setWeekReportDesc(String.format(mContext.getResources().getString(R.string.hy_sport_week_report_analysis_sport_multiple), "" + sportProjectCount));
            } else {
                mBottomProject.setWeekReportDesc(mContext.getResources().getString(R.string.hy_sport_week_report_analysis_sport_one));
            }
            // 运动频率建议
            String timeStr = "";
            // suggestIndex 0 and 1 each pick their own text; any other value falls through to the
            // under-30 text.
            if (reportData.suggestIndex == 0)
                timeStr = mContext.getResources().getString(R.string.hy_sport_week_report_analysis_time_other);
            else if (reportData.suggestIndex == 1)
                timeStr = mContext.getResources().getString(R.string.hy_sport_week_report_analysis_time_than45);
            else
                timeStr = mContext.getResources().getString(R.string.hy_sport_week_report_analysis_time_less30);

            mBottomFre.setWeekReportDesc(timeStr);
            String[] sportHearts = mContext.getResources().getStringArray(R.array.hy_sport_week_report_analysis_hr);
            // getStrong gives the position of the largest heart-rate range value, capped at 4,
            // which selects the sentence from the analysis array.
            mBottomStrong.setWeekReportDesc(sportHearts[getStrong(reportData.heartrateRangeList)]);
            SportTimeStat stat = getSportTimeStat(reportData.dailyList);
            mSportTimeView.setData(stat.middleData, stat.maxData, stat.dates);
            mBottomTime.setWeekReportDesc(stat.desc);
            // The project chart is hidden without project data and shown again when data is
            // present.
            if (reportData.useTimeList == null || reportData.useTimeList.size() == 0) {
                mSportProjectView.setVisibility(View.GONE);
            } else {
                mSportProjectView.setVisibility(View.VISIBLE);
                mSportProjectView.setSportUseTime(reportData.useTimeList);
            }
            // Only the frequency data is passed; the other two arguments are null.
            mSportFrequencyView.setData(reportData.sportFrequencys, null, null);
            mSportStrongView.setData(reportData.heartrateRangeList);
        }
    }

    /**
     * Builds up to seven days of aerobic and anaerobic minutes plus day labels and weekly totals.
     * A null or empty list returns zero arrays, the placeholder labels "01" to "07" and an empty
     * description.
     */
    private SportTimeStat getSportTimeStat(List<DailyGroupStatBean> dailyList) {
        SportTimeStat stat = new SportTimeStat();
        if (dailyList != null && dailyList.size() > 0) {
            // At most the first seven entries are read, which matches the seven-slot arrays of
            // SportTimeStat.
            for (int i = 0; i < dailyList.size() && i < 7; i++) {
                // 按有氧、无氧分别统计分钟数
                stat.middleData[i] = (int) dailyList.get(i).getTotalAerobic() / 60;
                stat.maxData[i] = (int) dailyList.get(i).getTotalAnaerobic() / 60;
                // The label is the two characters at index 8 and 9 of the activity date; a null or
                // shorter date keeps that slot's placeholder.
                if (dailyList.get(i).getActivityDate() !=null && dailyList.get(i).getActivityDate().length() >= 10) {
                    stat.dates[i] = dailyList.get(i).getActivityDate().substring(8, 10);
                }
                stat.totalMiddle += stat.middleData[i];
                stat.totalMax += stat.maxData[i];
            }
            // More than 75 anaerobic minutes or more than 150 aerobic minutes in the week picks
            // the first text, e.g. 80 anaerobic with 20 aerobic does; 75 and 150 exactly do not.
            if (stat.totalMax > 75 || stat.totalMiddle > 150) {
                stat.desc = mContext.getResources().getString(R.string.hy_sport_week_report_analysis_strong1);
            } else {
                stat.desc = mContext.getResources().getString(R.string.hy_sport_week_report_analysis_strong2);
            }
        }
        return stat;
    }

    /**
     * Returns the index of the largest value, or 0 for a null or empty list or when no value is
     * above 0.
     */
    private int getStrong(List<RadarBean> list) {
        int index = 0;
        if (list != null && list.size() > 0) {
            float maxValue = 0;
            for (int i = 0; i < list.size(); i++) {
                // Strict comparison keeps the earliest index on ties, e.g. values 1, 5, 5, 2 give
                // index 1.
                if (maxValue < list.get(i).getValue()) {
                    maxValue = list.get(i).getValue();
                    index = i;
                }
            }
        }
        // Indexes 5 and above are clamped to 4, so at most five analysis sentences are addressed.
        return index >= 5 ? 4 : index;
    }

    /**
     * Per-call result holder for getSportTimeStat; the seven-slot arrays and default labels are
     * what the time chart gets when there is no data.
     */
    private class SportTimeStat {
        public int middleData[] = new int[7];
        public int maxData[] = new int[7];
        public String dates[] = new String[]{"01", "02", "03", "04", "05", "06", "07"};
        public int totalMiddle;
        public int totalMax;
        public String desc = "";
    }


    /**
     * With a null callback nothing runs, and this includes making the return area and share button
     * visible again.
     */
    public void shareViewShoot(final DataSource.DataSourceCallback<List<SportShare>> dataSourceCallback) {
        if (dataSourceCallback != null) {
            Observable.create(new ObservableOnSubscribe<List<SportShare>>() {
                @Override
                public void subscribe(ObservableEmitter<List<SportShare>> e) throws Exception {
                    List<SportShare> dataList = new ArrayList<>();
                    // The capture runs on an IO thread, and the image is taken from the inner
                    // scroll view.
                    String path = ScreenShootUtils.saveViewToBitmap(WeekReportDetailView.this.sv);
                    SportShare sportShare = new SportShare();
                    sportShare.setImageUrl(path);
                    sportShare.setTitleName("");
                    sportShare.setTitleUnit("");
                    dataList.add(sportShare);
                    e.onNext(dataList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SportShare>>() {
                @Override
                public void accept(List<SportShare> sportShares) throws Exception {
                    HYLog.i("WeekReportDetailView", "result = sportShares = " + sportShares.toString());
                    // Restores the two controls hidden by the share tap before the caller receives
                    // the image list.
                    WeekReportDetailView.this.ivReturnLy.setVisibility(View.VISIBLE);
                    WeekReportDetailView.this.rlShare.setVisibility(View.VISIBLE);
                    dataSourceCallback.onSuccess(sportShares);
                }
            });
        }

    }
}

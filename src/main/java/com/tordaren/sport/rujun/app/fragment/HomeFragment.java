/*
 * Drives the home tab: it fills the step ring, calorie and resting heart rate figures, weather,
 * 30-day totals and the latest-workout card from remote data sources, and reflects watch
 * connection, sync and GPS firmware upgrade state received as EventBus events. initView binds
 * every view and builds the four-entry totals list that loadData later updates by index, so it
 * must run before any load or event handler. loadData starts independent asynchronous requests
 * whose callbacks write straight into the views, and loadDailySport chains a detail request after
 * the latest-workout result. Sync-progress events become text rows in a log list that is visible
 * only in developer mode, and a one-time guide highlights the connect area and then the share
 * area.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleState;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.vallavo.even.EventProgress;
import cn.com.vallavo.even.EventUartProgress;
import cn.com.teltavel.ble.BleCfg;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.eventbus.EventRlsCompaing;
import cn.com.teltavel.ble.view.BleConnectActivity;

import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DateUtil;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.bean.LastState;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventSport;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.business.source.LastStateRepository;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportListBean;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.sport.WatchConfigBean;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.util.ACache;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.ClickFilter;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.ArcView;
import com.tordaren.library.common.widget.HomeProgressImageView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.daily.StatStepAndDistanceActivity;
import com.tordaren.sport.rujun.app.activity.home.HomeShareActivity;
import com.tordaren.sport.rujun.app.activity.sports.AddRecordActivity;
import com.tordaren.sport.rujun.app.activity.sports.IronSportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportNapActivity;
import com.tordaren.sport.rujun.app.activity.sports.SportSleepActivity;
import com.tordaren.sport.rujun.app.activity.weather.WeatherActivity;
import com.tordaren.sport.rujun.app.bean.EventDeveloper;
import com.tordaren.sport.rujun.app.bean.ReqDelSportDatasBean;
import com.tordaren.sport.rujun.app.event.EventGpsDown;
import com.tordaren.sport.rujun.app.view.GpsUpgradeView;
import com.tordaren.library.common.widget.HYGridView;
import com.tordaren.sport.rujun.app.viewmodel.CurProcess;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.MainDataBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.remote.ConfigRemoteDataSource;
import com.tordaren.sport.rujun.guideview.BleConnectComponent;
import com.tordaren.sport.rujun.guideview.HomeShareGviewComponent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseNormalFragment implements View.OnClickListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private ArcView progressImageView; // 记步
    private TextView tvCenter; // 记步进度中间部分
    private TextView tvWeekAvg; // 记步进度周平均
    private TextView tvTarget; // 记步进度目标步数
    private TextView tvWatch; // 当前蓝牙手表名称
    private TextView tvStatus; // 蓝牙连接状态
    private ImageView mStatusIconView; // 蓝牙连接状态图标
    private ImageView mIvWeather;
    private TextView tvTemperature;
    private TextView tvCal; // 卡路里数
    private TextView tvCalUnit; // 卡路里单位
    private TextView tvBaseHeartRate; // 静息心率
    private TextView tvBaseHeartRateUnit; // 静息心率单位

    private LinearLayout itemDataLayout;
    private RelativeLayout noDataLayout;
    private RelativeLayout dataLayout;
    private ImageView dataIcon;
    private TextView dataDate;
    private TextView dataDistance;
    private TextView dataDistanceUnit;
    private TextView dataAppraise;

    private TextView sportLetfData;
    private TextView sportRightData;
    private HomeProgressImageView progressImageViewSportLetf;
    private HomeProgressImageView progressImageViewSportRight;
    private TextView tvAnalysis;

    private RelativeLayout ironLayout;
    private TextView ironSwim;
    private TextView ironSwimLine;
    private TextView ironRide;
    private TextView ironRideLine;
    private TextView ironRun;
    private TextView ironRunLine;
    /**
     * Holds the three legs of a combined workout once showIronView runs; the swim, ride and run
     * tab clicks read their leg from it.
     */
    private SportSupportManager.IronSportBean mIronSportBean;

    private RecentAdapter mAdapter;
    private Context mContext;
    /**
     * Shared by reference with RecentAdapter. Entries 0 to 3 are distance, duration, energy and
     * count, and loadData updates them by those indexes, so the order built in initView must not
     * change.
     */
    private List<MainDataBean> statsSportData = new ArrayList<>();
    private RelativeLayout mShareGView;
    private ImageView mSHareIcon;
    private TextView mSHareTv;
    private boolean isFirst;
    /**
     * Latest workout summary built from the list response. It is null while a reload is pending or
     * when no workout came back, and the card click ignores taps while it is null.
     */
    private ItemSportBean itemSportBean;

    private LinearLayout mBleConnectLy;

    @Override
    public void initView() {
        // The hosting activity serves as the context for navigation, colors, fonts and adapters
        // throughout the class.
        mContext = getActivity();
        isFirst = (boolean) SPfUtils.getInstance().getValue("is_first_home", true);
        isFirst = false;

        // 记步大圆环
        progressImageView = findViewById(R.id.circle_bar_view);
        progressImageView.setOnClickListener(this);

        // 天气按钮
        findViewById(R.id.ll_weather).setOnClickListener(this);
        // 添加记录
        findViewById(R.id.tv_add_record).setOnClickListener(this);

        // item数据展示
        itemDataLayout = findViewById(R.id.home_sport_layout);
        itemDataLayout.setOnClickListener(this);
        // The card has two states: noDataLayout until a workout loads, then dataLayout with the
        // workout's icon, date, distance and rating.
        noDataLayout = findViewById(R.id.home_sport_no_data_layout);
        dataLayout = findViewById(R.id.home_sport_date_layout);
        dataIcon = findViewById(R.id.home_sport_data_icon);
        dataDate = findViewById(R.id.home_sport_data_date);
        dataDistance = findViewById(R.id.home_sport_distance);
        dataDistanceUnit = findViewById(R.id.home_sport_distance_unit);
        dataAppraise = findViewById(R.id.home_sport_data_appraise);

        sportLetfData = findViewById(R.id.home_sport_left_data);
        sportRightData = findViewById(R.id.home_sport_right_data);
        progressImageViewSportLetf = findViewById(R.id.home_sport_letf_progress);
        // Both workout bars use a 0-100 scale. setProgressView feeds raw aerobic and anaerobic
        // values into them and shows the same value divided by ten, so 35 fills 35% of the bar and
        // reads 3.5.
        progressImageViewSportLetf.setMax(100);
        progressImageViewSportRight = findViewById(R.id.home_sport_right_progress);
        progressImageViewSportRight.setMax(100);

        tvAnalysis = findViewById(R.id.home_sport_tv_analysis);

        ironLayout = findViewById(R.id.home_sport_data_iron);
        ironSwim = findViewById(R.id.home_sport_data_iron_swim);
        ironSwimLine = findViewById(R.id.home_sport_data_iron_swim_line);
        ironRide = findViewById(R.id.home_sport_data_iron_ride);
        ironRideLine = findViewById(R.id.home_sport_data_iron_ride_line);
        ironRun = findViewById(R.id.home_sport_data_iron_run);
        ironRunLine = findViewById(R.id.home_sport_data_iron_run_line);
        // These three tab areas choose which combined-workout leg the bars show.
        findViewById(R.id.home_sport_data_iron_swim_layout).setOnClickListener(this);
        findViewById(R.id.home_sport_data_iron_ride_layout).setOnClickListener(this);
        findViewById(R.id.home_sport_data_iron_run_layout).setOnClickListener(this);

        mIvSync = findViewById(R.id.iv_sync);
        mIvSync.setOnClickListener(this);

        tvCenter = findViewById(R.id.tv_center);
        tvWeekAvg = findViewById(R.id.tv_week_avg);
        tvTarget = findViewById(R.id.tv_step_target);
        tvCal = findViewById(R.id.tv_cal);
        tvCalUnit = findViewById(R.id.tv_cal_unit);
        tvBaseHeartRate = findViewById(R.id.tv_heart_rate);
        tvBaseHeartRateUnit = findViewById(R.id.tv_heart_rate_unit);
        mStatusIconView = findViewById(R.id.tv_watch_status_icon);
        tvWatch = findViewById(R.id.tv_watch);
        // 累计运动统计
        HYGridView recyclerView = findViewById(R.id.rv_recent_data);
        // Placeholder rows start at zero so the grid has content before the 30-day totals arrive.
        MainDataBean dataBean = new MainDataBean(R.mipmap.home_icon_addmileage_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_distance));
        dataBean.setData("0");
        dataBean.setUnit("km");
        statsSportData.add(dataBean);
        MainDataBean dataBean2 = new MainDataBean(R.mipmap.home_icon_addduration_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_time));
        dataBean2.setData("0");
        dataBean2.setUnit("min");
        statsSportData.add(dataBean2);
        MainDataBean dataBean3 = new MainDataBean(R.mipmap.home_icon_addcalorie_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_energy));
        dataBean3.setData("0");
        dataBean3.setUnit("Kcal");
        statsSportData.add(dataBean3);
        MainDataBean dataBean4 = new MainDataBean(R.mipmap.home_icon_addnumber_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_times));
        dataBean4.setData("0");
        dataBean4.setUnit("times");
        statsSportData.add(dataBean4);
        // The adapter keeps this same list, so calling setData on an entry and then
        // notifyDataSetChanged is enough to refresh a cell.
        mAdapter = new RecentAdapter(mContext, statsSportData);
        recyclerView.setAdapter(mAdapter);

        mShareGView = findViewById(R.id.tv_home_share_ly);
        mShareGView.setOnClickListener(this);
        mSHareIcon = findViewById(R.id.home_icon_share);
        mSHareTv = findViewById(R.id.tv_home_share_tv);

        // 蓝牙连接状态
        mBleConnectLy = findViewById(R.id.ll_connect);
        mBleConnectLy.setOnClickListener(this);
        // 心率跳转
        findViewById(R.id.ll_heart_rate).setOnClickListener(this);
        // 消耗跳转点击事件
        findViewById(R.id.ll_cal).setOnClickListener(this);
        tvStatus = findViewById(R.id.tv_connection_status);

        mIvWeather = findViewById(R.id.iv_weather);
        tvTemperature = findViewById(R.id.tv_temperature);

        rvLog = findViewById(R.id.rv_log);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvLog.setLayoutManager(layoutManager2);
        // The log list starts empty. The sync-progress handlers append rows to it, and
        // handleEventDevelop decides whether it is visible.
        logAdapter = new LogAdapter(new ArrayList<CurProcess>());
        rvLog.setAdapter(logAdapter);

        TextView tvTitle = findViewById(R.id.hy_home_navigation_title);
        // The header shows today's month and day in MM-dd form.
        tvTitle.setText(DateUtil.getDateString(DateUtil.currentTimeMillis(), "MM-dd"));

        // The connect guide is shown once. The flag is written true before the guide appears, so
        // it will not show again even if it is dismissed early.
        boolean isGuide = (boolean) SPfUtils.getInstance().getValue("HOME_GUIDE", false);
        if (!isGuide) {
            SPfUtils.getInstance().setValue("HOME_GUIDE", true);
            // Posting to the target view defers the guide until the view is attached and measured,
            // which the highlight needs for its bounds.
            mBleConnectLy.post(new Runnable() {
                @Override
                public void run() {
                    showConnectGuideView();
                }
            });
        }

        // gps固件升级
        gpsUpgradeLayout = findViewById(R.id.home_layout_gps_upgrade);
        gpsUpgradeLayout.setOnClickListener(this);

        Typeface fontSemiBold = FontUtil.getFontSemiBold(mContext);
        tvTitle.setTypeface(fontSemiBold);
        tvCenter.setTypeface(fontSemiBold);
        tvCal.setTypeface(fontSemiBold);
        tvCalUnit.setTypeface(fontSemiBold);
        tvBaseHeartRate.setTypeface(fontSemiBold);
        tvBaseHeartRateUnit.setTypeface(fontSemiBold);
        tvWatch.setTypeface(fontSemiBold);
        tvStatus.setTypeface(fontSemiBold);

        dataDate.setTypeface(fontSemiBold);
        dataDistance.setTypeface(fontSemiBold);
        dataDistanceUnit.setTypeface(fontSemiBold);
        Typeface fontSemiBoldItalic = FontUtil.getFontSemiBoldItalic(mContext);
        sportLetfData.setTypeface(fontSemiBoldItalic);
        sportRightData.setTypeface(fontSemiBoldItalic);

        // The rotation is loaded once here and reused by showSyncAni. The linear interpolator
        // keeps the spin at a constant speed instead of easing at each turn.
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
    }

    /**
     * Starts four independent asynchronous loads: weather, today's step figures, 30-day totals and
     * the latest workout. Each callback writes only its own views, so they may complete in any
     * order. Failures are ignored and leave previously shown values in place, except that the
     * latest-workout card is reset first. The isRefresh flag is not read.
     */
    @Override
    public void loadData(boolean isRefresh) {

        //加载天气数据
        SportSupportManager.getInstance().loadDaily(new DataSource.DataSourceCallback<SportSupportManager.DailyData>() {
            @Override
            public void onSuccess(SportSupportManager.DailyData param) {
                // The result and its weather part may each be null; in that case the old icon and
                // temperature stay.
                if (param != null && param.mWeather != null) {
                    HYLog.e(TAG, "weather.Icon = " + param.mWeather.Icon);
                    mIvWeather.setImageResource(param.mWeather.Icon);
                    tvTemperature.setText(getString(R.string.hy_sport_temp, param.mWeather.Temp));
                } else {
                    HYLog.i(TAG, "天气数据为空");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        }, TimeUtil.getCurDateTime());

        //加载记步、步数、卡路里数
        SportRemoteDataSource.getInstance().gatherTodaySportData(new DataSource.DataSourceCallback<SportApi.TodaySportDataResult>() {
            @Override
            public void onSuccess(SportApi.TodaySportDataResult param) {
                if (param != null) {
                    tvCenter.setText(String.valueOf(param.getStep_day()));
                    tvTarget.setText(String.valueOf(param.getStep_target()));
                    // The arc's maximum is the daily target and its progress is capped at it. With
                    // 12000 steps against a 10000 target the ring is full, while the center text
                    // still reads 12000.
                    progressImageView.setMaxProgress(param.getStep_target());
                    progressImageView.setProgress(Math.min(param.getStep_day(), param.getStep_target()));
                    tvWeekAvg.setText(String.valueOf(param.getStep_week_avg()));
                    tvCal.setText(SportUtil.formatCal1(param.getCal_day()));
                    tvBaseHeartRate.setText(String.valueOf(param.getHeart_rate_basic()));
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

        //加载统计、累计运动数据
        String startDate = TimeUtil.getDataBefore(TimeUtil.FORMAT06, 30) + " 00:00:00";
        String endDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06) + " 23:59:59";
        SportRemoteDataSource.getInstance().gatherStatsSportData(startDate, endDate, new DataSource.DataSourceCallback<SportApi.StatsSportDataResult>() {
            @Override
            public void onSuccess(SportApi.StatsSportDataResult param) {
                if (param != null) {
                    // Distance is divided by 100000 to give km, so 1234567 gives 12.34567 before
                    // it is passed to keep2.
                    statsSportData.get(0).setData(String.valueOf(NumberUtil.keep2(param.getDistance() / (100f * 1000))));  //统计运动-- 里程
                    // Integer division by 60 drops the remainder, so 3725 shows as 62 in the min
                    // row.
                    statsSportData.get(1).setData(String.valueOf(param.getActTime() / 60));  //统计运动--活动时长
                    // Calories are divided by 1000 for the Kcal row, so 123456 gives 123.456
                    // before it is passed to keep2.
                    statsSportData.get(2).setData(String.valueOf(NumberUtil.keep2(param.getCalories() / (1000f))));  //统计运动--消耗热量
                    statsSportData.get(3).setData(String.valueOf(param.getSportNumber()));  //统计运动--活动次数
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

        loadDailySport();
    }

    /**
     * 最近一次运动数据
     */
    private void loadDailySport() {
        // The card is reset and itemSportBean cleared before the request. Until the callback
        // arrives the card shows the no-data state and taps on it do nothing, and it stays that
        // way if the request fails or returns null.
        resetItemView();
        itemSportBean = null;
        SportRemoteDataSource.getInstance().gatherSportListNew(new DataSource.DataSourceCallback<SportListBean>() {
            @Override
            public void onSuccess(SportListBean param) {
                if (param != null) {
                    // Copy of the list fields that is handed to the detail screens when the card
                    // is tapped.
                    itemSportBean = new ItemSportBean();
                    itemSportBean.setActivityid(param.getSportId());
                    itemSportBean.setSportType(param.getSportType());
                    itemSportBean.setDistance(param.getDistance());
                    itemSportBean.setActivityDuration(param.getActTime());
                    itemSportBean.setStartDate(param.getStartTime());
                    itemSportBean.setEndDate(param.getEndTime());
                    itemSportBean.setSubjectiveEvaluation(param.getSubjective_evaluation());
                    itemSportBean.setCity(param.getCity());

                    noDataLayout.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                    int iconRes = SportIconNameUtil.getHomeIcon(param.getSportType());
                    dataIcon.setImageResource(iconRes);
                    long distance = param.getDistance();
                    // Distance uses the same divisor as the totals row. From 10000000 upward, long
                    // division shows a whole number, so 12345678 reads 123. Below that it shows
                    // two decimals, so 1234567 reads 12.35.
                    if (distance >= 10000000) {
                        dataDistance.setText(String.valueOf(distance / 100000));
                    } else {
                        dataDistance.setText(String.format(Locale.getDefault(), "%.2f", distance / 100000F));
                    }
                    long millis = TimeUtil.dateToMiles(param.getStartTime(), Constants.TimeForm.YMD_HMS);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(millis);
                    // The year is shown only when the workout started in an earlier calendar year
                    // than now; otherwise month and day are enough.
                    if (calendar.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
                        dataDate.setText(TimeUtil.getTimeYMD(millis));
                    } else {
                        dataDate.setText(TimeUtil.getTimeMD(millis));
                    }

                    dataAppraise.setText(SportIconNameUtil.getSportAppraise(param.getSubjective_evaluation()));

                    // The aerobic and anaerobic figures come from a second request keyed by this
                    // workout's id and type.
                    loadSportDetailData(itemSportBean);
                } else {
                    HYLog.i(TAG, "gatherSportListNew() : param is null");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 最近一次运动---复原初始状态
     */
    private void resetItemView() {
        // Returns the card to its empty layout: the combined-workout tabs and the analysis text
        // are hidden and both bar labels show dashes.
        ironLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        tvAnalysis.setVisibility(View.GONE);
        sportLetfData.setText("- -");
        sportRightData.setText("- -");
    }

    /**
     * 设置最近一次运动内容,有氧无氧
     */
    private void loadSportDetailData(final ItemSportBean sportBase) {
        // Id and type are sent as strings. sportBase must be non-null, which loadDailySport
        // guarantees by building it just before the call.
        SportRemoteDataSource.getInstance().gatherSportDetail(String.valueOf(sportBase.getActivityid()), String.valueOf(sportBase.getSportType()), new DataSource.DataSourceCallback<SportBean>() {
            @Override
            public void onSuccess(SportBean param) {
                if (param != null) {
                    HYLog.i(TAG, "gatherSportDetail param = " + param.toString());
                    setProgressView(param);
                    // The analysis line appears only when the report text is non-empty; otherwise
                    // it stays hidden from resetItemView.
                    if (param.getReportInfo() != null && !param.getReportInfo().isEmpty()) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                        tvAnalysis.setText(param.getReportInfo());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }

    /**
     * 设置有氧无氧值
     * dataBean 运动统计数据
     */
    private void setProgressView(SportBean dataBean) {
        // A null bean resets both bars to zero and both labels to dashes. Otherwise the raw value
        // fills the 0-100 bar and the label shows it times 0.1, so an aerobic value of 42 reads
        // 4.2.
        if (dataBean == null) {
            progressImageViewSportLetf.setProgress(0);
            progressImageViewSportRight.setProgress(0);
            sportLetfData.setText("- -");
            sportRightData.setText("- -");
            return;
        }
        progressImageViewSportLetf.setProgress(dataBean.getAnaerobic());
        sportLetfData.setText(String.valueOf(NumberUtil.keep1(dataBean.getAnaerobic() * 0.1f)));
        progressImageViewSportRight.setProgress(dataBean.getAerobic());
        sportRightData.setText(String.valueOf(NumberUtil.keep1(dataBean.getAerobic() * 0.1f)));
    }

    /**
     * 组合运动
     *
     * @param isIron
     */
    private void setIronView(boolean isIron) {
        // Showing the combined-workout tabs also selects the swim tab, which matches showIronView
        // displaying the swim leg first.
        if (isIron) {
            ironLayout.setVisibility(View.VISIBLE);
            setIronViewItem(0);
        } else {
            ironLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Index 1 highlights ride, 2 highlights run, and any other value, including 0, highlights
     * swim. The chosen label gets the leve1 color and its underline; the other two get leve4 and
     * no underline.
     */
    private void setIronViewItem(int index) {
        switch (index) {
            case 1:
                ironSwim.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironSwimLine.setVisibility(View.GONE);
                ironRide.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve1_col));
                ironRideLine.setVisibility(View.VISIBLE);
                ironRun.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironRunLine.setVisibility(View.GONE);
                break;
            case 2:
                ironSwim.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironSwimLine.setVisibility(View.GONE);
                ironRide.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironRideLine.setVisibility(View.GONE);
                ironRun.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve1_col));
                ironRunLine.setVisibility(View.VISIBLE);
                break;
            default:
                ironSwim.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve1_col));
                ironSwimLine.setVisibility(View.VISIBLE);
                ironRide.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironRideLine.setVisibility(View.GONE);
                ironRun.setTextColor(ContextCompat.getColor(mContext, R.color.hy_font_leve4_col));
                ironRunLine.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null bean changes nothing. Otherwise the bean is kept for the tab clicks and the swim
     * leg's bars are shown. An explanatory analysis line appears when a leg is missing or the legs
     * fall short of the thresholds below.
     */
    private void showIronView(SportSupportManager.IronSportBean ironSportBean) {
        if (ironSportBean != null) {
            mIronSportBean = ironSportBean;
            setProgressView(ironSportBean.getIronSwim());
            String founderValue = "";
            boolean isGo = true;
            // A missing leg ends the check with the no-combined-record message, so the later
            // checks never read a null leg.
            if (ironSportBean.getIronSwim() == null || ironSportBean.getIronRide() == null || ironSportBean.getIronRun() == null) {
                isGo = false;
                founderValue = getString(R.string.hy_sport_analysis_no_iron_record);
            } else {
                // Combined active time below 16 * 60 = 960 marks the record as too short. For
                // example, legs of 300, 400 and 200 sum to 900 and fail.
                if (getSportTime(ironSportBean.getIronSwim()) + getSportTime(ironSportBean.getIronRide()) + getSportTime(ironSportBean.getIronRun()) < 16 * 60) {
                    isGo = false;
                    founderValue = getString(R.string.hy_sport_analysis_no_record);
                }
                // Each leg also needs a minimum distance: swim 20000, run 300000 and ride 500000,
                // which is 0.2, 3 and 5 on the 100000-per-km display scale. Both failures set the
                // same message, so the text does not depend on which check failed.
                if (ironSportBean.getIronSwim().getDistance() < 20000 ||
                        ironSportBean.getIronRun().getDistance() < 300000 ||
                        ironSportBean.getIronRide().getDistance() < 500000) {
                    isGo = false;
                    founderValue = getString(R.string.hy_sport_analysis_no_record);
                }
            }

            // When every check passes, the analysis line keeps whatever visibility and text it
            // already had.
            if (!isGo) {
                tvAnalysis.setVisibility(View.VISIBLE);
                tvAnalysis.setText(founderValue);
            }

        }
    }

    /**
     * Active time of one leg; callers pass only non-null legs.
     */
    private int getSportTime(SportBean itemSportBean) {
        return itemSportBean.getActTime();
    }

    /**
     * Routes each registered click by view id. The step ring, calorie area and heart-rate area all
     * open StatStepAndDistanceActivity, passing 0, 2 and 3 respectively as the extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_bar_view:  // 记步大圆环
                Navigator.overlay(mContext, StatStepAndDistanceActivity.class, 0);
                break;
            case R.id.tv_home_share_ly:
                Navigator.overlay(mContext, HomeShareActivity.class);
                break;
            case R.id.ll_weather:
                toWeather();
                break;
            case R.id.ll_cal:
                Navigator.overlay(mContext, StatStepAndDistanceActivity.class, 2);
                break;
            case R.id.ll_connect:
                bindWatch();
                break;
            case R.id.iv_sync:
                // ClickFilter with a 500 ms window drops rapid repeated taps on the sync icon, so
                // they do not start another sync request.
                if (!ClickFilter.isMore(v.getId(), 500L)) {
                    return;
                }
                syncSportData();
                break;
            case R.id.ll_heart_rate:
                Navigator.overlay(mContext, StatStepAndDistanceActivity.class, 3);
                break;
            case R.id.home_sport_data_iron_swim_layout:
                // The combined-workout tabs switch the highlight and redraw the bars for that leg;
                // they rely on mIronSportBean having been set by showIronView.
                setIronViewItem(0);
                setProgressView(mIronSportBean.getIronSwim());
                break;
            case R.id.home_sport_data_iron_ride_layout:
                setIronViewItem(1);
                setProgressView(mIronSportBean.getIronRide());
                break;
            case R.id.home_sport_data_iron_run_layout:
                setIronViewItem(2);
                setProgressView(mIronSportBean.getIronRun());
                break;
            case R.id.home_sport_layout:
                // Ignored until loadDailySport has produced a workout.
                if (itemSportBean == null) {
                    return;
                }

                // Combined, nap and sleep records open their own detail screens; every other type
                // goes to the general detail screen.
                if(itemSportBean.getSportType() == C.SportType.IRON){  // 组合运动
                    Navigator.overlay(mContext, IronSportDetailActivity.class, itemSportBean);
                }else if(itemSportBean.getSportType() == C.SportType.NAP){  //小睡
                    Navigator.overlay(mContext, SportNapActivity.class, itemSportBean);
                }else if(itemSportBean.getSportType() == C.SportType.SLEEP){  // 睡眠
                    Navigator.overlay(mContext, SportSleepActivity.class, itemSportBean);
                }else {   // 其他运动
                    Navigator.overlay(mContext, SportDetailActivity.class, itemSportBean);
                }
                break;
            case R.id.tv_add_record:
                Navigator.overlay(mContext, AddRecordActivity.class);
                break;

            case R.id.home_layout_gps_upgrade://GPS固件
                // The upgrade starts only with a connected watch and an idle SDK. The dialog is
                // created before the start event is posted, so later progress events have a view
                // to write into. The entry stays hidden until a failure event shows it again.
                if (BleManager.getInstance().getConnectedState()) {
                    if (!HYBlePrivSDK.getInstance().isWorking()) {
                        showGpsUpgradeDialog();
                        EventBus.getDefault().post(new EventGpsDown(EventGpsDown.GPS_UPGRADE_START));
                        if (gpsUpgradeLayout.getVisibility() != View.GONE) {
                            gpsUpgradeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_bluetooth_syncing));
                    }
                } else {
                    ToastUtil.toastShow(mContext, HYApp.getInstance().getString(R.string.hy_please_connect_ble));
                }
                break;
        }
    }

    /**
     * 绑定手表
     */
    public void bindWatch() {
        Navigator.overlay(getContext(), BleConnectActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(ReqDelSportDatasBean reqDelSportDatasBean) {
        // Reloads only the latest-workout card, not the totals or the step figures.
        loadDailySport();
    }

    /**
     * 接收最新活动消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRlsCompaing event) {
        HYLog.i(TAG, "EventRlsCompaing event = " + event.isEntry);
        // Only entry events trigger a config request. The follow-up event posted after caching
        // carries false, so it does not loop back into another request.
        if (event.isEntry) {
            requestCampaignData();
        }
    }

    // 请求活动数据
    private void requestCampaignData() {
        //获取手表型号
        String watchSeries = BleManager.getInstance().readWatchSeries();
        if (TextUtils.isEmpty(watchSeries)) {
            // When no series is stored, the config is requested for a fixed default series name.
            watchSeries = "HY100";
        }
        ConfigRemoteDataSource dataSource = new ConfigRemoteDataSource();
        dataSource.queryWatchConfig(watchSeries, new DataSource.DataSourceCallback<WatchConfigBean>() {
            @Override
            public void onSuccess(WatchConfigBean param) {
                if (param == null) {
                    return;
                }
                // The config is cached before the event is posted, so it is already stored when
                // subscribers hear about it.
                ACache.get(mContext).put("HYOU_CAMPAIGN_DATE", param);
                EventBus.getDefault().post(new EventRlsCompaing(false));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the live connection state on every resume, so the header matches the watch
        // independently of EventBleState delivery.
        if (BleManager.getInstance().getConnectedState()) {
            refreshWatchViewState(true);
        } else {
            refreshWatchViewState(false);
        }
    }

    public void syncSportData() {
        // A sync needs a connected watch and an idle SDK; otherwise a toast names the condition
        // that failed. When it starts, syncCurrentDate is called first and then EventSyncSport(1)
        // is posted.
        if (BleManager.getInstance().getConnectedState()) {
            if (!HYBlePrivSDK.getInstance().isWorking()) {
                HYBlePrivSDK.getInstance().syncCurrentDate();
                EventBus.getDefault().post(new EventSyncSport(1));
            } else {
                ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_bluetooth_syncing));
            }
        } else {
            ToastUtil.toastShow(mContext, HYApp.getInstance().getString(R.string.hy_please_connect_ble));
        }
    }

    /**
     * 设置连接状态
     *
     * @param con
     */
    private void refreshWatchViewState(boolean con) {
        // When connected, the watch name is resolved from the last stored device address, with an
        // empty lookup key when none is stored. tvWatch stays hidden in both branches, so only the
        // status text and icon are visible.
        if (con) {
            String address = HYProtoCfg.readLastDeviceAddress();
            // 根据address读取记忆唯一设备名称
            String deviceName = "";
            if (!TextUtils.isEmpty(address)) {
                deviceName = BleCfg.getWatchNameForAddress(address);
            }
            String watchName = BleManager.getInstance().readWatchName(deviceName);
            tvWatch.setText(watchName);
            tvWatch.setVisibility(View.GONE);
            tvStatus.setText(R.string.hy_home_has_connect);
            tvStatus.setVisibility(View.VISIBLE);
            mStatusIconView.setBackgroundResource(R.mipmap.home_icon_ble_connected);
        } else {
            tvWatch.setVisibility(View.GONE);
            tvStatus.setText(R.string.hy_home_not_connect);
            tvStatus.setVisibility(View.VISIBLE);
            mStatusIconView.setBackgroundResource(R.mipmap.home_icon_ble_disconnect);
            // Losing the connection also dismisses the shared custom dialog, which closes any GPS
            // upgrade dialog that is open.
            dissCustomViewDialog();
        }
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();
    }

    /**
     * 天气消息
     *
     * @param evt
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventWeather evt) {
        // Only ready and pre-ready updates carrying a Weather object are drawn, using the same
        // icon and temperature format as the weather callback in loadData.
        if (evt.mSubId != EventWeather.SUB_UNREADY) {
            switch (evt.mSubId) {
                case EventWeather.SUB_READY:
                case EventWeather.SUB_PRE_READY:
                    if (evt.mParam instanceof Weather) {
                        Weather weather = (Weather) evt.mParam;
                        HYLog.e(TAG, "weather.Icon = " + weather.Icon);
                        mIvWeather.setImageResource(weather.Icon);
                        tvTemperature.setText(getString(R.string.hy_sport_temp, weather.Temp));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 运动计步
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        switch (event.getType()) {
            // A saved target changes the step ring's maximum, so the whole screen is reloaded.
            case C.UserInfoOptCode.TARGET_SAVE_SUCCESS:
                loadData(false);
                break;
        }
    }

    /**
     * 接收手环蓝牙连接状态消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState event) {
        // Only these four states change the view; other states are ignored. A disconnect also
        // hides the GPS upgrade entry, and the transferring and idle states start and stop the
        // sync icon's spin.
        if (event.state == BleState.CONNECTED_MTU_SUC) {
            refreshWatchViewState(true);
        } else if (event.state == BleState.DISCONNECTED) {
            refreshWatchViewState(false);
            if (gpsUpgradeLayout.getVisibility() != View.GONE) {
                gpsUpgradeLayout.setVisibility(View.GONE);
            }
        } else if (event.state == BleState.TRANSFERRING) {
            showSyncAni();
        } else if (event.state == BleState.IDLE) {  // 结束
            closeSyncAni();
        }
    }

    // 同步动画
    private void showSyncAni() {
        // The null check covers events that arrive before initView has loaded the animation. The
        // icon is tinted while it spins, and closeSyncAni restores it to white.
        if (mAnimation != null) {
            mIvSync.setColorFilter(ContextCompat.getColor(mContext, R.color.hy_col_FC491A));
            mIvSync.startAnimation(mAnimation);
        }
    }

    private void closeSyncAni() {
        mIvSync.setColorFilter(ContextCompat.getColor(mContext, R.color.hy_col_FFFFFF));
        mIvSync.clearAnimation();
    }

    /**
     * 运动
     *
     * @param sportBase
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport sportBase) {
        // Type 0 events reset the app's last-date and watch-id state and then reload the whole
        // screen, except when mOrig is 2.
        switch (sportBase.mType) {
            case 0:
                if (sportBase.mOrig != 2) {
                    HYApp.getInstance().initLastDateAndWatchId();
                    loadData(false);
                }
                break;
            default:
                break;
        }
    }

    public void toWeather() {
        // The local city falls back in order: the located city, then the city the user last chose,
        // then a built-in default string. The global current city and the ids are passed alongside
        // it.
        LocalBean bean = new LocalBean();
        LastStateRepository repository = new LastStateRepository(mContext);
        LastState state = repository.getLocState();
        String city = (String) SPfUtils.getInstance().getValue("user_choice_city", "");
        String localCity = "";
        if (state.mLocCity.equals("")) {
            if (city.equals("")) {
                localCity = getString(R.string.hy_city_shenzhen);
            } else {
                localCity = city;
            }
        } else {
            localCity = state.mLocCity;
        }

        //传递本地城市名称
        bean.setGpsCityName(localCity);
        bean.setGpsCityID(HYGblData.localCityID);
        //传递当前城市名称和code
        bean.setChoiceCity(HYGblData.mCurCity);
        bean.setChoiceCityID(HYGblData.mCurCityID);
        Navigator.overlay(mContext, WeatherActivity.class, bean);
    }


    /**
     * ============================View提示
     */
    private RecyclerView rvLog;
    /**
     * The sync icon, its spin animation and the log list with its adapter are set in initView and
     * used by the event handlers below.
     */
    private ImageView mIvSync;
    private Animation mAnimation;
    private LogAdapter logAdapter;

    /**
     * Looks up a view id by name in this app's package; Resources.getIdentifier returns 0 when no
     * id has that name. The fragment must be attached, because getResources and getContext need a
     * host.
     */
    public int getResource(String name) {
        Context ctx = getContext();
        return getResources().getIdentifier(name, "id", ctx.getPackageName());
    }

    /**
     * 同步过程日志
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventUart(EventUartProgress event) {
        HYLog.d("onEventMainThread", "EventUartProgress--->type:" + event.getType() + "--<stage:" + event.getStage());
        // Builds one log row. The event type picks a step label from raw codes and EventDefine
        // constants, and types outside the switch leave the label at its default.
        CurProcess curProcess = new CurProcess();
        switch (event.getType()) {
            case 1206:
                curProcess.process = "GPS同步";
                break;
            case EventDefine.SyncDataRequest.TLE:
                curProcess.process = "星历同步";
                break;
            case 1600:
                curProcess.process = "消息通知";
                break;
            case EventDefine.SyncDataRequest.SettingParam:
                curProcess.process = "设置信息";
                break;
            case EventDefine.FirmwareRequest.VER:
                curProcess.process = "获取版本号";
                break;
            case EventDefine.SyncDataRequest.SportData:
                curProcess.process = "运动数据";
                break;
            case EventDefine.SyncDataRequest.WeatherInfo:
                curProcess.process = "天气数据";
                break;
            case EventDefine.SyncDataRequest.Map:
                curProcess.process = "地图同步";
                break;

            case EventDefine.SyncDataRequest.GpsUpgrade:
                curProcess.process = "GPS固件升级";
                break;
            case EventDefine.FirmwareRequest.MCU:
                curProcess.process = "MCU升级";
                break;
            case EventDefine.FirmwareRequest.DFU:
                curProcess.process = "DFU升级";
                break;
        }
        // Only stages 3 to 7 append a suffix. The row is logged only if cruState is non-empty
        // afterwards, and it is stamped with the time of handling rather than a time carried by
        // the event.
        switch (event.getStage()) {
            case 3:
                curProcess.cruState += " 已发送";
                break;
            case 4:
                curProcess.cruState += " 失败";
                break;
            case 5:
                curProcess.cruState += " 空间已满";
                break;
            case 6:
                curProcess.cruState += " 校验和失败";
                break;
            case 7:
                curProcess.cruState += " flash写失败";
                break;
        }
        if (!TextUtils.isEmpty(curProcess.cruState)) {
            curProcess.date = TimeUtil.dateToString(new Date());
            logAdapter.addData(curProcess);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventDevelop(EventDeveloper eventDeveloper) {
        if (eventDeveloper.isDeveloper()) {
            rvLog.setVisibility(View.VISIBLE);
        } else {
            rvLog.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventApollo(EventApolloVersion eventVesion) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + eventVesion.toString());
        // The chained assignment stores the app version both in the global field and in lastVer,
        // which the log row then reports as a success.
        String lastVer = HYGblData.apollo_app_version = eventVesion.mApolloVer;
        // The global version fields are overwritten by each event, so they hold the most recent
        // report.
        HYGblData.APOLLO_BOOTLOADER = eventVesion.mBootloaderVer;
        HYGblData.APOLLO_APPLICATION = eventVesion.mApolloVer;
        HYGblData.APOLLO_UPDATE = eventVesion.mUpdateAlgorithmVer;
        HYGblData.APOLLO_PCB = eventVesion.mPcbVer;
        HYGblData.MODEL = eventVesion.mModel;
        HYLog.i("HY_WatchVersion", "HOME handleRequestEvent mModel:" + eventVesion.mModel);

        CurProcess curProcess = new CurProcess();
        curProcess.process = "获取版本号";
        curProcess.cruState = "成功 " + lastVer;
        curProcess.date = TimeUtil.dateToString(new Date());
        logAdapter.addData(curProcess);
    }

    /**
     * 同步过程日志
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventProgress(EventProgress event) {
        HYLog.d("onEventMainThread", "EventProgress--->type:" + event.getType() + "--<stage:" + event.getStage());
        CurProcess curProcess = new CurProcess();
        // Uses the same type labels as handleEventUart plus the sport-settings type; here the
        // stage replaces cruState instead of appending to it.
        switch (event.getType()) {
            case 1206:
                curProcess.process = "GPS同步";
                break;
            case EventDefine.SyncDataRequest.TLE:
                curProcess.process = "星历同步";
                break;
            case EventDefine.SyncDataRequest.SportSettingInfo:
                curProcess.process = "运动设置";
                break;
            case 1600:
                curProcess.process = "消息通知";
                break;
            case EventDefine.SyncDataRequest.SettingParam:
                curProcess.process = "设置信息";
                break;
            case EventDefine.FirmwareRequest.VER:
                curProcess.process = "获取版本号";
                break;
            case EventDefine.SyncDataRequest.SportData:
                curProcess.process = "运动数据";
                break;
            case EventDefine.SyncDataRequest.WeatherInfo:
                curProcess.process = "天气数据";
                break;
            case EventDefine.SyncDataRequest.Map:
                curProcess.process = "地图同步";
                break;

            case EventDefine.SyncDataRequest.GpsUpgrade:
                curProcess.process = "GPS固件升级";
                break;
            case EventDefine.FirmwareRequest.MCU:
                curProcess.process = "MCU升级";
                break;
            case EventDefine.FirmwareRequest.DFU:
                curProcess.process = "DFU升级";
                break;
        }
        // Stages 0, 1, 3 and 4 map to start, end, command send timeout and full-response timeout.
        // Other stages leave cruState unset by this switch, and the row carries the event's own
        // date.
        switch (event.getStage()) {
            case 0://消息开始
                curProcess.cruState = "开始";
                break;
            case 1://消息完成
                curProcess.cruState = "结束";
                break;
            case 3://发送超时
                curProcess.cruState = "发送指令超时";
                break;
            case 4://完整数据响应超时
                curProcess.cruState = "500字节超时";
                break;
        }
        if (!TextUtils.isEmpty(curProcess.cruState)) {
            curProcess.date = TimeUtil.dateToString(event.getmDate());
            logAdapter.addData(curProcess);
        }

    }

    /**
     * 同步过程日志
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventCode(EventCode event) {
        HYLog.d("onEventMainThread", "EventCode--->type:" + event.getType() + "--<stage:" + event.getStage() + "--<code:" + event.getmCode());
        CurProcess curProcess = new CurProcess();
        // Each row combines three parts: the type picks the step label, mCode picks the command
        // label, and the stage appends the outcome to that command label.
        switch (event.getType()) {
            case 1206:
                curProcess.process = "GPS同步";
                break;
            case EventDefine.SyncDataRequest.TLE:
                curProcess.process = "星历同步";
                break;
            case EventDefine.SyncDataRequest.SportSettingInfo:
                curProcess.process = "运动设置";
                break;
            case 1600:
                curProcess.process = "消息通知";
                break;
            case EventDefine.SyncDataRequest.SettingParam:
                curProcess.process = "设置信息";
                break;
            case EventDefine.FirmwareRequest.VER:
                curProcess.process = "获取版本号";
                break;
            case EventDefine.SyncDataRequest.SportData:
                curProcess.process = "运动数据";
                break;
            case EventDefine.SyncDataRequest.WeatherInfo:
                curProcess.process = "天气数据";
                break;
            case EventDefine.SyncDataRequest.Map:
                curProcess.process = "地图同步";
                break;

            case EventDefine.SyncDataRequest.GpsUpgrade:
                curProcess.process = "GPS固件升级";
                break;
            case EventDefine.FirmwareRequest.MCU:
                curProcess.process = "MCU升级";
                break;
            case EventDefine.FirmwareRequest.DFU:
                curProcess.process = "DFU升级";
                break;
        }
        // mCode values 0 to 18 each name one command or wait state. An unknown code leaves
        // cruState at its default before the stage suffix is appended.
        switch (event.getmCode()) {
            case 0:
                curProcess.cruState = "指令  preapare ";
                break;
            case 1:
                curProcess.cruState = "指令 start ";
                break;
            case 2:
                curProcess.cruState = "指令 checksum ";
                break;
            case 3:
                curProcess.cruState = "指令 获取版本号  ";
                break;
            case 4:
                curProcess.cruState = "数据传输 ";
                break;
            case 5:
                curProcess.cruState = "指令  结束/完成 ";
                break;
            case 6:
                curProcess.cruState = "指令 enableNotification";
                break;
            case 7:
                curProcess.cruState = "指令 REBOOT";
                break;
            case 8:
                curProcess.cruState = "指令 writeImageSize";
                break;
            case 9:
                curProcess.cruState = "指令 beginInitParam";
                break;
            case 10:
                curProcess.cruState = "指令 writeInitParam";
                break;
            case 11:
                curProcess.cruState = "指令 endInitParam";
                break;
            case 12:
                curProcess.cruState = "指令 enable packet reeipt notification";
                break;
            case 13:
                curProcess.cruState = "指令 beginImage";
                break;
            case 14:
                curProcess.cruState = "指令 validate";
                break;
            case 15:
                curProcess.cruState = "指令 activeAndReset";
                break;
            case 16:
                curProcess.cruState = "指令 最后日期和最大活动序号";
                break;
            case 17:
                curProcess.cruState = "等待 所有数据传输完成";
                break;
            case 18:
                curProcess.cruState = "等待 所有操作结束";
                break;
        }
        // Stage suffixes are sent, failed, 5 s no-response, 500-byte response timeout, success,
        // checksum failure, flash write failure and ephemeris upgrade not needed; stage 4 and
        // unknown stages add nothing.
        switch (event.getStage()) {
            case 0:
                curProcess.cruState += " 已发送";
                break;
            case 1:
                curProcess.cruState += " 失败";
                break;
            case 2:
                curProcess.cruState += " 5s无响应超时";
                break;
            case 3://完整数据响应超时
                curProcess.cruState += " 500字节响应超时";
                break;
            case 5:
                curProcess.cruState += " 成功";
                break;
            case 6:
                curProcess.cruState += " 校验和失败";
                break;
            case 7:
                curProcess.cruState += " flash写失败";
                break;
            case 8:
                curProcess.cruState += " 无需升级星历";
                break;


        }
        // As in handleEventProgress, the row carries the event's own date and is added only when
        // some state text was produced.
        if (!TextUtils.isEmpty(curProcess.cruState)) {
            curProcess.date = TimeUtil.dateToString(event.getmDate());
            logAdapter.addData(curProcess);
        }

    }

    /**
     * Renders each row with the platform single-line item layout as date, step label and state,
     * separated by spaces.
     */
    private static class LogAdapter extends BaseQuickAdapter<CurProcess, com.tordaren.sport.rujun.app.adapter.ViewHolder> {
        public LogAdapter(List<CurProcess> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(com.tordaren.sport.rujun.app.adapter.ViewHolder helper, CurProcess item) {
            helper.setText(android.R.id.text1, item.date + " " + item.process + " " + item.cruState);
        }
    }


    /**
     * ====================================== 引导页处理
     */
    public void showConnectGuideView() {
        // Dims the screen and cuts a rounded hole around the connection area. Dismissing it chains
        // straight into the share guide, so the share guide follows the connect guide.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mBleConnectLy)
                .setAlpha(200)                  // 设置透明度
                .setHighTargetCorner(20)        // 设置镂空区域圆角弧度
                .setHighTargetPadding(10);      // 设置镂空区域与目标View的间隔距离
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showShareGuideView();
            }
        });
        builder.addComponent(new BleConnectComponent());

        builder.createGuide().show(getActivity());

    }

    /**
     * 分享
     */
    public void showShareGuideView() {
        // Second guide step, highlighting the share entry with the same dimming and cutout;
        // dismissing it does nothing further.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mShareGView).setAlpha(200).setHighTargetCorner(20).setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
            }
        });

        builder.addComponent(new HomeShareGviewComponent());
        builder.createGuide().show(getActivity());
    }

    /**
     * Grid adapter for the four totals cells. It reads the fragment's list directly, so there is
     * no separate copy to keep in sync.
     */
    private static class RecentAdapter extends BaseAdapter {
        private Context mContxt;
        private List<MainDataBean> mList;
        protected LayoutInflater mInflater;

        public RecentAdapter(Context context, List<MainDataBean> list) {
            mContxt = context;
            mList = list;
            mInflater = LayoutInflater.from(context);
        }


        public List<MainDataBean> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convert views through a holder stored in the tag. Inflation, view lookups and
         * font setup happen once per new view, and each later call only rebinds the icon, label,
         * value and unit.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MainDataBean b = mList.get(position);
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.hy_item_recent_data, null);
                vh = new ViewHolder();
                vh.mIconView = convertView.findViewById(R.id.iv_type);
                vh.mDesView = convertView.findViewById(R.id.tv_description);
                vh.mDateView = convertView.findViewById(R.id.tv_data);
                vh.mDateView.setTypeface(FontUtil.getFontSemiBoldItalic(mContxt));
                vh.mUnitView = convertView.findViewById(R.id.tv_unit);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            vh.mIconView.setImageResource(b.getIcon());
            vh.mDesView.setText(b.getType());
            vh.mDateView.setText(b.getData());
            vh.mUnitView.setText(b.getUnit());
            return convertView;
        }

        public static class ViewHolder {
            public ImageView mIconView;
            public TextView mDesView;
            public TextView mDateView;
            public TextView mUnitView;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_home_new;
    }


    /**
     * gps相关
     */
    private LinearLayout gpsUpgradeLayout;
    /**
     * Created fresh for each upgrade in showGpsUpgradeDialog. Until the first upgrade it is null,
     * and setGpsUpgradeDialogContent then skips its updates.
     */
    private GpsUpgradeView mGpsUpgradeView;
    /**
     * Set when the download-success event arrives and used to report the install duration in whole
     * minutes.
     */
    private long startTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventGpsDown event) {
        // Drives the upgrade entry and dialog through the firmware stages. NONE hides the entry
        // and NEED shows it. Every failure toasts, dismisses the dialog and shows the entry again
        // so the upgrade can be retried. Progress and success stages rewrite the dialog text.
        if (event.getType() == EventGpsDown.GPS_UPGRADE_NONE) {
            if (gpsUpgradeLayout.getVisibility() != View.GONE) {
                gpsUpgradeLayout.setVisibility(View.GONE);
            }
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_NEED) {
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_FAIL) {   //网络异常
            HYLog.e(TAG, "网络" + getString(R.string.gps_upgrade_tv2));
            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv2));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_SUCCESS) {   //下载开始
            HYLog.i(TAG, "gps固件:GPS_UPGRADE_SUCCESS");
            // The watch transfer starts only while still connected, but the timer starts either
            // way.
            if (BleManager.getInstance().getConnectedState()) {   //连接
                setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv3), 0));
                HYBlePrivSDK.getInstance().syncGpsUpgradeStart();
            }
            startTime = System.currentTimeMillis();
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_FAIL) {
            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv4));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_DOING) {
            setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv3), event.getProgress()));
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_SUCCESS) {
            // Elapsed whole minutes by integer division, so 150000 ms is 150 s and shows as 2.
            int useTime = (int) ((System.currentTimeMillis() - startTime) / 1000 / 60);
            setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv5), useTime));
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_INSTALL_FAIL) {
            HYLog.e(TAG, getString(R.string.gps_upgrade_tv6));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }

            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv6));
        } else if (event.getType() == EventGpsDown.GPS_UPGRADE_INSTALL_SUCCESS) {
            ToastUtil.showPositiveToast(getContext(), getString(R.string.gps_upgrade_tv7));
            dissCustomViewDialog();
        }
    }

    private void showGpsUpgradeDialog() {
        // A new view is created for each upgrade; the dialog helper holds the single custom dialog
        // that the dismiss calls close.
        mGpsUpgradeView = new GpsUpgradeView(mContext);
        AlertDialogUtil.showCustomViewDialog(getActivity(), null, mGpsUpgradeView, null);
    }

    private void setGpsUpgradeDialogContent(String content) {
        if (mGpsUpgradeView != null) {
            mGpsUpgradeView.setContent(content);
            AlertDialogUtil.setCustomViewDialogShowing();
        }
    }

    private void dissCustomViewDialog() {
        AlertDialogUtil.dissCustomViewDialog();
    }
}

/*
 * Builds the "my day" screen: a header with weather, date and device-sync controls, a calendar,
 * and a four-page ViewPager of child fragments. initView finds the views, fills the page and title
 * lists, then binds the tab indicator and pager in that order. Picking a date on the calendar
 * stores it in MyDayDateManager and asks every child page to refresh. EventBus handlers drive the
 * rest of the header: BLE state switches the sync icon and its animation, weather events set the
 * icon and temperature, and GPS firmware events show or hide the upgrade banner and update a
 * progress dialog.
 */
package com.tordaren.sport.rujun.app.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.BleState;
import cn.com.vallavo.even.EventApolloVersion;
import cn.com.vallavo.even.EventBleState;
import cn.com.teltavel.ble.BleManager;
import cn.com.teltavel.ble.eventbus.EventRlsCompaing;
import cn.com.teltavel.ble.view.BleConnectActivity;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DateUtil;
import com.tordaren.business.bean.LastState;
import com.tordaren.business.event.EventSport;
import com.tordaren.business.event.EventWeather;
import com.tordaren.business.source.LastStateRepository;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventSyncSport;
import com.tordaren.library.common.sport.WatchConfigBean;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.util.ACache;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SPfUtils;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.calendarview.HorizontalRecyclerView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.weather.WeatherActivity;
import com.tordaren.sport.rujun.app.event.EventGpsDown;
import com.tordaren.sport.rujun.app.fragment.myday.MyDayDateManager;
import com.tordaren.sport.rujun.app.fragment.myday.MyDayDietFragment;
import com.tordaren.sport.rujun.app.fragment.myday.MyDaySleepFragment;
import com.tordaren.sport.rujun.app.fragment.myday.MyDaySportFragment;
import com.tordaren.sport.rujun.app.fragment.myday.MyDaySynopsisFragment;
import com.tordaren.sport.rujun.app.view.GpsUpgradeView;
import com.tordaren.sport.rujun.app.view.MyDayCalendarView;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.common.TabLayoutUtil;
import com.tordaren.sport.rujun.data.remote.ConfigRemoteDataSource;
import com.tordaren.sport.rujun.guideview.MyDayBleConnectComponent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDayFragment extends BaseNormalFragment implements View.OnClickListener, CalendarView.OnDateSelectedListener {

    private static final String TAG = "MyDayFragment";

    private Context mContext;
    /**
     * Created in initView with no Looper argument, so it posts to the looper of the thread that
     * ran initView; it runs the frame sequence in mRunnable.
     */
    private Handler mHandler;
    private ImageView mIvWeather;
    private TextView tvTemperature;
    private ImageView mIvDate;
    private TextView mTvDate;
    private ImageView mIvSync;
    private View mLLSync;
    /**
     * Small tip view whose background refreshWatchViewState sets by connection state, or clears
     * when no device has been stored.
     */
    private View mTipSync;

    /**
     * Rotation loaded from rotate_anim with a linear interpolator; played on mIvSync while a BLE
     * transfer is running.
     */
    private Animation mAnimation;

    private ViewPager mViewPager;
    private MagicIndicator mTabLayout;

    /**
     * Page order here is relied on by the casts in onDateSelected (index 0 synopsis, 1 sport, 2
     * sleep, 3 diet) and must stay parallel to titles.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Kept current by the page-change listener; in the shown code it is only read when logging a
     * date selection.
     */
    private int mCurPosition = 0;

    //当前用户有哪些日期有数据
    List<Calendar> mSchemes = new ArrayList<>();
    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    private HorizontalRecyclerView mCalendarRecyclerView;
    private LinearLayout gpsUpgradeLayout;
    /**
     * setupView sets this span from 1825 days before today (five 365-day years) up to today, both
     * formatted with TimeUtil.FORMAT06.
     */
    private String sportBeginDate = "";
    private String sportEndDate = "";
    /**
     * True from the moment showSyncAni starts the rotation until closeSyncAni clears it.
     */
    boolean isAnimationing = false;

    private GpsUpgradeView mGpsUpgradeView;

    /**
     * Frames played after a transfer ends; the last one is the connected-dot icon, so the sequence
     * settles on the connected image.
     */
    private int[] completeImages = {
            R.mipmap.nav_icon_equipment_complete1,
            R.mipmap.nav_icon_equipment_complete2,
            R.mipmap.nav_icon_equipment_complete3,
            R.mipmap.nav_icon_equipment_complete4,
            R.mipmap.nav_icon_equipment_complete5,
            R.mipmap.nav_icon_equipment_complete6,
            R.mipmap.nav_icon_equipment_dot1};
    /**
     * Index of the next frame; reset to 0 by showSyncAni and by mRunnable once it runs past the
     * last frame.
     */
    private int completeIndex = 0;

    /**
     * Each run shows one frame and reschedules itself 200 ms later. With 7 frames, runs 1 to 7
     * show frames 0 to 6, and run 8 sees index 7 >= 7, resets it and stops without rescheduling.
     * Started 1000 ms after closeSyncAni, the frames therefore appear from 1000 ms to 2200 ms.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (completeIndex >= completeImages.length) {
                completeIndex = 0;
                return;
            }
            mIvSync.setImageResource(completeImages[completeIndex]);
            completeIndex++;

            // 在回调中再次通过postDelayed方法调用当前图标
            mHandler.postDelayed(this, 200);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_my_day;
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void initView() {
        // mContext is the host activity. setupView must run first, because installFragment and
        // bindContentAndBottomBar use the pager, the tab view and the title list.
        mContext = getActivity();
        mHandler = new Handler();
        mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimation.setInterpolator(lin);
        setupView();
        installFragment();
        bindContentAndBottomBar();
        // Keeps two pages on each side of the current one alive. With four pages, all of them stay
        // attached once page 1 or 2 is shown; from page 0 only pages 0 to 2 are kept.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void setupView() {
        RelativeLayout llWeather = findViewById(R.id.frag_my_day_head_ll_weather);
        mIvWeather = findViewById(R.id.frag_my_day_head_iv_weather);
        tvTemperature = findViewById(R.id.frag_my_day_head_tv_temperature);
        llWeather.setOnClickListener(this);
        RelativeLayout llDate = findViewById(R.id.frag_my_day_head_ll_date);
        mIvDate = findViewById(R.id.frag_my_day_head_iv_date);
        mTvDate = findViewById(R.id.frag_my_day_head_tv_date);
        llDate.setOnClickListener(this);
        TextView title = findViewById(R.id.frag_my_day_head_title);
        // The title shows today's month and day with zero padding, e.g. "03-07".
        String myDaytoday = DateUtil.getDateString(DateUtil.currentTimeMillis(), "MM-dd");
        title.setText(myDaytoday);

        mLLSync = findViewById(R.id.frag_my_day_head_ll_sync);
        mLLSync.setOnClickListener(this);
        mTipSync = findViewById(R.id.frag_my_day_head_tips_sync);

        mIvSync = findViewById(R.id.frag_my_day_head_iv_sync);
        // The "MY_DAY" preference stays false until the guide is dismissed (see
        // showConnectGuideView), so the guide appears on every setup until the user dismisses it
        // once.
        boolean sport = (boolean) SPfUtils.getInstance().getValue("MY_DAY", false);
        if (!sport) {
            // Posted to mLLSync so the guide is built after layout, when the target view has a
            // size and position the highlight can use.
            mLLSync.post(new Runnable() {
                @Override
                public void run() {
                    //改变引导层弹出的位置
                    showConnectGuideView();
                }
            });
        }

        mCalendarLayout = (CalendarLayout) findViewById(R.id.frag_my_day_calendar_layout);
        mCalendarView = (CalendarView) findViewById(R.id.frag_my_day_calendarview);
        mCalendarRecyclerView = (HorizontalRecyclerView) findViewById(R.id.frag_my_day_calendar_recyclerView);
        gpsUpgradeLayout = (LinearLayout) findViewById(R.id.frag_my_day_gps_upgrade);
        gpsUpgradeLayout.setOnClickListener(this);//gps固件升级

        title.setTypeface(FontUtil.getFontSemiBold(mContext));
        mViewPager = findViewById(R.id.frag_my_day_viewpager);
        mTabLayout = findViewById(R.id.frag_my_day_tablayout);


        sportBeginDate = TimeUtil.getDataBefore(TimeUtil.FORMAT06, 1825);
        sportEndDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);

        // The same list is later handed to the popup calendar, so both calendars mark the same
        // days.
        mSchemes.add(getSchemeCalendar(2022, 11, 15, 0xFF202020, 0xFFF02020));//当天有数据
        mSchemes.add(getSchemeCalendar(2022, 11, 20, 0xFF202020, 0xFFF02020));//当天有数据
        mCalendarView.setSchemeDate(mSchemes);
        mCalendarView.scrollToCurrent();

        mCalendarView.setOnDateSelectedListener(this);
    }

    /**
     * Builds a marker-only Calendar: color becomes the scheme color and totalDayColor is passed to
     * setDrawWhite.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, int totalDayColor) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setDrawWhite(totalDayColor);
        return calendar;
    }

    /*
        将Calendar日期类型转换为String类型
    */
    private String convertCalendar(Calendar cal) {
        // Zero-pads month and day to two digits: month 3 and day 7 give "-03-07", while month 12
        // stays "12".
        return cal.getYear() + "-" + (cal.getMonth() >= 10 ? cal.getMonth() : "0" + cal.getMonth())
                + "-" + (cal.getDay() >= 10 ? cal.getDay() : "0" + cal.getDay());
    }

    /**
     * The four pages and their tab titles are added in matching order; the index casts in
     * onDateSelected depend on this order.
     */
    private void installFragment() {
        mFragmentList.add(new MyDaySynopsisFragment());
        mFragmentList.add(new MyDaySportFragment());
        mFragmentList.add(new MyDaySleepFragment());
        mFragmentList.add(new MyDayDietFragment());
        titles.add(getString(R.string.my_day_tab_synopsis));
        titles.add(getString(R.string.my_day_tab_sport));
        titles.add(getString(R.string.my_day_tab_sleep));
        titles.add(getString(R.string.my_day_tab_diet));
    }

    private void bindContentAndBottomBar() {
        // Requires titles to be filled already, which is why installFragment runs before this
        // method.
        mTabLayout.setNavigator(TabLayoutUtil.initMyDayTabLayout(mContext, titles, mViewPager));
        // Uses the child fragment manager because the pages are nested inside this fragment.
        SportPerformPagerAdapter sportPerformPagerAdapter = new SportPerformPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(sportPerformPagerAdapter);
        // Links indicator scrolling and selection to the pager's page events.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //选中的日期
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Called by mCalendarView for each selection. The chosen day is also formatted as its
        // 00:00:00 start and today as its 23:59:59 end, and the pair is passed to
        // TimeUtil.compare_date.
        String currentDate = convertCalendar(calendar);
        //判断选中的日期是否晚于今天
        boolean isFuture = TimeUtil.compare_date(String.format("%s-%s-%s 00:00:00", calendar.getYear(), calendar.getMonth(), calendar.getDay()), String.format("%s-%s-%s 23:59:59", mCalendarView.getCurrentDay().getYear(),
                mCalendarView.getCurrentDay().getMonth(), mCalendarView.getCurrentDay().getDay()));
        //获取到当前日期、设置数据
        HYLog.d(TAG, mCurPosition + "currentDate:" + currentDate + "(isClick:" + isClick + ")(isFuture:" + isFuture + ")");
        // Only when compare_date returns false and the pages exist does anything change; otherwise
        // the header and the pages keep the previous date.
        if (!isFuture && !mFragmentList.isEmpty()) {
            // The date is stored before the four refreshDate calls, so it is already in place when
            // each page refreshes.
            MyDayDateManager.getInstance().setDailyDate(currentDate);
            if (calendar.isCurrentDay()) {
                mTvDate.setText(getString(R.string.hy_common_today));
            } else {
                // Dates other than today are shown unpadded as month.day,year, e.g. month 3, day 7
                // gives "3.7," followed by the year.
                mTvDate.setText(String.format("%d.%d,%d", calendar.getMonth(), calendar.getDay(), calendar.getYear()));
            }
            ((MyDaySynopsisFragment) mFragmentList.get(0)).refreshDate();
            ((MyDaySportFragment) mFragmentList.get(1)).refreshDate();
            ((MyDaySleepFragment) mFragmentList.get(2)).refreshDate();
            ((MyDayDietFragment) mFragmentList.get(3)).refreshDate();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_my_day_head_ll_date://点击日历按钮
                showCalendarDialog();
                break;
            case R.id.frag_my_day_head_ll_sync:
                syncSportData();
                break;
            case R.id.frag_my_day_head_ll_weather:
                toWeather();
                break;
            case R.id.frag_my_day_gps_upgrade:
                // A GPS upgrade starts only with a connected watch and an idle SDK. It opens the
                // progress dialog, posts GPS_UPGRADE_START and hides the banner; progress comes
                // back through handleRequestEvent(EventGpsDown).
                if (BleManager.getInstance().getConnectedState()) {
                    if (!HYBlePrivSDK.getInstance().isWorking()) {
                        // The dialog view is created before the start event is posted, so
                        // setGpsUpgradeDialogContent has a view to update when progress arrives.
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

    public void showCalendarDialog() {
        // The popup calendar starts at the current selection with the same markers. Only user
        // clicks in it are relayed, by scrolling the embedded mCalendarView to that day; the pages
        // then update through that calendar rather than from here.
        MyDayCalendarView mTopCalendarView = new MyDayCalendarView(getContext());
        mTopCalendarView.initCalendarSet(mCalendarView.getSelectedCalendar(), mSchemes);
        mTopCalendarView.setMyDayCalendarListener(new MyDayCalendarView.MyDayCalendarListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                if (isClick) {
                    mCalendarView.scrollToCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
                }
            }
        });
        // Shown as a bottom-style custom dialog anchored with Gravity.TOP.
        AlertDialogUtil.showBottomCustomDialog(getContext(), mTopCalendarView, true, Gravity.TOP);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRlsCompaing event) {
        HYLog.i(TAG, "EventRlsCompaing event = " + event.isEntry);
        // Only entry events trigger a request. requestCampaignData itself posts isEntry false, so
        // its own notice does not start another request.
        if (event.isEntry) {
            requestCampaignData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, because the connection may have changed while the screen was
        // hidden.
        if (BleManager.getInstance().getConnectedState()) {
            refreshWatchViewState(true);
        } else {
            refreshWatchViewState(false);
        }
    }

    public void syncSportData() {
        // Connected and idle: syncs the watch date and posts EventSyncSport(1). Connected but
        // busy: shows a toast. Not connected: opens the BLE connection screen instead.
        if (BleManager.getInstance().getConnectedState()) {

            if (!HYBlePrivSDK.getInstance().isWorking()) {
                HYBlePrivSDK.getInstance().syncCurrentDate();
                EventBus.getDefault().post(new EventSyncSport(1));
            } else {
                ToastUtil.toastShow(HYApp.getInstance(), mContext.getString(R.string.hy_bluetooth_syncing));
            }

        } else {
            //可以直接跳转到连接页面
            Navigator.overlay(getContext(), BleConnectActivity.class);
        }
    }


    /**
     * Picks one of three looks: connected shows dot1 with one background; disconnected with a
     * stored last device address shows dot2 with another; no stored device shows the add icon and
     * clears the background. Every disconnected case also dismisses any open custom-view dialog,
     * including the GPS upgrade dialog.
     */
    private void refreshWatchViewState(boolean con) {
        if (con) {
            mIvSync.setImageResource(R.mipmap.nav_icon_equipment_dot1);
            mTipSync.setBackgroundResource(R.drawable.hy_bg_00a563_radius4);
        } else {
            if (!TextUtils.isEmpty(HYProtoCfg.readLastDeviceAddress())) {
                mIvSync.setImageResource(R.mipmap.nav_icon_equipment_dot2);
                mTipSync.setBackgroundResource(R.drawable.hy_bg_e23834_radius4);
            } else {
                mIvSync.setImageResource(R.mipmap.nav_icon_equipment_add);
                mTipSync.setBackgroundResource(0);
            }
            dissCustomViewDialog();//断开连接
        }
    }

    @Override
    public void onFragmentChecked() {
        super.onFragmentChecked();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(final EventWeather aEvent) {

        // SUB_UNREADY is ignored. READY and PRE_READY update the header only when mParam is a
        // Weather.
        if (aEvent.mSubId == EventWeather.SUB_UNREADY) {

        } else if (aEvent.mSubId == EventWeather.SUB_READY || aEvent.mSubId == EventWeather.SUB_PRE_READY) {
            if (!(aEvent.mParam instanceof Weather))
                return; //参数素材非法
            Weather weth = (Weather) aEvent.mParam;
            HYLog.e(TAG, "weather.Icon = " + weth.Icon);
            // weth.Icon is used directly as a drawable resource id.
            mIvWeather.setImageResource(weth.Icon);
            tvTemperature.setText(getString(R.string.hy_sport_temp, weth.Temp));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventBleState bleState) {
        // Only CONNECTED_MTU_SUC counts as connected here. DISCONNECTED also hides the GPS banner,
        // TRANSFERRING starts the spin, IDLE stops it, and any other state is ignored.
        if (bleState.state == BleState.CONNECTED_MTU_SUC) {
            refreshWatchViewState(true);
        } else if (bleState.state == BleState.DISCONNECTED) {
            refreshWatchViewState(false);
            //gps固件升级
            if (gpsUpgradeLayout.getVisibility() != View.GONE) {
                gpsUpgradeLayout.setVisibility(View.GONE);
            }
        } else if (bleState.state == BleState.TRANSFERRING) {
            showSyncAni();
        } else if (bleState.state == BleState.IDLE) {
            closeSyncAni();
        }
    }

    private void showSyncAni() {
        // Cancels any pending frame sequence and resets the index, so a new transfer interrupts
        // the completion frames.
        mHandler.removeCallbacks(mRunnable);
        completeIndex = 0;
        // The rotation starts only when none is attached, so repeated TRANSFERRING events do not
        // restart it.
        if (mAnimation != null && mIvSync.getAnimation() == null) {
            mIvSync.setImageResource(R.mipmap.nav_icon_equipment_sync);
            isAnimationing = true;
            mIvSync.startAnimation(mAnimation);
        }
    }

    private void closeSyncAni() {
        mIvSync.clearAnimation();
        isAnimationing = false;
        // The completion frames begin 1000 ms after the rotation stops.
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * 运动数据更新发送通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSport sport) {
        // Reacts only to type 0 updates whose origin is not 2: it refreshes the app's last date
        // and watch id, then calls loadData(false).
        if (sport.mOrig != 2 && sport.mType == 0) {
            HYApp.getInstance().initLastDateAndWatchId();
            loadData(false);
        }
    }

    public void toWeather() {
        // Picks the city name in order: the located city if non-empty, else the user's chosen
        // city, else the default city string. The chosen city is passed separately, even when it
        // is empty.
        LastState lastState = new LastStateRepository(mContext).getLocState();
        String category_city = (String) SPfUtils.getInstance().getValue("user_choice_city", "");
        LocalBean localBean = new LocalBean();
        localBean.setGpsCityName(lastState.mLocCity.equals("") ? (category_city.equals("") ? getString(R.string.hy_city_shenzhen) : category_city) : lastState.mLocCity);
        localBean.setChoiceCity(category_city);

        Navigator.overlay(mContext, WeatherActivity.class, localBean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventApollo(EventApolloVersion aEvent) {
        HYLog.d(TAG, "handleRequestEvent EventApolloVersion:" + aEvent.toString());
        // Copies the reported versions into static HYGblData fields; apollo_app_version and
        // APOLLO_APPLICATION both receive mApolloVer.
        HYGblData.apollo_app_version = aEvent.mApolloVer;

        HYGblData.APOLLO_BOOTLOADER = aEvent.mBootloaderVer;
        HYGblData.APOLLO_APPLICATION = aEvent.mApolloVer;
        HYGblData.APOLLO_UPDATE = aEvent.mUpdateAlgorithmVer;
        HYGblData.APOLLO_PCB = aEvent.mPcbVer;
        HYGblData.MODEL = aEvent.mModel;
        HYLog.i("HY_WatchVersion", "HOME handleRequestEvent mModel:" + aEvent.mModel);
    }

    private void requestCampaignData() {
        // Falls back to series "HY100" when the watch series reads empty.
        String series = BleManager.getInstance().readWatchSeries();
        if (TextUtils.isEmpty(series)) {
            series = "HY100";// 默认参数
        }
        ConfigRemoteDataSource configRepository = new ConfigRemoteDataSource();
        configRepository.queryWatchConfig(series, new DataSource.DataSourceCallback<WatchConfigBean>() {
            @Override
            public void onSuccess(WatchConfigBean data) {
                // A null result or a failure leaves the cache untouched and posts nothing.
                if (data == null) return;
                // Cached under "HYOU_CAMPAIGN_DATE", then EventRlsCompaing(false) is posted to
                // tell listeners the cache is filled.
                ACache.get(mContext).put("HYOU_CAMPAIGN_DATE", data);
                EventBus.getDefault().post(new EventRlsCompaing(false));
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * 首次连接 引导层
     */
    public void showConnectGuideView() {
        // Highlights the sync control with overlay alpha 200, corner radius 20 and padding 10.
        // Dismissing the guide sets "MY_DAY", which stops setupView from showing it again.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mLLSync)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                SPfUtils.getInstance().setValue("MY_DAY", true);
            }
        });
        builder.addComponent(new MyDayBleConnectComponent());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }

    /**
     * 固件升级进度变更通知 gps
     */
    private long startTime;
    /**
     * Maps each GPS upgrade stage to the banner and dialog. Failure stages dismiss the dialog and
     * show the banner again, so the upgrade can be retried from it. startTime is recorded at
     * GPS_UPGRADE_SUCCESS and read at GPS_UPGRADE_ISSUE_SUCCESS.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventGpsDown eventGpsDown) {
        if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_NONE) {//无需升级
            if (gpsUpgradeLayout.getVisibility() != View.GONE) {
                gpsUpgradeLayout.setVisibility(View.GONE);
            }
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_NEED) {//有新版本
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_FAIL) {//网络信号
            HYLog.e(TAG, "网络"+getString(R.string.gps_upgrade_tv2));
            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv2));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_SUCCESS) {//开始升级
            HYLog.i(TAG, "gps固件:GPS_UPGRADE_SUCCESS");
            // With a connection, the dialog shows progress 0 and the SDK starts the transfer;
            // startTime is set even when the watch is not connected.
            if (BleManager.getInstance().getConnectedState()) {
                setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv3), 0));
                HYBlePrivSDK.getInstance().syncGpsUpgradeStart();
            }
            startTime = System.currentTimeMillis();
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_FAIL) {//固件升级过程中 ping包通知
            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv4));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_DOING) {//固件升级进度变更通知
            setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv3), eventGpsDown.getProgress()));
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_ISSUE_SUCCESS) {//升级时间
            // Elapsed whole minutes, truncated: 150000 ms becomes 150 s and then 2.
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000 / 60);
            setGpsUpgradeDialogContent(String.format(getString(R.string.gps_upgrade_tv5), time));
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_INSTALL_FAIL) {//升级失败
            HYLog.e(TAG,getString(R.string.gps_upgrade_tv6));
            dissCustomViewDialog();
            if (gpsUpgradeLayout.getVisibility() != View.VISIBLE) {
                gpsUpgradeLayout.setVisibility(View.VISIBLE);
            }
            ToastUtil.showNegativeToast(getContext(), getString(R.string.gps_upgrade_tv6));
        } else if (eventGpsDown.getType() == EventGpsDown.GPS_UPGRADE_INSTALL_SUCCESS) {//成功
            // On install success the dialog closes and the banner stays hidden.
            ToastUtil.showPositiveToast(getContext(), getString(R.string.gps_upgrade_tv7));
            dissCustomViewDialog();
        }
    }


    private void showGpsUpgradeDialog() {
        // Each upgrade creates a new view, and this field is replaced so progress updates go to
        // the current dialog.
        mGpsUpgradeView = new GpsUpgradeView(mContext);
        AlertDialogUtil.showCustomViewDialog(getActivity(), null, mGpsUpgradeView, null);
    }

    private void setGpsUpgradeDialogContent(String content) {
        // Progress that arrives before any dialog view exists is dropped.
        if (mGpsUpgradeView != null) {
            mGpsUpgradeView.setContent(content);
            AlertDialogUtil.setCustomViewDialogShowing();
        }
    }

    private void dissCustomViewDialog() {
        AlertDialogUtil.dissCustomViewDialog();
    }

    /**
     * Reads mFragmentList live for its pages. FragmentPagerAdapter keeps each created page in the
     * child FragmentManager, so getItem is asked only for positions that have no fragment yet.
     */
    public class SportPerformPagerAdapter extends FragmentPagerAdapter {

        public SportPerformPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragmentList.get(i);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}

/*
 * Loads and shapes the data behind the app's sport and daily-activity screens: steps and calories
 * for a day, paged workout records, per-type and all-type statistics, heart rate, VO2max, lactate
 * threshold and workout analysis. Each load method builds an RxJava Observable whose subscribe
 * body reads repositories or LitePal tables on the io scheduler, emits one result and is observed
 * on the Android main thread, where a null-checked DataSourceCallback gets onSuccess or onFail.
 * Caller dates go through checkDailyDate, which turns them into day-start strings, before they
 * reach most queries. The transform methods run synchronously and turn grouped rows into
 * fixed-length week, month or year arrays for charts. Nested static holder classes carry the
 * combined results back to callers.
 */
package com.tordaren.sport.rujun.data.manager;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.haibin.calendarview.Util;
import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.DateUtil;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.event.EventSport;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.business.source.SportSaveRepository;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.util.AMapUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.NumberUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.DailyBean;
import com.tordaren.sport.rujun.data.local.SportUnionDataSource;
import com.tordaren.sport.rujun.data.model.MainDataBean;
import com.tordaren.sport.rujun.data.model.sport.SportChartData;
import com.tordaren.sport.rujun.data.model.stat.BaseStatBean;
import com.tordaren.sport.rujun.data.model.stat.BasicHRData;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.DailyStat;
import com.tordaren.sport.rujun.data.model.stat.DailyTotalBean;
import com.tordaren.sport.rujun.data.model.stat.IronGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportGroupTotalBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;
import com.tordaren.sport.rujun.data.source.DailyRepository;
import com.tordaren.sport.rujun.data.source.SportDataSource;
import com.tordaren.sport.rujun.data.source.SportRepository;
import com.tordaren.sport.rujun.data.source.SportStatRepository;
import com.tordaren.sport.rujun.data.source.WeatherRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * A stateless singleton: every method reads the current user or user id from HYApp when its work
 * runs, so results follow whoever is logged in at that moment rather than when the request was
 * made.
 */
public class SportSupportManager {

    private static final String TAG = "SportSupportManager";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance and never a half-built one.
     */
    private static volatile SportSupportManager sInstance;

    /**
     * Private so getInstance is the only way to reach the shared instance.
     */
    private SportSupportManager() {
    }

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each creating their own instance.
     */
    public static SportSupportManager getInstance() {
        if (sInstance == null) {
            synchronized (SportSupportManager.class){
                if (sInstance == null) {
                    sInstance = new SportSupportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the home-screen DailyData for one day. If there is no user, or no usable date after
     * falling back to HYGblData.lastSyncDate, the body emits null. RxJava 2 rejects null items and
     * turns that into a NullPointerException on onError, so the callback receives onFail with code
     * 1 and the exception message.
     */
    public void loadDaily(final DataSource.DataSourceCallback<DailyData> callback, final String dailyDate) {
        Observable.create(new ObservableOnSubscribe<DailyData>() {
            @Override
            public void subscribe(ObservableEmitter<DailyData> e) throws Exception {

                HYLog.d(TAG, "loadDaily begin");

                // The user is read inside the subscribe body, on the io thread, at the moment the
                // load actually runs.
                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                // Works on a local copy because the captured parameter is final and may need
                // replacing with the fallback date.
                String daily = dailyDate;
                if (TextUtils.isEmpty(daily)) {
                    daily = HYGblData.lastSyncDate;
                }

                // Ten characters is the date prefix that checkDailyDate keeps. A shorter string
                // would make checkDailyDate return null, so the method gives up here instead.
                if (TextUtils.isEmpty(daily) || daily.length() < 10) {
                    e.onNext(null);
                    return;
                }

                // Normalises to the day start: a value shaped like 'yyyy-MM-dd HH:mm:ss' becomes
                // 'yyyy-MM-dd 00:00:00'. The repository queries below use this day key.
                daily = checkDailyDate(daily);

                HYLog.d(TAG, "loadDaily daily:" + daily + "---mac:" + HYProtoCfg.readLastDeviceAddress());

                DailyData data = new DailyData();
                //获取天气信息
                WeatherRepository weatherRepository = WeatherRepository.getInstance();
                // Weather is fetched for the current day with an empty city argument, regardless
                // of which daily date was requested.
                data.mWeather = weatherRepository.obtainCityWeather("", TimeUtil.getCurrentDay());

                //获取设置的目标值
                SettingRepository settingRepository = new SettingRepository();
                // Targets are read before the day record so they can be copied into that record
                // and into both chart beans further down.
                SettingTarget target = settingRepository.getSettingTargetNormal();
                int stepTarget = target.getStepTarget();
                // The calorie target is used as stored, while the calorie value shown beside it is
                // divided by 1000 further down.
                int calorisTarget = target.getCalorisTarget();

                DailyRepository dailyRepository = new DailyRepository(user);
                // Replaces the empty DayActivity that DailyData starts with. The repository result
                // may be null, hence the guard before the targets are copied.
                data.mDailySport = dailyRepository.getDailySport(daily);
                if (data.mDailySport != null) {
                    data.mDailySport.setStepData(data.mDailySport.getStepData());
                    data.mDailySport.setCaloriesData(data.mDailySport.getCaloriesData());
                    data.mDailySport.setDistanceData(data.mDailySport.getDistanceData());
                    //目标赋值
                    data.mDailySport.setTargetCaloriesNumber(calorisTarget);
                    data.mDailySport.setTargetStepNumber(stepTarget);
                }

                // getDailyStat is called with SportDataSource.STAT_WEEK for the day; the result
                // goes into ds, the one DailyData field that starts as null.
                SportRepository sportRepository = new SportRepository(user);
                //日运动总计
                data.ds = sportRepository.getDailyStat(daily, SportDataSource.STAT_WEEK);
                //近30天运动总计
                String start = TimeUtil.getNewData(daily, TimeUtil.FORMAT02, -30);
                // The window starts 30 days before the selected day, in TimeUtil.FORMAT02, and
                // ends on that day. The null type argument asks for totals across all sport types,
                // which transformMainData later splits into distance, time, energy and count
                // tiles.
                data.sportStatBean = sportRepository.getAllSportStat(user.getUserId(), null, start, daily);
                //上次运动类型
                SportMainBean sport = LitePal.where(" userid = ? and handadd = 0 and createDateTime <> 0 ", user.getUserId()).order(" startdate desc ").findFirst(SportMainBean.class);

                // The query above keeps only device-recorded workouts (handadd = 0) with a
                // non-zero createDateTime and takes the latest by startdate. searchSportData and
                // handAddSport both write createDateTime as 0. With no match, lastSportType stays
                // -1 and lastSportTime stays empty.
                if (sport != null) {
                    data.lastSportType = sport.getSportType();
                    data.lastSportTime = sport.getActivityDate();

                    HYLog.d("firstsport", "sportType:" + data.lastSportType);
                }

                // Calorie card styling and labels are read from app resources on each load, so
                // they follow the current locale and theme colours.
                data.mDailyCalorie.GradientStartColor.set(HYApp.getInstance().getResources().getColor(R.color.gradient_color_cal_start));
                data.mDailyCalorie.GradientEndColor.set(HYApp.getInstance().getResources().getColor(R.color.gradient_color_cal_end));
                data.mDailyCalorie.Title.set(HYApp.getInstance().getString(R.string.hy_common_energy));
                data.mDailyCalorie.ChartTitle.set(HYApp.getInstance().getString(R.string.hy_setting_quantity));
                data.mDailyCalorie.Unit.set(HYApp.getInstance().getString(R.string.hy_unit_calories));
                // genUpdateDate shortens the day record's update stamp to month, day, hour and
                // minute, or returns the no-data string.
                data.mDailyCalorie.UpdateDate.set(genUpdateDate(data.mDailySport.getUpdateDate()));
                data.mDailyCalorie.Target.set(calorisTarget);
                // Energy is stored at 1000 per shown unit and rounded to the nearest whole unit,
                // e.g. 1,234,600 becomes round(1234.6) = 1235.
                data.mDailyCalorie.Value.set(Math.round(data.mDailySport.getCurrentEnergy() / 1000f));
                // ValPerHour is cleared before being refilled so a reused bean keeps no stale
                // hourly values. SportUtil converts the stored hourly counts into list form.
                data.mDailyCalorie.ValPerHour.clear();
                data.mDailyCalorie.ValPerHour.addAll(SportUtil.asCalList(data.mDailySport.getCaloriesHourCount()));
                // The step card follows the same pattern as the calorie card, but with step
                // resources and the step target.
                data.mDailyStep.GradientStartColor.set(HYApp.getInstance().getResources().getColor(R.color.gradient_color_step_start));
                data.mDailyStep.GradientEndColor.set(HYApp.getInstance().getResources().getColor(R.color.gradient_color_step_end));
                data.mDailyStep.Title.set(HYApp.getInstance().getString(R.string.hy_common_steps));
                data.mDailyStep.ChartTitle.set(HYApp.getInstance().getString(R.string.hy_setting_steps_number));
                data.mDailyStep.Unit.set(HYApp.getInstance().getString(R.string.hy_unit_step2));
                data.mDailyStep.UpdateDate.set(genUpdateDate(data.mDailySport.getUpdateDate()));
                data.mDailyStep.Target.set(stepTarget);
                // Steps are shown as stored, with no scaling or rounding.
                data.mDailyStep.Value.set(data.mDailySport.getCurrentStep());
                data.mDailyStep.ValPerHour.clear();
                data.mDailyStep.ValPerHour.addAll(SportUtil.asStepList(data.mDailySport.getStepHourCount()));

                // Only one item is emitted and onComplete is never signalled, so the observer's
                // onComplete below is never called.
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DailyData>() {
            // The Disposable is not stored, so a caller cannot cancel a load once it has started,
            // and the callback may fire after the screen is gone.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DailyData dailyData) {
                HYLog.d(TAG, "loadDaily onNext");
                // Runs on the main thread, so the callback can update views directly. A null
                // callback drops the result without notice.
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            // Any exception thrown in the subscribe body arrives here and is reported with code 1
            // and the raw exception message, which may be null.
            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadDaily onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * One-day form: the same date is used for both ends of the range.
     */
    public void loadDailySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String dailyDate, final int page) {
        loadDailySport(callback, dailyDate, dailyDate, page);
    }

    public void loadDailySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String startDate, String endDate, final int page) {
        // Defaults sportType to 7, the value getRankEnteredSportType puts first in its list as the
        // all-types entry.
        loadDailySport(callback, startDate, endDate, page, 7);
    }

    /**
     * 按日期加载运动记录
     */
    public void loadDailySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String startDate, String endDate, final int page, int sportType) {
        // Unlike the loadHistorySport overloads, fails at once with code 101 when no user is
        // logged in, without starting any background work.
        HYLog.d(TAG, "loadDailySport bean");
        if (HYApp.getInstance().getmUser() == null) {
            callBackFailed(callback, 101, "user is null");
            return;
        }
        // Null or empty dates pass through checkDailyDate unchanged and reach querySports as null.
        // A date shorter than ten characters also becomes null.
        searchSportData(callback, page, checkDailyDate(startDate), checkDailyDate(endDate), null, sportType);
    }

    public void loadHistorySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, final int page) {
        // Unbounded history: both dates are null and the sport type is 7.
        loadHistorySport(callback, null, null, page, 7);
    }

    public void loadHistorySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String startDate, String endDate, final int page) {
        loadHistorySport(callback, startDate, endDate, page, 7);
    }

    public void loadHistorySport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String startDate, String endDate, final int page, int sportType) {
        // There is no user check on this path; searchSportData creates SportRepository with
        // whatever getmUser returns.
        searchSportData(callback, page, checkDailyDate(startDate), checkDailyDate(endDate), null, sportType);
    }

    /**
     * 按运动类型加载运动记录
     */
    public void loadTypeSport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, final int page, int sportType) {
        // Routed through loadDailySport so the missing-user check applies; both dates reach
        // querySports as null.
        loadDailySport(callback, null, null, page, sportType);
    }
    /**
     * 按运动类型加载运动记录
     */
    public void loadTypeSport(DataSource.DataSourceCallback<List<ItemSportBean>> callback, String startDate, String endDate, final int page, int sportType) {
        // Unlike the overload above, this one skips the missing-user check and goes straight to
        // the search.
        searchSportData(callback, page, checkDailyDate(startDate), checkDailyDate(endDate), null, sportType);
    }

    public void searchSportData(DataSource.DataSourceCallback<List<ItemSportBean>> callback, final int page, String startDate, String endDate, String deviceMac, int sportType) {
        // limitPrivacy defaults to true.
        searchSportData(callback, page, startDate, endDate, deviceMac, sportType, true);
    }

    /**
     * Loads one page of workout records, then fills in missing cities. The list is emitted first
     * so the screen can show it at once. Afterwards, each item with GPS data but no city is
     * geocoded, and its stored row is updated. If any row on page 0 changed, an EventSport(1, 0)
     * is posted so listeners can reload.
     */
    public void searchSportData(DataSource.DataSourceCallback<List<ItemSportBean>> callback, final int page, String startDate, String endDate, String deviceMac, int sportType, boolean limitPrivacy) {
        Observable.create(new ObservableOnSubscribe<List<ItemSportBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ItemSportBean>> e) throws Exception {
                // One timestamp is taken up front, so every row updated in this pass gets the same
                // synDate.
                long mCurrentTime = System.currentTimeMillis();
                HYLog.i("SportRecordAdapter", "searchSportData bean page:"+page+",startDate:" + startDate+",endDate:"+ endDate+",deviceMac:"+ deviceMac+",sportType:"+ sportType+",limit:"+ limitPrivacy);
                // Page, range, device filter, type and privacy flag are passed straight to
                // querySports; no paging arithmetic happens here.
                List<ItemSportBean> sportData = new SportRepository(HYApp.getInstance().getmUser()).querySports(page, startDate, endDate, deviceMac, sportType, limitPrivacy);
                HYLog.i("SportRecordAdapter", "searchSportData bean size:" + (sportData == null ? "0" : "" + sportData.size()));
                // Emitted before the city back-fill so the caller does not wait on geocoding. A
                // null list would be turned into onError by RxJava 2, and the loop below is
                // guarded against it.
                e.onNext(sportData);
                boolean isUpdate = false;
                if(sportData != null) {
                    // The loop runs over a copied list, but the elements are the same objects
                    // already handed to onSuccess. setCity below therefore changes items the main
                    // thread may be displaying.
                    List<ItemSportBean> sports = new ArrayList<>();
                    sports.addAll(sportData);
                    int sportSize = sports.size();
                    for(int j=0; j < sportSize; j++) {
                        ItemSportBean sportItem = sports.get(j);
                        DateUtil.getDateString(mCurrentTime, "yyyyMMdd HH:mm:ss");
                        HYLog.i("SportRecordAdapter", "searchSportData bean index:"+j+",activityid:"+sportItem.getActivityid());
                        //运动记录没有城市时，根据轨迹数据解析地址并更新
                        if(sportItem != null
                                && TextUtils.isEmpty(sportItem.getCity())
                                && !TextUtils.isEmpty(sportItem.getGpsData())){
                            // Only items with an empty city and non-empty GPS data reach this
                            // point; parseSportBean copies GPS data only when the city is empty.
                            // An empty geocoding result leaves the row untouched, so the same item
                            // is tried again on the next load.
                            String gpsCity = AMapUtil.getAddress(sportItem.getGpsData());
                            if(!TextUtils.isEmpty(gpsCity)) {
                                //更新一下位置数据
                                sportItem.setCity(gpsCity);
                                // synDate is refreshed, the city is written and createDateTime is
                                // set to "0" in a single update. loadDaily's last-sport query
                                // excludes rows whose createDateTime is 0.
                                ContentValues values = new ContentValues();
                                values.put("synDate", TimeUtil.getTimesIM(mCurrentTime));
                                values.put("city", gpsCity);
                                values.put("createDateTime","0");
                                // Matches the row on user, activity id, day-start activity date
                                // and watch id. A row count of zero means no stored row had those
                                // keys, and isUpdate stays unchanged.
                                int row = LitePal.updateAll(SportMainBean.class, values, " userid = ? and activityid = ? and activitydate = ? and watchid = ? ",
                                        HYApp.getInstance().getmUser().getUserId(), sportItem.getActivityid() + "", checkDailyDate(sportItem.getActivityDate()), sportItem.getWatchId());
                                if (row > 0) {
                                    HYLog.d(TAG, "save city: " + sportItem.toString());
                                    isUpdate = true;
                                }
                            }
                        }
                    }
                    // The refresh event is posted only for page 0, so loading later pages never
                    // sets off another list reload.
                    if(isUpdate && page == 0) {
                        EventSport event = new EventSport(1, 0);
                        EventBus.getDefault().post(event);
                    }
                }

            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<ItemSportBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<ItemSportBean> dailyData) {
                HYLog.d(TAG, "searchSportData onNext size:" + (dailyData == null ? "0" : "" + dailyData.size()));
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "searchSportData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Null-safe failure path for the synchronous early returns. It takes a raw callback type
     * because callers pass callbacks with different result types.
     */
    private void callBackFailed(DataSource.DataSourceCallback callback, int code, String msg) {
        if (callback != null) {
            callback.onFail(code, msg);
        }
    }

    /**
     * Sums every sport type between the two normalised dates for the share screen, using the same
     * getAllSportStat call that loadDaily uses for its 30-day window.
     */
    public void loadShareData(final DataSource.DataSourceCallback<SingleSportStatBean> callback, String startDate, String endDate) {
        Observable.create(new ObservableOnSubscribe<SingleSportStatBean>() {
            @Override
            public void subscribe(ObservableEmitter<SingleSportStatBean> e) throws Exception {
                HYLog.d(TAG, "loadShareData begin");
                User user = HYApp.getInstance().getmUser();
                // A missing user emits null; RxJava 2 turns this into onError, so the callback
                // receives code 1.
                if (user == null) {
                    e.onNext(null);
                    return;
                }
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                SportRepository sportRepository = new SportRepository(user);
                SingleSportStatBean sportStatBean = sportRepository.getAllSportStat(user.getUserId(), null, start, end);
                e.onNext(sportStatBean);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SingleSportStatBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SingleSportStatBean dailyData) {
                HYLog.d(TAG, "loadShareData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadShareData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Saves a manually entered workout. It makes sure a day row exists for the workout's date,
     * gives the workout the next activity id, saves it, runs a server sync and emits whether
     * saving succeeded. A null sportBean fails at once with code 1001. The bean passed in is
     * modified: the user, hand-add flag, watch fields, end date, activity id and sync date are all
     * overwritten.
     */
    public void handAddSport(SportBean sportBean, DataSource.DataSourceCallback<Boolean> callback) {
        if (sportBean == null) {
            callBackFailed(callback, 1001, " sport data is null");
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                HYLog.d(TAG, "handAddSport begin");
                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                // Manual entries share the fixed watch id "00:00:00:00", so the day row is looked
                // up under that id and not under a real device address.
                DayActivity mDayActivity = LitePal.where("userid=? and activityDate = ? and watchId = ? ", user.getUserId(), sportBean.getActivityDate(), "00:00:00:00").order(" activityDate desc ").findFirst(DayActivity.class);

                // A new day row gets empty series strings and the stored targets. When no target
                // is stored, it falls back to 6000 steps, 1500 calories and 5 distance.
                if(mDayActivity == null) {
                    mDayActivity = new DayActivity();
                    SettingRepository settingRepository = new SettingRepository();
                    SettingTarget target = settingRepository.getSettingTargetNormal();
                    mDayActivity.setUserId(user.getUserId());
                    mDayActivity.setActivityDate(sportBean.getActivityDate());
                    mDayActivity.setWatchId("00:00:00:00");
                    // HYGblData.MODEL is used as the watch model for both the day row and the
                    // sport record.
                    mDayActivity.setWatchModel(HYGblData.MODEL);
                    mDayActivity.setStepData("");
                    mDayActivity.setCaloriesData("");
                    mDayActivity.setDistanceData("");
                    mDayActivity.setTemperatureData("");
                    mDayActivity.setTargetStepNumber(target != null ? target.getStepTarget():6000);
                    mDayActivity.setTargetCaloriesNumber(target != null ? target.getCalorisTarget():1500);
                    mDayActivity.setTargetDistanceNumber(target != null ? target.getDistanceTarget():5);
                    // synSuccessful is set to "0" in both branches, whether the day row was just
                    // created or already existed, and the row is saved again.
                    mDayActivity.setSynSuccessful("0");
                    mDayActivity.save();
                } else {
                    mDayActivity.setSynSuccessful("0");
                    mDayActivity.save();
                }

                sportBean.setUserId(user.getUserId());//用户id
                sportBean.setHandAdd(1);//1 手动添加  0 手表获取
                // Manual entries get activity type 0, empty step data and createDateTime "0".
                // handadd = 1 also keeps them out of loadDaily's last-sport query, which requires
                // handadd = 0.
                sportBean.setActivityType(0);
                sportBean.setWatchModel(HYGblData.MODEL);//手表型号
                sportBean.setWatchId("00:00:00:00");//手表id
                sportBean.setStepData("");
                sportBean.setCreateDateTime("0");

                // When no start time was given, the activity date is used as the start.
                if(TextUtils.isEmpty(sportBean.getStartDate())) {
                    sportBean.setStartDate(sportBean.getActivityDate());
                }
                // actTime is treated as seconds: it is multiplied by 1000 and added to the start
                // time in milliseconds. For example, actTime 2700 gives an end 2,700,000 ms, or 45
                // minutes, after the start.
                String endDate = TimeUtil.getTimesIM(TimeUtil.getTime(sportBean.getStartDate()) + (sportBean.getActTime()*1000L));
                sportBean.setEndDate(endDate);//计算结束时间
                // Finds the highest existing activity id for this user, date and manual watch id.
                // The new entry takes that id plus one, or 1 when the day has no manual entries;
                // with ids 1 and 2 present, the new id is 3.
                SportMainBean item =
                        LitePal.where("userid = ? and activitydate = ? and watchId = ? ", user.getUserId(), sportBean.getActivityDate(), "00:00:00:00").order("activityid desc").findFirst(SportMainBean.class);
                if ( item != null) {
                    sportBean.setActivityId(item.getActivityId()+1);
                } else {
                    sportBean.setActivityId(1);
                }
                sportBean.setSynDate(TimeUtil.getCurDateTime());
                // The callback receives saveData's result. The sync below runs whether or not the
                // save succeeded.
                boolean isOk = sportBean.saveData();

                SportSaveRepository sportSaveRepository = new SportSaveRepository(user);
                // Syncs on this io thread after the save, so the new row is already stored before
                // syncing starts.
                sportSaveRepository.syncWithServer();
                e.onNext(isOk);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean isSuccess) {
                HYLog.d(TAG, "handAddSport onNext");
                if (callback != null) {
                    // The Boolean is passed on as it is. A null emission would already have been
                    // routed to onError.
                    callback.onSuccess(isSuccess);
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "handAddSport onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Lists every sport type the user has recorded, unranked. A null or empty repository result
     * becomes an empty list, so unless the query throws, a non-null callback gets onSuccess.
     */
    public void getAllEnteredSportType(DataSource.DataSourceCallback<List<SportUseTime>> callback) {
        Observable.create(new ObservableOnSubscribe<List<SportUseTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportUseTime>> e) throws Exception {
                HYLog.d(TAG, "getAllEnteredSportType bean");

                ArrayList<SportUseTime> sportUseTimes = new SportStatRepository(HYApp.getInstance().getmUser()).getAllEnteredSportType();
                // Copying into a new list turns a null repository result into an empty list.
                List<SportUseTime> all = new ArrayList<>();
                if(sportUseTimes != null && sportUseTimes.size() > 0) {
                    all.addAll(sportUseTimes);
                }
                e.onNext(all);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SportUseTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SportUseTime> dailyData) {
                HYLog.d(TAG, "getAllEnteredSportType onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getAllEnteredSportType onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取排序后的运动类型列表，有数据时首项为全部类型
     * @param callback
     */
    public void getRankEnteredSportType(DataSource.DataSourceCallback<List<SportUseTime>> callback) {
        // The ranking comes from getRankEnteredSportType in the repository; this method only adds
        // the all-types entry in front.
        Observable.create(new ObservableOnSubscribe<List<SportUseTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportUseTime>> e) throws Exception {
                HYLog.d(TAG, "getAllEnteredSportType bean");
                ArrayList<SportUseTime> sportUseTimes = new SportStatRepository(HYApp.getInstance().getmUser()).getRankEnteredSportType();
                List<SportUseTime> all = new ArrayList<>();
                if(sportUseTimes != null && sportUseTimes.size() > 0) {
                    // The extra entry uses type 7 with zero use time, so the list's first item
                    // selects all types. It is added only when real entries exist, so a user with
                    // no workouts gets an empty list rather than a lone all-types item.
                    SportUseTime useTime = new SportUseTime();
                    useTime.setSportType(7);
                    useTime.setUseTime(0L);
                    all.add(useTime);
                    all.addAll(sportUseTimes);
                }
                e.onNext(all);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SportUseTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SportUseTime> dailyData) {
                HYLog.d(TAG, "getAllEnteredSportType onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getAllEnteredSportType onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Same shape as getAllEnteredSportType but limited to a date range. The dates go to the
     * repository without passing through checkDailyDate.
     */
    public void getAllDuringSportType(final String beginDate, final String endDate, DataSource.DataSourceCallback<List<SportUseTime>> callback) {
        Observable.create(new ObservableOnSubscribe<List<SportUseTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportUseTime>> e) throws Exception {
                HYLog.d(TAG, "getAllEnteredSportType bean");
                ArrayList<SportUseTime> sportUseTimes = new SportStatRepository(HYApp.getInstance().getmUser()).getAllDuringSportType(beginDate, endDate);
                List<SportUseTime> all = new ArrayList<>();
                if(sportUseTimes != null && sportUseTimes.size() > 0) {
                    all.addAll(sportUseTimes);
                }
                e.onNext(all);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SportUseTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SportUseTime> dailyData) {
                HYLog.d(TAG, "getAllEnteredSportType onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getAllEnteredSportType onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Use time per sport type over a normalised date range; a null result becomes an empty list,
     * as in the other type queries.
     */
    public void getAllSportUseTime(DataSource.DataSourceCallback<List<SportUseTime>> callback, String startDate, String endDate) {
        Observable.create(new ObservableOnSubscribe<List<SportUseTime>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportUseTime>> e) throws Exception {
                HYLog.d(TAG, "getAllSportUseTime bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                ArrayList<SportUseTime> sportUseTimes = new SportStatRepository(HYApp.getInstance().getmUser()).getSportUseTime(start, end);
                List<SportUseTime> all = new ArrayList<>();
                if(sportUseTimes != null && sportUseTimes.size() > 0) {
                    all.addAll(sportUseTimes);
                }
                e.onNext(all);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SportUseTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SportUseTime> dailyData) {
                HYLog.d(TAG, "getAllSportUseTime onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getAllSportUseTime onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取某一类型运动的统计信息
     */
    public void getStatisticsSportData(DataSource.DataSourceCallback<SportStatisticsData> callback, String startDate, String endDate, final int sportType, final int GroupType) {
        // The single-type totals use the normalised dates, while both grouped queries below
        // receive the caller's raw startDate and endDate.
        Observable.create(new ObservableOnSubscribe<SportStatisticsData>() {
            @Override
            public void subscribe(ObservableEmitter<SportStatisticsData> e) throws Exception {
                HYLog.d(TAG, "getStatisticsSportData bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                SportStatisticsData data = new SportStatisticsData();
                SportStatRepository sportStatRepository =  new SportStatRepository(HYApp.getInstance().getmUser());
                data.sportStatBean = sportStatRepository.getSingleSportStat(sportType, start, end);
                // Type 6 is the triathlon. Its grouped rows come from a separate query and are
                // converted into SportGroupTotalBean, so transformSportData can chart both kinds
                // the same way.
                if(sportType != 6) {
                    data.groupTotalBeans = sportStatRepository.getGroupSportStat(sportType, startDate, endDate, GroupType, false);
                } else {
                    List<IronGroupTotalBean> ironGroupTotalBeans = sportStatRepository.getGroupIronStat(startDate, endDate, GroupType);
                    //将铁三分组统计转换为List<SportGroupTotalBean>
                    data.groupTotalBeans = new ArrayList<>();
                    // groupTotalBeans was already set to an empty list, so a null or empty
                    // triathlon result still yields a non-null list.
                    if(ironGroupTotalBeans != null && ironGroupTotalBeans.size() > 0) {
                        for (int i = 0, size = ironGroupTotalBeans.size(); i < size; i++) {
                            IronGroupTotalBean ironGroupTotalBean = ironGroupTotalBeans.get(i);
                            SportGroupTotalBean groupTotalBean = new SportGroupTotalBean();
                            groupTotalBean.setActivityDate(ironGroupTotalBean.getActivityDate());
                            groupTotalBean.setTotalUserTime(ironGroupTotalBean.getTotalUserTime());
                            // A triathlon group's distance is the sum of its ride, run and swim
                            // legs, e.g. 40000 + 10000 + 1500 gives 51500, in the stored distance
                            // unit.
                            groupTotalBean.setTotalDistance(ironGroupTotalBean.sumRideDistance + ironGroupTotalBean.sumRunDistance + ironGroupTotalBean.sumSwimDistance);
                            groupTotalBean.setMonth(ironGroupTotalBean.getMonth());
                            groupTotalBean.setMonthDay(ironGroupTotalBean.getMonthDay());
                            groupTotalBean.setWeek(ironGroupTotalBean.getWeek());
                            groupTotalBean.setWeekDay(ironGroupTotalBean.getWeekDay());
                            groupTotalBean.setTotalNum(ironGroupTotalBean.getTotalNum());
                            data.groupTotalBeans.add(groupTotalBean);
                        }
                    }
                }
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SportStatisticsData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SportStatisticsData dailyData) {
                HYLog.d(TAG, "getStatisticsSportData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getStatisticsSportData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Totals for all sport types together, plus rows grouped by GroupType for the chart, both over
     * the normalised range.
     */
    public void getStatisticsSportAll(DataSource.DataSourceCallback<SportStatisticsData> callback, String startDate, String endDate, final int GroupType) {
        Observable.create(new ObservableOnSubscribe<SportStatisticsData>() {
            @Override
            public void subscribe(ObservableEmitter<SportStatisticsData> e) throws Exception {
                HYLog.d(TAG, "getStatisticsSportAll bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                SportStatisticsData data = new SportStatisticsData();
                SportStatRepository sportStatRepository =  new SportStatRepository(HYApp.getInstance().getmUser());
                // Here the null first argument is the type filter, and no user id is passed,
                // unlike SportRepository.getAllSportStat.
                data.sportStatBean = sportStatRepository.getAllSportStat(null, start, end);
                data.groupTotalBeans = sportStatRepository.getALLSportStatSql(start, end, GroupType);
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SportStatisticsData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SportStatisticsData dailyData) {
                HYLog.d(TAG, "getStatisticsSportAll onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getStatisticsSportAll onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the full record behind a list item, keyed by its sport type, its activity id as a
     * string, its day-start date and its watch id. param must not be null, because it is read on
     * the io thread.
     */
    public void loadSportBean(DataSource.DataSourceCallback<SportBean> callback, final ItemSportBean param) {
        Observable.create(new ObservableOnSubscribe<SportBean>() {
            @Override
            public void subscribe(ObservableEmitter<SportBean> e) throws Exception {

                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                SportRepository sportRepository = new SportRepository(user);
                SportBean sportBean = sportRepository.getSportBean(param.getSportType(), param.getActivityid()+"", checkDailyDate(param.getActivityDate()), param.getWatchId());

                e.onNext(sportBean);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<SportBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SportBean dailyData) {
                HYLog.d(TAG, "loadSportBean onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadSportBean onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the merged summary of one sport event for a watch and mode type. There is no user
     * check; the current user id is passed as getmUserId returns it.
     */
    public void loadMergeBaseSport(DataSource.DataSourceCallback<ItemSportBean> callback, final String watchid, final String sportEventId, final int modeType) {
        Observable.create(new ObservableOnSubscribe<ItemSportBean>() {
            @Override
            public void subscribe(ObservableEmitter<ItemSportBean> e) throws Exception {
                // isTrack is passed as false. getInstance returns this same singleton.
                ItemSportBean sportBean = SportSupportManager.getInstance().queryMergeSportStat(HYApp.getInstance().getmUserId(), watchid, sportEventId, modeType, false);
                e.onNext(sportBean);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ItemSportBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ItemSportBean dailyData) {
                HYLog.d(TAG, "loadMergeSport onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadMergeSport onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Lists every record merged under sportEventId for the given watch and mode type, for the
     * current user.
     */
    public void loadMergeSport(DataSource.DataSourceCallback<List<SportBean>> callback, final String watchid, final String sportEventId, final int modeType) {
        Observable.create(new ObservableOnSubscribe<List<SportBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SportBean>> e) throws Exception {
                HYLog.d(TAG, "loadMergeSport bean");
                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                SportRepository sportRepository = new SportRepository(user);
                List<SportBean> sportList = sportRepository.getMergeSportList(watchid, sportEventId, modeType);
                e.onNext(sportList);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<SportBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<SportBean> dailyData) {
                HYLog.d(TAG, "loadMergeSport onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadMergeSport onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads a triathlon's three legs and its overall record. All four share the item's activity
     * id, day-start date and watch id.
     */
    public void loadIronBean(DataSource.DataSourceCallback<IronSportBean> callback, final ItemSportBean param) {
        Observable.create(new ObservableOnSubscribe<IronSportBean>() {
            @Override
            public void subscribe(ObservableEmitter<IronSportBean> e) throws Exception {

                HYLog.d(TAG, "loadIronBean bean");
                User user = HYApp.getInstance().getmUser();
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                IronSportBean ironSportBean = new IronSportBean();

                SportRepository sportRepository = new SportRepository(user);
                String date = checkDailyDate(param.getActivityDate());
                // The legs are fetched by sport type 5, 2 and 1 into ironSwim, ironRide and
                // ironRun. A leg that is not found stays null in the bean.
                ironSportBean.ironSwim = sportRepository.getSportBean(5, param.getActivityid() + "", date, param.getWatchId());
                ironSportBean.ironRide = sportRepository.getSportBean(2, param.getActivityid() + "", date, param.getWatchId());
                ironSportBean.ironRun = sportRepository.getSportBean(1, param.getActivityid() + "", date, param.getWatchId());
                // The overall triathlon record comes from getSingleIronSport rather than
                // getSportBean.
                ironSportBean.triathlon = sportRepository.getSingleIronSport(param.getActivityid() + "", date, param.getWatchId());
                e.onNext(ironSportBean);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<IronSportBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(IronSportBean dailyData) {
                HYLog.d(TAG, "loadIronBean onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "loadIronBean onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the four home summary tiles (distance, time, energy, count) from the totals in
     * data.sportStatBean. The unit labels show that distance is stored at 100 per metre, time in
     * seconds and energy at 1000 per Kcal. It runs synchronously, so it can be called on the main
     * thread with the DailyData that loadDaily delivers.
     */
    public List<MainDataBean> transformMainData(DailyData data) {

        List<MainDataBean> mainDataBeans = new ArrayList<>();
        // Each tile pairs an icon resource with a localised title; its value and unit are set
        // after it is created.
        MainDataBean bean = new MainDataBean(R.mipmap.home_icon_addmileage_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_distance));
        long totalDistance = data.sportStatBean.getTotalDis();
        // Three display ranges. From 10,000,000 (100 km), whole km: 12,345,678 gives 123 km. From
        // 100,000 (1 km), two decimals: 250,000 gives 2.50 km. Below that, rounded metres: 99,999
        // gives 1000 m.
        if (totalDistance >= 10000000) {
            bean.setData(String.valueOf(Math.round(totalDistance / 100000f)));
            bean.setUnit("km");

        } else if (totalDistance >= 100000) {
            bean.setData(String.format(Locale.getDefault(), "%.2f", totalDistance / 100000f));
            bean.setUnit("km");
        } else {
            bean.setData(String.valueOf(Math.round(totalDistance / 100f)));
            bean.setUnit("m");
        }
        mainDataBeans.add(bean);

        MainDataBean bean2 = new MainDataBean(R.mipmap.home_icon_addduration_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_time));
        // Seconds become whole minutes by integer division, e.g. 179 gives 2. From 10,000 minutes
        // on, the value is divided by 10,000 and the unit gets a 'w' prefix, e.g. 60,000 shows as
        // 6.00.
        long total = data.sportStatBean.getTotalusertime() / 60;
        if (total >= 10000) {
            bean2.setData(String.format(Locale.getDefault(), "%.2f", total / 10000f));
            bean2.setUnit("w" + HYApp.getInstance().getString(R.string.hy_common_time_unit_min_en));
        } else {
            bean2.setData(String.valueOf(total));
            bean2.setUnit(HYApp.getInstance().getString(R.string.hy_common_time_unit_min_en));
        }
        mainDataBeans.add(bean2);

        MainDataBean bean3 = new MainDataBean(R.mipmap.home_icon_addcalorie_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_energy));
        // Below 10,000,000, energy is shown in whole Kcal by integer division, e.g. 9,999,999
        // gives 9999. From there on it is shown in units of 10,000 Kcal with two decimals, e.g.
        // 25,000,000 gives 2.50.
        if (data.sportStatBean.getTotalCal() < 10000000) {
            bean3.setData(String.valueOf(data.sportStatBean.getTotalCal() / 1000L));
            bean3.setUnit("Kcal");
        } else {
            bean3.setData(String.format(Locale.getDefault(), "%.2f", data.sportStatBean.getTotalCal() / 10000000f));
            bean3.setUnit("w Kcal");
        }
        mainDataBeans.add(bean3);

        MainDataBean bean4 = new MainDataBean(R.mipmap.home_icon_addnumber_tongji, HYApp.getInstance().getString(R.string.hy_home_sport_total_times));
        // The workout count is shown without scaling.
        bean4.setData(String.valueOf(data.sportStatBean.getTotal()));
        bean4.setUnit("times");
        mainDataBeans.add(bean4);

        return mainDataBeans;
    }

    /**
     * Builds a distance column series and a time line series for a week (GroupType 0), a month (1)
     * or any other value treated as a year. Each slot takes the first matching grouped row and
     * otherwise stays zero. Distance is divided by 100,000 and time by 60, both kept to two
     * decimals by NumberUtil.keep2.
     */
    public SportChartData transformSportData(List<SportGroupTotalBean> data, int GroupType, String startDate) {

        SportChartData sportChartData = new SportChartData();
        if (GroupType == 0) {
            // 周时间
            startDate = checkDailyDate(startDate);

            // Seven consecutive dates from startDate in Constants.TimeForm.YMD. Rows match when
            // the first ten characters of their activity date equal one of these dates.
            List<String> dates = TimeUtil.getWeekDates(startDate, 7, Constants.TimeForm.YMD);
            float[] columnData = new float[7];
            float[] lineData = new float[7];
            // With no rows, both arrays keep Java's default zeros, which is what the explicit zero
            // fills below also give.
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isHasData = false;
                    for (SportGroupTotalBean bean : data) {
                        // The first row with a matching date wins; the break ignores any later
                        // rows for the same date.
                        if (dates.get(i).equals(bean.getActivityDate().substring(0, 10))) {
                            // For example, distance 523,000 becomes 5.23 and time 2,730 becomes
                            // 45.5.
                            columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            lineData[i] = NumberUtil.keep2(bean.getTotalUserTime() / 60f);
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                        lineData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            sportChartData.setLineData(lineData);

            // Full dates are needed for matching, so the labels are cut down to characters 8 to
            // 10, the day of month, only after the arrays are filled.
            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                date = date.substring(8, 10);
                dates.set(i, date);
            }
            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);

        } else if (1 == GroupType) {
            // 月时间
            List<String> dates = new ArrayList<>();
            // The month length is read from the year at characters 0 to 4 and the month at
            // characters 5 to 7 of startDate. This branch does not normalise startDate, so it must
            // already hold a full date.
            int monthDays = Util.getMonthDaysCount(ParseUtil.StrToInt(startDate.substring(0, 4)), ParseUtil.StrToInt(startDate.substring(5, 7)));
            for (int i = 0; i < monthDays; i++) {
                dates.add("" + (i + 1));
            }

            float[] columnData = new float[monthDays];
            float[] lineData = new float[monthDays];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < monthDays; i++) {
                    boolean isHasData = false;
                    for (SportGroupTotalBean bean : data) {
                        // Slot i stands for day i + 1 and matches rows by getMonthDay.
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonthDay()) {
                            columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            lineData[i] = NumberUtil.keep2(bean.getTotalUserTime() / (60));
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                        lineData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            sportChartData.setLineData(lineData);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);
        } else {
            // 年时间
            List<String> dates = new ArrayList<>();
            // startMonth stays 0 when startDate is empty, which gives the labels 1 to 12 in order.
            int startMonth = 0;
            if (!TextUtils.isEmpty(startDate)) {
                startMonth = TimeUtil.getMonthOfYear(startDate.substring(0, 10));
            }
            // The twelve labels start one after startMonth and wrap past 12, e.g. startMonth 3
            // gives 4 through 12 and then 1, 2, 3.
            for (int i = 1; i <= 12; i++) {
                int index = startMonth + i;
                if (index > 12) {
                    index = index - 12;
                    dates.add("" + index);
                } else {
                    dates.add("" + index);
                }
            }

            float[] columnData = new float[12];
            float[] lineData = new float[12];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 12; i++) {
                    boolean isHasData = false;
                    for (SportGroupTotalBean bean : data) {
                        // Rows are matched by month number alone; the first row carrying that
                        // month fills the slot.
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonth()) {
                            columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            lineData[i] = NumberUtil.keep2(bean.getTotalUserTime() / (60f));
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                        lineData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            sportChartData.setLineData(lineData);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);

        }
        return sportChartData;
    }

    /**
     * Column-only chart of VO2max values for a week (timeType 0) or a month (1); any other
     * timeType returns a SportChartData with nothing set. Values are used unscaled.
     */
    public SportChartData transformDailyMaxO2Data(List<BaseStatBean> data, int timeType, String startDate) {

        SportChartData mSportChartData = new SportChartData();
        if (timeType == 0) {
            // 周时间
            startDate = checkDailyDate(startDate);
            // Rows match these dates on the first ten characters of getActivityDate, as in
            // transformSportData.
            List<String> dates = TimeUtil.getWeekDates(startDate, 7, Constants.TimeForm.YMD);

            float[] columnData = new float[7];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isHasData = false;
                    for (BaseStatBean bean : data) {
                        if (dates.get(i).equals(bean.getActivityDate().substring(0, 10))) {
                            columnData[i] = bean.getValue();
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            // With a null line series, the chart draws columns only.
            mSportChartData.setLineData(null);

            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                date = date.substring(8, 10);
                dates.set(i, date);
            }
            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);

        } else if (1 == timeType) {
            // 月时间
            List<String> dates = new ArrayList<>();
            // Month slots 1 to N are matched to rows by getMonthDay. This branch does not
            // normalise startDate, so it must already hold a full date.
            int monthDays = Util.getMonthDaysCount(ParseUtil.StrToInt(startDate.substring(0, 4)), ParseUtil.StrToInt(startDate.substring(5, 7)));
            for (int i = 0; i < monthDays; i++) {
                dates.add("" + (i + 1));
            }

            float[] columnData = new float[monthDays];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < monthDays; i++) {
                    boolean isHasData = false;
                    for (BaseStatBean bean : data) {
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonthDay()) {
                            columnData[i] = bean.getValue();
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            mSportChartData.setLineData(null);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);
        }
        return mSportChartData;
    }

    /**
     * Same layout as transformDailyMaxO2Data, but each value is divided by 60 before it is
     * plotted.
     */
    public SportChartData transformDailyLactatePaceData(List<BaseStatBean> data, int timeType, String startDate) {

        SportChartData mSportChartData = new SportChartData();
        if (timeType == 0) {
            // 周时间
            startDate = checkDailyDate(startDate);
            List<String> dates = TimeUtil.getWeekDates(startDate, 7, Constants.TimeForm.YMD);

            float[] columnData = new float[7];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isHasData = false;
                    for (BaseStatBean bean : data) {
                        if (dates.get(i).equals(bean.getActivityDate().substring(0, 10))) {
                            // For example, a stored 330 becomes 5.5.
                            columnData[i] = bean.getValue()/60f;
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            mSportChartData.setLineData(null);

            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                date = date.substring(8, 10);
                dates.set(i, date);
            }
            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);

        } else if (1 == timeType) {
            // 月时间
            List<String> dates = new ArrayList<>();
            int monthDays = Util.getMonthDaysCount(ParseUtil.StrToInt(startDate.substring(0, 4)), ParseUtil.StrToInt(startDate.substring(5, 7)));
            for (int i = 0; i < monthDays; i++) {
                dates.add("" + (i + 1));
            }

            float[] columnData = new float[monthDays];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < monthDays; i++) {
                    boolean isHasData = false;
                    for (BaseStatBean bean : data) {
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonthDay()) {
                            columnData[i] = bean.getValue()/60f;
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            mSportChartData.setLineData(null);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);
        }
        return mSportChartData;
    }

    /**
     * Heart-rate column chart for a week or a month. With an empty endDate the slots come from
     * startDate alone: seven days from it, or its calendar month. Otherwise they are the dates
     * TimeUtil.getDates lists between the two ends.
     */
    public SportChartData transformDailyHrData(List<BasicHRData> data, int timeType, String startDate, String endDate) {

        SportChartData mSportChartData = new SportChartData();
        if (timeType == 0) {
            // 周时间
            List<String> dates ;
            if(TextUtils.isEmpty(endDate)) {
                startDate = checkDailyDate(startDate);
                dates = TimeUtil.getWeekDates(startDate, 7, Constants.TimeForm.YMD);
            } else {
                dates = TimeUtil.getDates(startDate, endDate);
            }

            // Seven columns are allocated and scanned no matter how many dates were listed, while
            // the labels are built from every listed date.
            float[] columnData = new float[7];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isHasData = false;
                    for (BasicHRData bean : data) {
                        // Heart-rate rows are matched on the first ten characters of getDate
                        // rather than getActivityDate.
                        if (dates.get(i).equals(bean.getDate().substring(0, 10))) {
                            columnData[i] = bean.getHeartrate();
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            mSportChartData.setLineData(null);

            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                date = date.substring(8, 10);
                dates.set(i, date);
            }
            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);

        } else if (1 == timeType) {
            // 月时间
            List<String> dates = new ArrayList<>();
            int monthDays;
            if(TextUtils.isEmpty(endDate)) {
                monthDays = Util.getMonthDaysCount(ParseUtil.StrToInt(startDate.substring(0, 4)), ParseUtil.StrToInt(startDate.substring(5, 7)));

                for (int i = 0; i < monthDays; i++) {
                    dates.add("" + (i + 1));
                }
            } else {
                // With an explicit range, the slot count is the inclusive day difference, e.g. a
                // range from the 1st to the 10th gives 10, and the labels are the day-of-month
                // parts of the listed dates.
                monthDays = TimeUtil.getDifferDay(startDate, endDate) + 1;
                dates = TimeUtil.getDates(startDate, endDate);
                for (int i = 0; i < dates.size(); i++) {
                    String date = dates.get(i);
                    date = date.substring(8, 10);
                    dates.set(i, date);
                }
            }


            float[] columnData = new float[monthDays];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < monthDays; i++) {
                    boolean isHasData = false;
                    for (BasicHRData bean : data) {
                        // Matching uses the day number from getMonthday, so each slot is filled by
                        // the first row with its day number.
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonthday()) {
                            columnData[i] = bean.getHeartrate();
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            mSportChartData.setColumnData(columnData);
            mSportChartData.setLineData(null);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            mSportChartData.setBottomValues(bottomValues);
        }
        return mSportChartData;
    }

    /**
     * Daily-activity chart grouped by week, month or year, where dataType picks the series. 1 is
     * steps in units of 10,000. 2 is distance divided by 100,000. 3 is calories rounded to whole
     * units of 1000. 5 is aerobic time as columns and anaerobic time as the line, both converted
     * to minutes with one decimal. For any other dataType, matched slots stay zero.
     */
    public SportChartData transformDailyData(List<DailyGroupStatBean> data, int GroupType, String startDate, final int dataType, String endDate) {

        SportChartData sportChartData = new SportChartData();
        if (GroupType == 0) {
            // 周时间
            List<String> dates;
            if(TextUtils.isEmpty(endDate)) {
                startDate = checkDailyDate(startDate);
                dates = TimeUtil.getWeekDates(startDate, 7, Constants.TimeForm.YMD);
            } else {
                dates = TimeUtil.getDates(startDate, endDate);
            }
            float[] columnData = new float[7];
            float[] lineData = new float[7];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 7; i++) {
                    boolean isHasData = false;
                    for (DailyGroupStatBean bean : data) {
                        if (dates.get(i).equals(bean.getActivityDate().substring(0, 10))) {
                            if(dataType == 1) {
                                // For example, 12,345 steps gives 1.2345, which keep2 cuts to two
                                // decimals as 1.23.
                                columnData[i] = NumberUtil.keep2(bean.getTotalStep() / 10000f);
                            } else if(dataType == 2) {
                                columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            } else if(dataType == 3) {
                                // For example, 245,600 gives round(245.6) = 246.
                                columnData[i] = (float) Math.round(bean.getTotalCalories() / (1000f));
                            } else if (dataType == 5) {
                                // round(x / 6) / 10 gives minutes with one decimal, e.g. 125
                                // seconds gives round(20.83) = 21, shown as 2.1.
                                columnData[i] = (float)Math.round(bean.getTotalAerobic()/6f)/10;
                                lineData[i] = (float)Math.round(bean.getTotalAnaerobic()/6f)/10;
                            }
                            isHasData = true;
                            break;
                        }
                    }
                    // Only the column is reset; unmatched slots keep lineData's default zero.
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            // The line series is passed only for dataType 5; other types draw columns alone.
            if(dataType == 5) sportChartData.setLineData(lineData);
            else sportChartData.setLineData(null);

            for (int i = 0; i < dates.size(); i++) {
                String date = dates.get(i);
                date = date.substring(8, 10);
                dates.set(i, date);
            }
            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);

        } else if (1 == GroupType) {
            // 月时间
            String[] bottomValues;
            List<String> dates = new ArrayList<>();
            int monthDays;
            if(TextUtils.isEmpty(endDate)) {
                monthDays = Util.getMonthDaysCount(ParseUtil.StrToInt(startDate.substring(0, 4)), ParseUtil.StrToInt(startDate.substring(5, 7)));

                for (int i = 0; i < monthDays; i++) {
                    dates.add("" + (i + 1));
                }
            } else {
                // Labels become the day-of-month parts of the listed dates, and the slot count is
                // the inclusive day difference between the ends.
                dates = TimeUtil.getDates(startDate, endDate);
                for (int i = 0; i < dates.size(); i++) {
                    String date = dates.get(i);
                    date = date.substring(8, 10);
                    dates.set(i, date);
                }
                monthDays = TimeUtil.getDifferDay(startDate, endDate) + 1;
            }

            float[] columnData = new float[monthDays];
            float[] lineData = new float[monthDays];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < monthDays; i++) {
                    boolean isHasData = false;
                    for (DailyGroupStatBean bean : data) {
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonthDay()) {
                            if(dataType == 1) {
                                columnData[i] = NumberUtil.keep2(bean.getTotalStep() / 10000f);
                            } else if(dataType == 2) {
                                columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            } else if(dataType == 3) {
                                columnData[i] = (float) Math.round(bean.getTotalCalories() / (1000f));
                            } else if (dataType == 5) {
                                columnData[i] = (float)Math.round(bean.getTotalAerobic()/6f)/10;
                                lineData[i] = (float)Math.round(bean.getTotalAnaerobic()/6f)/10;
                            }
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            if(dataType == 5) sportChartData.setLineData(lineData);
            else sportChartData.setLineData(null);

            bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);
        } else {
            // 年时间
            List<String> dates = new ArrayList<>();
            int startMonth = 0;
            if (!TextUtils.isEmpty(startDate)) {
                startMonth = TimeUtil.getMonthOfYear(startDate.substring(0, 10));
            }
            // The year branch builds its labels the same way as transformSportData: twelve month
            // numbers starting one after startMonth and wrapping past 12.
            for (int i = 1; i <= 12; i++) {
                int index = startMonth + i;
                if (index > 12) {
                    index = index - 12;
                    dates.add("" + index);
                } else {
                    dates.add("" + index);
                }
            }

            float[] columnData = new float[12];
            float[] lineData = new float[12];
            if (data != null && data.size() > 0) {
                for (int i = 0; i < 12; i++) {
                    boolean isHasData = false;
                    for (DailyGroupStatBean bean : data) {
                        if (ParseUtil.StrToInt(dates.get(i)) == bean.getMonth()) {
                            if(dataType == 1) {
                                columnData[i] = NumberUtil.keep2(bean.getTotalStep() / 10000f);
                            } else if(dataType == 2) {
                                columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                            } else if(dataType == 3) {
                                columnData[i] = (float) Math.round(bean.getTotalCalories() / (1000f));
                            } else if (dataType == 5) {
                                columnData[i] = (float)Math.round(bean.getTotalAerobic()/6f)/10;
                                lineData[i] = (float)Math.round(bean.getTotalAnaerobic()/6f)/10;
                            }
                            isHasData = true;
                            break;
                        }
                    }
                    if (!isHasData) {
                        columnData[i] = 0f;
                    }
                }
            }
            sportChartData.setColumnData(columnData);
            if(dataType == 5) sportChartData.setLineData(lineData);
            else sportChartData.setLineData(null);

            String[] bottomValues = new String[dates.size()];
            dates.toArray(bottomValues);
            sportChartData.setBottomValues(bottomValues);

        }
        return sportChartData;
    }


    /**
     * Builds a chart directly from encoded strings, one point per entry. A null or empty list
     * returns a SportChartData with nothing set.
     */
    public SportChartData transformDailyData(List<String> data) {

        SportChartData sportChartData = new SportChartData();
        if (data != null && data.size() > 0) {
            float[] columnData = new float[data.size()];
            float[] lineData = new float[data.size()];
            String[] bottomValues = new String[data.size()];

            for (int j = 0; j < data.size(); j++) {
                String tmp = data.get(j);
                // Splits on '&' with limit -1, so trailing empty fields are kept and counted in
                // the length checks below.
                String[] tmpStrArr = tmp.split("&",-1);
                // This method is synchronous, so a non-numeric first field throws
                // NumberFormatException straight to the caller.
                columnData[j] = Float.parseFloat(tmpStrArr[0]);
                // With exactly two fields, the second is a time that TimeUtil.getTime formats with
                // FORMAT23 for the label, and the line takes the first field's value.
                if(tmpStrArr.length == 2) {
                    lineData[j] = Float.parseFloat(tmpStrArr[0]);
                    bottomValues[j] = TimeUtil.getTime(Long.parseLong(tmpStrArr[1]), TimeUtil.FORMAT23);
                } else if(tmpStrArr.length > 2) {
                    // With three or more fields: column value, line value, then the label time;
                    // any further fields are ignored. For example, '3.5&1.2&' followed by a long
                    // gives a column of 3.5 and a line of 1.2.
                    lineData[j] = Float.parseFloat(tmpStrArr[1]);
                    bottomValues[j] = TimeUtil.getTime(Long.parseLong(tmpStrArr[2]), TimeUtil.FORMAT23);
                } else {
                    // A single field sets only the column; the line stays zero and the label is
                    // the entry's index.
                    bottomValues[j] = String.valueOf(j);
                }
            }
            sportChartData.setColumnData(columnData);
            sportChartData.setLineData(lineData);
            sportChartData.setBottomValues(bottomValues);
        }
        return sportChartData;
    }

    /**
     * Per-day distance and time chart over an inclusive date range, padded to at least seven days.
     * A three-day range still gives seven columns; the last four fall after endDate and stay zero
     * unless rows exist for those dates.
     */
    public SportChartData transformSportDayData(List<SportGroupTotalBean> data, String startDate, String endDate) {

        SportChartData sportChartData = new SportChartData();
        // 按天展示，至少7天
        List<String> dates = new ArrayList<>();
        int days = TimeUtil.getDifferDay(startDate, endDate) + 1;
        if (days < 7) days = 7;
        for (int i = 0; i < days; i++) {
            // Dates are generated in TimeUtil.FORMAT06 and compared with the whole getActivityDate
            // string, so rows must use exactly that format to match.
            dates.add(TimeUtil.calcOffsetDate(startDate, i, TimeUtil.FORMAT06, TimeUtil.FORMAT06));
        }

        float[] columnData = new float[days];
        float[] lineData = new float[days];
        if (data != null && data.size() > 0) {
            for (int i = 0; i < days; i++) {
                boolean isHasData = false;
                for (SportGroupTotalBean bean : data) {
                    if (dates.get(i).equals(bean.getActivityDate())) {
                        columnData[i] = NumberUtil.keep2(bean.getTotalDistance() / (100000f));
                        lineData[i] = NumberUtil.keep2(bean.getTotalUserTime() / (60));
                        isHasData = true;
                        break;
                    }
                }
                if (!isHasData) {
                    columnData[i] = 0f;
                    lineData[i] = 0f;
                }
            }
        }
        sportChartData.setColumnData(columnData);
        sportChartData.setLineData(lineData);

        String[] bottomValues = new String[dates.size()];
        // Each label is characters 8 to 10 of its generated date, the day of month.
        for (int i = 0; i < days; i++) {
            String date = dates.get(i);
            date = date.substring(8, 10);
            bottomValues[i] = date;
        }
        sportChartData.setBottomValues(bottomValues);


        return sportChartData;
    }


    /**
     * 检查传入的日期并格式化
     * @param dailyDate
     * @return
     */
    public static String checkDailyDate(String dailyDate) {
        // Null or empty input is returned unchanged, and fewer than ten characters gives null.
        // Otherwise the first ten characters get ' 00:00:00' appended, so every time of day maps
        // to the same day-start key, e.g. 'yyyy-MM-dd HH:mm:ss' becomes 'yyyy-MM-dd 00:00:00'.
        if(!TextUtils.isEmpty(dailyDate)) {
            if(dailyDate.length() < 10) {
                return null;
            }
            String dateKey = dailyDate.substring(0, 10);
            dailyDate = dateKey + " 00:00:00";
        }
        return dailyDate;
    }

    /**
     * Anything empty or shorter than the TimeUtil.FORMAT07 pattern shows the no-data string. For a
     * 'yyyy-MM-dd HH:mm:ss' value, dropping five leading characters removes the year, dropping
     * three trailing characters removes the seconds, and dashes become slashes, giving 'MM/dd
     * HH:mm'.
     */
    private String genUpdateDate(String updateDate) {
        String noData = HYApp.getInstance().getResources().getString(R.string.hy_no_data);
        if (TextUtils.isEmpty(updateDate) || updateDate.length() < TimeUtil.FORMAT07.length()) {
            return noData;
        }

        String target = updateDate.substring(5);

        target = target.substring(0, target.length() - 3);

        target = target.replace("-", "/");

        return target;
    }

    /**
     * Pass-through to SportUnionDataSource with no argument checks, unlike the two count queries
     * below.
     */
    public ItemSportBean queryMergeSportStat(String userid, String watchid, String sportEventId, int sportType, boolean isTrack) {
        return SportUnionDataSource.getInstance().queryMergeSportStat(userid, watchid, sportEventId, sportType, isTrack);
    }

    /**
     * Returns 0 without a query when userid or sportEventId is empty; an empty watchid is still
     * passed through.
     */
    public int queryMergeSportCount(String userid, String watchid, String sportEventId, int sportType) {
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(sportEventId)) {
            return SportUnionDataSource.getInstance().queryMergeSportCount(userid, watchid, sportEventId, sportType);
        }
        return 0;
    }

    /**
     * Same guard as queryMergeSportCount: an empty userid or sportEventId gives 0 without touching
     * the data source.
     */
    public int queryMergeTrackCount(String userid, String watchid, String sportEventId, int sportType) {
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(sportEventId)) {
            return SportUnionDataSource.getInstance().queryMergeTrackCount(userid, watchid, sportEventId, sportType);
        }
        return 0;
    }

    /**
     * Copies a stored record's list fields into an ItemSportBean, with actTime becoming
     * activityDuration. GPS data is copied only when the city is empty, and searchSportData looks
     * for exactly those items when it fills in cities.
     */
    public ItemSportBean parseSportBean(SportMainBean sportMainBean) {
        ItemSportBean itemSportBean = new ItemSportBean();
        itemSportBean.setHandAdd(sportMainBean.getHandAdd());
        itemSportBean.setSubjectiveEvaluation(sportMainBean.getSubjectiveEvaluation());
        itemSportBean.setCity(sportMainBean.getCity());
        //没有城市时保留轨迹数据，用于解析地址
        if (TextUtils.isEmpty(itemSportBean.getCity())) {
            itemSportBean.setGpsData(sportMainBean.getGpsData());
        }
        itemSportBean.setWatchId(sportMainBean.getWatchId());
        itemSportBean.setActivityid(sportMainBean.getActivityId());
        itemSportBean.setDistance(sportMainBean.getDistance());
        itemSportBean.setCalories(sportMainBean.getCalories());
        itemSportBean.setActivityDate(sportMainBean.getActivityDate());
        itemSportBean.setStartDate(sportMainBean.getStartDate());
        itemSportBean.setEndDate(sportMainBean.getEndDate());
        itemSportBean.setActivityDuration(sportMainBean.getActTime());
        itemSportBean.setSportType(sportMainBean.getSportType());
        return itemSportBean;
    }

    /**
     * limitWatch defaults to true.
     */
    public void getStatDailyData(DataSource.DataSourceCallback<DailyStatData> callback, String startDate, String endDate, C.DateType GroupType, boolean isCalories) {
        getStatDailyData(callback, startDate, endDate, GroupType, isCalories, true);
    }

    /**
     * Loads grouped daily stats and their overall total over a normalised range; isCalories and
     * limitWatch go to both repository calls. GroupType is a C.DateType here rather than the int
     * codes the transform methods take.
     */
    public void getStatDailyData(DataSource.DataSourceCallback<DailyStatData> callback, String startDate, String endDate, final C.DateType GroupType, final boolean isCalories, final boolean limitWatch) {
        Observable.create(new ObservableOnSubscribe<DailyStatData>() {
            @Override
            public void subscribe(ObservableEmitter<DailyStatData> e) throws Exception {
                HYLog.d(TAG, "getStatDailyData bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                DailyStatData data = new DailyStatData();
                SportRepository sportRepository = new SportRepository(HYApp.getInstance().getmUser());
                data.groupTotalBeans = sportRepository.getDailyStat(GroupType, start, end, isCalories, limitWatch);
                data.dailyBean = sportRepository.getDailyTotal(start, end, isCalories, limitWatch);
                // Targets are attached only when a total exists. They fall back to 6000 steps,
                // 1500 calories and 5 distance when none is stored, the same defaults handAddSport
                // uses.
                if (data.dailyBean != null) {
                    SettingRepository settingRepository = new SettingRepository();
                    SettingTarget target = settingRepository.getSettingTargetNormal();
                    data.dailyBean.setTargetStepNumber(target != null ? target.getStepTarget() : 6000);
                    data.dailyBean.setTargetCaloriesNumber(target != null ? target.getCalorisTarget() : 1500);
                    data.dailyBean.setTargetDistanceNumber(target != null ? target.getDistanceTarget() : 5);
                }
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<DailyStatData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DailyStatData dailyData) {
                HYLog.d(TAG, "getStatisticsSportData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getStatisticsSportData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reads heart-rate samples for the current user and the last connected device between the
     * normalised dates, and averages them.
     */
    public void getBasicHRData(DataSource.DataSourceCallback<BasicHeartData> callback, String startDate, String endDate) {
        Observable.create(new ObservableOnSubscribe<BasicHeartData>() {
            @Override
            public void subscribe(ObservableEmitter<BasicHeartData> e) throws Exception {
                HYLog.d(TAG, "getBasicHRData bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                BasicHeartData data = new BasicHeartData();
                data.basicHRList = SportUnionDataSource.getInstance().getBasicHRData(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), start, end);
                if (data.basicHRList != null && data.basicHRList.size() > 0) {
                    //计算平均心率
                    float totalHr = 0f;
                    for (BasicHRData hrData : data.basicHRList) {
                        totalHr += hrData.getHeartrate();
                    }
                    // The mean is truncated to an int, e.g. samples of 60, 62 and 63 give 185 / 3
                    // = 61.67, stored as 61. With no samples, avgHr stays 0.
                    data.avgHr = (int) (totalHr / data.basicHRList.size());
                }
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<BasicHeartData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BasicHeartData dailyData) {
                HYLog.d(TAG, "getBasicHRData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getStatisticsSportData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Gathers three things for the last connected device: the VO2max of the day matching
     * HYGblData.lastSyncDate, the best VO2max on record with its date, and the per-day series for
     * the range. Fields stay at 0 or null when a lookup finds nothing.
     */
    public void getVo2maxData(DataSource.DataSourceCallback<Vo2maxData> callback, String startDate, String endDate) {
        Observable.create(new ObservableOnSubscribe<Vo2maxData>() {
            @Override
            public void subscribe(ObservableEmitter<Vo2maxData> e) throws Exception {
                HYLog.d(TAG, "getVo2maxData bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                Vo2maxData data = new Vo2maxData();
                SportUnionDataSource dataSource = SportUnionDataSource.getInstance();
                DayActivity currentActivity = dataSource.getCurrentSyncDayActivity(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), HYGblData.lastSyncDate);
                if (currentActivity != null) {
                    data.currentVo2max = currentActivity.getVo2max();
                    // The level text comes from calMaxVO2Level, which reads the current user's sex
                    // and age.
                    data.currentVo2maxLevel = calMaxVO2Level(HYApp.getContext(), data.currentVo2max);
                }
                DayActivity bestActivity = dataSource.getBestVo2max(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress());
                if (bestActivity != null) {
                    // Only the date part, the first ten characters of the activity date, is kept.
                    data.bestDate = bestActivity.getActivityDate().substring(0, 10);
                    data.bestVo2max = bestActivity.getVo2max();
                    data.bestVo2maxLevel = calMaxVO2Level(HYApp.getContext(), data.bestVo2max);
                }
                // The series uses the normalised range, not lastSyncDate, so the range and the
                // current value can refer to different days.
                data.baseStatList = dataSource.getVo2maxData(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), start, end, 0);
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Vo2maxData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Vo2maxData dailyData) {
                HYLog.d(TAG, "getVo2maxData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getVo2maxData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Same pattern as getVo2maxData for lactate-threshold speed and heart rate, each with its own
     * best record and date, all for the last connected device.
     */
    public void getLactateData(DataSource.DataSourceCallback<LactateData> callback, String startDate, String endDate) {
        Observable.create(new ObservableOnSubscribe<LactateData>() {
            @Override
            public void subscribe(ObservableEmitter<LactateData> e) throws Exception {
                HYLog.d(TAG, "getLactateData bean");
                String start = checkDailyDate(startDate);
                String end = checkDailyDate(endDate);
                LactateData data = new LactateData();
                SportUnionDataSource dataSource = SportUnionDataSource.getInstance();
                DayActivity currentActivity = dataSource.getCurrentSyncDayActivity(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), HYGblData.lastSyncDate);
                if (currentActivity != null) {
                    data.currentLactateSpeed = currentActivity.getLactateThresholdSpeed();
                    data.currentLactateHeart = currentActivity.getLactateThresholdHeartrate();
                }
                DayActivity bestSpeedActivity = dataSource.getBestLactateSpeed(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress());
                if (bestSpeedActivity != null) {
                    data.bestLactateSpeed = bestSpeedActivity.getLactateThresholdSpeed();
                    data.bestLactateSpeedDate = bestSpeedActivity.getActivityDate().substring(0, 10);
                }
                DayActivity bestHeartActivity = dataSource.getBestLactateHeart(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress());
                if (bestHeartActivity != null) {
                    data.bestLactateHeart = bestHeartActivity.getLactateThresholdHeartrate();
                    data.bestLactateHeartDate = bestHeartActivity.getActivityDate().substring(0, 10);
                }
                List<BaseStatBean> speedList = dataSource.getThresholSpeedData(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), start, end, 0);
                // speedList is set only when the result is non-empty, so an empty result leaves it
                // null. heartList below takes the result as returned.
                if (speedList != null && speedList.size() > 0) {
                    data.speedList = speedList;
                }
                data.heartList = dataSource.getThresholHeartRateData(HYApp.getInstance().getmUserId(), HYProtoCfg.readLastDeviceAddress(), start, end, 0);
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<LactateData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LactateData dailyData) {
                HYLog.d(TAG, "getLactateData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getLactateData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads what the analysis screen compares, by one of three paths. A non-empty sportEventId
     * loads the merged summary and the previous record to compare against. Type 6 loads the
     * triathlon legs. Anything else loads the current record and its predecessor, each passed
     * through setAssistBean. Fields of AnalysisData that the chosen path does not set stay null.
     */
    public void getAnalysisData(DataSource.DataSourceCallback<AnalysisData> callback, final ItemSportBean param, final String sportEventId) {
        Observable.create(new ObservableOnSubscribe<AnalysisData>() {
            @Override
            public void subscribe(ObservableEmitter<AnalysisData> e) throws Exception {
                HYLog.d(TAG, "getAnalysisData bean");
                AnalysisData data = new AnalysisData();
                SportRepository sportRepository = new SportRepository(HYApp.getInstance().getmUser());
                HYLog.w("reustAnalysisDatas", "getSportType:" + param.getSportType() + ",getActivityid:" + param.getActivityid() + ",sportEventId:" + sportEventId);
                // The merged path is checked first, so a workout with a sportEventId takes it even
                // when its type is 6.
                if (!TextUtils.isEmpty(sportEventId)) {
                    //合并运动
                    data.mergeSportBean = SportSupportManager.getInstance().queryMergeSportStat(HYApp.getInstance().getmUserId(), param.getWatchId(), sportEventId, param.getSportType(), false);
                    // queryLastAnalysisItem picks the record to compare against; its full bean is
                    // loaded only when it has a start date.
                    ItemSportBean lastItem = sportRepository.queryLastAnalysisItem(param);
                    if (lastItem != null && !TextUtils.isEmpty(lastItem.getStartDate())) {
                        data.lastSportBean = sportRepository.getSportBean(lastItem.getSportType(), lastItem.getActivityid() + "", checkDailyDate(lastItem.getActivityDate()), lastItem.getWatchId());
                    }
                } else if (param.getSportType() == 6) {
                    //铁人三项
                    data.ironSportBean = new IronSportBean();
                    // Triathlon legs are loaded with the same types and keys as loadIronBean, and
                    // the result is logged for checking.
                    String date = checkDailyDate(param.getActivityDate());
                    data.ironSportBean.ironSwim = sportRepository.getSportBean(5, param.getActivityid() + "", date, param.getWatchId());
                    data.ironSportBean.ironRide = sportRepository.getSportBean(2, param.getActivityid() + "", date, param.getWatchId());
                    data.ironSportBean.ironRun = sportRepository.getSportBean(1, param.getActivityid() + "", date, param.getWatchId());
                    data.ironSportBean.triathlon = sportRepository.getSingleIronSport(param.getActivityid() + "", date, param.getWatchId());
                    HYLog.i("reustAnalysisDatas", "activityDate:" + date + ",ironSwim:" + data.ironSportBean.ironSwim + ",ironRide" + data.ironSportBean.ironRide + ",ironRun" + data.ironSportBean.ironRun + ",triathlon" + data.ironSportBean.triathlon);
                } else {
                    // setAssistBean is applied to each loaded record on this path, both current
                    // and previous, but not on the merged or triathlon paths.
                    data.currentSportBean = sportRepository.getSportBean(param.getSportType(), param.getActivityid() + "", checkDailyDate(param.getActivityDate()), param.getWatchId());
                    sportRepository.setAssistBean(data.currentSportBean);
                    ItemSportBean lastItem = sportRepository.queryLastAnalysisItem(param);
                    if (lastItem != null && !TextUtils.isEmpty(lastItem.getStartDate())) {
                        data.lastSportBean = sportRepository.getSportBean(lastItem.getSportType(), lastItem.getActivityid() + "", checkDailyDate(lastItem.getActivityDate()), lastItem.getWatchId());
                        sportRepository.setAssistBean(data.lastSportBean);
                    }
                }
                e.onNext(data);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<AnalysisData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AnalysisData dailyData) {
                HYLog.d(TAG, "getAnalysisData onNext");
                if (callback != null) {
                    if (dailyData != null) {
                        callback.onSuccess(dailyData);
                    } else {
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getAnalysisData onError:" + e.getMessage());
                if (callback != null) {
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Result of loadDaily. Every field except ds starts non-null, so the screen can bind to it
     * before every part is filled. lastSportType -1 with an empty lastSportTime means no
     * device-recorded workout was found.
     */
    public static class DailyData {
        public Weather mWeather = new Weather();
        public DayActivity mDailySport = new DayActivity();
        public SingleSportStatBean sportStatBean = new SingleSportStatBean();
        public DailyBean mDailyCalorie = new DailyBean(1);
        public DailyBean mDailyStep = new DailyBean(0);
        public int lastSportType = -1;
        public String lastSportTime = "";
        /**
         * Stays null until loadDaily assigns getDailyStat's result.
         */
        public DailyStat ds;
    }

    /**
     * Result of getStatisticsSportData and getStatisticsSportAll; groupTotalBeans is the input
     * transformSportData charts.
     */
    public static class SportStatisticsData {
        public SingleSportStatBean sportStatBean;
        public List<SportGroupTotalBean> groupTotalBeans;
    }

    /**
     * Result of getStatDailyData; groupTotalBeans is the input for the grouped transformDailyData.
     */
    public static class DailyStatData {
        public DailyTotalBean dailyBean;
        public List<DailyGroupStatBean> groupTotalBeans;
    }

    /**
     * avgHr is the truncated mean of basicHRList, and 0 when the list is null or empty.
     */
    public static class BasicHeartData {
        public List<BasicHRData> basicHRList;
        public int avgHr;
    }

    /**
     * Level fields hold localised strings from calMaxVO2Level, or '--' when no band applies;
     * bestDate is the first ten characters of the best day's activity date.
     */
    public static class Vo2maxData {
        public int currentVo2max;
        public String currentVo2maxLevel;
        public int bestVo2max;
        public String bestDate;
        public String bestVo2maxLevel;

        public List<BaseStatBean> baseStatList;
    }

    public static class LactateData {
        public float currentLactateSpeed;
        public int currentLactateHeart;
        public float bestLactateSpeed;
        public String bestLactateSpeedDate;
        public int bestLactateHeart;
        public String bestLactateHeartDate;

        public List<BaseStatBean> speedList;
        public List<BaseStatBean> heartList;
    }

    /**
     * Only the fields of the path getAnalysisData took are set; the others stay null.
     */
    public static class AnalysisData{
        public SportBean currentSportBean;
        public SportBean lastSportBean;
        public IronSportBean ironSportBean;
        public ItemSportBean mergeSportBean;
    }

    /**
     * Groups a triathlon's leg records, fetched as types 5, 2 and 1, with its overall record; any
     * of the four may be null when not stored.
     */
    public static class IronSportBean {
        public SportBean ironSwim = null; //铁三游泳
        public SportBean ironRide = null;//铁三骑行
        public SportBean ironRun = null; //铁三跑步
        public SportBean triathlon = null; // 铁三的 总信息

        public SportBean getIronSwim() {
            return ironSwim;
        }

        public void setIronSwim(SportBean ironSwim) {
            this.ironSwim = ironSwim;
        }

        public SportBean getIronRide() {
            return ironRide;
        }

        public void setIronRide(SportBean ironRide) {
            this.ironRide = ironRide;
        }

        public SportBean getIronRun() {
            return ironRun;
        }

        public void setIronRun(SportBean ironRun) {
            this.ironRun = ironRun;
        }

        public SportBean getTriathlon() {
            return triathlon;
        }

        public void setTriathlon(SportBean triathlon) {
            this.triathlon = triathlon;
        }

        /**
         * Joins the four parts; a missing part prints as 'null'.
         */
        @Override
        public String toString() {
            return "IronSportBean{" +
                    "ironSwim=" + ironSwim +
                    ", ironRide=" + ironRide +
                    ", ironRun=" + ironRun +
                    ", triathlon=" + triathlon +
                    '}';
        }
    }

    /**
     * Maps an integer VO2max to a localised level string. There are separate band tables for
     * userSex 1 and 0, each with six age groups: 19 and under, ten-year bands from 20 to 59, and
     * 60 and over. Any other sex, or a value of 0 or less, leaves '--'. It reads HYApp's current
     * user directly, so a user must be logged in; the context only supplies strings.
     */
    public static String calMaxVO2Level(Context context, int data) {
        String str = "--";
        float Section = 0f;
        float SectionNum = 0f;
        //按性别和年龄段划分最大摄氧量等级
        if(HYApp.getInstance().getmUser().getUserSex() == 1){
            //19岁及以下
            if(HYApp.getInstance().getmUser().getUserAge() <=19){
                // data is an int, so the fractional bounds act as whole-number cut-offs: 56 and up
                // best, 51 to 55 excellent, 46 to 50 good, 39 to 45 common, 35 to 38 low, 1 to 34
                // bad.
                if(data>=56) {
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=51 && data<=55.9){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=45.2 && data<=50.9){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=38.4 && data<=45.1){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=35 && data<= 38.3){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<35){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 21;
                Section = data - 35;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=20 && HYApp.getInstance().getmUser().getUserAge()<=29){
                //20-29
                if(data>=52.5){
                    // With integer input, 53 and up is best, 47 to 52 excellent, 43 to 46 good, 37
                    // to 42 common, 33 to 36 low and 1 to 32 bad; e.g. 52 misses 52.5 and lands in
                    // excellent.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=46.5 && data<=52.4){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=42.5 && data<=46.4){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=36.5 && data<=42.4){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=33 && data<= 36.4){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<33){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 19.5f;
                Section = data - 33;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=30 && HYApp.getInstance().getmUser().getUserAge()<=39){
                //30-39
                if(data>=49.5){
                    // Integer bands for this group: 50 and up best, 45 to 49 excellent, 41 to 44
                    // good, 36 to 40 common, 32 to 35 low, 1 to 31 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=45 && data<=49.4){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=41 && data<=44.9){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=35.5 && data<=40.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=31.5 && data<= 35.4){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<31.5){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 18;
                Section = data - 31.5f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=40 && HYApp.getInstance().getmUser().getUserAge()<=49){
                //40-49
                if(data>=48.1){
                    // Integer bands for this group: 49 and up best, 44 to 48 excellent, 39 to 43
                    // good, 34 to 38 common, 31 to 33 low, 1 to 30 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=43.8 && data<=48){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=39 && data<=43.7){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=33.6 && data<=38.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=30.2 && data<= 33.5){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<30.2){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 17.9f;
                Section = data - 30.2f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=50 && HYApp.getInstance().getmUser().getUserAge()<=59){
                //50-59
                if(data>=45.4){
                    // Integer bands for this group: 46 and up best, 41 to 45 excellent, 36 to 40
                    // good, 31 to 35 common, 27 to 30 low, 1 to 26 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=41 && data<=45.3){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=35.8 && data<=40.9){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=31 && data<=35.7){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=26.1 && data<= 30.9){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<26.1){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 19.3f;
                Section = data - 26.1f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=60){
                //60及以上
                if(data>=44.3){
                    // Integer bands for this group: 45 and up best, 37 to 44 excellent, 33 to 36
                    // good, 27 to 32 common, 21 to 26 low, 1 to 20 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=36.5 && data<=44.2){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=32.2 && data<=36.4){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }else if(data>=26.1 && data<=32.1){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=20.5 && data<= 26){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<20.5){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 23.8f;
                Section = data - 20.5f;
            }else {
                return str;
            }
        }else if(HYApp.getInstance().getmUser().getUserSex() == 0){
            //19岁及以下
            if(HYApp.getInstance().getmUser().getUserAge() <=19){
                // For userSex 0 the upper three checks and the lower three are separate if chains.
                // Their integer ranges do not overlap, so at most one of them sets the string: 42
                // and up best, 39 to 41 excellent, 35 to 38 good, 31 to 34 common, 25 to 30 low, 1
                // to 24 bad.
                if(data>=42) {
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=39 && data<=41.9){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=35 && data<=38.9){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=31 && data<=34.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=25 && data<= 30.9){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<25){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 17f;
                Section = data - 25;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=20 && HYApp.getInstance().getmUser().getUserAge()<=29){
                //20-29
                if(data>=41){
                    // Integer bands for this group: 41 and up best, 37 to 40 excellent, 33 to 36
                    // good, 29 to 32 common, 24 to 28 low, 1 to 23 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=37 && data<=40.9){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=33 && data<=36.9){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=29 && data<=32.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=23.6 && data<= 28.9){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<23.6){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 17.4f;
                Section = data - 23.6f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=30 && HYApp.getInstance().getmUser().getUserAge()<=39){
                //30-39
                if(data>=40.1){
                    // Integer bands for this group: 41 and up best, 36 to 40 excellent, 32 to 35
                    // good, 27 to 31 common, 23 to 26 low, 1 to 22 bad; e.g. 40 fails 40.1 and
                    // lands in excellent.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=35.5 && data<=40){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=31.5 && data<=35.6){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=27 && data<=31.4){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=22.8 && data<= 26.9){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<22.8){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 17.3f;
                Section = data - 22.8f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=40 && HYApp.getInstance().getmUser().getUserAge()<=49){
                //40-49
                if(data>=37){
                    // Integer bands for this group: 37 and up best, 33 to 36 excellent, 29 to 32
                    // good, 25 to 28 common, 21 to 24 low, 1 to 20 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=32.9 && data<=36.9){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=29 && data<=32.8){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=24.5 && data<=28.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=21 && data<= 24.4){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<21){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 16f;
                Section = data - 21f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=50 && HYApp.getInstance().getmUser().getUserAge()<=59){
                //50-59
                if(data>=35.8){
                    // Integer bands for this group: 36 and up best, 32 to 35 excellent, 27 to 31
                    // good, 23 to 26 common, 21 to 22 low, 1 to 20 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=31.5 && data<=35.7){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=27 && data<=31.4){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=22.8 && data<=26.9){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=20.2 && data<= 22.7){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<20.2){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 15.6f;
                Section = data - 20.2f;
            }else if(HYApp.getInstance().getmUser().getUserAge() >=60){
                //60及以上
                if(data>=31.5){
                    // Integer bands for this group: 32 and up best, only 31 excellent, 25 to 30
                    // good, 21 to 24 common, 18 to 20 low, 1 to 17 bad.
                    str = context.getString(R.string.hy_cal_max_vo2_best);
                }else if(data>=30.3 && data<=31.4){
                    str = context.getString(R.string.hy_cal_max_vo2_excellent);
                }else if(data>=24.5 && data<=30.2){
                    str = context.getString(R.string.hy_cal_max_vo2_good);
                }
                if(data>=20.2 && data<=24.4){
                    str = context.getString(R.string.hy_cal_max_vo2_common);
                }else if(data>=17.5 && data<= 20.1){
                    str = context.getString(R.string.hy_cal_max_vo2_low_class);
                }else if(data>0 && data<17.5){
                    str = context.getString(R.string.hy_cal_max_vo2_bad);
                }
                SectionNum = 14f;
                Section = data - 17.5f;
            }else {
                return str;
            }
        }else {
            return str;
        }
        if(Section >= 0 && Section < SectionNum) {
            Math.round(Section * 100 / SectionNum);
        }
        return str;
    }
}

/*
 * Builds a weekly sport report for the logged-in user. getWeekReportData runs its queries on an IO
 * thread through RxJava and hands the result to a DataSource callback on the main thread. The
 * start and end dates from the WeekDetailBean drive every repository query. The rows returned are
 * folded into one WeekReportData holding usage time, overall stats, seven daily rows, summed
 * heart-rate zones, per-day activity intervals, a suggestion code and the busiest time-of-day
 * bucket. A missing user gives a failure callback, while an exception inside the query block is
 * logged and the partly filled report is still delivered as a success.
 */
package com.tordaren.sport.rujun.data.manager;

import android.util.Log;

import com.tordaren.base.util.DataSource;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.bean.RadarBean;
import com.tordaren.sport.rujun.app.widget.SportFrequencyView;
import com.tordaren.sport.rujun.common.SportDataUtil;
import com.tordaren.sport.rujun.data.model.sport.WeekDetailBean;
import com.tordaren.sport.rujun.data.model.stat.DailyGroupStatBean;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;
import com.tordaren.sport.rujun.data.model.stat.SingleSportStatBean;
import com.tordaren.sport.rujun.data.model.stat.SportUseTime;
import com.tordaren.sport.rujun.data.source.SportRepository;
import com.tordaren.sport.rujun.data.source.SportStatRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WeekReportManager {
    private static final String TAG = "WeekReportManager";

    /**
     * Volatile so that a thread passing the unsynchronized first check in getInstance sees a fully
     * constructed instance.
     */
    private static volatile WeekReportManager sInstance = null;

    private WeekReportManager() {
    }

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static WeekReportManager getInstance() {
        if (sInstance == null) {
            synchronized (WeekReportManager.class) {
                if (sInstance == null) {
                    sInstance = new WeekReportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Result filled step by step by getWeekReportData; useTimeList, dailyList and sportFrequencys
     * stay null if an exception stops the work before their step.
     */
    public static class WeekReportData {
        public WeekDetailBean mWeekDetailBean;
        public SingleSportStatBean sportStatBean = new SingleSportStatBean();

        public List<SportUseTime> useTimeList;
        /**
         * Stays empty unless the heart-rate zone array splits evenly into groups of five.
         */
        public List<RadarBean> heartrateRangeList = new ArrayList<>();

        public int suggestIndex = 0;//建议：1 着重有氧训练   2保持适量运动  0 正常
        /**
         * Index 0 to 5 of the time-of-day bucket with the most session starts; the bucket bounds
         * are set where sessions are counted below.
         */
        public int bestSportIndex = 0;
        public List<DailyGroupStatBean> dailyList;
        public List<List<SportFrequencyView.Area>> sportFrequencys;//7天内的运动时段统计
    }

    /**
     * Returns at once; the callback fires later on the main thread, with onFail code 0 when no
     * user is logged in and code 1 when the stream itself errors.
     */
    public void getWeekReportData(final WeekDetailBean weekDetailBean, final DataSource.DataSourceCallback<WeekReportData> callback) {
        Observable.create(new ObservableOnSubscribe<WeekReportData>() {
            @Override
            public void subscribe(ObservableEmitter<WeekReportData> e) throws Exception {
                User user = HYApp.getInstance().getmUser();
                // Emitting null rather than an error routes to the onFail(0, ...) branch in
                // onNext.
                if (user == null) {
                    e.onNext(null);
                    return;
                }

                HYLog.d(TAG, "getWeekReportData bean");

                WeekReportData resultDate = new WeekReportData();
                resultDate.mWeekDetailBean = weekDetailBean;

                // Each step below fills one part of the report; an exception skips the remaining
                // steps, but what was gathered so far is still emitted after the catch.
                try {

                    // Both ends pass through checkDailyDate, and these two strings feed every
                    // query below, so all sections share one range.
                    String beginTime = TimeUtil.checkDailyDate(weekDetailBean.getStartDate());
                    String endTime = TimeUtil.checkDailyDate(weekDetailBean.getEndDate());
                    Log.i("HY_DATA_LOG", "getWeekReportData -> " + "mUserId:"
                            + HYApp.getInstance().getmUser().getUserId() + ",startDaily:" + beginTime + ",endDaily:" + endTime);

                    SportStatRepository statRepository = new SportStatRepository(HYApp.getInstance().getmUser());
                    List<SportUseTime> list = statRepository.getSportUseTime(beginTime, endTime);
                    // Copied into a fresh list so useTimeList is an empty list rather than null
                    // when nothing is found.
                    List<SportUseTime> retList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        retList.addAll(list);
                    }
                    Log.i("HY_DATA_LOG", "getWeekReportData -> size:" + list.size());
                    resultDate.useTimeList = retList;

                    SportRepository mSportRepository = new SportRepository(user);
                    // Overall stats for the range; its getTotal feeds the suggestion rule further
                    // down.
                    resultDate.sportStatBean = mSportRepository.getAllSportStat(user.getUserId(), null, beginTime, endTime);
                    Log.i("HY_DATA_LOG", "周统计数据本地查询结果:\n" + resultDate.sportStatBean.toString());

                    List<DailyGroupStatBean> dailyGroupStatList = mSportRepository.getDailyTotalList("", beginTime, endTime);
                    // Suggestion 1 needs at least seven daily rows, each with total anaerobic time
                    // of at least 45 * 60 = 2700; one day at 2699 leaves the index at 0.
                    if (dailyGroupStatList != null && dailyGroupStatList.size() >= 7) {
                        boolean allReachAnaerobic = true;
                        for (DailyGroupStatBean groupStatBean : dailyGroupStatList) {
                            if (groupStatBean.getTotalAnaerobic() < 45 * 60) {
                                allReachAnaerobic = false;
                                break;
                            }
                        }

                        if (allReachAnaerobic) {
                            resultDate.suggestIndex = 1;
                        }
                    }

                    // Seven consecutive dates from beginTime in YMD form, so the report has one
                    // entry per day even when the database has no row for that day.
                    List<String> datelist = TimeUtil.getWeekDates(TimeUtil.checkDailyDate(beginTime), 7, Constants.TimeForm.YMD);
                    resultDate.dailyList = new ArrayList<>();
                    for (String date : datelist) {
                        // The first row with a matching activity date wins; a later duplicate for
                        // the same date is ignored.
                        boolean noRowForDate = true;
                        for (DailyGroupStatBean groupStatBean : dailyGroupStatList) {
                            if (date.equals(groupStatBean.getActivityDate())) {
                                resultDate.dailyList.add(groupStatBean);
                                noRowForDate = false;
                                break;
                            }
                        }

                        // Placeholder with only the date set, so a day without a row still gets
                        // its slot in dailyList.
                        if (noRowForDate) {
                            DailyGroupStatBean groupStatBean = new DailyGroupStatBean();
                            groupStatBean.setActivityDate(date);
                            resultDate.dailyList.add(groupStatBean);
                        }
                    }

                    // Runs after the rule for index 1, so a week whose total is below 3 replaces
                    // that suggestion with 2.
                    if (resultDate.sportStatBean != null && resultDate.sportStatBean.getTotal() < 3) {
                        resultDate.suggestIndex = 2;
                    }

                    String rangeArrayStr = mSportRepository.getAllHeartrateRangeData("", beginTime, endTime);
                    // Read by the loop below as a flat array of five zone values per day, one day
                    // after another.
                    int[] rateRangeTime = SportUtil.parseCompsiteStringData(rangeArrayStr, 0);

                    // A length of zero or one that is not a multiple of five skips the summing and
                    // leaves heartrateRangeList empty.
                    if (rateRangeTime.length >= 5 && rateRangeTime.length % 5 == 0) {
                        int dayCount = rateRangeTime.length / 5;
                        int[] sumRate = new int[5];
                        //按5个心率区间逐天累加
                        for (int i = 0; i < 5; i++) {
                            for (int j = 0; j < dayCount; j++) {
                                // Zone i of day j sits at i + j * 5; for a 10-value array,
                                // sumRate[0] = a[0] + a[5] and sumRate[4] = a[4] + a[9].
                                sumRate[i] += rateRangeTime[i + j * 5];
                            }
                        }

                        resultDate.heartrateRangeList = SportDataUtil.getHeartRateArea(sumRate);
                    }

                    // Individual sessions in the range; each becomes a time interval on its day in
                    // the frequency lists.
                    List<ItemSportBean> weekList = mSportRepository.querySports(0, beginTime,
                            endTime, "", 7, false);
                    // Inclusive day count, so a range whose ends are six days apart gives 6 + 1 =
                    // 7 day lists.
                    int dateCount = TimeUtil.getDifferDay(beginTime, endTime, TimeUtil.FORMAT02) + 1;
                    if (dateCount > 0) {
                        // One list per day is created up front, so sessions can be added by day
                        // index in any order.
                        resultDate.sportFrequencys = new ArrayList<>(dateCount);
                        int[] otherCount = new int[6];
                        for (int i = 0; i < dateCount; i++) {
                            List<SportFrequencyView.Area> dayList = new ArrayList<>();
                            resultDate.sportFrequencys.add(dayList);
                        }

                        if (weekList != null && weekList.size() > 0) {
                            boolean allLessHalfAnAHour = true;
                            for (ItemSportBean bean : weekList) {
                                // Days from beginTime to the session's date; a session past the
                                // last day of the range is skipped.
                                int dateIndex = TimeUtil.getDifferDay(beginTime, TimeUtil.checkDailyDate(bean.getActivityDate()), TimeUtil.FORMAT02);
                                if (dateIndex >= dateCount) {
                                    continue;
                                }
                                SportFrequencyView.Area area = new SportFrequencyView.Area();
                                // Divided by 3600 to give hours from the start of the session's
                                // day, the unit the bucket bounds and the 24 limit below assume; a
                                // start value of 52200 gives 14.5.
                                area.xStart = (float) TimeUtil.getDivTime(TimeUtil.checkDailyDate(bean.getActivityDate()), bean.getStartDate()) / 3600.f;
                                // Six buckets by start hour: before 6, 6 to 11, 11 to 13, 13 to
                                // 16, 16 to 19, and 19 onward; 14.5 falls in bucket 3.
                                if (area.xStart < 6) {
                                    otherCount[0]++;
                                } else if (area.xStart < 11) {
                                    otherCount[1]++;
                                } else if (area.xStart < 13) {
                                    otherCount[2]++;
                                } else if (area.xStart < 16) {
                                    otherCount[3]++;
                                } else if (area.xStart < 19) {
                                    otherCount[4]++;
                                } else {
                                    otherCount[5]++;
                                }

                                area.xEnd = (float) TimeUtil.getDivTime(TimeUtil.checkDailyDate(bean.getActivityDate()), bean.getEndDate()) / 3600.f;
                                // Any session longer than half an hour clears the flag used for
                                // suggestion 2.
                                if (area.xEnd - area.xStart > 0.5f) {
                                    allLessHalfAnAHour = false;
                                }
                                // A session ending past midnight is split: 23.5 to 25.0 becomes
                                // 23.5 to 24 on its own day and 0 to 1.0 on the next.
                                if (area.xEnd < 24) {
                                    resultDate.sportFrequencys.get(dateIndex).add(area);
                                } else {
                                    SportFrequencyView.Area secondArea = new SportFrequencyView.Area();
                                    secondArea.xStart = 0;
                                    secondArea.xEnd = area.xEnd - 24;

                                    area.xEnd = 24;
                                    resultDate.sportFrequencys.get(dateIndex).add(area);

                                    dateIndex++;
                                    // The carried-over part is dropped when the next day lies past
                                    // the range.
                                    if (dateIndex < dateCount) {
                                        resultDate.sportFrequencys.get(dateIndex).add(secondArea);
                                    }
                                }
                            }
                            // Applies only when no earlier rule set a suggestion, so it does not
                            // replace 1 or 2.
                            if (allLessHalfAnAHour && resultDate.suggestIndex == 0) {
                                resultDate.suggestIndex = 2;
                            }

                            // The strict comparison keeps the lowest index on ties; if every
                            // session was skipped, the index stays 0.
                            for (int k = 1; k < 6; k++) {
                                if (otherCount[k] > otherCount[resultDate.bestSportIndex]) {
                                    resultDate.bestSportIndex = k;
                                }
                            }
                        }
                    }
                } catch (Exception err) {
                    HYLog.d(TAG, "getWeekReportData :" + err.getMessage());
                }

                // Reached even after a caught exception, so onNext gets a non-null report and
                // calls onSuccess.
                e.onNext(resultDate);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WeekReportData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(WeekReportData statBean) {
                HYLog.d(TAG, "getWeekReportData onNext");
                // A null callback drops the result without notice.
                if (callback != null) {
                    if (statBean != null) {
                        callback.onSuccess(statBean);
                    } else {
                        // Code 0 marks the missing-user case and carries the load-failure string
                        // resource.
                        callback.onFail(0, HYApp.getInstance().getString(R.string.hy_loaddata_fail));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                HYLog.d(TAG, "getWeekReportData onError:" + e.getMessage());
                if (callback != null) {
                    // Code 1 passes on the throwable's message, which can be null.
                    callback.onFail(1, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}

/*
 * Keeps one user's sport records in step between the device database and the server, in both
 * directions. syncWithServer asks the server for the earliest and latest creation times it holds
 * for the user. It then pulls each missing span in windows of at most PULL_DAY days, chaining one
 * request after another from the callbacks, and saves every window on a background task. Right
 * after starting the pull, it packs the local day activities, each with its matching sport items,
 * and uploads them SYNCDAY days per request, writing each reply's creation time back before
 * sending the next batch. Shared state is mUserId, which every entry point checks, one failure
 * counter per pull chain, and sportList, sportSize and batchNum for the upload chain.
 */
package com.tordaren.business.source;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.base.util.DataSource;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.api.SportApi;
import com.tordaren.business.bean.CurrentData;
import com.tordaren.business.event.EventBonusSportUpdateSucc;
import com.tordaren.business.event.EventSport;
import com.tordaren.business.local.DailyLocalDataSource;
import com.tordaren.business.remote.SportRemoteDataSource;
import com.tordaren.library.common.bean.ISport;
import com.tordaren.library.common.bean.table.DayActivity;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.sport.ItemSportDataSource;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.HYLongLog;
import com.tordaren.library.common.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class SportSaveRepository {

    /**
     * Every server request goes through this object, and results come back through
     * DataSourceCallback onSuccess or onFail, which drive the pull and push chains below.
     */
    private SportRemoteDataSource mSportRemoteDataSource = new SportRemoteDataSource();

    /**
     * Day-level store; it also supplies the local earliest and latest creation times that decide
     * which spans are pulled.
     */
    private DailyLocalDataSource mDailyLocal = new DailyLocalDataSource();

    /**
     * Stays null when the constructor gets a null user, and then every method that checks it with
     * TextUtils.isEmpty returns early, null or false.
     */
    private String mUserId;

    /**
     * The id is read once here; later changes to the User object do not reach this repository.
     */
    public SportSaveRepository(User user) {
        if (user == null)
            return;
        mUserId = user.getUserId();
    }

    /**
     * Days of records per upload request; with 17 packed days the requests carry 7, 7 and 3 days.
     */
    private static final int SYNCDAY = 7;

    /**
     * Entry point for a full sync; if the check call fails, only a log line is written and neither
     * the pull nor the push runs.
     */
    public void syncWithServer() {
        mSportRemoteDataSource.checkSportData(new DataSource.DataSourceCallback<SportApi.CheckSportResultBean>() {
            @Override
            public void onSuccess(SportApi.CheckSportResultBean obj) {
                // The pull only starts its first requests and returns, so the push below begins at
                // once and can run while later pull windows are still arriving.
                pullDataFromServer(obj.getMaxCreateDatetime(), obj.getMinCreateDatetime());
                pushDataToServer();
            }

            @Override
            public void onFail(int code, String msg) {
                Log.i("hy_server_update", "checkSportData onFail");
            }
        });
    }

    /**
     * Widest span of one pull request, in days; every window below is clamped to at most this many
     * days.
     */
    private static int PULL_DAY = 90;

    /**
     * One request counter per pull chain, reset when a chain starts and raised per request, so
     * onFail can tell a first-request failure from a later one.
     */
    private int pullUpCount = 0;
    private int pullDownCount = 0;
    private int pullNoCount = 0;

    /**
     * synchronized only guards this setup step; the chained requests it starts run later in
     * callbacks outside the lock.
     */
    private synchronized void pullDataFromServer(String serverMaxDate, String serverMinDate) {

        if (TextUtils.isEmpty(mUserId)) {
            log("Pull data from server dose not run because of mUserId is null !");
            return;
        }
        log("serverMaxDate :" + serverMaxDate
                + ",serverMinDate :" + serverMinDate);
        // Both server dates empty means there is nothing to pull, so no window is requested and no
        // refresh event is posted.
        if (TextUtils.isEmpty(serverMaxDate) && TextUtils.isEmpty(serverMinDate)) {
            log("The user has no data on server !");
            return;
        }
        // A latest date without an earliest one is accepted further down, but the reverse is
        // treated as a bad reply and stops the pull.
        if (TextUtils.isEmpty(serverMaxDate) && !TextUtils.isEmpty(serverMinDate)) {
            log("不存在serverMaxDate为null而serverMinDate不为null ! 服务器返回数据错误");
            return;
        }
        /**
         * 首次加载时先删除本地日活动数据，
         * 再从服务器重新拉取
         */
        if (HYGblData.loadSport) {
            HYGblData.loadSport = false;
            // This runs before the local min and max dates are read, so after a wipe they read
            // only rows still to be uploaded and the pull from the server below brings the rest
            // back. The flag is cleared first, so only the first pull after it is set wipes
            // anything. Only this user's uploaded day rows are removed; other users' rows and
            // rows not yet uploaded stay.
            LitePal.deleteAll(DayActivity.class, "userId = ? and synSuccessful = ?", mUserId, "1");
        }
        // Read after the optional wipe above, so they reflect only rows that are still held
        // locally.
        String localMaxDate = mDailyLocal.getLocalMaxCreateDate(mUserId, DayActivity.class);
        String localMinDate = mDailyLocal.getLocalMinCreateDate(mUserId, DayActivity.class);
        log("localMaxDate :" + localMaxDate + ",localMinDate :" + localMinDate);

        if (TextUtils.isEmpty(serverMinDate)) {
            //serverMinDate为空时，取serverMaxDate前两年作为最小日期
            log("兼容处理新增serverMinDate字段.");
            if (TextUtils.isEmpty(serverMaxDate)) {
                log("The user has no data on server !");
                return;
            }
            // An older reply without the earliest date is treated as if the server held 365 * 2 =
            // 730 days ending at serverMaxDate.
            serverMinDate = TimeUtil.calcOffsetDate(serverMaxDate, -(365 * 2));
        }
        log("serverMinDate 存在且不为空.");


        // If either local bound is missing, the whole local range is treated as empty and the
        // server range is pulled from its latest end downward.
        if (TextUtils.isEmpty(localMaxDate) || TextUtils.isEmpty(localMinDate)) {
            //本地无数据，从服务器拉取
            log("Local has no sport data,pull data from service !");
            if (TimeUtil.compare_date(serverMaxDate, serverMinDate)) {
                //不是同一天
                String maxDate = TimeUtil.calcOffsetDate(serverMaxDate, -PULL_DAY);
                if (TimeUtil.compare_date(serverMinDate, maxDate)) {
                    //区间startDate和endDate跨度不超过90天
                    maxDate = TimeUtil.calcOffSetSecond(serverMinDate, -1);
                }
                // Reset so that onFail thresholds count only requests of this new chain.
                pullNoCount = 0;
                querySportDataNoLocal(maxDate, serverMaxDate, serverMinDate);
            } else {
                // Both ends on the same day: one request from one second before serverMinDate to
                // serverMaxDate, with a refresh on success and no counter or retry.
                querySportData(TimeUtil.calcOffSetSecond(serverMinDate, -1), serverMaxDate);
            }
        } else {
            // Newer server data is fetched upward, starting at localMaxDate itself, so the newest
            // local instant is covered by the first window.
            if (TimeUtil.compare_date(serverMaxDate, localMaxDate)) {
                // Example: localMaxDate day 10 and serverMaxDate day 200 give a first window of
                // day 10 to day 100; with serverMaxDate day 60 the window ends at day 60.
                String endDate = TimeUtil.calcOffsetDate(localMaxDate, PULL_DAY);
                if (TimeUtil.compare_date(endDate, serverMaxDate)) {
                    //区间startDate和endDate跨度不超过90天
                    endDate = serverMaxDate;
                }
                pullUpCount = 0;
                querySportDataUp(localMaxDate, endDate, serverMaxDate);
            }

            // Older server data is fetched downward from local min. The start is clamped to one
            // second before serverMinDate, and the end is one second before localMinDate.
            if (TimeUtil.compare_date(localMinDate, serverMinDate)) {
                // Example: localMinDate day 300 and serverMinDate day 50 give a first window from
                // day 210 to day 300 minus one second.
                String startDate = TimeUtil.calcOffsetDate(localMinDate, -PULL_DAY);
                if (TimeUtil.compare_date(serverMinDate, startDate)) {
                    //区间startDate和endDate跨度不超过90天
                    startDate = TimeUtil.calcOffSetSecond(serverMinDate, -1);
                }
                String endDate = TimeUtil.calcOffSetSecond(localMinDate, -1);
                pullDownCount = 0;
                querySportDataDown(startDate, endDate, serverMinDate);
            }
        }
    }

    /**
     * 查询运动数据(向下拉取)
     *
     * @param startDate     开始日期 (startDate < endDate)
     * @param endDate       结束日期 (与startDate跨度不超过PULL_DAY天)
     * @param serverMinDate 截止日期(服务器端数据结束日期)
     */
    private void querySportDataDown(final String startDate, final String endDate, final String serverMinDate) {
        log("Query sport data down , startDate：" + startDate + ",endDate：" + endDate + ",serverMinDate：" + serverMinDate);
        // If endDate is not later than startDate, nothing is requested and the chain stops without
        // a refresh event.
        if (TimeUtil.compare_date(endDate, startDate)) {
            //结束日期晚于开始日期时才拉取
            pullDownCount++;
            log("Method querySportDataDown run and pullDownCount:" + pullDownCount);
            // Each window is sent as its own request; the next one is sent only from this window's
            // onSuccess, so windows are fetched one after another.
            mSportRemoteDataSource.pullNewDataFromServer(mUserId, startDate, endDate,
                    new DataSource.DataSourceCallback<List<SportApi.SportNewDTO>>() {
                        @Override
                        public void onSuccess(List<SportApi.SportNewDTO> resultList) {
                            log("Query sport data down success , resultList size：" + resultList.size());
                            // The chain ends only once serverMinDate is later than this window's
                            // start. A window starting exactly at serverMinDate would be
                            // followed by one more window from serverMinDate minus 1 second to
                            // serverMinDate.
                            if (TimeUtil.compare_date(serverMinDate, startDate)) {
                                //当前请求开始日期不大于最小日期 ==> 当前是收尾工作
                                onPullNewSuccess(resultList, true);
                                log("querySportDataDown complete !");
                            } else {
                                // Intermediate windows are saved without a refresh event; only the
                                // final window, or a later failure, posts one.
                                onPullNewSuccess(resultList, false);
                                // Continuing the example: after window day 210 to day 300 comes
                                // day 120 to day 210, then day 50 minus one second to day 120, and
                                // then the chain finishes. Consecutive windows share a boundary
                                // instant.
                                String pullStart = TimeUtil.calcOffsetDate(startDate, -PULL_DAY);
                                if (TimeUtil.compare_date(serverMinDate, pullStart)) {
                                    pullStart = TimeUtil.calcOffSetSecond(serverMinDate, -1);
                                }
                                try {
                                    // Pauses one second before the next request, blocking
                                    // whichever thread delivered this callback.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                //向下拉取服务器数据
                                querySportDataDown(pullStart, startDate, serverMinDate);
                            }
                        }

                        // A failure ends the chain with no retry. From the second request on, the
                        // refresh event is posted, because earlier windows were saved without one;
                        // a failure on the first request is dropped silently.
                        @Override
                        public void onFail(int code, String msg) {
                            //多次请求失败时才结束拉取并刷新
                            if( pullDownCount > 1){
                                log("querySportDataDown onFail !pullDownCount :" +pullDownCount);
                                pullDownCount = 0;
                                EventBus.getDefault().post(new EventSport(EventSport.ORIG_SERVER, EventSport.TYPE_PULL));
                            }
                        }
                    });
        }
    }

    /**
     * 本地无数据时，向下拉取数据
     *
     * @param startDate     开始日期 (startDate < endDate)
     * @param endDate       结束日期 (与startDate跨度不超过PULL_DAY天)
     * @param serverMinDate 截止日期(服务器端数据结束日期)
     */
    private void querySportDataNoLocal(final String startDate, final String endDate, final String serverMinDate) {
        log("Query sport data down no local , startDate：" + startDate + ",endDate: " + endDate+ ",serverMinDate: "+serverMinDate);
        // Same downward walk as querySportDataDown, but it is started from serverMaxDate because
        // nothing is held locally, and it keeps its own counter pullNoCount.
        if (TimeUtil.compare_date(endDate, startDate)) {
            //结束日期晚于开始日期时才拉取
            pullNoCount++;
            log("Method querySportDataNoLocal run and pullNoCount:" + pullNoCount);
            mSportRemoteDataSource.pullNewDataFromServer(mUserId, startDate, endDate,
                    new DataSource.DataSourceCallback<List<SportApi.SportNewDTO>>() {
                        @Override
                        public void onSuccess(List<SportApi.SportNewDTO> resultList) {
                            log("Query sport data down no local  success , resultList size：" + resultList.size());
                                // The chain ends on the window whose start lies before
                                // serverMinDate, which is the clamped start of serverMinDate minus
                                // one second.
                                if (TimeUtil.compare_date(serverMinDate, startDate)) {
                                    //当前请求开始日期不大于最小日期 ==> 当前是收尾工作
                                    onPullNewSuccess(resultList, true);
                                    log("querySportDataNoLocal complete !");
                                } else {
                                    onPullNewSuccess(resultList, false);
                                    // Example: serverMinDate day 50 and current start day 110 give
                                    // the next window day 50 minus one second to day 110, because
                                    // day 20 would pass serverMinDate.
                                    String pullStart = TimeUtil.calcOffsetDate(startDate, -PULL_DAY);
                                    if (TimeUtil.compare_date(serverMinDate, pullStart)) {
                                        pullStart = TimeUtil.calcOffSetSecond(serverMinDate, -1);
                                    }try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    //向下拉取服务器数据
                                    querySportDataNoLocal(pullStart, startDate, serverMinDate);
                                }
                        }

                        // As in the other chains, only failures after the first request post the
                        // refresh event.
                        @Override
                        public void onFail(int code, String msg) {
                            //多次请求失败时才结束拉取并刷新
                            if(pullNoCount > 1){
                            log("querySportDataNoLocal onFail !pullNoCount :" +pullNoCount);
                            pullNoCount = 0;
                                EventBus.getDefault().post(new EventSport(EventSport.ORIG_SERVER, EventSport.TYPE_PULL));
                            }
                        }
                    });
        }
    }

    /**
     * 查询开始日期到结束日期的全量数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    private void querySportData(final String startDate, final String endDate) {
        // One-shot pull of the given range, used when the server holds a single day; it has no
        // counter and no chaining.
        log("Query sport data, startDate：" + startDate + ",endDate：" + endDate);
        mSportRemoteDataSource.pullNewDataFromServer(mUserId, startDate, endDate,
                new DataSource.DataSourceCallback<List<SportApi.SportNewDTO>>() {
                    @Override
                    public void onSuccess(List<SportApi.SportNewDTO> resultList) {
                        log("Query sport data success , resultList size：" + resultList.size());
                        // Always a final batch, so the refresh event follows once it is saved,
                        // unless the list is empty.
                        onPullNewSuccess(resultList, true);
                        log("Query sport data complete !");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure here is only logged; no refresh event is posted.
                        log("Query sport data fail , errCode:" + code + ",errMsg:" + msg);
                    }
                });
    }

    /**
     * 查询运动数据(向上拉取)
     *
     * @param startDate     开始日期 (startDate < endDate)
     * @param endDate       结束日期 (与startDate跨度不超过PULL_DAY天)
     * @param serverMaxDate 截止日期
     */
    private void querySportDataUp(final String startDate, final String endDate, final String serverMaxDate) {
        log("Query sport data down , startDate：" + startDate + ",endDate：" + endDate + ",serverMaxDate：" + serverMaxDate);

        // Same guard as the downward chains: an empty or inverted window stops the chain quietly.
        if (TimeUtil.compare_date(endDate, startDate)) {
            pullUpCount++;
            log("Method querySportDataUp run and pullUpCount:" + pullUpCount);
            mSportRemoteDataSource.pullNewDataFromServer(mUserId, startDate, endDate,
                    new DataSource.DataSourceCallback<List<SportApi.SportNewDTO>>() {
                        @Override
                        public void onSuccess(List<SportApi.SportNewDTO> resultList) {
                            log("Query sport data down success , resultList size：" + resultList.size());
                                // The walk continues while serverMaxDate is later than this
                                // window's end; once the end reaches serverMaxDate, this window is
                                // the last.
                                if (TimeUtil.compare_date(serverMaxDate, endDate)) {
                                    // 未到服务器最大日期，本次不刷新UI，继续向上拉取
                                    onPullNewSuccess(resultList, false);
                                    // Example: window day 10 to day 100 with serverMaxDate day 200
                                    // is followed by day 100 to day 190, then day 190 to day 200,
                                    // which finishes.
                                    String pullEnd = TimeUtil.calcOffsetDate(endDate, PULL_DAY);
                                    if (TimeUtil.compare_date(pullEnd, serverMaxDate)) {
                                        pullEnd = serverMaxDate;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // The next window starts at this window's end, so consecutive
                                    // windows share one boundary instant.
                                    querySportDataUp(endDate, pullEnd, serverMaxDate);
                                } else {
                                    // Final upward window: saved with a refresh event once it is
                                    // stored.
                                    onPullNewSuccess(resultList, true);
                                    log("querySportDataUp complete !");
                                }
                        }

                        // Failure ends the upward walk; from the second request on, it posts the
                        // refresh that the final window would have posted.
                        @Override
                        public void onFail(int code, String msg) {
                            //多次请求失败时才结束拉取并刷新
                            if( pullUpCount > 1){
                            log("querySportDataUp onFail ! pullUpCount :" +pullUpCount);
                                pullUpCount =0;
                                EventBus.getDefault().post(new EventSport(EventSport.ORIG_SERVER, EventSport.TYPE_PULL));
                            }
                        }
                    });
        }
    }

    /**
     * Index of the upload batch in flight; batch n covers sportList items from n * SYNCDAY up to
     * (n + 1) * SYNCDAY or sportSize.
     */
    private int batchNum = 0;

    /**
     * Full packed upload list shared across batches; each batch is a subList view of it, and it is
     * cleared to null when the last batch succeeds.
     */
    private List<SportApi.SportNewDTO> sportList = null;
    private int sportSize = 0;

    /**
     * 更新每条活动数据的上传状态
     * 更新每条活动数据的创建时间CreateDateTime
     */
    private void updateAllSportUploadState(SportApi.SportNewDTO bean) {
        // Runs after a successful push. For each non-empty sport list in the day, it stamps the
        // server's creation time onto every item and saves the list again under its type code.
        if (bean == null)
            return;
        // Null or empty lists are skipped, so changePushDateInplace never iterates a null list
        // from here.
        if (bean.getSteps() != null && bean.getSteps().size() > 0) {
            changePushDateInplace(bean.getSteps(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getSteps(), SPORT_TYPE_STEP);
        }
        if (bean.getRuns() != null && bean.getRuns().size() > 0) {
            changePushDateInplace(bean.getRuns(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getRuns(), SPORT_TYPE_SINGLE_RUN);
        }
        if (bean.getRides() != null && bean.getRides().size() > 0) {
            changePushDateInplace(bean.getRides(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getRides(), SPORT_TYPE_SINGLE_CYCLE);
        }
        if (bean.getMountaineers() != null && bean.getMountaineers().size() > 0) {
            changePushDateInplace(bean.getMountaineers(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getMountaineers(), SPORT_TYPE_SINGLE_MOUNTAINEER);
        }
        if (bean.getIndoorSwims() != null && bean.getIndoorSwims().size() > 0) {
            changePushDateInplace(bean.getIndoorSwims(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getIndoorSwims(), SPORT_TYPE_SINGLE_INDOOR_SWIM);
        }
        if (bean.getOutdoorSwims() != null && bean.getOutdoorSwims().size() > 0) {
            changePushDateInplace(bean.getOutdoorSwims(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getOutdoorSwims(), SPORT_TYPE_SINGLE_OUTDOOR_SWIM);
        }
        if (bean.getIndoorRuns() != null && bean.getIndoorRuns().size() > 0) {
            changePushDateInplace(bean.getIndoorRuns(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getIndoorRuns(), SPORT_TYPE_SINGLE_INDOOR_RUN);
        }

        if (bean.getCrossCountryRaces() != null && bean.getCrossCountryRaces().size() > 0) {
            changePushDateInplace(bean.getCrossCountryRaces(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getCrossCountryRaces(), SPORT_TYPE_SINGLE_CROSS_COUNTRY);
        }

        if (bean.getMarathons() != null && bean.getMarathons().size() > 0) {
            changePushDateInplace(bean.getMarathons(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getMarathons(), SPORT_TYPE_MARATHON);
        }

        if (bean.getSportWalks() != null && bean.getSportWalks().size() > 0) {
            changePushDateInplace(bean.getSportWalks(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getSportWalks(), SPORT_TYPE_SINGLE_WALK);
        }

        if (bean.getTriathlons() != null && bean.getTriathlons().size() > 0) {
            changePushDateInplace(bean.getTriathlons(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getTriathlons(), SPORT_TYPE_SINGLE_TRIATHLON);
        }

        if (bean.getAiData() != null && bean.getAiData().size() > 0) {
            changePushDateInplace(bean.getAiData(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getAiData(), SPORT_TYPE_AI_RUN);
        }

        //团队
        if (bean.getTeamData() != null && bean.getTeamData().size() > 0) {
            changePushDateInplace(bean.getTeamData(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getTeamData(), SPORT_TYPE_TEAM);
        }

        // The merged list of types 15 to 23 built in packPushBean is saved back under
        // SPORT_TYPE_COMMON, not under each original type.
        if (bean.getSportCommonData() != null && bean.getSportCommonData().size() > 0) {
            changePushDateInplace(bean.getSportCommonData(), bean.getCreateDateTime());
            mItemLocalDataSource.saveSportBean(bean.getSportCommonData(), SPORT_TYPE_COMMON);
        }

    }

    /**
     * All sync logging goes under one tag; longLog is used for the long algorithm payloads in
     * pushDataToServer.
     */
    private static void log(String msg) {
        HYLog.i("hy_server_update", msg);
    }

    private static void longLog(String msg) {
        HYLongLog.i("hy_server_update", msg);
    }

    /**
     * Type codes passed to ItemSportDataSource to choose which stored sport records are read or
     * written.
     */
    private static final int SPORT_TYPE_COMMON = -1;                //通用运动
    private static final int SPORT_TYPE_STEP = 0;
    private static final int SPORT_TYPE_SINGLE_RUN = 1;             //室外跑步
    private static final int SPORT_TYPE_SINGLE_CYCLE = 2;           //户外骑行
    private static final int SPORT_TYPE_SINGLE_MOUNTAINEER = 3;     //户外登山
    private static final int SPORT_TYPE_SINGLE_INDOOR_SWIM = 4;     //室内游泳
    private static final int SPORT_TYPE_SINGLE_OUTDOOR_SWIM = 5;    //室外游泳
    private static final int SPORT_TYPE_SINGLE_TRIATHLON = 6;       //铁人三项 耐力数据

    private static final int SPORT_TYPE_SINGLE_WALK = 8;            //散步数据

    private static final int SPORT_TYPE_SINGLE_INDOOR_RUN = 10;     //室内跑步

    private static final int SPORT_TYPE_SINGLE_CROSS_COUNTRY = 11;  //越野赛
    private static final int SPORT_TYPE_MARATHON = 12;              //马拉松
    private static final int SPORT_TYPE_TEAM = 13;                  //官方团队训练
    private static final int SPORT_TYPE_AI_RUN = 14;                   //AI运动


    /**
     * These types have no list of their own in SportNewDTO; packPushBean reads each one and merges
     * them into one common list.
     */
    private static final int SPORT_TYPE_SKI = 15;                 //户外滑雪
    private static final int SPORT_TYPE_BADMINTON = 16;             //羽毛球
    private static final int SPORT_TYPE_TABLETENNIS = 17;           //乒乓球
    private static final int SPORT_TYPE_BASKETBALL = 18;            //篮球
    private static final int SPORT_TYPE_FOOTBALL = 19;              //足球
    private static final int SPORT_TYPE_VOLLEYBALL = 20;            //排球
    private static final int SPORT_TYPE_DUMBBELL = 21;              //哑铃
    private static final int SPORT_TYPE_HORSE = 22;                 //骑马
    private static final int SPORT_TYPE_ICE_SKATING = 23;                 //轮滑


    /**
     * 按本地日活动数据逐天打包对应的各类运动数据，用于上传
     */
    private List<SportApi.SportNewDTO> packPushBean() {
        // Builds one SportNewDTO per local day activity, each with the sport items recorded by the
        // same watch on the same date. It returns null without a user id, and an empty list when
        // no day rows come back.
        log("packPushBean mUserId:" + mUserId);
        if (TextUtils.isEmpty(mUserId))
            return null;
        List<SportApi.SportNewDTO> list = new ArrayList<>();
        if (mDailyLocal != null) {
            // Every query passes the same true flag, so all lists are read under one selection
            // rule before any day is packed.
            List<DayActivity> dayList = mDailyLocal.getSports(mUserId, true);
            List<SportBean> steps = mItemLocalDataSource.getSport(SPORT_TYPE_STEP, mUserId, true);
            List<SportBean> runs = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_RUN, mUserId, true);
            List<SportBean> rides = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_CYCLE, mUserId, true);
            List<SportBean> mountaineers = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_MOUNTAINEER, mUserId, true);
            List<SportBean> indoorSwims = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_INDOOR_SWIM, mUserId, true);
            List<SportBean> outdoorSwims = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_OUTDOOR_SWIM, mUserId, true);
            List<SportBean> indoorRuns = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_INDOOR_RUN, mUserId, true);
            List<SportBean> walks = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_WALK, mUserId, true);
            List<SportBean> marathons = mItemLocalDataSource.getSport(SPORT_TYPE_MARATHON, mUserId, true);
            List<SportBean> crossCountryRaces = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_CROSS_COUNTRY, mUserId, true);
            List<SportBean> triathlons = mItemLocalDataSource.getSport(SPORT_TYPE_SINGLE_TRIATHLON, mUserId, true);
            List<SportBean> aiDatas = mItemLocalDataSource.getSport(SPORT_TYPE_AI_RUN, mUserId, true);
            List<SportBean> teamDatas = mItemLocalDataSource.getSport(SPORT_TYPE_TEAM, mUserId, true);

            // Merged list of all types 15 to 23; SPORT_TYPE_COMMON (-1) itself is not queried
            // here.
            List<SportBean> newSportCommonBeans = new ArrayList<>();
            List<SportBean> skis = mItemLocalDataSource.getSport(SPORT_TYPE_SKI, mUserId, true);    //户外滑雪
            List<SportBean> iceSkatings = mItemLocalDataSource.getSport(SPORT_TYPE_ICE_SKATING, mUserId, true);    //轮滑
            List<SportBean> badmintons = mItemLocalDataSource.getSport(SPORT_TYPE_BADMINTON, mUserId, true);    //羽毛球
            List<SportBean> tableTennis = mItemLocalDataSource.getSport(SPORT_TYPE_TABLETENNIS, mUserId, true);    //乒乓球
            List<SportBean> basketballs = mItemLocalDataSource.getSport(SPORT_TYPE_BASKETBALL, mUserId, true);    //篮球
            List<SportBean> footballs = mItemLocalDataSource.getSport(SPORT_TYPE_FOOTBALL, mUserId, true);    //足球
            List<SportBean> volleyballs = mItemLocalDataSource.getSport(SPORT_TYPE_VOLLEYBALL, mUserId, true);    //排球
            List<SportBean> dumbbells = mItemLocalDataSource.getSport(SPORT_TYPE_DUMBBELL, mUserId, true);    //哑铃
            List<SportBean> horses = mItemLocalDataSource.getSport(SPORT_TYPE_HORSE, mUserId, true);    //骑马

            if (skis != null && skis.size() > 0)
                newSportCommonBeans.addAll(skis);
            if (iceSkatings != null && iceSkatings.size() > 0)
                newSportCommonBeans.addAll(iceSkatings);
            if (badmintons != null && badmintons.size() > 0)
                newSportCommonBeans.addAll(badmintons);
            if (tableTennis != null && tableTennis.size() > 0)
                newSportCommonBeans.addAll(tableTennis);
            if (basketballs != null && basketballs.size() > 0)
                newSportCommonBeans.addAll(basketballs);
            if (footballs != null && footballs.size() > 0)
                newSportCommonBeans.addAll(footballs);
            if (volleyballs != null && volleyballs.size() > 0)
                newSportCommonBeans.addAll(volleyballs);
            if (dumbbells != null && dumbbells.size() > 0)
                newSportCommonBeans.addAll(dumbbells);
            if (horses != null && horses.size() > 0)
                newSportCommonBeans.addAll(horses);

            // Sport items whose watch and date match no day activity are left out of the upload.
            if (dayList != null && dayList.size() > 0) {
                for (DayActivity dayActivity : dayList) {
                    log("packPushBean WatchId:" + dayActivity.getWatchId());
                    SportApi.SportNewDTO bean = new SportApi.SportNewDTO();
                    bean.setDailySport(dayActivity);
                    // Each type list is filtered again per day, so the work grows with days times
                    // items.
                    bean.setSteps(filterListItem(steps, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setRuns(filterListItem(runs, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setRides(filterListItem(rides, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setMountaineers(filterListItem(mountaineers, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setIndoorSwims(filterListItem(indoorSwims, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setOutdoorSwims(filterListItem(outdoorSwims, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setIndoorRuns(filterListItem(indoorRuns, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setSportWalks(filterListItem(walks, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setMarathons(filterListItem(marathons, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setCrossCountryRaces(filterListItem(crossCountryRaces, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setTriathlons(filterListItem(triathlons, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setAiData(filterListItem(aiDatas, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    bean.setTeamData(filterListItem(teamDatas, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    // 通用运动
                    bean.setSportCommonData(filterListItem(newSportCommonBeans, dayActivity.getWatchId(), dayActivity.getActivityDate()));
                    list.add(bean);
                }
            }
        }
        log("packPushBean size:" + list.size());
        return list;
    }

    /**
     * 过滤活动数据，返回同一手表、同一天的数据
     */
    private static List<SportBean> filterListItem(List<SportBean> resource, String watchid, String activityDate) {
        // Builds a new list rather than removing items, so the shared source lists stay intact
        // across days.
        List<SportBean> list = new ArrayList<>();
        if (resource != null && resource.size() > 0) {
            for (SportBean bean : resource) {
                //团队训练recordId为0时不上传
                if (bean.getSportType() == SPORT_TYPE_TEAM && bean.getRecordId() == 0) {
                    log("packPushBean filterListItem 团队训练recordId为0不上传");
                    continue;
                }
                // Items without a date or watch id are never uploaded, because they can match no
                // day.
                String datetmp = bean.getActivityDate();
                String watchidtmp = bean.getWatchId();
                if (!TextUtils.isEmpty(datetmp) && !TextUtils.isEmpty(watchidtmp)) {
                    // Exact string match: day "X" with watch "W" keeps only items whose
                    // activityDate is "X" and watchId is "W".
                    if (datetmp.equals(activityDate) && watchidtmp.equals(watchid)) {
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Changes each item in place; an empty list is a no-op, and a null list would throw
     * NullPointerException, which is why every caller checks for null first.
     */
    private <E extends ISport> void changePushDateInplace(List<E> list, String createdate) {
        for (E obj : list) {
            obj.setCreateDateTime(createdate);
        }
    }

    /**
     * Looks up one stored record by type, creation time, date and watch for the current user, or
     * returns null without a user id.
     */
    public ISport getSport(int type, String mCreateTimeStamp, String mActivityDate, String mWatchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return ItemSportDataSource.getSport(type, mUserId, mCreateTimeStamp, mActivityDate, mWatchId);
    }

    /**
     * Same lookup as getSport; the static call's result is assignable to SportBean, so no cast is
     * needed.
     */
    public SportBean getSportBean(int type, String mCreateTimeStamp, String mActivityDate, String mWatchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return ItemSportDataSource.getSport(type, mUserId, mCreateTimeStamp, mActivityDate, mWatchId);
    }

    /**
     * Same lookup fixed to type SPORT_TYPE_SINGLE_TRIATHLON (6).
     */
    public SportBean getSingleIronSport(String mCreateTimeStamp, String mActivityDate, String mWatchId) {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return ItemSportDataSource.getSport(SPORT_TYPE_SINGLE_TRIATHLON, mUserId, mCreateTimeStamp, mActivityDate, mWatchId);
    }

    /**
     * Delegates to the day store for the current user; null when no user id is set.
     */
    public DayActivity getDailySport() {
        if (TextUtils.isEmpty(mUserId))
            return null;
        return mDailyLocal.getSport(mUserId);
    }

    /**
     * Initialised with the other field initializers before the constructor body runs, so it is
     * ready when any method is called.
     */
    private ItemSportDataSource mItemLocalDataSource = new ItemSportDataSource();

    /**
     * Stores one pulled window off the main thread; the refreshUi flag decides whether a refresh
     * is posted afterwards.
     */
    public class SportNewPullDataTask extends AsyncTask<Void, Void, Void> {

        private List<SportApi.SportNewDTO> resultList;
        private boolean mRefreshUi;

        /**
         * Keeps a reference to the callback's list, which must not change while the task runs.
         */
        public SportNewPullDataTask(final List<SportApi.SportNewDTO> resultlist,boolean refreshUi) {
            resultList = resultlist;
            mRefreshUi = refreshUi;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Start and end times are logged to measure how long one window takes to store.
            HYLog.d("sportdata", "begin:--->" + System.currentTimeMillis());
            for (SportApi.SportNewDTO item : resultList) {
                // Each day row is saved before its sport items, one DTO at a time.
                mDailyLocal.saveOrUpdateDayActivity(item, false);
                saveNewSportToLocal(item);
            }
            HYLog.d("sportdata", "end:--->" + System.currentTimeMillis());
            return null;
        }

        /**
         * AsyncTask runs this on the main thread after the whole window has been saved, so the
         * refresh comes only after the data is stored.
         */
        @Override
        protected void onPostExecute(Void result) {
            //仅在最后一批数据拉取完成时刷新UI
            if(mRefreshUi)
            EventBus.getDefault().post(new EventSport(EventSport.ORIG_SERVER, EventSport.TYPE_PULL));
        }
    }

    /**
     * Null or empty windows start no task, so an empty final window posts no refresh event.
     */
    private void onPullNewSuccess(final List<SportApi.SportNewDTO> resultList, boolean refreshUi) {
        if (resultList != null && resultList.size() > 0) {
            // A new cached thread pool is made for every window, so windows from different chains
            // can be saved at the same time.
            new SportNewPullDataTask(resultList, refreshUi).executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    /**
     * Unlike updateAllSportUploadState, this passes all fourteen lists to saveSportBean as they
     * are, including null or empty ones.
     */
    private void saveNewSportToLocal(SportApi.SportNewDTO detail) {
        if (detail == null)
            return;
        mItemLocalDataSource.saveSportBean(detail.getSteps(), SPORT_TYPE_STEP);
        mItemLocalDataSource.saveSportBean(detail.getRuns(), SPORT_TYPE_SINGLE_RUN);
        mItemLocalDataSource.saveSportBean(detail.getRides(), SPORT_TYPE_SINGLE_CYCLE);
        mItemLocalDataSource.saveSportBean(detail.getMountaineers(), SPORT_TYPE_SINGLE_MOUNTAINEER);
        mItemLocalDataSource.saveSportBean(detail.getIndoorSwims(), SPORT_TYPE_SINGLE_INDOOR_SWIM);
        mItemLocalDataSource.saveSportBean(detail.getOutdoorSwims(), SPORT_TYPE_SINGLE_OUTDOOR_SWIM);
        mItemLocalDataSource.saveSportBean(detail.getIndoorRuns(), SPORT_TYPE_SINGLE_INDOOR_RUN);
        mItemLocalDataSource.saveSportBean(detail.getSportWalks(), SPORT_TYPE_SINGLE_WALK);
        mItemLocalDataSource.saveSportBean(detail.getCrossCountryRaces(), SPORT_TYPE_SINGLE_CROSS_COUNTRY);
        mItemLocalDataSource.saveSportBean(detail.getMarathons(), SPORT_TYPE_MARATHON);
        mItemLocalDataSource.saveSportBean(detail.getTriathlons(), SPORT_TYPE_SINGLE_TRIATHLON);
        mItemLocalDataSource.saveSportBean(detail.getAiData(), SPORT_TYPE_AI_RUN);
        mItemLocalDataSource.saveSportBean(detail.getTeamData(), SPORT_TYPE_TEAM);
        mItemLocalDataSource.saveSportBean(detail.getSportCommonData(), SPORT_TYPE_COMMON);
    }

    /**
     * Handles a successful upload reply for one batch on a background thread, then sends the next
     * batch or ends the upload chain.
     */
    private class AnalysisSportPushDataTask extends AsyncTask<Void, Void, Void> {
        private SportApi.PushSportResult result;
        List<SportApi.SportNewDTO> list;

        public AnalysisSportPushDataTask(final List<SportApi.SportNewDTO> batch, SportApi.PushSportResult pushResult) {
            result = pushResult;
            list = batch;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The server's creation time from the reply is written into every DTO of the batch
            // before the day row and its sport items are saved again.
            for (SportApi.SportNewDTO bean : list) {
                bean.setCreateDateTime(result.getCreateDatetime());
                mDailyLocal.saveOrUpdateDayActivity(bean, false);
                updateAllSportUploadState(bean);
            }
            log("第" + batchNum + "次同步活动数据成功！");
            // Moves on only after this batch is stored, so batches go out strictly one after
            // another.
            batchNum++;
            // Example with sportSize 17: after batch 0, batchNum is 1 and 7 < 17, so items 7 to 14
            // go next; after batch 2, 21 >= 17 ends the chain.
            if (sportList != null && (batchNum * SYNCDAY) < sportSize) {
                List<SportApi.SportNewDTO> mItemList = sportList.subList(batchNum * SYNCDAY,
                        (batchNum + 1) * SYNCDAY > sportSize ?
                                sportSize : (batchNum + 1) * SYNCDAY);
                pushDataToServer(mItemList);
            } else {
                // Resets the shared upload state so the next pushDataToServer() starts from batch
                // 0.
                batchNum = 0;
                sportSize = 0;
                sportList = null;
                log("数据同步完成,刷新UI");
                // Posted from this background thread, with arguments 0 and 0 rather than the
                // ORIG_SERVER and TYPE_PULL pair used by the pull chains.
                EventBus.getDefault().post(new EventSport(0, 0));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }
    }

    /**
     * Starts an upload chain: packs everything at once and sends only the first batch; later
     * batches follow from AnalysisSportPushDataTask.
     */
    private void pushDataToServer() {
        log("pushDataToServer");
        sportList = packPushBean();
        // A null pack (no user id) becomes size 0, so nothing is sent.
        sportSize = sportList == null ? 0 : sportList.size();
        log("pushDataToserver,第" + (batchNum) + "次,需要同步的数据天数sportSize："+sportSize);
        if (sportSize > 0) {
            // Reset here as well, since a failed batch leaves batchNum at its last value.
            batchNum = 0;
            List<SportApi.SportNewDTO> mItemList = sportList.subList(batchNum * SYNCDAY,
                    (batchNum + 1) * SYNCDAY > sportSize ?
                            sportSize : (batchNum + 1) * SYNCDAY);
            pushDataToServer(mItemList);
        }
    }

    /**
     * Sends one batch of at most SYNCDAY days; a null batch is ignored.
     */
    private void pushDataToServer(final List<SportApi.SportNewDTO> list) {
        if (list == null)
            return;
        //本批次待同步的活动数据，最多7天
        SportApi.PushSportBean mSportBean = new SportApi.PushSportBean();      //客户端的请求数据载体
        // Fills a new request object with exactly this batch.
        mSportBean.mItemList.clear();
        mSportBean.mItemList.addAll(list);
        log("pushDataToServer size:" + list.size());
        // Only run records are logged, with their algorithm data sent through longLog when it is
        // present.
        for (SportApi.SportNewDTO bean : list) {
            if (bean.getRuns() != null) {
                for (SportBean sportbean : bean.getRuns()) {
                    log("pushDataToServer bean:" + sportbean.toString());
                    if (!TextUtils.isEmpty(sportbean.getAlgorData())) {
                        longLog("pushDataToServer bean.getAlgorData:(" + sportbean.getAlgorData().length() + ")" + sportbean.getAlgorData());
                    } else {
                        log("pushDataToServer bean.getAlgorData is null");
                    }
                }
            }
        }
        // The reply handler keeps this batch list, so the stamp and save step later touches
        // exactly the days that were sent.
        mSportRemoteDataSource.pushDataToServer(mSportBean,
                new DataSource.DataSourceCallback<SportApi.PushSportResult>() {
                    @Override
                    public void onSuccess(final SportApi.PushSportResult result) {
                        // On success the batch is processed on a new background task, which then
                        // sends the next batch; a score parsed above 0 also posts a bonus event
                        // with the server's message and score.
                        log("pushDataToServer onSuccess");
                        if (result != null && ParseUtil.StrToInt(result.getScore()) > 0) {
                            EventBus.getDefault().post(
                                    new EventBonusSportUpdateSucc(
                                            result.getMsg(), result.getScore()));
                        }
                        //list为当前批次同步的活动数据
                        new AnalysisSportPushDataTask(list, result).executeOnExecutor(
                                Executors.newCachedThreadPool());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed batch ends the upload chain; the remaining days stay in
                        // sportList until the next pushDataToServer() packs again.
                        log("pushDataToServer onFail errCode:" + code + ",errMsg:" + msg);
                        log("第" + batchNum + "次同步活动数据失败！");
                    }
                });
    }

    /**
     * Returns false without a user id; otherwise it returns the day store's result for the update.
     */
    public boolean updateCurrentSyncTotalData(CurrentData currentData) {
        if (TextUtils.isEmpty(mUserId)) {
            HYLog.d("SportSaveRepository", "updateCurrentSyncTotalData fail ");
            return false;
        }
        // Uses the global last sync date and the last device address read from HYProtoCfg as keys
        // for the totals update.
        return mDailyLocal.updateTotalValue(currentData, HYGblData.lastSyncDate, mUserId
                , HYProtoCfg.readLastDeviceAddress());
    }

}

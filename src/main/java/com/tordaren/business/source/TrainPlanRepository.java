/*
 * Serves one user's training-plan data by reading the local store directly and pairing each change
 * with a server request. Reads of plans, grades and schedules return local rows at once. Writes
 * (saving results, joining, giving up, adjusting reminders) change the local copy first and then
 * call the remote source, and most server successes mark the record with "1", either through
 * changed "1" or through updatePlanDbState(..., "1"). Local follow-up writes run on the RxJava io
 * scheduler, and the success events that follow them are posted through EventBus as EventMyPlan on
 * the main thread. requestMyPlan always ends in downloadUserPlan, and it first uploads changed
 * schedules when the doing plan is marked changed "0".
 */
package com.tordaren.business.source;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.event.EventMyPlan;
import com.tordaren.business.local.TrainPlanLocalDataSource;
import com.tordaren.business.remote.TrainPlanRemoteDataSource;
import com.tordaren.library.common.bean.JoinPlanDO;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 训练计划数据仓库（本地与服务器）
 *
 */

public class TrainPlanRepository implements TrainPlanDataSource {
    /**
     * Every read and local write goes through this source; the remote one is used only for server
     * requests and uploads.
     */
    private TrainPlanLocalDataSource trainPlanLocalDataSource;
    private TrainPlanRemoteDataSource trainPlanRemoteDataSource;

    /**
     * Fixed at construction. The "my" queries and every request body use it; getUserPlanSchedule
     * takes its own userId instead.
     */
    private String userId;

    public TrainPlanRepository(String mUserId) {
        userId = mUserId;
        trainPlanLocalDataSource = TrainPlanLocalDataSource.getInstance();
        trainPlanRemoteDataSource = TrainPlanRemoteDataSource.getInstance();
    }

    /**
     * 获取训练计划描述
     */
    @Override
    public List<TrainPlan> getPlanDesps() {
        return trainPlanLocalDataSource.getPlanDesp();
    }

    /**
     * 根据计划id获取训练计划描述
     */
    @Override
    public TrainPlan getPlanDesps(int tid) {
        return trainPlanLocalDataSource.getPlanDesp(tid);
    }

    /**
     * 根据计划id获取所有描述等级描述
     */
    @Override
    public List<TrainPlanGrade> getPlanGrades(int tid) {
        return trainPlanLocalDataSource.getPlansGradeDespByTid(tid);
    }

    public List<TrainPlanGrade> getPlanGrades() {
        return trainPlanLocalDataSource.getAllPlansGradeDesp();
    }

    /**
     * 根据等级id获取描述等级描述
     */
    @Override
    public TrainPlanGrade getPlanGrade(int gid) {
        return trainPlanLocalDataSource.getPlanGradeDesp(gid);
    }

    /**
     * 根据等级id获取所有章节描述
     */
    @Override
    public List<TrainPlanGradeSchedule> getPlanSchedule(int gid) {
        return trainPlanLocalDataSource.getPlansScheduleByGid(gid);
    }

    /**
     * 获取我正在进行的训练计划
     */
    @Override
    public UserTrainPlan getMyDoingPlan() {
        // Looks up the doing plan by the stored userId and returns null when there is none; the
        // branches below only log.
        UserTrainPlan userTrainPlan = trainPlanLocalDataSource.getMyDoingPlan(userId);
        if (userTrainPlan != null) {
            log("user doing plan " + userTrainPlan.getUtid() + " userId:" + userTrainPlan.getUserId() + " status:"
                    + userTrainPlan.getStatus());
        } else {
            log("user plan no doing plan.");
        }
        return userTrainPlan;
    }

    @Override
    public UserTrainPlan getUserPlan(String utid) {
        UserTrainPlan userTrainPlan = trainPlanLocalDataSource.getUserPlan(utid);
        if (userTrainPlan != null) {
            log("user plan " + userTrainPlan.getUtid() + " userId:" + userTrainPlan.getUserId() + " status:"
                    + userTrainPlan.getStatus());
        } else {
            log("user plan no doing plan.");
        }
        return userTrainPlan;
    }

    /**
     * 获取我的最后一次训练的训练计划和训练其情况
     */
    @Override
    public UserTrainPlanGradeSchedule getMyLastTrainSchedule() {
        // Resolves the doing plan first, so a user with no doing plan gets null without a schedule
        // query.
        UserTrainPlan userTrainPlan = getMyDoingPlan();
        if (userTrainPlan == null) {
            return null;
        }
        log("user plan " + userTrainPlan.getUtid() + " userId:" + userTrainPlan.getUserId() + " status:"
                + userTrainPlan.getStatus());
        return trainPlanLocalDataSource.getMyLastTrainSchedule(userId, userTrainPlan.getUtid());
    }

    @Override
    public List<UserTrainPlanGradeSchedule> getMyDoingPlanSchedule(String utid) {
        // A null or empty utid falls back to the doing plan's utid. If that is also missing, the
        // method returns null rather than an empty list.
        if (TextUtils.isEmpty(utid)) {
            UserTrainPlan userTrainPlan = getMyDoingPlan();
            if (userTrainPlan != null) {
                utid = userTrainPlan.getUtid();
            }
        }
        if (!TextUtils.isEmpty(utid)) {
            return trainPlanLocalDataSource.getMyPlanSchedules(userId, utid);
        }
        return null;
    }

    public List<UserHistoryPlan> getUserHistoryPlan(String utid) {
        // An empty utid returns null without touching the store, while the count method below
        // returns 0 in the same case.
        if (!TextUtils.isEmpty(utid)) {
            return trainPlanLocalDataSource.getUserHistoryPlan(this.userId, utid);
        }
        return null;
    }

    public int getUserHistoryPlanCount(String utid) {
        if (!TextUtils.isEmpty(utid)) {
            return trainPlanLocalDataSource.getUserHistoryPlanCount(this.userId, utid);
        }
        return 0;
    }

    @Override
    public List<UserTrainPlanGradeSchedule> getUserPlanSchedule(String userId, String utid) {
        // Uses the userId passed in, not the field, and needs both ids to be non-empty before it
        // queries.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(utid)) {
            return trainPlanLocalDataSource.getMyPlanSchedules(userId, utid);
        }
        return null;
    }

    /**
     * 更新一个数据任务
     *
     * @param listUserSchedule 训练结果
     */
    @Override
    public void saveTrainResult(String uid, final String dataId, UserTrainPlan userTrainPlan,
                                List<UserTrainPlanGradeSchedule> listUserSchedule) {
        // The local write comes before the upload, so the result is kept even when the server call
        // fails. Only onSuccess stamps dataId with "1", and onFail does nothing.
        trainPlanLocalDataSource.updateMyPlanSchedules(uid, dataId, userTrainPlan, listUserSchedule);
        trainPlanRemoteDataSource.uploadTrainResult(uid, dataId, userTrainPlan, listUserSchedule, new
                DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        trainPlanLocalDataSource.updatePlanDbState(dataId, "1");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {

                    }
                });
    }

    /**
     * 根据选择的组装成UserPlan
     *
     * */
    @Override
    public UserTrainPlan createUserPlan(JoinPlanDO doJoinPlan, TrainPlanGrade planGrade) {
        // Only builds the object bound to this repository's user; nothing is stored until it is
        // passed to joinAPlan.
        return new UserTrainPlan(userId, doJoinPlan, planGrade);
    }

    /**
     * 加入一个训练计划
     *
     * @param aPlan
     * @param listPlanSchedule
     */
    @Override
    public void joinAPlan(UserTrainPlan aPlan, List<TrainPlanGradeSchedule> listPlanSchedule) {
        // Each call creates a new cached thread pool for the task. The database work runs off the
        // main thread, and the server request starts from onPostExecute.
        JoinAPlanTask mJoinAPlanTask = new JoinAPlanTask(aPlan, listPlanSchedule);
        mJoinAPlanTask.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Decides which plan to store locally and then sends that plan to the server.
     */
    private class JoinAPlanTask extends AsyncTask<Void, Void, Void> {
        private UserTrainPlan aPlan;
        private List<TrainPlanGradeSchedule> listPlanSchedule;
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs these two steps in that
         * order, so the request always sees the chosen plan.
         */
        UserTrainPlan myPlan;

        public JoinAPlanTask(UserTrainPlan mPlan, List<TrainPlanGradeSchedule> mListPlanSchedule) {
            aPlan = mPlan;
            listPlanSchedule = mListPlanSchedule;
        }

        @Override
        protected Void doInBackground(Void... params) {
            myPlan = getMyDoingPlan();
            // With no doing plan, aPlan is saved, and each template schedule gets a date offset by
            // its position from the start date. For example, three schedules get offsets 0, 1 and
            // 2, formatted with FORMAT06.
            if (myPlan == null) {//保存
                myPlan = aPlan;
                List<UserTrainPlanGradeSchedule> list = new ArrayList<>();
                int index = 0;
                for (TrainPlanGradeSchedule mSchedule : listPlanSchedule) {
                    String mDate = TimeUtil.calcOffsetDate(myPlan.getStartDate(), index, TimeUtil.FORMAT06);
                    list.add(new UserTrainPlanGradeSchedule(userId, myPlan.getUtid(), mDate, mSchedule));
                    index++;
                }
                trainPlanLocalDataSource.saveMyPlan(myPlan, list);
            } else {//更新
                // An existing doing plan is rewritten only when it is not marked changed "1", has
                // the same utid as aPlan, and has no stored schedules yet. Otherwise nothing is
                // written, and myPlan stays the existing doing plan.
                if (!myPlan.getChanged().equals("1") && myPlan.getUtid().equals(aPlan.getUtid())
                        && !trainPlanLocalDataSource.hasUserPlanSchedule(myPlan.getUtid())) {//更新
                    List<UserTrainPlanGradeSchedule> list = new ArrayList<>();
                    int index = 0;
                    for (TrainPlanGradeSchedule mSchedule : listPlanSchedule) {
                        String mDate = TimeUtil.calcOffsetDate(myPlan.getStartDate(), index, TimeUtil.FORMAT06);
                        list.add(new UserTrainPlanGradeSchedule(userId, myPlan.getUtid(), mDate, mSchedule));
                        index++;
                    }
                    trainPlanLocalDataSource.saveMyPlan(myPlan, list);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The request body carries myPlan, so when a different plan was already in progress,
            // the server receives that plan rather than aPlan.
            trainPlanRemoteDataSource.joinAPlan(new TrainPlanApi.JoinPlanReqBean(userId, myPlan), new
                    DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO>() {
                        @Override
                        public void onSuccess(TrainPlanApi.UserPlanTO param) {
                            UserTrainPlan userTrainPlan = param.asUserTrainPlan();
                            userTrainPlan.setChanged("1");
                            log("join server utid" + userTrainPlan.getUtid() + " userId:"+userTrainPlan.getUserId());
                            // The response's utid, not the local one, is the id that gets marked
                            // "1".
                            analysisJoinAPlan(userTrainPlan.getUtid(), param);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // A failed join posts a JOIN FAIL event with no payload, and the rows
                            // written in doInBackground stay as they are.
                            EventBus.getDefault().post(new EventMyPlan(EventMyPlan.JOIN, EventMyPlan.FAIL));

                        }
                    });
        }
    }

    /**
     * Marks the joined plan on the io scheduler, and only after that write posts JOIN SUCCESS with
     * the server response on the main thread. If the write throws, the empty onError posts
     * nothing.
     */
    private void analysisJoinAPlan(final String mUtid, final TrainPlanApi.UserPlanTO mParam) {
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                trainPlanLocalDataSource.updatePlanDbState(mUtid, "1");
                e.onNext("");
            }
        });
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                EventBus.getDefault().post(new EventMyPlan(EventMyPlan.JOIN, EventMyPlan.SUCCESS, mParam));

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void log(String msg) {
        HYLog.d(TrainPlanRepository.class.getSimpleName(), msg);
    }

    /**
     * 放弃一个训练计划
     */
    @Override
    public void giveupMyPlan(final String utid, String giveupReason) {
        // Looks the plan up by utid alone, not only among the doing plans. An unknown utid returns
        // silently with no request and no event.
        final UserTrainPlan utp = getUserPlan(utid);
        if (utp == null) {
            return;
        }
        // The local row is updated before the request, so readers see status "3" and the reason at
        // once.
        utp.setChanged("0");
        utp.setStatus("3");
        utp.setGiveupReason(giveupReason);
        trainPlanLocalDataSource.updateMyPlan(utp);

        trainPlanRemoteDataSource.giveupMyPlan(new TrainPlanApi.GiveupPlanReqBean(userId, utid, giveupReason), new
                DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        log("giveup succ server utid" + utp.getUtid() + " userId:" + utp.getUserId() + " param " +
                                param);
                        // The local giveUpPlan and the success event run only after the server
                        // accepts. A failure is logged and posts EventMyPlan(0, -10), and the local
                        // row stays at status "3", changed "0".
                        analysisGiveupMyPlan(utp.getUtid(), param);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        log("giveup fail server msg: " + errMsg);
                        EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.FAIL, errMsg));
                    }
                });
    }

    /**
     * Runs the local give-up on the io scheduler, then posts a type-0 SUCCESS event carrying the
     * server's reply string.
     */
    private void analysisGiveupMyPlan(final String mUtid, final String param) {
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // The local source is called without a plan id here.
                trainPlanLocalDataSource.giveUpPlan();
                e.onNext("");
            }
        });
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.SUCCESS, param));

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 请求服务器我的训练计划
     */
    @Override
    public void requestMyPlan() {
        // Reads the local source directly, skipping the logging in getMyDoingPlan.
        final UserTrainPlan utp = trainPlanLocalDataSource.getMyDoingPlan(userId);
        // Changed "0" on the doing plan triggers an upload of the changed schedules first. No
        // plan, or any other flag, goes straight to the download.
        if (utp != null && "0".equals(utp.getChanged())) {
            // Only the schedules the local source reports as changed for this plan are sent.
            final List<UserTrainPlanGradeSchedule> utpgs = trainPlanLocalDataSource.getChangedMyPlanSchedules
                    (userId, utp.getUtid());
            trainPlanRemoteDataSource.uploadTrainResult(userId, utp.getUtid(), utp, utpgs, new
                    DataSource.DataSourceCallback<String>() {
                        @Override
                        public void onSuccess(String param) {
                            log("requestMyPlan succ upload result msg: " + param);
                            analysisMyPlan(utp.getUtid());
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            log("requestMyPlan fail upload result msg: " + errMsg);
                            // A failed upload still leads to the download, so the caller gets a
                            // result either way.
                            downloadUserPlan();
                        }
                    });
        } else {
            downloadUserPlan();
        }
    }

    /**
     * Marks the uploaded plan "1" on the io scheduler and starts the download only after that
     * write has finished.
     */
    private void analysisMyPlan(final String mUtid) {
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                trainPlanLocalDataSource.updatePlanDbState(mUtid, "1");
                e.onNext("");
            }
        });
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                downloadUserPlan();

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Success hands the response to analysisUserPlan; failure posts a type-0 FAIL event with a
     * null payload.
     */
    private void downloadUserPlan() {
        trainPlanRemoteDataSource.requestUserPlan(userId, new DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO>() {
            @Override
            public void onSuccess(TrainPlanApi.UserPlanTO param) {
                log("requestMyPlan succ server: ");
                analysisUserPlan(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                log("requestMyPlan fail server: " + errMsg);
                EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.FAIL, null));
            }
        });
    }

    /**
     * Saves the server's plan and schedules on the io scheduler, then posts a type-0 SUCCESS event
     * with the response. A null response saves nothing, but the SUCCESS event is still posted with
     * null.
     */
    private void analysisUserPlan(final TrainPlanApi.UserPlanTO param) {
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                if (param != null) {
                    UserTrainPlan userTrainPlan = param.asUserTrainPlan();
                    param.getTrainPlan();

                    List<UserTrainPlanGradeSchedule> userTrainPlanGradeSchedules =
                            param.getUserTrainPlanGradeSchedules();

                    log("utid:" + userTrainPlan.getUtid() + " userId:" + userTrainPlan.getUserId()
                            + " status:" + userTrainPlan.getStatus());
                    trainPlanLocalDataSource.saveMyPlan(userTrainPlan, userTrainPlanGradeSchedules);
                }
                e.onNext("");
            }
        });
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.SUCCESS, param));

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * 请求服务器训练计划描述
     */
    @Override
    public void requestPlanDesp() {
        // Fetches the plan catalogue for this user. Failure posts a type-0 FAIL event carrying the
        // server message.
        trainPlanRemoteDataSource.requestPlanDesp(userId, new DataSource.DataSourceCallback<List<TrainPlanApi.PlanDespTO>>() {
            @Override
            public void onSuccess(List<TrainPlanApi.PlanDespTO> param) {
                analysisPlanDesp(param);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                log("requestPlanDesp fail server: " + errMsg);
                EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.FAIL, errMsg));
            }
        });
    }

    /**
     * Flattens the nested response into three flat lists. For example, 2 plans with 3 grades each
     * and 4 schedules per grade give 2 plans, 6 grades and 24 schedules. All three lists are saved
     * in one call, and then SUCCESS is posted with the original list.
     */
    public void analysisPlanDesp(final List<TrainPlanApi.PlanDespTO> param) {
        Observable<String> mObservable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                List<TrainPlan> listTrainPlan = new ArrayList<>();
                List<TrainPlanGrade> listTrainPlanGrade = new ArrayList<>();
                List<TrainPlanGradeSchedule> listTrainPlanGradeSchedule = new ArrayList<>();
                log("requestPlanDesp onSuccess server: ");
                for (TrainPlanApi.PlanDespTO pn : param) {
                    listTrainPlan.add(pn.asRawTrainPlan());
                    List<TrainPlanApi.TrainPlanGradeDespTO> listGrades = pn.getTrainPlanGrades();
                    for (TrainPlanApi.TrainPlanGradeDespTO gd : listGrades) {
                        listTrainPlanGrade.add(gd.asRawPlanGrade());
                        listTrainPlanGradeSchedule.addAll(gd.getTrainPlanGradeSchedules());
                    }
                }
                trainPlanLocalDataSource.saveTrainPlanDesp(listTrainPlan, listTrainPlanGrade,
                        listTrainPlanGradeSchedule);
                e.onNext("");
            }
        });
        mObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String dailyData) {
                EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.SUCCESS, param));

            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 调整我的训练计划
     */
    @Override
    public void updateMyPlan(final String utid, int trainReminder, String reminderTime) {
        // The local change applies to the doing plan, whatever utid is given; the utid goes only
        // into the request. The request is sent even when there is no doing plan.
        final UserTrainPlan utp = getMyDoingPlan();
        if (utp != null) {
            utp.setChanged("0");
            utp.setTrainReminder(trainReminder);
            utp.setReminderTime(reminderTime);
            trainPlanLocalDataSource.updateMyPlan(utp);
        }
        trainPlanRemoteDataSource.updateMyPlan(new TrainPlanApi.UpdatePlanReqBean(userId, utid, trainReminder, reminderTime),
                new DataSource.DataSourceCallback<TrainPlanApi.UserPlanTO>() {
                    @Override
                    public void onSuccess(TrainPlanApi.UserPlanTO param) {
                        if (utp != null) {
                            // Server acceptance sets changed back to "1", so requestMyPlan will
                            // not upload this plan again.
                            utp.setChanged("1");
                            trainPlanLocalDataSource.updateMyPlan(utp);
                            log("updateMyPlan onSuccess server: " + utp.getUtid() + " userId:" + utp.getUserId());
                        }
                        EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.SUCCESS, param));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure leaves changed at "0", so the next requestMyPlan uploads the
                        // plan's changed schedules before downloading.
                        log("updateMyPlan onFail server: " + errMsg);
                        EventBus.getDefault().post(new EventMyPlan(0, EventMyPlan.FAIL, errMsg));
                    }
                });
    }
}

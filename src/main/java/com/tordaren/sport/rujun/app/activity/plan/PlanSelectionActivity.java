/*
 * Shows the training plan list, split into the user's plan in progress and all other plans. When
 * the network is available, onCreate shows a progress indicator and asks TrainPlanRepository to
 * request plan descriptions and the user's plan. The replies arrive as EventMyPlan events, and
 * handleRequestEvent reloads the list for them. When offline, onCreate calls loadPlanDesp
 * directly. loadPlanDesp reads stored data on an io thread into a UserLocalPlan, then rebuilds
 * both sections on the main thread. mHandler is set in onCreate and nulled in onDestroy, and
 * results are dropped once it is null.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.event.EventMyPlan;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.view.MyPlanDespView;
import com.tordaren.sport.rujun.app.view.PlanDespView;
import com.tordaren.sport.rujun.app.widget.HeadView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc:训练计划列表
 */
public class PlanSelectionActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener{


    /**
     * Title bar whose text clicks are delivered to onTextClick with an id.
     */
    private HeadView headView;
    /**
     * Created in onCreate and set to null in onDestroy. loadPlanDesp checks it for null to drop
     * results that arrive after the activity is destroyed.
     */
    private Handler mHandler;


    /**
     * Root of the "my plan" section, which is visible only while the user has a plan in progress
     * (see showMyTrain).
     */
    private LinearLayout mMyTrainLinearLayout = null;

    /**
     * 我的训练计划
     */
    private LinearLayout mMyTrainContentLinearLayout = null;

    /**
     * 所有训练计划
     */
    private LinearLayout mAllTrainContentLinearLayout = null;

    /**
     * Shown when no plan grades were loaded, and hidden as soon as at least one grade exists.
     */
    private ImageView mEmptyDateView;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_selection, true);
        FitStateUI.setImmersionStateMode(this);
        // The handler must exist before any load, because a null mHandler makes loadPlanDesp
        // discard its result.
        mHandler = new Handler(getMainLooper());
        initTitle();

        // Views are looked up before any load starts, since loadPlanDesp adds children to these
        // layouts and toggles the empty view.
        installViews();

        // getRealMetrics reports the full display size, including areas taken by system bars.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;

        // 注册本地广播
        EventBus.getDefault().register(this);
        // The EventBus registration above comes before the requests start, so their EventMyPlan
        // replies reach handleRequestEvent. That handler dismisses the progress shown here and
        // triggers the reload.
        if (AndroidUtils.isNetworkAvailable(this)) {
            showOrDismissProgress(true);
            TrainPlanRepository trainPlanRepository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
            trainPlanRepository.requestPlanDesp();
            //我的训练计划
            trainPlanRepository.requestMyPlan();
        }else {
            // Offline, the stored data is shown at once, with no progress indicator and no event
            // round trip.
            loadPlanDesp();
        }



    }

    @Override
    public void onStart() {
        super.onStart();
        HYLog.d(getClass().getSimpleName(),"load onstart");

    }

    private void initTitle(){
        headView = (HeadView)findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        headView.setHandleText(getString(R.string.hy_history));
        headView.setRightTextColor(R.color.hy_font_assistant_col);
        headView.setHandleEnable(true);

    }

    /**
     * desc:初始化视图
     *
     */
    private void installViews() {
        mMyTrainLinearLayout = (LinearLayout) findViewById(R.id.planselectionact_linearLayout_mytrain_root);
        mMyTrainContentLinearLayout = (LinearLayout) findViewById(R.id.planselectionact_linearLayout_mytrain_content);
        mAllTrainContentLinearLayout = (LinearLayout) findViewById(R.id.planselectionact_linearLayout_all_train_content);
        mEmptyDateView = (ImageView) findViewById(R.id.empty_data_view);
    }

    private void showMyTrain(boolean isShow) {
        // GONE removes the section from the layout, so it takes no space when the user has no plan
        // in progress.
        mMyTrainLinearLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTextClick(int id) {
        // Id 1 closes the screen and id 2 opens the plan history; any other id is ignored.
        if (id == 1){
            this.finish();
        }else if (id == 2){
            //历史
            Navigator.overlay(this,PlanHistoryListActivity.class);
        }
    }

    int screenWidth = 0;



    /**
     * Holds the result of one background read: all grades, the plan in progress, its grade, and
     * the number of schedule entries for it. When userPlan is null, planGrade stays null and
     * userTotalSchdule stays 0.
     */
    public class UserLocalPlan{

        public List<TrainPlanGrade> listPlanDesps = new ArrayList<>();
        public UserTrainPlan userPlan;
        public TrainPlanGrade planGrade;
        public long userTotalSchdule;
    }

    private void loadPlanDesp() {

        Observable.create(new ObservableOnSubscribe<UserLocalPlan>() {
            @Override
            public void subscribe(ObservableEmitter<UserLocalPlan> e) throws Exception {
                UserLocalPlan resuletPlan = new UserLocalPlan();
                if(mHandler == null) {
                    e.onNext(null);
                }
                TrainPlanRepository trainPlanRepository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                resuletPlan.listPlanDesps = trainPlanRepository.getPlanGrades();

                resuletPlan.userPlan = trainPlanRepository.getMyDoingPlan();
                if(resuletPlan.userPlan != null) {
                    resuletPlan.planGrade = trainPlanRepository.getPlanGrade(resuletPlan.userPlan.getGid());
                    // Only the size of the schedule list is kept; it is passed on as the total
                    // count next to the plan's own schedule value.
                    resuletPlan.userTotalSchdule = trainPlanRepository.getUserPlanSchedule(HYApp.getInstance().getmUserId(), resuletPlan.userPlan.getUtid()).size();
                }

                e.onNext(resuletPlan);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Observer<UserLocalPlan>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(final UserLocalPlan resultPlan) {
                // A null mHandler means onDestroy has run, so late results are ignored instead of
                // touching the views of a destroyed activity.
                if (mHandler == null ||resultPlan == null) {
                    return;
                }


                // Both sections are cleared first, so a reload replaces the lists instead of
                // appending to them. This matters because two events can trigger two reloads.
                if(mMyTrainContentLinearLayout  != null){
                    mMyTrainContentLinearLayout.removeAllViews();
                }
                if(mAllTrainContentLinearLayout != null){
                    mAllTrainContentLinearLayout.removeAllViews();
                }

                // The section is shown whenever a plan is in progress, even if its grade is not in
                // listPlanDesps, in which case the section stays empty.
                showMyTrain(resultPlan.userPlan != null);

                if(resultPlan != null && resultPlan.listPlanDesps != null && resultPlan.listPlanDesps.size() > 0) {
                    for (TrainPlanGrade mTrainPlanGrade : resultPlan.listPlanDesps){
                        // The grade whose gid matches the plan in progress goes into the "my plan"
                        // section with the user's progress. Its name comes from
                        // resultPlan.planGrade, while its background comes from this grade's logo.
                        if(resultPlan.userPlan != null && mTrainPlanGrade.getGid() == resultPlan.userPlan.getGid()) {
                            MyPlanDespView myPlanDespView = createMyPlanView(resultPlan.planGrade
                                    , resultPlan.userPlan.getTrainDuration()
                                    , resultPlan.userPlan.getTrainDistances()
                                    , resultPlan.userPlan.getSchedule()
                                    , resultPlan.userTotalSchdule
                            );
                            // The UserTrainPlan rides on the view tag, so the click handler reads
                            // it back and opens the detail screen by utid.
                            myPlanDespView.setTag(resultPlan.userPlan);
                            myPlanDespView.setBackgoundUrl(mTrainPlanGrade.getGradeLogo());
                            myPlanDespView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserTrainPlan plan = (UserTrainPlan) v.getTag();
                                    if (plan != null) {
                                        Navigator.overlay(PlanSelectionActivity.this,
                                                TrainDetailActivity.class, new PlanExtraInfo(plan.getUtid(), ""));
                                    }
                                }
                            });
                            mMyTrainContentLinearLayout.addView(myPlanDespView);
                        }else {
                            long nowTime = System.currentTimeMillis();
                            // A grade is "hot" when its ctime, parsed in YMD_HMS form, lies less
                            // than 604,800,000 ms (7 days) before now. For example, a grade
                            // created 3 days ago gives 259,200,000 < 604,800,000, which is true. A
                            // future ctime gives a negative difference, which is also true.
                            boolean isHot = (nowTime - TimeUtil.dateToMiles(mTrainPlanGrade.getCtime(), Constants.TimeForm.YMD_HMS)) < TimeUnit.DAYS.toMillis(7);
                            PlanDespView mPlanDespView = createPlanDespView(mTrainPlanGrade, isHot);
                            // The grade rides on the view tag, so its detail screen is opened by
                            // gid.
                            mPlanDespView.setTag(mTrainPlanGrade);
                            mPlanDespView.setBackgoundUrl(mTrainPlanGrade.getGradeLogo());
                            mPlanDespView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TrainPlanGrade plan = (TrainPlanGrade) v.getTag();
                                    if (plan != null) {
                                        Navigator.overlay(PlanSelectionActivity.this,
                                                PlanDetailActivity.class, new PlanExtraInfo(plan.getGid(), ""));
                                    }
                                }
                            });
                            mAllTrainContentLinearLayout.addView(mPlanDespView);
                        }

                    }
                    // Hidden when any grade exists, even if the only grade went into the "my plan"
                    // section.
                    mEmptyDateView.setVisibility(View.GONE);
                }else {
                    // With no grades, both sections have already been cleared, so the toast and
                    // the empty image are the only content.
                    ToastUtil.showNegativeToast(PlanSelectionActivity.this, getString(R.string.hy_no_data));
                    mEmptyDateView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * isShowNewLogo carries the 7-day "hot" result computed in loadPlanDesp.
     */
    private PlanDespView createPlanDespView(TrainPlanGrade trainPlanGrade,boolean isShowNewLogo) {
        PlanDespView mPlanDespView = new PlanDespView(this);
        mPlanDespView.setName(trainPlanGrade);
        mPlanDespView.setHotLogo(isShowNewLogo);
        return mPlanDespView;
    }

    /**
     * 创建我的计划的条目
     */
    private MyPlanDespView createMyPlanView(TrainPlanGrade trainPlanGrade,long trainDuration, long trainDistances,
                                            float schedule, long scheduleCount) {
        // The progress values are passed through unchanged from UserTrainPlan, and scheduleCount
        // is the number of schedule entries read in the background.
        MyPlanDespView myPlanDespView = new MyPlanDespView(this);
        myPlanDespView.setName(trainPlanGrade);
        myPlanDespView.setProgress(trainDuration, trainDistances, schedule, scheduleCount);
        return myPlanDespView;
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so the progress indicator and the reload
     * can touch UI state directly. Events with an mType other than 0 or 1 only dismiss the
     * progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventMyPlan event) {
        // The progress indicator is dismissed for every event, failures included. A type 0 or
        // type 1 event causes a reload, a failed one too, so the stored plans show.
        showOrDismissProgress(false);
        if (event.mType == 0
                || event.mType == 1) {
            HYLog.d(getClass().getSimpleName(),"load on eventbus");
            // Both requests started in onCreate reply through this method, so a reload can be
            // requested twice in quick succession. Each one reloads, as only the later one reads
            // what both replies stored.
            loadPlanDesp();
        }

    }


    @Override
    protected void onDestroy() {
        // Unregistering first stops events from starting new loads. Nulling mHandler then makes
        // any load already running discard its result.
        EventBus.getDefault().unregister(this);
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        super.onDestroy();
    }
}

/*
 * Shows training plan grades in two sections: the grade the user is currently doing, as a progress
 * card, and every other grade, as a card marked new when it was created within seven days. When
 * the network is up, loadData starts two repository requests and leaves the progress showing.
 * handleRequestEvent dismisses the progress and, for event types 0 and 1, reloads from local
 * storage. When offline, loadData reads storage directly. loadPlanDesp builds a UserLocalPlan on
 * an IO thread and renders it on the main thread. Its subscriptions are tracked in
 * mLoadDisposables and cleared with the view.
 */
package com.tordaren.sport.rujun.app.fragment.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordaren.base.Navigator;
import com.tordaren.business.event.EventMyPlan;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.BaseNormalFragment;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.data.Constants;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.plan.PlanDetailActivity;
import com.tordaren.sport.rujun.app.activity.plan.PlanExtraInfo;
import com.tordaren.sport.rujun.app.activity.plan.TrainDetailActivity;
import com.tordaren.sport.rujun.app.view.MyPlanDespView;
import com.tordaren.sport.rujun.app.view.PlanDespView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentTrainingCustom extends BaseNormalFragment {

    private String TAG = FragmentTrainingCustom.class.getSimpleName();

    //用户个人训练的训练计划
    private LinearLayout mMyTrainContentLinearLayout = null;

    //所有的训练计划的view布局
    private LinearLayout mAllTrainContentLinearLayout = null;

    private ImageView mEmptyDateView;

    /**
     * Holds the subscription of every local load so that a load still running when the view is
     * destroyed cannot touch the removed layouts.
     */
    private final CompositeDisposable mLoadDisposables = new CompositeDisposable();

    @Override
    public void onDestroyView() {
        // clear() disposes the pending loads but keeps the container usable, so loads started
        // after the view is recreated can still be added.
        mLoadDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hy_fragment_training_custom;
    }

    @Override
    public void initView() {
        mMyTrainContentLinearLayout = findViewById(R.id.planselectionact_linearLayout_mytrain_content);
        mAllTrainContentLinearLayout = findViewById(R.id.planselectionact_linearLayout_all_train_content);
        mEmptyDateView = findViewById(R.id.empty_data_view);
    }

    @Override
    public void loadData(boolean isRefresh) {
        if (AndroidUtils.isNetworkAvailable(getContext())) {
            // The progress stays up until handleRequestEvent receives an EventMyPlan.
            showOrDismissProgress(true);
            TrainPlanRepository mSource = new TrainPlanRepository(HYApp.getInstance().getmUserId());

            // Neither result is used here; the screen is filled when handleRequestEvent reloads
            // from storage.
            mSource.requestPlanDesp();
            mSource.requestMyPlan();
        } else {
            // Offline, whatever was stored earlier is rendered, and no progress indicator is
            // shown.
            loadPlanDesp();
        }
    }

    private void loadPlanDesp() {
        // Emits a single UserLocalPlan. An exception thrown while reading storage goes to the
        // empty onError, so the previous cards stay on screen.
        Observable.create(new ObservableOnSubscribe<UserLocalPlan>() {
            @Override
            public void subscribe(ObservableEmitter<UserLocalPlan> e) throws Exception {
                UserLocalPlan userLocalPlan = new UserLocalPlan();
                TrainPlanRepository mSource = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                userLocalPlan.listPlanDesps = mSource.getPlanGrades();
                userLocalPlan.userPlan = mSource.getMyDoingPlan();
                // The grade and the schedule count are looked up only for an active plan.
                // Otherwise planGrade stays null and userTotalSchdule stays 0.
                if (userLocalPlan.userPlan != null) {
                    TrainPlanGrade planGrade = mSource.getPlanGrade(userLocalPlan.userPlan.getGid());
                    // The total is the number of schedule records stored for this user plan, found
                    // by its utid.
                    userLocalPlan.userTotalSchdule = mSource.getUserPlanSchedule(HYApp.getInstance().getmUserId(),
                            userLocalPlan.userPlan.getUtid()).size();

                    userLocalPlan.planGrade = planGrade;
                }
                e.onNext(userLocalPlan);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UserLocalPlan>() {
            @Override
            public void onSubscribe(Disposable d) {
                mLoadDisposables.add(d);
            }

            @Override
            public void onNext(UserLocalPlan resultPlan) {
                // This check is a guard only, since the emitter always passes a newly built
                // object.
                if (resultPlan == null) {
                    return;
                }
                // Both sections are emptied before rebuilding, so back-to-back reloads replace the
                // cards instead of adding them twice.
                if (mMyTrainContentLinearLayout != null) {
                    mMyTrainContentLinearLayout.removeAllViews();
                }
                if (mAllTrainContentLinearLayout != null) {
                    mAllTrainContentLinearLayout.removeAllViews();
                }

                // getPlanGrades may replace the default empty list with null, so both null and
                // empty lead to the empty state below.
                if (resultPlan.listPlanDesps != null && resultPlan.listPlanDesps.size() > 0) {
                    for (TrainPlanGrade trainPlan : resultPlan.listPlanDesps) {
                        // The grade the user is doing is matched by gid. It goes only into the top
                        // section and is left out of the all-plans section. Its name comes from
                        // the looked-up planGrade, and its background comes from this list entry.
                        if (resultPlan.userPlan != null && trainPlan.getGid() == resultPlan.userPlan.getGid()) {
                            MyPlanDespView myPlanDespView = createMyPlanView(resultPlan.userPlan, resultPlan.planGrade
                                    , resultPlan.userTotalSchdule);
                            // The tag carries the UserTrainPlan so the listener can read it back
                            // and open the training detail by utid.
                            myPlanDespView.setTag(resultPlan.userPlan);
                            myPlanDespView.setBackgoundUrl(trainPlan.getGradeLogo());
                            myPlanDespView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UserTrainPlan target = (UserTrainPlan) v.getTag();
                                    if (target != null) {
                                        Navigator.overlay(getContext(), TrainDetailActivity.class,
                                                new PlanExtraInfo(target.getUtid(), ""));
                                    }

                                }
                            });
                            mMyTrainContentLinearLayout.addView(myPlanDespView);
                        } else {

                            //方案创建7天以内，提示为新
                            PlanDespView planDespView =
                                    createPlanDespView(resultPlan.userPlan, trainPlan,
                                            System.currentTimeMillis() -
                                                    TimeUtil.dateToMiles(trainPlan.getCtime(),
                                                            Constants.TimeForm.YMD_HMS) < TimeUnit.DAYS.toMillis(7));
                            // The new mark above is on when ctime, parsed as year-month-day
                            // hour-minute-second, is less than 604,800,000 ms before now. For
                            // example, a grade created 3 days ago shows it, and one created 8 days
                            // ago does not. The tag carries the grade so the click can open its
                            // detail by gid.
                            planDespView.setTag(trainPlan);
                            planDespView.setBackgoundUrl(trainPlan.getGradeLogo());
                            planDespView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TrainPlanGrade target = (TrainPlanGrade) v.getTag();
                                    if (target != null) {
                                        Navigator.overlay(getContext(), PlanDetailActivity.class,
                                                new PlanExtraInfo(target.getGid(), ""));
                                    }
                                }
                            });
                            mAllTrainContentLinearLayout.addView(planDespView);
                        }

                    }
                    // The empty-data image is hidden only when at least one grade exists.
                    mEmptyDateView.setVisibility(View.GONE);
                } else {
                    // With no grades, a toast is shown along with the empty image, and both
                    // sections stay cleared.
                    ToastUtil.showNegativeToast(getContext(), getString(R.string.hy_no_data));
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
     * The card's name comes from the grade, and isHot switches the new marker.
     */
    private PlanDespView createPlanDespView(UserTrainPlan userTrainPlan, TrainPlanGrade trainPlan, boolean isHot) {
        PlanDespView planDespView = new PlanDespView(getContext());
        planDespView.setName(trainPlan);
        planDespView.setHotLogo(isHot);
        return planDespView;
    }

    /**
     * Progress is drawn from the user plan's duration, distance and current schedule against
     * totalSchule. userTrainPlan must not be null, which holds because it is called only after a
     * gid match against a non-null userPlan.
     */
    private MyPlanDespView createMyPlanView(UserTrainPlan userTrainPlan, TrainPlanGrade trainPlan, long totalSchule) {
        MyPlanDespView planDespView = new MyPlanDespView(getContext());
        planDespView.setUserTrainPlan(userTrainPlan);
        planDespView.setName(trainPlan);
        planDespView.setProgress(userTrainPlan.getTrainDuration(),
                userTrainPlan.getTrainDistances(),
                userTrainPlan.getSchedule(),
                totalSchule);
        return planDespView;

    }

    /**
     * Any EventMyPlan dismisses the progress. Types 0 or 1 trigger a reload from local storage,
     * failures too, so the stored plans show.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventMyPlan eventInfo) {
        showOrDismissProgress(false);
        if (eventInfo.mType == 0 || eventInfo.mType == 1) {
            HYLog.d(this.getClass().getSimpleName(), "load on eventbus");
            // Two requests are started together, so events can arrive back to back. Each event
            // reloads, as only the later one reads what both replies stored.
            loadPlanDesp();
        }
    }

    /**
     * Carries the storage results from the IO thread to the main thread. Every field is filled
     * only inside loadPlanDesp.
     */
    public class UserLocalPlan {
        public List<TrainPlanGrade> listPlanDesps = new ArrayList<>();

        public UserTrainPlan userPlan;

        public long userTotalSchdule;

        public TrainPlanGrade planGrade;
    }
}

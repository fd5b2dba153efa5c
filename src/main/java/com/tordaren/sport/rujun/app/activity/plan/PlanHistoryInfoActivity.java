/*
 * Read-only detail screen for a training plan taken from the user's plan history, built from a
 * history object passed in the intent. onCreate copies the start date, reminder switch, reminder
 * time and grade name from that object, sets up the views with editing disabled, then loads the
 * day-by-day history on an IO thread. When the result arrives on the main thread, displayWeekDatas
 * lays the days out into calendar weeks. WeekPlanDetailAdapter then shows one week view per row.
 * The load's Disposable is kept so onDestroy can cancel it.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TimePicker;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.ListViewForScrollView;
import com.tordaren.library.common.widget.PlanCommonItem;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.view.PlanHistoryDayContentView;
import com.tordaren.sport.rujun.app.view.PlanHistoryWeekDetailView;
import com.tordaren.sport.rujun.app.view.PlanHistoryWeekDetailView.WeekPlan;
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

/**
 * 计划详情页面
 */
public class PlanHistoryInfoActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {

    private HeadView headView;
    /**
     * Source of every plan field shown here; it must be present in the intent or onCreate fails at
     * the first getter call.
     */
    TrainPlanApi.PlanHistoryBean mHistoryBean;

    private PlanCommonItem mGiveupItem = null;
    private PlanCommonItem mRemindTimeItem = null;
    private ListViewForScrollView mWeekListView = null;
    private PlanInfo mPlanInfo = null;
    /**
     * Week rows backing the adapter, rebuilt on each displayWeekDatas call.
     */
    private List<WeekPlan> mWeekDatas = new ArrayList<>();
    private WeekPlanDetailAdapter mWeekListAdapter = new WeekPlanDetailAdapter();
    private String mUtid = "";
    private int mRemindSwitch = 1;
    private String mStartDate  = "";
    private String mRemindTime = "";
    private String planName="";
    int screenWidth = 0;
    private Disposable mLoadDisposable = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_info,true);
        FitStateUI.setImmersionStateMode(this);
        // Read from the "extra_data" extra; the caller must supply a parcelable PlanHistoryBean.
        mHistoryBean = getIntent().getParcelableExtra("extra_data");
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        screenWidth = mScreenWidth;
        // These defaults are overwritten a few lines later by the bean's values.
        mStartDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        mRemindTime = "18:00";
        mUtid = mHistoryBean.getUtid();
        mStartDate = mHistoryBean.getStartDate();
        mRemindSwitch = mHistoryBean.getTrainReminder();
        mRemindTime = mHistoryBean.getReminderTime();
        planName = mHistoryBean.getTrainPlanGrade().getGradeName();
        setupViews(mRemindTime,planName);
        // The user id selects the repository that holds this user's history records.
        loadPlanSchedule(HYApp.getInstance().getmUserId());

    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending load from calling back into a destroyed activity.
        if (null != mLoadDisposable) {
            mLoadDisposable.dispose();
        }
        super.onDestroy();
    }

    private void setupViews(String str,String grade) {

        mGiveupItem = (PlanCommonItem) findViewById(R.id.plandetailact_commonItem_giveup);
        mRemindTimeItem= (PlanCommonItem) findViewById(R.id.plandetailact_commonItem_remind_time);
        mRemindTimeItem.setOnClickListener(remindTimeItemClickListener);
        mRemindTimeItem.setRightText(str);

        mWeekListView = (ListViewForScrollView) findViewById(R.id.plandetailact_listView_weeks);
        mWeekListView.setAdapter(mWeekListAdapter);
        mWeekListView.setFocusable(false);

        // The reminder item is disabled, and the give-up item and reminder switch row are hidden,
        // so the screen only displays the plan. The reminder time row shows only when the switch
        // value is 1.
        mRemindTimeItem.setEnabled(false);
        mGiveupItem.setVisibility(View.GONE);
        findViewById(R.id.rl_sport_reminder).setVisibility(View.GONE);
        mRemindTimeItem.setVisibility(mRemindSwitch==1 ? View.VISIBLE : View.GONE);

    }


    private void log(String msg) {
        Log.d(PlanHistoryInfoActivity.class.getSimpleName(), msg);
    }


    private View.OnClickListener remindTimeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The right text must be in hours:minutes form; text without a colon or with
            // non-numeric parts throws here.
            String time = mRemindTimeItem.getRightText();
            int hour = Integer.parseInt(time.split(":")[0]);
            int minute = Integer.parseInt(time.split(":")[1]);
            // The final true puts the picker in 24-hour mode.
            TimePickerDialog dialog = new TimePickerDialog(mContext, TimePickerDialog.THEME_HOLO_LIGHT,
                    new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            if (null != mRemindTimeItem) {
                                // The chosen time is only shown in the item; nothing here stores
                                // it.
                                mRemindTimeItem.setRightText(String.format(TimeUtil.FORMAT19, hourOfDay, minute));
                            }
                        }
                    }, hour, minute, true);
            dialog.show();
        }
    };

    @Override
    public void onTextClick(int type) {
        // Only type 1 from the head view closes the screen; other types are ignored.
        if(type==1){
            finish();
        }
    }

    private void loadPlanSchedule(final String userId) {
        Observable
                .create(new ObservableOnSubscribe<PlanInfo>() {

                    @Override
                    public void subscribe(ObservableEmitter<PlanInfo> e) throws Exception {
                        PlanInfo planInfo = new PlanInfo();
                        TrainPlanRepository trainPlanRepository = new TrainPlanRepository(userId);
                        planInfo.trainPlanGradeDesp = mHistoryBean.getTrainPlanGrade();
                        planInfo.trainPlanDesp = mHistoryBean.getTrainPlan();
                        planInfo.trainPlanSchedules =trainPlanRepository.getUserHistoryPlan(mHistoryBean.getUtid());
                        // One PlanInfo is emitted; if the repository call throws, the error goes
                        // to onError and no week list is built.
                        e.onNext(planInfo);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mLoadDisposable = d;
                    }

                    @Override
                    public void onNext(PlanInfo planInfo) {
                        mPlanInfo = planInfo;
                        // Runs on the main thread, so the adapter can be updated directly.
                        displayWeekDatas(mHistoryBean.getStartDate());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void displayWeekDatas(String startDate) {
        // Without a grade nothing is rebuilt, and any existing rows stay.
        if (null != mPlanInfo.trainPlanGradeDesp) {
            mWeekDatas.clear();
            // Invalidating right after the clear makes the list drop rows for data it no longer
            // has.
            mWeekListAdapter.notifyDataSetInvalidated();

            // Turns the start date's day-of-week value into a 0..6 column by subtracting 2 and
            // wrapping. For example, a value of 1 gives -1, which wraps to 6, and a value of 2
            // gives column 0.
            int startDayOfWeek = TimeUtil.getOffsetDayOfWeek(startDate) - 2;
            startDayOfWeek = (startDayOfWeek + 7) % 7;

            // The week count is the ceiling of padding plus days over seven. For example, start
            // column 2 with 10 days gives 12, which is 1 full week plus a remainder of 5, so 2
            // weeks.
            int weeks = (startDayOfWeek + mPlanInfo.trainPlanSchedules.size()) / 7;
            if (0 != (startDayOfWeek + mPlanInfo.trainPlanSchedules.size()) % 7) {
                ++weeks;
            }

            // Steps back to the first date of the start week. Each week then spans its first date
            // plus 6 days, and the next week starts the day after.
            String weekDate = TimeUtil.calcOffsetDate(startDate, -startDayOfWeek, TimeUtil.FORMAT06);
            for (int k = 0; k < weeks; ++k) {
                WeekPlan weekPlan = new WeekPlan();
                weekPlan.mWeekFirstDate = weekDate;
                weekPlan.mWeekLastDate = TimeUtil.calcOffsetDate(weekDate, 6, TimeUtil.FORMAT06);
                mWeekDatas.add(weekPlan);
                weekDate = TimeUtil.calcOffsetDate(weekPlan.mWeekLastDate, 1, TimeUtil.FORMAT06);
            }
            // Index i walks the padding slots and then the plan days: i / 7 selects the week and i
            // % 7 the column.
            for (int i = 0; i < mPlanInfo.trainPlanSchedules.size() + startDayOfWeek; ++i) {
                WeekPlan weekPlan = mWeekDatas.get(i / 7);
                int dayOfWeek = i % 7;
                if (0 == dayOfWeek) {
                    // Week numbers are 1-based and set at each week's first column. Because i
                    // starts at 0 and reaches the last week's first slot, every week gets a
                    // number.
                    weekPlan.mWeekth = i / 7 + 1;
                }

                // Columns before the start day get no PlanDay and stay empty in their week.
                if (i < startDayOfWeek) {
                    continue;
                }

                PlanHistoryDayContentView.PlanDay planDay = new PlanHistoryDayContentView.PlanDay();
                // Maps columns 0..5 to 2..7 and column 6 to 1; for example, i = 6 gives (7 % 7) +
                // 1 = 1.
                planDay.mWeek = ((i + 1) % 7) + 1;
                planDay.mDate = TimeUtil.calcOffsetDate(weekPlan.mWeekFirstDate, dayOfWeek, TimeUtil.FORMAT06);
                // Subtracting the padding turns the slot index back into the history list index.
                planDay.mSchedule = mPlanInfo.trainPlanSchedules.get(i - startDayOfWeek);
                // For the non-negative i used here, this equals i % 7.
                weekPlan.mPlanDays[(i + 7) % 7] = planDay;
            }
            mWeekListAdapter.notifyDataSetInvalidated();
        }
    }

    /**
     * Shows one row per week. Rows read mWeekDatas directly, so any change needs a notify call
     * before it shows.
     */
    public class WeekPlanDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null != mWeekDatas ? mWeekDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null != mWeekDatas ? mWeekDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused; a new week view is made only when none is passed in.
            if (null == convertView) {
                convertView = new PlanHistoryWeekDetailView(PlanHistoryInfoActivity.this);
            }
            if (convertView instanceof PlanHistoryWeekDetailView) {
                ((PlanHistoryWeekDetailView) convertView).setWeekPlan(mWeekDatas.get(position));
            }
            return convertView;
        }
    }

    /**
     * Holds one load result: the grade and plan from the bean and the per-day history list.
     */
    private class PlanInfo {
        public TrainPlanGrade trainPlanGradeDesp;
        public TrainPlan trainPlanDesp;
        public List<UserHistoryPlan> trainPlanSchedules = new ArrayList<>();
    }


}

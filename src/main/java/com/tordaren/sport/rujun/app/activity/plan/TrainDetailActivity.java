/*
 * Shows one user's training plan as a month calendar linked to a horizontal list with one row per
 * scheduled day. After a 500 ms delay, the plan, its schedule and its grade are read on an IO
 * thread and delivered on the main thread. That delivery fills the summary fields, derives the
 * plan's first and last day and its week count, marks each day on the calendar and refreshes the
 * list. Picking a calendar day scrolls the list to that day's offset from the first day, and a
 * list that settles after a swipe moves the calendar to the matching day. A single main-thread
 * Handler delays these moves and is cleared in onDestroy; finished training rows look up the
 * recorded workout through LitePal and open it when tapped.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.DimensionConvert;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.bean.table.UserTrainPlanGradeSchedule;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.calendarview.HorizontalRecyclerView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.sports.SportDetailActivity;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.common.PlanUtil;
import com.tordaren.sport.rujun.data.manager.SportSupportManager;
import com.tordaren.sport.rujun.data.model.stat.ItemSportBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

public class TrainDetailActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {
	/**
	 * Plan id taken from the launching intent; it is the key for every repository query in
	 * loadMySchedule.
	 */
	private String utid;
    private HeadView headView;
    private HorizontalRecyclerView mRecyclerView;
    private DetailRecyclerAdapter mRecyclerAdapter;
    /**
     * Result of the last load, null until onNext runs; the adapter, the schedule lookup and the
     * header button all read it, so each of them must tolerate the null state.
     */
    private ResultParam mUserTrainResult;
    /**
     * First and last schedule days in TimeUtil.FORMAT06, empty until a non-empty schedule has
     * loaded; while they are empty, the range checks in the date-selected listener are skipped.
     */
    private String trainBeginDate = "";
    private String trainEndDate = "";
    private TextView calendarWeek;

    private CalendarView mCalendarView;
    private CalendarLayout mCalendarLayout;

    private TextView mCompletionTextView,mDistTextView,mDurationTextView,planDistLevel,planDistTotalWeek,planDistTotalDis;

    private ImageView mLogoImageView;
    private ImageView mBackTodayTextView;
    private TextView mTrainNameTextView;
    /**
     * Created on the main looper so posted runnables may touch views; onDestroy sets it to null,
     * and every method that posts checks for null first, so nothing is queued after destruction.
     */
    private Handler mHandler;
    /**
     * Number of calendar weeks the schedule spans, computed in onNext and shown as the denominator
     * of the week label.
     */
    private int totalWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The boolean argument and the layout id go to the base activity, which inflates the view;
        // the views must exist before initView looks them up.
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_train_detail, true);
        FitStateUI.setImmersionStateMode(this);
        // The plan id travels in the string extra of a parcelable under the key "extra_data"; a
        // launch without it fails at the next line.
        PlanExtraInfo planExtraInfo = getIntent().getParcelableExtra("extra_data");
        utid = planExtraInfo.getStrExtra();
        mHandler = new Handler(getMainLooper());
        // 60 dp converted to pixels; the scroll listener uses it as the swipe distance that
        // decides whether the list moves to the next day or falls back to the day it started on.
        STANDARD_LENTTH = (int)DimensionConvert.dp2px(getResources(),60);
        initView();
        if(mHandler != null){
            // Loading is deferred by 500 ms through the handler, so onDestroy can cancel it if the
            // screen closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMySchedule(new QueryParam(utid, HYApp.getInstance().getmUserId()));
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        Typeface typeface = FontUtil.getDINAlternateBoldFont(mContext);

        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);

        mCompletionTextView = findViewById(R.id.plantraindetailact_textView_period_value);
        mCompletionTextView.setTypeface(typeface);
        mDistTextView = findViewById(R.id.plantraindetailact_textView_dist_value);
        mDistTextView.setTypeface(typeface);
        mDurationTextView = findViewById(R.id.plantraindetailact_textView_duration_val);
        mDurationTextView.setTypeface(typeface);
        planDistLevel = findViewById(R.id.plan_dist_level);
        planDistTotalWeek = findViewById(R.id.plan_dist_total_week);
        planDistTotalDis = findViewById(R.id.plan_dist_total_dis);

        mLogoImageView = findViewById(R.id.plandespview_imageView_logo);

        mBackTodayTextView = findViewById(R.id.traindetailitem_textView_today);

        // The "today" control only exists while the plan's range covers today; scroolToDay decides
        // its visibility.
        mBackTodayTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backToday();
			}
		});

        mTrainNameTextView = findViewById(R.id.plandespview_textView_name);
        mCalendarLayout = findViewById(R.id.calendarLayout);
        mCalendarView = findViewById(R.id.calendarView);
        mRecyclerView = findViewById(R.id.recyclerView);

        mRecyclerAdapter = new DetailRecyclerAdapter();
        mRecyclerView .setAdapter(mRecyclerAdapter);
		// A tap on the calendar is checked against the loaded range first: a date that does not
		// pass compare_date against the first day sends the calendar back to the first day, and a
		// date the last day does not pass against sends it to the last day; only dates inside the
		// range scroll the list.
		mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(Calendar calendar, boolean b) {
                String currentDate = convertCalendar(calendar);
                if(!TextUtils.isEmpty(trainBeginDate) && !TimeUtil.compare_date(currentDate,trainBeginDate, TimeUtil.FORMAT06)){
                    backToBegin();
                    return;
                }
                if(!TextUtils.isEmpty(trainEndDate) && !TimeUtil.compare_date(trainEndDate,currentDate, TimeUtil.FORMAT06)){
                    backToBEnd();
                    return;
                }
                HYLog.d(TrainDetailActivity.this.getClass().getSimpleName(),"currentDate:"+currentDate);
                scroolToDay(currentDate);
			}
		});
        calendarWeek = findViewById(R.id.calendar_week);
        // Snaps the list to a whole day after a swipe, keeping the calendar in step with the row
        // that ends up on screen.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // moveX holds the total horizontal scroll since the last idle state, so the
                // direction and length of the whole gesture are known here.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    int lastVisiblePosition = 0;
                    // A swipe longer than 60 dp toward earlier rows takes the first visible row
                    // (the newly revealed day), while a shorter one takes the last visible row,
                    // which is the day it started on. For positive moves the choice is mirrored,
                    // so small drags fall back and long ones advance one day.
                    if(moveX < -STANDARD_LENTTH) {
                        lastVisiblePosition = mRecyclerView.linearLayoutManager.findFirstVisibleItemPosition();
                    } else if(moveX <0){
                        lastVisiblePosition = mRecyclerView.linearLayoutManager.findLastVisibleItemPosition();
                    } else if(moveX > STANDARD_LENTTH) {
                        lastVisiblePosition = mRecyclerView.linearLayoutManager.findLastVisibleItemPosition();
                    } else {
                        lastVisiblePosition = mRecyclerView.linearLayoutManager.findFirstVisibleItemPosition();
                    }
                    HYLog.d(TrainDetailActivity.this.getClass().getSimpleName(),"LastVisible:"+lastVisiblePosition+"--moveX:"+moveX);
                    // The list index is a day offset: row i is taken as the first day plus i days,
                    // which holds only while the schedule has one entry per consecutive day.
                    String currentDate = TimeUtil.getNewData(trainBeginDate,TimeUtil.FORMAT06,lastVisiblePosition);
                    setWeekDisplay(currentDate);
                    if(!TextUtils.isEmpty(currentDate)){
                        java.util.Calendar calendar = TimeUtil.getCalendar(currentDate);
                        // java.util.Calendar months are 0-based, while the calendar widget expects
                        // 1-based months, hence the +1.
                        mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),calendar.get(java.util.Calendar.MONTH)+1,calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    }
                    // Reset so that the next gesture is measured on its own.
                    moveX = 0;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                moveX += dx;
            }
        });
    }
    /**
     * Set in onCreate from dp2px(60); it stays zero until then.
     */
    private int STANDARD_LENTTH = 0;
    boolean beginRecycler = false;
    boolean beginCalendar = false;
    /**
     * Signed pixel sum of dx from onScrolled since the last idle state; negative values mean
     * movement toward earlier rows.
     */
    int moveX = 0;
    /**
     * Computes the 1-based calendar week of a date within the plan and shows it as "current/total"
     * through the week tip string.
     */
    private void setWeekDisplay(String currentDate){
        Date date = TimeUtil.getStringToDate(currentDate);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        // Turns the first day's weekday offset into how many days of its week come before it: an
        // offset of 2 gives 0, an offset of 4 gives (4-2+7)%7 = 2, and an offset of 1 wraps to 6.
        int firstDay = (TimeUtil.getOffsetDayOfWeek(trainBeginDate) - 2 + 7) % 7;
        int diff = TimeUtil.getDifferDay(trainBeginDate, currentDate);
        // With firstDay 2 and a date 12 days after the first day, (2+12)/7+1 = 3, so the date
        // falls in week 3; the first day itself is always week 1.
        int currentWeek = (firstDay+diff)/7+1;
        calendarWeek.setText(mContext.getString(R.string.hy_sport_plan_week_tip2,(currentWeek+"/"+totalWeek)));
    }
    /**
     * Moves the calendar back to the plan's first day after 1 s and updates the week label; it is
     * used when a selection falls outside the range or the plan has not started.
     */
    private void backToBegin(){
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    java.util.Calendar calendar = TimeUtil.getCalendar(trainBeginDate);
                    mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),calendar.get(java.util.Calendar.MONTH)+1,calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    setWeekDisplay(trainBeginDate);
                }
            },1000);
        }
    }
    /**
     * Mirror of backToBegin for the plan's last day, also delayed by 1 s.
     */
    private void backToBEnd(){
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    java.util.Calendar calendar = TimeUtil.getCalendar(trainEndDate);
                    mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),calendar.get(java.util.Calendar.MONTH)+1,calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    setWeekDisplay(trainEndDate);
                }
            },1000);
        }
    }
    /**
     * 滑动列表到当前天
     */
    private void scroolToDay(final String currentDate) {
        // The 100 ms delay lets a pending adapter refresh or calendar change settle before the
        // list position is set.
        if(mHandler != null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The two end days are matched explicitly, so the last day maps to the last
                    // adapter row; any other date uses its day difference from the first day as
                    // the row index.
                    if (TimeUtil.compareDate(trainBeginDate, currentDate) == 0){
                        mRecyclerView.scrollToPosition(0);
                        setWeekDisplay(trainBeginDate);
                    } else if (TimeUtil.compareDate(currentDate, trainEndDate) == 0){
                        mRecyclerView.scrollToPosition(mRecyclerAdapter.getItemCount() - 1);
                        setWeekDisplay(trainEndDate);
                    } else {
                        mRecyclerView.scrollToPosition(TimeUtil.getDifferDay(trainBeginDate,currentDate));
                        setWeekDisplay(currentDate);
                    }
                    // The "today" control is shown only when today lies in the plan and a
                    // different day is displayed; when the plan does not cover today, it stays
                    // hidden.
                    if(canBackToday){
                        String todayDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
                        if(todayDate.equals(currentDate)){
                            mBackTodayTextView.setVisibility(View.GONE);
                        } else {
                            mBackTodayTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBackTodayTextView.setVisibility(View.GONE);
                    }
                }
            },100);
        }
    }
    /**
     * True only when today falls within the loaded begin-to-end range; set in onNext.
     */
    private boolean canBackToday = false;
    /**
     * Builds a yyyy-MM-dd style string from the widget's calendar by zero-padding month and day,
     * so month 3 and day 9 become "03" and "09", matching the format the TimeUtil comparisons are
     * fed.
     */
    private String convertCalendar(Calendar calendar){
        return calendar.getYear()+"-"+(calendar.getMonth()>=10 ? calendar.getMonth() : ("0"+calendar.getMonth()))+"-"+(calendar.getDay()>=10?calendar.getDay(): "0"+calendar.getDay());
    }
    /**
     * Builds one calendar mark for every day from the first to the last schedule day inclusive, so
     * a plan whose two ends are 6 days apart gets 7 marks.
     */
    protected void initData() {
        List<Calendar> schemes = new ArrayList<>();
        int days = TimeUtil.getDifferDay(trainBeginDate,trainEndDate) + 1;
        String todayDate = TimeUtil.dateToStringFormat(new Date());
        for (int i = 0; i < days; i++) {
            String date = TimeUtil.calcOffsetDate(trainBeginDate,i,TimeUtil.FORMAT06);
            // scheme 是在tag上绘制
            java.util.Calendar ca = TimeUtil.getCalendar(date);
            // Days that do not pass compare_date against today are drawn with the white flag 0;
            // the rest look up their schedule entry and get flag 1 whether the entry is missing,
            // unfinished (completion 0) or finished (completion 1). A completion value other than
            // 0 or 1 adds no mark for that day.
            if(!TimeUtil.compare_date(todayDate,date,TimeUtil.FORMAT06)){
                schemes.add(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH)+1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFF202020,0));
                // The widget gets the list built so far after each day is added, so its last call
                // carries every mark.
                mCalendarView.setSchemeDate(schemes);
            } else {
                UserTrainPlanGradeSchedule trainSchedule = getSchedule(date);
                if(trainSchedule == null || trainSchedule.getCompletion() == 0) {
                    schemes.add(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH)+1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFF202020,1));
                    mCalendarView.setSchemeDate(schemes);
                } else if(trainSchedule != null && trainSchedule.getCompletion() == 1){
                    schemes.add(getSchemeCalendar(ca.get(java.util.Calendar.YEAR), ca.get(java.util.Calendar.MONTH)+1, ca.get(java.util.Calendar.DAY_OF_MONTH), 0xFF202020,1));
                    mCalendarView.setSchemeDate(schemes);
                }
            }

        }
    }
    /**
     * Linear search by day string, ignoring case; the first match wins, and null means the day has
     * no entry. It is called once per plan day from initData, so the cost grows with days times
     * entries.
     */
    private UserTrainPlanGradeSchedule getSchedule(String date){

        for(int i=0;i< mUserTrainResult.listUserTrainScheduleSize;i++){
            UserTrainPlanGradeSchedule trainSchedule = mUserTrainResult.listUserTrainSchedule.get(i);
            if(date.equalsIgnoreCase(trainSchedule.getTrainDay())){
                return trainSchedule;
            }
        }
        return null;
    }
    /**
     * Builds a widget calendar used only as a mark: month is 1-based, color is the scheme color,
     * and isWhite is passed straight to setDrawWhite.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,int isWhite) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setDrawWhite(isWhite);
        return calendar;
    }

    /**
     * Reads the plan on an IO thread and hands a single ResultParam to the main thread. An
     * exception thrown in subscribe goes to onError, which leaves the screen as it was.
     */
    private void loadMySchedule(final QueryParam queryParam) {
        Observable.create(new ObservableOnSubscribe<ResultParam>() {
            @Override
            public void subscribe(ObservableEmitter<ResultParam> emitter) throws Exception {
                // The repository is built per load for the given user id and is used only on this
                // background thread.
                TrainPlanRepository business = new TrainPlanRepository(queryParam.userId);
                ResultParam resultParam = new ResultParam();
                resultParam.userTrainPlan = business.getUserPlan(queryParam.utid);
                resultParam.listUserTrainSchedule = business.getMyDoingPlanSchedule(queryParam.utid);
                // The size is stored separately and is 0 when the repository returns no list; the
                // adapter and the schedule lookup rely on this count instead of the list itself.
                resultParam.listUserTrainScheduleSize = resultParam.listUserTrainSchedule != null ? resultParam.listUserTrainSchedule.size() : 0;
                // The grade lookup needs the plan's gid, so without a plan the logo, name and
                // grade stay unset; with a plan but no grade, logo and name become empty strings.
                if(resultParam.userTrainPlan != null) {
                    resultParam.trainPlanGradeDesp = business.getPlanGrade(resultParam.userTrainPlan.getGid());
                    resultParam.urlLogo = resultParam.trainPlanGradeDesp != null ? resultParam.trainPlanGradeDesp.getGradeLogo() : "";
                    resultParam.name = resultParam.trainPlanGradeDesp != null ? resultParam.trainPlanGradeDesp.getGradeName() : "";
                }
                emitter.onNext(resultParam);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultParam>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultParam result) {
                        mUserTrainResult = result;
                        if (mUserTrainResult != null) {
                            if(!TextUtils.isEmpty(mUserTrainResult.urlLogo))
                                GlideUtils.displayImage(HYApp.getInstance(),mLogoImageView,mUserTrainResult.urlLogo);
                            HYLog.d(TrainDetailActivity.this.getClass().getSimpleName(),String.valueOf(mUserTrainResult.userTrainPlan));
                            UserTrainPlan userTrainPlan = mUserTrainResult.userTrainPlan;
                            // A missing plan or an empty schedule shows zeroed totals and leaves
                            // the first and last days empty; the date-driven setup below needs at
                            // least one schedule entry.
                            if(userTrainPlan == null ||  mUserTrainResult.listUserTrainScheduleSize ==0){
                                mCompletionTextView.setText("0%");
                                mDistTextView.setText("0");
                                mDurationTextView.setText("00:00:00");
                                canBackToday = false;
                            } else {
                                if(null != result && null !=result.trainPlanGradeDesp){
                                    planDistLevel.setText(PlanUtil.getPlanLevelName(result.trainPlanGradeDesp.getTrainingLevel()));
                                    // Total plan distance is divided by 1000 before the unit
                                    // string is appended.
                                    planDistTotalDis.setText(mUserTrainResult.trainPlanGradeDesp.getDistances()/1000+getString(R.string.hy_common_mileage_unit_bracket));
                                }
                                mCompletionTextView.setText(ParseUtil.keepDecimal(userTrainPlan.getSchedule(),1)+"%");
                                // Trained distance is divided by 1000f and kept to two decimals
                                // before "km" is added.
                                mDistTextView.setText(ParseUtil.keepDecimal(userTrainPlan.getTrainDistances()/1000f,2)+"km");
                                mDurationTextView.setText(TimeUtil.getHMSTime(userTrainPlan.getTrainDuration()));

                                // The first and last entries are taken as the plan's first and
                                // last days, so the schedule list must arrive ordered by day.
                                trainBeginDate = mUserTrainResult.listUserTrainSchedule.get(0).getTrainDay();
                                trainEndDate = mUserTrainResult.listUserTrainSchedule.get(mUserTrainResult.listUserTrainScheduleSize-1).getTrainDay();
                                java.util.Calendar firstDay = TimeUtil.getCalendar(trainBeginDate);
                                java.util.Calendar endDay = TimeUtil.getCalendar(trainEndDate);
                                int firstPos = (TimeUtil.getOffsetDayOfWeek(trainBeginDate) - 2 + 7) % 7;
                                // For example, firstPos 2 and 10 schedule days give (2+10-1)/7+1 = 2
                                // weeks.
                                totalWeek = (firstPos+mUserTrainResult.listUserTrainScheduleSize-1)/7+1;
                                planDistTotalWeek.setText(totalWeek+getString(R.string.hy_common_week));
                                // The calendar range is set at month granularity from the first
                                // day's year and month to the last day's; day-level limits are
                                // enforced by the date-selected listener.
                                mCalendarView.setRange(firstDay.get(java.util.Calendar.YEAR),firstDay.get(java.util.Calendar.MONTH)+1,endDay.get(java.util.Calendar.YEAR),endDay.get(java.util.Calendar.MONTH)+1);
                                // Today counts as inside the plan when it passes compare_date
                                // against the first day and the last day passes against today.
                                // Otherwise the calendar is sent to the last day if only the first
                                // check passes, or to the first day if it fails.
                                if(TimeUtil.compare_date(TimeUtil.getCurrentDay(TimeUtil.FORMAT06),trainBeginDate, TimeUtil.FORMAT06)
                                        && TimeUtil.compare_date(trainEndDate,TimeUtil.getCurrentDay(TimeUtil.FORMAT06), TimeUtil.FORMAT06)) {
                                    canBackToday = true;
                                } else {
                                    canBackToday = false;
                                    if(TimeUtil.compare_date(TimeUtil.getCurrentDay(TimeUtil.FORMAT06),trainBeginDate, TimeUtil.FORMAT06)) {
                                        backToBEnd();
                                    } else  {
                                        backToBegin();
                                    }
                                }
                                // Runs after the first and last days are set, because initData
                                // walks that range.
                                initData();
                            }
                        }
                        if (mUserTrainResult != null) {
                            mTrainNameTextView.setText((mUserTrainResult.name));
                        }
                        if (mRecyclerAdapter != null) {
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                        // Lines the list up with the calendar's current day once the data is
                        // bound, which also decides whether the "today" control shows.
                        scroolToDay(convertCalendar(mCalendarView.getCurrentDay()));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when PlanInfoActivity is opened from the header, so a
        // RESULT_OK from it closes this screen as well.
        if(Activity.RESULT_OK==resultCode && 1 == requestCode){
            finish();
        }
    }

	/**
	 * Moves the calendar to its current day; the list follows through the date-selected listener
	 * set in initView.
	 */
	public void backToday(){		
		mCalendarView.scrollToCurrent();
	}

    @Override
    protected void onDestroy() {
        // Drops the delayed load, scroll and redirect runnables so that none runs against a
        // destroyed activity, and nulls the handler so later posts are skipped.
        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        HYLog.d(getClass().getSimpleName(),"onDestroy");
        super.onDestroy();
    }

    /**
     * Header callbacks: type 1 closes the screen and type 3 opens the plan info screen for a
     * result; other types do nothing.
     */
    @Override
    public void onTextClick(int type) {
        if (type == 1){
            finish();
        } else if (type == 3){
            // Until the load has delivered a plan, a loading toast is shown instead of navigating.
            if(mUserTrainResult== null || mUserTrainResult.userTrainPlan==null){
                ToastUtil.toastShow(this, getString(R.string.hy_sport_plan_loading));
                return;
            }
            int gid = mUserTrainResult.userTrainPlan.getGid();
            String utid = mUserTrainResult.userTrainPlan.getUtid();
            String startDate = mUserTrainResult.userTrainPlan.getStartDate();
            int trainReminder = mUserTrainResult.userTrainPlan.getTrainReminder();
            String reminderTime = mUserTrainResult.userTrainPlan.getReminderTime();
            // The string extra packs utid, start date, reminder flag and reminder time joined by
            // single spaces in that order, and the receiver has to split it the same way.
            Navigator.startForResult(this, PlanInfoActivity.class, 1, new PlanExtraInfo(gid,
                    utid + " " + startDate + " " + trainReminder + " " + reminderTime, mUserTrainResult.name));
        }
    }

    /**
     * One row per schedule entry, bound from mUserTrainResult; row index and day offset from the
     * first day are the same number.
     */
    private class DetailRecyclerAdapter extends RecyclerView.Adapter<DetailRecyclerAdapter.ViewHolder> {
        @NonNull
        @Override
        public DetailRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hy_view_train_detail, viewGroup, false);
            return new ViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull DetailRecyclerAdapter.ViewHolder viewHolder, int position) {
            // The second argument is the 1-based row number, so position 0 passes 1.
            viewHolder.bindViewValue(mUserTrainResult.listUserTrainScheduleSize ,position+1,mUserTrainResult.listUserTrainSchedule.get(position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 until a result has loaded, so onBindViewHolder never runs against a null
            // result.
            return mUserTrainResult != null ? mUserTrainResult.listUserTrainScheduleSize : 0;
        }

        /**
         * Holds every view of both row variants; each bind sets the visibility of both layouts, so
         * a recycled row never keeps the other variant's layout.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private View mRestLinearLayout;
            private View content_ly;
            private ImageView rest_checked;
            private TextView rest_name,rest_status,rest_skills,train_name,train_status,train_skills, train_content, train_duration;
            public ImageView sport_type_icon;
            public TextView sport_type, tv_distance, tv_total_time, sport_location, sport_time,tv_appraise;
            private View ll_sport;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                mRestLinearLayout = itemView.findViewById(R.id.traindetailitem_relativeLayout_rest);
                content_ly = itemView.findViewById(R.id.traindetailitem_textView_content_ly);
                rest_checked = itemView.findViewById(R.id.rest_checked);
                rest_name = itemView.findViewById(R.id.rest_name);
                rest_status = itemView.findViewById(R.id.rest_status);
                rest_skills = itemView.findViewById(R.id.rest_skills);
                train_name = itemView.findViewById(R.id.train_name);
                train_status = itemView.findViewById(R.id.train_status);
                train_skills = itemView.findViewById(R.id.train_skills);
                train_content = itemView.findViewById(R.id.train_content);
                train_duration = itemView.findViewById(R.id.train_duration);

                ll_sport = itemView.findViewById(R.id.ll_sport);
                sport_type_icon = itemView.findViewById(R.id.iv_sport_type);
                sport_type = itemView.findViewById(R.id.tv_sport_type);
                tv_distance =  itemView.findViewById(R.id.tv_distance);
                tv_total_time  =  itemView.findViewById(R.id.tv_total_time);
                sport_location = itemView.findViewById(R.id.tv_city_local);
                sport_time  =  itemView.findViewById(R.id.tv_date);
                tv_appraise =  itemView.findViewById(R.id.tv_appraise);

                itemView.setTag(this);
            }

            /**
             * Type 0 entries are drawn with the rest layout and all other types with the training
             * layout; completion 1 is the finished state in both.
             */
            public void bindViewValue(int max, int position, UserTrainPlanGradeSchedule trainSchedule) {
                if(trainSchedule.getType() == 0){
                    content_ly.setVisibility(View.GONE);
                    mRestLinearLayout.setVisibility(View.VISIBLE);
                    rest_name.setText(trainSchedule.getContent());
                    rest_skills.setText(trainSchedule.getSkills());
                    if(trainSchedule.getCompletion()==1){
                        rest_checked.setVisibility(View.VISIBLE);
                        rest_name.setTextColor(getResources().getColor(R.color.blue_temperature));
                        rest_status.setTextColor(getResources().getColor(R.color.blue_temperature));
                        rest_status.setText(getResources().getString(R.string.hy_mine_bonus_received));
                        train_status.getPaint().setFakeBoldText(true);
                    } else {
                        rest_checked.setVisibility(View.GONE);
                        rest_name.setTextColor(getResources().getColor(R.color.tv_99));
                        rest_status.setTextColor(getResources().getColor(R.color.tv_99));
                        rest_status.setText(getResources().getString(R.string.hy_sport_plan_unbegin));
                        train_status.getPaint().setFakeBoldText(false);
                    }
                } else {
                    content_ly.setVisibility(View.VISIBLE);
                    mRestLinearLayout.setVisibility(View.GONE);
                    train_name.setText(trainSchedule.getContent());
                    train_skills.setText(TrainDetailActivity.this.getString(R.string.hy_sport_plan_skills) + ": "+ trainSchedule.getSkills());
                    train_content.setText(TrainDetailActivity.this.getString(R.string.hy_sport_plan_content) + ": "+ trainSchedule.getContent());
                    // A positive distance target takes precedence over a duration target; the
                    // distance is divided by 1000f and shown with one decimal, and when neither
                    // target is positive the target line is hidden.
                    if(trainSchedule.getDistances()>0){
                        train_duration.setVisibility(View.VISIBLE);
                        train_duration.setText(TrainDetailActivity.this.getString(R.string.hy_plan_target_distance) + ": "+ ParseUtil.keepDecimal(trainSchedule.getDistances()/1000f,1)+TrainDetailActivity.this.getString(R.string.hy_common_mileage_unit_bracket));
                    }else if(trainSchedule.getDuration()>0){
                        train_duration.setVisibility(View.VISIBLE);
                        train_duration.setText(TrainDetailActivity.this.getString(R.string.hy_plan_target_duration) + ": "+ trainSchedule.getDuration()+TrainDetailActivity.this.getString(R.string.hy_common_time_unit_min_bracket));
                    }else {
                        train_duration.setVisibility(View.GONE);
                    }
                    if(trainSchedule.getCompletion() == 1){
                        Typeface bold = FontUtil.getDINAlternateBoldFont(HYApp.getInstance());
                        train_name.setTextColor(getResources().getColor(R.color.blue_temperature));
                        train_status.setTextColor(getResources().getColor(R.color.blue_temperature));
                        train_status.getPaint().setFakeBoldText(true);
                        train_status.setText(getResources().getString(R.string.hy_mine_bonus_received));
                        // For a finished day, the most recent recorded workout (startdate
                        // descending) matching user, activity id, watch id and the checked day is
                        // looked up and summarized in the row.
                        SportMainBean sportMainBean = LitePal.where(" userid = ? and activityId = ? and watchId = ? and activityDate = ? ", HYApp.getInstance().getmUserId(),trainSchedule.getTrainActivityId()+"",trainSchedule.getTrainWatchId(), SportSupportManager.checkDailyDate(trainSchedule.getTrainDay())).order(" startdate desc ").findFirst(SportMainBean.class);
                        if(sportMainBean!=null){
                            ll_sport.setVisibility(View.VISIBLE);
                            sport_type_icon.setImageResource(SportIconNameUtil.getSportIcon(sportMainBean.getSportType()));
                            sport_type.setText(SportIconNameUtil.getActivityName(sportMainBean.getSportType()));
                            // The stored distance is divided by 100000 and printed with two
                            // decimals in the default locale.
                            tv_distance.setText(String.format(Locale.getDefault(), "%.2f", sportMainBean.getDistance() / 100000.f));
                            tv_distance.setTypeface(bold);
                            tv_total_time.setText(TimeUtil.getHMSTime(sportMainBean.getActTime()));
                            tv_total_time.setTypeface(bold);
                            if(!TextUtils.isEmpty(sportMainBean.getCity())){
                                sport_location.setText(sportMainBean.getCity());
                                sport_location.setVisibility(View.VISIBLE);
                            }else {
                                sport_location.setVisibility(View.GONE);
                            }
                            sport_time.setText(TimeUtil.getTime(TimeUtil.getTime(sportMainBean.getStartDate())));
                            sport_time.setTypeface(bold);
                            tv_appraise.setText(SportIconNameUtil.getSportAppraise(sportMainBean.getSubjectiveEvaluation()));
                            ItemSportBean itemSportBean = SportSupportManager.getInstance().parseSportBean(sportMainBean);
                            // The parsed workout rides on the view's tag, so the click listener
                            // needs no reference to this holder's bind state.
                            ll_sport.setTag(itemSportBean);
                            ll_sport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemSportBean sportBean = (ItemSportBean) v.getTag();
                                    Navigator.overlay(mContext,SportDetailActivity.class,sportBean);
                                }
                            });
                        } else {
                            ll_sport.setVisibility(View.GONE);
                        }
                    } else if(TimeUtil.compare_date(trainSchedule.getTrainDay(),TimeUtil.getCurrentDay(TimeUtil.FORMAT06), TimeUtil.FORMAT06)){
                        train_name.setTextColor(getResources().getColor(R.color.tv_99));
                        train_status.setTextColor(getResources().getColor(R.color.tv_99));
                        train_status.setText(getResources().getString(R.string.hy_sport_plan_unbegin));
                        train_status.getPaint().setFakeBoldText(false);
                        ll_sport.setVisibility(View.GONE);
                    } else {
                        train_name.setTextColor(getResources().getColor(R.color.tv_66));
                        train_status.setTextColor(getResources().getColor(R.color.tv_66));
                        train_status.setText(getResources().getString(R.string.hy_sport_plan_undo));
                        train_status.getPaint().setFakeBoldText(true);
                        ll_sport.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Bundles everything one load produces so the background job hands the main thread a single
     * object; listUserTrainScheduleSize mirrors the list's size and is 0 when no list was
     * returned.
     */
    private class ResultParam {
        public String urlLogo, name;
        public TrainPlanGrade trainPlanGradeDesp;
        public UserTrainPlan userTrainPlan;
        public List<UserTrainPlanGradeSchedule> listUserTrainSchedule = new ArrayList<>();
        public int listUserTrainScheduleSize = 0;
    }

    /**
     * Carries the plan id and user id from the main thread into the background load.
     */
    private class QueryParam {
        public String utid;
        public String userId;

        public QueryParam(String utid, String userId) {
            this.utid = utid;
            this.userId = userId;
        }
    }
}

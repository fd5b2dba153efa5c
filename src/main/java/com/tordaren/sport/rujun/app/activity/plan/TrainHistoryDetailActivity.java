/*
 * Shows the day-by-day history of one training plan, passed in through the intent, as a month
 * calendar paired with a horizontally scrolling list that holds one card per schedule entry.
 * Shortly after start-up the schedule is loaded from TrainPlanRepository on an IO thread. Its
 * first and last train days become trainBeginDate and trainEndDate, which bound every later date
 * calculation. Picking a day on the calendar scrolls the list to that day, and a list that comes
 * to rest scrolls the calendar to the matching day; both paths also refresh the week counter.
 * Calendar days are coloured by completion, and each completed training card looks up its recorded
 * workout in the local LitePal database.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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
import com.tordaren.business.api.TrainPlanApi;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SportMainBean;
import com.tordaren.library.common.bean.table.UserHistoryPlan;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.SportUtil;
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

/**
 * Implements HeadView.OnTextClickListener so that header taps arrive in onTextClick.
 */
public class TrainHistoryDetailActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {

    private Context mContext;
    private Handler mHandler;
    private HeadView headView;
    /**
     * Taken from the history bean and handed to the repository to fetch this plan's schedule
     * entries.
     */
    private String utid;
    /**
     * Filled in by loadMySchedule and used as the denominator of the week counter in
     * setWeekDisplay.
     */
    private int totalWeek;//总周数
    private TextView calendarWeek;
    private TextView mTrainNameTextView;
    private TextView mCompletionTextView;
    private TextView mDistTextView;
    private TextView mDurationTextView;

    private HorizontalRecyclerView mRecyclerView;
    private DetailRecyclerAdapter mRecyclerAdapter;
    private CalendarLayout mCalendarLayout;
    private CalendarView mCalendarView;
    /**
     * Null until the first load finishes; while it is null the adapter reports zero items and
     * onTextClick shows a loading toast.
     */
    private ResultParam mUserTrainResult;
    private ImageView mBackTodayTextView;
    /**
     * Both stay empty until a non-empty schedule is loaded, and the calendar listener skips its
     * range checks while they are empty.
     */
    private String trainBeginDate = "";
    private String trainEndDate = "";
    private TrainPlanApi.PlanHistoryBean mHistoryBean;
    private ImageView mLogoImageView;
    private TextView planDistLevel;
    private TextView planDistTotalDis;
    private TextView planDistTotalWeek;


    /**
     * Snap threshold of 60dp converted to pixels in onCreate, for example 180 px on a screen with
     * density 3.
     */
    private int STANDARD_LENTTH = 0;
    /**
     * Set only after a non-empty schedule loads; until then scroolToDay keeps the back button
     * hidden and never takes a substring of the still empty trainEndDate.
     */
    private boolean canBackToday = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_train_detail, true);
        FitStateUI.setImmersionStateMode(this);
        mContext = this;
        // The history bean is required, so without it the activity closes before any view is
        // looked up.
        mHistoryBean = getIntent().getParcelableExtra("extra_data");
        if (mHistoryBean == null) {
            finish();
            return;
        }
        utid = mHistoryBean.getUtid();
        // Bound to the main looper, so every runnable posted through it runs on the UI thread and
        // may touch views.
        mHandler = new Handler(getMainLooper());

        STANDARD_LENTTH = (int) DimensionConvert.dp2px(getResources(), 60);
        initView();
        // Loading is posted 500 ms later rather than run at once; onDestroy drops it if the
        // activity closes first.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadMySchedule();
                }
            }, 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        Typeface font = FontUtil.getDINAlternateBoldFont(mContext);
        headView = (HeadView) findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);

        mCompletionTextView = (TextView) findViewById(R.id.plantraindetailact_textView_period_value);
        mCompletionTextView.setTypeface(font);

        mDistTextView = (TextView) findViewById(R.id.plantraindetailact_textView_dist_value);
        mDistTextView.setTypeface(font);

        mDurationTextView = (TextView) findViewById(R.id.plantraindetailact_textView_duration_val);
        mDurationTextView.setTypeface(font);

        planDistLevel = (TextView) findViewById(R.id.plan_dist_level);
        planDistTotalWeek = (TextView) findViewById(R.id.plan_dist_total_week);
        planDistTotalDis = (TextView) findViewById(R.id.plan_dist_total_dis);
        mLogoImageView = (ImageView) findViewById(R.id.plandespview_imageView_logo);

        mBackTodayTextView = (ImageView) findViewById(R.id.traindetailitem_textView_today);
        // The button takes the calendar to the plan's last day through backToday, not to the
        // calendar's current date.
        mBackTodayTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                backToday();
            }
        });

        mTrainNameTextView = (TextView) findViewById(R.id.plandespview_textView_name);
        mCalendarLayout = (CalendarLayout) findViewById(R.id.calendarLayout);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mRecyclerView = (HorizontalRecyclerView) findViewById(R.id.recyclerView);
        mRecyclerAdapter = new DetailRecyclerAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Keeps the list in step with calendar taps; a date outside the loaded begin-to-end range
        // snaps the calendar back to the nearer bound instead of moving the list.
        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Built as zero-padded text so it can be compared with the schedule's date
                // strings.
                String currentDate = convertCalendar(calendar);
                // When compare_date rejects the selection against the begin date, the calendar is
                // sent back to the begin date and the list is left alone.
                if (!TextUtils.isEmpty(trainBeginDate) && !TimeUtil.compare_date(currentDate, trainBeginDate, TimeUtil.FORMAT06)) {
                    backToBegin();
                    return;
                }
                // Same check against the end date, with the end date passed first, sending the
                // calendar back to the end.
                if (!TextUtils.isEmpty(trainEndDate) && !TimeUtil.compare_date(trainEndDate, currentDate, TimeUtil.FORMAT06)) {
                    backToBEnd();
                    return;
                }
                HYLog.d(TrainHistoryDetailActivity.this.getClass().getSimpleName(),
                        "currentDate:" + currentDate);
                scroolToDay(currentDate);
            }
        });
        // Snaps the list to a whole day after a drag and then moves the calendar to the matching
        // date.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // moveX holds the net horizontal scroll since the last idle state. Its sign gives
                // the direction, and STANDARD_LENTTH decides whether the drag was long enough to
                // change day. With a 180 px threshold, -200 picks the first visible item (go
                // back), -50 the last visible (stay), 250 the last visible (go forward) and 50 the
                // first visible (stay).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int index = 0;
                    if (moveX < -STANDARD_LENTTH) {
                        index = mRecyclerView.linearLayoutManager.findFirstVisibleItemPosition();
                    } else if (moveX < 0) {
                        index = mRecyclerView.linearLayoutManager.findLastVisibleItemPosition();
                    } else if (moveX > STANDARD_LENTTH) {
                        index = mRecyclerView.linearLayoutManager.findLastVisibleItemPosition();
                    } else {
                        index = mRecyclerView.linearLayoutManager.findFirstVisibleItemPosition();
                    }
                    HYLog.d(TrainHistoryDetailActivity.this.getClass().getSimpleName(),
                            "LastVisible:"+index+"--moveX:"+moveX );
                    // Item index i is read as the day i days after trainBeginDate, the same
                    // mapping scroolToDay uses through getDifferDay.
                    String currentDate = TimeUtil.getNewData(trainBeginDate, TimeUtil.FORMAT06, index);
                    setWeekDisplay(currentDate);
                    if (!TextUtils.isEmpty(currentDate)) {
                        java.util.Calendar calendar = TimeUtil.getCalendar(currentDate);
                        mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),
                                calendar.get(java.util.Calendar.MONTH) + 1,
                                calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    }
                    // Reset so that the next drag is measured on its own.
                    moveX = 0;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds up every dx between idle states; only the total is used when the list
                // settles.
                moveX += dx;
            }
        });
        calendarWeek = (TextView) findViewById(R.id.calendar_week);
    }

    /**
     * Shows "week/totalWeek" for a date, counting weeks from the week that holds the begin date.
     * With offset 2, a date 5 days after the start gives (5 + 2) / 7 + 1 = 2, while a date 4 days
     * after gives (4 + 2) / 7 + 1 = 1.
     */
    private void setWeekDisplay(String currentDate) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(TimeUtil.getStringToDate(currentDate));
        // A return of 2 from getOffsetDayOfWeek gives offset 0, and a return of 1 wraps to (1 - 2
        // + 7) % 7 = 6.
        int offset = (TimeUtil.getOffsetDayOfWeek(trainBeginDate) - 2 + 7) % 7;
        int differDay = TimeUtil.getDifferDay(trainBeginDate, currentDate);
        int week = (differDay + offset) / 7 + 1;
        calendarWeek.setText(mContext.getString(R.string.hy_sport_plan_week_tip2,
                week + "/" + totalWeek));
    }

    /**
     * Runs one second later and moves only the calendar and the week text to trainBeginDate; the
     * list position is not touched here.
     */
    private void backToBegin() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    java.util.Calendar calendar = TimeUtil.getCalendar(trainBeginDate);
                    mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),
                            calendar.get(java.util.Calendar.MONTH) + 1,
                            calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    setWeekDisplay(trainBeginDate);
                }
            }, 1000);
        }
    }

    /**
     * Same as backToBegin but for trainEndDate; also used right after a load and by backToday.
     */
    private void backToBEnd() {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    java.util.Calendar calendar = TimeUtil.getCalendar(trainEndDate);
                    mCalendarView.scrollToCalendar(calendar.get(java.util.Calendar.YEAR),
                            calendar.get(java.util.Calendar.MONTH) + 1,
                            calendar.get(java.util.Calendar.DAY_OF_MONTH));
                    setWeekDisplay(trainEndDate);
                }
            }, 1000);
        }
    }

    /**
     * Runs 100 ms later. Dates that compareDate matches to the begin or end map to the first or
     * last item; any other date uses its day distance from the begin date as the item position.
     */
    private void scroolToDay(final String currentDate) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (TimeUtil.compareDate(trainBeginDate, currentDate) == 0) {
                        mRecyclerView.scrollToPosition(0);
                        setWeekDisplay(trainBeginDate);
                    } else if (TimeUtil.compareDate(currentDate, trainEndDate) == 0) {
                        mRecyclerView.scrollToPosition(mRecyclerAdapter.getItemCount() - 1);
                        setWeekDisplay(trainEndDate);
                    } else {
                        mRecyclerView.scrollToPosition(TimeUtil.getDifferDay(trainBeginDate, currentDate));
                        setWeekDisplay(currentDate);
                    }
                    // The back button is shown only after a load and only while the selected day
                    // is not the first ten characters (the date part) of trainEndDate.
                    if (canBackToday) {
                        if (trainEndDate.substring(0, 10).equals(currentDate)) {
                            mBackTodayTextView.setVisibility(View.GONE);
                        } else {
                            mBackTodayTextView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mBackTodayTextView.setVisibility(View.GONE);
                    }

                }
            }, 100);
        }
    }

    int moveX = 0;
    boolean beginRecycler = false;
    boolean beginCalendar = false;

    /**
     * Formats a calendar-library day as year-MM-dd, padding a month or day below 10, so month 3
     * and day 7 give "-03-07".
     */
    private String convertCalendar(Calendar calendar) {
        return calendar.getYear() + "-" +
                (calendar.getMonth() >= 10 ? calendar.getMonth() : ("0" + calendar.getMonth())) + "-" +
                (calendar.getDay() >= 10 ? calendar.getDay() : ("0" + calendar.getDay()));
    }

    /**
     * Marks every day from trainBeginDate to trainEndDate inclusive, so a span of differDay days
     * takes differDay + 1 passes. Days with no entry or completion 0 get one scheme colour and
     * completion 1 gets another; any other completion value adds no mark. Called only after a
     * non-empty load, because getSchedule reads mUserTrainResult.
     */
    protected void initData() {

        List<Calendar> schemes = new ArrayList<>();
        int differDay = TimeUtil.getDifferDay(trainBeginDate, trainEndDate);
        TimeUtil.dateToStringFormat(new Date());
        java.util.Calendar calendar;
        for (int i = 0; i < differDay + 1; i++) {
            String calcOffsetDate = TimeUtil.calcOffsetDate(trainBeginDate, i, TimeUtil.FORMAT06);
            calendar = TimeUtil.getCalendar(calcOffsetDate);
            // The lookup key goes through checkDailyDate, while the calendar fields were read from
            // the string before that step.
            calcOffsetDate = TimeUtil.checkDailyDate(calcOffsetDate);
            UserHistoryPlan schedule = getSchedule(calcOffsetDate);
            if (schedule == null || schedule.getCompletion() == 0) {
                schemes.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                        calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH), 0x14FFFFFF, 1));
                // The growing list is reapplied after each addition, so the calendar always holds
                // all marks built so far.
                mCalendarView.setSchemeDate(schemes);
            } else if (schedule.getCompletion() == 1) {
                schemes.add(getSchemeCalendar(calendar.get(java.util.Calendar.YEAR),
                        calendar.get(java.util.Calendar.MONTH) + 1,
                        calendar.get(java.util.Calendar.DAY_OF_MONTH), 0xFFFFA426, 1));
                mCalendarView.setSchemeDate(schemes);
            }


        }
    }

    /**
     * Scans in list order and compares day strings without regard to case; the first entry for a
     * day wins, and null means the day has no entry.
     */
    private UserHistoryPlan getSchedule(String checkDailyDate) {
        for (int i = 0; i < mUserTrainResult.listUserTrainScheduleSize; i++) {
            UserHistoryPlan schedule = mUserTrainResult.listUserTrainSchedule.get(i);
            if (checkDailyDate.equalsIgnoreCase(schedule.getTrainDay())) {
                return schedule;
            }
        }
        return null;
    }

    /**
     * Builds a day marker for the calendar library; the callers in initData always pass drawWhite
     * 1 and differ only by colour.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, int drawWhite) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setDrawWhite(drawWhite);
        return calendar;
    }

    /**
     * Fetches the plan's schedule on an IO thread and fills the screen on the main thread. The
     * source emits one onNext and never completes. onError has an empty body, so a failed load
     * leaves the screen as initView set it.
     */
    private void loadMySchedule() {
        Observable.create(new ObservableOnSubscribe<ResultParam>() {
            @Override
            public void subscribe(ObservableEmitter<ResultParam> e) throws Exception {
                TrainPlanRepository trainPlanRepository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                ResultParam param = new ResultParam();
                param.listUserTrainSchedule = trainPlanRepository.getUserHistoryPlan(utid);
                // A size of 0 stands for both a null and an empty result, so readers only need to
                // check the size.
                param.listUserTrainScheduleSize = param.listUserTrainSchedule != null ? param.listUserTrainSchedule.size() : 0;
                e.onNext(param);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultParam>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultParam result) {
                mUserTrainResult = result;
                // Header stats, date bounds, calendar range and day markers are filled in only for
                // a non-empty schedule.
                if (mUserTrainResult != null
                        && mUserTrainResult.listUserTrainScheduleSize != 0) {
                    if (!TextUtils.isEmpty(mHistoryBean
                            .getTrainPlanGrade().getGradeLogo())) {
                        GlideUtils.displayImage(HYApp.getInstance(), mLogoImageView, mHistoryBean
                                .getTrainPlanGrade().getGradeLogo());
                    }
                    HYLog.d(getClass().getSimpleName(), mHistoryBean.toString());
                    planDistLevel.setText(PlanUtil.getPlanLevelName(mHistoryBean.getTrainPlanGrade().getTrainingLevel()));
                    planDistTotalDis.setText(mHistoryBean.getTrainPlanGrade().getDistances() / 1000 + getString(R.string.hy_common_mileage_unit_bracket));
                    // The schedule value is parsed as a number and shown with one decimal and a
                    // percent sign.
                    mCompletionTextView.setText(ParseUtil.keepDecimal((SportUtil
                            .parseFloat(mHistoryBean.getSchedule())), 1) + "%");
                    // Divided by 1000 and kept to two decimals, so 12340 shows as 12.34 km.
                    mDistTextView.setText(ParseUtil.keepDecimal((mHistoryBean.getTrainDistances() / 1000f), 2) + "km");
                    mDurationTextView.setText(TimeUtil.getHMSTime(mHistoryBean.getTrainDuration()));
                    // The first and last entries are taken as the plan's begin and end days, so
                    // the list must be in date order for the bounds and item positions to line up.
                    trainBeginDate = mUserTrainResult.listUserTrainSchedule.get(0).getTrainDay();
                    trainEndDate = mUserTrainResult.listUserTrainSchedule.get(mUserTrainResult.listUserTrainScheduleSize - 1).getTrainDay();

                    java.util.Calendar calendar = TimeUtil.getCalendar(trainBeginDate);

                    java.util.Calendar endCalendar = TimeUtil.getCalendar(trainEndDate);
                    // Same week offset as setWeekDisplay, so the total and the current week count
                    // from the same boundaries.
                    int offset = (TimeUtil.getOffsetDayOfWeek(trainBeginDate) - 2 + 7) % 7;
                    // Example: 10 schedule days with offset 2 give (10 + 2 - 1) / 7 + 1 = 2 weeks.
                    totalWeek = (mUserTrainResult.listUserTrainScheduleSize + offset - 1) / 7 + 1;
                    planDistTotalWeek.setText(totalWeek + getString(R.string.hy_common_week));
                    // Limits the calendar to the months from the begin month through the end
                    // month.
                    mCalendarView.setRange(calendar.get(java.util.Calendar.YEAR),
                            calendar.get(java.util.Calendar.MONTH) + 1,
                            endCalendar.get(java.util.Calendar.YEAR),
                            endCalendar.get(java.util.Calendar.MONTH) + 1);
                    // Turns on the back button and, one second later, moves the calendar to the
                    // last day before markers are drawn.
                    canBackToday = true;
                    backToBEnd();
                    initData();
                }

                if (mUserTrainResult != null) {
                    mTrainNameTextView.setText(mHistoryBean.getTrainPlanGrade().getGradeName());
                }
                mHistoryBean.getStatus();
                if (mRecyclerAdapter != null) {
                    mRecyclerAdapter.notifyDataSetChanged();
                }
                // Runs for empty and non-empty results alike, syncing the list to whatever day the
                // calendar currently reports.
                scroolToDay(convertCalendar(mCalendarView.getCurrentDay()));
            }


            @Override
            public void onError(Throwable e) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 closes this screen as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                finish();
            }
        }
    }


    /**
     * Returns the calendar to trainEndDate through backToBEnd.
     */
    public void backToday() {


        backToBEnd();
    }

    /**
     * Drops every pending posted runnable so none runs against a destroyed activity. It then
     * clears the handler so that the null checks in the posting methods skip any later posts.
     */
    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        HYLog.d(getClass().getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    /**
     * Tap code 1 closes the screen. Code 3 opens PlanHistoryInfoActivity with the same bean, but
     * only once the schedule has loaded; otherwise it shows a loading toast.
     */
    @Override
    public void onTextClick(int what) {
        if (what == 1) {
            finish();
        } else if (what == 3) {
            if (mUserTrainResult != null && mUserTrainResult.listUserTrainSchedule != null) {
                Navigator.overlay(this, PlanHistoryInfoActivity.class, mHistoryBean);
            } else {
                ToastUtil.toastShow(this, getString(R.string.hy_sport_plan_loading));
            }

        }
    }

    /**
     * Shows one card per schedule entry in list order and reads mUserTrainResult directly, so the
     * notifyDataSetChanged after each load is what makes new data appear.
     */
    private class DetailRecyclerAdapter extends RecyclerView.Adapter<DetailRecyclerAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hy_view_train_detail, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Position is passed one-based, together with the total count.
            holder.bindViewValue(mUserTrainResult.listUserTrainScheduleSize, position + 1, mUserTrainResult.listUserTrainSchedule.get(position));
        }

        @Override
        public int getItemCount() {
            // Zero before a load and for an empty schedule, so onBindViewHolder never indexes a
            // null list.
            return mUserTrainResult != null ? mUserTrainResult.listUserTrainScheduleSize : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private View mRestLinearLayout;
            private View content_ly;
            private ImageView rest_checked;
            private TextView rest_name, rest_status, rest_skills, train_name, train_status, train_skills, train_content, train_duration;
            private View ll_sport;
            public ImageView sport_type_icon;
            public TextView sport_type, tv_distance, tv_total_time, sport_location, sport_time, tv_appraise;

            public ViewHolder(View itemView) {
                super(itemView);
                mRestLinearLayout = itemView.findViewById(R.id.traindetailitem_relativeLayout_rest);
                content_ly = itemView.findViewById(R.id.traindetailitem_textView_content_ly);
                rest_checked = (ImageView) itemView.findViewById(R.id.rest_checked);
                rest_name = (TextView) itemView.findViewById(R.id.rest_name);
                rest_status = (TextView) itemView.findViewById(R.id.rest_status);
                rest_skills = (TextView) itemView.findViewById(R.id.rest_skills);
                train_name = (TextView) itemView.findViewById(R.id.train_name);
                train_status = (TextView) itemView.findViewById(R.id.train_status);
                train_skills = (TextView) itemView.findViewById(R.id.train_skills);
                train_content = (TextView) itemView.findViewById(R.id.train_content);
                train_duration = (TextView) itemView.findViewById(R.id.train_duration);
                ll_sport = itemView.findViewById(R.id.ll_sport);
                sport_type_icon = (ImageView) itemView.findViewById(R.id.iv_sport_type);
                sport_type = (TextView) itemView.findViewById(R.id.tv_sport_type);
                tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
                tv_total_time = (TextView) itemView.findViewById(R.id.tv_total_time);
                sport_location = (TextView) itemView.findViewById(R.id.tv_city_local);
                sport_time = (TextView) itemView.findViewById(R.id.tv_date);
                tv_appraise = (TextView) itemView.findViewById(R.id.tv_appraise);
                // The holder is kept as the item view's tag.
                itemView.setTag(this);
            }

            /**
             * Each branch sets the visibility of both layouts and of their optional parts, because
             * recycled holders keep whatever the previous row set.
             */
            public void bindViewValue(int mMaxSize, int mCurrSize, UserHistoryPlan schedule) {

                // Type 0 swaps in the rest-day layout; every other type uses the training layout.
                if (schedule.getType() == 0) {
                    //休息日
                    content_ly.setVisibility(View.GONE);
                    mRestLinearLayout.setVisibility(View.VISIBLE);
                    rest_name.setText(schedule.getContent());
                    rest_skills.setText(schedule.getSkills());
                    if (schedule.getCompletion() == 1) {
                        rest_checked.setVisibility(View.VISIBLE);
                        rest_name.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                        rest_status.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                        rest_status.setText(getResources().getString(R.string.hy_mine_bonus_received));
                        train_status.getPaint().setFakeBoldText(true);
                    } else {
                        rest_checked.setVisibility(View.GONE);
                        rest_name.setTextColor(getResources().getColor(R.color.hy_col_E53935));
                        rest_status.setTextColor(getResources().getColor(R.color.hy_col_E53935));
                        rest_status.setText(getResources().getString(R.string.hy_sport_plan_undo));
                        train_status.getPaint().setFakeBoldText(false);
                    }
                } else {
                    content_ly.setVisibility(View.VISIBLE);
                    mRestLinearLayout.setVisibility(View.GONE);
                    train_name.setText(schedule.getContent());
                    train_skills.setText(getString(R.string.hy_sport_plan_skills) +
                            ": " + schedule.getSkills());
                    train_content.setText(getString(R.string.hy_sport_plan_content) +
                            ": " + schedule.getContent());
                    // A distance target takes priority over a duration target; a distance of 5000
                    // shows as 5.0 followed by the mileage unit.
                    if (schedule.getDistances() > 0) {
                        train_duration.setVisibility(View.VISIBLE);
                        train_duration.setText(getString(R.string.hy_plan_target_distance) +
                                ": " + ParseUtil.keepDecimal((schedule.getDistances() / 1000f), 1) +
                                getString(R.string.hy_common_mileage_unit_bracket));
                    } else if (schedule.getDuration() > 0) {
                        train_duration.setVisibility(View.VISIBLE);
                        train_duration.setText(getString(R.string.hy_plan_target_duration) +
                                ": " + schedule.getDuration() +
                                getString(R.string.hy_common_time_unit_min_bracket));
                    } else {
                        train_duration.setVisibility(View.GONE);
                    }
                    if (schedule.getCompletion() == 1) {
                        Typeface font = FontUtil.getDINAlternateBoldFont(HYApp.getInstance());
                        train_name.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                        train_status.setTextColor(getResources().getColor(R.color.hy_font_leve2_col));
                        train_status.getPaint().setFakeBoldText(true);
                        train_status.setText(getResources().getString(R.string.hy_mine_bonus_received));
                        // Finds this user's recorded workout for the entry by activity id, watch
                        // id and normalised day, taking the newest start date when several match.
                        SportMainBean sportMainBean = LitePal.where(" userid = ? and activityId = ? and watchId = ? and activityDate = ? ", HYApp.getInstance().getmUserId(),
                                schedule.getTrainActivityId() + "", schedule.getTrainWatchId(), SportSupportManager.checkDailyDate(schedule.getTrainDay()))
                                .order(" startdate desc ").findFirst(SportMainBean.class);
                        if (sportMainBean != null) {
                            ll_sport.setVisibility(View.VISIBLE);
                            sport_type_icon.setImageResource(SportIconNameUtil.getSportIcon(sportMainBean.getSportType()));
                            sport_type.setText(SportIconNameUtil.getActivityName(sportMainBean.getSportType()));
                            // The stored distance is divided by 100000 and shown with two
                            // decimals, so 523000 becomes 5.23.
                            tv_distance.setText(String.format(Locale.getDefault(), "%.2f", sportMainBean.getDistance() / 100000f));
                            tv_distance.setTypeface(font);
                            tv_total_time.setText(TimeUtil.getHMSTime(sportMainBean.getActTime()));
                            tv_total_time.setTypeface(font);
                            if (!TextUtils.isEmpty(sportMainBean.getCity())) {
                                sport_location.setText(sportMainBean.getCity());
                                sport_location.setVisibility(View.VISIBLE);
                            } else {
                                sport_location.setVisibility(View.GONE);
                            }
                            sport_time.setText(TimeUtil.getTime(TimeUtil.getTime(sportMainBean.getStartDate())));
                            sport_time.setTypeface(font);
                            tv_appraise.setText(SportIconNameUtil.getSportAppraise(sportMainBean.getSubjectiveEvaluation()));
                            ItemSportBean sportBean = SportSupportManager.getInstance().parseSportBean(sportMainBean);
                            // The parsed bean is kept on the view and read at click time, so a
                            // recycled holder opens the workout of the row it now shows.
                            ll_sport.setTag(sportBean);
                            ll_sport.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Navigator.overlay(mContext, SportDetailActivity.class, (ItemSportBean) v.getTag());
                                }
                            });
                        } else {
                            // Hidden so that a recycled card does not keep a previous row's
                            // workout.
                            ll_sport.setVisibility(View.GONE);
                        }
                    } else {
                        train_name.setTextColor(getResources().getColor(R.color.hy_col_E53935));
                        train_status.setTextColor(getResources().getColor(R.color.hy_col_E53935));
                        train_status.setText(getResources().getString(R.string.hy_sport_plan_undo));
                        train_status.getPaint().setFakeBoldText(true);
                        // Unfinished training has no workout to show, so the summary row is hidden
                        // here too.
                        ll_sport.setVisibility(View.GONE);
                    }
                }


            }
        }
    }

    /**
     * Carries the loaded schedule from the IO thread to the main thread. The size field, set in
     * loadMySchedule, bounds the lookups and the item count.
     */
    private class ResultParam {

        public List<UserHistoryPlan> listUserTrainSchedule = new ArrayList<>();
        public int listUserTrainScheduleSize = 0;
    }

}

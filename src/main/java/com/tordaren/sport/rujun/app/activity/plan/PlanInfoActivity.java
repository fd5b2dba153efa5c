/*
 * Shows one user training plan: its week-by-week schedule, a reminder switch with a time, and a
 * give-up action. onCreate takes a grade id and a space-separated string (user plan id, start
 * date, reminder flag, reminder time) from the PlanExtraInfo extra. It then loads the grade, its
 * daily schedules and the plan description from TrainPlanRepository on an IO thread. On the main
 * thread the schedules are laid out into WeekPlan rows, each rendered as one PlanWeekDetailView.
 * Toggling the reminder and confirming a give-up each write to the local database and send a
 * switch request to the watch through HYBlePrivSDK.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TimePicker;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;

import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.TrainPlan;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.ListViewForScrollView;
import com.tordaren.library.common.widget.PlanCommonItem;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.view.PlanDayContentView;
import com.tordaren.sport.rujun.app.view.PlanWeekDetailView;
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

public class PlanInfoActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener{
    private PlanCommonItem mGiveupItem = null;              //训练放弃
    private PlanCommonItem mRemindTimeItem = null;          //训练提醒
    private ImageView mBackImageView = null;                //返回按钮
    private ImageView mHeaderImageView = null;              //头部图片

    private CheckBox mRemindCheckbox = null;                //提醒开关
    private ListViewForScrollView mWeekListView = null;     //计划日程listview

    private PlanInfo mPlanInfo = null;                      //计划说明信息，启动时加载
    private List<PlanWeekDetailView.WeekPlan> mWeekDatas = new ArrayList<PlanWeekDetailView.WeekPlan>();  //按周的计划数据（启动时生成）
    private WeekPlanDetailAdapter mWeekListAdapter = new WeekPlanDetailAdapter();           //listview适配器，listivew通知dataSetChanged
    private String mUtid = "";                              // 用户训练计划id
    private int mRemindSwitch = 1;                          //提醒开关状态
    private String mStartDate = "";                        //训练开始时间
    private String mRemindTime = "";                        //提醒时间如：8：00，包含时：分
    /**
     * Plan grade id from the extras; it selects the grade and its schedules, and through the
     * grade's tid, the plan description.
     */
    private int gid;
    private String planName = "";
    private HeadView headView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_info, true);
        FitStateUI.setImmersionStateMode(this);
        Intent intent = getIntent();
        // The extra_data parcel is required; gid and every text field below come from it.
        PlanExtraInfo extraInfo = intent.getParcelableExtra("extra_data");
        gid = extraInfo.getIntExtra();

        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        // These defaults are overwritten a few lines below by the values from the extras.
        mStartDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        mRemindTime = "18:00";

        String extraStr = extraInfo.getStrExtra();
        // The string must hold at least four space-separated tokens. The first becomes mUtid, the
        // second mStartDate, the third must parse as an integer for mRemindSwitch, and the fourth
        // is mRemindTime, such as 18:00. Fewer tokens or a non-numeric third token throw, and a
        // value that contains a space shifts every token after it.
        String[] strings = extraStr.split(" ");
        mUtid = strings[0];
        mStartDate = strings[1];
        mRemindSwitch = Integer.parseInt(strings[2]);
        mRemindTime = strings[3];

        planName = extraInfo.getName();

        setupViews(mRemindTime, planName);
        // The start date is kept as the give-up item's tag; the schedule load reads it back from
        // there to lay out the weeks.
        mGiveupItem.setRightTag(mStartDate);
        mGiveupItem.setOnClickListener(giveUpItemClickListener);


        loadPlanSchedule(gid, HYApp.getInstance().getmUserId());

    }

    @Override
    public void onDestroy() {
       super.onDestroy();
    }

    //初始页面并初始化参数
    private void setupViews(String initTime, String trainTitle) {
        mGiveupItem = (PlanCommonItem)findViewById(R.id.plandetailact_commonItem_giveup);
        mRemindTimeItem = (PlanCommonItem)findViewById(R.id.plandetailact_commonItem_remind_time);
        mRemindTimeItem.setOnClickListener(remindTimeItemClickListener);
        mRemindTimeItem.setRightText(initTime);
        mRemindCheckbox = (CheckBox)findViewById(R.id.plandetailact_checkBox_remind);
        // The initial check state is set before the listener is registered, so opening the screen
        // writes nothing to the database and syncs nothing to the watch.
        mRemindCheckbox.setChecked(mRemindSwitch == 1);
        // The time row is visible only while the reminder is on; the checkbox listener keeps the
        // two in step.
        mRemindTimeItem.setVisibility(mRemindSwitch == 1 ? View.VISIBLE : View.GONE);
        mRemindCheckbox.setOnCheckedChangeListener(remindCheckedChangedListener);
        mHeaderImageView = (ImageView)findViewById(R.id.plandetailact_imageView_header);
        mWeekListView = (ListViewForScrollView)findViewById(R.id.plandetailact_listView_weeks);
        mWeekListView.setAdapter(mWeekListAdapter);
        mWeekListView.setFocusable(false);

        mRemindTimeItem.setEnabled(false);
        mGiveupItem.setEnabled(true);
    }

    //日志
    private void log(String log) {
        Log.d(PlanInfoActivity.class.getSimpleName(), log);
    }

    //提醒开关切换监听
    private CompoundButton.OnCheckedChangeListener remindCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //开关状态切换时，进行提醒时间item的隐藏与显示
            mRemindTimeItem.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            //更新到数据库中
            TrainPlanRepository planLiteDataSource = new TrainPlanRepository(HYApp.getInstance().getmUserId());
            // Stores 1 or 0 together with mRemindTime. The watch request that follows uses 1 for
            // on and 2 for off, unlike the 1 or 0 stored locally.
            planLiteDataSource.updateMyPlan(mUtid, isChecked?1:0, mRemindTime);
            //同步到手表
            HYBlePrivSDK.getInstance().syncTrainPlanSwitch(new ReqTrainPlanSwitchBean(1, isChecked?1:2));
        }
    };

    //提醒时间item点击事件
    private View.OnClickListener remindTimeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String currentTime = mRemindTimeItem.getRightText();
            // Parses the row text as hour:minute; text without a colon or with non-numeric parts
            // throws before the dialog opens. The picker then opens in 24-hour mode at that time.
            int hour = Integer.parseInt(currentTime.split(":")[0]);
            int minute = Integer.parseInt(currentTime.split(":")[1]);

            //弹出系统默认时间对话框
            new TimePickerDialog(mContext, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    //设置时间
                    if (mRemindTimeItem != null) {
                        // Only the displayed text changes; mRemindTime keeps the value from the
                        // extras, so the switch listener still writes that earlier time.
                        mRemindTimeItem.setRightText(String.format(TimeUtil.FORMAT19,hourOfDay, minute));

                    }
                }
            }, hour, minute, true).show();
        }
    };

    //放弃计划item点击事件
    private View.OnClickListener giveUpItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showGiveupDialog();

        }
    };

    /**
     * Display width in pixels, set in onCreate from getRealMetrics, which counts the full display
     * including areas under system bars.
     */
    int screenWidth = 0;

    //异步查询参数
    private class QueryParam {
        public int gid;                                     //计划id
        public String userId;
        public QueryParam(int gid, String userId) {
            this.gid = gid;
            this.userId = userId;
        }
    }

    private void loadPlanSchedule(final int gid, final String userId) {
        //异步查询
        Observable.create(new ObservableOnSubscribe<PlanInfo>() {
            @Override
            public void subscribe(ObservableEmitter<PlanInfo> e) throws Exception {

                    PlanInfo planInfo = new PlanInfo();
                    TrainPlanRepository planLiteDataSource = new TrainPlanRepository(userId);
                    // The grade lookup gates the rest: with no grade, the emitted PlanInfo keeps
                    // an empty schedule list and a null description, and displayWeekDatas builds
                    // nothing.
                    planInfo.trainPlanGradeDesp = planLiteDataSource.getPlanGrade(gid);
                    if (planInfo.trainPlanGradeDesp != null) {
                        planInfo.trainPlanSchedules = planLiteDataSource.getPlanSchedule(gid);
                        // The description is looked up by the grade's tid, not by gid.
                        planInfo.trainPlanDesp = planLiteDataSource.getPlanDesps(planInfo.trainPlanGradeDesp.getTid());
                    }
                    // An exception from these queries goes to onError, which takes no action, so
                    // the week list stays empty.
                    e.onNext(planInfo);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlanInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PlanInfo result) {
                        mPlanInfo = result;
                        // The start date comes back from the give-up item's tag set in onCreate.
                        displayWeekDatas(mGiveupItem.getRightTag());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    //计划详情数据(总的计划数据)
    private class PlanInfo {
        public TrainPlan trainPlanDesp;         //训练计划类型说明 如：跑步， 减脂增肌等
        public TrainPlanGrade trainPlanGradeDesp;   //训练计划的基本情况
        public List<TrainPlanGradeSchedule> trainPlanSchedules = new ArrayList<TrainPlanGradeSchedule>();//所有训练计划详情
    }

    //显示列表面板（设置数据）
    private void displayWeekDatas(String startDate) {
        // When no grade was found, no weeks are built and the list keeps its empty state.
        if (mPlanInfo.trainPlanGradeDesp == null) {
            return;
        }
        //清除现有数据
        mWeekDatas.clear();
        mWeekListAdapter.notifyDataSetInvalidated();
        int pre = TimeUtil.getOffsetDayOfWeek(startDate);
        // pre counts the empty slots in the first row before the start date: the value from
        // getOffsetDayOfWeek is shifted down by 2 modulo 7, so 2 gives 0, 5 gives 3 and 1 gives 6.
        pre = (pre - 2 + 7)%7;
        int total = pre + mPlanInfo.trainPlanSchedules.size();
        // Rows needed are the ceiling of (pre + schedule count) / 7. For example, pre 3 and 10
        // schedules give 13 slots, and 13 / 7 is 1 remainder 6, so 2 weeks.
        int weekCount = total / 7;
        if (total % 7 != 0) {
            weekCount ++;
        }
        // The first row starts pre days before the start date, and each later row starts the day
        // after the previous row's last date, seven days per row.
        String weekFirstDate = TimeUtil.calcOffsetDate(startDate, -pre, TimeUtil.FORMAT06);
        for (int i = 0; i < weekCount; i++) {
            PlanWeekDetailView.WeekPlan weekPlan = new PlanWeekDetailView.WeekPlan();
            weekPlan.mWeekFirstDate= weekFirstDate;
            weekPlan.mWeekLastDate = TimeUtil.calcOffsetDate(weekFirstDate, 6, TimeUtil.FORMAT06);
            mWeekDatas.add(weekPlan);
            weekFirstDate = TimeUtil.calcOffsetDate(weekPlan.mWeekLastDate, 1, TimeUtil.FORMAT06);
        }

        // Walks every slot: i / 7 picks the row and i % 7 the column. With pre 3 and 10 schedules,
        // slots 0 to 2 of week 1 stay unset, schedules 0 to 3 fill its slots 3 to 6, schedules 4
        // to 9 fill slots 0 to 5 of week 2, and that row's slot 6 is never visited.
        for (int i = 0; i < mPlanInfo.trainPlanSchedules.size() + pre; i++) {
            PlanWeekDetailView.WeekPlan planWeek = mWeekDatas.get(i/7);
            int dayIdx = i % 7;

            if (dayIdx == 0) {
                // Week numbers are 1-based and are set on each row's first slot, including a first
                // row whose leading slots are skipped as padding.
                planWeek.mWeekth = (i / 7 + 1);
            }
            if (i < pre) {
                continue;
            }

            PlanDayContentView.PlanDay planDay = new PlanDayContentView.PlanDay();
            // (i + 1) % 7 + 1 depends only on the column: column 0 gets 2, column 5 gets 7 and
            // column 6 gets 1.
            planDay.mWeek = (i+1) % 7 + 1;
            planDay.mDate = TimeUtil.calcOffsetDate(planWeek.mWeekFirstDate, dayIdx, TimeUtil.FORMAT06);
            planDay.mSchedule = mPlanInfo.trainPlanSchedules.get(i-pre);
            // (i + 7) % 7 equals dayIdx, so each day lands in its own column of the row.
            planWeek.mPlanDays[(i+7)%7] = planDay;
        }



        // Invalidated again after the rows are rebuilt so that the list redraws them.
        mWeekListAdapter.notifyDataSetInvalidated();
    }

    //计划详情的周适配器
    public class WeekPlanDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mWeekDatas!=null ? mWeekDatas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mWeekDatas!=null ? mWeekDatas.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = new PlanWeekDetailView(PlanInfoActivity.this);
            }
            if (convertView instanceof PlanWeekDetailView) {
                ((PlanWeekDetailView) convertView).setWeekPlan(PlanInfoActivity.this, mWeekDatas.get(position));
            }
            return convertView;
        }
    }

    private void showGiveupDialog() {

        // The left button confirms and opens PlanGiveupActivity with request code 1, which
        // onActivityResult matches; the right button only closes the dialog.
        AlertDialogUtil.DialogBean bean = new AlertDialogUtil.DialogBean();
        bean.title =  getString(R.string.hy_sport_plan_sure_to_giveup);
        bean.content = getString(R.string.hy_sport_plan_sure_to_giveup_desc);
        bean.leftButtonText =  getString(R.string.hy_track_giveup);
        bean.rightButtonText = getString(R.string.hy_common_cancel_txt);

        AlertDialogUtil.showNormalDialog(this, bean, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View v) {
                //跳转到计划放弃界面
                Navigator.startForResult(PlanInfoActivity.this, PlanGiveupActivity.class, 1);
            }
            @Override
            public void onRightClick(View v) {

            }
        }, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The plan is given up only when the give-up screen returns RESULT_OK with data for
        // request 1; a cancel or missing data leaves it untouched. The reason is whatever the
        // reason extra holds, which may be null.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                String giveupReason = data.getStringExtra("reason");
                //更新数据库
                TrainPlanRepository planLiteDataSource = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                // After the database update, the watch request is sent with 2 and 2, and RESULT_OK
                // with an empty intent goes back to the screen that started this one.
                planLiteDataSource.giveupMyPlan(mUtid, giveupReason);
                //同步到手表
                HYBlePrivSDK.getInstance().syncTrainPlanSwitch(new ReqTrainPlanSwitchBean(2, 2));
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    public void onTextClick(int which) {
        // Only index 1 from the head view closes the screen; other indices are ignored.
        if (which == 1) {
            finish();
        }
    }

}

/*
 * Shows one training plan grade and lets the user join it by syncing it to a connected watch.
 * onCreate reads the grade id from the intent, defaults the start date to today and the reminder
 * to 18:00, and starts LoadPlanScheduleTask, which loads the grade and its daily schedule off the
 * main thread. Its onPostExecute fills the header and calls displayWeekDatas, which lays the
 * schedule out as calendar weeks in mWeekDatas for WeekPlanDetailAdapter; picking a new start date
 * runs displayWeekDatas again. Joining confirms, hands the plan to PlanPresenter, and then waits
 * for EventTrainPlanWrite events, which drive the progress dialog and end in finish on success.
 */
package com.tordaren.sport.rujun.app.activity.plan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.HYProtoCfg;
import cn.com.vallavo.bean.ReqTrainPlanUuidBean;
import cn.com.vallavo.even.EventTrainPlanWrite;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.source.TrainPlanRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.JoinPlanDO;
import com.tordaren.library.common.bean.table.TrainPlanGrade;
import com.tordaren.library.common.bean.table.TrainPlanGradeSchedule;
import com.tordaren.library.common.bean.table.UserTrainPlan;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.glide.GlideUtils;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.ScreenUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.ListViewForScrollView;
import com.tordaren.library.common.widget.PlanCommonItem;
import com.tordaren.library.common.widget.RoundProgressBar;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.PlanPresenter;
import com.tordaren.sport.rujun.app.view.PlanDayContentView;
import com.tordaren.sport.rujun.app.view.PlanWeekDetailView;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.common.PlanUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanDetailActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener{

    private PlanCommonItem mStartDateItem = null;
    private PlanCommonItem mRemindTimeItem = null;
    private ImageView mBackImageView = null;
    private ImageView mHeaderImageView = null;
    private CheckBox mRemindCheckbox = null;
    private TextView mWeekTextView = null;
    private TextView mDayTextView = null;
    private TextView mDistTextView = null;
    private Button mJoinButton = null;
    private ListViewForScrollView mWeekListView = null;

    private HeadView headView;
    private View mHeaderRelativeLayout = null;
    private int gid;
    /**
     * Stays null until LoadPlanScheduleTask delivers its result; displayWeekDatas and
     * beginSyncPlan read it.
     */
    private PlanInfo mPlanInfo = null;
    /**
     * Backing list for mWeekListAdapter, cleared and rebuilt by every displayWeekDatas call, one
     * entry per calendar week.
     */
    private List<PlanWeekDetailView.WeekPlan> mWeekDatas = new ArrayList<>();
    private WeekPlanDetailAdapter mWeekListAdapter = new WeekPlanDetailAdapter();

    private RoundProgressBar mSyncRPB = null;
    private TextView mProgressTextView = null;
    private ProgressDialog mSyncProgressDlg;

    private TextView mPlanName = null;
    private TextView mPlanDesp = null;

    private String mUtid = "";
    //是否开启训练提醒：1 为开启
    private int mRemindSwitch = 1;
    //开始训练日期：the start day
    private String mStartDate = "";
    //运动提醒时间
    private String mRemindTime = "";

    int screenWidth=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_plan_detail, true);
        FitStateUI.setImmersionStateMode(this);

        // The intent must carry a PlanExtraInfo under "extra_data"; its int extra is the grade id
        // used for both repository queries.
        PlanExtraInfo planExtraInfo = (PlanExtraInfo) getIntent().getParcelableExtra("extra_data");
        gid = planExtraInfo.getIntExtra();

        headView = (HeadView) findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;


        mStartDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        mRemindTime = "18:00";
        String planGrade = planExtraInfo.getName();
        // Paired with unregister in onDestroy so sync events stop reaching a destroyed activity.
        EventBus.getDefault().register(this);
        setupViews(mRemindTime,planGrade);
        if(mStartDateItem != null) {
            // The visible text is the date in FORMAT13 plus a weekday name, while the tag keeps
            // the FORMAT06 string that displayWeekDatas and beginSyncPlan read back.
            mStartDateItem.setRightText(TimeUtil.dateToStringFormat(
                            TimeUtil.getStringToDate(mStartDate,TimeUtil.FORMAT06), TimeUtil.FORMAT13) + getWeekStr(mStartDate));
            mStartDateItem.setRightTag(mStartDate);
        }
        //查询此计划表数据
        new LoadPlanScheduleTask().execute(new QueryParam(gid,HYApp.getInstance().getmUserId()));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void setupViews(String mRemindTime,String planGrade) {



        mHeaderRelativeLayout = findViewById(R.id.plandetailact_relativeLayout_hearder);
        mPlanName = (TextView)findViewById(R.id.plandetailact_textView_plan_long_name);
        mPlanDesp = (TextView)findViewById(R.id.plandetailact_textView_plan_desp);

        // 开始日期的item

        mStartDateItem = (PlanCommonItem)findViewById(R.id.plandetailact_commonItem_date);
        mStartDateItem.setOnClickListener(startDateItemClickListener);

        //提醒时间
        mRemindTimeItem = (PlanCommonItem)findViewById(R.id.plandetailact_commonItem_remind_time);
        mRemindTimeItem.setOnClickListener(remindTimeItemClickListener);
        mRemindTimeItem.setRightText(mRemindTime);

        // 是否提醒
        mRemindCheckbox = (CheckBox)findViewById(R.id.plandetailact_checkBox_remind);
        // The listener is attached before setChecked, so the initial state also drives the
        // reminder-time item's visibility.
        mRemindCheckbox.setOnCheckedChangeListener(remindCheckedChangedListener);
        mRemindCheckbox.setChecked((mRemindSwitch==1 ? true : false));

        mHeaderImageView = (ImageView)findViewById(R.id.plandetailact_imageView_header);
        mWeekTextView = (TextView)findViewById(R.id.plandetailact_textView_weeks);
        mDayTextView = (TextView)findViewById(R.id.plandetailact_textView_days);
        mDistTextView = (TextView)findViewById(R.id.plandetailact_textView_dists);

        mJoinButton = (Button)findViewById(R.id.plandetailact_button_join);
        mJoinButton.setOnClickListener(joinButtonClickListener);
        mWeekListView = (ListViewForScrollView)findViewById(R.id.plandetailact_listView_weeks);
        mWeekListView.setAdapter(mWeekListAdapter);
        mWeekListView.setFocusable(false);


        mJoinButton.setVisibility(View.VISIBLE);
        mHeaderRelativeLayout.setVisibility(View.VISIBLE);
        mRemindTimeItem.setEnabled(true);
        mStartDateItem.setEnabled(true);

        mStartDateItem.setVisibility(View.VISIBLE);
    }

    private void log(String text) {
        android.util.Log.d(PlanDetailActivity.class.getSimpleName(), text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventTrainPlanWrite evt) {
        if (evt.getStatus() == 0) { //正在传输数据到手环，更新进度
            // Status 0 means the transfer is still running; multiplying by 100L does the math in
            // long so large byte counts cannot overflow int, e.g. 3000 of 12000 gives 25.
            // totalSize must be non-zero here.
            updateProgress((int) (evt.getCurSize() * 100L/evt.getTotalSize()) );
        } else {
            if(mSyncProgressDlg != null && mSyncProgressDlg.isShowing())
                mSyncProgressDlg.dismiss();
            // Status -1 is a failed write; any other non-zero status counts as success and closes
            // the screen.
            if (evt.getStatus() == -1) {//传输失败（写入手环失败）
                ToastUtil.toastShow(this, getString(R.string.hy_sync_fail));
                // Gives up whatever plan the repository reports as in progress, so a later join is
                // not refused by the check in joinButtonClickListener.
                TrainPlanRepository mTrainPlanRepository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
                UserTrainPlan userTrainPlan = mTrainPlanRepository.getMyDoingPlan();
                if(userTrainPlan!=null){
                    //本地放弃当前进行中的训练计划
                    String giveupReason = getString(R.string.hy_sport_plan_mytrain_giveup_reason7);
                    mTrainPlanRepository.giveupMyPlan(userTrainPlan.getUtid(),giveupReason);
                }
                //恢复初始数据
                HYBlePrivSDK.getInstance().requestTrainPlanUUID(new ReqTrainPlanUuidBean("", ""));
            } else { //传输成功
                finish();
            }
        }
    }

    private View.OnClickListener remindTimeItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //弹出选择时间的对话框
            String time = mRemindTimeItem.getRightText();
            // Expects the item's text to be hours and minutes separated by a colon, as set from
            // "18:00" or from FORMAT19 below.
            int hour = Integer.parseInt(time.split(":")[0]);
            int minute = Integer.parseInt(time.split(":")[1]);

            // The final true selects the 24-hour picker, matching the hour range 0–23 parsed
            // above.
            TimePickerDialog mTimePicker = new TimePickerDialog(mContext, TimePickerDialog.THEME_HOLO_LIGHT
                    , new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    if(mRemindTimeItem != null)
                        mRemindTimeItem.setRightText(String.format(TimeUtil.FORMAT19, hourOfDay, minute));
                }
            }, hour, minute, true);
            mTimePicker.show();
        }
    };
    private View.OnClickListener startDateItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //弹出选择当前日期开始7天的日期
            showWheelDialog();//一周日期选择
        }
    };

    private CompoundButton.OnCheckedChangeListener remindCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // Hiding the item does not clear its text; beginSyncPlan still sends the time, with
            // the reminder flag set to off.
            mRemindTimeItem.setVisibility((b ? View.VISIBLE : View.GONE));
        }
    };

    private View.OnClickListener joinButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TrainPlanRepository mTrainPlanRepository = new TrainPlanRepository(HYApp.getInstance().getmUserId());
            UserTrainPlan userTrainPlan = mTrainPlanRepository.getMyDoingPlan();
            // Only one plan may be in progress; joining is refused with a toast while the
            // repository returns one.
            if(userTrainPlan==null){
                showWarningDialog();//开始同步
            }else{
                //已有进行中的计划
                ToastUtil.toastShow(PlanDetailActivity.this,getString(R.string.hy_sport_plan_enter_already));
            }
        }
    };

    private void showWarningDialog() {//开始同步计划对话框
        AlertDialogUtil.DialogBean db = new AlertDialogUtil.DialogBean();
        db.title = getString(R.string.hy_sport_plan_dl);
        db.content = getString(R.string.hy_common_ble_sync_warning);
        db.leftButtonText = getString(R.string.hy_common_ble_sync_dialog_ok);
        db.rightButtonText = getString(R.string.hy_common_cancel_txt);

        // show the dialog
        AlertDialogUtil.showNormalDialog(mContext, db, new AlertDialogUtil.BtnClick() {
            // The progress dialog opens only when beginSyncPlan returns true, i.e. the watch was
            // connected and joinPlan accepted the request.
            @Override
            public void onLeftClick(View view) {
                // 同步
                if(beginSyncPlan())
                    showProgressDialog();
            }
        });
    }

    private boolean beginSyncPlan() {//同步计划
        // 同步
        if(BleManager.getInstance().getConnectedState()) {//判断蓝牙是否连接
            PlanPresenter planPresenter = new PlanPresenter(this);

            JoinPlanDO joinPlanDO = new JoinPlanDO();
            joinPlanDO.setWatchId(HYProtoCfg.readLastDeviceAddress());
            joinPlanDO.setWatchModel(HYGblData.MODEL);
            joinPlanDO.setReminderTime(mRemindTimeItem.getRightText());

            // 1 means reminders on and 2 means off.
            joinPlanDO.setTrainReminder((mRemindCheckbox.isChecked() ? 1 : 2));
            String startDate = mStartDateItem.getRightTag();
            // The end date is the start date plus the grade's week count times 7 days, e.g. 8
            // weeks gives 56 days after the start; it does not use the calendar-week count from
            // displayWeekDatas.
            String endDate = TimeUtil.calcOffsetDate(startDate,(mPlanInfo.trainPlanGradeDesp.getWeeks()*7),TimeUtil.FORMAT06);

            joinPlanDO.setStartDate(startDate);
            joinPlanDO.setEndDate(endDate);
            //同步开启计划
            return planPresenter.joinPlan(mPlanInfo.trainPlanGradeDesp,mPlanInfo.trainPlanSchedules,joinPlanDO);
        } else {
            ToastUtil.toastShow(this, getString(R.string.hy_sport_plan_connect_watch));
            return false;
        }
    }

    private void showConnectError() {
        AlertDialogUtil.showHintDialog(mContext,getString(R.string.hy_common_ble_connection_error)
                ,getString(R.string.hy_common_ble_sync_retry_warning),getString(R.string.hy_common_sure_txt));
    }

    private void showProgressDialog() {//同步进度加载框
        mSyncProgressDlg = new ProgressDialog(this);
        // Not cancelable, so only handleRequestEvent can dismiss it once the final status arrives.
        mSyncProgressDlg.setCancelable(false);
        // The custom layout is put in after show, because a ProgressDialog builds its own content
        // the first time it is shown and would replace anything set earlier.
        mSyncProgressDlg.show();
        Window window = mSyncProgressDlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sync_progress);

        int width = ScreenUtil.getScreenWidth();
        WindowManager.LayoutParams wparas = mSyncProgressDlg.getWindow().getAttributes();
        // Three quarters of the screen width, e.g. 1080 px gives 810 px.
        wparas.width = (int)(width * 0.75f);
        window.setAttributes(wparas);

        mSyncRPB = (RoundProgressBar)window.findViewById(R.id.syncprogress_roundProgressBar_sync);
        mSyncRPB.setMax(100);
        mProgressTextView = (TextView)window.findViewById(R.id.syncprogress_textView_percent);
        mProgressTextView.setText(getString(R.string.hy_sport_plan_loading_des));
        // Starts at 0; updateProgress ignores calls while the bar is not shown, so events that
        // arrive before this point are dropped.
        updateProgress(0);
    }
    private void updateProgress(int progress) {//更新进度条
        if (mSyncRPB != null && mSyncRPB.isShown()) {
            mSyncRPB.setProgress(progress);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                // Request code 2 returns a FORMAT06 "date" extra and updates the start date the
                // same way the wheel dialog does.
                case 2:
                    String date = data.getStringExtra("date");
                    mStartDateItem.setRightText(TimeUtil.dateToStringFormat(
                            TimeUtil.getStringToDate(date,TimeUtil.FORMAT06), TimeUtil.FORMAT13) + getWeekStr(date));
                    mStartDateItem.setRightTag(date);
                    displayWeekDatas(date);
                    break;
            }
        }
    }

    @Override
    public void onTextClick(int id) {
        // Header id 1 closes the screen; other ids are ignored.
        if (id==1){
            finish();
        }
    }


    private class LoadPlanScheduleTask extends AsyncTask<QueryParam, Void, PlanInfo> {

        /**
         * Returned as is, so trainPlanSchedules stays an empty list when the grade is not found.
         */
        public PlanInfo resultParam = new PlanInfo();

        @Override
        protected PlanInfo doInBackground(QueryParam... params) {
            QueryParam queryParam = params[0];
            TrainPlanRepository mRepository = new TrainPlanRepository(queryParam.userId);
            resultParam.trainPlanGradeDesp = mRepository.getPlanGrade(queryParam.gid);
            // The schedule is only queried when the grade exists.
            if(resultParam.trainPlanGradeDesp != null) {
                resultParam.trainPlanSchedules = mRepository.getPlanSchedule(queryParam.gid);
            }
            return resultParam;
        }

        @Override
        protected void onPostExecute(PlanInfo result) {
            mPlanInfo = result;
            // When the grade is missing, mPlanInfo is still set but the views keep their layout
            // defaults.
            if(mPlanInfo.trainPlanGradeDesp == null) {
                return;
            }
            GlideUtils.displayImage(PlanDetailActivity.this.mContext, mHeaderImageView, result.trainPlanGradeDesp.getGradeLogo());
            mPlanName.setText(mPlanInfo.trainPlanGradeDesp.getGradeName());
            mPlanDesp.setText(mPlanInfo.trainPlanGradeDesp.getGradeDesc());
            String dayDesp = mPlanInfo.trainPlanGradeDesp.getTrainDays();
            // An empty value becomes "0 ", and the day unit is appended only when the trimmed text
            // does not already end with it.
            if(TextUtils.isEmpty(dayDesp))
                dayDesp = "0 ";
            if(!dayDesp.trim().endsWith(getString(R.string.hy_sport_plan_day))) {
                dayDesp += getString(R.string.hy_sport_plan_day);
            }
            mDayTextView.setText(dayDesp);
            mDistTextView.setText(mPlanInfo.trainPlanGradeDesp.getDistances()/1000
                    + getString(R.string.hy_common_mileage_unit_bracket));
            // Uses the FORMAT06 tag set in onCreate, i.e. today unless the user has already picked
            // another date.
            displayWeekDatas(mStartDateItem.getRightTag());
        }

    }

    private void displayWeekDatas(String startDate) {
        if(mPlanInfo.trainPlanGradeDesp != null) {
            //需要知道第一天是星期几
            mWeekDatas.clear();
            mWeekListAdapter.notifyDataSetInvalidated();

            // first is the number of days between the start of the week and the start date, with
            // weekDay 2 mapping to 0.
            int weekDay = TimeUtil.getOffsetDayOfWeek(startDate);
            //第一周开始日期之前的天数
            int first = (weekDay - 2 + 7) % 7;
            //周数是：(first + schedules)/7，不满一周的加一周
            int weeks = (first + mPlanInfo.trainPlanSchedules.size()) / 7;
            // Rounds up to whole weeks: with first 2 and 10 schedule days, 12 days give 1 full
            // week plus 5 left over, so 2 weeks.
            if((first + mPlanInfo.trainPlanSchedules.size()) % 7 != 0)
                weeks ++;

            // Moves back first days so each WeekPlan covers seven days starting on the week's
            // first day; in the example, two days before the start date.
            String weekFirstDate = TimeUtil.calcOffsetDate(startDate,-first,TimeUtil.FORMAT06);

            // Builds empty weeks back to back, each last date being six days after its first date
            // and the next week starting the day after.
            for(int i=0;i<weeks;++i) {
                PlanWeekDetailView.WeekPlan plan = new PlanWeekDetailView.WeekPlan();
                plan.mWeekFirstDate = weekFirstDate;
                plan.mWeekLastDate = TimeUtil.calcOffsetDate(weekFirstDate,6,TimeUtil.FORMAT06);
                weekFirstDate = TimeUtil.calcOffsetDate(plan.mWeekLastDate,1,TimeUtil.FORMAT06);
                mWeekDatas.add(plan);
            }

            // Walks every day slot from the week start, so slot i belongs to week i / 7 at
            // position i % 7; schedule entry i - first lands on slot i, e.g. with first 2 the
            // first entry fills week 1 position 2.
            for(int i=0;i<first + mPlanInfo.trainPlanSchedules.size();++i) {
                PlanWeekDetailView.WeekPlan partPlan = mWeekDatas.get(i / 7);
                int offset = i % 7;
                if(offset == 0) {
                    // Set at position 0 of each week even when that day is skipped below, so every
                    // week gets its 1-based number.
                    partPlan.mWeekth = (i / 7) +1;
                }
                if(i < first) {
                    //开始日期之前的天跳过
                    continue;
                }

                PlanDayContentView.PlanDay planDay = new PlanDayContentView.PlanDay();
                // Gives 2 at position 0 through 7 at position 5 and 1 at position 6, matching
                // Calendar's Monday-to-Sunday numbering.
                planDay.mWeek = (i + 1) % 7 + 1;
                planDay.mDate = TimeUtil.calcOffsetDate(partPlan.mWeekFirstDate,offset,TimeUtil.FORMAT06);
                planDay.mSchedule = mPlanInfo.trainPlanSchedules.get(i - first);
                // offset is already 0–6, so the slot index equals offset.
                partPlan.mPlanDays[(offset + 7) % 7] = planDay;
            }
            mWeekTextView.setText(weeks + getString(R.string.hy_common_week));
            mWeekListAdapter.notifyDataSetInvalidated();
        }
    }

    public class WeekPlanDetailAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return (mWeekDatas != null ? mWeekDatas.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return (mWeekDatas != null ? mWeekDatas.get(position) : null);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null convertView gets a new PlanWeekDetailView; recycled views are refilled with
            // this position's WeekPlan.
            if(convertView == null)
                convertView =  new PlanWeekDetailView(PlanDetailActivity.this);
            if(convertView instanceof PlanWeekDetailView) {
                PlanWeekDetailView weekDetailView = (PlanWeekDetailView)convertView;
                weekDetailView.setWeekPlan(PlanDetailActivity.this,mWeekDatas.get(position));
                // Only the row at position 0 is switched to the first-week expanded state.
                if(position == 0) {
                    weekDetailView.setFirstWeekExpState();
                }
            }
            return convertView;
        }
    }

    private class PlanInfo {
         public TrainPlanGrade trainPlanGradeDesp ;
         public List<TrainPlanGradeSchedule> trainPlanSchedules = new ArrayList<>();
    }
    private class QueryParam {
        public int gid;
        public String userId;
        public QueryParam(int gid,String userId) {
            this.gid = gid;
            this.userId = userId;
        }
    }

    /**
     * Reused across wheel dialogs: cleared and refilled by initWheelValueList instead of being
     * reallocated.
     */
    private List<String> itemList;
    /**
     * Reassigned each time showWheelDialog opens, and read by initWheelValueList and the selection
     * listener.
     */
    LoopView wheelViewOne;
    TextView et_time;
    private String getWeekStr(String date) {
        int week = TimeUtil.getCalendar(date).get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7, so (week + 5) % 7 maps Monday to 0 and Sunday
        // to 6 before the name lookup.
        return PlanUtil.getWeekName((week + 5) % 7);
    }
    public void showWheelDialog() {//日期选择
        AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // Shown before the layout is set, as in showProgressDialog, so the custom content is not
        // replaced when the dialog builds itself.
        dlg.show();
        Window window = dlg.getWindow();

        window.setContentView(R.layout.hy_dialog_plan_time_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        WindowManager.LayoutParams wparas = dlg.getWindow().getAttributes();
        wparas.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Two fifths of the screen height, e.g. 1920 px gives 768 px, at full width and anchored
        // to the bottom.
        wparas.height = screenHeight * 2 / 5;

        window.setAttributes(wparas);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);

        TextView cancelButton = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView saveButton = (TextView) window.findViewById(R.id.tv_dialog_sure);

        et_time = (TextView) window.findViewById(R.id.et_time);

        cancelButton.setText(getString(R.string.hy_common_cancel_txt));

        // Must run after wheelViewOne and et_time are looked up, since it fills both.
        initWheelValueList();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selected entry's string, a FORMAT06 date from itemList, to
                // onWheelSaveClick.
                onWheelSaveClick(wheelViewOne.getSelectedItemData());

                dlg.dismiss();
            }
        });
        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener(){

            @Override
            public void onItemSelected(int index, String itemText) {
                HYLog.d("onItemSelected", "index:"+index+"--->itemText:"+itemText);
                //actual weekday
                String week = "";
                // Previews the highlighted date with its weekday name, using the same index
                // mapping as getWeekStr.
                int weekDay = TimeUtil.getCalendar(itemText).get(Calendar.DAY_OF_WEEK);
                week = PlanUtil.getWeekName((weekDay + 5) % 7);
                et_time.setText(itemText+" "+week);
            }
        });




    }
    private void onWheelSaveClick(String item) {//一周日期选择滚轮保存日期
        // Keeps the first ten characters as the date string, then updates text, tag and the week
        // layout as onActivityResult does.
        String oneWeekday = item.substring(0, 10);
            mStartDateItem.setRightText(TimeUtil.dateToStringFormat(TimeUtil.getStringToDate(oneWeekday, TimeUtil.FORMAT06),
                    TimeUtil.FORMAT13) + getWeekStr(oneWeekday));
            mStartDateItem.setRightTag(oneWeekday);
            displayWeekDatas(oneWeekday);
    }
    private void initWheelValueList() {//初始化滚轮数据
        if(itemList == null){
            itemList = new ArrayList<>();
        }else{
            itemList.clear();
        }
        String curDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        // Seven entries: today and the following six days, all in FORMAT06.
        for(int i=0;i<7;i++) {
            String date = TimeUtil.calcOffsetDate(curDate,i,TimeUtil.FORMAT06,TimeUtil.FORMAT06);
            itemList.add(date);
        }
        wheelViewOne.setItems(itemList);
        // Preselects today and shows it with its weekday, so the label matches the wheel before
        // any scrolling.
        wheelViewOne.setInitPosition(0);
        String weekDesp = "";
        weekDesp = getWeekStr(curDate);
        et_time.setText(curDate+" "+weekDesp);
    }

}

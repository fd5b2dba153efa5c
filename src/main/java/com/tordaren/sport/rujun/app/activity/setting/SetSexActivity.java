/*
 * Lets the user pick sex, a birthday (through a bottom dialog with three year/month/day wheels)
 * and a height (through a horizontal ruler). On the confirm button it writes these into the app's
 * current user, saves that user and opens SetWeightActivity. The birthday string is the shared
 * state: the age label, the dialog's starting wheel positions and the saved age all come from it.
 * Inside the dialog, the tag of et_time holds the date picked so far, beginTime and endTime bound
 * it, and FRESH_DAY messages to mHandler rebuild the day wheel after a year or month change. An
 * INFO_LATER event on the EventBus closes the screen.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.PersonalInfoSetting;
import cn.com.teltavel.ble.BleManager;

import com.haibin.calendarview.Util;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.base.util.ParseUtil;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.local.HeartRateLocalDataSource;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.bean.table.SettingHeartRate;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.MyRadioGroup;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.library.common.widget.ruler.BaseScaleView;
import com.tordaren.library.common.widget.ruler.HorizontalScaleScrollView;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.model.navigation.AiNavigationSource;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置用户性别
 */
public class SetSexActivity extends CustTitleWhiteActivity implements View.OnClickListener {
    /**
     * Shows the chosen height as text. The save click parses this text, so it, not rulerValue, is
     * the height that gets stored.
     */
    private TextView mTopEt;
    private TextView mHeightUnitView;
    private HorizontalScaleScrollView mRuler;
    /**
     * Message code handled by mHandler. It rebuilds the day list from the year and month the
     * wheels currently show.
     */
    private final static int FRESH_DAY   = 4401;
    /**
     * Starting height for the ruler. It is set only in initView and applied once, 200 ms after the
     * listeners are set up. Ruler scrolling does not update it.
     */
    private              int rulerValue;
    /**
     * Entry mode read from the launching TypeBean. initView acts only on 1 and 5.
     */
    private              int mTypeFrom;


    private RadioButton   setsexmrb;
    private RadioButton   setsexwrb;
    private TextView      setAgeTitleRemind;
    private MyRadioGroup setsexrg;
    private Button        binddatagogo;
    ImageView mSexMIcon;
    ImageView mSexWIcon;


    /**
     * The current year is read once, when the activity is constructed. Both the default birthday
     * and the saved age are measured against it.
     */
    private Calendar mCalendar        = Calendar.getInstance();
    private int      mCurrentYear     = mCalendar.get(Calendar.YEAR);
    private int      mCurrentMonth    = 1;
    /**
     * The default birthday year is the current year minus 24.
     */
    int              mSelectYear      = mCurrentYear - 24;
    int              mSelectMonth     = 1;
    int              mSelectDay       = 1;
    /**
     * 1 means man and 0 means woman, as set by the radio-group listener.
     */
    int   selectSex      = 1;//默认是1  是man
    /**
     * These bounds are set by initWheelValueList. All three wheel listeners check picked dates
     * against them.
     */
    private String beginTime        ;//设置年份list的最小值
    private String endTime          ;//设置年份list的最大值

    /**
     * The default birthday is January 1st of the year 24 years back. Cancelling the dialog leaves
     * it unchanged; only the dialog's confirm button replaces it.
     */
    String birthday  = mSelectYear+"-01-01";//格式"yyyy-MM-dd"

    /**
     * Default heights by sex, read from integer resources at construction. They are used whenever
     * no stored height applies.
     */
    private int ManNorHgt = HYApp.getContext().getResources().getInteger(R.integer.man_height_nor);
    private int WomNorHgt = HYApp.getContext().getResources().getInteger(R.integer.women_height_nor);
    /**
     * Main-looper handler for FRESH_DAY. onDestroy sets it to null, so handleMessage ignores
     * anything still queued.
     */
    private Handler mHandler;

    private List<String> itemList1;//滚轮年选项
    private List<String> itemList2;//滚轮月选项
    private List<String> itemList3;//滚轮日选项

    private int monthDayCount;//当前年选中的月份有多少天

    LoopView wheelViewOne;
    LoopView wheelViewTwo;
    LoopView wheelViewThree;

    /**
     * Besides showing the formatted date, this view's tag carries the picked date as a yyyy-MM-dd
     * string. onWheelSaveClick, checkSameYear and checkSameMonth all read that tag.
     */
    TextView et_time;

    /**
     * Static and recreated on every onCreate. It is used only to post the delayed ruler
     * positioning.
     */
    private static Handler mBaseHandler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_set_sex);
        FitStateUI.setImmersionStateMode(this);
        // Registration lets handleRequestEvent receive INFO_LATER. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mBaseHandler = new Handler(getMainLooper());

        TypeBean typeBean = (TypeBean) Navigator.getParcelableExtra(getIntent());
        mTypeFrom = typeBean.getTypeOfFrom();
        // mHandler must exist before the dialog opens, because the wheel listeners post FRESH_DAY
        // to it.
        initHandler();
        initView();
        initListener();
    }

    public void initView() {
        setTitleLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetSexActivity.this.onBackPressed();
            }
        });
        mTopEt = (TextView) findViewById(R.id.top_et);
        mHeightUnitView = (TextView) findViewById(R.id.height_unit);
        mRuler = (HorizontalScaleScrollView) findViewById(R.id.vertical_scale);
        mSexMIcon = (ImageView) findViewById(R.id.set_sex_m_rb_icon);
        mSexWIcon = (ImageView) findViewById(R.id.set_sex_w_rb_icon);
        // The male icon starts visible to match the default selectSex of 1.
        mSexMIcon.setVisibility(View.VISIBLE);
        mSexWIcon.setVisibility(View.GONE);
        binddatagogo = (Button) findViewById(R.id.bind_data_gogo);
        setsexrg = (MyRadioGroup) findViewById(R.id.set_sex_rg);
        setsexwrb = (RadioButton) findViewById(R.id.set_sex_w_rb);
        setsexmrb = (RadioButton) findViewById(R.id.set_sex_m_rb);
        setAgeTitleRemind = (TextView) findViewById(R.id.set_age_title_remind);
        setAgeTitleRemind.setTypeface(FontUtil.getDINAlternateBoldFont(this));
        setTextAgeDisplay();
        // initListener has not run yet, so selectSex is still its default of 1 here and the man's
        // default height is picked.
        rulerValue = selectSex == 1 ? ManNorHgt : WomNorHgt;
        mTopEt.setText("" + rulerValue);

        // Entry mode 1 keeps the default height. Entry mode 5 uses the user's stored height and
        // falls back to the default when that height is 0. Any other mode keeps the value set just
        // above.
        if (mTypeFrom == 1) {
            //1是最开始点击 进入到添加性别
            rulerValue = selectSex == 1 ? ManNorHgt : WomNorHgt;
            mTopEt.setText("" + rulerValue);
        } else if (mTypeFrom == 5) {
            //5设置界面进入 设置性别
            int userHeight = HYApp.getInstance().getmUser().getUserHeight();
            rulerValue = userHeight;
            if (rulerValue == 0) {
                rulerValue = selectSex == 1 ? ManNorHgt : WomNorHgt;
            }

            mTopEt.setText("" + rulerValue);

        }


    }

    private void setTextAgeDisplay() {
        // Converts the birthday from FORMAT06 to FORMAT00 for the tappable age label.
        setAgeTitleRemind.setText(TimeUtil.CustomFormat(birthday, TimeUtil.FORMAT06, TimeUtil.FORMAT00));
    }

    public void initListener() {
        binddatagogo.setOnClickListener(this);


        // Changing sex updates selectSex and swaps the two icons only. It does not move the ruler
        // to the other sex's default height.
        setsexrg.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.set_sex_m_rb:
                        selectSex = 1;
                        mSexMIcon.setVisibility(View.VISIBLE);
                        mSexWIcon.setVisibility(View.GONE);
                        break;
                    case R.id.set_sex_w_rb:
                        selectSex = 0;
                        mSexMIcon.setVisibility(View.GONE);
                        mSexWIcon.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });

        setAgeTitleRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelDialog();
            }
        });

        // The ruler's position is set 200 ms after this runs instead of right away.
        if (mBaseHandler != null) {
            mBaseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBaseHandler != null) {
                        mRuler.setCurScale(rulerValue);
                    }
                }
            }, 200L);
        }
        // A scale beyond the ruler's max or min snaps the ruler back to that bound and returns
        // without touching mTopEt. So the text only ever shows in-range values.
        mRuler.setOnScrollListener(new BaseScaleView.OnScrollListener() {
            @Override
            public void onScaleScroll(int scale) {
                if (scale > mRuler.getmMax()) {
                    mRuler.setCurScale(mRuler.getmMax());
                    return;
                }
                if (scale < mRuler.getmMin()) {
                    mRuler.setCurScale(mRuler.getmMin());
                    return;
                }
                mTopEt.setText(String.valueOf(scale));
            }
        });
        mTopEt.setTypeface(FontUtil.getDINAlternateBoldFont(this));
        mHeightUnitView.setTypeface(FontUtil.getDINAlternateBoldFont(this));

    }


    /**
     * Sends personal info only while BleManager reports a connection. The payload combines the
     * current user (already holding the new height when called from onClick), that user's stored
     * heart-rate setting, and the sport intensity from AiNavigationSource.
     */
    public void sendHeightToWatch() {
        if (BleManager.getInstance().getConnectedState()) {
            User user = HYApp.getInstance().getmUser();
            SettingHeartRate userMaxHeart = HeartRateLocalDataSource.getByUserId(user.getUserId());
            PersonalInfoSetting personalInfoSetting = new PersonalInfoSetting(user, userMaxHeart, AiNavigationSource.getInstance().getSportIntensity());
            HYBlePrivSDK.getInstance().syncPersonalInfo(personalInfoSetting);
        }
    }

    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages may still arrive after onDestroy has nulled the handler; this guard
                // drops them.
                if (mHandler == null) {
                    return;
                }
                // 刷新日期
                if (msg.what == FRESH_DAY) {
                    // Reads the wheel indexes, so the dialog must have been shown and itemList1
                    // and itemList2 filled.
                    String selectYear = itemList1.get(wheelViewOne.getSelectedItem());
                    String selectMonth = itemList2.get(wheelViewTwo.getSelectedItem());
                    initDay(selectYear, selectMonth);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Sex, age and birthday are written on every confirm. Age is the current year minus the
        // birth year only, so the month and day are ignored: a birthday 24 calendar years back
        // gives 24 even if that date hasn't come round yet this year.
        if (v.getId() == R.id.bind_data_gogo) {
            //保存性别
            HYApp.getInstance().getmUser().setUserSex(selectSex);
            Calendar calendar = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);
            int year = calendar.get(Calendar.YEAR);
            HYApp.getInstance().getmUser().setUserAge(mCurrentYear - year);
            HYApp.getInstance().getmUser().setUserBirthday(birthday);
            int height = ParseUtil.StrToInt(mTopEt.getText().toString().trim());
            // Only a changed height triggers a watch sync. Changing sex or birthday alone sends
            // nothing to the watch.
            if (height != HYApp.getInstance().getmUser().getUserHeight()) {
                HYApp.getInstance().getmUser().setUserHeight(height);
                sendHeightToWatch();
            }
            // The user object is saved with all the fields set above. The screen then moves on to
            // SetWeightActivity with entry mode 2.
            AccountRepository instance = AccountRepository.getInstance();
            instance.saveUser(HYApp.getInstance().getmUser());
            Navigator.forwardNoFinish(this, SetWeightActivity.class, new TypeBean(2));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        // This runs on the main thread. Only INFO_LATER closes the screen; other event types are
        // ignored.
        if (event.getType() == EventInfo.INFO_LATER) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // Drops pending FRESH_DAY messages and nulls the handler, so any message already being
        // handled returns early.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /******************************************************************************************************
     ************************************************弹框*******************************
     */
    public void showWheelDialog() {
        // The dialog is shown before its window gets the layout. The wheels and buttons are looked
        // up only after setContentView, so they exist on that window.
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);//设置本地化Layout文件
        //////////////////////////////////修改弹框位置////////////////////////////////////////////
        window.setWindowAnimations(R.style.PopupAnimation);//添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int screenWidth = d.getWidth();
        int screenHeight = d.getHeight();

        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度设置全屏
        // The dialog fills the screen width and takes two fifths of its height. For example, a
        // 2000 px tall screen gives an 800 px dialog.
        p.height = screenHeight * 2 / 5;  //高度设置
        window.setAttributes(p);//设置生效
        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        wheelViewThree = (LoopView) window.findViewById(R.id.wheelview_sport_setting_three);

        final TextView tvCancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        final TextView tvSure = (TextView) window.findViewById(R.id.tv_dialog_sure);

        et_time = (TextView) window.findViewById(R.id.et_time);
        tvCancel.setText(getString(R.string.hy_common_cancel_txt));
        // The range runs from January 1st of the current year minus 120 up to today, which is 121
        // years. Each time the dialog opens, the lists are rebuilt and the wheels are reset to the
        // saved birthday.
        initWheelValueList(mCurrentYear - 120 + "-01-01", TimeUtil.getCurrentDay(TimeUtil.FORMAT06));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();

            }
        });

        // Confirm copies the picked date into birthday. Cancel only dismisses, so birthday keeps
        // its old value.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheelSaveClick();
                dlg.dismiss();
            }
        });


        // Picking the year already shown does nothing. Otherwise the new year is joined with the
        // current month and day, zero-padded. A date before beginTime moves the month and day
        // wheels to beginTime's month and day, and a date after endTime moves them to endTime's.
        // The day list is rebuilt in every case.
        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (checkSameYear(item))
                    return;
                String selectMonth = itemList2.get(wheelViewTwo.getSelectedItem());
                String selectDay = itemList3.get(wheelViewThree.getSelectedItem());
                String eventTime = item + "-" + displayDay(selectMonth) + "-" + displayDay(selectDay);
                //不能小于最小日期
                if (!TimeUtil.compare_date(eventTime, beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    int monthInSelectYear = calendar.get(Calendar.MONTH);
                    wheelViewTwo.setCurrentPosition(monthInSelectYear);
                    int daysInSelectMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    wheelViewThree.setCurrentPosition(daysInSelectMonth - 1);
                    // Calendar.MONTH is zero-based and matches the month wheel index, because
                    // index 0 holds "1". The rebuild is posted, not called, so it runs on a later
                    // main-loop turn after these setCurrentPosition calls.
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else {
                    if (!TimeUtil.compare_date(endTime, eventTime, TimeUtil.FORMAT06)) {
                        Calendar calendar = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                        int monthInSelectYear = calendar.get(Calendar.MONTH);
                        wheelViewTwo.setCurrentPosition(monthInSelectYear);
                        int daysInSelectMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        wheelViewThree.setCurrentPosition(daysInSelectMonth - 1);
                        mHandler.sendEmptyMessage(FRESH_DAY);
                    } else {//正常
                        mHandler.sendEmptyMessage(FRESH_DAY);
                    }

                }
            }

        });

        // A month that is out of range is not clamped to the bound's month. The code scans forward
        // (when too early) or backward (when too late) for the nearest month that puts the date
        // back in range. If no month qualifies, the wheel stays put. Only an in-range month posts
        // FRESH_DAY.
        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (checkSameMonth(item))
                    return;
                String selectYear = itemList1.get(wheelViewOne.getSelectedItem());
                String selectDay = itemList3.get(wheelViewThree.getSelectedItem());
                String eventTime = selectYear + "-" + displayDay(item) + "-" + displayDay(selectDay);
                //不能小于最小日期
                if (!TimeUtil.compare_date(eventTime, beginTime, TimeUtil.FORMAT06)) {
                    for (int i = index + 1; i < itemList2.size(); i++) {
                        eventTime = selectYear + "-" + displayDay(itemList2.get(i)) + "-" + displayDay(selectDay);
                        if (TimeUtil.compare_date(eventTime, beginTime, TimeUtil.FORMAT06)) {
                            wheelViewTwo.setCurrentPosition(i);
                            break;
                        }
                    }

                } else {
                    if (!TimeUtil.compare_date(endTime, eventTime, TimeUtil.FORMAT06)) {
                        for (int i = index - 1; i >= 0; i--) {
                            eventTime = selectYear + "-" + displayDay(itemList2.get(i)) + "-" + displayDay(selectDay);
                            if (TimeUtil.compare_date(endTime, eventTime, TimeUtil.FORMAT06)) {
                                wheelViewTwo.setCurrentPosition(i);
                                break;
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(FRESH_DAY);
                    }

                }
            }
        });


        // A day outside the range resets the day wheel to the bound's day of month. An in-range
        // day updates et_time directly, because no list needs rebuilding.
        wheelViewThree.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                String selectYear = itemList1.get(wheelViewOne.getSelectedItem());
                String selectMonth = itemList2.get(wheelViewTwo.getSelectedItem());
                String eventTime = selectYear + "-" + displayDay(selectMonth) + "-" + displayDay(item);
                //不能小于最小日期
                if (!TimeUtil.compare_date(eventTime, beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    int daysInSelectMonth = calendar.get(Calendar.DAY_OF_MONTH);
                    wheelViewThree.setCurrentPosition(daysInSelectMonth - 1);
                } else {
                    if (!TimeUtil.compare_date(endTime, eventTime, TimeUtil.FORMAT06)) {
                        Calendar calendar = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                        int daysInSelectMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        wheelViewThree.setCurrentPosition(daysInSelectMonth - 1);
                    } else {
                        displayTime(selectYear + "-" + displayDay(selectMonth) + "-" + displayDay(item));
                    }

                }
            }
        });
    }

    private void onWheelSaveClick() {
        // Keeps the first ten characters of the tag, the yyyy-MM-dd part, then refreshes the age
        // label from the new birthday.
        birthday = ((String) et_time.getTag()).substring(0, 10);
        setTextAgeDisplay();
    }


    /**
     * 初始化滚轮的值
     *
     * @param beginDate 最小值 格式为yyyy-MM-dd
     * @param endDate   最大值 格式为yyyy-MM-dd
     */
    private void initWheelValueList(String beginDate, String endDate) {
        // The lists are kept across dialog openings and cleared rather than reallocated.
        if (itemList1 == null) {
            itemList1 = new ArrayList<String>();
        } else {
            itemList1.clear();
        }
        if (itemList2 == null) {
            itemList2 = new ArrayList<String>();
        } else {
            itemList2.clear();
        }
        beginTime = beginDate;
        endTime = endDate;
        Calendar calendarBegin = TimeUtil.getCalendar(beginDate, TimeUtil.FORMAT06);
        Calendar calendarEnd = TimeUtil.getCalendar(endDate, TimeUtil.FORMAT06);
        // The wheels open on the current birthday, not on a bound. With the default birthday
        // (current year minus 24) and a begin year of current year minus 120, the year wheel
        // starts at index 96.
        Calendar calendarBirthday = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);
        int beginYear = calendarBegin.get(Calendar.YEAR);
        int endYear = calendarEnd.get(Calendar.YEAR);
        for (int i = beginYear; i <= endYear; i++) {
            itemList1.add("" + i);//初始化year
        }
        for (int i = 1; i <= 12; i++) {
            itemList2.add("" + i);//初始化month
        }
        // Calendar months are zero-based, hence the +1. The day list is built first so the day
        // wheel has items before its position is set.
        initDay(calendarBirthday.get(Calendar.YEAR), calendarBirthday.get(Calendar.MONTH) + 1);//初始化出生月份的天数

        wheelViewOne.setItems(itemList1);
        wheelViewOne.setInitPosition(calendarBirthday.get(Calendar.YEAR) - beginYear);
        wheelViewTwo.setItems(itemList2);
        wheelViewTwo.setInitPosition(calendarBirthday.get(Calendar.MONTH));
        wheelViewThree.setInitPosition(calendarBirthday.get(Calendar.DAY_OF_MONTH) - 1);
        // Sets both the label and the tag, so the listeners and onWheelSaveClick have a date to
        // read even if no wheel is moved.
        displayTime(birthday);

    }


    /**
     * 初始化日的list
     *
     * @param year  选中的年
     * @param month 选中的月
     */
    private void initDay(int year, int month) {
        // Takes a 1-based month. The day list is replaced with one entry per day, from 1 to that
        // count.
        int maxDay = Util.getMonthDaysCount(year, month);//初始化当前月的天数
        if (itemList3 == null) {
            itemList3 = new ArrayList<String>();
        } else {
            itemList3.clear();
        }
        for (int i = 1; i <= maxDay; i++) {
            itemList3.add("" + i);
        }
        wheelViewThree.setItems(itemList3);
    }

    /**
     * 初始化日的list
     *
     * @param selectYear  选中的年
     * @param selectMonth 选中的月
     */
    private void initDay(String selectYear, String selectMonth) {
        //重置day
        int currentDay = wheelViewThree.getSelectedItem();
        // The old day index is read before the list is rebuilt. If the new month is shorter, the
        // day is clamped to the last day: index 30 (day 31) in a 30-day month gives size 30, so
        // lastDay is 29 and the day is 30.
        initDay(SportUtil.parseInt(selectYear), SportUtil.parseInt(selectMonth));
        if (currentDay < itemList3.size()) {
            wheelViewThree.setCurrentPosition(currentDay);
            displayTime(selectYear + "-" + displayDay(selectMonth) + "-" + displayDay(itemList3.get(currentDay)));
        } else {
            int lastDay = itemList3.size() - 1;
            wheelViewThree.setCurrentPosition(lastDay);
            displayTime(selectYear + "-" + displayDay(selectMonth) + "-" + displayDay(itemList3.get(lastDay)));
        }
    }

    /**
     * 补0显示日期
     */
    private String displayDay(String date) {
        // Pads one-digit values with a leading zero, so "5" becomes "05" and "12" stays as it is.
        // The result is a yyyy-MM-dd string for compare_date and for the tag.
        int iDate = SportUtil.parseInt(date);
        if (iDate < 10) {
            return "0" + date;
        }
        return date;
    }

    private void displayTime(String currentTime) {
        // The visible text uses FORMAT13, while the tag keeps the unconverted FORMAT06 string that
        // the other methods parse.
        et_time.setText(TimeUtil.CustomFormat(currentTime, TimeUtil.FORMAT06, TimeUtil.FORMAT13));
        et_time.setTag(currentTime);

    }

    /**
     * Reports a match when the picked year string is the start of the stored date, which lets the
     * year listener skip redundant work.
     */
    private boolean checkSameYear(String selectYear) {
        String currentTime = (String) et_time.getTag();
        currentTime = currentTime.substring(0, 10);
        if (currentTime.startsWith(selectYear))
            return true;
        else
            return false;
    }

    /**
     * Parses the stored date back into a Calendar and compares its 1-based month, as a string,
     * with the picked wheel item such as "3".
     */
    private boolean checkSameMonth(String seletMonth) {
        String currentTime = (String) et_time.getTag();
        currentTime = currentTime.substring(0, 10);
        Calendar calendarBegin = TimeUtil.getCalendar(currentTime);
        int month = calendarBegin.get(Calendar.MONTH) + 1;
        if (seletMonth.equals("" + month))
            return true;
        else
            return false;
    }

}

/*
 * Shows a questionnaire header with three tappable rows for the current user's birth date, sex,
 * and height with weight, each with its own editor. The birth-date row opens a bottom dialog with
 * three linked wheels (year, month, day) limited to the span from 1 January 120 years back up to
 * today. The field user comes from HYApp when the view is built. Every change to a wheel goes back
 * through the date string kept in the tag of et_time, and the tapped wheel is then corrected to
 * stay inside beginTime..endTime. Confirming a sex or a birthday writes the user through
 * AccountRepository with sync state 0.
 */
package com.tordaren.sport.rujun.app.fragment.questionnaire;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.haibin.calendarview.Util;
import com.tordaren.base.Navigator;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.SetHeightActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 问卷普通头部
 */
public class NormalHeadView extends FrameLayout implements View.OnClickListener {
    private Context mContext;
    private View mItem1;
    private View mItem2;
    private View mItem3;
    private TextView mItem1data;
    private TextView mItem2data;
    private TextView mItem3data;
    private User user;


    public NormalHeadView(Context context) {
        this(context, null);
    }

    public NormalHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The order matters: user must be loaded before initWheelModel, and initWheelModel must run
     * before setData, because setData reads birthday and the user's fields.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = View.inflate(context, R.layout.hy_fragment_question_normal_headview, null);
        this.mItem1 = view.findViewById(R.id.frag_question_normal_headview_item1);
        this.mItem2 = view.findViewById(R.id.frag_question_normal_headview_item2);
        this.mItem3 = view.findViewById(R.id.frag_question_normal_headview_item3);
        this.mItem1data = (TextView) view.findViewById(R.id.frag_question_normal_headview_item1_data);
        this.mItem2data = (TextView) view.findViewById(R.id.frag_question_normal_headview_item2_data);
        this.mItem3data = (TextView) view.findViewById(R.id.frag_question_normal_headview_item3_data);
        addView(view);
        setOnClick();
        user = HYApp.getInstance().getmUser();
        initWheelModel();
        setData();
    }

    /**
     * The birthday is shown in its stored form, the first ten characters of that string. A sex of
     * 1 shows the man text and any other value shows the woman text. The third row joins height
     * and weight with a comma, each followed by its unit string.
     */
    public void setData() {
        mItem1data.setText(birthday);
        mItem2data.setText(mContext.getString(user.getUserSex() == 1 ? R.string.hy_sex_man_txt : R.string.hy_sex_woman_txt));
        mItem3data.setText(user.getUserHeight() + mContext.getString(R.string.hy_setting_height_unit) + "," + user.getUserWeight() + mContext.getString(R.string.hy_setting_unit_weight));
    }

    public void setOnClick() {
        mItem1.setOnClickListener(this);
        mItem2.setOnClickListener(this);
        mItem3.setOnClickListener(this);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_question_normal_headview_item1:
                /**
                 * 选择出生日期
                 */
                showWheelDialog();
                break;
            case R.id.frag_question_normal_headview_item2:
                /**
                 * 选择性别
                 */
                AlertDialogUtil.showDoubleSelCheckBoxDialog(mContext, mContext.getString(R.string.hy_sex_man_txt)
                        , mContext.getString(R.string.hy_sex_woman_txt)
                        , mContext.getString(R.string.hy_common_cancel_txt)
                        , mContext.getString(R.string.hy_common_sure_txt)
                        , 1 == user.getUserSex() ? true : false
                        , (user.getUserSex()) == 0 ? true : false
                        , new AlertDialogUtil.RadioBtnClick() {
                            @Override
                            public void onLeftClick(View view, boolean leftIsChecked, boolean rightIsChecked) {
                                AlertDialogUtil.dissDoubleSelCheckBoxDialog();
                            }

                            @Override
                            public void onRightClick(View view, boolean leftIsChecked, boolean rightIsChecked) {
                                // The right button confirms, and sex comes only from the left box:
                                // left checked gives 1, anything else gives 0. This row's text is
                                // not refreshed here.
                                user.setUserSex(leftIsChecked ? 1 : 0);
                                user.setSyncState(0);
                                AccountRepository.getInstance().saveUser(user);
                                AlertDialogUtil.dissDoubleSelCheckBoxDialog();
                            }
                        });
                break;
            case R.id.frag_question_normal_headview_item3:
                /**
                 * 跳转身高页面
                 */
                Navigator.overlay(mContext, SetHeightActivity.class, new TypeBean(5));
                break;
        }
    }

    /**
     * 选择日期的控件
     */
    private int mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
    private Calendar mCalendar = Calendar.getInstance();

    LoopView wheelViewOne;
    LoopView wheelViewTwo;
    LoopView wheelViewThree;

    private Handler mHandler;
    /**
     * Message code for rebuilding the day wheel after the year or month changes.
     */
    private final int FRESH_DAY = 4401;
    private List<String> itemList1;
    private List<String> itemList2;
    private List<String> itemList3;

    TextView et_time;
    int mSelectYear;
    /**
     * 原始公历生日
     */
    String birthday;


    private void initWheelModel() {

        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        /**
         *  默认选择24岁
         */
        mSelectYear = mCurrentYear - 24;
        // The default birthday is 1 January of the year 24 years back: if the current year is Y,
        // it becomes "(Y-24)-01-01". A non-empty stored birthday replaces it.
        birthday = mSelectYear + "-01-01";
        if (!TextUtils.isEmpty(user.getUserBirthday())) {
            birthday = user.getUserBirthday().substring(0, 10);
        }

        initHandler();
    }

    private void initHandler() {
        // The handler runs on the main looper, so the day rebuild happens after the current
        // selection callback has returned.
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (mHandler == null) {
                    return;
                }
                if (msg.what == FRESH_DAY) {
                    // The year and month are read from the wheels' current positions, so any
                    // position just set by a listener is already in place when the message is
                    // handled.
                    String year = itemList1.get(wheelViewOne.getSelectedItem());
                    String month = itemList2.get(wheelViewTwo.getSelectedItem());
                    initDay(year, month);
                }
            }
        };
    }


    public void showWheelDialog() {

        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // The dialog is shown first, and only then are its window's content, size and gravity set.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);

        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = m.getDefaultDisplay().getWidth();
        int screenheight = m.getDefaultDisplay().getHeight();
        android.view.WindowManager.LayoutParams p = dlg.getWindow().getAttributes();  //获取对话框当前的参数值

        p.width = LayoutParams.MATCH_PARENT;    //宽度铺满屏幕
        // The dialog takes two fifths of the screen height; a 1920-pixel screen gives a height of
        // 768.
        p.height = (int) (screenheight * 2 / 5.0);    //高度为屏幕的2/5
        window.setAttributes(p);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        wheelViewThree = (LoopView) window.findViewById(R.id.wheelview_sport_setting_three);

        TextView cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView sure = (TextView) window.findViewById(R.id.tv_dialog_sure);
        et_time = (TextView) window.findViewById(R.id.et_time);
        cancel.setText(mContext.getString(R.string.hy_common_cancel_txt));

        // The lower bound is 1 January 120 years before the current year, and the upper bound is
        // today's date.
        initWheelValueList(mCurrentYear - 120 + "-01-01", TimeUtil.getCurrentDay(TimeUtil.FORMAT06));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheelSaveClick();
                dlg.dismiss();
            }
        });

        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                // Picking the year that is already in the tag changes nothing.
                if (checkSameYear(item)) {
                    return;
                }
                //选中年找日期
                String month = itemList2.get(wheelViewTwo.getSelectedItem());
                String day = itemList3.get(wheelViewThree.getSelectedItem());
                // When compare_date fails against beginTime, the date counts as before the range,
                // so month and day jump to beginTime's. Calendar months start at 0, which matches
                // the month wheel's index directly.
                if (!TimeUtil.compare_date(item + "-" + displayDay(month) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);

                    wheelViewTwo.setCurrentPosition(calendar.get(Calendar.MONTH));
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else if (!TimeUtil.compare_date(endTime, item + "-" + displayDay(month) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                    wheelViewTwo.setCurrentPosition(calendar.get(Calendar.MONTH));
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else {
                    mHandler.sendEmptyMessage(FRESH_DAY);
                }
            }
        });
        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (checkSameMonth(item)) {
                    return;
                }
                //选中月找天
                String year = itemList1.get(wheelViewOne.getSelectedItem());
                String day = itemList3.get(wheelViewThree.getSelectedItem());
                if (!TimeUtil.compare_date(year + "-" + displayDay(item) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                    // The loop steps forward from the next month to the first one that passes the
                    // lower bound. For example, if the range starts in March and January is picked
                    // in that first year, February and then March are tried and March is selected.
                    for (int i = index + 1; ; i++) {
                        if (TimeUtil.compare_date(year + "-" + displayDay(itemList2.get(i)) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                            wheelViewTwo.setCurrentPosition(i);
                            return;
                        }
                    }
                } else if (!TimeUtil.compare_date(endTime, year + "-" + displayDay(item) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                    // In the same way, this loop steps backward to the last month that is still on
                    // or before endTime.
                    for (int i = index - 1; ; i--) {
                        if (TimeUtil.compare_date(endTime, year + "-" + displayDay(itemList2.get(i)) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                            wheelViewTwo.setCurrentPosition(i);
                            return;
                        }
                    }
                } else {
                    mHandler.sendEmptyMessage(FRESH_DAY);
                }
            }
        });
        wheelViewThree.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                String year = itemList1.get(wheelViewOne.getSelectedItem());
                String month = itemList2.get(wheelViewTwo.getSelectedItem());
                //选中天判断年月日
                if (TimeUtil.compare_date(year + "-" + displayDay(month) + "-" + displayDay(item), beginTime, TimeUtil.FORMAT06)) {
                    if (TimeUtil.compare_date(endTime, year + "-" + displayDay(month) + "-" + displayDay(item), TimeUtil.FORMAT06)) {
                        displayTime(year + "-" + displayDay(month) + "-" + displayDay(item));
                    } else {
                        Calendar calendar = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                        wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    }
                } else {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                }
            }
        });

    }

    private void onWheelSaveClick() {
        // The tag holds the date last chosen on the wheels, so a confirm with no wheel change
        // saves the birthday that was shown when the dialog opened.
        birthday = ((String) et_time.getTag()).substring(0, 10);
        // The field user is given the FORMAT13 form, and the user fetched again from HYApp is then
        // given the FORMAT06 string.
        user.setUserBirthday(TimeUtil.CustomFormat(birthday, TimeUtil.FORMAT06, TimeUtil.FORMAT13));

        User user = HYApp.getInstance().getmUser();
        user.setUserBirthday(birthday);
        Calendar calendar = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);
        // Age is only the difference in years: a birth year 30 years before the current year gives
        // 30, whatever the month and day.
        user.setUserAge(mCurrentYear - calendar.get(Calendar.YEAR));
        user.setSyncState(0);
        AccountRepository.getInstance().saveUser(user);
    }

    private String beginTime;
    private String endTime;

    /**
     * Both lists are cleared, not replaced, so the wheels can keep the same list objects when the
     * dialog is opened again.
     */
    private void initWheelValueList(String beginDay, String endDay) {
        if (itemList1 == null) {
            itemList1 = new ArrayList<>();
        } else {
            itemList1.clear();
        }

        if (itemList2 == null) {
            itemList2 = new ArrayList<>();
        } else {
            itemList2.clear();
        }
        beginTime = beginDay;
        endTime = endDay;
        Calendar minCal = TimeUtil.getCalendar(beginDay, TimeUtil.FORMAT06);
        Calendar maxCal = TimeUtil.getCalendar(endDay, TimeUtil.FORMAT06);
        Calendar calendar = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);
        int startYear = minCal.get(Calendar.YEAR);
        int endYear = maxCal.get(Calendar.YEAR);
        // With the bounds used here, the years run from 120 years back to the current year
        // inclusive, which is 121 entries.
        for (int i = startYear; i <= endYear; i++) {
            itemList1.add(i + "");
        }
        for (int i = 1; i <= 12; i++) {
            itemList2.add(i + "");
        }
        // The day list must exist before the day wheel's position is set. Its length comes from
        // the birthday's month, and Calendar's 0-based month is turned into 1 to 12.
        initDay(calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1));
        wheelViewOne.setItems(itemList1);
        // The wheel indexes come from the birthday: year minus the first year, the 0-based month,
        // and the day minus 1.
        wheelViewOne.setInitPosition((calendar.get(Calendar.YEAR)) - startYear);
        wheelViewTwo.setItems(itemList2);
        wheelViewTwo.setInitPosition(calendar.get(Calendar.MONTH));

        wheelViewThree.setInitPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);

        displayTime(birthday);
    }

    private void initDay(int year, int month) {
        // The day count comes from the calendar library's Util for this year and month. February
        // of a leap year gives 29 items, "1" to "29".
        int monthCount = Util.getMonthDaysCount(year, month);
        if (itemList3 == null) {
            itemList3 = new ArrayList<>();
        } else {
            itemList3.clear();
        }
        for (int i = 1; i <= monthCount; i++) {
            itemList3.add(i + "");
        }
        wheelViewThree.setItems(itemList3);
    }

    private void initDay(String year, String month) {
        // The old day index is kept if it still fits. If it does not, it is clamped to the last
        // day: a selected 31 (index 30) followed by a switch to April moves to index 29, which is
        // day 30.
        int oldDay = wheelViewThree.getSelectedItem();
        initDay(SportUtil.parseInt(year), SportUtil.parseInt(month));
        if (oldDay < itemList3.size()) {
            wheelViewThree.setCurrentPosition(oldDay);
            displayTime(year + "-" + displayDay(month) + "-" + displayDay(itemList3.get(oldDay)));
        } else {
            int maxDay = itemList3.size() - 1;
            wheelViewThree.setCurrentPosition(maxDay);
            displayTime(year + "-" + displayDay(month) + "-" + displayDay(itemList3.get(maxDay)));
        }
    }

    private String displayDay(String day) {
        // Pads single digits for the date string, so "3" becomes "03" and "12" stays as it is.
        if (SportUtil.parseInt(day) < 10) {
            return "0" + day;
        } else {
            return day;
        }
    }

    private void displayTime(String time) {
        // The visible text uses FORMAT13, while the tag keeps the FORMAT06 string. The year and
        // month checks and the save all read the tag.
        et_time.setText(TimeUtil.CustomFormat(time, TimeUtil.FORMAT06, TimeUtil.FORMAT13));
        et_time.setTag(time);
    }

    private boolean checkSameYear(String year) {
        String date = ((String) et_time.getTag()).substring(0, 10);
        // The year is compared as a prefix of the tagged date, so "1990" matches a tag of
        // "1990-05-01".
        if (date.startsWith(year)) {
            return true;
        }
        return false;
    }

    private boolean checkSameMonth(String month) {
        String date = ((String) et_time.getTag()).substring(0, 10);
        Calendar calendar = TimeUtil.getCalendar(date);
        // Calendar months start at 0, so 1 is added before comparing with the wheel item. A tagged
        // May gives "5".
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        if (month.equals(currentMonth + "")) {
            return true;
        }
        return false;
    }
}

/*
 * Lets the user pick a start day and an end day on a bottom dialog with three wheels (year, month
 * and day), then returns both days to the caller. Each time the dialog opens, the wheel items are
 * rebuilt to cover the account creation day up to today. The wheel listeners move any choice
 * outside that range back to the nearest bound. The save button copies the dialog label (day plus
 * weekday) into the start or end label after checking its order against the other label. The
 * header confirm button checks the span against limitDay and sends both texts back with RESULT_OK.
 */
package com.tordaren.sport.rujun.app.activity.sports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.haibin.calendarview.Util;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.CustTitleWhiteActivity;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.HeadView;
import com.tordaren.sport.rujun.common.PlanUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SportTimeFilterActivity extends CustTitleWhiteActivity implements HeadView.OnTextClickListener {
    private HeadView headView;
    private View startTimeLy;
    private View endTimeLy;
    /**
     * Dialog label that holds the composed day followed by the weekday. The save button and the
     * same-year and same-month checks read it, so initWheelValueList must set it before any wheel
     * event.
     */
    TextView et_time;
    private Handler mHandler;
    /**
     * Year, month and day wheel items, stored as unpadded number strings such as "7". All three
     * are refilled each time the dialog opens, and the day list is refilled again after each year
     * or month change.
     */
    private List<String> itemList1;
    private List<String> itemList2;
    private List<String> itemList3;
    /**
     * Message code that asks the handler to rebuild the day wheel for the selected year and month.
     */
    private static final int FRESH_DAY = 4201;
    LoopView wheelViewOne;
    LoopView wheelViewTwo;
    LoopView wheelViewThree;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private String title;
    /**
     * Bounds of the selectable range: the account creation day and today. initWheelValueList
     * stores them and every wheel listener checks against them.
     */
    private String beginTime;
    private String endTime;
    private TextView tvTimeTip;
    /**
     * Longest allowed span in days. The "limit_day" extra replaces it, and both the hint text and
     * the confirm check use it.
     */
    private int limitDay = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_time_filter, true);
        FitStateUI.setImmersionStateMode(this);
        initHandler();
        initView();
    }

    private void initView() {
        if(getIntent()!=null) {
            title = getIntent().getStringExtra("title");
            limitDay = getIntent().getIntExtra("limit_day",180);
        }
        headView = findViewById(R.id.head_view);
        headView.setOnTextClickListener(this);
        if(!TextUtils.isEmpty(title)){
            headView.setTitleText(title);
        }
        headView.setHandleText(getString(R.string.hy_common_sure_txt));
        // Confirm starts disabled; checkRightEnable turns it on once both ends are chosen.
        headView.setHandleEnable(false);
        startTimeLy = findViewById(R.id.start_time_ly);
        endTimeLy = findViewById(R.id.end_time_ly);
        tvTimeTip = findViewById(R.id.tv_time_tip);
        tvTimeTip.setText(getString(R.string.hy_common_select_day_most_180,limitDay));
        startTimeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelDialog(1);
            }
        });
        endTimeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWheelDialog(2);
            }
        });
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        // An empty tag marks an end as unset. checkRightEnable reads the tags rather than the
        // texts, so a placeholder text never counts as a choice.
        tvStartTime.setTag("");
        tvEndTime.setTag("");
    }

    private void initHandler() {
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // onDestroy sets mHandler to null, so a message handled after that point does
                // nothing.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case FRESH_DAY:
                        // The wheel positions are read when the message is handled, which is after
                        // the listener that queued it has moved the wheels.
                        String year = itemList1.get(wheelViewOne.getSelectedItem());
                        String month = itemList2.get(wheelViewTwo.getSelectedItem());
                        initDay(year, month);
                        break;
                }
            }
        };
    }

    @Override
    public void onTextClick(int btnType) {
        // Type 1 is the back action and type 2 the confirm action; any other type is ignored.
        if (btnType == 1) {
            finish();
        } else if (btnType == 2) {
            // Both labels begin with the ten-character day, followed by the weekday, so only that
            // part goes into the day difference.
            int deferDay = TimeUtil.getDifferDay(((String) tvStartTime.getText()).substring(0, 10), ((String) tvEndTime.getText()).substring(0, 10), TimeUtil.FORMAT06);
            if(deferDay > limitDay){
                ToastUtil.showNegativeToast(this, getString(R.string.hy_common_select_day_most_180,limitDay));
                return;
            }
            //保存
            Intent intent = new Intent();
            // The full label texts, weekday included, are returned under "start_date" and
            // "end_date".
            intent.putExtra("start_date", tvStartTime.getText());
            intent.putExtra("end_date", tvEndTime.getText());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Builds and shows the picker; on save, type 1 writes to the start label and any other type to
     * the end label. The wheels are reinitialised on each call, so they open on today rather than
     * on an earlier choice.
     */
    public void showWheelDialog(final int type) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // show() comes before setContentView because AlertDialog installs its own layout when it
        // is first shown, and that would replace the custom layout.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Service.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog fills the full width and two fifths of the display height, for example 768 px
        // on a display 1920 px tall.
        lp.height = 2 * height / 5;
        window.setAttributes(lp);

        wheelViewOne = window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = window.findViewById(R.id.wheelview_sport_setting_two);
        wheelViewThree = window.findViewById(R.id.wheelview_sport_setting_three);
        TextView tvCancel = window.findViewById(R.id.tv_dialog_cancel);
        TextView tvSave = window.findViewById(R.id.tv_dialog_sure);
        et_time = window.findViewById(R.id.et_time);
        tvCancel.setText(getString(R.string.hy_common_cancel_txt));
        String beginDate = HYApp.getInstance().getmUser().getUserCreateTime();
        // The range runs from the user's creation time to today's day in FORMAT06.
        initWheelValueList(beginDate, TimeUtil.getCurrentDay(TimeUtil.FORMAT06));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onWheelSaveClick(type);
                dlg.dismiss();
            }
        });

        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                // Scrolling onto the year already shown in the label changes nothing.
                if (checkSameYear(content)) {
                    return;
                }
                String month = itemList2.get(wheelViewTwo.getSelectedItem());
                String day = itemList3.get(wheelViewThree.getSelectedItem());
                // Combines the new year with the current month and day and checks the result
                // against the creation day; if it fails, the month and day wheels jump to the
                // creation day. Using Calendar.MONTH as a position works because the year wheel
                // has several items only when the range spans years, and then the month list runs
                // 1 to 12.
                if (!TimeUtil.compare_date(content + "-" + displayDay(month) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar1 = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    wheelViewTwo.setCurrentPosition(calendar1.get(Calendar.MONTH));
                    wheelViewThree.setCurrentPosition(calendar1.get(Calendar.DATE) - 1);
                    // Every branch here queues the day rebuild, so the day list is refilled for
                    // the new year and month once the positions have been set.
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else if (!TimeUtil.compare_date(endTime, content + "-" + displayDay(month) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                    Calendar calendar1 = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                    wheelViewTwo.setCurrentPosition(calendar1.get(Calendar.MONTH));
                    wheelViewThree.setCurrentPosition(calendar1.get(Calendar.DATE) - 1);
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else {
                    mHandler.sendEmptyMessage(FRESH_DAY);
                }
            }
        });

        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                if (checkSameMonth(content)) {
                    return;
                }
                String year = itemList1.get(wheelViewOne.getSelectedItem());
                String day = itemList3.get(wheelViewThree.getSelectedItem());
                if (!TimeUtil.compare_date(year + "-" + displayDay(content) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                    // Steps the index forward to the first month whose date passes the check
                    // against the creation day.
                    while (true) {
                        index++;
                        if (TimeUtil.compare_date(year + "-" + displayDay(itemList2.get(index)) + "-" + displayDay(day), beginTime, TimeUtil.FORMAT06)) {
                            break;
                        }
                    }
                    wheelViewTwo.setCurrentPosition(index);
                } else if (!TimeUtil.compare_date(endTime, year + "-" + displayDay(content) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                    // Steps the index backward to the latest month whose date passes the check
                    // against today.
                    while (true) {
                        index--;
                        if (TimeUtil.compare_date(endTime, year + "-" + displayDay(itemList2.get(index)) + "-" + displayDay(day), TimeUtil.FORMAT06)) {
                            break;
                        }
                    }
                    wheelViewTwo.setCurrentPosition(index);
                } else {
                    // Only a month inside the range queues the day rebuild directly from this
                    // listener.
                    mHandler.sendEmptyMessage(FRESH_DAY);
                }
            }
        });

        wheelViewThree.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String content) {
                String year = itemList1.get(wheelViewOne.getSelectedItem());
                String month = itemList2.get(wheelViewTwo.getSelectedItem());
                // A day outside the range moves to the creation day or today's day. The day number
                // minus one is used as the position, which matches when the day list starts at 1.
                if (!TimeUtil.compare_date(year + "-" + displayDay(month) + "-" + displayDay(content), beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar1 = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    wheelViewThree.setCurrentPosition(calendar1.get(Calendar.DATE) - 1);
                } else if (!TimeUtil.compare_date(endTime, year + "-" + displayDay(month) + "-" + displayDay(content), TimeUtil.FORMAT06)) {
                    Calendar calendar1 = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                    wheelViewThree.setCurrentPosition(calendar1.get(Calendar.DATE) - 1);
                } else {
                    // A day inside the range rewrites the dialog label.
                    displayTime(year + "-" + displayDay(month) + "-" + displayDay(content));
                }
            }
        });
    }

    /**
     * Copies the dialog day into the start label (type 1) or the end label and sets the matching
     * tag. If the choice breaks the order against the other label, a toast is shown and the label
     * is reset to the placeholder with an empty tag. The confirm state is refreshed afterwards.
     */
    private void onWheelSaveClick(int type) {
        if (type == 1) {
            String selectTime = (String) et_time.getText();
            // With no end text there is nothing to compare against, so the start is accepted as it
            // is.
            if(TextUtils.isEmpty(tvEndTime.getText())){
                tvStartTime.setText(selectTime);
                tvStartTime.setTag(selectTime);
            }else{
                // The whole end text is checked against the whole selected text, weekday included.
                if (!TimeUtil.compare_date((String) tvEndTime.getText(), selectTime, TimeUtil.FORMAT06)) {
                    ToastUtil.toastShow(this, getString(R.string.hy_begin_time_larger_end_time));
                    tvStartTime.setText(getString(R.string.hy_common_please_select));
                    tvStartTime.setTag("");
                } else {
                    tvStartTime.setText(selectTime);
                    tvStartTime.setTag(selectTime);
                }
            }

        } else {
            String selectTime = (String) et_time.getText();
            String startTime = (String) tvStartTime.getText();
            if(TextUtils.isEmpty(tvStartTime.getText())){
                tvEndTime.setText(selectTime);
                tvEndTime.setTag(selectTime);
            }else{
                // A start text shorter than ten characters, such as the placeholder, skips the
                // check; otherwise only the first ten characters of each text are compared.
                if (startTime.length()<10 || TimeUtil.compare_date(selectTime.substring(0,10), startTime.substring(0,10), TimeUtil.FORMAT06)) {
                    tvEndTime.setText(selectTime);
                    tvEndTime.setTag(selectTime);
                } else {
                    ToastUtil.toastShow(this, getString(R.string.hy_end_time_smaller_begin_time));
                    tvEndTime.setText(getString(R.string.hy_common_please_select));
                    tvEndTime.setTag("");
                }
            }
        }
        checkRightEnable();
    }

    /**
     * Stores both bounds and fills the wheels. If the range spans years: all years from creation
     * to now, months 1 to 12, and the days of today's month, positioned on today. If it stays
     * within one year: that year only, the months from the creation month to today's month,
     * positioned on today. For example, creation in month 5 and today in month 8 gives "5" to "8",
     * positioned at index 3.
     */
    private void initWheelValueList(String beginTime, String endTime) {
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
        this.beginTime = beginTime;
        this.endTime = endTime;
        //创建日历对象
        Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
        Calendar calendar2 = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
        int i = calendar.get(Calendar.YEAR);
        int j = calendar2.get(Calendar.YEAR);
        // k is today's month as 1 to 12, because Calendar.MONTH counts from 0.
        int k = calendar2.get(Calendar.MONTH) + 1;
        if (i != j) {
            for (int m = i; m <= j; m++) {
                itemList1.add("" + m);
            }
            for (int m = 1; m <= 12; m++) {
                itemList2.add("" + m);
            }
            this.initDay(j, k);
            wheelViewOne.setItems(itemList1);
            // The last year item is the current year.
            wheelViewOne.setInitPosition(itemList1.size() - 1);
            wheelViewTwo.setItems(itemList2);
            wheelViewTwo.setInitPosition(calendar2.get(Calendar.MONTH));
            // The day position is today's day minus one, so the 15th sits at index 14.
            wheelViewThree.setInitPosition(calendar2.get(Calendar.DATE) - 1);
            //显示时间
            displayTime(endTime);
        } else {
            itemList1.add("" + i);
            wheelViewOne.setItems(itemList1);
            wheelViewOne.setCurrentPosition(0);
            int m = calendar.get(Calendar.MONTH) + 1;
            int n = calendar2.get(Calendar.MONTH) + 1;
            for (int x = m; x <= n; x++) {
                itemList2.add("" + x);
            }
            wheelViewTwo.setItems(itemList2);
            wheelViewTwo.setCurrentPosition(itemList2.size() - 1);
            // With several months, the day wheel lists every day of today's month.
            if (itemList2.size() > 1) {
                this.initDay(j, k);
                wheelViewThree.setCurrentPosition(calendar2.get(Calendar.DATE) - 1);
            } else {
                if (itemList3 == null) {
                    itemList3 = new ArrayList<>();
                } else {
                    itemList3.clear();
                }
                // With a single month, only the days from the creation day to today are listed,
                // for example 10 to 15, and the last one is selected.
                int x = calendar.get(Calendar.DATE);
                int l = calendar2.get(Calendar.DATE);
                for (int d = x; d <= l; d++) {
                    itemList3.add("" + d);
                }
                wheelViewThree.setItems(itemList3);
                wheelViewThree.setCurrentPosition(itemList3.size() - 1);
            }
            displayTime(endTime);
        }
    }

    /*
     * 初始化 dialog wheelView 日期 的value(初始值和滚动)
     */
    private void initDay(String year, String month) {
        // Keeps the day position across the rebuild. If the new month is shorter, the position
        // drops to the last day, so index 30 (the 31st) becomes index 29 in a 30-day month. The
        // label is then rewritten for the resulting day.
        int maxDay = wheelViewThree.getSelectedItem();
        this.initDay(SportUtil.parseInt(year), SportUtil.parseInt(month));
        StringBuffer sb = new StringBuffer();
        if (maxDay >= itemList3.size()) {
            maxDay = itemList3.size() - 1;
        }
        sb.append(year).append("-").append(displayDay(month)).append("-").append(displayDay(itemList3.get(maxDay)));
        if (maxDay < itemList3.size()) {
            wheelViewThree.setCurrentPosition(maxDay);
        } else {
            int constantCurrentItemPosition = itemList3.size() - 1;
            wheelViewThree.setCurrentPosition(constantCurrentItemPosition);
        }
        displayTime(sb.toString());
    }

    /**
     * Refills the day list from 1 up to the count Util.getMonthDaysCount returns for the year and
     * the 1-based month.
     */
    private void initDay(int year, int month) {
        int day = Util.getMonthDaysCount(year, month);
        if (itemList3 == null) {
            itemList3 = new ArrayList<>();
        } else {
            itemList3.clear();
        }
        for (int m = 1; m <= day; m++) {
            itemList3.add("" + m);
        }
        wheelViewThree.setItems(itemList3);
    }

    /**
     * Adds a leading zero to a number string below 10, so "3" becomes "03" and the composed text
     * reads year-MM-dd; "12" is unchanged.
     */
    private String displayDay(String day) {
        if (SportUtil.parseInt(day) < 10) {
            day = "0" + day;
        }
        return day;
    }

    private void displayTime(String time) {
        Calendar calendar = TimeUtil.getCalendar(time);
        // Maps Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) to 0 for Monday through 6 for Sunday.
        // Monday, 2, gives 7 % 7 = 0; Sunday, 1, gives 6.
        int w = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        String weekDayName = PlanUtil.getWeekName(w);
        StringBuffer sb = new StringBuffer();
        // The label is the day, a space, then the weekday name; the checks below rely on the day
        // filling the first ten characters.
        sb.append(time).append(" ").append(weekDayName);
        et_time.setText(sb.toString());
    }

    private boolean checkSameYear(String year) {
        CharSequence cs = et_time.getText();
        cs = cs.subSequence(0, 10);
        String year2 = cs.toString();
        // True when the label's day begins with the given year, so scrolling onto the displayed
        // year is ignored.
        if (year2.startsWith(year)) {
            return true;
        }
        return false;
    }

    private boolean checkSameMonth(String month) {
        CharSequence cs = et_time.getText();
        cs = cs.subSequence(0, 10);
        Calendar calendar = TimeUtil.getCalendar(cs.toString());
        int month2 = calendar.get(Calendar.MONTH) + 1;
        // Compared as unpadded strings, the same form as month items such as "7".
        if (month.equals("" + month2)) {
            return true;
        }
        return false;
    }

    private void checkRightEnable() {
        // Confirm gets the highlight colour and becomes usable only when both tags are non-empty.
        if (!TextUtils.isEmpty(String.valueOf(tvStartTime.getTag()))
                && !TextUtils.isEmpty(String.valueOf(tvEndTime.getTag()))) {
            headView.setRightTextColor(R.color.hy_col_F0961E);
            headView.setHandleEnable(true);
        } else {
            headView.setRightTextColor(R.color.hy_col_999999);
            headView.setHandleEnable(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops pending day rebuilds and clears the handler, which handleMessage checks.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}

/*
 * Backs a user profile screen, holding an InfoBean and an InfoTargetBean that are filled through
 * setInfo and setTarget and read back through getInfo and getTarget. Each field either opens a
 * dialog, opens another screen through Navigator, or is saved through the presenter. The sex and
 * birthday dialogs write straight to the app-wide User and AccountRepository, and the nickname
 * dialog goes through AccountRepository too. The instance registers with EventBus when built and
 * must be released with onDestroy, which unregisters it. Save results come back as EventInfo on
 * the main thread, refreshing the beans and showing toasts. The birthday picker drives three
 * linked wheels and keeps the chosen date as the tag of a text view, which the confirm step reads
 * back.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.Bindable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.haibin.calendarview.Util;
import com.tordaren.base.BaseViewModel;
import com.tordaren.base.Navigator;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.event.EventInfo;
import com.tordaren.business.event.EventProvince;
import com.tordaren.business.source.AccountRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.bean.TypeValueBean;
import com.tordaren.library.common.bean.table.SettingTarget;
import com.tordaren.library.common.bean.table.User;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.SportUtil;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.activity.setting.InputSimpleActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetHeightActivity;
import com.tordaren.sport.rujun.app.activity.setting.SetTargetActivity;
import com.tordaren.sport.rujun.app.activity.setting.UserInfoActivity;
import com.tordaren.sport.rujun.app.activity.weather.ProvinceChoiceActivity;
import com.tordaren.sport.rujun.app.presenter.InfoPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoViewModel extends BaseViewModel<InfoPresenter> {
    private Calendar mCalendar = Calendar.getInstance();
    private InfoBean info;
    private InfoTargetBean target;
    @Bindable
    public int addressVisibility;
    private SettingTarget mSettingTarget;

    /**
     * Read again in the constructor. Every age and year-range calculation below uses this year as
     * captured at construction.
     */
    private int mCurrentYear = mCalendar.get(Calendar.YEAR);
    private Handler mHandler;

    /**
     * Wheel contents as plain strings. itemList1 holds years, itemList2 holds months "1" to "12",
     * and itemList3 holds days of the shown month. A wheel index maps straight into its list.
     */
    private List<String> itemList1;
    private List<String> itemList2;
    private List<String> itemList3;

    /**
     * Date string built as year, then zero-padded month and day, in TimeUtil.FORMAT06. It sets the
     * picker's starting position and is overwritten by setInfo and by confirming the picker.
     */
    String birthday;
    /**
     * Lower and upper date bounds set by initWheelValueList. The wheel listeners snap any
     * selection outside them back to a bound.
     */
    private String beginTime;
    private String endTime;

    /**
     * Assigned only inside showWheelDialog. The Handler and every picker helper dereference them,
     * so those paths need the dialog to have been shown first.
     */
    LoopView wheelViewOne, wheelViewTwo, wheelViewThree;
    TextView et_time;
    private Context context;
    /**
     * Message code the Handler reacts to. It asks for the day list to be rebuilt for the currently
     * selected year and month.
     */
    private final int FRESH_DAY = 4401;
    int mSelectYear;

    public InfoViewModel(Context context) {
        super(context);
        EventBus.getDefault().register(this);
        this.context = context;
        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        // With current year Y the default birthday is (Y-24)-01-01, so the picker opens 24 years
        // back when no user birthday has been set.
        mSelectYear = mCurrentYear - 24;
        birthday = mSelectYear + "-01-01";
        initHandler();
    }

    /**
     * Creates the InfoBean once and reuses it on later calls, then copies the user's birthday
     * string so the picker opens on it.
     */
    public void setInfo(User user1) {
        if (info == null) {
            info = new InfoBean(context);
        }
        info.setData(user1);
        birthday = user1.getUserBirthday();
    }

    /**
     * The target bean is built only on the first call. It receives whatever info holds at that
     * moment, so calling setInfo first decides what it is given. Later calls just reload data into
     * it.
     */
    public void setTarget(SettingTarget settingTarget) {
        mSettingTarget = settingTarget;
        if (target == null)
            target = new InfoTargetBean(mContext,info);
        target.setData(settingTarget);
    }

    private void initHandler() {
        // Bound to the main looper, so FRESH_DAY runs on the UI thread after the wheel listener
        // that posted it has returned.
        mHandler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // onDestroy nulls mHandler, so a message still queued at that point is dropped
                // here instead of touching wheels of a closed dialog.
                if (mHandler == null) {
                    return;
                }
                if (msg.what == FRESH_DAY) {
                    String itemI1 = itemList1.get(wheelViewOne.getSelectedItem());
                    String itemI2 = itemList2.get(wheelViewTwo.getSelectedItem());
                    initDay(itemI1, itemI2);
                }
            }
        };
    }

    public InfoBean getInfo() {
        return info;
    }

    public InfoTargetBean getTarget() {
        return target;
    }

    public void onSaveClick() {
        if (mPresenter != null){
            mPresenter.saveAllInfo(info,target,mSettingTarget);
        }
    }

    /**
     * Context is cast to UserInfoActivity, so this only works when the view model is hosted by
     * that activity. Data is sent to the watch before the activity finishes.
     */
    public void onBack() {
        ((UserInfoActivity) mContext).sendDataToWatch();
        ((UserInfoActivity) mContext).finish();
    }

    public void showChoiceDialog(boolean isHead) {
        if (isHead) {
            if (mPresenter != null){
                mPresenter.openChoiceHeadWindow(info);
            }
        } else {
            // The first checkbox is the male label, pre-checked when userSex is 1. The second is
            // the female label, pre-checked when userSex is 0.
            AlertDialogUtil.showDoubleSelCheckBoxDialog(mContext,
                    mContext.getString(R.string.hy_sex_man_txt),
                    mContext.getString(R.string.hy_sex_woman_txt),
                    mContext.getString(R.string.hy_common_cancel_txt),
                    mContext.getString(R.string.hy_common_sure_txt),
                    (1 == info.getUserSex()),
                    (info.getUserSex() == 0),
                    new AlertDialogUtil.RadioBtnClick() {
                        @Override
                        public void onLeftClick(View view, boolean boo1, boolean boo2) {
                            AlertDialogUtil.dissDoubleSelCheckBoxDialog();
                        }

                        @Override
                        public void onRightClick(View view, boolean boo1, boolean boo2) {
                            // Confirming writes 1 for the first box and 0 otherwise onto the
                            // app-wide User. It sets syncState to 0 and saves through
                            // AccountRepository rather than editing info directly.
                            User user = HYApp.getInstance().getmUser();
                            user.setUserSex(boo1 ? 1 : 0);
                            user.setSyncState(0);
                            AccountRepository.getInstance().saveUser(user);
                            AlertDialogUtil.dissDoubleSelCheckBoxDialog();
                        }
                    });
        }
    }

    /**
     * Bound to the two radio buttons. Only the check event changes info, since each listener
     * ignores being unchecked; one sets sex 1 and the other sets sex 0.
     */
    public CompoundButton.OnCheckedChangeListener mRadioCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                info.setUserSex(1);
            }
        }
    };

    public CompoundButton.OnCheckedChangeListener mRadioCheckChangedListener2 = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                info.setUserSex(0);
            }
        }
    };

    public void onNicknameClick() {
        // When the current name is empty, the hint string is passed in its place as the dialog's
        // initial text.
        AlertDialogUtil.showEditLineDialog(mContext,
                mContext.getString(R.string.hy_edit_nickname),
                TextUtils.isEmpty(info.getUserName()) ? mContext.getString(R.string.hy_edit_nickname_hit) : info.getUserName(),
                mContext.getString(R.string.hy_common_cancel_txt),
                mContext.getString(R.string.hy_common_sure_txt),
                new AlertDialogUtil.EditBtnClick() {
                    @Override
                    public void onLeftClick(View view, String s) {
                        AlertDialogUtil.dissEditLineDialog();
                    }

                    @Override
                    public void onRightClick(View view, String s) {
                        // Accepts 1 to 18 characters. An empty input or a 19-character input shows
                        // the hint toast and leaves the dialog open for another try.
                        int len = TextUtils.isEmpty(s) ? 0 : s.length();
                        if (len < 1 || len > 18) {
                            ToastUtil.toastShow(mContext, mContext.getString(R.string.hy_edit_nickname_hit));
                        } else {
                            AccountRepository.getInstance().saveUser(0, s);
                            AlertDialogUtil.dissEditLineDialog();
                        }
                    }
                });
    }

    public void noSetBirthDay() {
        showWheelDialog();
    }

    public int getAddressVisibility() {
        return addressVisibility;
    }

    public void setAddressVisibility(boolean visibility) {
        // Converts the flag to View.VISIBLE or View.GONE. notifyPropertyChanged makes data binding
        // re-read the @Bindable getter.
        this.addressVisibility = visibility ? View.VISIBLE : View.GONE;
        notifyPropertyChanged(BR.addressVisibility);
    }

    public void noSelectAddress() {
        Navigator.overlay(mContext, ProvinceChoiceActivity.class, 0);
    }

    public void onSignature() {
        Navigator.overlay(mContext, InputSimpleActivity.class, new TypeValueBean(2, info.getSignature()));
    }

    public void onSetHeight() {
        Navigator.overlay(mContext, SetHeightActivity.class, new TypeBean(5));
    }

    public void onSetTarget() {
        Navigator.overlay(mContext, SetTargetActivity.class, new TypeBean(7));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventInfo event) {
        // On a successful profile save, info is reloaded from the app user, the heart-rate range
        // is saved and success is shown. On failure with state 1, a network error toast is shown
        // and info is rolled back to the app user; any error message is shown as well.
        if (event.getType() == C.UserInfoOptCode.INFO_SAVE_SUCCESS) {
            User user = HYApp.getInstance().getmUser();
            info.setData(user);
            mPresenter.mView.saveHearRateRange();
            mPresenter.mView.showToast(mContext.getString(R.string.hy_update_success));
        } else if (event.getType() == C.UserInfoOptCode.INFO_SAVE_FAIL) {
            if (event.getState() == 1) {
                mPresenter.mView.showToast(mContext.getString(R.string.hy_net_set_error));
                User user = HYApp.getInstance().getmUser();
                info.setData(user);
            }
            if (!TextUtils.isEmpty(event.getErrMsg()))
                mPresenter.mView.showToast(event.getErrMsg());
        } else if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_SUCCESS) {
            // Both target outcomes sync targets to the watch first. Success reloads the stored
            // target into the bean. A failure with state 1 also reloads it, undoing the unsaved
            // edit on screen.
            mPresenter.syncTargetToWatch();
            SettingRepository repository = new SettingRepository();
            SettingTarget target = repository.getSettingTargetNormal();
            this.target.setData(target);
            mPresenter.mView.showToast(mContext.getString(R.string.hy_update_success));
        } else if (event.getType() == C.UserInfoOptCode.TARGET_SAVE_FAIL) {
            mPresenter.syncTargetToWatch();
            if (event.getState() == 1) {
                mPresenter.mView.showToast(mContext.getString(R.string.hy_net_set_error));
                SettingRepository repository = new SettingRepository();
                SettingTarget target = repository.getSettingTargetNormal();
                this.target.setData(target);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventProvince event) {
    }

    @Override
    public void onDestroy() {
        // Removing pending messages and nulling the handler pairs with the guard in handleMessage.
        // Unregistering from EventBus pairs with the register in the constructor.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 弹出框选择时间**/
    public void showWheelDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // The dialog is shown before its window is configured, and setContentView replaces the
        // default AlertDialog content with the picker layout.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and two fifths of the display height, so a 1920-pixel
        // screen gives 768 pixels.
        lp.height = height * 2 / 5;
        window.setAttributes(lp);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        wheelViewThree = (LoopView) window.findViewById(R.id.wheelview_sport_setting_three);

        final TextView cancel = (TextView) window.findViewById(R.id.tv_dialog_cancel);
        TextView sure = (TextView) window.findViewById(R.id.tv_dialog_sure);
        et_time = (TextView) window.findViewById(R.id.et_time);

        cancel.setText(context.getString(R.string.hy_common_cancel_txt));

        String curday = TimeUtil.getCurrentDay(TimeUtil.FORMAT06);
        // Range runs from January 1st 120 years before the current year to today, so the year
        // wheel holds 121 entries.
        initWheelValueList((mCurrentYear - 120) + "-01-01", curday);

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
            public void onItemSelected(int index, String itemI1) {
                // Scrolling back onto the year already in the tag does nothing, which also stops
                // setCurrentPosition echoes from looping.
                if (checkSameYear(itemI1)) {
                    return;
                }

                String itemI2 = itemList2.get(wheelViewTwo.getSelectedItem());
                String itemI3 = itemList3.get(wheelViewThree.getSelectedItem());

                // If the new year pushes the date past a bound, month and day are moved to that
                // bound's values. In every case FRESH_DAY is posted so the day list matches the
                // new year and month.
                if (!TimeUtil.compare_date(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    // Calendar.MONTH is zero-based and the month list starts at "1", so the month
                    // field is directly the wheel index. The day is one-based, hence the minus
                    // one.
                    wheelViewTwo.setCurrentPosition(calendar.get(Calendar.MONTH));
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                    mHandler.sendEmptyMessage(FRESH_DAY);
                } else if (!TimeUtil.compare_date(endTime, itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), TimeUtil.FORMAT06)) {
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
            public void onItemSelected(int index, String itemI2) {
                // Months are compared against the tag's month as strings, so "3" matches month
                // index 2 plus 1.
                if (checkSameMonth(itemI2)) {
                    return;
                }

                String itemI1 = itemList1.get(wheelViewOne.getSelectedItem());
                String itemI3 = itemList3.get(wheelViewThree.getSelectedItem());

                // Outside the range, the month index is stepped one at a time, forward below
                // beginTime and backward past endTime, until the date fits. Only the in-range case
                // posts FRESH_DAY directly.
                if (!TimeUtil.compare_date(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), beginTime, TimeUtil.FORMAT06)) {
                    do {
                        index++;
                    } while (!TimeUtil.compare_date(itemI1 + "-" + displayDay(itemList2.get(index)) + "-" + displayDay(itemI3), beginTime, TimeUtil.FORMAT06));
                    wheelViewTwo.setCurrentPosition(index);
                } else if (!TimeUtil.compare_date(endTime, itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), TimeUtil.FORMAT06)) {
                    do {
                        index--;
                    } while (!TimeUtil.compare_date(endTime, itemI1 + "-" + displayDay(itemList2.get(index)) + "-" + displayDay(itemI3), TimeUtil.FORMAT06));
                    wheelViewTwo.setCurrentPosition(index);
                } else {
                    mHandler.sendEmptyMessage(FRESH_DAY);
                }
            }
        });

        wheelViewThree.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String itemI3) {
                // The day wheel only snaps to the bound's day number when out of range. Otherwise
                // it writes the new date to the text view and its tag.
                String itemI1 = itemList1.get(wheelViewOne.getSelectedItem());
                String itemI2 = itemList2.get(wheelViewTwo.getSelectedItem());
                if (!TimeUtil.compare_date(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), beginTime, TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(beginTime, TimeUtil.FORMAT06);
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                } else if (!TimeUtil.compare_date(endTime, itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3), TimeUtil.FORMAT06)) {
                    Calendar calendar = TimeUtil.getCalendar(endTime, TimeUtil.FORMAT06);
                    wheelViewThree.setCurrentPosition(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                } else {
                    displayTime(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemI3));
                }
            }
        });
    }

    private void onWheelSaveClick() {
        // The tag holds the FORMAT06 date written by displayTime. The first 10 characters become
        // the stored birthday, and info gets the FORMAT13 form for display.
        birthday = ((String) et_time.getTag()).substring(0, 10);
        info.setUserBirthday(TimeUtil.CustomFormat(birthday, TimeUtil.FORMAT06, TimeUtil.FORMAT13));

        User u = HYApp.getInstance().getmUser();
        u.setUserBirthday(birthday);
        Calendar calendar = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);
        // Age is the plain difference of years, ignoring month and day. A birth year 24 below the
        // current year gives 24 even before the birthday has passed.
        int userAge = mCurrentYear - calendar.get(Calendar.YEAR);
        u.setUserAge(userAge);
        u.setSyncState(0);
        AccountRepository.getInstance().saveUser(u);
    }


    /**
     * 初始化数据
     *
     * @param beginDate
     * @param endDate
     */
    private void initWheelValueList(String beginDate, String endDate) {
        // The lists are created once and cleared on later calls, so reopening the dialog refills
        // the same instances the wheels and listeners read.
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

        beginTime = beginDate;
        endTime = endDate;

        Calendar calendar = TimeUtil.getCalendar(beginDate, TimeUtil.FORMAT06);
        Calendar calendar2 = TimeUtil.getCalendar(endDate, TimeUtil.FORMAT06);
        Calendar calendar3 = TimeUtil.getCalendar(birthday, TimeUtil.FORMAT06);

        int id1 = calendar.get(Calendar.YEAR);
        int id2 = calendar2.get(Calendar.YEAR);

        // Every year from the begin year to the end year inclusive becomes one item. A 120-year
        // gap yields 121 items.
        for (int i = id1; i <= id2; i++) {
            itemList1.add(i + "");
        }

        for (int i = 1; i <= 12; i++) {
            itemList2.add(i + "");
        }

        // Days must exist before the day wheel's position is set, so the day list is built for the
        // birthday's month first. The month is passed one-based.
        initDay(calendar3.get(Calendar.YEAR), calendar3.get(Calendar.MONTH) + 1);

        wheelViewOne.setItems(itemList1);
        // The wheel index is an offset from the first year. A birthday 24 years before the current
        // year, in a list starting 120 years back, lands on index 96.
        wheelViewOne.setInitPosition(calendar3.get(Calendar.YEAR) - id1);

        wheelViewTwo.setItems(itemList2);
        wheelViewTwo.setInitPosition(calendar3.get(Calendar.MONTH));

        wheelViewThree.setInitPosition(calendar3.get(Calendar.DAY_OF_MONTH) - 1);
        displayTime(birthday);
    }


    private void initDay(int year, int month) {
        // Fills the day list from 1 to the count Util returns for that year and month, then hands
        // the same list to the day wheel.
        int num = Util.getMonthDaysCount(year, month);
        if (itemList3 == null) {
            itemList3 = new ArrayList<>();
        } else {
            itemList3.clear();
        }
        for (int i = 1; i <= num; i++) {
            itemList3.add(i + "");
        }
        wheelViewThree.setItems(itemList3);
    }

    private void initDay(String itemI1, String itemI2) {
        // Keeps the previously selected day when it still exists, otherwise clamps to the last
        // day. A day 31 (index 30) moved into a 30-day month gives size 30, so index 29, day 30,
        // is selected.
        int pos = wheelViewThree.getSelectedItem();
        initDay(SportUtil.parseInt(itemI1), SportUtil.parseInt(itemI2));
        if (pos < itemList3.size()) {
            wheelViewThree.setCurrentPosition(pos);
            displayTime(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemList3.get(pos)));
        } else {
            int count = itemList3.size() - 1;
            wheelViewThree.setCurrentPosition(count);
            displayTime(itemI1 + "-" + displayDay(itemI2) + "-" + displayDay(itemList3.get(count)));
        }
    }

    private String displayDay(String time) {
        // Pads single-digit values so the built date has two-digit fields: "3" becomes "03", while
        // "12" is returned as is.
        if (SportUtil.parseInt(time) < 10) {
            time = "0" + time;
        }
        return time;
    }

    private void displayTime(String time) {
        // The visible text is reformatted to FORMAT13, while the tag keeps the raw FORMAT06 string
        // that the save and same-year or same-month checks read back.
        et_time.setText(TimeUtil.CustomFormat(time, TimeUtil.FORMAT06, TimeUtil.FORMAT13));
        et_time.setTag(time);
    }


    private boolean checkSameYear(String year) {
        // Compares the year string as a prefix of the tagged date, so only the leading year field
        // can match.
        String currentYear = ((String) et_time.getTag()).substring(0, 10);
        if (currentYear.startsWith(year)) {
            return true;
        }
        return false;
    }

    private boolean checkSameMonth(String month) {
        String tag = (String) et_time.getTag();
        // Parses the tagged date and adds one to the zero-based month so it lines up with the "1"
        // to "12" strings in the month list.
        Calendar c = TimeUtil.getCalendar(tag.substring(0, 10));
        int currentMonth = c.get(Calendar.MONTH) + 1;
        if (month.equals(currentMonth + "")) {
            return true;
        }
        return false;
    }
}

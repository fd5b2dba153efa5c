/*
 * Drives a sleep-coaching screen through data binding. The bound getters expose the coach tips,
 * total sleep as hours and minutes, start and end times, a clock switch and a percent value, and
 * each setter calls notifyPropertyChanged so the layout refreshes. An EventBus event or initData
 * seeds the state, and a bottom wheel dialog lets the user pick a fall-asleep or wake-up time that
 * is saved on confirm. sleepTime, in minutes, is shared state: setSleep and the start and end
 * setters all branch on whether it is zero, so it must be set before they run. Saving or toggling
 * the clock starts a chain of coach dialogs posted on a main-thread Handler that onCreate creates.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.Bindable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.bean.table.SportBean;
import com.tordaren.library.common.util.AlertDialogUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.event.EventCoachBean;
import com.tordaren.sport.rujun.app.presenter.CoachSleepPresenter;
import com.tordaren.sport.rujun.app.view.CoachDialogView;
import com.tordaren.sport.rujun.databinding.CoachSleepDataBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoachSleepViewModel extends BaseViewModel<CoachSleepPresenter> {



    /**
     * Hour and minute wheels, looked up again each time showWheelDialog builds a new dialog.
     */
    LoopView wheelViewOne, wheelViewTwo;


    /**
     * Hidden text view inside the wheel dialog that holds the current "HH:mm" pick;
     * onWheelSaveClick reads the saved time from it.
     */
    TextView et_time;

    /**
     * Hour items "00" to "23", reused across dialogs by clearing instead of reallocating.
     */
    private List<String> itemList1;
    private List<String> itemList2;

    CoachSleepDataBinding mDataBinding;

    private String coachTips1;
    private String coachTips2;

    private String sleepTimeHour;
    private String sleepTimeMinute;

    /**
     * Formatted "HH:mm" strings, or "-:-" when sleepTime was zero at the time they were set.
     */
    private String sleepStart;
    private String sleepEnd;
    private boolean sleepClock;

    private int sleepPercent;

    private int sleepTime;//单位是分钟

    /**
     * Chooses the percent shown in the tips: 1 gives 100, 2 gives 85, any other value gives 75.
     */
    private int percentType = 1;

    /**
     * Runs the delayed coach-dialog steps on the main looper; it is created in onCreate, so
     * showCoachDialog(1) needs onCreate to have run first.
     */
    private Handler mHandler;

    /**
     * Stores the switch state for binding, then opens the coach dialog in its progress stage.
     */
    public CompoundButton.OnCheckedChangeListener listenerSleepClock = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setSleepClock(isChecked);
            showCoachDialog(1);
        }
    };

    /**
     * Last picked wheel values, kept as two-digit strings so setStrPosition can match them against
     * the wheel items; initData resets all four to "00".
     */
    private String beginTimeHour = "00";
    private String beginTimeMinute = "01";
    private String endTimeHour = "00";
    private String endTimeMinute = "01";

    private SportBean mSportBean;

    public CoachSleepViewModel(Context context, CoachSleepDataBinding dataBinding) {
        super(context);
        mDataBinding = dataBinding;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets handleRequestEvent receive EventCoachBean posts until onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any pending delayed coach-dialog step so it cannot run after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Delivered on the main thread, so the bound setters below can update the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCoachBean requestEvent) {
        // The event parameter is cast to SportBean; a parameter of any other type throws
        // ClassCastException here.
        mSportBean = (SportBean) requestEvent.mParam;
        // The start and end setters read sleepTime, so it is assigned before these calls.
        sleepTime = 422;
        setSleepStart("00:00");
        setSleepEnd("00:00");
        // With 422 minutes, setSleep shows 7 hours and 2 minutes (422 / 60 = 7, 422 % 60 = 2), and
        // with percentType 1 the tips show 100 and the "00:00" times.
        setSleep();
        setSleepPercent(1);


    }

    /**
     * Resets the screen to its empty state: with sleepTime 0 the tips use the plain strings, hour
     * and minute show "-" and start and end show "-:-".
     */
    public void initData() {

        beginTimeHour = "00";
        beginTimeMinute = "00";
        endTimeHour = "00";
        endTimeMinute = "00";

        sleepTime = 0;
        setSleep();
        setSleepStart("00:00");
        setSleepEnd("00:00");
        setSleepPercent(1);

    }


    /**
     * Rebuilds both coach tips and the hour and minute display from sleepTime, percentType,
     * sleepStart and sleepEnd, so callers must set those first.
     */
    private void setSleep() {
        if (sleepTime == 0) {
            setCoachTips1(mContext.getString(R.string.coach_sleep_tips1));
            setCoachTips2(mContext.getString(R.string.coach_sleep_tips2));
        } else {
            int percent = percentType;

            if (percentType == 1) {
                percent = 100;
            } else if (percentType == 2) {
                percent = 85;
            } else {
                percent = 75;
            }

            setCoachTips1(mContext.getString(R.string.coach_sleep_tips1_value, String.valueOf(percent)));
            // Uses whatever sleepStart and sleepEnd hold now, so the start and end setters must
            // run before this call for the tip to show new times.
            setCoachTips2(mContext.getString(R.string.coach_sleep_tips2_value, sleepStart, sleepEnd));

        }


        // Minutes are not zero-padded: 65 minutes shows "1" and "5".
        setSleepTimeHour(sleepTime == 0 ? "-" : String.valueOf(sleepTime / 60));
        setSleepTimeMinute(sleepTime == 0 ? "-" : String.valueOf(sleepTime % 60));

    }

    @Bindable
    public String getCoachTips1() {
        return coachTips1;
    }

    public void setCoachTips1(String coachTips1) {
        this.coachTips1 = coachTips1;
        notifyPropertyChanged(BR.coachTips1);
    }

    @Bindable
    public String getCoachTips2() {
        return coachTips2;
    }

    public void setCoachTips2(String coachTips2) {
        this.coachTips2 = coachTips2;
        notifyPropertyChanged(BR.coachTips2);
    }

    @Bindable
    public String getSleepTimeHour() {
        return sleepTimeHour;
    }

    public void setSleepTimeHour(String sleepTimeHour) {
        this.sleepTimeHour = sleepTimeHour;
        notifyPropertyChanged(BR.sleepTimeHour);
    }

    @Bindable
    public String getSleepTimeMinute() {
        return sleepTimeMinute;
    }

    public void setSleepTimeMinute(String sleepTimeMinute) {
        this.sleepTimeMinute = sleepTimeMinute;
        notifyPropertyChanged(BR.sleepTimeMinute);
    }

    @Bindable
    public String getSleepStart() {
        return sleepStart;
    }

    public void setSleepStart(String sleepStart) {
        // When sleepTime is zero the argument is ignored and "-:-" is stored, so sleepTime must be
        // set before this call.
        if (sleepTime == 0) {
            this.sleepStart = "-:-";
        } else {
            this.sleepStart = sleepStart;
        }

        notifyPropertyChanged(BR.sleepStart);
    }

    @Bindable
    public String getSleepEnd() {
        return sleepEnd;
    }

    public void setSleepEnd(String sleepEnd) {
        if (sleepTime == 0) {
            this.sleepEnd = "-:-";
        } else {
            this.sleepEnd = sleepEnd;
        }

        notifyPropertyChanged(BR.sleepEnd);
    }

    @Bindable
    public boolean isSleepClock() {
        return sleepClock;
    }

    public void setSleepClock(boolean sleepClock) {
        this.sleepClock = sleepClock;
        notifyPropertyChanged(BR.sleepClock);
    }

    @Bindable
    public int getSleepPercent() {
        return sleepPercent;
    }

    public void setSleepPercent(int sleepPercent) {
        this.sleepPercent = sleepPercent;
        notifyPropertyChanged(BR.sleepPercent);
    }


    /**
     * Builds a bottom-anchored time picker; type 1 edits the fall-asleep (begin) time, and any
     * other value edits the wake-up (end) time.
     */
    public void showWheelDialog(final int type) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // Content is set after show(), once the dialog has built its own window content, so the
        // custom layout replaces it.
        dlg.show();
        final Window window = dlg.getWindow();
        window.setContentView(R.layout.dialog_filter_time_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager)
                mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height;

        height = wm.getDefaultDisplay().getHeight();


        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Takes 2/5 of the display height, e.g. 1920 px gives 768 px, while the width fills the
        // parent.
        lp.height = height * 2 / 5;
        window.setAttributes(lp);

        wheelViewOne = (LoopView) window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = (LoopView) window.findViewById(R.id.wheelview_sport_setting_two);
        // Only the hour and minute wheels are used; the third wheel and the time text stay hidden.
        View threeView = window.findViewById(R.id.wheelview_sport_setting_three);
        threeView.setVisibility(View.GONE);
        TextView cancel = window.findViewById(R.id.tv_dialog_cancel);
        TextView sure = window.findViewById(R.id.tv_dialog_sure);

        et_time = (TextView) window.findViewById(R.id.et_time);
        et_time.setVisibility(View.GONE);
        // The cancel button's text carries the label that tells which time is being picked.
        if (type == 1) {
            cancel.setText(mContext.getString(R.string.coach_sleep_fallasleep_dialog));
        } else {
            cancel.setText(mContext.getString(R.string.coach_sleep_wakeup_dialog));
        }

        // Fills both wheels, preselects the stored time for this type and writes it into et_time.
        initWheelValueList(type);

        cancel.setOnClickListener((v) -> {
            dlg.dismiss();
        });

        sure.setOnClickListener((v) -> {
            // Dismissing first is harmless because et_time keeps its text for onWheelSaveClick to
            // read.
            dlg.dismiss();
            onWheelSaveClick(type);

        });

        // Each wheel move stores the item in the begin or end field and refreshes et_time, so
        // these fields hold the last pick even if the dialog is cancelled.
        wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (type == 1) {
                    beginTimeHour = item;
                } else {
                    endTimeHour = item;
                }

                setEtTime(type);

            }
        });


        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                if (type == 1) {
                    beginTimeMinute = item;
                } else {
                    endTimeMinute = item;
                }

                setEtTime(type);
            }
        });

    }

    /**
     * Starts the coach-dialog chain, sets sleepTime to a random value from 0 to 799 minutes,
     * stores the pick as start or end, then refreshes the tips; when the random value is 0, the
     * setter stores "-:-" instead of the pick.
     */
    private void onWheelSaveClick(final int type) {
        showCoachDialog(1);
        String time = et_time.getText().toString();
        Random random = new Random();

        sleepTime = random.nextInt(800);

        if (type == 1) {
            setSleepStart(time);
        } else {
            setSleepEnd(time);
        }
        setSleep();

    }

    private void initWheelValueList(int type) {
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

        // Single digits get a leading zero, e.g. 7 becomes "07", matching the format of the stored
        // begin and end values.
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                itemList1.add("0" + i + "");
            } else {
                itemList1.add(i + "");
            }

        }

        // Minute items run "00" to "59".
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                itemList2.add("0" + i + "");
            } else {
                itemList2.add("" + i);
            }

        }

        wheelViewOne.setItems(itemList1);
        // Preselects the stored hour for the edited time so the wheel opens on the previous pick.
        if (type == 1) {
            wheelViewOne.setStrPosition(beginTimeHour);
        } else {
            wheelViewOne.setStrPosition(endTimeHour);
        }


        wheelViewTwo.setItems(itemList2);
        if (type == 1) {
            wheelViewTwo.setStrPosition(beginTimeMinute);
        } else {
            wheelViewTwo.setStrPosition(endTimeMinute);
        }

        setEtTime(type);


    }

    /**
     * Joins the stored parts, e.g. begin "07" and "05" gives "07:05".
     */
    private void setEtTime(int type) {
        if (type == 1) {
            et_time.setText(beginTimeHour + ":" + beginTimeMinute);
        } else {
            et_time.setText(endTimeHour + ":" + endTimeMinute);
        }

    }

    /**
     * Replaces any open custom dialog with a coach dialog: type 1 shows progress 0 and, after 3000
     * ms, calls itself with a random type from 2 to 5; types 2 and 5 show the fail icon with reset
     * and cancel buttons, and types 3 and 4 show the success icon with an OK button.
     */
    public void showCoachDialog(final int type) {
        AlertDialogUtil.dissCustomViewDialog();
        AlertDialogUtil.DialogBean bean = null;
        CoachDialogView dialogView = new CoachDialogView(mContext);

        HYLog.i(getClass().getSimpleName(), "showCoachDialog type = " + type);
        if (type == 1) {
            dialogView.showProgress(0);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Random random = new Random();
                    // nextInt(4) returns 0 to 3, so the follow-up type is 2 to 5 and never 1,
                    // which ends the chain after one step.
                    int ran = random.nextInt(4);
                    showCoachDialog(ran + 1);
                }
            }, 3000);

        } else if (type == 2) {
            bean = new AlertDialogUtil.DialogBean();
            dialogView.showIcon(R.mipmap.icon_toast_fail);
            bean.leftButtonText = mContext.getString(R.string.coach_dialog_reset);
            bean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
        } else if (type == 3) {
            bean = new AlertDialogUtil.DialogBean();
            dialogView.showIcon(R.mipmap.icon_toast_success);
            bean.leftButtonText = mContext.getString(R.string.hy_ok_txt);
        } else if (type == 4) {
            bean = new AlertDialogUtil.DialogBean();
            dialogView.showIcon(R.mipmap.icon_toast_success);
            bean.leftButtonText = mContext.getString(R.string.hy_ok_txt);
        } else if (type == 5) {
            bean = new AlertDialogUtil.DialogBean();
            dialogView.showIcon(R.mipmap.icon_toast_fail);
            bean.leftButtonText = mContext.getString(R.string.coach_dialog_reset);
            bean.rightButtonText = mContext.getString(R.string.hy_common_cancel_txt);
        }


        // Type 1 passes a null bean; both button callbacks here are empty.
        AlertDialogUtil.showCustomViewDialog(mContext, bean, dialogView, new AlertDialogUtil.BtnClick() {
            @Override
            public void onLeftClick(View view) {

            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }
}

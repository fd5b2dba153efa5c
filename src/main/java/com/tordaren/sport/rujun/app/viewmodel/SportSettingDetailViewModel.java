/*
 * Keeps the editable state of one sport's settings screen and turns wheel-dialog choices into
 * stored values. setData copies the 0/1 switches of a SettingActivity record into bindable
 * booleans and loads a SettingSportBean with display strings. setSportType then decides which
 * setting rows are visible. showWheelDialog fills one or two LoopView wheels for a chosen setting
 * type, starting from the bean's current value, and its confirm button passes the selections to
 * onWheelSaveClick. That method writes a converted number into the record and a readable string
 * into the bean. getSettingActivity folds the switch states back into the same record, so setData
 * has to run before the dialog or the read-back is used.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.databinding.Bindable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.BaseViewModel;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.widget.loopview.LoopView;
import com.tordaren.library.common.widget.loopview.OnItemSelectedListener;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportSettingDetailPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The bindable flags form two groups. The warn and reminder switches mirror record fields and are
 * written back by getSettingActivity. The Show flags only steer which rows the layout displays,
 * and initShowItem sets them from the sport type.
 */
public class SportSettingDetailViewModel extends BaseViewModel<SportSettingDetailPresenter> {
    private boolean heartWarn;
    private boolean heartHighWarn;
    private boolean heartLowWarn, heartRecoveryWarn;
    /**
     * Defaults to 3. getSettingActivity treats 5 as the custom case, where the high and low alarm
     * switches are kept exactly as the user toggled them.
     */
    private int heartrateRangeType = 3;
    private boolean speedWarn;
    private boolean speedSlowWarn;
    private boolean distanceWarn;
    private boolean distanceByGroup;
    private boolean lapsWarn;
    private boolean calorie;
    private boolean height;
    private boolean time;
    /**
     * wheelShow and strideShow start false, and every case in initShowItem sets them false again.
     */
    private boolean wheelShow;
    private boolean strideShow;

    /**
     * These visibility flags start true, so each row they control stays visible until setSportType
     * is called with a type that initShowItem lists.
     */
    private boolean heartShow = true, heartRecoveryShow = true;
    private boolean paceShow = true, paceSlowShow = true;
    private boolean heightShow = true;
    private boolean timeShow = true;
    private boolean distantShow = true;
    private boolean autoLapShow = true;
    private boolean lapsShow = true;
    private boolean calorieShow = true;
    private boolean heartRateValueShow = true;
    /**
     * Holds the display strings shown beside each row. It is created lazily by setData or
     * getSettingTargetBean, and every init list method reads it, so one of those calls must come
     * before showWheelDialog.
     */
    private SettingSportBean settingTargetBean;

    /**
     * Each switch is on only when its record field is exactly 1; 0 or any other number gives
     * false. The record reference itself is stored, so later saves and getSettingActivity write
     * into the caller's own instance.
     */
    public void setData(SettingActivity settingActivity) {
        mSettingActivity = settingActivity;
        setHeartWarn(settingActivity.getHeartRateAlarm() == 1);
        setHeartHighWarn(settingActivity.getHeartRateHighAlarm() == 1);
        setHeartLowWarn(settingActivity.getHeartRateLowAlarm() == 1);
        setHeartRecoveryWarn(settingActivity.getHeartrateRecoverySwitch() == 1);
        setHeartrateRangeType(settingActivity.getHeartrateRangeType());
        setHeight(settingActivity.getHeightReminder() == 1);
        setLapsWarn(settingActivity.getLapsReminder() == 1);
        setSpeedWarn(settingActivity.getPaceReminder() == 1);
        setSpeedSlowWarn(settingActivity.getPaceSlowReminder() == 1);
        setDistanceWarn(settingActivity.getDistanceReminder() == 1);
        setDistanceByGroup(settingActivity.getAutoLaps() == 1);
        setCalorie(settingActivity.getCalorisReminder() == 1);
        setTime(settingActivity.getTimeReminder() == 1);

        // The bean is reused across calls and refreshed from the latest record, so its display
        // strings always follow the most recent setData.
        if (settingTargetBean == null) {
            settingTargetBean = new SettingSportBean();
        }
        if (settingActivity != null) {
            settingTargetBean.setSettingSport(settingActivity);
        }
    }

    //返回SettingActivity中的数据
    public SettingActivity getSettingActivity() {
        // Returns null until setData has supplied a record. Otherwise it writes every switch back
        // as 1 or 0 and returns that same instance.
        if (mSettingActivity == null) {
            return null;
        }
        mSettingActivity.setPaceReminder(isSpeedWarn() ? 1 : 0);
        mSettingActivity.setPaceSlowReminder(isSpeedSlowWarn() ? 1 : 0);
        mSettingActivity.setDistanceReminder(isDistanceWarn() ? 1 : 0);
        mSettingActivity.setAutoLaps(isDistanceByGroup() ? 1 : 0);
        mSettingActivity.setLapsReminder(isLapsWarn() ? 1 : 0);
        mSettingActivity.setCalorisReminder(isCalorie() ? 1 : 0);
        mSettingActivity.setTimeReminder(isTime() ? 1 : 0);
        mSettingActivity.setHeightReminder(isHeight() ? 1 : 0);
        mSettingActivity.setHeartRateAlarm(isHeartWarn() ? 1 : 0);
        mSettingActivity.setHeartRateHighAlarm(isHeartHighWarn() ? 1 : 0);
        mSettingActivity.setHeartRateLowAlarm(isHeartLowWarn() ? 1 : 0);
        mSettingActivity.setHeartrateRecoverySwitch(isHeartRecoveryWarn() ? 1 : 0);
        // The range type is written as held here; the branch below can then override the high and
        // low switches that were just written.
        mSettingActivity.setHeartrateRangeType(heartrateRangeType);
        // Worked cases: with the heart alarm on and range type 3, the record gets high=1 and low=1
        // whatever those toggles show. With the alarm on and type 5, the toggle values are kept.
        // With the alarm off, both become 0 regardless of the toggles.
        if (isHeartWarn()) {
            if (heartrateRangeType != 5) {
                //非自定义(5)，则发送默认值给手表；自定义则不改上下限
                mSettingActivity.setHeartRateHighAlarm(1);
                mSettingActivity.setHeartRateLowAlarm(1);
            }
        } else {
            //不开启，上下限都是0
            mSettingActivity.setHeartRateHighAlarm(0);
            mSettingActivity.setHeartRateLowAlarm(0);
        }
        // The log runs after the overrides, so it shows exactly the record that is returned.
        HYLog.i("SportSettingDetailViewModel", "mSettingActivity = " + mSettingActivity.toString());
        return mSettingActivity;
    }

    /**
     * Lazy creation means callers never receive null, even before setData, but the bean is then
     * not yet loaded from any record.
     */
    public SettingSportBean getSettingTargetBean() {
        if (settingTargetBean == null) {
            settingTargetBean = new SettingSportBean();
        }
        return settingTargetBean;
    }

    @Bindable
    public boolean isAutoLapShow() {
        return autoLapShow;
    }

    public void setAutoLapShow(boolean autoLapShow) {
        this.autoLapShow = autoLapShow;
    }

    @Bindable
    public boolean isWheelShow() {
        return wheelShow;
    }

    public void setWheelShow(boolean wheelShow) {
        this.wheelShow = wheelShow;
    }

    @Bindable
    public boolean isStrideShow() {
        return strideShow;
    }

    public void setStrideShow(boolean strideShow) {
        this.strideShow = strideShow;
    }

    @Bindable
    public boolean isHeartRateValueShow() {
        return heartRateValueShow;
    }

    /**
     * Setters that call notifyPropertyChanged push the new value to bound views at once; each BR
     * id has to match the name of its bindable getter.
     */
    public void setHeartRateValueShow(boolean heartRateValueShow) {
        this.heartRateValueShow = heartRateValueShow;
        this.notifyPropertyChanged(BR.heartRateValueShow);
    }

    @Bindable
    public boolean isCalorieShow() {
        return calorieShow;
    }

    public void setCalorieShow(boolean calorieShow) {
        this.calorieShow = calorieShow;
        this.notifyPropertyChanged(BR.calorieShow);
    }

    @Bindable
    public boolean isTimeShow() {
        return timeShow;
    }

    public void setTimeShow(boolean timeShow) {
        this.timeShow = timeShow;
        this.notifyPropertyChanged(BR.timeShow);
    }

    @Bindable
    public boolean isDistantShow() {
        return distantShow;
    }

    public void setDistantShow(boolean distantShow) {
        this.distantShow = distantShow;
    }

    /**
     * Sport type in use. It selects the visible rows here, and in the dialog it also sets the
     * wheel ranges, the separator and the unit. onWheelSaveClick uses it to choose the unit
     * conversion, so set it before opening a dialog.
     */
    private int sportType;

    /**
     * Changing the type recomputes the visibility flags right away through initShowItem.
     */
    public void setSportType(int sportType) {
        this.sportType = sportType;
        initShowItem();
    }

    /**
     * Maps a sport type to a full set of row visibilities. Each listed case sets the same twelve
     * flags, so the result does not depend on any earlier type, while an unlisted type leaves the
     * flags as they were. For example, type 4 shows time but hides distance and both pace rows,
     * and it is the only listed case that hides heart recovery.
     */
    private void initShowItem() {
        switch (sportType) {
            case 0:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Types 1 and 2 share one set: heart, heart recovery, both pace rows, distance, auto
            // lap, laps and calorie are shown.
            case 1:
            case 2:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(true);
                setPaceSlowShow(true);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(true);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Types 10, 13 and 14 set exactly the same flags as types 1 and 2.
            case 10:
            case 13:
            case 14:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(true);
                setPaceSlowShow(true);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(true);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Type 3 is the only listed case that shows the height row; it shows distance but
            // hides pace.
            case 3:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(true);
                setTimeShow(false);
                setDistantShow(true);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            case 4:
                setHeartShow(true);
                setHeartRecoveryShow(false);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(true);
                setDistantShow(false);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Type 8 matches type 4 except that heart recovery stays visible.
            case 8:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(true);
                setDistantShow(false);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // These five types match types 1 and 2 except that the calorie row is hidden.
            case 11:
            case 12:
            case 20:
            case 21:
            case 22:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(true);
                setPaceSlowShow(true);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(true);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(false);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Type 15 keeps both pace rows but hides distance and calorie.
            case 15:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(true);
                setPaceSlowShow(true);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(true);
                setLapsShow(true);
                setCalorieShow(false);
                setWheelShow(false);
                setStrideShow(false);
                break;
            // Types 16 to 19 hide pace, distance, auto lap and laps. They differ only in heart and
            // calorie: 16 shows both, 17 only calorie, 18 neither and 19 only heart.
            case 16:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(false);
                setLapsShow(false);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            case 17:
                setHeartShow(false);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(false);
                setLapsShow(false);
                setCalorieShow(true);
                setWheelShow(false);
                setStrideShow(false);
                break;
            case 18:
                setHeartShow(false);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(false);
                setLapsShow(false);
                setCalorieShow(false);
                setWheelShow(false);
                setStrideShow(false);
                break;
            case 19:
                setHeartShow(true);
                setHeartRecoveryShow(true);
                setPaceShow(false);
                setPaceSlowShow(false);
                setHeightShow(false);
                setTimeShow(false);
                setDistantShow(false);
                setAutoLapShow(false);
                setLapsShow(false);
                setCalorieShow(false);
                setWheelShow(false);
                setStrideShow(false);
                break;
        }
    }

    @Bindable
    public boolean isPaceShow() {
        return paceShow;
    }

    public void setPaceShow(boolean paceShow) {
        this.paceShow = paceShow;
        this.notifyPropertyChanged(BR.paceShow);
    }

    @Bindable
    public boolean isPaceSlowShow() {
        return paceSlowShow;
    }

    public void setPaceSlowShow(boolean paceSlowShow) {
        this.paceSlowShow = paceSlowShow;
        this.notifyPropertyChanged(BR.paceSlowShow);
    }

    @Bindable
    public boolean isHeightShow() {
        return heightShow;
    }

    public void setHeightShow(boolean heightShow) {
        this.heightShow = heightShow;
        this.notifyPropertyChanged(BR.heightShow);
    }

    @Bindable
    public boolean isLapsShow() {
        return lapsShow;
    }

    public void setLapsShow(boolean lapsShow) {
        this.lapsShow = lapsShow;
        this.notifyPropertyChanged(BR.lapsShow);
    }

    @Bindable
    public boolean isHeartShow() {
        return heartShow;
    }

    public void setHeartShow(boolean heartShow) {
        this.heartShow = heartShow;
        this.notifyPropertyChanged(BR.heartShow);
    }

    @Bindable
    public boolean isHeartRecoveryShow() {
        return heartRecoveryShow;
    }

    public void setHeartRecoveryShow(boolean heartRecoveryShow) {
        this.heartRecoveryShow = heartRecoveryShow;
        this.notifyPropertyChanged(BR.heartRecoveryShow);
    }

    /**
     * These hold the last items reported by the wheel listeners. The confirm button reads the
     * wheels directly instead, and currentWheelItemTwo is reset to an empty string whenever the
     * second wheel is hidden.
     */
    private String currentWheelItem;
    private String currentWheelItemTwo;
    /**
     * Backing lists for the two wheels. Each init list method clears and refills these same
     * objects, so their contents reflect the last setting type opened.
     */
    private List<String> itemList;
    private List<String> itemListSecond;
    /**
     * The record passed to setData. onWheelSaveClick writes converted values into it, and
     * getSettingActivity writes the switch states.
     */
    private SettingActivity mSettingActivity;

    @Bindable
    public boolean isLapsWarn() {
        return lapsWarn;
    }

    public void setLapsWarn(boolean lapsWarn) {
        this.lapsWarn = lapsWarn;
        this.notifyPropertyChanged(BR.lapsWarn);
    }

    @Bindable
    public boolean isHeight() {
        return height;
    }

    public void setHeight(boolean height) {
        this.height = height;
        this.notifyPropertyChanged(BR.height);
    }

    @Bindable
    public boolean isTime() {
        return time;
    }

    public void setTime(boolean time) {
        this.time = time;
        this.notifyPropertyChanged(BR.time);
    }

    @Bindable
    public boolean isCalorie() {
        return calorie;
    }

    public void setCalorie(boolean calorie) {
        this.calorie = calorie;
        this.notifyPropertyChanged(BR.calorie);
    }

    @Bindable
    public boolean isHeartWarn() {
        return heartWarn;
    }

    public void setHeartWarn(boolean heartWarn) {
        this.heartWarn = heartWarn;
        this.notifyPropertyChanged(BR.heartWarn);
    }

    @Bindable
    public boolean isHeartHighWarn() {
        return heartHighWarn;
    }

    public void setHeartHighWarn(boolean heartHighWarn) {
        this.heartHighWarn = heartHighWarn;
        this.notifyPropertyChanged(BR.heartHighWarn);
    }

    @Bindable
    public boolean isHeartLowWarn() {
        return heartLowWarn;
    }

    public void setHeartLowWarn(boolean heartLowWarn) {
        this.heartLowWarn = heartLowWarn;
        this.notifyPropertyChanged(BR.heartLowWarn);
    }

    @Bindable
    public boolean isHeartRecoveryWarn() {
        return heartRecoveryWarn;
    }

    public void setHeartRecoveryWarn(boolean heartRecoveryWarn) {
        this.heartRecoveryWarn = heartRecoveryWarn;
        this.notifyPropertyChanged(BR.heartRecoveryWarn);
    }

    @Bindable
    public int getHeartrateRangeType() {
        return heartrateRangeType;
    }

    public void setHeartrateRangeType(int heartrateRangeType) {
        this.heartrateRangeType = heartrateRangeType;
        this.notifyPropertyChanged(BR.heartrateRangeType);
    }

    @Bindable
    public boolean isSpeedWarn() {
        return speedWarn;
    }

    public void setSpeedWarn(boolean speedWarn) {
        this.speedWarn = speedWarn;
        this.notifyPropertyChanged(BR.speedWarn);
    }

    @Bindable
    public boolean isSpeedSlowWarn() {
        return speedSlowWarn;
    }

    public void setSpeedSlowWarn(boolean speedSlowWarn) {
        this.speedSlowWarn = speedSlowWarn;
        this.notifyPropertyChanged(BR.speedSlowWarn);
    }

    @Bindable
    public boolean isDistanceWarn() {
        return distanceWarn;
    }

    public void setDistanceWarn(boolean distanceWarn) {
        this.distanceWarn = distanceWarn;
        this.notifyPropertyChanged(BR.distanceWarn);
    }

    @Bindable
    public boolean isDistanceByGroup() {
        return distanceByGroup;
    }

    public void setDistanceByGroup(boolean distanceByGroup) {
        this.distanceByGroup = distanceByGroup;
        this.notifyPropertyChanged(BR.distanceByGroup);
    }

    @Bindable
    public List<String> getItemList() {
        return itemList;
    }

    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
        notifyPropertyChanged(BR.itemList);
    }

    /**
     * Text field from the dialog layout. Several init methods write the current value into it
     * whether or not it is visible.
     */
    private EditText et_sport;

    /**
     * Both lists start with the digits 0 to 9; the first dialog's init method replaces these
     * contents.
     */
    private void initList() {
        itemList = new ArrayList<>();
        itemListSecond = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            itemList.add(i + "");
            itemListSecond.add(i + "");
        }
    }

    /**
     * Switch listeners bound from the layout. Each forwards the checked state to the matching
     * setter, which stores it and notifies bindings. The values reach the record only when
     * getSettingActivity is called.
     */
    public CompoundButton.OnCheckedChangeListener listenerHeartWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHeartWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerHeartHighWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHeartHighWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerHeartLowWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHeartLowWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerHeartRecoveryWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHeartRecoveryWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerSpeedWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setSpeedWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerSpeedSlowWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setSpeedSlowWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerDistanceWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setDistanceWarn(isChecked);
        }
    };
    /**
     * The auto-lap toggle is kept in distanceByGroup and written back as the record's autoLaps
     * flag.
     */
    public CompoundButton.OnCheckedChangeListener listenerDistanceByGroup = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setDistanceByGroup(isChecked);
        }
    };

    /**
     * The height, laps, calorie and time listeners call setHeight, setLapsWarn, setCalorie and
     * setTime.
     */
    public CompoundButton.OnCheckedChangeListener listenerHeightWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setHeight(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerLapsWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setLapsWarn(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerCalorieWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setCalorie(isChecked);
        }
    };

    public CompoundButton.OnCheckedChangeListener listenerTimeWarn = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setTime(isChecked);
        }
    };


    /**
     * The wheel lists must exist before any dialog clears them, so they are built here.
     */
    public SportSettingDetailViewModel(Context context) {
        super(context);
        initList();
    }

    /**
     * These dialog views are looked up again each time showWheelDialog runs, so they always point
     * to the newest dialog.
     */
    private TextView tv_dialog_split;
    private TextView tv_dialog_unit;
    private TextView tv_dialog_cancel;
    private TextView tv_dialog_sure;

    public String getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    private String currentItem;

    /**
     * Wheels of the most recently opened dialog. The init list methods fill whichever pair was
     * found last.
     */
    private LoopView wheelViewOne;
    private LoopView wheelViewTwo;

    /**
     * Opens the same dialog with the text field hidden.
     */
    public void showWheelDialog(final String split, String units, final int settingType) {
        showWheelDialog(split, units, settingType, false);
    }

    /**
     * settingType selects both the list builder below and the matching branch of onWheelSaveClick,
     * so the two switch statements have to stay in step. split must not be null; an empty split
     * means a single-wheel value. A null units argument leaves the layout's unit text untouched.
     */
    public void showWheelDialog(final String split, String units, final int settingType, boolean showEidt) {
        final AlertDialog dlg = new AlertDialog.Builder(mContext).create();
        // show() runs first so the dialog window exists before its content view, animation,
        // gravity and size are replaced.
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.hy_dialog_sport_select);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = dlg.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and two fifths of the display height; for example, a
        // 1920 px tall display gives 768 px.
        params.height = height * 2 / 5;
        window.setAttributes(params);
        wheelViewOne = window.findViewById(R.id.wheelview_sport_setting_one);
        wheelViewTwo = window.findViewById(R.id.wheelview_sport_setting_two);
        tv_dialog_split = window.findViewById(R.id.tv_dialog_split);
        tv_dialog_unit = window.findViewById(R.id.tv_dialog_unit);
        tv_dialog_cancel = window.findViewById(R.id.tv_dialog_cancel);
        tv_dialog_sure = window.findViewById(R.id.tv_dialog_sure);
        et_sport = window.findViewById(R.id.et_sport);
        // In edit mode the first wheel and the text field keep each other in sync: scrolling
        // writes the item into the field, and typing moves the wheel.
        if (showEidt) {
            et_sport.setVisibility(View.VISIBLE);
            // Clearing this flag allows the soft keyboard to open for the text field inside the
            // dialog.
            dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    HYLog.d("onItemSelected", "index:" + index + "--->" + "itemText:" + item);
                    currentWheelItem = item;
                    // The equality check skips setText when the field already shows the item, so
                    // the text watcher below does not run again for an unchanged value.
                    if (!item.equals(et_sport.getText().toString())) {
                        et_sport.setText(currentWheelItem);
                    }
                }
            });
            et_sport.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The typed text is matched against the first wheel's items. In the time list,
                    // which runs from 10 to 500, typing 45 gives index 35 and moves the wheel
                    // there.
                    String id = et_sport.getText().toString();
                    int sId = itemList.indexOf(id);
                    wheelViewOne.setCurrentPosition(sId);
                }
            });
        } else {
            et_sport.setVisibility(View.GONE);
            wheelViewOne.setItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index, String item) {
                    currentWheelItem = item;
                }
            });
        }
        // A non-empty split shows the second wheel together with a separator between the two
        // wheels.
        if (!split.isEmpty()) {
            // Sport type 2 always uses '.' as the separator, because onWheelSaveClick parses its
            // two parts as one decimal number.
            if (sportType == 2) {
                tv_dialog_split.setText(".");
            } else {
                tv_dialog_split.setText(split);
            }
            wheelViewTwo.setVisibility(View.VISIBLE);
            tv_dialog_split.setVisibility(View.VISIBLE);
        } else {
            wheelViewTwo.setVisibility(View.GONE);
            tv_dialog_split.setVisibility(View.GONE);
            currentWheelItemTwo = "";
        }
        if (units != null) {
            // The pace setting (type 0) for sport type 2 shows km/h instead of the unit passed in.
            if (settingType == 0 && sportType == 2) {
                tv_dialog_unit.setText("km/h");
            } else {
                tv_dialog_unit.setText(units);
            }
        }
        //设置数据
        switch (settingType) {
            // Settings 0 and 12 both use initPaceList; they pass the bean's normal or slow pace as
            // the value whose position is restored.
            case 0:
                initPaceList(settingTargetBean.getPaceReminderValue());
                break;
            case 1:
                initDistanceList();
                break;
            case 2:
                initAutoList();
                break;
            case 3:
                initLapsList();
                break;
            case 4:
                initTimeList();
                break;
            case 5:
                initPoolDistanceList();
                break;
            case 6:
                initCalList();
                break;
            case 7:
                initHeightList();
                break;
            case 8:
                initWheelValueList();
                break;
            case 9:
                initHeartList();
                break;
            case 10:
                initHeartMinList();
                break;
            case 11:
                initStrideList();
                break;
            case 12:
                initPaceList(settingTargetBean.getPaceSlowReminderValue());
                break;
            default:
                break;
        }
        // The second wheel's listener only records the item; when the wheel is hidden this value
        // stays an empty string.
        wheelViewTwo.setItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index, String item) {
                currentWheelItemTwo = item;
            }
        });
        //设置监听
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Confirm reads the selected items straight from both wheels, saves them and then closes
        // the dialog. Cancel only closes it, leaving the record and bean unchanged.
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheelSaveClick(settingType, wheelViewOne.getSelectedItemData(), wheelViewTwo.getSelectedItemData());
                dlg.dismiss();
            }
        });
    }

    /**
     * Converts the two wheel strings into a number stored in the record and a readable string
     * stored in the bean. If setData has not supplied both objects yet, it only shows the loading
     * message and returns.
     */
    private void onWheelSaveClick(int settingType, String first, String second) {
        if (mSettingActivity == null || settingTargetBean == null) {
            mPresenter.mView.showToast(mContext.getString(R.string.hy_loading));
            return;
        }
        String paceReminderValue;
        String distanceReminderValue;
        String autoLapsValue;
        String time;
        String heightReminderValue;
        int wheelValue;
        String wheel;
        String paceSlowReminderValue;
        String heartRateAlarmValue;
        switch (settingType) {
            case 0:
                //设置配速
                int pace;
                // Sport type 2 stores a speed, while every other type stores minutes and seconds.
                if (sportType == 2) {
                    //速度
                    if (second.isEmpty()) {
                        // An empty second part counts as 0, so a first part of 12 with no second
                        // part becomes 12.0, which is sent as 120.
                        second = "0";
                    }
                    //速度协议单位是0.1km
                    pace = (int) (Float.parseFloat(first + "." + second) * 10);
                    paceReminderValue = first + "." + second;
                } else {
                    //正常配速
                    paceReminderValue = first + ":" + second;
                    // Pace example: 5 and 30 give 5×60+30 = 330 for the record, shown as 5:30.
                    pace = Integer.parseInt(first) * 60 + Integer.parseInt(second);
                }
                mSettingActivity.setPaceReminderValue(String.valueOf(pace));
                //更新界面数据
                settingTargetBean.setPaceReminderValue(paceReminderValue);
                break;
            case 1:
                //设置距离
                //1000=1公里  进行单位转换
                int distance = (int) (Float.parseFloat(first + "." + second) * 1000);
                distanceReminderValue = distance + "";
                mSettingActivity.setDistanceReminderValue(distanceReminderValue);
                //更新界面数据
                settingTargetBean.setDistanceReminderValue(first + "." + second);
                break;
            case 2:
                //设置自动分组
                int value = 0;
                // For sport types 4 and 5, the single wheel value (50, 100 or 200) is stored
                // unchanged. Other types combine a whole part and a tenth: 1 and 5 give 1×1000 +
                // 5×100 = 1500.
                if (sportType == 4 || sportType == 5) {
                    value = Integer.parseInt(first);
                } else {
                    //1000=1公里  进行单位转换
                    value = Integer.parseInt(first) * 1000 + Integer.parseInt(second) * 100;
                }
                autoLapsValue = String.valueOf(value);
                mSettingActivity.setAutoLapsValue(autoLapsValue);
                //更新界面数据
                if (sportType == 4 || sportType == 5) {
                    settingTargetBean.setAutoLapsValue(autoLapsValue);
                } else {
                    // The display is rebuilt from the stored number: 1500 gives 1500/1000 = 1 and
                    // 500/100 = 5, so it reads 1.5.
                    int di = value / 1000;
                    int xs = value % 1000 / 100;
                    settingTargetBean.setAutoLapsValue(di + "." + xs);
                }
                break;
            case 3:
                //设置多少圈
                mSettingActivity.setLapsReminderValue(first);
                settingTargetBean.setLapsReminderValue(first);
                break;
            case 4:
                //目标时间
                int reminderValue = Integer.parseInt(first) * 60;
                time = String.valueOf(reminderValue);
                mSettingActivity.setTimeReminderValue(time);
                //更新界面数据
                settingTargetBean.setTimeReminderValue(first);
                break;
            case 5:
                // Pool distance is stored as the wheel item, in both the record and the bean.
                mSettingActivity.setPoolDistance(first);
                //更新界面数据
                settingTargetBean.setPoolDistance(first);
                break;
            case 6:
                //目标卡路里
                heightReminderValue = first;
                mSettingActivity.setCalorisReminderValue(heightReminderValue);
                settingTargetBean.setCalorisReminderValue(heightReminderValue);
                break;
            case 7:
                //目标高度
                mSettingActivity.setHeightReminderValue(first);
                settingTargetBean.setHeightReminderValue(first);
                break;
            case 8:
                //轮径
                value = Integer.parseInt(first) * 10 + Integer.parseInt(second);
                wheelValue = value;
                wheel = String.valueOf(wheelValue);
                mSettingActivity.setWheelDiameter(wheel);
                settingTargetBean.setWheelDiameter(first + "." + second);
                break;
            case 9:
                // The upper and lower heart values are stored as picked; each one's list is
                // bounded by the other's current value in initHeartList and initHeartMinList.
                heartRateAlarmValue = first;
                mSettingActivity.setHeartRateAlarmValue(heartRateAlarmValue);
                settingTargetBean.setHeartRateAlarmValue(heartRateAlarmValue);
                break;
            case 10:
                heartRateAlarmValue = first;
                mSettingActivity.setHeartRateAlarmMinValue(heartRateAlarmValue);
                settingTargetBean.setHeartRateAlarmMinValue(heartRateAlarmValue);
                break;
            case 11:
                mSettingActivity.setStrideValue(first);
                settingTargetBean.setStrideValue(first);
                break;
            case 12:
                //设置慢配速
                int slowPace;
                // Slow pace uses the same conversion as case 0, but writes to the slow-pace
                // fields.
                if (sportType == 2) {
                    //速度
                    if (second.isEmpty()) {
                        second = "0";
                    }
                    //速度协议单位是0.1km
                    slowPace = (int) (Float.parseFloat(first + "." + second) * 10);
                    paceSlowReminderValue = first + "." + second;
                } else {
                    //正常配速
                    paceSlowReminderValue = first + ":" + second;
                    slowPace = Integer.parseInt(first) * 60 + Integer.parseInt(second);
                }
                mSettingActivity.setPaceSlowReminderValue(String.valueOf(slowPace));
                //更新界面数据
                settingTargetBean.setPaceSlowReminderValue(paceSlowReminderValue);
                break;
        }
        // Every save that passes the guard ends by setting the record's sync state to 0, even for
        // a setting type with no matching branch.
        mSettingActivity.setSyncState(0);
    }

    /**
     * Offers 10 to 500 in the single wheel; the bean's current value sets the wheel position and
     * fills the text field.
     */
    private void initTimeList() {
        itemList.clear();
        itemListSecond.clear();
        for (int i = 10; i <= 500; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getTimeReminderValue()));
        et_sport.setText(settingTargetBean.getTimeReminderValue());
    }

    private void initWheelValueList() {
        itemList.clear();
        itemListSecond.clear();
        for (int i = 10; i <= 29; i += 1) {
            itemList.add(i + "");
        }
        // A step of 5 from 0 to 5 gives only 0 and 5, so the displayed diameters run from 10.0 to
        // 29.5 in steps of 0.5.
        for (int i = 0; i <= 5; i += 5) {
            itemListSecond.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewTwo.setItems(itemListSecond);
        String currentwheel = settingTargetBean.getWheelDiameter();
        // If the stored string has no dot, neither wheel is given an initial position.
        if (currentwheel != null && currentwheel.contains(".")) {
            String[] split = currentwheel.split("\\.");
            wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
            wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
        }
    }

    private void initLapsList() {
        itemList.clear();
        itemListSecond.clear();
        // Lap counts run from 1 to 99; only the wheel is positioned, and the text field is left as
        // it is.
        for (int i = 1; i <= 99; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getLapsReminderValue()));
    }

    private void initPoolDistanceList() {
        itemList.clear();
        itemListSecond.clear();
        // Pool distances run from 25 to 50.
        for (int i = 25; i <= 50; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getPoolDistance()));
        et_sport.setText(settingTargetBean.getPoolDistance());
    }

    private void initHeightList() {
        itemList.clear();
        itemListSecond.clear();
        // Height values run from 100 to 9000, which is 8901 entries in the wheel.
        for (int i = 100; i <= 9000; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getHeightReminderValue()));
        et_sport.setText(settingTargetBean.getHeightReminderValue());
    }

    private void initAutoList() {
        itemList.clear();
        itemListSecond.clear();
        // The range of the whole part depends on the sport: 0 to 500 for type 2, three fixed
        // choices for types 4 and 5, and 0 to 99 otherwise.
        if (sportType == 2) {
            for (int i = 0; i <= 500; i++) {
                itemList.add(i + "");
            }
        } else if (sportType == 4 || sportType == 5) {
            itemList.add(50 + "");
            itemList.add(100 + "");
            itemList.add(200 + "");
        } else if (sportType == 3) {
            for (int i = 0; i <= 99; i++) {
                itemList.add(i + "");
            }
        } else {
            for (int i = 0; i <= 99; i++) {
                itemList.add(i + "");
            }
        }
        for (int i = 0; i <= 9; i++) {
            itemListSecond.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        // Types 4 and 5 use a single value, so the second wheel is not given items here.
        if (!(sportType == 4 || sportType == 5)) {
            wheelViewTwo.setItems(itemListSecond);
        }
        String currentAuto = settingTargetBean.getAutoLapsValue();
        // A stored value such as 1.5 restores both wheels from its two parts.
        if (currentAuto != null && currentAuto.contains(".")) {
            String[] split = currentAuto.split("\\.");
            wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
            if (!(sportType == 4 || sportType == 5)) {
                wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
            }
        } else {
            // With no dot, the whole string is looked up in the first wheel, which matches the
            // plain values saved for types 4 and 5.
            wheelViewOne.setInitPosition(itemList.indexOf(currentAuto));
        }
    }

    private void initDistanceList() {
        itemList.clear();
        itemListSecond.clear();
        if (sportType == 2) {
            for (int i = 0; i <= 500; i++) {
                itemList.add(i + "");
            }
        } else {
            for (int i = 0; i <= 99; i++) {
                itemList.add(i + "");
            }
        }
        for (int i = 0; i <= 9; i++) {
            itemListSecond.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewTwo.setItems(itemListSecond);
        String currentDistance = settingTargetBean.getDistanceReminderValue();
        // A stored value such as 2.5 restores both wheels; without a dot the wheels default to 1
        // and 0, which means 1.0.
        if (currentDistance != null && currentDistance.contains(".")) {
            String[] split = currentDistance.split("\\.");
            wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
            wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
        } else {
            wheelViewOne.setInitPosition(itemList.indexOf("1"));
            wheelViewTwo.setInitPosition(itemListSecond.indexOf("0"));
        }
    }

    /**
     * Builds the pace or speed wheels, with ranges that depend on BleManager's isCosmo7 result and
     * on the sport type. currentPace is the bean's display string and is used only to restore the
     * wheel positions.
     */
    private void initPaceList(String currentPace) {
        itemList.clear();
        itemListSecond.clear();
        // In the isCosmo7 branch, three sport types use one integer wheel; the rest use minutes
        // and two-digit seconds.
        if (BleManager.getInstance().isCosmo7()) {
            switch (sportType) {
                case 2:
                case 21:
                case 22:
                    // The second wheel and separator are hidden here even if showWheelDialog
                    // showed them, and currentWheelItemTwo is cleared; values 1 to 160 are
                    // offered.
                    wheelViewTwo.setVisibility(View.GONE);
                    tv_dialog_split.setVisibility(View.GONE);
                    currentWheelItemTwo = "";
                    for (int i = 1; i <= 160; i += 1) {
                        itemList.add(i + "");
                    }
                    wheelViewOne.setItems(itemList);
                    wheelViewOne.setInitPosition(itemList.indexOf(currentPace));
                    break;
                case 20:
                    // Type 20 also uses a single wheel, limited to 1 to 50.
                    wheelViewTwo.setVisibility(View.GONE);
                    tv_dialog_split.setVisibility(View.GONE);
                    currentWheelItemTwo = "";
                    for (int i = 1; i <= 50; i += 1) {
                        itemList.add(i + "");
                    }
                    wheelViewOne.setItems(itemList);
                    wheelViewOne.setInitPosition(itemList.indexOf(currentPace));
                    break;
                default:
                    // Type 15 allows 1 to 60 minutes, while other types allow 2 to 15.
                    if (sportType == 15) {
                        for (int i = 1; i <= 60; i += 1) {
                            itemList.add(i + "");
                        }
                    } else {
                        for (int i = 2; i <= 15; i += 1) {
                            itemList.add(i + "");
                        }
                    }
                    for (int i = 0; i <= 59; i += 1) {
                        // Seconds are two-digit strings such as 07, matching the text saved as
                        // 5:07, so indexOf can find them when the position is restored.
                        itemListSecond.add(String.format("%02d", i));
                    }
                    wheelViewOne.setItems(itemList);
                    wheelViewTwo.setItems(itemListSecond);
                    if (!TextUtils.isEmpty(currentPace) && currentPace.contains(":")) {
                        String[] split = currentPace.split(":");
                        wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
                        wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
                    }
                    break;
            }
        } else {
            // Without isCosmo7, sport type 2 uses a whole part from 10 to 99 and a tenth from 0 to
            // 9. With no stored value the wheels start at 10 and 0.
            if (sportType == 2) {
                for (int i = 10; i <= 99; i++) {
                    itemList.add(i + "");
                }
                for (int i = 0; i <= 9; i++) {
                    itemListSecond.add(i + "");
                }
                wheelViewOne.setItems(itemList);
                wheelViewTwo.setItems(itemListSecond);
                if (!TextUtils.isEmpty(currentPace) && currentPace.contains(".")) {
                    String[] split = currentPace.split("\\.");
                    wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
                    wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
                } else {
                    wheelViewOne.setInitPosition(0);
                    wheelViewTwo.setInitPosition(itemListSecond.indexOf("0"));
                }
            } else {
                // Other sport types use 2 to 15 minutes and seconds 00 to 59; the wheels are
                // restored only when the stored text contains a colon.
                for (int i = 2; i <= 15; i += 1) {
                    itemList.add(i + "");
                }
                for (int i = 0; i <= 59; i += 1) {
                    itemListSecond.add(String.format("%02d", i));
                }
                wheelViewOne.setItems(itemList);
                wheelViewTwo.setItems(itemListSecond);
                if (!TextUtils.isEmpty(currentPace) && currentPace.contains(":")) {
                    String[] split = currentPace.split(":");
                    wheelViewOne.setInitPosition(itemList.indexOf(split[0]));
                    wheelViewTwo.setInitPosition(itemListSecond.indexOf(split[1]));
                }
            }
        }
    }

    private void initCalList() {
        itemList.clear();
        itemListSecond.clear();
        // Calorie targets run from 100 to 2000.
        for (int i = 100; i <= 2000; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getCalorisReminderValue()));
        et_sport.setText(settingTargetBean.getCalorisReminderValue());
    }

    private void initHeartList() {
        itemList.clear();
        itemListSecond.clear();
        // The upper limit's list starts one above the current lower limit, but never below 40. For
        // example, a lower limit of 60 gives 61 to 210, while 30 would give 31, which is raised to
        // 40. The lower value must be a numeric string.
        int begin = Integer.parseInt(settingTargetBean.getHeartRateAlarmMinValue()) + 1;
        if (begin < 40) {
            begin = 40;
        }
        for (int i = begin; i <= 210; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getHeartRateAlarmValue()));
        et_sport.setText(settingTargetBean.getHeartRateAlarmValue());
    }

    private void initHeartMinList() {
        itemList.clear();
        itemListSecond.clear();
        // The lower limit's list ends one below the current upper limit. For example, an upper
        // limit of 150 gives 40 to 149. An end below 40 or above 210 falls back to 210, so an
        // upper limit of 30 gives 40 to 210.
        int end = Integer.parseInt(settingTargetBean.getHeartRateAlarmValue()) - 1;
        if (end < 40 || end > 210) {
            end = 210;
        }
        for (int i = 40; i <= end; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getHeartRateAlarmMinValue()));
        et_sport.setText(settingTargetBean.getHeartRateAlarmMinValue());
    }

    private void initStrideList() {
        itemList.clear();
        itemListSecond.clear();
        // Stride values run from 10 to 249; the bean's value restores the wheel and fills the text
        // field.
        for (int i = 10; i <= 249; i += 1) {
            itemList.add(i + "");
        }
        wheelViewOne.setItems(itemList);
        wheelViewOne.setInitPosition(itemList.indexOf(settingTargetBean.getStrideValue()));
        et_sport.setText(settingTargetBean.getStrideValue());
    }
}

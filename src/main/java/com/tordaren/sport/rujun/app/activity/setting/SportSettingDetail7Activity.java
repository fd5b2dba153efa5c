/*
 * Loads, shows and saves the target and reminder settings for one sport type. The watch is asked
 * first, and a local repository is used when that read fails. On creation it sends the device a
 * read request for this sport and shows a progress indicator; the EventBus handlers below hide it
 * when a reply arrives. A successful reply is converted into a SettingActivity for the view model,
 * while a failed one starts a local repository read; EventSetting events with sub-id 3 also push a
 * SettingActivity into the view model. Saving writes the view model's current settings locally,
 * sends them to the device and waits for an EventCode that reports the sync stage. sportType is
 * set once from the launching intent and decides the title, the device request and which block of
 * the device reply is read.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.view.View;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.bean.sport.EventRspReadSportParams;
import cn.com.vallavo.even.EventCode;
import cn.com.vallavo.even.EventDefine;
import cn.com.teltavel.ble.BleManager;

import com.tordaren.base.IView;
import com.tordaren.base.Navigator;
import com.tordaren.base.util.FitStateUI;
import com.tordaren.business.bean.TypeBean;
import com.tordaren.business.source.HeartRateRepository;
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.bean.table.SettingActivity;
import com.tordaren.library.common.event.EventSetting;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportSettingDetailPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel;
import com.tordaren.sport.rujun.databinding.SportSettingDetail7DataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * target settings
 */
public class SportSettingDetail7Activity extends MvpVMActivityWhite<SportSettingDetailPresenter, SportSettingDetailViewModel, SportSettingDetail7DataBinding> implements IView {

    private static final String TAG = "SportSettingDetail7Activity";

    /**
     * Sport type code taken from the launching intent in initEnterParam; it selects the title, the
     * device read request and the branch taken in getSettingActivity. Before initEnterParam runs
     * it holds 0, which getSettingActivity handles as the hiking case.
     */
    private int                                        sportType;
    /**
     * Last SettingActivity received through an EventSetting with sub-id 3; in this class it is
     * only assigned and logged, while the screen itself works from the view model.
     */
    private SettingActivity                            mSettingActivity;
    /**
     * Created lazily by whichever of saveSettingTargetAll or getSettingTargets runs first, then
     * reused by the other.
     */
    private SettingRepository settingRepository;
    /**
     * Display strings for the heart-rate range, bound to the layout in createViewModel and filled
     * by initEnterParam from hrRange.
     */
    private final ObservableArrayList<String>          HRs        = new ObservableArrayList<>();
    /**
     * Ten values read as five consecutive pairs; this default stays in use unless the heart-rate
     * repository returns a stored range of exactly ten entries.
     */
    private int[]                                      hrRange     = {95, 114, 115, 133, 134, 152, 153, 171, 172, 210};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the device read request below is sent, so the reply handler is already
        // subscribed when the answer comes back; onDestroy undoes this.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.hy_item_sport_setting_seven, false);
        FitStateUI.setImmersionStateMode(this);
        // initTitle and the read request on the next line both use sportType, which is assigned by
        // initEnterParam inside createViewModel; if that had not happened yet both would act on
        // sport type 0.
        initTitle();
        // The answer arrives asynchronously as an EventRspReadSportParams and is handled by the
        // matching handleRequestEvent, which also hides the progress shown on the next line.
        HYBlePrivSDK.getInstance().requestReadSportParam(sportType);
        showOrDismissProgress(true);
    }

    @Override
    public void onDestroy() {
        // Mirrors the register call in onCreate so the finished activity no longer receives bus
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Saves whatever SettingActivity the view model currently holds, both locally and to the
     * device. If the view model has none yet, for example because no read reply has arrived, the
     * method does nothing. With Bluetooth disconnected only a toast appears, and the local copy is
     * not written either, so a local save happens only together with a device sync attempt.
     */
    private void saveSettingTargetAll() {
        SettingActivity settingActivity = mViewModel.getSettingActivity();
        if (settingActivity == null) return;
        if (BleManager.getInstance().getConnectedState()) {
            if (settingRepository == null) {
                settingRepository = new SettingRepository();
            }
            // The local save runs before the device sync request and is not rolled back if the
            // device later reports a failure stage.
            settingRepository.saveSportSetting(settingActivity);
            // The device payload is built from the same SettingActivity together with a
            // device-model flag read from BleManager.
            HYBlePrivSDK.getInstance().syncSportParam(new SportSettingData(settingActivity, BleManager.getInstance().isCosmo7()));
            // The progress stays visible until handleRequestEvent(EventCode) receives the
            // sport-setting sync result.
            showOrDismissProgress(true);

        } else
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_disconnect);
    }

    /**
     * Reads the sport type from the TypeBean parcelable in the launching intent and builds the
     * heart-rate display strings. The intent must carry that TypeBean, since its getter is called
     * without a null check.
     */
    private void initEnterParam() {
        TypeBean typeBean = (TypeBean) Navigator.getParcelableExtra(getIntent());
        sportType = typeBean.getTypeOfFrom();
        HeartRateRepository heartRateRepository = new HeartRateRepository(HYApp.getContext());
        // loadRange may return null; that case and any array whose length is not ten leave the
        // five-pair default in place.
        int[] pre = heartRateRepository.loadRange();
        if (pre != null && 10 == pre.length) hrRange = pre;
        // Cleared first so that a repeated call does not append a second set of ten strings.
        HRs.clear();
        // even entries are shown as stored, odd entries are shown one lower
        for (int i = 0; i < hrRange.length; i++) {
            // Worked example with the default range: 95, 114, 115, 133, 134, 152, 153, 171, 172,
            // 210 become "95", "113", "115", "132", "134", "151", "153", "170", "172", "209".
            if (i % 2 == 0)
                HRs.add(String.valueOf(hrRange[i]));
            else
                HRs.add(String.valueOf(hrRange[i] - 1));
        }
    }

    /**
     * Sets the title from sportType, wires the back icon to finish the screen and wires the
     * right-hand save button to saveSettingTargetAll. Each tap on save runs a full local save and
     * device sync.
     */
    private void initTitle() {
        setTitle(SportIconNameUtil.getActivityName(sportType));
        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
        setTitleRightButton(R.string.hy_common_save, 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettingTargetAll();
            }
        }, null);
        setRightButtonTextColor(R.color.hy_col_D8D8D8);
    }

    /**
     * View-model hook from the base class. It runs initEnterParam first so that sportType and HRs
     * are ready before they are handed to the model and the binding.
     */
    @Override
    protected SportSettingDetailViewModel createViewModel(SportSettingDetailPresenter presenter, SportSettingDetail7DataBinding binding) {
        initEnterParam();
        SportSettingDetailViewModel model = new SportSettingDetailViewModel(this);
        model.setPresenter(presenter);
        // The model receives sportType here, which is why initEnterParam has to stay ahead of this
        // line.
        model.setSportType(sportType);
        binding.setModel(model);
        // The binding gets the model's target bean and the shared HRs list. Because HRs is an
        // ObservableArrayList, the layout would see any later changes to it.
        binding.setSettingSportBean(model.getSettingTargetBean());
        binding.setHrs(HRs);
        return model;
    }

    /**
     * Fallback used when the device read fails: asks the local repository for the settings stored
     * for the current sportType.
     */
    private void getSettingTargets() {
        if(settingRepository == null){
            settingRepository = new SettingRepository();
        }
        settingRepository.getSportSettingByType(sportType);
    }

    @Override
    protected SportSettingDetailPresenter createPresenter() {
        SportSettingDetailPresenter presenter = new SportSettingDetailPresenter(this);
        presenter.setView(this);
        return presenter;
    }

    /**
     * The dialog and progress-message callbacks from IView do nothing on this screen; progress is
     * shown and hidden through showOrDismissProgress instead.
     */
    @Override
    public void showDialog() {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void setProgressMessage(String s) {
    }

    @Override
    public void showToast(String s) {
        ToastUtil.toastShow(this, s);
    }

    /**
     * Runs on the main thread. Only events with sub-id 3 are handled, and their mParam must be a
     * SettingActivity or the cast fails. The received object becomes the view model's data and the
     * progress is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSetting event) {
        if (event.mSubId == 3) {
            HYLog.i(TAG, "onEventMainThread() event.mParam");
            showOrDismissProgress(false);
            mSettingActivity = (SettingActivity) event.mParam;
            HYLog.d(TAG, "onEventMainThread() event.mParam = " + mSettingActivity);
            mViewModel.setData(mSettingActivity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCode event) {
        // Only sport-setting sync results carrying code 4 are handled; every other EventCode is
        // ignored and leaves the progress indicator as it is.
        if (EventDefine.SyncDataRequest.SportSettingInfo == event.getType() && 4 == event.getmCode()) {
            // stage 5 means the sport parameters were synced successfully
            if (5 == event.getStage()) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, R.string.hy_track_save_success);
            } else {
                // Any stage other than 5 is reported as a failed save; both branches hide the
                // progress, only the toast differs.
                ToastUtil.toastShow(mContext, R.string.hy_setting_save_fail);
                showOrDismissProgress(false);
            }
        }
    }

    /**
     * Handles the reply to the read sent in onCreate. The progress is hidden whatever the result.
     * On success the reply is converted for the current sportType and handed to the view model; on
     * failure the screen falls back to getSettingTargets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRspReadSportParams event) {
        showOrDismissProgress(false);
        if (event.optResult) {
            HYLog.i(TAG, "onEventMainThread() get EventRspReadSportParams");
            mViewModel.setData(getSettingActivity(event, sportType));
        } else {
            HYLog.i(TAG, "onEventMainThread() get EventRspReadSportParams failed");
            getSettingTargets();
        }
    }

    /**
     * Converts a device reply into a SettingActivity for one sport type. Each case reads only that
     * sport's sub-structure of the event, for example mWalk for 8 or mRid for 2. Every boolean
     * enable flag becomes 1 or 0, and numeric targets are stored as their decimal strings. A null
     * event yields null. A type without a case, such as 6, 7, 9, 15, 17 or 18, yields an object
     * carrying only the type and user id.
     */
    private SettingActivity getSettingActivity(EventRspReadSportParams event, int sportType) {
        if (event == null) return null;
        SettingActivity settingActivity = new SettingActivity(true);
        // The type is kept as a string, so sportType 8 is stored as "8".
        settingActivity.setSetType(String.valueOf(sportType));
        settingActivity.setUserId(HYApp.getInstance().getmUserId());
        // Cases that share the same field list share one block. Fields a case does not set keep
        // whatever the SettingActivity(true) constructor gave them. Every case copies the
        // heart-rate recovery switch, the range type and the high and low heart-rate values.
        switch (sportType) {
            // Types 1, 13 and 14 all read mRun. They fill pace, slow pace, distance, lap distance,
            // target time and stride values, but no calorie target value.
            case 1:
            case 13:
            case 14:
                settingActivity.setPaceReminder(event.mRun.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mRun.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mRun.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mRun.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mRun.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mRun.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mRun.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mRun.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mRun.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mRun.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mRun.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mRun.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mRun.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mRun.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mRun.getLapsDist()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mRun.getObjTime()));
                settingActivity.setStrideValue(String.valueOf(event.mRun.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mRun.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mRun.getHeartrateRangeType());
                // In every case the high heart-rate value goes to HeartRateAlarmValue and the low
                // one to HeartRateAlarmMinValue.
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mRun.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mRun.getHeartrateL()));
                break;
            // The walking block copies the pace flags but no pace or distance target values, and
            // sets a calorie target value instead. Its time flag comes from isTimeEnable rather
            // than isObjTimeEnable.
            case 8:
                settingActivity.setPaceReminder(event.mWalk.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mWalk.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mWalk.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mWalk.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mWalk.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mWalk.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mWalk.isTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mWalk.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mWalk.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mWalk.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mWalk.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setAutoLapsValue(String.valueOf(event.mWalk.getLapsDist()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mWalk.getGoalTime()));
                settingActivity.setCalorisReminderValue(String.valueOf(event.mWalk.getGoalCal()));
                settingActivity.setStrideValue(String.valueOf(event.mWalk.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mWalk.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mWalk.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mWalk.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mWalk.getHeartrateL()));
                break;
            // Type 2 works with speed rather than pace. isSpeedEnable feeds the pace reminder
            // flag, the goal speeds fill the two pace value fields, and the wheel diameter is set.
            case 2:
                settingActivity.setPaceReminder(event.mRid.isSpeedEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mRid.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mRid.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mRid.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mRid.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mRid.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mRid.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mRid.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mRid.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mRid.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mRid.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mRid.getGoalSpeed()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mRid.getGoalSpeedLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mRid.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mRid.getLapsDist()));
                settingActivity.setWheelDiameter(event.mRid.getWheelLen());
                settingActivity.setTimeReminderValue(String.valueOf(event.mRid.getObjTime()));
                settingActivity.setHeartrateRecoverySwitch(event.mRid.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mRid.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mRid.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mRid.getHeartrateL()));
                break;
            // Type 3 is the only case that sets a height target value, taken from getGoalHigh; it
            // sets no pace values.
            case 3:
                settingActivity.setPaceReminder(event.mMountain.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mMountain.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mMountain.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mMountain.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mMountain.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mMountain.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mMountain.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mMountain.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mMountain.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mMountain.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mMountain.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminderValue(String.valueOf(event.mMountain.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mMountain.getLapsDist()));
                settingActivity.setHeightReminderValue(String.valueOf(event.mMountain.getGoalHigh()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mMountain.getObjTime()));
                settingActivity.setStrideValue(String.valueOf(event.mMountain.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mMountain.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mMountain.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mMountain.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mMountain.getHeartrateL()));
                break;
            // Type 4 adds a laps target and the pool distance, takes its time value from
            // getGoalTime and sets no pace values.
            case 4:
                settingActivity.setPaceReminder(event.mIndoorSW.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mIndoorSW.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mIndoorSW.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mIndoorSW.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mIndoorSW.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mIndoorSW.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mIndoorSW.isTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mIndoorSW.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mIndoorSW.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mIndoorSW.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mIndoorSW.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminderValue(String.valueOf(event.mIndoorSW.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mIndoorSW.getLapsDist()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mIndoorSW.getGoalTime()));
                settingActivity.setLapsReminderValue(String.valueOf(event.mIndoorSW.getGoalLaps()));
                settingActivity.setPoolDistance(String.valueOf(event.mIndoorSW.getPoolDist()));
                settingActivity.setHeartrateRecoverySwitch(event.mIndoorSW.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mIndoorSW.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mIndoorSW.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mIndoorSW.getHeartrateL()));
                break;
            // Type 5 sets only lap distance and goal time among the target values, besides the
            // heart-rate fields.
            case 5:
                settingActivity.setPaceReminder(event.mOutdoorSW.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mOutdoorSW.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mOutdoorSW.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mOutdoorSW.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mOutdoorSW.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mOutdoorSW.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mOutdoorSW.isTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mOutdoorSW.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mOutdoorSW.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mOutdoorSW.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mOutdoorSW.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setAutoLapsValue(String.valueOf(event.mOutdoorSW.getLapsDist()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mOutdoorSW.getGoalTime()));
                settingActivity.setHeartrateRecoverySwitch(event.mOutdoorSW.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mOutdoorSW.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mOutdoorSW.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mOutdoorSW.getHeartrateL()));
                break;
            // Hiking is the only case that sets both the two pace values and a calorie target
            // value. It is also the branch taken when sportType is still 0.
            case 0://hiking
                settingActivity.setPaceReminder(event.mHiking.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mHiking.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mHiking.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mHiking.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mHiking.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mHiking.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mHiking.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mHiking.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mHiking.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mHiking.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mHiking.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setAutoLapsValue(String.valueOf(event.mHiking.getLapsDist()));
                settingActivity.setTimeReminderValue(String.valueOf(event.mHiking.getObjTime()));
                settingActivity.setPaceReminderValue(String.valueOf(event.mHiking.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mHiking.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mHiking.getGoalDist()));
                settingActivity.setCalorisReminderValue(String.valueOf(event.mHiking.getGoalCal()));
                settingActivity.setStrideValue(String.valueOf(event.mHiking.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mHiking.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mHiking.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mHiking.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mHiking.getHeartrateL()));
                break;
            // Types 12, 10, 11, 19 and 16 share this field list: pace, slow pace, distance, lap
            // distance and stride values, with no target time value.
            case 12:
                settingActivity.setPaceReminder(event.mMarathon.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mMarathon.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mMarathon.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mMarathon.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mMarathon.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mMarathon.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mMarathon.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mMarathon.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mMarathon.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mMarathon.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mMarathon.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mMarathon.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mMarathon.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mMarathon.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mMarathon.getLapsDist()));
                settingActivity.setStrideValue(String.valueOf(event.mMarathon.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mMarathon.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mMarathon.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mMarathon.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mMarathon.getHeartrateL()));
                break;
            case 10:
                settingActivity.setPaceReminder(event.mIndoorRun.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mIndoorRun.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mIndoorRun.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mIndoorRun.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mIndoorRun.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mIndoorRun.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mIndoorRun.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mIndoorRun.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mIndoorRun.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mIndoorRun.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mIndoorRun.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mIndoorRun.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mIndoorRun.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mIndoorRun.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mIndoorRun.getLapsDist()));
                settingActivity.setStrideValue(String.valueOf(event.mIndoorRun.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mIndoorRun.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mIndoorRun.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mIndoorRun.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mIndoorRun.getHeartrateL()));
                break;
            case 11:
                settingActivity.setPaceReminder(event.mCrossCRun.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mCrossCRun.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mCrossCRun.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mCrossCRun.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mCrossCRun.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mCrossCRun.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mCrossCRun.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mCrossCRun.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mCrossCRun.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mCrossCRun.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mCrossCRun.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mCrossCRun.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mCrossCRun.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mCrossCRun.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mCrossCRun.getLapsDist()));
                settingActivity.setStrideValue(String.valueOf(event.mCrossCRun.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mCrossCRun.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mCrossCRun.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mCrossCRun.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mCrossCRun.getHeartrateL()));
                break;
            case 19:
                settingActivity.setPaceReminder(event.mRockClimbing.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mRockClimbing.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mRockClimbing.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mRockClimbing.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mRockClimbing.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mRockClimbing.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mRockClimbing.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mRockClimbing.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mRockClimbing.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mRockClimbing.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mRockClimbing.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mRockClimbing.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mRockClimbing.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mRockClimbing.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mRockClimbing.getLapsDist()));
                settingActivity.setStrideValue(String.valueOf(event.mRockClimbing.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mRockClimbing.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mRockClimbing.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mRockClimbing.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mRockClimbing.getHeartrateL()));
                break;
            case 16:
                settingActivity.setPaceReminder(event.mFitness.isPaceEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mFitness.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mFitness.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mFitness.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mFitness.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mFitness.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mFitness.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mFitness.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mFitness.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mFitness.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mFitness.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mFitness.getGoalPace()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mFitness.getGoalPaceLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mFitness.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mFitness.getLapsDist()));
                settingActivity.setStrideValue(String.valueOf(event.mFitness.getStepLen()));
                settingActivity.setHeartrateRecoverySwitch(event.mFitness.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mFitness.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mFitness.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mFitness.getHeartrateL()));
                break;
            // Types 20, 21 and 22 follow the type 2 layout. Speed flags and goal speeds go into
            // the pace fields and the wheel diameter is set; like type 2, none of them sets a
            // stride value.
            case 20:
                settingActivity.setPaceReminder(event.mSurfing.isSpeedEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mSurfing.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mSurfing.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mSurfing.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mSurfing.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mSurfing.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mSurfing.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mSurfing.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mSurfing.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mSurfing.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mSurfing.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mSurfing.getGoalSpeed()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mSurfing.getGoalSpeedLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mSurfing.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mSurfing.getLapsDist()));
                settingActivity.setWheelDiameter(event.mSurfing.getWheelLen());
                settingActivity.setTimeReminderValue(String.valueOf(event.mSurfing.getObjTime()));
                settingActivity.setHeartrateRecoverySwitch(event.mSurfing.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mSurfing.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mSurfing.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mSurfing.getHeartrateL()));
                break;
            case 21:
                settingActivity.setPaceReminder(event.mSkiing.isSpeedEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mSkiing.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mSkiing.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mSkiing.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mSkiing.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mSkiing.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mSkiing.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mSkiing.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mSkiing.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mSkiing.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mSkiing.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mSkiing.getGoalSpeed()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mSkiing.getGoalSpeedLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mSkiing.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mSkiing.getLapsDist()));
                settingActivity.setWheelDiameter(event.mSkiing.getWheelLen());
                settingActivity.setTimeReminderValue(String.valueOf(event.mSkiing.getObjTime()));
                settingActivity.setHeartrateRecoverySwitch(event.mSkiing.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mSkiing.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mSkiing.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mSkiing.getHeartrateL()));
                break;
            case 22:
                settingActivity.setPaceReminder(event.mSnowboarding.isSpeedEnable() ? 1 : 0);
                settingActivity.setPaceSlowReminder(event.mSnowboarding.isPaceLowEnable() ? 1 : 0);
                settingActivity.setDistanceReminder(event.mSnowboarding.isDistEnable() ? 1 : 0);
                settingActivity.setAutoLaps(event.mSnowboarding.isAutoLapsEnable() ? 1 : 0);
                settingActivity.setLapsReminder(event.mSnowboarding.isLapsEnable() ? 1 : 0);
                settingActivity.setCalorisReminder(event.mSnowboarding.isGoalCalEnable() ? 1 : 0);
                settingActivity.setTimeReminder(event.mSnowboarding.isObjTimeEnable() ? 1 : 0);
                settingActivity.setHeightReminder(event.mSnowboarding.isHeightEnable() ? 1 : 0);
                settingActivity.setHeartRateAlarm(event.mSnowboarding.isHeartREnable() ? 1 : 0);
                settingActivity.setHeartRateHighAlarm(event.mSnowboarding.isHeartRHighEnable() ? 1 : 0);
                settingActivity.setHeartRateLowAlarm(event.mSnowboarding.isHeartRLowEnable() ? 1 : 0);
                settingActivity.setPaceReminderValue(String.valueOf(event.mSnowboarding.getGoalSpeed()));
                settingActivity.setPaceSlowReminderValue(String.valueOf(event.mSnowboarding.getGoalSpeedLow()));
                settingActivity.setDistanceReminderValue(String.valueOf(event.mSnowboarding.getGoalDist()));
                settingActivity.setAutoLapsValue(String.valueOf(event.mSnowboarding.getLapsDist()));
                settingActivity.setWheelDiameter(event.mSnowboarding.getWheelLen());
                settingActivity.setTimeReminderValue(String.valueOf(event.mSnowboarding.getObjTime()));
                settingActivity.setHeartrateRecoverySwitch(event.mSnowboarding.getHeartrateRecoverySwitch());
                settingActivity.setHeartrateRangeType(event.mSnowboarding.getHeartrateRangeType());
                settingActivity.setHeartRateAlarmValue(String.valueOf(event.mSnowboarding.getHeartrateH()));
                settingActivity.setHeartRateAlarmMinValue(String.valueOf(event.mSnowboarding.getHeartrateL()));
                break;
        }
        // For an unmatched type this object still carries the type and user id, so the view model
        // receives a mostly default setting rather than null.
        return settingActivity;
    }
}

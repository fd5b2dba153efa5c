/*
 * Shows and edits the per-sport reminder settings for one sport type and saves them locally and to
 * a connected watch. The sport type comes from the launching intent in createViewModel, and
 * initTitle and both loading paths read it from there. If the watch supports reading sport
 * parameters, the activity asks the watch and builds a SettingActivity from the
 * EventRspReadSportParams reply. Otherwise, or if that read fails, it loads the stored settings
 * through SettingRepository, whose result arrives as an EventSetting. Saving writes to the
 * repository, syncs to the watch, and waits for an EventCode to close the progress indicator.
 */
package com.tordaren.sport.rujun.app.activity.setting;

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
import com.tordaren.business.source.SettingRepository;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.event.EventSetting;
import com.tordaren.library.common.sport.SportSettingData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.SportIconNameUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportSettingDetailPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel;
import com.tordaren.sport.rujun.databinding.SportSettingDetailDataBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportSettingDetailActivity extends MvpVMActivityWhite<SportSettingDetailPresenter, SportSettingDetailViewModel, SportSettingDetailDataBinding> implements IView
{

    private static final String TAG = "SportSettingDetailActivity";
    /**
     * Settings record last delivered by the repository through EventSetting; the watch-read path
     * hands its record straight to the view model instead of storing it here.
     */
    private com.tordaren.library.common.bean.table.SettingActivity mSettingActivity;
    /**
     * Sport type code taken from the intent's TypeBean; it selects the title, the repository query
     * and the branch used in getSettingActivity.
     */
    private int sportType;

    /**
     * Created lazily by whichever of getSettingTargets or saveSettingTargetAll runs first, then
     * reused.
     */
    private SettingRepository settingRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before the watch or repository request below is sent, so the reply events
        // posted back on EventBus have a subscriber to reach.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.hy_item_sport_setting_one, false);
        FitStateUI.setImmersionStateMode(this);

        // The title uses sportType, which is assigned only in initEnterParam, called from
        // createViewModel.
        initTitle();

        // Two loading paths: with watch support the parameters are read from the device and the
        // progress indicator stays up until EventRspReadSportParams arrives; without it the stored
        // settings are requested and the heart-rate value row is hidden.
        if (HYGblData.isSupportWatchSettingSportParams()) {
            HYBlePrivSDK.getInstance().requestReadSportParam(sportType);
            showOrDismissProgress(true);
        } else {
            getSettingTargets();
            mViewModel.setHeartRateValueShow(false);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no reply event reaches an activity that is
        // being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Saves the view model's current settings only while a Bluetooth connection exists: it writes
     * them to the repository, then sends them to the watch as SportSettingData. The progress
     * indicator it shows is closed by the EventCode handler. When disconnected, nothing is stored
     * and only a toast is shown.
     */
    private void saveSettingTargetAll() {
        com.tordaren.library.common.bean.table.SettingActivity settingActivity = mViewModel.getSettingActivity();
        // No record has been loaded yet, so there is nothing to save.
        if (settingActivity == null)
            return;

        if (BleManager.getInstance().getConnectedState()) {

            if (settingRepository == null) {
                settingRepository = new SettingRepository();
            }

            settingRepository.saveSportSetting(settingActivity);
            // The second argument, from BleManager's isCosmo7, lets SportSettingData build the
            // payload for that device variant.
            HYBlePrivSDK.getInstance().syncSportParam(new SportSettingData(settingActivity, BleManager.getInstance().isCosmo7()));
            showOrDismissProgress(true);
        } else {
            ToastUtil.toastShow(mContext, R.string.hy_bluetooth_disconnect);
        }


    }


    private void initEnterParam() {

        // Expects the intent to carry a TypeBean; getTypeOfFrom gives the sport type code used
        // everywhere else.
        TypeBean typeBean = (TypeBean) Navigator.getParcelableExtra(getIntent());
        sportType = typeBean.getTypeOfFrom();

    }

    private void initTitle() {

        setTitle(SportIconNameUtil.getActivityName(sportType));

        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);


        // The Save button in the title bar is the only trigger for saveSettingTargetAll.
        setTitleRightButton(R.string.hy_common_save, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSettingTargetAll();
            }
        }, null);

        setRightButtonTextColor(R.color.hy_col_D8D8D8);

    }

    /**
     * Reads the sport type from the intent first, so the new view model and the data binding both
     * get the right type; binds the view model and its settings bean to the layout.
     */
    @Override
    protected SportSettingDetailViewModel createViewModel(SportSettingDetailPresenter presenter, SportSettingDetailDataBinding dataBinding) {


        initEnterParam();

        SportSettingDetailViewModel settingSportViewModel = new SportSettingDetailViewModel(this);
        settingSportViewModel.setPresenter(presenter);
        settingSportViewModel.setSportType(sportType);

        dataBinding.setModel(settingSportViewModel);

        dataBinding.setSettingSportBean(settingSportViewModel.getSettingTargetBean());

        return settingSportViewModel;
    }


    /**
     * Asks the repository for the stored settings of sportType. The result is not returned here
     * but comes back as an EventSetting handled below.
     */
    private void getSettingTargets() {

        if (settingRepository == null) {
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

    @Override
    public void dismissDialog() {

    }

    @Override
    public void setProgressMessage(String message) {

    }

    @Override
    public void showDialog() {

    }


    /**
     * Repository result. Only events with subId 3 are handled; the carried parameter is cast to
     * SettingActivity, kept in mSettingActivity and pushed into the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventSetting eventSetting) {

        if (eventSetting.mSubId == 3) {
            HYLog.i(TAG, "onEventMainThread() event.mParam");
            showOrDismissProgress(false);
            mSettingActivity = (com.tordaren.library.common.bean.table.SettingActivity) eventSetting.mParam;
            HYLog.d(TAG, "onEventMainThread() event.mParam = " + mSettingActivity);
            mViewModel.setData(mSettingActivity);
        }
    }

    /**
     * Result of the save sync. Only SportSettingInfo events with code 4 count: stage 5 shows a
     * success toast, and any other stage shows a failure toast. Either way the progress indicator
     * is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventCode eventCode) {

        if (EventDefine.SyncDataRequest.SportSettingInfo == eventCode.getType() && 4 == eventCode.getmCode()) {
            if (5 == eventCode.getStage()) {
                showOrDismissProgress(false);
                ToastUtil.toastShow(mContext, R.string.hy_track_save_success);

            } else {
                ToastUtil.toastShow(mContext, R.string.hy_setting_save_fail);
                showOrDismissProgress(false);
            }

        }

    }

    /**
     * Reply to the watch read started in onCreate. On success the reply is mapped into a
     * SettingActivity. On failure it falls back to the stored settings via getSettingTargets,
     * whose result arrives later as an EventSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventRspReadSportParams eventRspReadSportParams) {

        showOrDismissProgress(false);
        if (eventRspReadSportParams.optResult) {
            HYLog.i(TAG, "onEventMainThread() get EventRspReadSportParams");
            mViewModel.setData(getSettingActivity(eventRspReadSportParams, sportType));
        } else {
            HYLog.i(TAG, "onEventMainThread() get EventRspReadSportParams failed");
            getSettingTargets();
        }

    }

    @Override
    public void showToast(String toast) {
        ToastUtil.toastShow(this, toast);
    }


    /**
     * Maps a watch reply into a new SettingActivity for the given sport type. It returns null for
     * a null reply. For a type with no case below, only the type and user id are set. Enable flags
     * become 1 or 0. Numeric values are stored as strings. The heart-rate alarm value and stride
     * come from fields shared by all types, while the other values come from the sub-object for
     * that sport.
     */
    private com.tordaren.library.common.bean.table.SettingActivity getSettingActivity(EventRspReadSportParams eventRspReadSportParams, int sportType) {
        com.tordaren.library.common.bean.table.SettingActivity settingTarget = null;
        if (eventRspReadSportParams == null) {
        } else {
            settingTarget = new com.tordaren.library.common.bean.table.SettingActivity(true);

            settingTarget.setSetType(String.valueOf(sportType));
            settingTarget.setUserId(HYApp.getInstance().getmUserId());

            // Example: sportType 8 reads mWalk and sets the calorie, time and auto-lap reminders
            // plus stride, and leaves the heart-rate alarm unset.
            switch (sportType) {
                // Type 2 reads mRid, uses speed rather than pace for the pace reminder, and also
                // sets the wheel diameter from getWheelLen.
                case 2:
                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mRid.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mRid.isSpeedEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mRid.getGoalSpeed()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mRid.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mRid.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mRid.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mRid.getLapsDist()));

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    settingTarget.setWheelDiameter(eventRspReadSportParams.mRid.getWheelLen());
                    break;

                // Type 1 reads mRun; only the on/off flags are set for the laps and calorie
                // reminders, not their target values.
                case 1:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mRun.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mRun.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mRun.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mRun.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mRun.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mRun.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mRun.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mRun.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mRun.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));

                    break;

                case 8:

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mWalk.isGoalCalEnable() ? 1 : 0);
                    settingTarget.setCalorisReminderValue(String.valueOf(eventRspReadSportParams.mWalk.getGoalCal()));

                    settingTarget.setTimeReminder(eventRspReadSportParams.mWalk.isTimeEnable() ? 1 : 0);
                    settingTarget.setTimeReminderValue(String.valueOf(eventRspReadSportParams.mWalk.getGoalTime()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mWalk.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mWalk.getLapsDist()));

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                // Type 4 reads mIndoorSW and is the only case that sets the pool distance,
                // alongside laps and time reminders with their values.
                case 4:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mIndoorSW.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mIndoorSW.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mIndoorSW.getLapsDist()));
                    settingTarget.setLapsReminder(eventRspReadSportParams.mIndoorSW.isLapsEnable() ? 1 : 0);
                    settingTarget.setLapsReminderValue(String.valueOf(eventRspReadSportParams.mIndoorSW.getGoalLaps()));
                    settingTarget.setTimeReminder(eventRspReadSportParams.mIndoorSW.isTimeEnable() ? 1 : 0);
                    settingTarget.setTimeReminderValue(String.valueOf(eventRspReadSportParams.mIndoorSW.getGoalTime()));

                    settingTarget.setPoolDistance(String.valueOf(eventRspReadSportParams.mIndoorSW.getPoolDist()));
                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                // Type 3 reads mMountain and is the only case that sets the height reminder.
                case 3:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mMountain.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setHeightReminder(eventRspReadSportParams.mMountain.isHeightEnable() ? 1 : 0);
                    settingTarget.setHeightReminderValue(String.valueOf(eventRspReadSportParams.mMountain.getGoalHigh()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mMountain.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mMountain.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mMountain.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mMountain.getLapsDist()));


                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                // Types 10 to 14 set the same fields as type 1, reading mIndoorRun, mCrossCRun,
                // mMarathon, mTeamData and mAiData respectively.
                case 10:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mIndoorRun.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mIndoorRun.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mIndoorRun.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mIndoorRun.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mIndoorRun.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mIndoorRun.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mIndoorRun.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mIndoorRun.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mIndoorRun.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                case 11:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mCrossCRun.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mCrossCRun.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mCrossCRun.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mCrossCRun.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mCrossCRun.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mCrossCRun.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mCrossCRun.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mCrossCRun.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mCrossCRun.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                case 12:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mMarathon.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mMarathon.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mMarathon.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mMarathon.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mMarathon.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mMarathon.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mMarathon.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mMarathon.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mMarathon.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                case 13:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mTeamData.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mTeamData.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mTeamData.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mTeamData.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mTeamData.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mTeamData.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mTeamData.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mTeamData.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mTeamData.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

                case 14:

                    settingTarget.setHeartRateAlarm(eventRspReadSportParams.mAiData.isHeartREnable() ? 1 : 0);
                    settingTarget.setHeartRateAlarmValue(String.valueOf(eventRspReadSportParams.hrAlarmValue));

                    settingTarget.setPaceReminder(eventRspReadSportParams.mAiData.isPaceEnable() ? 1 : 0);
                    settingTarget.setPaceReminderValue(String.valueOf(eventRspReadSportParams.mAiData.getGoalPace()));

                    settingTarget.setDistanceReminder(eventRspReadSportParams.mAiData.isDistEnable() ? 1 : 0);
                    settingTarget.setDistanceReminderValue(String.valueOf(eventRspReadSportParams.mAiData.getGoalDist()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mAiData.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mAiData.getLapsDist()));

                    settingTarget.setLapsReminder(eventRspReadSportParams.mAiData.isLapsEnable() ? 1 : 0);

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mAiData.isGoalCalEnable() ? 1 : 0);

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));

                    break;

                // Type 0 reads mHiking and sets only the calorie and auto-lap reminders plus
                // stride.
                case 0:

                    settingTarget.setCalorisReminder(eventRspReadSportParams.mHiking.isGoalCalEnable() ? 1 : 0);
                    settingTarget.setCalorisReminderValue(String.valueOf(eventRspReadSportParams.mHiking.getGoalCal()));

                    settingTarget.setAutoLaps(eventRspReadSportParams.mHiking.isAutoLapsEnable() ? 1 : 0);
                    settingTarget.setAutoLapsValue(String.valueOf(eventRspReadSportParams.mHiking.getLapsDist()));

                    settingTarget.setStrideValue(String.valueOf(eventRspReadSportParams.irunStrideValue));
                    break;

            }

        }

        return settingTarget;
    }


}

/*
 * Screen that shows which sport modes are switched on, by setting per-sport flags on a
 * SportSettingModelView that is bound into the layout. When the device protocol version is 2 or
 * higher, it asks the band through HYBlePrivSDK for its default sport modes and shows progress.
 * The reply comes back as an EventDefSportMode, which handleRequestEvent handles on the main
 * thread by turning on one flag for each numeric sport code. Older protocols, and replies that
 * carry no list, get the same fixed local default. The EventBus registration made in onCreate is
 * removed in onDestroy.
 */
package com.tordaren.sport.rujun.app.activity.setting;

import android.os.Bundle;
import android.view.View;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.even.EventDefSportMode;

import com.tordaren.base.util.FitStateUI;
import com.tordaren.library.common.base.MvpVMActivityWhite;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.presenter.SportSettingPresenter;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView;
import com.tordaren.sport.rujun.databinding.SportSettingDataBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type parameters tie together the presenter, the view model and the generated binding. The
 * base class builds them through createPresenter and createViewModel, and handleRequestEvent
 * reaches the view model through the base-class field mViewModel.
 */
public class SportSettingActivity extends MvpVMActivityWhite<SportSettingPresenter, SportSettingModelView, SportSettingDataBinding>{

    private static final String TAG = "SportSettingActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.hy_activity_sport_setting, false);
        FitStateUI.setImmersionStateMode(this);
        // Needed so the EventDefSportMode reply reaches handleRequestEvent.
        EventBus.getDefault().register(this);
        setTitle(R.string.hy_mine_sports);

        setTitleLeftIcon("", R.mipmap.navigationbar_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

    }


    @Override
    protected SportSettingModelView createViewModel(SportSettingPresenter presenter, SportSettingDataBinding dataBinding) {
        SportSettingModelView viewModel = new SportSettingModelView(this);
        // The presenter is attached before any sport state is set.
        viewModel.setPresenter(presenter);
        //获取手环配置的递进运动模式
        if(HYGblData.apollo_protocal_version >= 2){
            HYBlePrivSDK.getInstance().requestDefSportMode();
            HYLog.i(TAG,"read from sport.rujun");
            showOrDismissProgress(true);
        }else{
            HYLog.i(TAG,"local default");
            viewModel.updateMarathonState(false);
            viewModel.updateCrossRunState(true);
            viewModel.updateSwimState(true);
            viewModel.updateRideState(true);
            viewModel.updateWalkingState(false);
            viewModel.updateStepState(true);
            viewModel.updateClimbState(true);
            viewModel.updateIndoorRunState(false);
        }

        // The model is bound in both branches. In the local branch its states are already set; in
        // the band branch they are filled in later by handleRequestEvent.
        dataBinding.setModel(viewModel);

        //Icon option.
        dataBinding.settingRun.setIconResId(R.mipmap.common_icon_running);
        // Each row's icon is fixed and does not depend on whether that sport is enabled.
        dataBinding.settingIndoor.setIconResId(R.mipmap.common_icon_indoor);
        dataBinding.settingCross.setIconResId(R.mipmap.common_icon_trailrunning);
        dataBinding.settingMarathon.setIconResId(R.mipmap.common_icon_marathon);
        dataBinding.settingWalk.setIconResId(R.mipmap.common_icon_walking);
        dataBinding.settingMountain.setIconResId(R.mipmap.common_icon_mountaineering);
        dataBinding.settingHiking.setIconResId(R.mipmap.common_icon_tramp);
        dataBinding.settingBike.setIconResId(R.mipmap.common_icon_cycling);
        dataBinding.settingSwim.setIconResId(R.mipmap.common_icon_swimming);
        dataBinding.settingFitness.setIconResId(R.mipmap.common_icon_fitness);
        dataBinding.settingAerobicexercise.setIconResId(R.mipmap.common_icon_aerobicexercise);
        dataBinding.settingUltimate.setIconResId(R.mipmap.common_icon_ultimate);
        dataBinding.settingRockclimbing.setIconResId(R.mipmap.common_icon_rockclimbing);
        dataBinding.settingSurfing.setIconResId(R.mipmap.common_icon_surfing);
        dataBinding.settingSkiing.setIconResId(R.mipmap.common_icon_skiing);
        dataBinding.settingSnowboarding.setIconResId(R.mipmap.common_icon_snowboarding);
        dataBinding.settingTriathlon.setIconResId(R.mipmap.common_icon_triathlon);
        return viewModel;

    }

    @Override
    protected SportSettingPresenter createPresenter() {
        // The presenter is given this activity.
        return new SportSettingPresenter(this);
    }

    /**
     * 获取到的递进运动模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventDefSportMode event) {
        HYLog.i(TAG, "onEventMainThread() event = " + event.toString());
        // Progress is dismissed first, whether or not the reply carries a list.
        showOrDismissProgress(false);
        // Each entry is a numeric sport code. Each recognised code sets one flag to true. Codes
        // that are not listed, such as 5, 6, 7 and 9, match no case and do nothing. Flags are only
        // ever turned on here, never off, and duplicate codes are harmless. Example: [0, 1, 12]
        // turns on step, run and marathon and leaves the rest as they were.
        List<Integer> sportTypes = event.getSportTypes();
        if(sportTypes != null) {
            for (int type : sportTypes) {
                switch (type) {
                    case 0:
                        mViewModel.updateStepState(true);
                        break;
                    case 1:
                        mViewModel.updateRunState(true);
                        break;
                    case 2:
                        mViewModel.updateRideState(true);
                        break;
                    case 3:
                        mViewModel.updateClimbState(true);
                        break;
                    case 4:
                        mViewModel.updateSwimState(true);
                        break;
                    case 8:
                        mViewModel.updateWalkingState(true);
                        break;
                    case 10:
                        mViewModel.updateIndoorRunState(true);
                        break;
                    case 11:
                        mViewModel.updateCrossRunState(true);
                        break;
                    case 12:
                        mViewModel.updateMarathonState(true);
                        break;
                    case 13:
                        mViewModel.updateTeamState(true);
                        break;
                    case 14:
                        mViewModel.updateAiState(true);
                        break;
                    case 15:
                        mViewModel.updateRowingState(true);
                        break;
                    case 16:
                        mViewModel.updateFitnessState(true);
                        break;
                    case 17:
                        mViewModel.updateAerobicexerciseState(true);
                        break;
                    case 18:
                        mViewModel.updateUltimateState(true);
                        break;
                    case 19:
                        mViewModel.updateRockclimbingState(true);
                        break;
                    case 20:
                        mViewModel.updateSurfingState(true);
                        break;
                    case 21:
                        mViewModel.updateSkiingState(true);
                        break;
                    case 22:
                        mViewModel.updateSnowboardingState(true);
                        break;
                    case 23:
                        mViewModel.updateIntervalState(true);
                        break;
                }
            }
        }else{
            // Same fixed defaults as the local branch in createViewModel, used when the band's
            // reply has no list.
            HYLog.i(TAG,"local default");
            mViewModel.updateMarathonState(false);
            mViewModel.updateCrossRunState(true);
            mViewModel.updateSwimState(true);
            mViewModel.updateRideState(true);
            mViewModel.updateWalkingState(false);
            mViewModel.updateStepState(true);
            mViewModel.updateClimbState(true);
            mViewModel.updateIndoorRunState(false);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the registration made in onCreate before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}

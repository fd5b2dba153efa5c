/*
 * Holds one visibility value for each of twenty sport items as public `ObservableInt` fields that
 * layouts bind to directly. Each item has its own `update…State` method that maps a boolean to
 * `VISIBLE` or `GONE`, and clicks on any item go to the presenter through `onSettingClick` with
 * the sport type.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.sport.rujun.app.presenter.SportSettingPresenter;

public class SportSettingModelView extends BaseViewModel<SportSettingPresenter> {

    /**
     * Every item starts as `GONE`, so none shows until its update method is called with true.
     */
    public ObservableInt runVisible = new ObservableInt(View.GONE);
    public ObservableInt marathonVisible = new ObservableInt(View.GONE);
    public ObservableInt crossRunVisible = new ObservableInt(View.GONE);
    public ObservableInt swimVisible = new ObservableInt(View.GONE);
    public ObservableInt rideVisible = new ObservableInt(View.GONE);
    public ObservableInt walkingVisible = new ObservableInt(View.GONE);
    public ObservableInt stepVisible = new ObservableInt(View.GONE);
    public ObservableInt climbVisible = new ObservableInt(View.GONE);
    public ObservableInt inDoorRunVisible = new ObservableInt(View.GONE);
    public ObservableInt teamVisible = new ObservableInt(View.GONE);
    public ObservableInt aiVisible = new ObservableInt(View.GONE);
    public ObservableInt rowingVisible = new ObservableInt(View.GONE);
    public ObservableInt intervalVisible = new ObservableInt(View.GONE);
    public ObservableInt fitnessVisible = new ObservableInt(View.GONE);
    public ObservableInt aerobicexerciseVisible = new ObservableInt(View.GONE);
    public ObservableInt ultimateVisible = new ObservableInt(View.GONE);
    public ObservableInt rockclimbingVisible = new ObservableInt(View.GONE);
    public ObservableInt surfingVisible = new ObservableInt(View.GONE);
    public ObservableInt skiingVisible = new ObservableInt(View.GONE);
    public ObservableInt snowboardingVisible = new ObservableInt(View.GONE);

    /**
     * All visibilities keep their `GONE` defaults until the update methods are called.
     */
    public SportSettingModelView(Context context) {
        super(context);
    }

    /**
     * Passes the sport type through unchanged; requires an attached presenter.
     */
    public void onSettingClick(int sportType) {
        mPresenter.onSettingClick(sportType);
    }

    /**
     * True gives `VISIBLE` and false gives `GONE`, never `INVISIBLE`, so hidden items take no
     * layout space; `ObservableInt.set` notifies bound views only when the value changes.
     */
    public void updateRunState(boolean isShow) {
        runVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateMarathonState(boolean isShow) {
        marathonVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateCrossRunState(boolean isShow) {
        crossRunVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateSwimState(boolean isShow) {
        swimVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateRideState(boolean isShow) {
        rideVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateWalkingState(boolean isShow) {
        walkingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateStepState(boolean isShow) {
        stepVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateClimbState(boolean isShow) {
        climbVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Drives `inDoorRunVisible`; the field name's capitalization differs from the method name's.
     */
    public void updateIndoorRunState(boolean isShow) {
        inDoorRunVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateTeamState(boolean isShow) {
        teamVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateAiState(boolean isShow) {
        aiVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateRowingState(boolean isShow) {
        rowingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateIntervalState(boolean isShow) {
        intervalVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateFitnessState(boolean isShow) {
        fitnessVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Same boolean-to-visibility mapping as the other update methods, applied to the aerobic
     * exercise item.
     */
    public void updateAerobicexerciseState(boolean isShow) {
        aerobicexerciseVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateUltimateState(boolean isShow) {
        ultimateVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateRockclimbingState(boolean isShow) {
        rockclimbingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateSurfingState(boolean isShow) {
        surfingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    public void updateSkiingState(boolean isShow) {
        skiingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Last of the twenty update methods; each one writes only its own field and leaves the others
     * untouched.
     */
    public void updateSnowboardingState(boolean isShow) {
        snowboardingVisible.set(isShow ? View.VISIBLE : View.GONE);
    }

}

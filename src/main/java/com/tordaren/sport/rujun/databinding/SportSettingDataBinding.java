/*
 * Base binding for the sport-settings screen layout: it holds final references to seventeen
 * CommonItem rows and the bindable model. The concrete subclass fills these through the
 * constructor and implements setModel. The static inflate and bind factories create a binding from
 * this layout, or attach one to a view built from it, and cast the result to this type. The
 * non-deprecated overloads pass DataBindingUtil's default component to the deprecated overloads
 * that take a component.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.library.common.widget.CommonItem;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingModelView;

public abstract class SportSettingDataBinding extends ViewDataBinding {

    /**
     * Each row reference is assigned once in the constructor from the subclass's view lookup and
     * never changes.
     */
    @NonNull
    public final CommonItem settingAerobicexercise;
    @NonNull
    public final CommonItem settingBike;
    @NonNull
    public final CommonItem settingCross;
    @NonNull
    public final CommonItem settingFitness;
    @NonNull
    public final CommonItem settingHiking;
    @NonNull
    public final CommonItem settingIndoor;
    @NonNull
    public final CommonItem settingMarathon;
    @NonNull
    public final CommonItem settingMountain;
    @NonNull
    public final CommonItem settingRockclimbing;
    @NonNull
    public final CommonItem settingRun;
    @NonNull
    public final CommonItem settingSkiing;
    @NonNull
    public final CommonItem settingSnowboarding;
    @NonNull
    public final CommonItem settingSurfing;
    @NonNull
    public final CommonItem settingSwim;
    @NonNull
    public final CommonItem settingTriathlon;
    @NonNull
    public final CommonItem settingUltimate;
    @NonNull
    public final CommonItem settingWalk;
    /**
     * Written by the subclass's setModel; getModel returns it as stored, with no notification.
     */
    @Bindable
    protected SportSettingModelView mModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the seventeen
     * rows must be passed in the declared parameter order.
     */
    protected SportSettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonItem settingAerobicexercise
        , CommonItem settingBike
        , CommonItem settingCross
        , CommonItem settingFitness
        , CommonItem settingHiking
        , CommonItem settingIndoor
        , CommonItem settingMarathon
        , CommonItem settingMountain
        , CommonItem settingRockclimbing
        , CommonItem settingRun
        , CommonItem settingSkiing
        , CommonItem settingSnowboarding
        , CommonItem settingSurfing
        , CommonItem settingSwim
        , CommonItem settingTriathlon
        , CommonItem settingUltimate
        , CommonItem settingWalk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingAerobicexercise = settingAerobicexercise;
        this.settingBike = settingBike;
        this.settingCross = settingCross;
        this.settingFitness = settingFitness;
        this.settingHiking = settingHiking;
        this.settingIndoor = settingIndoor;
        this.settingMarathon = settingMarathon;
        this.settingMountain = settingMountain;
        this.settingRockclimbing = settingRockclimbing;
        this.settingRun = settingRun;
        this.settingSkiing = settingSkiing;
        this.settingSnowboarding = settingSnowboarding;
        this.settingSurfing = settingSurfing;
        this.settingSwim = settingSwim;
        this.settingTriathlon = settingTriathlon;
        this.settingUltimate = settingUltimate;
        this.settingWalk = settingWalk;
    }



    /**
     * The implementation stores the model and schedules the rebind that pushes its values into the
     * rows.
     */
    public abstract void setModel(@Nullable SportSettingModelView Model);

    @Nullable
    public SportSettingModelView getModel() {
        return mModel;
    }







    @NonNull
    public static SportSettingDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the layout's generated binding class is not a
        // subclass of this type.
        return (SportSettingDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_sport_setting, root, attachToRoot, component);
    }
    @NonNull
    public static SportSettingDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not applied until the
        // view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SportSettingDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_sport_setting, null, false, component);
    }
    public static SportSettingDataBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated from hy_activity_sport_setting instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SportSettingDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (SportSettingDataBinding)bind(component, view, R.layout.hy_activity_sport_setting);
    }
}

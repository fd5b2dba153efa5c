/*
 * Base binding for the hy_activity_coach_sleep_setting layout. It gives direct access to fifteen
 * views of that layout and holds a CoachSleepViewModel for a subclass to bind. The constructor
 * receives views already found by the subclass and stores them once in final public fields. Each
 * inflate or bind overload without a component passes DataBindingUtil's default component to its
 * matching overload. Those overloads create or attach the binding for this fixed layout and cast
 * it to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.CoachSleepViewModel;

public abstract class CoachSleepDataBinding extends ViewDataBinding {
  /**
   * Public final so screen code can reach these views directly without searching by id; each is
   * set once in the constructor.
   */
  public final CheckBox cbCall;

  public final TextView coachSleepEndTime;

  public final LinearLayout coachSleepEndTimeLy;

  public final TextView coachSleepNeed;

  public final TextView coachSleepNeedHour;

  public final TextView coachSleepNeedHourUnit;

  public final ImageView coachSleepNeedImg;

  public final TextView coachSleepNeedMinute;

  public final TextView coachSleepNeedMinuteUnit;

  /**
   * Row containers for the start, end and needed-time parts of the layout, alongside their
   * separate text views.
   */
  public final LinearLayout coachSleepNeedTime;

  public final TextView coachSleepStartTime;

  public final LinearLayout coachSleepStartTimeLy;

  public final TextView coachSleepTips1;

  public final TextView coachSleepTips2;

  public final TextView coachSleepTips3;

  @Bindable
  protected CoachSleepViewModel mModel;

  /**
   * Every view argument is stored as given, so a subclass must pass them in this exact order of
   * parameters.
   */
  protected CoachSleepDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbCall, TextView coachSleepEndTime, LinearLayout coachSleepEndTimeLy,
      TextView coachSleepNeed, TextView coachSleepNeedHour, TextView coachSleepNeedHourUnit,
      ImageView coachSleepNeedImg, TextView coachSleepNeedMinute, TextView coachSleepNeedMinuteUnit,
      LinearLayout coachSleepNeedTime, TextView coachSleepStartTime,
      LinearLayout coachSleepStartTimeLy, TextView coachSleepTips1, TextView coachSleepTips2,
      TextView coachSleepTips3) {
    // The superclass receives the count of objects the subclass will observe.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbCall = cbCall;
    this.coachSleepEndTime = coachSleepEndTime;
    this.coachSleepEndTimeLy = coachSleepEndTimeLy;
    this.coachSleepNeed = coachSleepNeed;
    this.coachSleepNeedHour = coachSleepNeedHour;
    this.coachSleepNeedHourUnit = coachSleepNeedHourUnit;
    this.coachSleepNeedImg = coachSleepNeedImg;
    this.coachSleepNeedMinute = coachSleepNeedMinute;
    this.coachSleepNeedMinuteUnit = coachSleepNeedMinuteUnit;
    this.coachSleepNeedTime = coachSleepNeedTime;
    this.coachSleepStartTime = coachSleepStartTime;
    this.coachSleepStartTimeLy = coachSleepStartTimeLy;
    this.coachSleepTips1 = coachSleepTips1;
    this.coachSleepTips2 = coachSleepTips2;
    this.coachSleepTips3 = coachSleepTips3;
  }

  /**
   * Subclasses store the model and decide what it refreshes.
   */
  public abstract void setModel(CoachSleepViewModel Model);

  public CoachSleepViewModel getModel() {
    return mModel;
  }

  public static CoachSleepDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoachSleepDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CoachSleepDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_coach_sleep_setting, root, attachToRoot, component);
  }

  public static CoachSleepDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoachSleepDataBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attach, leaving it to the caller to place the root view.
    return (CoachSleepDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_coach_sleep_setting, null, false, component);
  }

  public static CoachSleepDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoachSleepDataBinding bind(View view, Object component) {
    // Attaches to a view that was already inflated from this layout and casts the result to this
    // type.
    return (CoachSleepDataBinding)bind(component, view, R.layout.hy_activity_coach_sleep_setting);
  }
}

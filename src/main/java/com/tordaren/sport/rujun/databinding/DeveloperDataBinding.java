/*
 * Holds typed references to the views of the hy_activity_developer layout together with the
 * DeveloperViewModel they show, plus static factories that either inflate that layout or attach to
 * a view already inflated from it. Each inflate and bind overload without a component argument
 * fetches DataBindingUtil's default component and forwards to the overload that takes one, which
 * hands the layout id to ViewDataBinding. Pushing the model into the views is left to a subclass
 * through setModel.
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
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.DeveloperViewModel;

public abstract class DeveloperDataBinding extends android.databinding.ViewDataBinding {

  /**
   * Only a subclass's setModel writes this field, so it stays null until a model is set; getModel
   * just returns it.
   */
  @Bindable
  protected DeveloperViewModel mModel;
  public final RelativeLayout rlDevOpt;
  public final RelativeLayout rlLogReportSensorLy;
  public final CheckBox rlLogSwitchCb;
  public final RelativeLayout rlLogSwitchLy;
  public final CheckBox switchDevOpt;
  public final TextView tvVersionDes;
  public final TextView tvVersionText;
  /**
   * The subclass passes views in exactly this order, and several share a type (three
   * RelativeLayouts, two CheckBoxes, two TextViews), so swapping two of them still compiles but
   * ties a field to the wrong view.
   */
  protected DeveloperDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlDevOpt, RelativeLayout rlLogReportSensorLy, CheckBox rlLogSwitchCb,
      RelativeLayout rlLogSwitchLy, CheckBox switchDevOpt, TextView tvVersionDes,
      TextView tvVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlDevOpt = rlDevOpt;
    this.rlLogReportSensorLy = rlLogReportSensorLy;
    this.rlLogSwitchCb = rlLogSwitchCb;
    this.rlLogSwitchLy = rlLogSwitchLy;
    this.switchDevOpt = switchDevOpt;
    this.tvVersionDes = tvVersionDes;
    this.tvVersionText = tvVersionText;
  }
  public abstract void setModel(@Nullable DeveloperViewModel Model);
  @Nullable
  public DeveloperViewModel getModel() {
    return mModel;
  }
  @NonNull
  public static DeveloperDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DeveloperDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<DeveloperDataBinding>inflateInternal(inflater, R.layout.hy_activity_developer, root, attachToRoot, component);
  }
  @NonNull
  public static DeveloperDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DeveloperDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false are passed, so the returned root is attached nowhere and must be added
    // by the caller.
    return ViewDataBinding.<DeveloperDataBinding>inflateInternal(inflater, R.layout.hy_activity_developer, null, false, component);
  }
  public static DeveloperDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DeveloperDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the inherited bind returns; the view must
    // come from hy_activity_developer.
    return (DeveloperDataBinding)bind(component, view, R.layout.hy_activity_developer);
  }
}

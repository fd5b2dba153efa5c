/*
 * Exposes each view of the hy_activity_sport_sleep layout as a typed, non-null final field, and
 * holds the SportSleepModelView bound to that layout. The static inflate methods build the layout
 * through ViewDataBinding.inflateInternal. The bind methods attach to a view tree already inflated
 * from it. Either way, a concrete subclass receives the views and passes them back to this class's
 * constructor in a fixed positional order. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 * getModel only reads mModel, while setModel is abstract, so storing the model and refreshing the
 * views falls to the concrete subclass.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportSleepModelView;
import com.tordaren.sport.rujun.app.widget.ViewSleepLaneChartWrapper;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * 睡眠   binding
 */
public abstract class SportSleepDataBinding extends ViewDataBinding {
  /**
   * Date texts for the two ends of the shown range. Like every view field here, this one is
   * assigned once in the constructor and is final, so a caller can keep the reference for as long
   * as it keeps the binding.
   */
  @NonNull
  public final TextView sportSleepDateEnd;
  @NonNull
  public final TextView sportSleepDateStart;
  /**
   * Typed as the project's ViewSleepLaneChartWrapper rather than a plain View, so its own methods
   * can be called without a cast.
   */
  @NonNull
  public final ViewSleepLaneChartWrapper sportSleepLaneChart;
  /**
   * ConstraintLayout fields like this one contain groups of the text views that follow, and hiding
   * a container also hides every view inside it.
   */
  @NonNull
  public final ConstraintLayout sportSleepLayout;
  /**
   * Performance block: content, data, label and unit texts, with sportSleepPerformanceLayout as
   * their container. sportSleepPerformanceLine is a plain View, so it offers no text methods.
   */
  @NonNull
  public final TextView sportSleepPerformanceContent;
  @NonNull
  public final TextView sportSleepPerformanceData;
  @NonNull
  public final ConstraintLayout sportSleepPerformanceLayout;
  @NonNull
  public final View sportSleepPerformanceLine;
  @NonNull
  public final TextView sportSleepPerformanceTv;
  @NonNull
  public final TextView sportSleepPerformanceUnit;
  /**
   * The actual time is held in separate hour and minute text views, each paired with its own unit
   * text view. Writing a duration therefore means filling two number views rather than one.
   */
  @NonNull
  public final TextView sportSleepRatioActualTimeHour;
  @NonNull
  public final TextView sportSleepRatioActualTimeHourUnit;
  @NonNull
  public final ConstraintLayout sportSleepRatioActualTimeLayout;
  @NonNull
  public final TextView sportSleepRatioActualTimeMinute;
  @NonNull
  public final TextView sportSleepRatioActualTimeMinuteUnit;
  @NonNull
  public final TextView sportSleepRatioActualTimeTv;
  /**
   * sportSleepRatioCenter is a bare View. Each ratio group below has Data, Tv and Unit text views
   * inside its own ConstraintLayout.
   */
  @NonNull
  public final View sportSleepRatioCenter;
  @NonNull
  public final TextView sportSleepRatioDeepData;
  @NonNull
  public final ConstraintLayout sportSleepRatioDeepLayout;
  /**
   * The deep group carries an extra Tips text, as do the light, REM and total groups.
   */
  @NonNull
  public final TextView sportSleepRatioDeepTips;
  @NonNull
  public final TextView sportSleepRatioDeepTv;
  @NonNull
  public final TextView sportSleepRatioDeepUnit;
  @NonNull
  public final ConstraintLayout sportSleepRatioLayout;
  @NonNull
  public final TextView sportSleepRatioLightData;
  @NonNull
  public final ConstraintLayout sportSleepRatioLightLayout;
  @NonNull
  public final TextView sportSleepRatioLightTips;
  @NonNull
  public final TextView sportSleepRatioLightTv;
  @NonNull
  public final TextView sportSleepRatioLightUnit;
  /**
   * PieChartView from the hellocharts library. The ratio text groups around it are separate views,
   * so nothing in this class keeps the chart and those texts in step.
   */
  @NonNull
  public final PieChartView sportSleepRatioPiechartview;
  /**
   * The proposed time group has only hour text, hour unit, label and layout. It has no minute
   * views, unlike the actual time group above.
   */
  @NonNull
  public final TextView sportSleepRatioProposedTimeHour;
  @NonNull
  public final TextView sportSleepRatioProposedTimeHourUnit;
  @NonNull
  public final ConstraintLayout sportSleepRatioProposedTimeLayout;
  @NonNull
  public final TextView sportSleepRatioProposedTimeTv;
  @NonNull
  public final TextView sportSleepRatioRemData;
  @NonNull
  public final ConstraintLayout sportSleepRatioRemLayout;
  @NonNull
  public final TextView sportSleepRatioRemTips;
  @NonNull
  public final TextView sportSleepRatioRemTv;
  @NonNull
  public final TextView sportSleepRatioRemUnit;
  /**
   * The sober group has Data, Tv and Unit texts but no Tips view, unlike the deep, light, REM and
   * total groups.
   */
  @NonNull
  public final TextView sportSleepRatioSoberData;
  @NonNull
  public final ConstraintLayout sportSleepRatioSoberLayout;
  @NonNull
  public final TextView sportSleepRatioSoberTv;
  @NonNull
  public final TextView sportSleepRatioSoberUnit;
  /**
   * Four ratio tip rows numbered 1 to 4, each a ConstraintLayout holding data, icon and label text
   * views.
   */
  @NonNull
  public final ConstraintLayout sportSleepRatioTips1;
  @NonNull
  public final TextView sportSleepRatioTips1Data;
  @NonNull
  public final TextView sportSleepRatioTips1Icon;
  @NonNull
  public final TextView sportSleepRatioTips1Tv;
  @NonNull
  public final ConstraintLayout sportSleepRatioTips2;
  @NonNull
  public final TextView sportSleepRatioTips2Data;
  @NonNull
  public final TextView sportSleepRatioTips2Icon;
  @NonNull
  public final TextView sportSleepRatioTips2Tv;
  @NonNull
  public final ConstraintLayout sportSleepRatioTips3;
  @NonNull
  public final TextView sportSleepRatioTips3Data;
  @NonNull
  public final TextView sportSleepRatioTips3Icon;
  @NonNull
  public final TextView sportSleepRatioTips3Tv;
  @NonNull
  public final ConstraintLayout sportSleepRatioTips4;
  @NonNull
  public final TextView sportSleepRatioTips4Data;
  @NonNull
  public final TextView sportSleepRatioTips4Icon;
  @NonNull
  public final TextView sportSleepRatioTips4Tv;
  /**
   * Total group: data, tips, label and unit texts inside sportSleepRatioTotalLayout.
   */
  @NonNull
  public final TextView sportSleepRatioTotalData;
  @NonNull
  public final ConstraintLayout sportSleepRatioTotalLayout;
  @NonNull
  public final TextView sportSleepRatioTotalTips;
  @NonNull
  public final TextView sportSleepRatioTotalTv;
  @NonNull
  public final TextView sportSleepRatioTotalUnit;
  /**
   * Sleep time block: title and content texts, hour and minute numbers each with a unit text, all
   * inside sportSleepTimeLayout.
   */
  @NonNull
  public final TextView sportSleepTime;
  @NonNull
  public final TextView sportSleepTimeContent;
  @NonNull
  public final TextView sportSleepTimeHour;
  @NonNull
  public final TextView sportSleepTimeHourUnit;
  @NonNull
  public final ConstraintLayout sportSleepTimeLayout;
  @NonNull
  public final TextView sportSleepTimeMinute;
  @NonNull
  public final TextView sportSleepTimeMinuteUnit;
  /**
   * Four plain tip rows held in LinearLayouts. Unlike the ratio tip rows, each has only an icon
   * and a label text, with no data text.
   */
  @NonNull
  public final LinearLayout sportSleepTips1;
  @NonNull
  public final TextView sportSleepTips1Icon;
  @NonNull
  public final TextView sportSleepTips1Tv;
  @NonNull
  public final LinearLayout sportSleepTips2;
  @NonNull
  public final TextView sportSleepTips2Icon;
  @NonNull
  public final TextView sportSleepTips2Tv;
  @NonNull
  public final LinearLayout sportSleepTips3;
  @NonNull
  public final TextView sportSleepTips3Icon;
  @NonNull
  public final TextView sportSleepTips3Tv;
  @NonNull
  public final LinearLayout sportSleepTips4;
  @NonNull
  public final TextView sportSleepTips4Icon;
  @NonNull
  public final TextView sportSleepTips4Tv;
  @Bindable
  protected SportSleepModelView mModel;
  /**
   * The first three arguments go to ViewDataBinding, and the rest are views in a fixed order. Most
   * parameters share the TextView type, so passing two of them in swapped order still compiles but
   * silently wires those fields to the wrong views.
   */
  protected SportSleepDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sportSleepDateEnd, TextView sportSleepDateStart,
      ViewSleepLaneChartWrapper sportSleepLaneChart, ConstraintLayout sportSleepLayout,
      TextView sportSleepPerformanceContent, TextView sportSleepPerformanceData,
      ConstraintLayout sportSleepPerformanceLayout, View sportSleepPerformanceLine,
      TextView sportSleepPerformanceTv, TextView sportSleepPerformanceUnit,
      TextView sportSleepRatioActualTimeHour, TextView sportSleepRatioActualTimeHourUnit,
      ConstraintLayout sportSleepRatioActualTimeLayout, TextView sportSleepRatioActualTimeMinute,
      TextView sportSleepRatioActualTimeMinuteUnit, TextView sportSleepRatioActualTimeTv,
      View sportSleepRatioCenter, TextView sportSleepRatioDeepData,
      ConstraintLayout sportSleepRatioDeepLayout, TextView sportSleepRatioDeepTips,
      TextView sportSleepRatioDeepTv, TextView sportSleepRatioDeepUnit,
      ConstraintLayout sportSleepRatioLayout, TextView sportSleepRatioLightData,
      ConstraintLayout sportSleepRatioLightLayout, TextView sportSleepRatioLightTips,
      TextView sportSleepRatioLightTv, TextView sportSleepRatioLightUnit,
      PieChartView sportSleepRatioPiechartview, TextView sportSleepRatioProposedTimeHour,
      TextView sportSleepRatioProposedTimeHourUnit, ConstraintLayout sportSleepRatioProposedTimeLayout,
      TextView sportSleepRatioProposedTimeTv, TextView sportSleepRatioRemData,
      ConstraintLayout sportSleepRatioRemLayout, TextView sportSleepRatioRemTips,
      TextView sportSleepRatioRemTv, TextView sportSleepRatioRemUnit,
      TextView sportSleepRatioSoberData, ConstraintLayout sportSleepRatioSoberLayout,
      TextView sportSleepRatioSoberTv, TextView sportSleepRatioSoberUnit,
      ConstraintLayout sportSleepRatioTips1, TextView sportSleepRatioTips1Data,
      TextView sportSleepRatioTips1Icon, TextView sportSleepRatioTips1Tv,
      ConstraintLayout sportSleepRatioTips2, TextView sportSleepRatioTips2Data,
      TextView sportSleepRatioTips2Icon, TextView sportSleepRatioTips2Tv,
      ConstraintLayout sportSleepRatioTips3, TextView sportSleepRatioTips3Data,
      TextView sportSleepRatioTips3Icon, TextView sportSleepRatioTips3Tv,
      ConstraintLayout sportSleepRatioTips4, TextView sportSleepRatioTips4Data,
      TextView sportSleepRatioTips4Icon, TextView sportSleepRatioTips4Tv,
      TextView sportSleepRatioTotalData, ConstraintLayout sportSleepRatioTotalLayout,
      TextView sportSleepRatioTotalTips, TextView sportSleepRatioTotalTv,
      TextView sportSleepRatioTotalUnit, TextView sportSleepTime, TextView sportSleepTimeContent,
      TextView sportSleepTimeHour, TextView sportSleepTimeHourUnit,
      ConstraintLayout sportSleepTimeLayout, TextView sportSleepTimeMinute,
      TextView sportSleepTimeMinuteUnit, LinearLayout sportSleepTips1, TextView sportSleepTips1Icon,
      TextView sportSleepTips1Tv, LinearLayout sportSleepTips2, TextView sportSleepTips2Icon,
      TextView sportSleepTips2Tv, LinearLayout sportSleepTips3, TextView sportSleepTips3Icon,
      TextView sportSleepTips3Tv, LinearLayout sportSleepTips4, TextView sportSleepTips4Icon,
      TextView sportSleepTips4Tv) {
    // ViewDataBinding is initialised before any field is assigned; _localFieldCount is the number
    // of observable fields the binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.sportSleepDateEnd = sportSleepDateEnd;
    this.sportSleepDateStart = sportSleepDateStart;
    this.sportSleepLaneChart = sportSleepLaneChart;
    this.sportSleepLayout = sportSleepLayout;
    this.sportSleepPerformanceContent = sportSleepPerformanceContent;
    this.sportSleepPerformanceData = sportSleepPerformanceData;
    this.sportSleepPerformanceLayout = sportSleepPerformanceLayout;
    this.sportSleepPerformanceLine = sportSleepPerformanceLine;
    this.sportSleepPerformanceTv = sportSleepPerformanceTv;
    this.sportSleepPerformanceUnit = sportSleepPerformanceUnit;
    this.sportSleepRatioActualTimeHour = sportSleepRatioActualTimeHour;
    this.sportSleepRatioActualTimeHourUnit = sportSleepRatioActualTimeHourUnit;
    this.sportSleepRatioActualTimeLayout = sportSleepRatioActualTimeLayout;
    this.sportSleepRatioActualTimeMinute = sportSleepRatioActualTimeMinute;
    this.sportSleepRatioActualTimeMinuteUnit = sportSleepRatioActualTimeMinuteUnit;
    this.sportSleepRatioActualTimeTv = sportSleepRatioActualTimeTv;
    this.sportSleepRatioCenter = sportSleepRatioCenter;
    this.sportSleepRatioDeepData = sportSleepRatioDeepData;
    this.sportSleepRatioDeepLayout = sportSleepRatioDeepLayout;
    this.sportSleepRatioDeepTips = sportSleepRatioDeepTips;
    this.sportSleepRatioDeepTv = sportSleepRatioDeepTv;
    this.sportSleepRatioDeepUnit = sportSleepRatioDeepUnit;
    this.sportSleepRatioLayout = sportSleepRatioLayout;
    this.sportSleepRatioLightData = sportSleepRatioLightData;
    this.sportSleepRatioLightLayout = sportSleepRatioLightLayout;
    this.sportSleepRatioLightTips = sportSleepRatioLightTips;
    this.sportSleepRatioLightTv = sportSleepRatioLightTv;
    this.sportSleepRatioLightUnit = sportSleepRatioLightUnit;
    this.sportSleepRatioPiechartview = sportSleepRatioPiechartview;
    this.sportSleepRatioProposedTimeHour = sportSleepRatioProposedTimeHour;
    this.sportSleepRatioProposedTimeHourUnit = sportSleepRatioProposedTimeHourUnit;
    this.sportSleepRatioProposedTimeLayout = sportSleepRatioProposedTimeLayout;
    this.sportSleepRatioProposedTimeTv = sportSleepRatioProposedTimeTv;
    this.sportSleepRatioRemData = sportSleepRatioRemData;
    this.sportSleepRatioRemLayout = sportSleepRatioRemLayout;
    this.sportSleepRatioRemTips = sportSleepRatioRemTips;
    this.sportSleepRatioRemTv = sportSleepRatioRemTv;
    this.sportSleepRatioRemUnit = sportSleepRatioRemUnit;
    this.sportSleepRatioSoberData = sportSleepRatioSoberData;
    this.sportSleepRatioSoberLayout = sportSleepRatioSoberLayout;
    this.sportSleepRatioSoberTv = sportSleepRatioSoberTv;
    this.sportSleepRatioSoberUnit = sportSleepRatioSoberUnit;
    this.sportSleepRatioTips1 = sportSleepRatioTips1;
    this.sportSleepRatioTips1Data = sportSleepRatioTips1Data;
    this.sportSleepRatioTips1Icon = sportSleepRatioTips1Icon;
    this.sportSleepRatioTips1Tv = sportSleepRatioTips1Tv;
    this.sportSleepRatioTips2 = sportSleepRatioTips2;
    this.sportSleepRatioTips2Data = sportSleepRatioTips2Data;
    this.sportSleepRatioTips2Icon = sportSleepRatioTips2Icon;
    this.sportSleepRatioTips2Tv = sportSleepRatioTips2Tv;
    this.sportSleepRatioTips3 = sportSleepRatioTips3;
    this.sportSleepRatioTips3Data = sportSleepRatioTips3Data;
    this.sportSleepRatioTips3Icon = sportSleepRatioTips3Icon;
    this.sportSleepRatioTips3Tv = sportSleepRatioTips3Tv;
    this.sportSleepRatioTips4 = sportSleepRatioTips4;
    this.sportSleepRatioTips4Data = sportSleepRatioTips4Data;
    this.sportSleepRatioTips4Icon = sportSleepRatioTips4Icon;
    this.sportSleepRatioTips4Tv = sportSleepRatioTips4Tv;
    this.sportSleepRatioTotalData = sportSleepRatioTotalData;
    this.sportSleepRatioTotalLayout = sportSleepRatioTotalLayout;
    this.sportSleepRatioTotalTips = sportSleepRatioTotalTips;
    this.sportSleepRatioTotalTv = sportSleepRatioTotalTv;
    this.sportSleepRatioTotalUnit = sportSleepRatioTotalUnit;
    this.sportSleepTime = sportSleepTime;
    this.sportSleepTimeContent = sportSleepTimeContent;
    this.sportSleepTimeHour = sportSleepTimeHour;
    this.sportSleepTimeHourUnit = sportSleepTimeHourUnit;
    this.sportSleepTimeLayout = sportSleepTimeLayout;
    this.sportSleepTimeMinute = sportSleepTimeMinute;
    this.sportSleepTimeMinuteUnit = sportSleepTimeMinuteUnit;
    this.sportSleepTips1 = sportSleepTips1;
    this.sportSleepTips1Icon = sportSleepTips1Icon;
    this.sportSleepTips1Tv = sportSleepTips1Tv;
    this.sportSleepTips2 = sportSleepTips2;
    this.sportSleepTips2Icon = sportSleepTips2Icon;
    this.sportSleepTips2Tv = sportSleepTips2Tv;
    this.sportSleepTips3 = sportSleepTips3;
    this.sportSleepTips3Icon = sportSleepTips3Icon;
    this.sportSleepTips3Tv = sportSleepTips3Tv;
    this.sportSleepTips4 = sportSleepTips4;
    this.sportSleepTips4Icon = sportSleepTips4Icon;
    this.sportSleepTips4Tv = sportSleepTips4Tv;
  }

  /**
   * mModel is protected, so code outside this package and class hierarchy can change the model
   * only through this method.
   */
  public abstract void setModel(@Nullable SportSleepModelView model);

  @Nullable
  public SportSleepModelView getModel() {
    // Returns the field as it stands, which is null when no model has been assigned.
    return mModel;
  }

  /**
   * Inflates the layout using root for its layout parameters; attachToRoot decides whether the
   * tree is also added to root. getDefaultComponent() returns null when no default component has
   * been set.
   */
  @NonNull
  public static SportSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SportSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so these methods only ever produce a binding for
    // hy_activity_sport_sleep.
    return ViewDataBinding.<SportSleepDataBinding>inflateInternal(inflater, R.layout.hy_activity_sport_sleep, root, attachToRoot, component);
  }

  @NonNull
  public static SportSleepDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is detached and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SportSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout's root element parameters are not resolved against any parent.
    return ViewDataBinding.<SportSleepDataBinding>inflateInternal(inflater, R.layout.hy_activity_sport_sleep, null, false, component);
  }

  /**
   * Binds a view tree already inflated from hy_activity_sport_sleep, such as one set as an
   * activity's content view, using the default component.
   */
  public static SportSleepDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SportSleepDataBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind gets the same layout id, which ties the view to this binding type, and
    // its result is cast down to this class.
    return (SportSleepDataBinding)bind(component, view, R.layout.hy_activity_sport_sleep);
  }
}

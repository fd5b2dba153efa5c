/*
 * Declares the binding surface for the track-plan bottom layout: three public TextViews, a
 * LinearLayout and a bindable map property holding a TrackPlanViewModel. Storing the model and
 * rebinding are left to the concrete setMap, while getMap returns the stored value. The static
 * factories inflate the layout or bind an existing view through ViewDataBinding with the same
 * layout id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel;

public abstract class HyTrackPlanBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView mapRoadAdd;

  @NonNull
  public final TextView mapRoadPoint;

  @NonNull
  public final TextView mapRoadWithdraw;

  @Bindable
  protected TrackPlanViewModel mMap;

  /**
   * Located by its id rather than by a binding tag, so the concrete class never clears its tag.
   */
  @NonNull
  public final LinearLayout topRl;

  /**
   * Argument order is add, point, withdraw, topRl; the concrete constructor passes its slots in
   * this order.
   */
  protected HyTrackPlanBottomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mapRoadAdd, TextView mapRoadPoint, TextView mapRoadWithdraw, LinearLayout topRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapRoadAdd = mapRoadAdd;
    this.mapRoadPoint = mapRoadPoint;
    this.mapRoadWithdraw = mapRoadWithdraw;
    this.topRl = topRl;
  }

  /**
   * Implementations must store the value in mMap, which getMap and the click handlers read.
   */
  public abstract void setMap(@Nullable TrackPlanViewModel map);

  @Nullable
  public TrackPlanViewModel getMap() {
    return mMap;
  }

  @NonNull
  public static HyTrackPlanBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil, null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyTrackPlanBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<HyTrackPlanBottomViewBinding>inflateInternal(inflater, R.layout.hy_track_plan_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static HyTrackPlanBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyTrackPlanBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root without parent-derived layout parameters.
    return ViewDataBinding.<HyTrackPlanBottomViewBinding>inflateInternal(inflater, R.layout.hy_track_plan_bottom_view, null, false, component);
  }

  public static HyTrackPlanBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HyTrackPlanBottomViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (HyTrackPlanBottomViewBinding)bind(component, view, R.layout.hy_track_plan_bottom_view);
  }
}

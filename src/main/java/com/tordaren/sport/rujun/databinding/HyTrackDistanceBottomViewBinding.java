/*
 * Declares the binding surface for the track-distance bottom layout: three public TextViews plus a
 * bindable map property holding a TrackDistanceViewModel. setMap is abstract, so storing the model
 * and triggering a rebind belong to the concrete class, while getMap just returns what was stored.
 * The static factories inflate the layout or bind an existing view, each resolving to
 * ViewDataBinding.inflateInternal or bind with the same layout id.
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
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel;

public abstract class HyTrackDistanceBottomViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView mapDistanceClean;

  @NonNull
  public final TextView mapDistanceWithdraw;

  @NonNull
  public final TextView mapRoadAdd;

  @Bindable
  protected TrackDistanceViewModel mMap;

  /**
   * Argument order is clean, withdraw, add; the concrete constructor must pass the matching slots
   * in this order.
   */
  protected HyTrackDistanceBottomViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mapDistanceClean, TextView mapDistanceWithdraw,
      TextView mapRoadAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapDistanceClean = mapDistanceClean;
    this.mapDistanceWithdraw = mapDistanceWithdraw;
    this.mapRoadAdd = mapRoadAdd;
  }

  /**
   * Implementations must store the value in mMap, since getMap and the click handlers read that
   * field.
   */
  public abstract void setMap(@Nullable TrackDistanceViewModel map);

  @Nullable
  public TrackDistanceViewModel getMap() {
    return mMap;
  }

  @NonNull
  public static HyTrackDistanceBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyTrackDistanceBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<HyTrackDistanceBottomViewBinding>inflateInternal(inflater, R.layout.hy_track_distance_bottom_view, root, attachToRoot, component);
  }

  @NonNull
  public static HyTrackDistanceBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyTrackDistanceBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root without parent-derived layout parameters.
    return ViewDataBinding.<HyTrackDistanceBottomViewBinding>inflateInternal(inflater, R.layout.hy_track_distance_bottom_view, null, false, component);
  }

  public static HyTrackDistanceBottomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HyTrackDistanceBottomViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (HyTrackDistanceBottomViewBinding)bind(component, view, R.layout.hy_track_distance_bottom_view);
  }
}

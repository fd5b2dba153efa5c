/*
 * Declares the typed binding for the hy_activity_track_plan layout. Public final fields expose
 * seven of its views, one of them the included bottom-view binding, and two bindable fields hold a
 * TrackPlanViewModel and an Integer whose setters a subclass supplies. The static inflate and bind
 * methods hand that layout id to inflateInternal or bind, using the default binding component when
 * none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel;

public abstract class TrackPlanDataBinding extends ViewDataBinding {
  @NonNull
  public final TrackMapView cloudTrackMap;

  @NonNull
  public final TextView mapDistanceScale;

  @NonNull
  public final ImageView mapModeChange;

  @NonNull
  public final ImageView mapRouteMode1;

  @NonNull
  public final ImageView mapRouteMode2;

  @NonNull
  public final HyTrackPlanBottomViewBinding mapfragDistanceRl;

  @NonNull
  public final TextView trackLatlnt;

  /**
   * Returned by getMap and assigned only through the subclass's setMap.
   */
  @Bindable
  protected TrackPlanViewModel mMap;

  /**
   * Returned by getModebag; the subclass setter decides whether storing it triggers a rebind.
   */
  @Bindable
  protected Integer mModebag;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * come from that subclass's bindings array.
   */
  protected TrackPlanDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackMapView cloudTrackMap, TextView mapDistanceScale, ImageView mapModeChange,
      ImageView mapRouteMode1, ImageView mapRouteMode2, HyTrackPlanBottomViewBinding mapfragDistanceRl,
      TextView trackLatlnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudTrackMap = cloudTrackMap;
    this.mapDistanceScale = mapDistanceScale;
    this.mapModeChange = mapModeChange;
    this.mapRouteMode1 = mapRouteMode1;
    this.mapRouteMode2 = mapRouteMode2;
    this.mapfragDistanceRl = mapfragDistanceRl;
    this.trackLatlnt = trackLatlnt;
  }

  public abstract void setMap(@Nullable TrackPlanViewModel Map);

  @Nullable
  public TrackPlanViewModel getMap() {
    return mMap;
  }

  public abstract void setModebag(@Nullable Integer Modebag);

  @Nullable
  public Integer getModebag() {
    return mModebag;
  }

  /**
   * When attachToRoot is true, the inflated layout is added to root, following the LayoutInflater
   * rule.
   */
  @NonNull
  public static TrackPlanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPlanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TrackPlanDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_plan, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout is inflated unattached, so the root element's layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static TrackPlanDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TrackPlanDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackPlanDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_plan, null, false, component);
  }

  /**
   * view must be the root of an already inflated hy_activity_track_plan layout for a binding of
   * this type to be returned.
   */
  @NonNull
  public static TrackPlanDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackPlanDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (TrackPlanDataBinding)bind(component, view, R.layout.hy_activity_track_plan);
  }
}

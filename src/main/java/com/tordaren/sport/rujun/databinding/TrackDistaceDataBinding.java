/*
 * Abstract binding for the hy_activity_track_distance layout. It exposes that layout's map view,
 * scale label, mode and location buttons, coordinate text and the nested bottom-view binding as
 * public final fields, and holds the two bindable variables. Its static inflate and bind factories
 * all resolve to the same layout id, while a subclass supplies setMap, setModebag and the
 * rebinding work.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel;

public abstract class TrackDistaceDataBinding extends ViewDataBinding {
  public final TrackMapView cloudTrackMap;

  public final TextView mapDistanceScale;

  public final ImageView mapModeChange;

  public final ImageView mapMyLocation;

  @Bindable
  protected TrackDistanceViewModel mMap;

  /**
   * A binding object for the included bottom view, not a View; it receives the model from the
   * parent binding.
   */
  public final HyTrackDistanceBottomViewBinding trackDistanceLy;

  public final TextView trackLatlnt;

  @Bindable
  protected Integer mModebag;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the view arguments
   * come from the subclass's mapBindings array.
   */
  protected TrackDistaceDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackMapView cloudTrackMap, TextView mapDistanceScale, ImageView mapModeChange,
      ImageView mapMyLocation, HyTrackDistanceBottomViewBinding trackDistanceLy,
      TextView trackLatlnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudTrackMap = cloudTrackMap;
    this.mapDistanceScale = mapDistanceScale;
    this.mapModeChange = mapModeChange;
    this.mapMyLocation = mapMyLocation;
    this.trackDistanceLy = trackDistanceLy;
    this.trackLatlnt = trackLatlnt;
  }

  public abstract void setMap(TrackDistanceViewModel map);

  public TrackDistanceViewModel getMap() {
    return mMap;
  }

  public abstract void setModebag(Integer modebag);

  public Integer getModebag() {
    return mModebag;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot act as in
   * LayoutInflater.inflate.
   */
  public static TrackDistaceDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackDistaceDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<TrackDistaceDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_distance, root, attachToRoot, component);
  }

  public static TrackDistaceDataBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackDistaceDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TrackDistaceDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_distance, null, false, component);
  }

  /**
   * Binds a view already inflated from hy_activity_track_distance rather than inflating a new one.
   */
  public static TrackDistaceDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackDistaceDataBinding bind(View view, Object component) {
    return (TrackDistaceDataBinding)bind(component, view, R.layout.hy_activity_track_distance);
  }
}

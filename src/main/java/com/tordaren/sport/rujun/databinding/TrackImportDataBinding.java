/*
 * Connects the track-import layout to Java code. It holds typed references to four of its views
 * and two bindable variables, a TrackImportViewModel and an Integer, and offers factories that
 * inflate or bind that layout. The setters are abstract, so a subclass decides how each value
 * reaches the views, while the getters just return the stored field.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel;

public abstract class TrackImportDataBinding extends ViewDataBinding {

  public final TrackMapView cloudTrackMap;

  public final LinearLayout infoLy;

  public final TextView mapDistanceScale;

  public final ImageView mapModeChange;

  /**
   * Bindable Integer read through getModebag; it stays null until setModebag or setVariable
   * supplies it.
   */
  @Bindable
  protected Integer mModebag;

  /**
   * View model that supplies the screen's text and click handlers; it is null until setMap is
   * called.
   */
  @Bindable
  protected TrackImportViewModel mMap;

  protected TrackImportDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackMapView cloudTrackMap, LinearLayout infoLy, TextView mapDistanceScale,
      ImageView mapModeChange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudTrackMap = cloudTrackMap;
    this.infoLy = infoLy;
    this.mapDistanceScale = mapDistanceScale;
    this.mapModeChange = mapModeChange;
  }

  public abstract void setModebag(Integer modebag);

  public Integer getModebag() {
    return mModebag;
  }

  public abstract void setMap(TrackImportViewModel map);

  public TrackImportViewModel getMap() {
    return mMap;
  }

  /**
   * Inflates hy_activity_track_import with the default binding component; when attachToRoot is
   * true, the inflated layout is added to root.
   */
  public static TrackImportDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackImportDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TrackImportDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_import, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  public static TrackImportDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackImportDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TrackImportDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_import, null, false, component);
  }

  /**
   * Wraps a view already inflated from hy_activity_track_import rather than inflating a new one.
   */
  public static TrackImportDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackImportDataBinding bind(View view, Object component) {
    return (TrackImportDataBinding)bind(component, view, R.layout.hy_activity_track_import);
  }
}

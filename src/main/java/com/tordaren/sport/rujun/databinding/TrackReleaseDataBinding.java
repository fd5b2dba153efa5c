/*
 * Holds typed references to the five views of the hy_activity_track_release layout and provides
 * the static methods that create or attach them. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() to the
 * matching overload that takes one. Finding the views and running the refresh cycle are left to
 * the subclass, which passes the views it finds up to the protected constructor.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.widget.TrackReleaseTitle;

public abstract class TrackReleaseDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contextLy;

  @NonNull
  public final ImageView headLy;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TrackReleaseTitle titleLy;

  @NonNull
  public final TrackMapView trackMapView;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * slots the base class tracks, and the subclass passes 0 because this layout observes no data.
   */
  protected TrackReleaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contextLy, ImageView headLy, EditText inputEt, TrackReleaseTitle titleLy,
      TrackMapView trackMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextLy = contextLy;
    this.headLy = headLy;
    this.inputEt = inputEt;
    this.titleLy = titleLy;
    this.trackMapView = trackMapView;
  }

  @NonNull
  public static TrackReleaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackReleaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to the hierarchy itself.
    return ViewDataBinding.<TrackReleaseDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_release, root, attachToRoot, component);
  }

  @NonNull
  public static TrackReleaseDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TrackReleaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrackReleaseDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_release, null, false, component);
  }

  public static TrackReleaseDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackReleaseDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of hy_activity_track_release, because the base
    // bind picks the binding class from that layout id.
    return (TrackReleaseDataBinding)bind(component, view, R.layout.hy_activity_track_release);
  }
}

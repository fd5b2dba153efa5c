/*
 * Gives typed access to the online track detail layout: a map view, a title, head, body and footer
 * widget, three TrackDetailIronBody sections, an icon, a divider view, a detail container and one
 * bindable TrackOnlineViewModel. Static factories inflate or bind hy_activity_track_online_detail.
 * setMap is left abstract, so a subclass decides how the model reaches these views.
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

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel;
import com.tordaren.sport.rujun.app.widget.TrackDetailBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailFooter;
import com.tordaren.sport.rujun.app.widget.TrackDetailHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronBody;
import com.tordaren.sport.rujun.app.widget.TrackDetailIronHead;
import com.tordaren.sport.rujun.app.widget.TrackDetailTitle;

public abstract class TrackOnlineDetailDataBinding extends ViewDataBinding {

  public final TrackDetailBody bodyLy;

  /**
   * bodyRideLy, bodyRunLy and bodySwinLy share the TrackDetailIronBody type, so the constructor's
   * argument order alone decides which view lands in which field.
   */
  public final TrackDetailIronBody bodyRideLy;

  public final TrackDetailIronBody bodyRunLy;

  public final TrackDetailIronBody bodySwinLy;

  public final TrackMapView cloudTrackMap;

  public final View cloudTrackTitlebarLine;

  public final TrackDetailFooter footerLy;

  public final TrackDetailIronHead headIronLy;

  public final TrackDetailHead headLy;

  public final ImageView iconLy;

  public final LinearLayout llDetail;

  public final TrackDetailTitle titleLy;

  /**
   * Holds the model last supplied to setMap; getMap returns it, and it is null before any call.
   */
  @Bindable
  protected TrackOnlineViewModel mMap;

  /**
   * Takes twelve views in alphabetical order of field name and stores each one as given; a
   * subclass must pass them in exactly this order, since several share a type.
   */
  protected TrackOnlineDetailDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TrackDetailBody bodyLy, TrackDetailIronBody bodyRideLy,
      TrackDetailIronBody bodyRunLy, TrackDetailIronBody bodySwinLy, TrackMapView cloudTrackMap,
      View cloudTrackTitlebarLine, TrackDetailFooter footerLy, TrackDetailIronHead headIronLy,
      TrackDetailHead headLy, ImageView iconLy, LinearLayout llDetail, TrackDetailTitle titleLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyLy = bodyLy;
    this.bodyRideLy = bodyRideLy;
    this.bodyRunLy = bodyRunLy;
    this.bodySwinLy = bodySwinLy;
    this.cloudTrackMap = cloudTrackMap;
    this.cloudTrackTitlebarLine = cloudTrackTitlebarLine;
    this.footerLy = footerLy;
    this.headIronLy = headIronLy;
    this.headLy = headLy;
    this.iconLy = iconLy;
    this.llDetail = llDetail;
    this.titleLy = titleLy;
  }

  /**
   * Abstract, so updating mMap and refreshing the views depend on the subclass.
   */
  public abstract void setMap(TrackOnlineViewModel map);

  public TrackOnlineViewModel getMap() {
    return mMap;
  }

  /**
   * Delegates to the four-argument form with the default component.
   */
  public static TrackOnlineDetailDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackOnlineDetailDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TrackOnlineDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_online_detail, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent; the caller attaches the returned root.
   */
  public static TrackOnlineDetailDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackOnlineDetailDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TrackOnlineDetailDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_online_detail, null, false, component);
  }

  /**
   * Binds an existing view inflated from hy_activity_track_online_detail instead of inflating a
   * new one.
   */
  public static TrackOnlineDetailDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackOnlineDetailDataBinding bind(View view, Object component) {
    return (TrackOnlineDetailDataBinding)bind(component, view, R.layout.hy_activity_track_online_detail);
  }
}

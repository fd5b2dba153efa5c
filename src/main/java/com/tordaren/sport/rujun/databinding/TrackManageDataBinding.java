/*
 * Exposes the track-manage layout through five LinearLayout references and factories that inflate
 * or bind hy_activity_track_manage. It declares no bindable variables, so callers use it only to
 * reach those views.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;

public abstract class TrackManageDataBinding extends ViewDataBinding {

  public final LinearLayout contextLy;

  public final LinearLayout favorLy;

  public final LinearLayout releaseLy;

  public final LinearLayout sportLy;

  public final LinearLayout temporaryLy;

  /**
   * Keeps the five container views handed over by a subclass, which resolves them from the
   * inflated hierarchy.
   */
  protected TrackManageDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contextLy, LinearLayout favorLy, LinearLayout releaseLy, LinearLayout sportLy,
      LinearLayout temporaryLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextLy = contextLy;
    this.favorLy = favorLy;
    this.releaseLy = releaseLy;
    this.sportLy = sportLy;
    this.temporaryLy = temporaryLy;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view later.
   */
  public static TrackManageDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackManageDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<TrackManageDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against a container.
   */
  public static TrackManageDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackManageDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TrackManageDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_manage, null, false, component);
  }

  /**
   * Binds a view that was already inflated from hy_activity_track_manage.
   */
  public static TrackManageDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackManageDataBinding bind(View view, Object component) {
    return (TrackManageDataBinding)bind(component, view, R.layout.hy_activity_track_manage);
  }
}

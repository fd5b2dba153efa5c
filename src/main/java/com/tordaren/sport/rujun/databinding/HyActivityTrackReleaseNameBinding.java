/*
 * Gives typed access to the three views of the hy_activity_track_release_name layout and builds
 * bindings for it, either by inflating the layout or by wrapping a view already inflated from it.
 * Every factory overload ends in ViewDataBinding.inflateInternal or bind with that one layout id,
 * and the concrete subclass fills the final view fields with the views it locates.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public abstract class HyActivityTrackReleaseNameBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contextLy;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView inputRemindTv;

  /**
   * Callers pass views already located in the inflated layout; the fields are final, so each stays
   * fixed for the binding's lifetime.
   */
  protected HyActivityTrackReleaseNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contextLy, EditText inputEt, TextView inputRemindTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contextLy = contextLy;
    this.inputEt = inputEt;
    this.inputRemindTv = inputRemindTv;
  }

  @NonNull
  public static HyActivityTrackReleaseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component held by DataBindingUtil, which is null unless one was
    // set for the application.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyActivityTrackReleaseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters and may be null.
    return ViewDataBinding.<HyActivityTrackReleaseNameBinding>inflateInternal(inflater, R.layout.hy_activity_track_release_name, root, attachToRoot, component);
  }

  @NonNull
  public static HyActivityTrackReleaseNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyActivityTrackReleaseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent-derived layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<HyActivityTrackReleaseNameBinding>inflateInternal(inflater, R.layout.hy_activity_track_release_name, null, false, component);
  }

  public static HyActivityTrackReleaseNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HyActivityTrackReleaseNameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for
    // whatever layout id it is given.
    return (HyActivityTrackReleaseNameBinding)bind(component, view, R.layout.hy_activity_track_release_name);
  }
}

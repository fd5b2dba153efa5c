/*
 * Abstract binding for the hy_activity_track_favor layout, which has no bindable variables. It
 * only exposes the layout's add and delete rows, content container, list and empty-state text as
 * public final fields, plus static inflate and bind factories that all target that layout id.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public abstract class TrackFavorDataBinding extends ViewDataBinding {
  public final LinearLayout addLy;

  public final LinearLayout contextLy;

  public final LinearLayout deleteLy;

  public final TextView favorEmptyLy;

  public final ListView favorLy;

  /**
   * The view references are fixed at construction; a subclass passes them from its mapBindings
   * array.
   */
  protected TrackFavorDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addLy, LinearLayout contextLy, LinearLayout deleteLy, TextView favorEmptyLy,
      ListView favorLy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addLy = addLy;
    this.contextLy = contextLy;
    this.deleteLy = deleteLy;
    this.favorEmptyLy = favorEmptyLy;
    this.favorLy = favorLy;
  }

  public static TrackFavorDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; root and attachToRoot act as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackFavorDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, cast to this type.
    return ViewDataBinding.<TrackFavorDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_favor, root, attachToRoot, component);
  }

  public static TrackFavorDataBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackFavorDataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<TrackFavorDataBinding>inflateInternal(inflater, R.layout.hy_activity_track_favor, null, false, component);
  }

  public static TrackFavorDataBinding bind(View view) {
    // Binds a view already inflated from hy_activity_track_favor instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrackFavorDataBinding bind(View view, Object component) {
    return (TrackFavorDataBinding)bind(component, view, R.layout.hy_activity_track_favor);
  }
}

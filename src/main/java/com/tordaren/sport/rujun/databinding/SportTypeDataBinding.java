/*
 * Base binding for the hy_item_sport_type layout, holding one
 * SportTypeAdapter.ItemSportTypeViewModel per item. It declares no view fields and offers the same
 * inflate and bind entry points as the sleep binding. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated overloads that take one.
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

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.SportTypeAdapter;

public abstract class SportTypeDataBinding extends ViewDataBinding {
  @Bindable
  protected SportTypeAdapter.ItemSportTypeViewModel mViewModel;
  /**
   * Whatever field count a subclass passes goes straight to ViewDataBinding; this class holds no
   * views or observables of its own.
   */
  protected SportTypeDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  /**
   * Abstract: assigning mViewModel and triggering the rebind belong to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable SportTypeAdapter.ItemSportTypeViewModel ViewModel);
  @Nullable
  public SportTypeAdapter.ItemSportTypeViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static SportTypeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SportTypeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SportTypeDataBinding>inflateInternal(inflater, R.layout.hy_item_sport_type, root, attachToRoot, component);
  }
  @NonNull
  public static SportTypeDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the item view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static SportTypeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SportTypeDataBinding>inflateInternal(inflater, R.layout.hy_item_sport_type, null, false, component);
  }
  public static SportTypeDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static SportTypeDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is to this abstract type, and the layout id fixes which layout the view must come
    // from.
    return (SportTypeDataBinding)bind(component, view, R.layout.hy_item_sport_type);
  }
}

/*
 * Exposes the single TextView of the hy_item_city_search_new layout and creates bindings for that
 * layout by inflating it or by attaching to a view already inflated from it. All overloads
 * converge on ViewDataBinding.inflateInternal or bind with the same layout id, filling in the
 * default binding component when the caller gives none.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public abstract class HyItemCitySearchNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityNewSearchName;

  /**
   * The TextView arrives already found in the inflated layout and is final, so it stays the same
   * for the binding's lifetime.
   */
  protected HyItemCitySearchNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityNewSearchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNewSearchName = cityNewSearchName;
  }

  @NonNull
  public static HyItemCitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) for a list row takes layout parameters from parent
    // without adding the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyItemCitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HyItemCitySearchNewBinding>inflateInternal(inflater, R.layout.hy_item_city_search_new, root, attachToRoot, component);
  }

  @NonNull
  public static HyItemCitySearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HyItemCitySearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HyItemCitySearchNewBinding>inflateInternal(inflater, R.layout.hy_item_city_search_new, null, false, component);
  }

  public static HyItemCitySearchNewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HyItemCitySearchNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // given layout id.
    return (HyItemCitySearchNewBinding)bind(component, view, R.layout.hy_item_city_search_new);
  }
}

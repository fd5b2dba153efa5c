/*
 * Base binding for the hy_item_city_search layout, holding one CityBean for a subclass to render.
 * Each inflate or bind overload that takes no component passes DataBindingUtil's default component
 * to its matching overload. Those overloads create or attach the binding for this fixed layout and
 * cast it to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.library.common.bean.CityBean;
import com.tordaren.sport.rujun.R;

public abstract class CitySearchItemDataBinding extends ViewDataBinding {
  @Bindable
  protected CityBean mCity;

  protected CitySearchItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses store the bean and schedule a rebind.
   */
  public abstract void setCity(CityBean City);

  public CityBean getCity() {
    return mCity;
  }

  public static CitySearchItemDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitySearchItemDataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CitySearchItemDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_city_search, root, attachToRoot, component);
  }

  public static CitySearchItemDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitySearchItemDataBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attach, so the caller adds the root view itself.
    return (CitySearchItemDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_city_search, null, false, component);
  }

  public static CitySearchItemDataBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CitySearchItemDataBinding bind(View view, Object component) {
    return (CitySearchItemDataBinding)bind(component, view, R.layout.hy_item_city_search);
  }
}

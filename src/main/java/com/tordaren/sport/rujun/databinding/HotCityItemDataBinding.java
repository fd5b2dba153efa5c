/*
 * Declares the binding for the hy_item_hot_city layout: the single TextView that shows a hot city,
 * a bindable CityBean, and static inflate and bind factories. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones. Those call the base class and
 * cast the result to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.library.common.bean.CityBean;
import com.tordaren.sport.rujun.R;

public abstract class HotCityItemDataBinding extends ViewDataBinding {

    public final TextView tvHotCity;
    @Bindable
    protected CityBean mCity;

    protected HotCityItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvHotCity
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvHotCity = tvHotCity;
    }
    /**
     * Implementations hold the value in mCity, and getCity returns that same reference.
     */
    public abstract void setCity(CityBean City);
    public CityBean getCity() {
        return mCity;
    }

    public static HotCityItemDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotCityItemDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (HotCityItemDataBinding)inflateInternal(inflater, R.layout.hy_item_hot_city, root, attachToRoot, bindingComponent);
    }
    public static HotCityItemDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotCityItemDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent, the returned view is attached nowhere until the caller adds it.
        return (HotCityItemDataBinding)inflateInternal(inflater, R.layout.hy_item_hot_city, null, false, bindingComponent);
    }
    public static HotCityItemDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HotCityItemDataBinding bind(View view, Object bindingComponent) {
        // Attaches to a view already inflated from hy_item_hot_city, with no new inflation.
        return (HotCityItemDataBinding)bind(bindingComponent, view, R.layout.hy_item_hot_city);
    }
}

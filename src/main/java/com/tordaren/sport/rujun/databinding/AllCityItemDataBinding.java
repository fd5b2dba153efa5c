/*
 * Declares the view holder for the hy_index_class_item layout: two text views, alpha and
 * tvAllcity, and a bindable CityBean whose setter a subclass implements. The static inflate and
 * bind methods create or attach the binding, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class AllCityItemDataBinding extends ViewDataBinding {
    public final TextView alpha;
    public final TextView tvAllcity;
    @Bindable
    protected CityBean mAllCity;

    protected AllCityItemDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView alpha
        , TextView tvAllcity
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alpha = alpha;
        this.tvAllcity = tvAllcity;
    }
    public abstract void setAllCity(CityBean AllCity);

    public CityBean getAllCity() {
        return mAllCity;
    }

    public static AllCityItemDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCityItemDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates hy_index_class_item into root when attachToRoot is true and returns the binding
        // typed as this abstract class.
        return ViewDataBinding.<AllCityItemDataBinding>inflateInternal(inflater, R.layout.hy_index_class_item, root, attachToRoot, component);
    }
    public static AllCityItemDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCityItemDataBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false mean the row is inflated unattached, and the caller adds it to a
        // view tree.
        return ViewDataBinding.<AllCityItemDataBinding>inflateInternal(inflater, R.layout.hy_index_class_item, null, false, component);
    }
    public static AllCityItemDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AllCityItemDataBinding bind(View view, Object component) {
        // Attaches a binding to a view already inflated from hy_index_class_item and casts the
        // result to this type.
        return (AllCityItemDataBinding)bind(component, view, R.layout.hy_index_class_item);
    }
}

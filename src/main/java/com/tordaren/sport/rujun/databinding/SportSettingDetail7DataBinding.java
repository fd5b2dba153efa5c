/*
 * Base binding for the item layout hy_item_sport_setting_seven. It exposes four final CheckBox
 * references and three bindable variables: an observable list of strings, the detail view model
 * and a SettingSportBean. The subclass implements the three setters; the getters return whatever
 * those setters stored. The static factories inflate the layout or bind to an existing view, and
 * the no-component overloads pass the default component.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean;

public abstract class SportSettingDetail7DataBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbCall;
    @NonNull
    public final CheckBox cbMsg;
    @NonNull
    public final CheckBox cbQq;
    @NonNull
    public final CheckBox cbWechat;
    /**
     * An ObservableArrayList, so a binding that observes it can react to list changes as well as
     * to replacement by setHrs.
     */
    @Bindable
    protected ObservableArrayList<String> mHrs;
    @Bindable
    protected SportSettingDetailViewModel mModel;
    @Bindable
    protected SettingSportBean mSettingSportBean;

    /**
     * The four checkboxes are stored once and stay fixed for the binding's lifetime.
     */
    protected SportSettingDetail7DataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbCall
        , CheckBox cbMsg
        , CheckBox cbQq
        , CheckBox cbWechat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCall = cbCall;
        this.cbMsg = cbMsg;
        this.cbQq = cbQq;
        this.cbWechat = cbWechat;
    }



    /**
     * Each of the three setters is abstract, so the subclass decides how a new value marks the
     * views for rebinding.
     */
    public abstract void setModel(@Nullable SportSettingDetailViewModel Model);

    @Nullable
    public SportSettingDetailViewModel getModel() {
        return mModel;
    }


    public abstract void setSettingSportBean(@Nullable SettingSportBean SettingSportBean);

    @Nullable
    public SettingSportBean getSettingSportBean() {
        return mSettingSportBean;
    }



    /**
     * Unlike the other detail binding, this layout also takes the string list.
     */
    public abstract void setHrs(@Nullable ObservableArrayList<String> Hrs);

    @Nullable
    public ObservableArrayList<String> getHrs() {
        return mHrs;
    }





    @NonNull
    public static SportSettingDetail7DataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDetail7DataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts the inflated binding to this type; this fails if the layout's generated class does
        // not extend it.
        return (SportSettingDetail7DataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_sport_setting_seven, root, attachToRoot, component);
    }
    @NonNull
    public static SportSettingDetail7DataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDetail7DataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the root view itself.
        return (SportSettingDetail7DataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_sport_setting_seven, null, false, component);
    }
    public static SportSettingDetail7DataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SportSettingDetail7DataBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already built from the seven layout.
        return (SportSettingDetail7DataBinding)bind(component, view, R.layout.hy_item_sport_setting_seven);
    }
}

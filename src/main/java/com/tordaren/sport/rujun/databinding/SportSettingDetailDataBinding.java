/*
 * Base binding for the item layout hy_item_sport_setting_one. It holds four final CheckBox
 * references and two bindable variables, the detail view model and a SettingSportBean. The
 * subclass implements both setters, and the getters return the stored values. The static factories
 * inflate this layout or attach to an existing view, and the no-component overloads pass the
 * default component.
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
import android.widget.CheckBox;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.SportSettingDetailViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.SettingSportBean;

public abstract class SportSettingDetailDataBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbCall;
    @NonNull
    public final CheckBox cbMsg;
    @NonNull
    public final CheckBox cbQq;
    @NonNull
    public final CheckBox cbWechat;
    /**
     * Filled only by the subclass's setModel; getModel returns it unchanged.
     */
    @Bindable
    protected SportSettingDetailViewModel mModel;
    @Bindable
    protected SettingSportBean mSettingSportBean;

    /**
     * _localFieldCount is the number of observable slots the subclass uses; the checkboxes are
     * assigned once here.
     */
    protected SportSettingDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Abstract: the subclass stores the model and requests a rebind.
     */
    public abstract void setModel(@Nullable SportSettingDetailViewModel Model);

    @Nullable
    public SportSettingDetailViewModel getModel() {
        return mModel;
    }


    /**
     * Abstract in the same way as setModel, for the bean that the layout reads.
     */
    public abstract void setSettingSportBean(@Nullable SettingSportBean SettingSportBean);

    @Nullable
    public SettingSportBean getSettingSportBean() {
        return mSettingSportBean;
    }







    @NonNull
    public static SportSettingDetailDataBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the generated class of hy_item_sport_setting_one extending this
        // type.
        return (SportSettingDetailDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_sport_setting_one, root, attachToRoot, component);
    }
    @NonNull
    public static SportSettingDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SportSettingDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null as parent and false for attach, so the returned root is detached.
        return (SportSettingDetailDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_sport_setting_one, null, false, component);
    }
    public static SportSettingDetailDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SportSettingDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view already inflated from this layout rather than inflating a
        // new one.
        return (SportSettingDetailDataBinding)bind(component, view, R.layout.hy_item_sport_setting_one);
    }
}

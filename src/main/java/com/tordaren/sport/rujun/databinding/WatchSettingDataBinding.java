/*
 * Declares the binding type for the hy_activity_watch_setting layout. It keeps final references to
 * the layout's views and to the bindable WatchSettingViewModel. Its static inflate and bind
 * factories cast the base class's result to this type. The factories without a component argument
 * pass DataBindingUtil's default component on to their deprecated variants.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.WatchSettingViewModel;

public abstract class WatchSettingDataBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view is set once in the constructor from the subclass's bindings array, so callers can
     * reach the views without findViewById.
     */
    public final ImageView ivVersionApp;
    public final ImageView ivVersionResource;
    public final RelativeLayout llVersionApp;
    public final RelativeLayout llVersionResource;
    public final RelativeLayout rlHyou;
    public final TextView tvVersionApp;
    public final TextView tvVersionAppDesc;
    public final TextView tvVersionAppResource;
    public final TextView tvVersionResource;
    @Bindable
    protected WatchSettingViewModel mModel;

    /**
     * _localFieldCount is the number of observables the subclass tracks by slot.
     */
    protected WatchSettingDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivVersionApp
        , ImageView ivVersionResource
        , RelativeLayout llVersionApp
        , RelativeLayout llVersionResource
        , RelativeLayout rlHyou
        , TextView tvVersionApp
        , TextView tvVersionAppDesc
        , TextView tvVersionAppResource
        , TextView tvVersionResource
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVersionApp = ivVersionApp;
        this.ivVersionResource = ivVersionResource;
        this.llVersionApp = llVersionApp;
        this.llVersionResource = llVersionResource;
        this.rlHyou = rlHyou;
        this.tvVersionApp = tvVersionApp;
        this.tvVersionAppDesc = tvVersionAppDesc;
        this.tvVersionAppResource = tvVersionAppResource;
        this.tvVersionResource = tvVersionResource;
    }
    /**
     * An implementation must store the model, register for its changes and request a rebind.
     */
    public abstract void setModel(WatchSettingViewModel Model);
    public WatchSettingViewModel getModel() {
        return mModel;
    }

    /**
     * attachToRoot works as in LayoutInflater: when it is true, the inflated layout is added to
     * root.
     */
    public static WatchSettingDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WatchSettingDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (WatchSettingDataBinding)android.databinding.ViewDataBinding.<WatchSettingDataBinding>inflateInternal(inflater, R.layout.hy_activity_watch_setting, root, attachToRoot, bindingComponent);
    }
    public static WatchSettingDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WatchSettingDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the root view
        // itself.
        return (WatchSettingDataBinding)android.databinding.ViewDataBinding.<WatchSettingDataBinding>inflateInternal(inflater, R.layout.hy_activity_watch_setting, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static WatchSettingDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WatchSettingDataBinding bind(View view, Object bindingComponent) {
        return (WatchSettingDataBinding)bind(bindingComponent, view, R.layout.hy_activity_watch_setting);
    }
}

/*
 * Declares the typed view fields and the model variable for the delete-account layout
 * hy_activity_delete_account, plus static factories that inflate or bind that layout. Each
 * overload without a component delegates to its counterpart with
 * DataBindingUtil.getDefaultComponent(). Those counterparts pass the layout id to
 * ViewDataBinding's inflateInternal or bind, which return the concrete binding for the layout.
 * setModel is abstract; DeleteAccountDataBindingImpl assigns mModel and requests a rebind.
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

public abstract class DeleteAccountDataBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button logoutBtn;
    @NonNull
    public final android.widget.TextView logoutBtnDesc;
    @NonNull
    public final android.widget.ImageView logoutIcon;
    @NonNull
    public final android.widget.TextView logoutTvContent;
    @NonNull
    public final android.widget.TextView logoutTvContentDesc1;
    @NonNull
    public final android.widget.TextView logoutTvContentDesc2;
    @NonNull
    public final android.widget.TextView logoutTvContentDesc3;
    @NonNull
    public final android.widget.TextView logoutTvContentDesc4;
    @NonNull
    public final android.widget.TextView logoutTvContentIcon1;
    @NonNull
    public final android.widget.TextView logoutTvContentIcon2;
    @NonNull
    public final android.widget.TextView logoutTvContentIcon3;
    @NonNull
    public final android.widget.TextView logoutTvContentIcon4;
    @NonNull
    public final android.widget.TextView logoutTvTitle;
    @NonNull
    public final android.widget.TextView logoutTvTitleDesc;
    // variables
    @Nullable
    @Bindable
    protected com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel mModel;

    /**
     * Views are stored by position, so the argument order must match how the subclass hands over
     * its bindings slots. _localFieldCount tells the base class how many observed objects to
     * track.
     */
    protected DeleteAccountDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button logoutBtn
        , android.widget.TextView logoutBtnDesc
        , android.widget.ImageView logoutIcon
        , android.widget.TextView logoutTvContent
        , android.widget.TextView logoutTvContentDesc1
        , android.widget.TextView logoutTvContentDesc2
        , android.widget.TextView logoutTvContentDesc3
        , android.widget.TextView logoutTvContentDesc4
        , android.widget.TextView logoutTvContentIcon1
        , android.widget.TextView logoutTvContentIcon2
        , android.widget.TextView logoutTvContentIcon3
        , android.widget.TextView logoutTvContentIcon4
        , android.widget.TextView logoutTvTitle
        , android.widget.TextView logoutTvTitleDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutBtn = logoutBtn;
        this.logoutBtnDesc = logoutBtnDesc;
        this.logoutIcon = logoutIcon;
        this.logoutTvContent = logoutTvContent;
        this.logoutTvContentDesc1 = logoutTvContentDesc1;
        this.logoutTvContentDesc2 = logoutTvContentDesc2;
        this.logoutTvContentDesc3 = logoutTvContentDesc3;
        this.logoutTvContentDesc4 = logoutTvContentDesc4;
        this.logoutTvContentIcon1 = logoutTvContentIcon1;
        this.logoutTvContentIcon2 = logoutTvContentIcon2;
        this.logoutTvContentIcon3 = logoutTvContentIcon3;
        this.logoutTvContentIcon4 = logoutTvContentIcon4;
        this.logoutTvTitle = logoutTvTitle;
        this.logoutTvTitleDesc = logoutTvTitleDesc;
    }
    /**
     * Implementations store the model in mModel and request a rebind.
     */
    public abstract void setModel(@Nullable com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel Model);
    /**
     * Returns the last value given to setModel, or null before any has been set.
     */
    @Nullable
    public com.tordaren.sport.rujun.app.viewmodel.DeleteAccountViewModel getModel() {
        return mModel;
    }

    /**
     * root and attachToRoot follow LayoutInflater.inflate: with attachToRoot true the new view is
     * added to root, and a null root leaves it without parent layout params.
     */
    @NonNull
    public static DeleteAccountDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DeleteAccountDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DeleteAccountDataBinding)ViewDataBinding.<DeleteAccountDataBinding>inflateInternal(inflater, R.layout.hy_activity_delete_account, root, attachToRoot, component);
    }
    @NonNull
    public static DeleteAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, so the view is created detached from any parent.
     */
    @NonNull
    @Deprecated
    public static DeleteAccountDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DeleteAccountDataBinding)ViewDataBinding.<DeleteAccountDataBinding>inflateInternal(inflater, R.layout.hy_activity_delete_account, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static DeleteAccountDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DeleteAccountDataBinding bind(@NonNull View view, @Nullable Object component) {
        return (DeleteAccountDataBinding)bind(component, view, R.layout.hy_activity_delete_account);
    }
}

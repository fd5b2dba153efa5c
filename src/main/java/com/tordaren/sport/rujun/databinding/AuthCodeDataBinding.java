/*
 * Declares the view holder for the hy_activity_authcode layout. It exposes a MaxLengthEditText for
 * the code, login and logout buttons, a checkbox and a title, plus a bindable AuthCodeViewModel
 * whose setter a subclass implements. The inflate overloads create the layout and its binding
 * together, while the bind overloads attach a binding to a view already inflated from that layout.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.AuthCodeViewModel;

public abstract class AuthCodeDataBinding extends ViewDataBinding {
    public final MaxLengthEditText authCodeEdittext;
    public final Button authcodeBtnLogin;
    public final Button authcodeBtnLogout;
    public final CheckBox authcodeCheckboxView;
    public final TextView authcodeTitle;
    @Bindable
    protected AuthCodeViewModel mAuthCodeModel;

    protected AuthCodeDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaxLengthEditText authCodeEdittext
        , Button authcodeBtnLogin
        , Button authcodeBtnLogout
        , CheckBox authcodeCheckboxView
        , TextView authcodeTitle
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // watch, and the views are stored as public final fields for callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.authCodeEdittext = authCodeEdittext;
        this.authcodeBtnLogin = authcodeBtnLogin;
        this.authcodeBtnLogout = authcodeBtnLogout;
        this.authcodeCheckboxView = authcodeCheckboxView;
        this.authcodeTitle = authcodeTitle;
    }
    /**
     * getAuthCodeModel returns mAuthCodeModel, so it reflects the model only if the subclass
     * setter stores it there.
     */
    public abstract void setAuthCodeModel(AuthCodeViewModel AuthCodeModel);

    public AuthCodeViewModel getAuthCodeModel() {
        return mAuthCodeModel;
    }

    public static AuthCodeDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthCodeDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AuthCodeDataBinding>inflateInternal(inflater, R.layout.hy_activity_authcode, root, attachToRoot, component);
    }
    public static AuthCodeDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthCodeDataBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent and false leave the returned root unattached for the caller to add.
        return ViewDataBinding.<AuthCodeDataBinding>inflateInternal(inflater, R.layout.hy_activity_authcode, null, false, component);
    }
    public static AuthCodeDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuthCodeDataBinding bind(View view, Object component) {
        // Binds against hy_activity_authcode and casts the result to this type.
        return (AuthCodeDataBinding)bind(component, view, R.layout.hy_activity_authcode);
    }
}

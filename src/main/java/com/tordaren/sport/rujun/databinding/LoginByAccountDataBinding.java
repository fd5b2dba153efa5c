/*
 * Holds typed references to the views of the hy_activity_login_password layout and a bindable
 * LoginByAccountViewModel, and leaves the model setter abstract. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * object returned is the subclass the data binding library maps to this layout, such as
 * LoginByAccountDataBindingImpl, which fills the view fields through the constructor and pushes
 * model values into them.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.LoginByAccountViewModel;

public abstract class LoginByAccountDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final MaxLengthEditText etEmail;

  @NonNull
  public final MaxLengthEditText etMobile;

  @NonNull
  public final MaxLengthEditText etPwd;

  @NonNull
  public final ImageView loginHidePswdBtn;

  @NonNull
  public final ImageView loginPasswordAreaIcon;

  @NonNull
  public final ImageView loginPasswordPwdIcon;

  @NonNull
  public final TextView loginPwTxt;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvForgetPwd;

  /**
   * Current view model. LoginByAccountDataBindingImpl assigns it in setLoginByAccountModel, and it
   * stays null until then, so getLoginByAccountModel can return null.
   */
  @Bindable
  protected LoginByAccountViewModel mLoginByAccountModel;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding tracks for this binding.
   * Each view argument is stored unchanged in its final field.
   */
  protected LoginByAccountDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, MaxLengthEditText etEmail, MaxLengthEditText etMobile,
      MaxLengthEditText etPwd, ImageView loginHidePswdBtn, ImageView loginPasswordAreaIcon,
      ImageView loginPasswordPwdIcon, TextView loginPwTxt, TextView tvArea, TextView tvForgetPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.loginHidePswdBtn = loginHidePswdBtn;
    this.loginPasswordAreaIcon = loginPasswordAreaIcon;
    this.loginPasswordPwdIcon = loginPasswordPwdIcon;
    this.loginPwTxt = loginPwTxt;
    this.tvArea = tvArea;
    this.tvForgetPwd = tvForgetPwd;
  }

  /**
   * LoginByAccountDataBindingImpl stores the model, observes it and schedules a rebind. A null
   * model is accepted and makes the bound texts null and the login button disabled.
   */
  public abstract void setLoginByAccountModel(@Nullable LoginByAccountViewModel LoginByAccountModel);

  @Nullable
  public LoginByAccountViewModel getLoginByAccountModel() {
    return mLoginByAccountModel;
  }

  @NonNull
  public static LoginByAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginByAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view. The component is handed to the binding for adapter lookup.
    return ViewDataBinding.<LoginByAccountDataBinding>inflateInternal(inflater, R.layout.hy_activity_login_password, root, attachToRoot, component);
  }

  @NonNull
  public static LoginByAccountDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginByAccountDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view comes back detached and without layout parameters
    // from a parent.
    return ViewDataBinding.<LoginByAccountDataBinding>inflateInternal(inflater, R.layout.hy_activity_login_password, null, false, component);
  }

  @NonNull
  public static LoginByAccountDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginByAccountDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast relies on that layout id resolving
    // to a subclass of this type.
    return (LoginByAccountDataBinding)bind(component, view, R.layout.hy_activity_login_password);
  }
}

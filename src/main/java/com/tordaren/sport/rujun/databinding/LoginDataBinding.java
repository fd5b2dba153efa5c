/*
 * Holds typed references to the views of the hy_activity_login layout, among them an edit text,
 * several buttons, a checkbox, image views and containers, along with a bindable LoginViewModel
 * whose setter is left abstract. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.hy_activity_login. Those
 * without a component argument supply DataBindingUtil.getDefaultComponent(). The subclass the data
 * binding library maps to that layout fills the view fields through the constructor and implements
 * setLoginModel.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.LoginViewModel;

public abstract class LoginDataBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnLoginByPasswd;

  @NonNull
  public final MaxLengthEditText etMobile;

  @NonNull
  public final ImageView etMobileDel;

  @NonNull
  public final ImageView ivLoginFacebook;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginSina;

  @NonNull
  public final ImageView ivLoginWechat;

  @NonNull
  public final CheckBox loginCheckboxView;

  @NonNull
  public final LinearLayout loginGoogleBtnLayout;

  @NonNull
  public final Button loginGoogleBtnLogin;

  @NonNull
  public final Button loginGoogleBtnRegister;

  @NonNull
  public final TextView loginGoogleIsdebug;

  @NonNull
  public final ImageView loginGoogleLogo;

  @NonNull
  public final TextView loginIsdebug;

  @NonNull
  public final ConstraintLayout loginLayoutBg;

  @NonNull
  public final LinearLayout loginLayoutRoozym;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final LinearLayout loginOtherLayout;

  @NonNull
  public final TextView loginProtocolText;

  @NonNull
  public final RelativeLayout rlChoiceArea;

  @NonNull
  public final ConstraintLayout rlOtherLogin;

  @NonNull
  public final TextView tvArea;

  /**
   * Model slot read by getLoginModel. It stays null until a subclass's setLoginModel assigns it,
   * so callers of getLoginModel must handle null.
   */
  @Bindable
  protected LoginViewModel mLoginModel;

  /**
   * Stores each of the twenty-three view arguments unchanged in its final field, in the order they
   * are declared. _localFieldCount tells ViewDataBinding how many observable slots the subclass
   * will register.
   */
  protected LoginDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnLoginByPasswd, MaxLengthEditText etMobile,
      ImageView etMobileDel, ImageView ivLoginFacebook, ImageView ivLoginQq, ImageView ivLoginSina,
      ImageView ivLoginWechat, CheckBox loginCheckboxView, LinearLayout loginGoogleBtnLayout,
      Button loginGoogleBtnLogin, Button loginGoogleBtnRegister, TextView loginGoogleIsdebug,
      ImageView loginGoogleLogo, TextView loginIsdebug, ConstraintLayout loginLayoutBg,
      LinearLayout loginLayoutRoozym, ImageView loginLogo, LinearLayout loginOtherLayout,
      TextView loginProtocolText, RelativeLayout rlChoiceArea, ConstraintLayout rlOtherLogin,
      TextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnLoginByPasswd = btnLoginByPasswd;
    this.etMobile = etMobile;
    this.etMobileDel = etMobileDel;
    this.ivLoginFacebook = ivLoginFacebook;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginSina = ivLoginSina;
    this.ivLoginWechat = ivLoginWechat;
    this.loginCheckboxView = loginCheckboxView;
    this.loginGoogleBtnLayout = loginGoogleBtnLayout;
    this.loginGoogleBtnLogin = loginGoogleBtnLogin;
    this.loginGoogleBtnRegister = loginGoogleBtnRegister;
    this.loginGoogleIsdebug = loginGoogleIsdebug;
    this.loginGoogleLogo = loginGoogleLogo;
    this.loginIsdebug = loginIsdebug;
    this.loginLayoutBg = loginLayoutBg;
    this.loginLayoutRoozym = loginLayoutRoozym;
    this.loginLogo = loginLogo;
    this.loginOtherLayout = loginOtherLayout;
    this.loginProtocolText = loginProtocolText;
    this.rlChoiceArea = rlChoiceArea;
    this.rlOtherLogin = rlOtherLogin;
    this.tvArea = tvArea;
  }

  /**
   * Abstract: the concrete binding decides how the model is observed and when views refresh. The
   * argument may be null.
   */
  public abstract void setLoginModel(@Nullable LoginViewModel loginModel);

  @Nullable
  public LoginViewModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static LoginDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, which that overload
    // hands to inflateInternal for adapter lookup.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return ViewDataBinding.<LoginDataBinding>inflateInternal(inflater, R.layout.hy_activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static LoginDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null root and false mean no parent and no layout parameters from one.
    return ViewDataBinding.<LoginDataBinding>inflateInternal(inflater, R.layout.hy_activity_login, null, false, component);
  }

  @NonNull
  public static LoginDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoginDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from hy_activity_login. The cast holds only if that layout
    // id maps to a LoginDataBinding subclass.
    return (LoginDataBinding)bind(component, view, R.layout.hy_activity_login);
  }
}

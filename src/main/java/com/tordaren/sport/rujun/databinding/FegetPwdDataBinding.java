/*
 * Holds typed references to the nineteen views of the ht_activity_find_pwd layout and to the
 * ForgetPwdViewModel exposed to it as registerModel. Static factories either inflate that layout
 * or attach to a view already inflated from it. Factories without a component argument fetch
 * DataBindingUtil's default component and forward to the overload that takes one, and only those
 * overloads reach ViewDataBinding with the layout id. Storing the model is left to a subclass's
 * setRegisterModel, and getRegisterModel just returns the stored field.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.widget.MaxLengthEditText;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.ForgetPwdViewModel;

public abstract class FegetPwdDataBinding extends android.databinding.ViewDataBinding {

  /**
   * Stays null until a subclass's setRegisterModel stores a model; the Bindable mark lets it be
   * observed under its property id.
   */
  @Bindable
  protected ForgetPwdViewModel mRegisterModel;
  public final Button btnRegister;
  public final MaxLengthEditText etCode;
  public final MaxLengthEditText etEmail;
  public final MaxLengthEditText etMobile;
  public final MaxLengthEditText etPwd;
  public final RelativeLayout etPwdRl;
  public final TextView etPwdTxt;
  public final ImageView findPwdEmailAreaIcon;
  public final ImageView findPwdPwdIcon;
  public final ImageView findPwdSendCodeIcon;
  /**
   * Typed as plain View, so callers need a cast to reach anything beyond View methods.
   */
  public final View hyAccountTitletbar;
  public final TextView lyAcountReqisterTxtTip;
  public final LinearLayout lyTitleAcountReqister;
  public final ImageView registHidePswdBtn;
  public final LinearLayout rlChoiceArea;
  public final RelativeLayout rlCode;
  public final TextView tvArea;
  public final TextView tvSendCode;
  public final TextView tvSendCodeTxt;
  /**
   * Argument order must match the subclass call exactly; the four MaxLengthEditText parameters,
   * and the several TextView and ImageView ones, share types, so a swap compiles yet binds the
   * wrong view.
   */
  protected FegetPwdDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegister, MaxLengthEditText etCode, MaxLengthEditText etEmail,
      MaxLengthEditText etMobile, MaxLengthEditText etPwd, RelativeLayout etPwdRl,
      TextView etPwdTxt, ImageView findPwdEmailAreaIcon, ImageView findPwdPwdIcon,
      ImageView findPwdSendCodeIcon, View hyAccountTitletbar, TextView lyAcountReqisterTxtTip,
      LinearLayout lyTitleAcountReqister, ImageView registHidePswdBtn, LinearLayout rlChoiceArea,
      RelativeLayout rlCode, TextView tvArea, TextView tvSendCode, TextView tvSendCodeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etPwd = etPwd;
    this.etPwdRl = etPwdRl;
    this.etPwdTxt = etPwdTxt;
    this.findPwdEmailAreaIcon = findPwdEmailAreaIcon;
    this.findPwdPwdIcon = findPwdPwdIcon;
    this.findPwdSendCodeIcon = findPwdSendCodeIcon;
    this.hyAccountTitletbar = hyAccountTitletbar;
    this.lyAcountReqisterTxtTip = lyAcountReqisterTxtTip;
    this.lyTitleAcountReqister = lyTitleAcountReqister;
    this.registHidePswdBtn = registHidePswdBtn;
    this.rlChoiceArea = rlChoiceArea;
    this.rlCode = rlCode;
    this.tvArea = tvArea;
    this.tvSendCode = tvSendCode;
    this.tvSendCodeTxt = tvSendCodeTxt;
  }
  public abstract void setRegisterModel(@Nullable ForgetPwdViewModel RegisterModel);
  @Nullable
  public ForgetPwdViewModel getRegisterModel() {
    return mRegisterModel;
  }
  @NonNull
  public static FegetPwdDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes layout
    // parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FegetPwdDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FegetPwdDataBinding>inflateInternal(inflater, R.layout.ht_activity_find_pwd, root, attachToRoot, component);
  }
  @NonNull
  public static FegetPwdDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static FegetPwdDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false are passed, so the returned root is attached nowhere and must be added
    // by the caller.
    return ViewDataBinding.<FegetPwdDataBinding>inflateInternal(inflater, R.layout.ht_activity_find_pwd, null, false, component);
  }
  public static FegetPwdDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FegetPwdDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from ht_activity_find_pwd; the cast narrows the base
    // ViewDataBinding that bind returns.
    return (FegetPwdDataBinding)bind(component, view, R.layout.ht_activity_find_pwd);
  }
}

/*
 * Declares the typed view references and the bindable RegisterViewModel variable for the
 * hy_activity_register layout, along with static factories that inflate or bind that layout and
 * cast the result to this type. RegisterDataBindingImpl supplies the concrete setter and does the
 * view lookup. It passes each view into the constructor, which only stores them in public final
 * fields. The factory overloads that take no component delegate to the ones that do, passing
 * DataBindingUtil's default component.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.tordaren.sport.rujun.app.viewmodel.RegisterViewModel;

public abstract class RegisterDataBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected RegisterViewModel mRegisterModel;

    public final Button btnRegister;
    public final MaxLengthEditText etCode;
    public final MaxLengthEditText etEmail;
    public final MaxLengthEditText etMobile;
    public final MaxLengthEditText etPwd;
    public final TextView loginPwTxt;
    public final TextView lyAcountReqisterTxtTip;
    public final LinearLayout lyTitleAcountReqister;
    public final ImageView registerEmailAreaIcon;
    public final ImageView registerHidePswdBtn;
    public final RelativeLayout registerPasswordLayout;
    public final ImageView registerPasswordPwdIcon;
    public final ImageView registerSendCodeIcon;
    public final LinearLayout rlChoiceArea;
    public final RelativeLayout rlCode;
    public final TextView tvArea;
    public final TextView tvSendCode;
    public final TextView tvSendCodeTxt;

    /**
     * The subclass passes views it has already mapped from the layout, and localFieldCount tells
     * the base class how many observable objects it will track.
     */
    protected RegisterDataBinding(Object bindingComponent, View root, int localFieldCount
        , Button btnRegister
        , MaxLengthEditText etCode
        , MaxLengthEditText etEmail
        , MaxLengthEditText etMobile
        , MaxLengthEditText etPwd
        , TextView loginPwTxt
        , TextView lyAcountReqisterTxtTip
        , LinearLayout lyTitleAcountReqister
        , ImageView registerEmailAreaIcon
        , ImageView registerHidePswdBtn
        , RelativeLayout registerPasswordLayout
        , ImageView registerPasswordPwdIcon
        , ImageView registerSendCodeIcon
        , LinearLayout rlChoiceArea
        , RelativeLayout rlCode
        , TextView tvArea
        , TextView tvSendCode
        , TextView tvSendCodeTxt
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnRegister = btnRegister;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.etPwd = etPwd;
        this.loginPwTxt = loginPwTxt;
        this.lyAcountReqisterTxtTip = lyAcountReqisterTxtTip;
        this.lyTitleAcountReqister = lyTitleAcountReqister;
        this.registerEmailAreaIcon = registerEmailAreaIcon;
        this.registerHidePswdBtn = registerHidePswdBtn;
        this.registerPasswordLayout = registerPasswordLayout;
        this.registerPasswordPwdIcon = registerPasswordPwdIcon;
        this.registerSendCodeIcon = registerSendCodeIcon;
        this.rlChoiceArea = rlChoiceArea;
        this.rlCode = rlCode;
        this.tvArea = tvArea;
        this.tvSendCode = tvSendCode;
        this.tvSendCodeTxt = tvSendCodeTxt;
    }
    /**
     * Implementations must register the model for change observation and schedule a rebind, as
     * RegisterDataBindingImpl does.
     */
    public abstract void setRegisterModel(RegisterViewModel RegisterModel);

    /**
     * Returns null before any model has been assigned.
     */
    public RegisterViewModel getRegisterModel() {
        return mRegisterModel;
    }

    /**
     * Inflates with the default component; attachToRoot decides whether the new view tree is added
     * to root.
     */
    public static RegisterDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	/**
	 * The cast succeeds only when the layout resolves to a RegisterDataBinding; any other binding
	 * class raises ClassCastException.
	 */
	@Deprecated
    public static RegisterDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RegisterDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_register, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, so the returned root is detached.
     */
    public static RegisterDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@Deprecated
    public static RegisterDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false means no parent layout params are generated for
        // the new root view.
        return (RegisterDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_register, null, false, bindingComponent);
    }
    /**
     * Binds a view tree that was already inflated from hy_activity_register, rather than inflating
     * a new one.
     */
    public static RegisterDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RegisterDataBinding bind(View view, Object bindingComponent) {
        // The layout id tells the binder which binding class to build for the given view.
        return (RegisterDataBinding)bind(bindingComponent, view, com.tordaren.sport.rujun.R.layout.hy_activity_register);
    }
}

/*
 * Declares the typed view fields and the model slot for an account binding screen inflated from
 * hy_activity_account_bond, and leaves setModel to a subclass. Every static inflate and bind
 * method routes into the data binding library with that layout id. The shorter overloads supply
 * DataBindingUtil's default component, and each result is cast to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.AccountBindModelView;

public abstract class AccountBindDataBinding extends ViewDataBinding {



    public final EditText etEmail;

    public final Button ivArrowQqBtn;

    public final Button ivArrowSinaBtn;

    public final Button ivArrowWechatBtn;

    public final RelativeLayout rlBondPhone;

    public final TextView rlBondPhoneTxt;

    public final RelativeLayout rlBondQq;

    public final RelativeLayout rlBondSina;

    public final RelativeLayout rlBondWechat;

    public final RelativeLayout rlMoreEmail;

    public final TextView tvBondPhone;

    public final TextView tvEmail;

    public final TextView tvMdfPwTxt;

    public final TextView tvTitlePhone;

    public final TextView tvTitleQq;

    public final TextView tvTitleSina;

    public final TextView tvTitleWechat;

    @Bindable
    protected AccountBindModelView mModel;

    /**
     * Receives views already located by the subclass; localFieldCount is the number of observables
     * the subclass watches and is passed unchanged to ViewDataBinding.
     */
    protected AccountBindDataBinding(Object bindingComponent, View root, int localFieldCount
        , EditText etEmail
        , Button ivArrowQqBtn
        , Button ivArrowSinaBtn
        , Button ivArrowWechatBtn
        , RelativeLayout rlBondPhone
        , TextView rlBondPhoneTxt
        , RelativeLayout rlBondQq
        , RelativeLayout rlBondSina
        , RelativeLayout rlBondWechat
        , RelativeLayout rlMoreEmail
        , TextView tvBondPhone
        , TextView tvEmail
        , TextView tvMdfPwTxt
        , TextView tvTitlePhone
        , TextView tvTitleQq
        , TextView tvTitleSina
        , TextView tvTitleWechat
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etEmail = etEmail;
        this.ivArrowQqBtn = ivArrowQqBtn;
        this.ivArrowSinaBtn = ivArrowSinaBtn;
        this.ivArrowWechatBtn = ivArrowWechatBtn;
        this.rlBondPhone = rlBondPhone;
        this.rlBondPhoneTxt = rlBondPhoneTxt;
        this.rlBondQq = rlBondQq;
        this.rlBondSina = rlBondSina;
        this.rlBondWechat = rlBondWechat;
        this.rlMoreEmail = rlMoreEmail;
        this.tvBondPhone = tvBondPhone;
        this.tvEmail = tvEmail;
        this.tvMdfPwTxt = tvMdfPwTxt;
        this.tvTitlePhone = tvTitlePhone;
        this.tvTitleQq = tvTitleQq;
        this.tvTitleSina = tvTitleSina;
        this.tvTitleWechat = tvTitleWechat;
    }
    public abstract void setModel(AccountBindModelView Model);
    public AccountBindModelView getModel() {
        return mModel;
    }

    /**
     * Inflates the layout under root with the default binding component, attaching it to root only
     * when attachToRoot is true.
     */
    public static AccountBindDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id decides which binding class the library builds, and the cast relies on that
     * class being a subclass of this type.
     */
    @Deprecated
    public static AccountBindDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AccountBindDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_account_bond, root, attachToRoot, bindingComponent);
    }
    public static AccountBindDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountBindDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so no parent's layout params are applied
        // to the root view.
        return (AccountBindDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_account_bond, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout in a binding instead of inflating a new one,
     * using the default binding component.
     */
    public static AccountBindDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AccountBindDataBinding bind(View view, Object bindingComponent) {
        return (AccountBindDataBinding)bind(bindingComponent, view, R.layout.hy_activity_account_bond);
    }
}

/*
 * Abstract binding for the hy_user_info layout that exposes eleven of its views as public final
 * fields and keeps three bindable variables: an InfoViewModel, an InfoTargetBean and an InfoBean.
 * A subclass passes the views it finds into the constructor and implements the three abstract
 * setters, which decide how a new value leads to a rebind. The static inflate and bind factories
 * create instances for R.layout.hy_user_info through ViewDataBinding, and the overloads without a
 * component fall back to DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.widget.RoundedImageView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.InfoViewModel;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoTargetBean;

public abstract class InfoDataBinding extends ViewDataBinding {

    @NonNull
    public final TextView etArchiveStepUnit;

    @NonNull
    public final RelativeLayout icTitle;

    @NonNull
    public final RelativeLayout ivBaseReturn;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final ImageView ivInfoModify;

    @NonNull
    public final RelativeLayout rlMainNicknameLy;

    @NonNull
    public final RelativeLayout rlMainTitle;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final TextView userinfoMdfSigle;

    @Bindable
    protected InfoViewModel mViewModel;

    @Bindable
    protected InfoTargetBean mTarget;

    @Bindable
    protected InfoBean mInfo;

    /**
     * Only stores the views; the subclass must pass them in this exact parameter order, because
     * several of them share a type and a swap would still compile.
     */
    protected InfoDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView etArchiveStepUnit, RelativeLayout icTitle, RelativeLayout ivBaseReturn, RoundedImageView ivHead, ImageView ivInfoModify, RelativeLayout rlMainNicknameLy, RelativeLayout rlMainTitle, TextView tvSave, TextView tvTitle, TextView tvUsername, TextView userinfoMdfSigle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etArchiveStepUnit = etArchiveStepUnit;
        this.icTitle = icTitle;
        this.ivBaseReturn = ivBaseReturn;
        this.ivHead = ivHead;
        this.ivInfoModify = ivInfoModify;
        this.rlMainNicknameLy = rlMainNicknameLy;
        this.rlMainTitle = rlMainTitle;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvUsername = tvUsername;
        this.userinfoMdfSigle = userinfoMdfSigle;
    }

    /**
     * Abstract, so storing the model and scheduling the rebind are left to the subclass;
     * getViewModel returns null until it is set.
     */
    public abstract void setViewModel(@Nullable InfoViewModel ViewModel);

    @Nullable
    public InfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The target bean is kept separately from the info bean; each getter returns only its own
     * field.
     */
    public abstract void setTarget(@Nullable InfoTargetBean Target);

    @Nullable
    public InfoTargetBean getTarget() {
        return mTarget;
    }

    public abstract void setInfo(@Nullable InfoBean Info);

    @Nullable
    public InfoBean getInfo() {
        return mInfo;
    }

    @NonNull
    public static InfoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InfoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates hy_user_info and casts the binding that inflateInternal returns; attachToRoot
        // decides whether the view joins root.
        return (InfoDataBinding) ViewDataBinding.<InfoDataBinding>inflateInternal(inflater, R.layout.hy_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static InfoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InfoDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // itself.
        return (InfoDataBinding) ViewDataBinding.<InfoDataBinding>inflateInternal(inflater, R.layout.hy_user_info, null, false, component);
    }

    public static InfoDataBinding bind(@NonNull View view) {
        // Uses the default component when the caller gives none.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoDataBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from hy_user_info instead of creating a new one.
        return (InfoDataBinding)bind(component, view, R.layout.hy_user_info);
    }
}

/*
 * Holds typed references to the views of the hy_about_heyou layout and the AboutHeyouViewModel
 * bound to it. The constructor receives each view already found in the inflated hierarchy and
 * stores it in a final field, and a subclass supplies setModel, where the model is stored and the
 * bindings refreshed. The static inflate and bind overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which create or attach the
 * binding for that one layout id.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.AboutHeyouViewModel;

public abstract class AboutHeyouDataBinding extends ViewDataBinding {
    public final ImageView ivVersionApp;
    public final RelativeLayout llGoodApp;
    public final RelativeLayout llVersionApp;
    public final RelativeLayout rlDetailFeature;
    public final RelativeLayout rlDevOpt;
    public final RelativeLayout rlHyou;
    public final TextView rlHyouTextview;
    public final RelativeLayout rlLaw;
    public final RelativeLayout rlUserAgreement;
    public final RelativeLayout rlUserProtocol;
    public final TextView tvGoodApp;
    public final TextView tvVersionApp;
    public final TextView tvVersionAppDesc;
    @Bindable
    protected AboutHeyouViewModel mModel;

    /**
     * _localFieldCount is passed to ViewDataBinding unchanged and tells the base class how many
     * observable fields the layout watches.
     */
    protected AboutHeyouDataBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVersionApp, RelativeLayout llGoodApp, RelativeLayout llVersionApp, RelativeLayout rlDetailFeature, RelativeLayout rlDevOpt, RelativeLayout rlHyou, TextView rlHyouTextview, RelativeLayout rlLaw, RelativeLayout rlUserAgreement, RelativeLayout rlUserProtocol, TextView tvGoodApp, TextView tvVersionApp, TextView tvVersionAppDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVersionApp = ivVersionApp;
        this.llGoodApp = llGoodApp;
        this.llVersionApp = llVersionApp;
        this.rlDetailFeature = rlDetailFeature;
        this.rlDevOpt = rlDevOpt;
        this.rlHyou = rlHyou;
        this.rlHyouTextview = rlHyouTextview;
        this.rlLaw = rlLaw;
        this.rlUserAgreement = rlUserAgreement;
        this.rlUserProtocol = rlUserProtocol;
        this.tvGoodApp = tvGoodApp;
        this.tvVersionApp = tvVersionApp;
        this.tvVersionAppDesc = tvVersionAppDesc;
    }

    public abstract void setModel(AboutHeyouViewModel model);

    public AboutHeyouViewModel getModel() {
        return mModel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root; when it is false, root can
     * still supply layout parameters.
     */
    public static AboutHeyouDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutHeyouDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<AboutHeyouDataBinding>inflateInternal(inflater, R.layout.hy_about_heyou, root, attachToRoot, component);
    }

    public static AboutHeyouDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutHeyouDataBinding inflate(LayoutInflater inflater, Object component) {
        // Uses a null parent with attachToRoot false, so the root view is left unattached and gets
        // no layout parameters from a parent.
        return ViewDataBinding.<AboutHeyouDataBinding>inflateInternal(inflater, R.layout.hy_about_heyou, null, false, component);
    }

    public static AboutHeyouDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutHeyouDataBinding bind(View view, Object component) {
        // view must be the root of an hy_about_heyou layout, because the binding is looked up by
        // that layout id before the cast.
        return (AboutHeyouDataBinding)bind(component, view, R.layout.hy_about_heyou);
    }
}

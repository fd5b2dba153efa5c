/*
 * Declares the view fields and the model for the product support screen built from
 * hy_product_support, and offers factory methods that either inflate that layout or bind an
 * existing view to it. The abstract setModel is implemented by a subclass that reacts to the
 * model, while getModel returns whatever was last stored in mModel. The overloads without a
 * component argument pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.ProductSupportViewModel;

public abstract class ProductSupportDataBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected ProductSupportViewModel mModel;
    // views
    public final RelativeLayout clearnCacheRl;
    public final RelativeLayout copyDbLl;
    public final TextView itemLogName;
    public final CheckBox itemLogState;
    public final RelativeLayout rlAfterSale;
    public final RelativeLayout rlFeedback;
    public final RelativeLayout rlUserGuide;
    public final RelativeLayout sysLogRl;
    public final RelativeLayout uploadLogRl;

    /**
     * Views arrive in this fixed order from the subclass, which takes them from its bindings
     * array. _localFieldCount tells the base class how many observable objects can be watched.
     */
    protected ProductSupportDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout clearnCacheRl, RelativeLayout copyDbLl,
        TextView itemLogName, CheckBox itemLogState, RelativeLayout rlAfterSale,
        RelativeLayout rlFeedback, RelativeLayout rlUserGuide,
        RelativeLayout sysLogRl, RelativeLayout uploadLogRl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearnCacheRl = clearnCacheRl;
        this.copyDbLl = copyDbLl;
        this.itemLogName = itemLogName;
        this.itemLogState = itemLogState;
        this.rlAfterSale = rlAfterSale;
        this.rlFeedback = rlFeedback;
        this.rlUserGuide = rlUserGuide;
        this.sysLogRl = sysLogRl;
        this.uploadLogRl = uploadLogRl;
    }
    public abstract void setModel(ProductSupportViewModel Model);
    public ProductSupportViewModel getModel() {
        return mModel;
    }

    public static ProductSupportDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductSupportDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the new view is added
        // to it. The cast assumes the layout produces this binding type.
        return (ProductSupportDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_product_support, root, attachToRoot, component);
    }
    public static ProductSupportDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSupportDataBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the new view is attached nowhere.
        return (ProductSupportDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_product_support, null, false, component);
    }

    public static ProductSupportDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductSupportDataBinding bind(View view, Object component) {
        // Binds a view already inflated from hy_product_support instead of inflating a new one.
        return (ProductSupportDataBinding)bind(component, view, R.layout.hy_product_support);
    }


}

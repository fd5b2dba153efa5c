/*
 * Declares the views and the dec string for the hy_item_version layout, plus static factories that
 * inflate or bind that layout. Every factory ends in the base class's inflateInternal or bind with
 * R.layout.hy_item_version, using the default binding component when none is given. The concrete
 * subclass supplies setDec and the rebinding.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;

public abstract class ItemVerHisDataBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected String mDec;
    public final ImageView ivItemExpandArrow;
    public final TextView tvItemExpandName;
    public final TextView tvItemExpandTime;

    /**
     * _localFieldCount is how many observable variables the subclass registers; the three views
     * come from the subclass's mapped bindings array.
     */
    protected ItemVerHisDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivItemExpandArrow, TextView tvItemExpandName, TextView tvItemExpandTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivItemExpandArrow = ivItemExpandArrow;
        this.tvItemExpandName = tvItemExpandName;
        this.tvItemExpandTime = tvItemExpandTime;
    }
    public abstract void setDec(String Dec);
    public String getDec() {
        return mDec;
    }

    /**
     * With attachToRoot true, the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    public static ItemVerHisDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVerHisDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemVerHisDataBinding)android.databinding.ViewDataBinding.<ItemVerHisDataBinding>inflateInternal(inflater, R.layout.hy_item_version, root, attachToRoot, bindingComponent);
    }
    public static ItemVerHisDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVerHisDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, the inflated root gets no layout parameters from a container.
        return (ItemVerHisDataBinding)android.databinding.ViewDataBinding.<ItemVerHisDataBinding>inflateInternal(inflater, R.layout.hy_item_version, null, false, bindingComponent);
    }
    public static ItemVerHisDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemVerHisDataBinding bind(View view, Object bindingComponent) {
        // The result is cast to this type, so view must come from hy_item_version.
        return (ItemVerHisDataBinding)bind(bindingComponent, view, R.layout.hy_item_version);
    }
}

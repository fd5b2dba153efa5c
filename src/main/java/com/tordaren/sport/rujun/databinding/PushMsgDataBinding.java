/*
 * Holds the two LinearLayout sections of the hy_activity_push_msg layout and creates bindings for
 * it, either by inflating the layout or by binding a view already inflated from it. It declares no
 * model variable, so a binding only gives typed access to contextLy and sysMsgLy. Overloads
 * without a component argument use DataBindingUtil's default component.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;

public abstract class PushMsgDataBinding extends android.databinding.ViewDataBinding {

    // views
    public final LinearLayout contextLy;
    public final LinearLayout sysMsgLy;

    protected PushMsgDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LinearLayout contextLy, LinearLayout sysMsgLy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contextLy = contextLy;
        this.sysMsgLy = sysMsgLy;
    }
    public static PushMsgDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushMsgDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root supplies layout parameters, and attachToRoot decides whether the inflated view is
        // added to it.
        return (PushMsgDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_push_msg, root, attachToRoot, component);
    }
    public static PushMsgDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushMsgDataBinding inflate(LayoutInflater inflater, Object component) {
        return (PushMsgDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_activity_push_msg, null, false, component);
    }

    public static PushMsgDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushMsgDataBinding bind(View view, Object component) {
        // Binds an existing view that must come from hy_activity_push_msg, and casts the result to
        // this type.
        return (PushMsgDataBinding)bind(component, view, R.layout.hy_activity_push_msg);
    }


}

/*
 * Gives typed access to the hy_item_setting_layout_msg layout: four checkboxes, an error text
 * view, and a MsgPushViewModel held as the pushMsgState variable. The abstract setPushMsgState
 * leaves it to a subclass to decide how a new model is observed and applied, while getPushMsgState
 * just returns the stored field. The static inflate and bind methods create the binding and pass
 * DataBindingUtil's default component when none is given.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.MsgPushViewModel;

public abstract class PushStateDataBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected MsgPushViewModel mPushMsgState;
    // views
    public final CheckBox cbCall;
    public final CheckBox cbMsg;
    public final CheckBox cbQq;
    public final CheckBox cbWechat;
    public final TextView ntfServiceErrorLong;

    /**
     * The subclass passes views in this order. Because the checkbox parameters share one type,
     * swapping two arguments would silently wire each field to the other view.
     */
    protected PushStateDataBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CheckBox cbCall, CheckBox cbMsg, CheckBox cbQq,
        CheckBox cbWechat, TextView ntfServiceErrorLong) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCall = cbCall;
        this.cbMsg = cbMsg;
        this.cbQq = cbQq;
        this.cbWechat = cbWechat;
        this.ntfServiceErrorLong = ntfServiceErrorLong;
    }
    public abstract void setPushMsgState(MsgPushViewModel PushMsgState);
    public MsgPushViewModel getPushMsgState() {
        return mPushMsgState;
    }

    public static PushStateDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PushStateDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (PushStateDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_setting_layout_msg, root, attachToRoot, component);
    }
    public static PushStateDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushStateDataBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the view is detached and gets no layout parameters from a
        // parent.
        return (PushStateDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hy_item_setting_layout_msg, null, false, component);
    }

    public static PushStateDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PushStateDataBinding bind(View view, Object component) {
        return (PushStateDataBinding)bind(component, view, R.layout.hy_item_setting_layout_msg);
    }


}

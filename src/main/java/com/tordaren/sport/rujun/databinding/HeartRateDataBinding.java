/*
 * Declares the binding for the hy_activity_heart_rate layout: a reference to the heart-rate
 * warning view, a bindable InfoBean, and static factories that inflate the layout or attach to an
 * existing view. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated variants. Those variants cast whatever inflateInternal or bind returns to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.InfoBean;
import com.tordaren.sport.rujun.app.widget.HeartRateWarnView;

public abstract class HeartRateDataBinding extends ViewDataBinding {

    public final HeartRateWarnView userinfoactHrv;
    @Bindable
    protected InfoBean mInfo;

    /**
     * _localFieldCount tells the base class how many observable slots a subclass registers; the
     * view reference is set once here and is final.
     */
    protected HeartRateDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeartRateWarnView userinfoactHrv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userinfoactHrv = userinfoactHrv;
    }
    /**
     * Implementations store Info in mInfo and schedule a rebind; getInfo only returns that field.
     */
    public abstract void setInfo(InfoBean Info);
    public InfoBean getInfo() {
        return mInfo;
    }

    public static HeartRateDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeartRateDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (HeartRateDataBinding)inflateInternal(inflater, R.layout.hy_activity_heart_rate, root, attachToRoot, bindingComponent);
    }
    public static HeartRateDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeartRateDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a view tree that is not added to any
        // parent.
        return (HeartRateDataBinding)inflateInternal(inflater, R.layout.hy_activity_heart_rate, null, false, bindingComponent);
    }
    public static HeartRateDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeartRateDataBinding bind(View view, Object bindingComponent) {
        return (HeartRateDataBinding)bind(bindingComponent, view, R.layout.hy_activity_heart_rate);
    }
}

/*
 * Declares the binding for the hy_track_sport_detail_body layout. It holds the bindable
 * TrackSportBodyBean and offers static inflate and bind factories. Each factory passes that layout
 * id to the base ViewDataBinding, with either the default component from DataBindingUtil or a
 * supplied one, and casts the result to this type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportBodyBean;

public abstract class TrackDetailBodyDataBinding extends ViewDataBinding {
    /**
     * Bean behind the layout views; getBodyBean returns it as last stored by the subclass's
     * setBodyBean, or null before any set.
     */
    @Bindable
    protected TrackSportBodyBean mBodyBean;

    protected TrackDetailBodyDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the bean here, marks it dirty and schedules a rebind of the views.
     */
    public abstract void setBodyBean(TrackSportBodyBean BodyBean);

    public TrackSportBodyBean getBodyBean() {
        return mBodyBean;
    }

    public static TrackDetailBodyDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailBodyDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated tree is added to root, as with
        // LayoutInflater.inflate.
        return ((TrackDetailBodyDataBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.hy_track_sport_detail_body, root, attachToRoot, component)));
    }

    public static TrackDetailBodyDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailBodyDataBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so no parent layout params are applied to
        // the root view.
        return ((TrackDetailBodyDataBinding) (ViewDataBinding.inflateInternal(inflater, R.layout.hy_track_sport_detail_body, null, false, component)));
    }

    public static TrackDetailBodyDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailBodyDataBinding bind(View view, Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new tree.
        return ((TrackDetailBodyDataBinding) (bind(component, view, R.layout.hy_track_sport_detail_body)));
    }
}

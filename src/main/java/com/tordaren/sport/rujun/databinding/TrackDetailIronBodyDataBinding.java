/*
 * Data-binding base class for the iron body track-detail layout. It holds the bound bean. Its
 * static factories inflate or bind the hy_track_sport_detail_iron_body layout and cast the result
 * to this type. The overloads that take no binding component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportIronBodyBean;

public abstract class TrackDetailIronBodyDataBinding extends ViewDataBinding {

    /**
     * Bindable field for the bean. setBodyBean is abstract, so a subclass decides how a new bean
     * reaches the views, while getBodyBean only reads this field.
     */
    @Bindable
    protected TrackSportIronBodyBean mBodyBean;

    protected TrackDetailIronBodyDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBodyBean(TrackSportIronBodyBean bodyBean);

    public TrackSportIronBodyBean getBodyBean() {
        return mBodyBean;
    }

    public static TrackDetailIronBodyDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailIronBodyDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TrackDetailIronBodyDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_track_sport_detail_iron_body, root, attachToRoot, bindingComponent);
    }

    public static TrackDetailIronBodyDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailIronBodyDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot set to false, the inflated root is not attached to
        // any view group.
        return (TrackDetailIronBodyDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.hy_track_sport_detail_iron_body, null, false, bindingComponent);
    }

    public static TrackDetailIronBodyDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailIronBodyDataBinding bind(View view, Object bindingComponent) {
        // The lookup uses this layout id, and the cast assumes the view was inflated from that
        // same layout.
        return (TrackDetailIronBodyDataBinding) bind(bindingComponent, view, R.layout.hy_track_sport_detail_iron_body);
    }
}

/*
 * Binding holder for the hy_track_sport_detail_footer layout, built on the Android data binding
 * library. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id.
 * Every bind overload ends in the base bind with the same id, and the result is cast to this type.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The footer
 * bean is kept in a protected field that the subclass's setter writes and getFooterBean reads
 * back.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportFooterBean;

public abstract class TrackDetailFooterDataBinding extends ViewDataBinding {

    /**
     * Null until setFooterBean runs; getFooterBean returns whatever the subclass stored there,
     * including null.
     */
    @Bindable
    protected TrackSportFooterBean mFooterBean;

    protected TrackDetailFooterDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static TrackDetailFooterDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailFooterDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TrackDetailFooterDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_footer, root, attachToRoot, bindingComponent);
    }

    public static TrackDetailFooterDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailFooterDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflater has no parent to build layout
        // parameters from. Layout parameters declared on the layout's root therefore only take
        // effect once the caller adds the view to a parent.
        return ViewDataBinding.<TrackDetailFooterDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_footer, null, false, bindingComponent);
    }

    public static TrackDetailFooterDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailFooterDataBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from the footer layout.
        return (TrackDetailFooterDataBinding)bind(bindingComponent, view, R.layout.hy_track_sport_detail_footer);
    }

    /**
     * The implementation must store the bean, mark it dirty and request a rebind; setVariable with
     * BR.footerBean also lands here.
     */
    public abstract void setFooterBean(TrackSportFooterBean FooterBean);

    public TrackSportFooterBean getFooterBean() {
        return mFooterBean;
    }
}

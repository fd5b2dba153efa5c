/*
 * Binding holder for the hy_track_sport_detail_head layout. The layout's root LinearLayout is
 * exposed as rlRoundStep, which a subclass passes in through the constructor. The head bean is
 * kept in a protected field that the subclass's setter writes. The inflate and bind overloads come
 * in pairs: those without a component use DataBindingUtil.getDefaultComponent(). All of them reach
 * ViewDataBinding.inflateInternal or the base bind with this layout id and cast the result to this
 * type.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.TrackSportHeadBean;

public abstract class TrackDetailHeadDataBinding extends ViewDataBinding {
    /**
     * Public and final so callers reach the root without a lookup; in the subclass shown it is
     * bindings[0], the layout's root.
     */
    public final LinearLayout rlRoundStep;

    @Bindable
    protected TrackSportHeadBean mHeadBean;

    /**
     * _localFieldCount is the number of listener slots the subclass will use, and rlRoundStep must
     * be the inflated root view.
     */
    protected TrackDetailHeadDataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rlRoundStep) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlRoundStep = rlRoundStep;
    }

    public static TrackDetailHeadDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailHeadDataBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<TrackDetailHeadDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_head, root, attachToRoot, bindingComponent);
    }

    public static TrackDetailHeadDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailHeadDataBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without attaching, so the caller has to add the returned root to a parent
        // itself.
        return ViewDataBinding.<TrackDetailHeadDataBinding>inflateInternal(inflater, R.layout.hy_track_sport_detail_head, null, false, bindingComponent);
    }

    public static TrackDetailHeadDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TrackDetailHeadDataBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view came from the head layout.
        return (TrackDetailHeadDataBinding)bind(bindingComponent, view, R.layout.hy_track_sport_detail_head);
    }

    /**
     * The subclass stores the bean, sets its bean-changed bit and requests a rebind.
     */
    public abstract void setHeadBean(TrackSportHeadBean HeadBean);

    public TrackSportHeadBean getHeadBean() {
        return mHeadBean;
    }
}

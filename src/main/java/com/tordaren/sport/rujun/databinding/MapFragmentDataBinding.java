/*
 * Declares the binding contract for the hy_fragment_map layout: final references to the track map
 * view, the distance scale text and six icon views, plus two bindable variables, a
 * MapFragmentViewModle and an Integer mode value. A subclass supplies the setters that push these
 * variables into the views. The static inflate and bind methods create or attach an instance for
 * that layout, through either the default binding component or a given one.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle;

public abstract class MapFragmentDataBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected MapFragmentViewModle mMap;
    @Bindable
    protected Integer mModebag;
    public final TrackMapView cloudTrackMap;
    public final TextView mapDistanceScale;
    public final ImageView mapModeChange;
    public final ImageView mapMoreIcon;
    public final ImageView mapMyLocation;
    public final ImageView mapSearchIcon;
    public final ImageView mapTrackManage;
    public final ImageView mapTrackPlan;

    /**
     * localFieldCount tells the base class how many observable slots the subclass will register.
     */
    protected MapFragmentDataBinding(Object bindingComponent, View root, int localFieldCount
        , TrackMapView cloudTrackMap, TextView mapDistanceScale, ImageView mapModeChange, ImageView mapMoreIcon, ImageView mapMyLocation, ImageView mapSearchIcon, ImageView mapTrackManage, ImageView mapTrackPlan) {
        super(bindingComponent, root, localFieldCount);
        this.cloudTrackMap = cloudTrackMap;
        this.mapDistanceScale = mapDistanceScale;
        this.mapModeChange = mapModeChange;
        this.mapMoreIcon = mapMoreIcon;
        this.mapMyLocation = mapMyLocation;
        this.mapSearchIcon = mapSearchIcon;
        this.mapTrackManage = mapTrackManage;
        this.mapTrackPlan = mapTrackPlan;
    }

    /**
     * Abstract so a subclass can store the value and schedule a rebind of the views that depend on
     * it.
     */
    public abstract void setMap(MapFragmentViewModle Map);
    public MapFragmentViewModle getMap() {
        return mMap;
    }
    public abstract void setModebag(Integer modebag);
    public Integer getModebag() {
        return mModebag;
    }

    /**
     * The parent is used to size the layout's root; attachToRoot decides whether the view is also
     * added to it.
     */
    public static MapFragmentDataBinding inflate(LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentDataBinding inflate(LayoutInflater inflater,
        ViewGroup root,
        boolean attachToRoot,
        Object component) {
        return ViewDataBinding.<MapFragmentDataBinding>inflateInternal(inflater, R.layout.hy_fragment_map, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
     * itself.
     */
    public static MapFragmentDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentDataBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<MapFragmentDataBinding>inflateInternal(inflater, R.layout.hy_fragment_map, null, false, component);
    }
    /**
     * The view is expected to be the root of an inflated hy_fragment_map layout.
     */
    public static MapFragmentDataBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MapFragmentDataBinding bind(View view, Object component) {
        return (MapFragmentDataBinding)bind(component, view, R.layout.hy_fragment_map);
    }
}

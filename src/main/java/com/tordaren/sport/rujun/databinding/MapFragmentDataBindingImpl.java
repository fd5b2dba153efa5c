/*
 * Binds a map screen layout to a MapFragmentViewModle. It fills five text views from the model's
 * zoom scale, scale, latitude, longitude and accuracy, and it routes clicks on five icons back to
 * model methods. setMap watches the model in observer slot 0, so its property changes reach
 * onFieldChange and onChangeMap, which set one bit of mDirtyFlags for each property.
 * executeBindings later swaps the flags to zero under the lock and refreshes only the views whose
 * bits are set. Clicks go through OnClickListener objects that carry ids 1 to 5 into
 * _internalCallbackOnClick, which calls the model that is current at click time.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class MapFragmentDataBindingImpl extends MapFragmentDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression are found by resource id and stored at the given slots of
     * the bindings array: the map view goes to slot 11 and the more icon to slot 12. The
     * constructor casts these slots and passes them to the base class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloud_track_map, 11);
        sViewsWithIds.put(R.id.map_more_icon, 12);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text views that only this class reaches: slot 1 shows the zoom scale, 3 the latitude, 4 the
     * longitude and 5 the accuracy, all set in executeBindings.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    // OnClickListener Callbacks
    private final android.view.View.OnClickListener mCallback106;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id. The number in a
     * field name is not that id: mCallback106 carries 1, and so on up to mCallback110, which
     * carries 5.
     */
    private final android.view.View.OnClickListener mCallback110;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;
    private final android.view.View.OnClickListener mCallback109;

    // Dirty Flag
    private  long mDirtyFlags = -1L;
    /**
     * Sizes the bindings array at 13, so slots 0 to 12 exist. mapBindings fills tagged views at
     * their index and the id-found views at slots 11 and 12.
     */
    public MapFragmentDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MapFragmentDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, which setMap uses as slot 0. The casts must follow the
        // order of the base constructor's parameters; reordering them would hand the wrong view to
        // each field.
        super(bindingComponent, root, 1
            , (com.tordaren.library.common.map.TrackMapView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        // Views reached through a layout binding tag have that tag cleared now that a field holds
        // them. Views found through sViewsWithIds are left as they are.
        this.mapDistanceScale.setTag(null);
        this.mapModeChange.setTag(null);
        this.mapMyLocation.setTag(null);
        this.mapSearchIcon.setTag(null);
        this.mapTrackManage.setTag(null);
        this.mapTrackPlan.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view, so later binding lookups for the root return this
        // object.
        setRootTag(root);
        // listeners
        mCallback106 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback110 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 5);
        mCallback108 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback107 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback109 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        // Replaces the all-ones starting value of mDirtyFlags with 0x80 and schedules the first
        // executeBindings. That pass attaches the click listeners and reads every model field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x80 instead of OR-ing it drops earlier bits. Every refresh mask in
        // executeBindings also contains 0x80, so all views still update.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. The check holds the same
            // lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 73: modebag, 71: map
        if (BR.modebag == variableId) {
            setModebag((Integer) variable);
        }
        else if (BR.map == variableId) {
            setMap((com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModebag(Integer Modebag) {
        // Only stores the value: it sets no dirty bit and requests no rebind, and executeBindings
        // never reads mModebag.
        this.mModebag = Modebag;
    }
    @Override
    public void setMap(com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle Map) {
        // Moves observer slot 0 to the new model, so property changes from it reach onFieldChange.
        updateRegistration(0, Map);
        this.mMap = Map;
        synchronized(this) {
            // Bit 0x1 stands for the whole model and is part of every text refresh mask, so a new
            // model reloads all five texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object. Any other slot returns false, which tells the caller
        // that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property to its own dirty bit: whole object 0x1, zoomScale 0x4, scale 0x8,
     * latitude 0x10, longitude 0x20, accuracy 0x40. Returning true asks for a rebind; an unknown
     * property returns false and changes nothing.
     */
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle Map, int fieldId) {
        // 0: whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // zoomScale
        else if (fieldId == BR.zoomScale) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // scale
        else if (fieldId == BR.scale) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // latitude
        else if (fieldId == BR.latitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // longitude
        else if (fieldId == BR.longitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // accuracy
        else if (fieldId == BR.accuracy) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Changes that arrive while views are
        // being set then mark bits for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One snapshot of mMap serves the whole pass. A local that is not dirty stays null, but
        // each local is written to its view only under the same mask that read it.
        com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle Map = mMap;
        java.lang.String mapScale = null;
        java.lang.String mapAccuracy = null;
        java.lang.String mapLatitude = null;
        java.lang.String mapLatitudeMapLatitudeString = null;
        java.lang.String mapLongitude = null;
        java.lang.String mapLongitudeMapLongitudeString = null;
        java.lang.String mapZoomScale = null;

        // 0xfd covers every bit in use except 0x2. Example: a latitude change sets 0x10, so only
        // the 0x91 branch reads the model and only mboundView3 is updated.
        if ((dirtyFlags & 0xfdL) != 0) {


            if (((dirtyFlags & 0x85L) != 0)) {

                    if (Map != null) {
                        // read map.zoomScale
                        mapZoomScale = Map.getZoomScale();
                    }
            }
            if (((dirtyFlags & 0x89L) != 0)) {

                    if (Map != null) {
                        // read map.scale
                        mapScale = Map.getScale();
                    }
            }
            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (Map != null) {
                        // read map.accuracy
                        mapAccuracy = Map.getAccuracy();
                    }
            }
            // If no model is set, mapLatitude stays null, and Java string concatenation then
            // produces the text "null ". The longitude branch below behaves the same way.
            if (((dirtyFlags & 0x91L) != 0)) {

                    if (Map != null) {
                        // read map.latitude
                        mapLatitude = Map.getLatitude();
                    }


                    // read map.latitude + " "
                    mapLatitudeMapLatitudeString = mapLatitude + " ";
            }
            if (((dirtyFlags & 0xa1L) != 0)) {

                    if (Map != null) {
                        // read map.longitude
                        mapLongitude = Map.getLongitude();
                    }


                    // read map.longitude + " "
                    mapLongitudeMapLongitudeString = mapLongitude + " ";
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mapDistanceScale, mapScale);
        }
        // Listeners are attached only on a full invalidation (0x80), which the constructor
        // triggers. A new model needs no reattachment, because each click reads mMap when it
        // happens.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mapModeChange.setOnClickListener(mCallback110);
            this.mapMyLocation.setOnClickListener(mCallback109);
            this.mapSearchIcon.setOnClickListener(mCallback106);
            this.mapTrackManage.setOnClickListener(mCallback108);
            this.mapTrackPlan.setOnClickListener(mCallback107);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mapZoomScale);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mapLatitudeMapLatitudeString);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mapLongitudeMapLongitudeString);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mapAccuracy);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.search();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onTrackPlan();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.mapManage();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onMyLocation();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.MapFragmentViewModle map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.mapModeChange();
                }
                break;
            }
        }
    }
}

/*
 * Binds a TrackPlanViewModel to the track-planning screen. It shows scale and zoom text and a
 * latitude, longitude and accuracy line, and swaps the backgrounds of two route-mode buttons by
 * the model's plan mode. It also passes the model down to the included bottom-view binding and
 * routes three button taps to the model. Each property notification from the model sets its own
 * dirty bit under the object lock; executeBindings takes and clears the bits and updates only the
 * views they cover. The included binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed along with this one.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class TrackPlanDataBindingImpl extends TrackPlanDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots are used. The included bottom view's binding goes to slot 7 inside
        // root slot 0, and the map view, found by id, goes to slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"hy_track_plan_bottom_view"},
            new int[] {7},
            new int[] {R.layout.hy_track_plan_bottom_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloud_track_map, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public TrackPlanDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 matches the slots 0 to 8 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TrackPlanDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of local observable slots: 0 for the included binding and 1 for the
        // model.
        super(bindingComponent, root, 2
            , (com.tordaren.library.common.map.TrackMapView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.tordaren.sport.rujun.databinding.HyTrackPlanBottomViewBinding) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mapDistanceScale.setTag(null);
        this.mapModeChange.setTag(null);
        this.mapRouteMode1.setTag(null);
        this.mapRouteMode2.setTag(null);
        // Links the included binding to this one as its container, so its rebinds run as part of
        // this binding's passes.
        setContainedBinding(this.mapfragDistanceRl);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.trackLatlnt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback150 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback149 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Source ids: 1 is mapRouteMode1 and calls onPlanMode(false), 2 is mapRouteMode2 and calls
        // onPlanMode(true), and 3 is mapModeChange and calls mapModeChange().
        mCallback151 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-refresh bit. Every mask in executeBindings (0x3fa, 0x3c2,
                // 0x20a, 0x212, 0x222, 0x202 and 0x200) contains it, so this one bit makes the
                // next pass re-read and reset everything.
                mDirtyFlags = 0x200L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        mapfragDistanceRl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending for this one.
        if (mapfragDistanceRl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.modebag == variableId) {
            setModebag((java.lang.Integer) variable);
        }
        else if (BR.map == variableId) {
            setMap((com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModebag(@Nullable java.lang.Integer Modebag) {
        // The value is only stored: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.mModebag = Modebag;
    }

    @Override
    public void setMap(@Nullable com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel Map) {
        // Slot 1 now watches the new model, and its property notifications arrive in onChangeMap.
        updateRegistration(1, Map);
        this.mMap = Map;
        synchronized(this) {
            // Bit 0x2 is in every model-reading mask, so a new model refreshes all model-driven
            // views and resends the model to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both observe under one lifecycle.
        mapfragDistanceRl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included binding and slot 1 is the model, matching the updateRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeMapfragDistanceRl((com.tordaren.sport.rujun.databinding.HyTrackPlanBottomViewBinding) object, fieldId);
            case 1 :
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapfragDistanceRl(com.tordaren.sport.rujun.databinding.HyTrackPlanBottomViewBinding MapfragDistanceRl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel Map, int fieldId) {
        // Each notified property gets its own bit, so only the views that depend on it update. For
        // example, BR.zoomScale sets 0x10, which meets only mask 0x212 and the outer 0x3fa, so
        // only getZoomScale is re-read, into mboundView3. Field ids not listed return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.planNorMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.zoomScale) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.scale) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.centerLatitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.centerLongitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.accuracy) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so changes arriving during the pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String centerLongitudeCenterLatitudeAnd = null;
        // The model is snapshotted once so every read in this pass uses the same instance.
        com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
        android.graphics.drawable.Drawable mapRouteMode1AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt = null;
        java.lang.String zoomScale = null;
        android.graphics.drawable.Drawable mapRouteMode2AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt = null;
        boolean mapPlanNorMode = false;
        java.lang.String centerLatitude = null;
        java.lang.String scale = null;
        java.lang.String centerLongitude = null;
        java.lang.String accuracy = null;

        // 0x3fa is the union of all model-reading masks; bit 0x1 and bits from 0x400 up lie
        // outside it.
        if ((dirtyFlags & 0x3faL) != 0) {



                // 0x3c2 covers a new model, latitude (0x40), longitude (0x80), accuracy (0x100)
                // and full refresh.
                if ((dirtyFlags & 0x3c2L) != 0) {

                        // read map.getCenterLongitude(), map.getCenterLatitude(), map.getAccuracy()
                        centerLongitude = map != null ? map.getCenterLongitude() : null;
                        centerLatitude = map != null ? map.getCenterLatitude() : null;
                        // The three values are joined as latitude, two spaces, comma, longitude,
                        // two spaces, comma, accuracy. For example, "30.5", "114.3" and "10" give
                        // "30.5  ,114.3  ,10"; with no model each part prints as "null".
                        accuracy = map != null ? map.getAccuracy() : null;
                        // read centerLatitude + " " + " " + "," + centerLongitude + " " + " " + "," + accuracy
                        centerLongitudeCenterLatitudeAnd = centerLatitude + " " + " " + "," + centerLongitude + " " + " " + "," + accuracy;
                }
                // 0x20a covers a plan-mode notification (0x8), a new model and full refresh.
                if ((dirtyFlags & 0x20aL) != 0) {

                        // read map.isPlanNorMode()
                        mapPlanNorMode = map != null ? map.isPlanNorMode() : false;
                    if((dirtyFlags & 0x20aL) != 0) {
                        if(mapPlanNorMode) {
                                // Bits 0x400 to 0x2000 record in the local copy which branch of
                                // the plan-mode condition was taken. None of the masks tested
                                // later in this pass include them.
                                dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                    }


                        // read map.isPlanNorMode() ? @drawable/hy_locusplan_icon_zhixian_pressed : @drawable/hy_locusplan_icon_zhixian_normal
                        mapRouteMode2AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt = android.support.v7.content.res.AppCompatResources.getDrawable(this.mapRouteMode2.getContext(), ((mapPlanNorMode) ? (com.tordaren.sport.rujun.R.drawable.hy_locusplan_icon_zhixian_pressed) : (com.tordaren.sport.rujun.R.drawable.hy_locusplan_icon_zhixian_normal)));
                        // read map.isPlanNorMode() ? @drawable/hy_locusplan_icon_quxian_normal : @drawable/hy_locusplan_icon_quxian_pressed
                        mapRouteMode1AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt = android.support.v7.content.res.AppCompatResources.getDrawable(this.mapRouteMode1.getContext(), ((mapPlanNorMode) ? (com.tordaren.sport.rujun.R.drawable.hy_locusplan_icon_quxian_normal) : (com.tordaren.sport.rujun.R.drawable.hy_locusplan_icon_quxian_pressed)));
                }
                // 0x212 adds the zoom-scale bit 0x10 to the new-model and full-refresh bits.
                if ((dirtyFlags & 0x212L) != 0) {

                        // read map.zoomScale
                        zoomScale = map != null ? map.getZoomScale() : null;
                }
                // 0x222 adds the scale bit 0x20 to the new-model and full-refresh bits.
                if ((dirtyFlags & 0x222L) != 0) {

                        // read map.scale
                        scale = map != null ? map.getScale() : null;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x222L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mapDistanceScale, scale);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Listeners are attached only on a full refresh, since the callback objects are final.
            this.mapModeChange.setOnClickListener(mCallback151);
            this.mapRouteMode1.setOnClickListener(mCallback149);
            this.mapRouteMode2.setOnClickListener(mCallback150);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            // With plan mode on, mapRouteMode2 gets its pressed drawable and mapRouteMode1 its
            // normal one, and off swaps them, so exactly one button looks pressed. With no model
            // the mode reads false, so mapRouteMode1 shows pressed.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mapRouteMode1, mapRouteMode1AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mapRouteMode2, mapRouteMode2AndroidViewViewOverlayAddAndroidIntLMapRouteMode1AndroidViewViewOverlayIntMapPlanNorModeLMapRouteMode2DrawableAndroidGraphicsDrawableDrawableLMapRouteMode1ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode2ContextAndroidSupportV7ContentResAppCompatResourcesGetDrawableMapPlanNorModeMapRouteMode1AndroidViewViewIntLMapRouteMode2AndroidViewViewIntInt);
        }
        if ((dirtyFlags & 0x202L) != 0) {

            // The model is handed down only on a new model or a full refresh; property-only
            // notifications do not resend it.
            this.mapfragDistanceRl.setMap(map);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, zoomScale);
        }
        if ((dirtyFlags & 0x3c2L) != 0) {

            // Updated on any of latitude, longitude, accuracy, a new model or a full refresh.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.trackLatlnt, centerLongitudeCenterLatitudeAnd);
        }
        // Runs the included binding's own pending updates after this one's, on every pass whatever
        // the flags.
        executeBindingsOn(mapfragDistanceRl);
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback150;
    private final android.view.View.OnClickListener mCallback149;
    private final android.view.View.OnClickListener mCallback151;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mMap to a local and checks it for null, so a tap while no model is
        // bound does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    // mapRouteMode2 turns plan mode on, which gives it the pressed background on
                    // the next pass.
                    map.onPlanMode(true);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    // mapRouteMode1 turns plan mode off.
                    map.onPlanMode(false);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {


                    map.mapModeChange();
                }
                break;
            }
        }
    }
}

/*
 * Binds a TrackOnlineViewModel to a track-detail layout. The drawable in the model's Icon field is
 * shown in iconLy, and the int in OpenBodyShow sets the visibility of a ScrollView. Three
 * clickable views forward taps to the model. Setters and field-change callbacks OR bits into
 * mDirtyFlags under the object lock and ask for a rebind; executeBindings later takes and clears
 * those bits and updates only the views they cover. Each observable read in a pass is registered
 * under a fixed local field id (0 Icon, 1 OpenBodyShow, 2 the model), so its later changes come
 * back through onFieldChange.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class TrackOnlineDetailDataBindingImpl extends TrackOnlineDetailDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are looked up only by id fill slots 6 to 15 of the bindings array. Slots 0 to
        // 5 hold the views that the constructor takes from the array and untags below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cloud_track_titlebar_line, 6);
        sViewsWithIds.put(R.id.cloud_track_map, 7);
        sViewsWithIds.put(R.id.title_ly, 8);
        sViewsWithIds.put(R.id.head_ly, 9);
        sViewsWithIds.put(R.id.head_iron_ly, 10);
        sViewsWithIds.put(R.id.body_ly, 11);
        sViewsWithIds.put(R.id.body_swin_ly, 12);
        sViewsWithIds.put(R.id.body_ride_ly, 13);
        sViewsWithIds.put(R.id.body_run_ly, 14);
        sViewsWithIds.put(R.id.footer_ly, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.ScrollView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    public TrackOnlineDetailDataBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 16 passed to mapBindings is the length of the bindings array, one slot for each
        // index 0 to 15 read in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TrackOnlineDetailDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots, matching the field ids 0, 1 and 2 handled
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (com.tordaren.sport.rujun.app.widget.TrackDetailBody) bindings[11]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[13]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[14]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailIronBody) bindings[12]
            , (com.tordaren.library.common.map.TrackMapView) bindings[7]
            , (android.view.View) bindings[6]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailFooter) bindings[15]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailIronHead) bindings[10]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailHead) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.tordaren.sport.rujun.app.widget.TrackDetailTitle) bindings[8]
            );
        // Once each view held in a field has been located, the tag that mapBindings used to find
        // it is cleared.
        this.iconLy.setTag(null);
        this.llDetail.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback126 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 1 calls
        // doNone, 2 calls showChange and 3 calls onRoadPlanPoint.
        mCallback127 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback125 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // This call comes after the listeners are created because the first pass attaches them
        // under bit 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the initial all-ones value. Bit 0x8 alone
                // is enough for a full refresh because each mask in executeBindings (0xd, 0xe and
                // 0x8) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.map is accepted here. Any other id returns false, which tells the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.map == variableId) {
            setMap((com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMap(@Nullable com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel Map) {
        // Registering slot 2 before storing replaces whatever model was watched there, so
        // whole-object notifications from the new model set bit 0x4.
        updateRegistration(2, Map);
        this.mMap = Map;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new model causes both Icon and
            // OpenBodyShow to be re-read and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMapIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeMapOpenBodyShow((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> MapIcon, int fieldId) {
        // Only a whole-value change (BR._all) marks the icon dirty; any other field id returns
        // false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapOpenBodyShow(android.databinding.ObservableInt MapOpenBodyShow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel Map, int fieldId) {
        // The model reacts only to BR._all, because the layout reads Icon and OpenBodyShow as
        // observable fields that have their own registrations in slots 0 and 1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mMap is read once into a local, so every expression in this pass uses the same model
        // even if setMap runs at the same time.
        com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel Map = mMap;
        // These defaults stand when the model or a field is null: visibility 0 and no drawable.
        int mapOpenBodyShowInt = 0;
        android.graphics.drawable.Drawable mapIconGet = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> mapIcon = null;
        android.databinding.ObservableInt mapOpenBodyShow = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xd covers 0x1 (Icon changed), 0x4 (new model) and 0x8 (full refresh). For
                // example, setMap sets 0x4, 0x4 & 0xd is nonzero, so the icon is re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        // read map.Icon
                        mapIcon = (Map != null) ? Map.Icon : null;
                        // Registering here, even with null, keeps slot 0 watching the Icon of the
                        // current model rather than one from an earlier model.
                        updateRegistration(0, mapIcon);


                        if (mapIcon != null) {
                            // read map.Icon.get()
                            mapIconGet = mapIcon.get();
                        }
                }
                // Mask 0xe covers 0x2 (OpenBodyShow changed), 0x4 and 0x8, so a change to Icon
                // alone (0x1) skips this read.
                if ((dirtyFlags & 0xeL) != 0) {

                        // read map.OpenBodyShow
                        mapOpenBodyShow = (Map != null) ? Map.OpenBodyShow : null;
                        updateRegistration(1, mapOpenBodyShow);


                        if (mapOpenBodyShow != null) {
                            // read map.OpenBodyShow.get()
                            mapOpenBodyShowInt = mapOpenBodyShow.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLy, mapIconGet);
        }
        // Listeners are attached only on a full refresh, since the callback objects are final and
        // never replaced.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llDetail.setOnClickListener(mCallback125);
            this.mboundView2.setOnClickListener(mCallback126);
            this.mboundView5.setOnClickListener(mCallback127);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The int goes straight to View.setVisibility, so OpenBodyShow must hold VISIBLE (0),
            // INVISIBLE (4) or GONE (8). With no model the value stays 0 and the ScrollView is
            // visible.
            this.mboundView4.setVisibility(mapOpenBodyShowInt);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback126;
    private final android.view.View.OnClickListener mCallback127;
    private final android.view.View.OnClickListener mCallback125;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Each case copies mMap into a local and checks it for null first, so a tap while no model is
     * bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    // Source id 2 comes from the listener on mboundView2.
                    map.showChange();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {


                    // Source id 3 comes from the listener on mboundView5.
                    map.onRoadPlanPoint();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // map != null
                boolean mapJavaLangObjectNull = false;
                // map
                com.tordaren.sport.rujun.app.viewmodel.TrackOnlineViewModel map = mMap;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    // Source id 1 comes from the listener on llDetail.
                    map.doNone();
                }
                break;
            }
        }
    }
}

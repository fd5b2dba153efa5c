/*
 * Binds a track sport detail layout to a TrackSportViewModel held as the map variable. It shows
 * the model's Icon drawable in iconLy, sets a scroll view's visibility from OpenBodyShow, and
 * sends clicks on three views to model methods. setMap, invalidateAll and the change callbacks set
 * bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits under
 * the lock and re-reads only what they call for.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class TrackSportDetailDataBindingImpl extends TrackSportDetailDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings fills. Slots 6 to 15 are views with
     * ids that no expression touches; slots 0 to 5 hold the root and the views this class binds.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * These bound views have no public field. mboundView2 and mboundView5 take click listeners,
     * and mboundView4 takes the OpenBodyShow visibility.
     */
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.ScrollView mboundView4;
    private final android.widget.RelativeLayout mboundView5;
    // listeners
    private final View.OnClickListener mCallback104;
    private final View.OnClickListener mCallback105;
    private final View.OnClickListener mCallback103;

    public TrackSportDetailDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 16 slots, covering every index from 0 to 15 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TrackSportDetailDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three observable slots, matching the updateRegistration ids: 0 for Icon, 1 for
        // OpenBodyShow and 2 for the model. Each cast must match the view type at that index in
        // the layout, or construction throws ClassCastException.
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
        mCallback104 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        mCallback105 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback103 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 0x8 alone is enough. It lies inside both
                // the 0xd and 0xe masks, and it is the only bit that attaches listeners, so one
                // pass redoes every binding.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.map == variableId) {
            setMap((com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMap(com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel Map) {
        // Registers the new model in slot 2, so its change notices reach onChangeMap.
        updateRegistration(2, Map);
        this.mMap = Map;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xd and 0xe masks, so a new model makes the next pass
            // re-read both Icon and OpenBodyShow.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMapIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeMapOpenBodyShow((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMapIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> MapIcon, int fieldId) {
        // Only BR._all is handled, which is the id an observable field reports on set(); any other
        // id is ignored and returns false.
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
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel Map, int fieldId) {
        // The model is dirtied only by a whole-object notice. Changes to Icon and OpenBodyShow
        // arrive separately through slots 0 and 1.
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
            // Takes and clears the bits under the same lock the setters use. A change that lands
            // during this pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Starts at 0, the value of View.VISIBLE, so the scroll view is shown when there is no
        // model or no OpenBodyShow.
        int mapOpenBodyShowInt0and0x2L = 0;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> MapIcon = null;
        android.graphics.drawable.Drawable MapIconGet = null;
        com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel map = mMap;
        android.databinding.ObservableInt MapOpenBodyShow = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd means Icon (0x1), the model (0x4) or a full pass (0x8). Example: if only
            // OpenBodyShow changed, dirtyFlags is 0x2, and 0x2 & 0xd is 0, so the icon is neither
            // read nor reset.
            if ((dirtyFlags & 0xdL) != 0) {

                if (map != null) {
                    // read Map.Icon
                    MapIcon = map.Icon;
                }
                updateRegistration(0, MapIcon);


                if (MapIcon != null) {
                    // read Map.Icon.get()
                    MapIconGet = MapIcon.get();
                }
            }
            // 0xe means OpenBodyShow (0x2), the model (0x4) or a full pass (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (map != null) {
                        // read Map.OpenBodyShow
                        MapOpenBodyShow = map.OpenBodyShow;
                    }
                    updateRegistration(1, MapOpenBodyShow);


                    if (MapOpenBodyShow != null) {
                        // read Map.OpenBodyShow.get()
                        mapOpenBodyShowInt0and0x2L = MapOpenBodyShow.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconLy, MapIconGet);
        }
        // Bit 0x8 comes only from invalidateAll or the starting value, so listeners are attached
        // on full passes and not on ordinary model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.llDetail.setOnClickListener(mCallback103);
            this.mboundView2.setOnClickListener(mCallback104);
            this.mboundView5.setOnClickListener(mCallback105);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView4.setVisibility(mapOpenBodyShowInt0and0x2L);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tordaren.sport.rujun.app.viewmodel.TrackSportViewModel map = mMap;
        boolean mapJavaLangObjectNull = false;

        // Each case ignores the click when no model is set. Example: a tap on mboundView5 arrives
        // as id 3 and calls onRoadPlanPoint on the current model.
        switch(sourceId) {
            case 2: {
                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {
                    map.showChange();
                }
                break;
            }
            case 3: {
                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {
                    map.onRoadPlanPoint();
                }
                break;
            }
            case 1: {
                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {
                    map.doNone();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Map.Icon
        flag 1 (0x2L): Map.OpenBodyShow
        flag 2 (0x4L): Map
        flag 3 (0x8L): null
    flag mapping end*/
}

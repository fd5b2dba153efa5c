/*
 * Connects a TrackDistanceViewModel to the track distance screen. The center latitude, longitude
 * and accuracy are joined into one text line, zoomScale and scale fill two labels, the model is
 * handed to the included bottom-view binding, and the mode-change and my-location buttons call
 * back into the model. Property changes from the model reach onFieldChange and become bits in
 * mDirtyFlags; executeBindings rereads only the dirty properties, writes the views, then runs the
 * nested binding. Bit 0x100 marks a full pass and is the only bit that attaches the click
 * listeners.
 */
package com.tordaren.sport.rujun.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaren.library.common.map.TrackMapView;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel;
import com.tordaren.sport.rujun.generated.callback.OnClickListener;

@SuppressWarnings("unchecked")
public class TrackDistaceDataBindingImpl extends TrackDistaceDataBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all; slot 1 holds an include of hy_track_distance_bottom_view
        // whose binding is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"hy_track_distance_bottom_view"},
            new int[] {7},
            new int[] {R.layout.hy_track_distance_bottom_view});
        sViewsWithIds = new SparseIntArray();
        // cloud_track_map carries no binding expression, so it is found by id and placed in slot
        // 8.
        sViewsWithIds.put(R.id.cloud_track_map, 8);
    }
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView3;
    /**
     * Built once in the constructor; id 1 leads to mapModeChange and id 2 to onMyLocation through
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback39;
    private final View.OnClickListener mCallback38;

    public TrackDistaceDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TrackDistaceDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the nested binding, 1 for the model registered in setMap.
        super(bindingComponent, root, 2
            , (TrackMapView) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (HyTrackDistanceBottomViewBinding) bindings[7]
            , (TextView) bindings[2]
            );
        this.mapDistanceScale.setTag(null);
        this.mapModeChange.setTag(null);
        this.mapMyLocation.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers trackDistanceLy as a child of this binding, so its work runs through this
        // binding's passes.
        setContainedBinding(this.trackDistanceLy);
        this.trackLatlnt.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll schedules the first pass, which attaches
        // them under bit 0x100.
        mCallback39 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is inside every read mask (0x13a, 0x142, 0x182, 0x102), so the next pass
                // rewrites all views; the child is invalidated as well so the bottom view also
                // redraws.
                mDirtyFlags = 0x100L;
        }
        trackDistanceLy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bottom view counts as pending for the whole screen.
        if (trackDistanceLy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.modebag == variableId) {
            setModebag((Integer) variable);
        }
        else if (BR.map == variableId) {
            setMap((TrackDistanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModebag(Integer Modebag) {
        this.mModebag = Modebag;
    }
    public void setMap(TrackDistanceViewModel Map) {
        // Moves slot 1's property listener to the new model, or removes it for null, so only the
        // current model's notifications reach onChangeMap. Bit 0x2 is in every map mask, so all
        // properties are reread.
        updateRegistration(1, Map);
        this.mMap = Map;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The nested binding gets the same owner so it follows the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        trackDistanceLy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrackDistanceLy((HyTrackDistanceBottomViewBinding) object, fieldId);
            case 1 :
                return onChangeMap((TrackDistanceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackDistanceLy(HyTrackDistanceBottomViewBinding TrackDistanceLy, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id the model notifies to its own bit; BR._all marks the whole model
     * (0x2), which rereads every property. An unknown id returns false and schedules nothing.
     */
    private boolean onChangeMap(TrackDistanceViewModel Map, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.centerLatitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.centerLongitude) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.accuracy) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.zoomScale) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.scale) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so one pass uses a single instance.
        TrackDistanceViewModel map = mMap;
        String mapCenterLatLngAccuracyText = null;
        String mapZoomScale = null;
        String mapScale = null;

        if ((dirtyFlags & 0x1faL) != 0) {


            // Latitude 0x8, longitude 0x10, accuracy 0x20, model 0x2 or full 0x100 each rebuild
            // the combined string, since all three values share one TextView.
            if ((dirtyFlags & 0x13aL) != 0) {
                    String mapCenterLongitude = null;
                    String mapCenterLatitude = null;
                    String mapAccuracy = null;
                    if (map != null) {
                        // read map.centerLongitude
                        mapCenterLongitude = map.getCenterLongitude();
                        // read map.centerLatitude
                        mapCenterLatitude = map.getCenterLatitude();
                        // read map.accuracy
                        mapAccuracy = map.getAccuracy();
                    }


                    // Example: latitude "30.1", longitude "120.2" and accuracy "5" give "30.1
                    // ,120.2  ,5". With a null model the concatenation shows the word null in each
                    // place.
                    mapCenterLatLngAccuracyText = mapCenterLatitude + " " + " " + "," + mapCenterLongitude + " " + " " + "," + mapAccuracy;
            }
            if ((dirtyFlags & 0x142L) != 0) {
                    if (map != null) {
                        // read map.zoomScale
                        mapZoomScale = map.getZoomScale();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                    if (map != null) {
                        // read map.scale
                        mapScale = map.getScale();
                    }
            }
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.mapDistanceScale, mapScale);
        }
        // Attached only on a full pass; the callbacks read mMap at click time, so replacing the
        // model needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mapModeChange.setOnClickListener(mCallback38);
            this.mapMyLocation.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, mapZoomScale);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // The bottom view gets the model only when it is replaced or on a full pass; changes
            // to its properties are handled by the child's own binding.
            this.trackDistanceLy.setMap(map);
        }
        if ((dirtyFlags & 0x13aL) != 0) {

            TextViewBindingAdapter.setText(this.trackLatlnt, mapCenterLatLngAccuracyText);
        }
        // Runs the child's pending bindings after this pass, so it works with the model just
        // handed to it.
        executeBindingsOn(trackDistanceLy);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                TrackDistanceViewModel trackDistanceViewModel = mMap;

                if (trackDistanceViewModel != null) {

                    trackDistanceViewModel.mapModeChange();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                TrackDistanceViewModel trackDistanceViewModel = mMap;

                if (trackDistanceViewModel != null) {

                    trackDistanceViewModel.onMyLocation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): trackDistanceLy
        flag 1 (0x2L): map
        flag 3 (0x8L): map.centerLatitude
        flag 4 (0x10L): map.centerLongitude
        flag 5 (0x20L): map.accuracy
        flag 6 (0x40L): map.zoomScale
        flag 7 (0x80L): map.scale
        flag 8 (0x100L): null
    flag mapping end*/
}

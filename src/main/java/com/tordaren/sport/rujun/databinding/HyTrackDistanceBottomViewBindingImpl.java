/*
 * Connects the track-distance bottom layout to a TrackDistanceViewModel: it shows the model's road
 * distance text in one TextView and routes clicks on three containers to the model's onWithdraw,
 * roadPlanAdd and onClean. Changes arrive through setMap or through the model's property
 * notifications; each sets a bit in mDirtyFlags and requests a rebind, and executeBindings then
 * reads and clears the bits and updates only what they cover. Listeners are attached on the full
 * pass after invalidateAll and read mMap when clicked, so swapping the model needs no new
 * listeners.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class HyTrackDistanceBottomViewBindingImpl extends HyTrackDistanceBottomViewBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 7 go to the id-bearing views; slots 0 to 4 are filled from tagged views and
        // read by the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.map_distance_withdraw, 5);
        sViewsWithIds.put(R.id.map_road_add, 6);
        sViewsWithIds.put(R.id.map_distance_clean, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback139;
    private final android.view.View.OnClickListener mCallback137;
    private final android.view.View.OnClickListener mCallback138;

    public HyTrackDistanceBottomViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover every index read below, 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HyTrackDistanceBottomViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, which setMap uses to observe the model; the casts hand
        // slot 7 to mapDistanceClean, 5 to mapDistanceWithdraw and 6 to mapRoadAdd.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view; the same is done for each tagged
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);

        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback139 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback137 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback138 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which sets the text and attaches the listeners created just
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no source of its own and marks a full pass; it also passes the 0x7 text
                // check, so a full pass refreshes the text as well.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 71: id of the "map" variable
        if (BR.map == variableId) {
            setMap((com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMap(@Nullable com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel Map) {
        // Moves the slot 0 registration to the new model, so property changes from the previous
        // model stop reaching onChangeMap.
        updateRegistration(0, Map);
        this.mMap = Map;
        synchronized(this) {
            // With only 0x1 set, executeBindings refreshes the text but skips the listener block,
            // since 0x1 & 0x4 is 0.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's map property that the model changed.
        notifyPropertyChanged(BR.map);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field and always holds the model from setMap.
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel Map, int fieldId) {
        // BR._all means every property of the model may have changed, so the whole model is marked
        // dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.roadDistanceValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps flags set during the pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mapRoadDistanceValue = null;
        com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel map = mMap;

        // Any of the three flags needs the text; after a roadDistanceValue change dirtyFlags is
        // 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


            // With no model the value stays null and the TextView is set to empty.
            if (map != null) {
                // read map.roadDistanceValue
                mapRoadDistanceValue = map.getRoadDistanceValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mapRoadDistanceValue);
        }
        // Listeners never change after construction, so they are attached only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback137);
            this.mboundView3.setOnClickListener(mCallback138);
            this.mboundView4.setOnClickListener(mCallback139);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor.
        switch(sourceId) {
            // Source 3, attached to mboundView4.
            case 3: {
                // Reads mMap at click time, so the click reaches the current model and is dropped
                // while it is null.
                com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onClean();
                }
                break;
            }
            // Source 1, attached to mboundView2.
            case 1: {
                com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onWithdraw();
                }
                break;
            }
            // Source 2, attached to mboundView3.
            case 2: {
                com.tordaren.sport.rujun.app.viewmodel.TrackDistanceViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.roadPlanAdd();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): map
        flag 1 (0x2L): map.roadDistanceValue
        flag 2 (0x4L): null
    flag mapping end*/
}

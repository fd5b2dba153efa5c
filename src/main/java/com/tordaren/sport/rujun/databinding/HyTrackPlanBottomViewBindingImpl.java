/*
 * Connects the track-plan bottom layout to a TrackPlanViewModel: it shows the model's road
 * distance text in one TextView and routes clicks on four controls to onWithdraw, roadPlanAdd,
 * onRoadPlanPoint and onSyncTrack. setMap and the model's property notifications set bits in
 * mDirtyFlags and request a rebind; executeBindings reads and clears the bits and refreshes only
 * what they cover. Listeners are attached on the full pass after invalidateAll and look up mMap at
 * click time, so a new model needs no new listeners.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class HyTrackPlanBottomViewBindingImpl extends HyTrackPlanBottomViewBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only top_rl is found by id, at slot 6; slots 0 to 5 come from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_rl, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback135;
    private final android.view.View.OnClickListener mCallback136;
    private final android.view.View.OnClickListener mCallback133;
    private final android.view.View.OnClickListener mCallback134;

    public HyTrackPlanBottomViewBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover every index read below, 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HyTrackPlanBottomViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, for the model; slot 2 becomes mapRoadAdd, 3 mapRoadPoint,
        // 1 mapRoadWithdraw and 6 topRl.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        // These three carry binding tags, so their tags are cleared like those of the private
        // views.
        this.mapRoadAdd.setTag(null);
        this.mapRoadPoint.setTag(null);
        this.mapRoadWithdraw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);

        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        mCallback135 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
        mCallback136 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
        mCallback133 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        mCallback134 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which sets the text and attaches these listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no source of its own and marks a full pass; it also passes the 0x7 text
                // check.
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
            setMap((com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMap(@Nullable com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel Map) {
        // Moves the slot 0 registration to the new model, so the previous model's changes stop
        // reaching onChangeMap.
        updateRegistration(0, Map);
        this.mMap = Map;
        synchronized(this) {
            // Marks the whole model dirty; the pass then refreshes the text but skips the
            // listeners.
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
                // Slot 0 is the only registered field and holds the model from setMap.
                return onChangeMap((com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMap(com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel Map, int fieldId) {
        // BR._all means every property may have changed, so the whole model is marked dirty.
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
        com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;

        // Example: a roadDistanceValue change leaves dirtyFlags at 0x2, and 0x2 & 0x7 is nonzero,
        // so the value is read again.
        if ((dirtyFlags & 0x7L) != 0) {


            // With no model the value stays null and the TextView is set to empty.
            if (map != null) {
                // read map.roadDistanceValue
                mapRoadDistanceValue = map.getRoadDistanceValue();
            }
        }
        // Example: after setMap dirtyFlags is 0x1, and 0x1 & 0x4 is 0, so listeners attached
        // earlier are left as they are.
        if ((dirtyFlags & 0x4L) != 0) {

            // mapRoadAdd goes to source 2, mapRoadPoint to 3, mapRoadWithdraw to 1 and the Button
            // mboundView5 to 4.
            this.mapRoadAdd.setOnClickListener(mCallback134);
            this.mapRoadPoint.setOnClickListener(mCallback135);
            this.mapRoadWithdraw.setOnClickListener(mCallback133);
            this.mboundView5.setOnClickListener(mCallback136);
        }
        // Runs after the listener block; the two blocks touch different views, so their order does
        // not change the result.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mapRoadDistanceValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each OnClickListener was built with in the constructor.
        switch(sourceId) {
            // Source 3, attached to mapRoadPoint.
            case 3: {
                // Reads mMap at click time, so the click reaches the current model and is dropped
                // while it is null.
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onRoadPlanPoint();
                }
                break;
            }
            // Source 4, attached to the Button mboundView5.
            case 4: {
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onSyncTrack();
                }
                break;
            }
            // Source 1, attached to mapRoadWithdraw.
            case 1: {
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
                // map != null
                boolean mapJavaLangObjectNull = false;



                mapJavaLangObjectNull = (map) != (null);
                if (mapJavaLangObjectNull) {



                    map.onWithdraw();
                }
                break;
            }
            // Source 2, attached to mapRoadAdd.
            case 2: {
                com.tordaren.sport.rujun.app.viewmodel.TrackPlanViewModel map = mMap;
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

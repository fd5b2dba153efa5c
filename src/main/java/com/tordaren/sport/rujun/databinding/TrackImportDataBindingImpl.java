/*
 * Connects TrackImportViewModel to the import screen: three TextViews show its scale, zoom-scale
 * and road-distance strings, and four clickable views forward taps to its methods. setMap
 * registers the model as observed field 0, so its property changes reach onChangeMap, which sets
 * one bit per property in mDirtyFlags. executeBindings later takes those bits and refreshes only
 * the views whose mask matches, while the click listeners read mMap at tap time.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel;

public class TrackImportDataBindingImpl extends TrackImportDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Gives the two views that have ids but no expressions their slots, 7 and 8, in the nine-slot
   * array from mapBindings; slots 0 to 6 are found by binding tag.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cloud_track_map, 7);
    sViewsWithIds.put(R.id.info_ly, 8);
  }
  // views
  private final android.widget.RelativeLayout mboundView0;
  private final android.widget.TextView mboundView1;
  private final android.widget.TextView mboundView3;
  private final android.widget.LinearLayout mboundView4;
  private final android.widget.LinearLayout mboundView5;
  // listeners
  private final android.view.View.OnClickListener mCallback36;
  private final android.view.View.OnClickListener mCallback37;
  private final android.view.View.OnClickListener mCallback34;
  private final android.view.View.OnClickListener mCallback35;

  public TrackImportDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private TrackImportDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because only the view model is observed; slots 2, 6, 7 and
    // 8 become mapDistanceScale, mapModeChange, cloudTrackMap and infoLy.
    super(bindingComponent, root, 1
        , (com.tordaren.library.common.map.TrackMapView) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        );
    this.mapDistanceScale.setTag(null);
    this.mapModeChange.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.LinearLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    setRootTag(root);
    // listeners
    mCallback36 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 3);
    mCallback37 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 4);
    mCallback34 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
    mCallback35 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 2);
    // Replaces the all-ones starting flags with bit 0x20 and schedules the first pass; every mask
    // includes 0x20, so that pass fills all three texts and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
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
      if (BR.modebag == variableId) {
        setModebag((Integer) variable);
      }
      else if (BR.map == variableId) {
        setMap((TrackImportViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
      }

  @Override
  public void setModebag(Integer Modebag) {
    this.mModebag = Modebag;
  }
  @Override
  public void setMap(TrackImportViewModel Map) {
    // Registers the new model as observed local field 0 so that its property changes reach
    // onFieldChange.
    updateRegistration(0, Map);
    this.mMap = Map;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.map);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMap((TrackImportViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returns true only for the properties this layout uses, setting their bit; any other property
   * id returns false and schedules nothing.
   */
  private boolean onChangeMap(TrackImportViewModel Map, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.zoomScale) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.scale) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == BR.roadDistanceValue) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags under the lock, so a change that arrives during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String zoomScaleMap = null;
    // Read once into a local so that every getter in this pass sees the same model, even if setMap
    // runs meanwhile.
    com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel map = mMap;
    java.lang.String scaleMap = null;
    java.lang.String roadDistanceValueMap = null;

    // Mask 0x31 covers a new model, a road-distance change or a full refresh. A lone
    // roadDistanceValue change sets 0x10, and 0x10 & 0x31 is nonzero while 0x10 & 0x25 and 0x10 &
    // 0x29 are 0, so only mboundView3 is rewritten.
    if ((dirtyFlags & 0x31L) != 0) {
        // read map.getRoadDistanceValue()
        roadDistanceValueMap = ((map) != null) ? map.getRoadDistanceValue() : null;
    }
    if ((dirtyFlags & 0x25L) != 0) {
        // read map.getZoomScale()
        zoomScaleMap = ((map) != null) ? map.getZoomScale() : null;
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // read map.getScale()
        scaleMap = ((map) != null) ? map.getScale() : null;
    }
    if ((dirtyFlags & 0x29L) != 0) {
        TextViewBindingAdapter.setText(this.mapDistanceScale, scaleMap);
    }
    // Attached only on a full invalidation; a model change needs no reattachment because the
    // listeners read mMap when tapped.
    if ((dirtyFlags & 0x20L) != 0) {
        this.mapModeChange.setOnClickListener(mCallback37);
        this.mboundView3.setOnClickListener(mCallback34);
        this.mboundView4.setOnClickListener(mCallback35);
        this.mboundView5.setOnClickListener(mCallback36);
    }
    if ((dirtyFlags & 0x25L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, zoomScaleMap);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, roadDistanceValueMap);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      // Source 1 comes from mboundView3, the road-distance text, and calls mapModeLongClick.
      case 1: {
        // localize variables for thread safety
        // map
        com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel map = mMap;
        // map != null
        boolean mapJavaLangObjectNull = false;



        // When the model is null, the tap is ignored.
        mapJavaLangObjectNull = (map) != (null);
        if (mapJavaLangObjectNull) {




          map.mapModeLongClick();
        }
        break;
      }
      // Source 3 comes from mboundView5 and calls onSyncTrack.
      case 3: {
        // localize variables for thread safety
        // map
        com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel map = mMap;
        // map != null
        boolean mapJavaLangObjectNull = false;



        mapJavaLangObjectNull = (map) != (null);
        if (mapJavaLangObjectNull) {




          map.onSyncTrack();
        }
        break;
      }
      // Source 2 comes from mboundView4 and calls onRoadPlanPoint.
      case 2: {
        // localize variables for thread safety
        // map
        com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel map = mMap;
        // map != null
        boolean mapJavaLangObjectNull = false;



        mapJavaLangObjectNull = (map) != (null);
        if (mapJavaLangObjectNull) {




          map.onRoadPlanPoint();
        }
        break;
      }
      // Source 4 comes from the mapModeChange image.
      case 4: {
        // localize variables for thread safety
        // map
        com.tordaren.sport.rujun.app.viewmodel.TrackImportViewModel map = mMap;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): map
      flag 2 (0x4L): map.zoomScale
      flag 3 (0x8L): map.scale
      flag 4 (0x10L): map.roadDistanceValue
      flag 5 (0x20L): null
    flag mapping end*/
}

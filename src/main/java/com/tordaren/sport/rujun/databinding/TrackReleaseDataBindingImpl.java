/*
 * Binding for the track release layout that finds its five views by id and root tag and hands them
 * to the parent class. Its refresh cycle does no view work, because nothing in the layout reads
 * data. Its only state is the dirty flag, which invalidateAll raises and executeBindings clears.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class TrackReleaseDataBindingImpl extends TrackReleaseDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
   * root, so the ids use slots 1 to 4, the same indices the private constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.input_et, 1);
    sViewsWithIds.put(R.id.track_map_view, 2);
    sViewsWithIds.put(R.id.title_ly, 3);
    sViewsWithIds.put(R.id.head_ly, 4);
  }

  public TrackReleaseDataBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TrackReleaseDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.EditText) bindings[1]
        , (com.tordaren.sport.rujun.app.widget.TrackReleaseTitle) bindings[3]
        , (com.tordaren.library.common.map.TrackMapView) bindings[2]
        );
    // Removes the binding tag mapBindings used to find the root, then tags the root with this
    // binding so the binding can later be looked up from the view.
    this.contextLy.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value of the flag with the single bit 0x1.
        mDirtyFlags = 0x1L;
    }
    // hasPendingBindings reports true from here until executeBindings sets the flag back to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

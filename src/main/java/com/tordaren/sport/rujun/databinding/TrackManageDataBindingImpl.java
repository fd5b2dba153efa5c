/*
 * Implements the track-manage binding with nothing to bind. It finds the five containers once and
 * keeps a single refresh bit, which every pass simply clears. The root, contextLy, is slot 0 of
 * the five-slot array, and the other four are looked up by id.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class TrackManageDataBindingImpl extends TrackManageDataBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slots index the bindings array the constructor reads: 1 becomes sportLy, 2 favorLy, 3
    // releaseLy and 4 temporaryLy.
    sViewsWithIds.put(R.id.sport_ly, 1);
    sViewsWithIds.put(R.id.favor_ly, 2);
    sViewsWithIds.put(R.id.release_ly, 3);
    sViewsWithIds.put(R.id.temporary_ly, 4);
  }

  public TrackManageDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private TrackManageDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count is 0 because no observable is registered.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        );
    // Only the root carried a binding tag, so only its tag is cleared.
    this.contextLy.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions, a pass only resets the flags, after which hasPendingBindings returns
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

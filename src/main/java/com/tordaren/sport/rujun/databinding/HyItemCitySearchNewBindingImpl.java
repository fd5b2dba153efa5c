/*
 * Binds a list row whose root is a LinearLayout holding one TextView that is found by its id. The
 * layout has no variables, so a binding pass only clears the dirty flags. The public constructor
 * collects the views and passes them to the private one, which hands the TextView to the
 * superclass and schedules the first rebind.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class HyItemCitySearchNewBindingImpl extends HyItemCitySearchNewBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root; the city name is found by its id.
    sViewsWithIds.put(R.id.city_new_search_name, 1);
  }
  // views
  private final android.widget.LinearLayout mboundView0;

  public HyItemCitySearchNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    // The count of 2 covers slot 0 for the root and slot 1 for the name TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private HyItemCitySearchNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x1 is the only flag. It marks a pending rebind, and requestRebind schedules
        // executeBindings.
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
      // Returns true for any id, though nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no values to copy into views, clearing the flags is the whole rebind, so
      // hasPendingBindings then reports false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}

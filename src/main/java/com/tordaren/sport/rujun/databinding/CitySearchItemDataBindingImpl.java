/*
 * Shows one CityBean's citycn text in the layout's only bound view, a TextView at index 0. Bit 0
 * of the dirty mask marks a new city and bit 1 a full refresh. executeBindings clears the mask,
 * reads citycn when either bit is set and writes it to the TextView, or writes null when no city
 * is set.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.sport.rujun.BR;

public class CitySearchItemDataBindingImpl extends CitySearchItemDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The layout has no view ids or included layouts to map.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.TextView mboundView0;

    public CitySearchItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CitySearchItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-object count of 0 means changes inside a CityBean are never seen; only a
        // call to setCity refreshes the text, and onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone still passes the 0x3 test, so a full refresh redraws the text.
                mDirtyFlags = 0x2L;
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
        if (BR.city == variableId) {
            setCity((com.tordaren.library.common.bean.CityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(com.tordaren.library.common.bean.CityBean City) {
        // The bean is stored without being observed, unlike the auth-code view model.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.city);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordaren.library.common.bean.CityBean city = mCity;
        java.lang.String cityCitycn = null;

        // For example setCity sets mask 0x1, 0x1 & 0x3 is nonzero, so citycn is read and shown; a
        // null city shows null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (city != null) {
                    // read city.citycn
                    cityCitycn = city.getCitycn();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, cityCitycn);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): city
        flag 1 (0x2L): null
    flag mapping end*/
}

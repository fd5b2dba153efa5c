/*
 * Fills a city list row from a CityBean: the alpha header shows cityfc and is visible only when
 * isAlphaShow is true, and tvAllcity shows citycn. setAllCity stores the bean, sets dirty bit 0x1
 * and requests a rebind, and executeBindings then reads the bean once and writes all three view
 * properties. The bean itself is not observed, because the local field count is zero and
 * onFieldChange always returns false. Changes made inside the same bean appear only after
 * setAllCity or invalidateAll runs again.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;

public class AllCityItemDataBindingImpl extends AllCityItemDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so mapBindings fills three slots: 0 the root, 1 alpha, 2
     * tvAllcity.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * 0x1 marks a new bean and 0x2 a full rebind. The starting value of all ones is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public AllCityItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AllCityItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        this.alpha.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllcity.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.AllCity is accepted, and any other id returns false.
        if (BR.AllCity == variableId) {
            setAllCity((com.tordaren.library.common.bean.CityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAllCity(com.tordaren.library.common.bean.CityBean AllCity) {
        this.mAllCity = AllCity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.AllCity);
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
            // Takes the flags and clears them under the lock, so a setAllCity call made during
            // binding keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tordaren.library.common.bean.CityBean allCity = mAllCity;
        int allCityAlphaShowVISIBLEGONE = 0;
        java.lang.String allCityCitycn = null;
        java.lang.String allCityCityfc = null;
        boolean allCityAlphaShowField = false;

        // Mask 0x3 covers both bits, so either one recomputes every value. With a null bean both
        // texts are null and alpha is GONE. For example, if isAlphaShow is true and cityfc is "B",
        // alpha shows "B" and is VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (allCity != null) {
                    // read allCity.cityfc
                    allCityCityfc = allCity.getCityfc();
                    // read allCity.alphaShow
                    allCityAlphaShowField = allCity.isAlphaShow();
                    // read allCity.citycn
                    allCityCitycn = allCity.getCitycn();
                }


                if((dirtyFlags & 0x3L) != 0) {
                    if(allCityAlphaShowField) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
            // read allCity.alphaShow ? VISIBLE : GONE
            allCityAlphaShowVISIBLEGONE = ((allCityAlphaShowField) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.alpha, allCityCityfc);
            this.alpha.setVisibility(allCityAlphaShowVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllcity, allCityCitycn);
        }
    }
}

/*
 * Shows a CityBean's citycn text in one TextView and colours it by the bean's isSelected flag. The
 * bean is never registered as an observable, so the view updates only after setCity or
 * invalidateAll. Changing isSelected on the same bean object does not refresh the view by itself.
 * Bit 0x1 of mDirtyFlags marks a new city and bit 0x2 a full invalidate, and executeBindings
 * treats both the same way.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.tordaren.library.common.bean.CityBean;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;

public class HotCityItemDataBindingImpl extends HotCityItemDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped and the root TextView is the only slot, so mapBindings is asked for one
     * slot.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public HotCityItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private HotCityItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches setCity skipping updateRegistration and onFieldChange
        // having no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.tvHotCity.setTag(null);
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.city == variableId) {
            setCity((CityBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCity(CityBean City) {
        // Stores the reference without a listener. Setting the same bean again still sets bit 0x1
        // and forces a rebind, and that is what shows a changed selection.
        this.mCity = City;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.city);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        java.lang.String cityCitycn = null;
        com.tordaren.library.common.bean.CityBean city = mCity;
        boolean cityIsSelected = false;
        int tvHotCityAndroidColorTextIsSelectedCityIsSelectedColorFontLeve2ColorTvHotCityColorFC491A = 0;

        // A null city leaves the text null and isSelected false, so the unselected colour is used.
        if ((dirtyFlags & 0x3L) != 0) {



                if (city != null) {
                    // read city.citycn
                    cityCitycn = city.getCitycn();
                    // read city.isSelected
                    cityIsSelected = city.isSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(cityIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read city.isSelected ? @color/hy_col_FC491A : @color/hy_font_leve2_col
                tvHotCityAndroidColorTextIsSelectedCityIsSelectedColorFontLeve2ColorTvHotCityColorFC491A = ((cityIsSelected)) ? (getColorFromResource(tvHotCity, R.color.hy_col_FC491A)) : (getColorFromResource(tvHotCity, R.color.hy_font_leve2_col));
        }
        // A selected bean gets hy_col_FC491A, and an unselected or null one gets
        // hy_font_leve2_col. Both colours are resolved through tvHotCity's context when the bind
        // runs.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvHotCity, cityCitycn);
            this.tvHotCity.setTextColor(tvHotCityAndroidColorTextIsSelectedCityIsSelectedColorFontLeve2ColorTvHotCityColorFC491A);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

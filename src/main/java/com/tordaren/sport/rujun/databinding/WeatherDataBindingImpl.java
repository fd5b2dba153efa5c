/*
 * Binds a WeatherViewModel to a layout that holds a ListView and an empty-state LinearLayout
 * inside a RelativeLayout root. setWeather stores the model, subscribes to its property changes in
 * observer slot 0 and marks it dirty, and onChangeWeather turns each reported property into its
 * own dirty bit. executeBindings then takes and clears those bits under the lock and writes only
 * the affected values: list visibility, list adapter and empty-view visibility. invalidateAll,
 * called once from the constructor, sets a bit that all three masks include, so the first pass
 * writes every view.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tordaren.sport.rujun.BR;

// 天气
public class WeatherDataBindingImpl extends WeatherDataBinding  {

    /**
     * Both are null: the layout includes no other layouts and has no views that are looked up by
     * id only.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public WeatherDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 3 slots: 0 is the RelativeLayout root, 1 the ListView and
        // 2 the LinearLayout, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WeatherDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observer slot, which updateRegistration(0, ...) uses for the view
        // model.
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.lvFetureWeather.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noDataFound.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views show model values before any later change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with only bit 0x10, which is part of all three masks in
                // executeBindings, so every view is rewritten on the next pass.
                mDirtyFlags = 0x10L;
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

    /**
     * Returns false for any id other than BR.weather, so the caller can tell that the variable
     * does not belong to this layout.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 169: weather
        if (BR.weather == variableId) {
            setWeather((com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeather(com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel Weather) {
        // Moves the slot-0 listener from the previous model to this one, so its property changes
        // then arrive through onFieldChange case 0.
        updateRegistration(0, Weather);
        this.mWeather = Weather;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes list visibility, adapter and
            // empty view together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weather);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWeather((com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps one reported property to one dirty bit. A true result makes the base class schedule a
     * rebind, and false (an unrelated property) leaves the views alone.
     */
    private boolean onChangeWeather(com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel Weather, int fieldId) {
        // 0: all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 101: showList
        else if (fieldId == BR.showList) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 7: adapter
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 100: showEmpty
        else if (fieldId == BR.showEmpty) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared inside the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the values stay at their defaults: visibility 0 (View.VISIBLE) and a
        // null adapter.
        int weatherShowEmpty = 0;
        com.tordaren.sport.rujun.app.adapter.WeatherAdapter weatherAdapter = null;
        com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel weather = mWeather;
        int weatherShowList1 = 0;

        // Each mask is the property's own bit plus 0x1 (new model) and 0x10 (full invalidate). For
        // example, dirty 0x2 after a showList change gives 0x2 & 0x13 != 0 but 0 for 0x15 and
        // 0x19, so only the list visibility is read and written.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (weather != null) {
                    // read weather.showList
                    weatherShowList1 = weather.getShowList();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (weather != null) {
                    // read weather.adapter
                    weatherAdapter = weather.getAdapter();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (weather != null) {
                    // read weather.showEmpty
                    weatherShowEmpty = weather.getShowEmpty();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.lvFetureWeather.setVisibility(weatherShowList1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            com.tordaren.sport.rujun.app.viewmodel.bindingadapter.ListViewBindingAdapter.setAdapter(this.lvFetureWeather, weatherAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.noDataFound.setVisibility(weatherShowEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weather
        flag 1 (0x2L): weather.showList
        flag 2 (0x4L): weather.adapter
        flag 3 (0x8L): weather.showEmpty
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Fills one future-weather item from a PreWeatherBean and forwards clicks on the city title to the
 * item view model. setWeatherItem and setViewModel store their value, set a dirty bit and request
 * a rebind, and executeBindings copies every bean field into the views in one block when the item
 * bit or the full-invalidate bit is set. No observer slots are registered, so the bean is read
 * only when setWeatherItem or invalidateAll triggers a pass, and edits inside a bean that is
 * already set are not pushed on their own. One click listener, attached on the first pass, looks
 * up the current view model at click time, so a new view model needs no view update.
 */
package com.tordaren.sport.rujun.databinding;

import android.view.View;

import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.WeatherAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;

/**
 * Implements the callback interface so that the shared OnClickListener can route clicks back here
 * by source id.
 */
public class WeatherItemDataBindingImpl extends WeatherItemDataBinding implements com.tordaren.sport.rujun.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // today_weather_detail has an id but no expression, so mapBindings finds it by id and puts
        // it in slot 16, the last of the 17 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.today_weather_detail, 16);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.RelativeLayout mboundView11;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback70;

    public WeatherItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 17 slots are index 0 for the root LinearLayout plus the views cast below; for
        // example, 2 is the title text and 13 the date image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WeatherItemDataBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Views that receive values but have no public field are kept here, and their tags are
        // cleared like those of the public ones.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.newFutureWeatherDateImage.setTag(null);
        this.newFutureWeatherTemperatureText.setTag(null);
        this.newFutureWeatherTemperatureTextL.setTag(null);
        this.newFutureWeatherWeekText.setTag(null);
        this.titlebarContent.setTag(null);
        this.tvAqi.setTag(null);
        this.tvSunRise.setTag(null);
        this.tvSunSet.setTag(null);
        this.tvWindDir.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new com.tordaren.sport.rujun.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback70 is created with source id 1 (the id _internalCallbackOnClick
        // receives), because the first pass attaches that listener to the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in mask 9 and equals mask 8, so the next pass writes every bean field
                // and also attaches the click listener.
                mDirtyFlags = 0x8L;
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
     * Unknown ids return false, and the error value is unboxed, so passing null for BR.error
     * throws a NullPointerException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 170: weatherItem
        if (BR.weatherItem == variableId) {
            setWeatherItem((PreWeatherBean) variable);
        }
        // 162: viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((WeatherAdapter.WeatherItemViewModel) variable);
        }
        // 38: error
        else if (BR.error == variableId) {
            setError((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWeatherItem(PreWeatherBean WeatherItem) {
        this.mWeatherItem = WeatherItem;
        synchronized(this) {
            // Bit 0x1 is in mask 9, so a new bean rewrites all its texts, the image and the
            // visibilities.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weatherItem);
        super.requestRebind();
    }
    public void setViewModel(WeatherAdapter.WeatherItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in neither mask, so the pass this requests changes no view, and the click
            // callback reads mViewModel whenever it runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setError(boolean Error) {
        // Stores the value only, with no dirty bit and no rebind request.
        this.mError = Error;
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
            // The flags are read and cleared under the lock, so bits set during the pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String weatherItemDayweather = null;
        java.lang.String weatherItemRangeTemperatureH = null;
        java.lang.String weatherItemRangeTemperatureTop = null;
        java.lang.String weatherItemCity = null;
        java.lang.String weatherItemPm25 = null;
        java.lang.String weatherItemDay = null;
        int weatherItemShowBottomInt8 = 0;
        android.graphics.drawable.Drawable weatherItemDrawableResId = null;
        boolean weatherItemShowBottom = false;
        java.lang.String weatherItemWindsc = null;
        java.lang.String weatherItemRefreshTime = null;
        java.lang.String weatherItemSunrise = null;
        java.lang.String weatherItemSunset = null;
        com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean weatherItem = mWeatherItem;
        com.tordaren.sport.rujun.app.adapter.WeatherAdapter.WeatherItemViewModel viewModel = mViewModel;
        java.lang.String weatherItemTemperatureL = null;
        int weatherItemShowBottomInt8Int0Int = 0;

        if ((dirtyFlags & 9L) != 0) {


                // With a null bean every text and the image are set to null, and showBottom stays
                // false, which hides the bottom sections.
                if (weatherItem != null) {
                    // read weatherItem.rangeTemperatureH
                    weatherItemRangeTemperatureH = weatherItem.getRangeTemperatureH();
                    // read weatherItem.pm25
                    weatherItemPm25 = weatherItem.getPm25();
                    // read weatherItem.rangeTemperatureL
                    weatherItemTemperatureL = weatherItem.getRangeTemperatureL();
                    // read weatherItem.drawableResId
                    weatherItemDrawableResId = weatherItem.getDrawableResId();
                    // read weatherItem.showBottom
                    weatherItemShowBottom = weatherItem.isShowBottom();
                    // read weatherItem.windsc
                    weatherItemWindsc = weatherItem.getWindsc();
                    // read weatherItem.refreshTime
                    weatherItemRefreshTime = weatherItem.getRefreshTime();
                    // read weatherItem.sunset
                    weatherItemSunset = weatherItem.getSunset();
                    // read weatherItem.city
                    weatherItemCity = weatherItem.getCity();
                    // read weatherItem.dayweather
                    weatherItemDayweather = weatherItem.getDayweather();
                    // read weatherItem.sunrise
                    weatherItemSunrise = weatherItem.getSunrise();
                    // read weatherItem.day
                    weatherItemDay = weatherItem.getDay();
                    // read weatherItem.rangeTemperatureTop
                    weatherItemRangeTemperatureTop = weatherItem.getRangeTemperatureTop();
                }
            if ((dirtyFlags & 9L) != 0) {
                // These extra bits record which branch of the showBottom condition applies in this
                // pass.
                if(weatherItemShowBottom) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read !weatherItem.showBottom ? 8 : 0
            weatherItemShowBottomInt8 = ((!weatherItemShowBottom) ? (8) : (0));
            // read weatherItem.showBottom ? 8 : 0
            weatherItemShowBottomInt8Int0Int = ((weatherItemShowBottom) ? (8) : (0));
        }
        // showBottom true gives 0 (View.VISIBLE) to mboundView1 and mboundView7 and 8 (View.GONE)
        // to mboundView11 and newFutureWeatherTemperatureTextL; false gives the reverse.
        if ((dirtyFlags & 9L) != 0) {
            this.mboundView1.setVisibility(weatherItemShowBottomInt8);
            this.mboundView11.setVisibility(weatherItemShowBottomInt8Int0Int);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, weatherItemRangeTemperatureTop);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weatherItemDayweather);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, weatherItemRefreshTime);
            this.mboundView7.setVisibility(weatherItemShowBottomInt8);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newFutureWeatherDateImage, weatherItemDrawableResId);
            // rangeTemperatureL goes to newFutureWeatherTemperatureText, and rangeTemperatureH
            // goes to newFutureWeatherTemperatureTextL, which shares mboundView11's visibility.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newFutureWeatherTemperatureText, weatherItemTemperatureL);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newFutureWeatherTemperatureTextL, weatherItemRangeTemperatureH);
            this.newFutureWeatherTemperatureTextL.setVisibility(weatherItemShowBottomInt8Int0Int);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.newFutureWeatherWeekText, weatherItemDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titlebarContent, weatherItemCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAqi, weatherItemPm25);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSunRise, weatherItemSunrise);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSunSet, weatherItemSunset);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWindDir, weatherItemWindsc);
        }
        // Only a full invalidate sets bit 0x8, so the listener is attached on the first pass and
        // not again on item updates.
        if ((dirtyFlags & 8L) != 0) {
            this.titlebarContent.setOnClickListener(mCallback70);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        WeatherAdapter.WeatherItemViewModel viewModel = mViewModel;



        // mViewModel is copied to a local first so that the null check and the call use the same
        // reference, and with no view model the click does nothing; sourceId is not checked
        // because only one callback routes here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onCityClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weatherItem
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): error
        flag 3 (0x8L): null
        flag 4 (0x10L): !weatherItem.showBottom
        flag 5 (0x20L): weatherItem.showBottom
        flag 6 (0x40L): !weatherItem.showBottom
        flag 7 (0x80L): weatherItem.showBottom
    flag mapping end*/
}

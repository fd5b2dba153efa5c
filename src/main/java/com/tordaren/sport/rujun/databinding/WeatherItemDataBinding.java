/*
 * Declares the binding for the future-weather item layout, holding final references to ten of its
 * views and three bindable variables: an error flag, an item view model and a PreWeatherBean. The
 * setters are abstract, so a subclass decides how each value reaches the views, while the getters
 * here return the stored fields. The static inflate and bind methods create a binding for
 * R.layout.hy_new_future_weather_item or attach one to it, using the default component when none
 * is passed.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.view.View;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.adapter.WeatherAdapter;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;

// 天气详情
public abstract class WeatherItemDataBinding extends android.databinding.ViewDataBinding  {

    /**
     * These public view references are fixed once by the constructor from the views the subclass
     * maps.
     */
    public final android.widget.ImageView newFutureWeatherDateImage;
    public final android.widget.TextView newFutureWeatherTemperatureText;
    public final android.widget.TextView newFutureWeatherTemperatureTextL;
    public final android.widget.TextView newFutureWeatherWeekText;
    public final android.widget.TextView titlebarContent;
    public final android.widget.LinearLayout todayWeatherDetail;
    public final android.widget.TextView tvAqi;
    public final android.widget.TextView tvSunRise;
    public final android.widget.TextView tvSunSet;
    public final android.widget.TextView tvWindDir;
    // variables
    @Bindable
    protected boolean mError;
    @Bindable
    protected WeatherAdapter.WeatherItemViewModel mViewModel;
    @Bindable
    protected PreWeatherBean mWeatherItem;

    /**
     * localFieldCount is the number of observer slots the base class allocates, and the view
     * arguments must come in the same order as the subclass casts them from its bindings array.
     */
    protected WeatherItemDataBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView newFutureWeatherDateImage, android.widget.TextView newFutureWeatherTemperatureText, android.widget.TextView newFutureWeatherTemperatureTextL, android.widget.TextView newFutureWeatherWeekText, android.widget.TextView titlebarContent, android.widget.LinearLayout todayWeatherDetail, android.widget.TextView tvAqi, android.widget.TextView tvSunRise, android.widget.TextView tvSunSet, android.widget.TextView tvWindDir) {
        super(bindingComponent, root, localFieldCount);
        this.newFutureWeatherDateImage = newFutureWeatherDateImage;
        this.newFutureWeatherTemperatureText = newFutureWeatherTemperatureText;
        this.newFutureWeatherTemperatureTextL = newFutureWeatherTemperatureTextL;
        this.newFutureWeatherWeekText = newFutureWeatherWeekText;
        this.titlebarContent = titlebarContent;
        this.todayWeatherDetail = todayWeatherDetail;
        this.tvAqi = tvAqi;
        this.tvSunRise = tvSunRise;
        this.tvSunSet = tvSunSet;
        this.tvWindDir = tvWindDir;


    }
    /**
     * Implemented by the subclass; getError only returns the last stored value.
     */
    public abstract void setError(boolean Error);
    public boolean getError() {
        return mError;
    }

    public abstract void setViewModel(WeatherAdapter.WeatherItemViewModel ViewModel);

    public WeatherAdapter.WeatherItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setWeatherItem(PreWeatherBean WeatherItem);

    public PreWeatherBean getWeatherItem() {
        return mWeatherItem;
    }

    /**
     * Uses the default DataBindingComponent, and attachToRoot behaves as in
     * LayoutInflater.inflate.
     */
    public static WeatherItemDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherItemDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the item layout and returns its binding, and the cast relies on
        // that layout being bound to this class.
        return (WeatherItemDataBinding)android.databinding.ViewDataBinding.<WeatherItemDataBinding>inflateInternal(inflater, R.layout.hy_new_future_weather_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching the result.
     */
    public static WeatherItemDataBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherItemDataBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return (WeatherItemDataBinding)android.databinding.ViewDataBinding.<WeatherItemDataBinding>inflateInternal(inflater, R.layout.hy_new_future_weather_item, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated, which must be the root of the item layout.
     */
    public static WeatherItemDataBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherItemDataBinding bind(View view, Object bindingComponent) {
        return (WeatherItemDataBinding)bind(bindingComponent, view, R.layout.hy_new_future_weather_item);
    }
}

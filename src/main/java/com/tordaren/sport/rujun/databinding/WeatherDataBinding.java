/*
 * Abstract data binding for the hy_activity_weather layout. It keeps the forecast list and the
 * no-data view, which the subclass finds and passes to the constructor, and the WeatherViewModel
 * variable, which a subclass sets through setWeather. The static factories either inflate the
 * layout or wrap an already inflated root view. Each short form passes DataBindingUtil's default
 * component to the longer form.
 */
package com.tordaren.sport.rujun.databinding;

import android.databinding.Bindable;
import android.view.View;

import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.WeatherViewModel;

// 天气
public abstract class WeatherDataBinding extends android.databinding.ViewDataBinding  {

    /**
     * Views from hy_activity_weather: the forecast list and the view shown when there is no data.
     */
    public final android.widget.ListView lvFetureWeather;
    public final android.widget.LinearLayout noDataFound;
    // variables
    @Bindable
    protected WeatherViewModel mWeather;

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
     * fields; the views arrive already found and are kept final.
     */
    protected WeatherDataBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ListView lvFetureWeather, android.widget.LinearLayout noDataFound) {
        super(bindingComponent, root, localFieldCount);
        this.lvFetureWeather = lvFetureWeather;
        this.noDataFound = noDataFound;
    }

    /**
     * getWeather only reads mWeather, so it returns null until an implementation of this method
     * stores a model there.
     */
    public abstract void setWeather(WeatherViewModel Weather);

    public WeatherViewModel getWeather() {
        return mWeather;
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    public static WeatherDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherDataBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<WeatherDataBinding>inflateInternal(inflater, R.layout.hy_activity_weather, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * hierarchy itself.
     */
    public static WeatherDataBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherDataBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        return android.databinding.ViewDataBinding.<WeatherDataBinding>inflateInternal(inflater, R.layout.hy_activity_weather, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from hy_activity_weather, such as an activity's content view.
     */
    public static WeatherDataBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WeatherDataBinding bind(View view, Object bindingComponent) {
        // The view must be the root of an inflated hy_activity_weather layout.
        return (WeatherDataBinding)bind(bindingComponent, view, R.layout.hy_activity_weather);
    }
}

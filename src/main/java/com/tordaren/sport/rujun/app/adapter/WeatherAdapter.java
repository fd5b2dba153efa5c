/*
 * Builds the rows of the future-weather list through ListViewWrapper using data binding.
 * bindViewHolder sets a flag on the bean that is true only for the first row, then hands the bean
 * to the holder. The holder gives each row a fresh WeatherItemViewModel. Every view model sends
 * city clicks to the single listener that setCityOnClickListener stores on the adapter.
 */
package com.tordaren.sport.rujun.app.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordaren.base.ListViewWrapper;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;
import com.tordaren.sport.rujun.databinding.WeatherItemDataBinding;

import java.util.List;

public class WeatherAdapter extends ListViewWrapper.ListViewAdapter<PreWeatherBean, WeatherAdapter.WeatherViewHolder> {


    private LayoutInflater mLayoutInflater;
    private View.OnClickListener mCityOnClickListener;

    public WeatherAdapter(Context context, List<PreWeatherBean> list) {
        super(list);
        // The inflater comes from the context given here and is reused for every row created
        // later.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public WeatherViewHolder createViewHolder(int itemType, ViewGroup parent) {

        // attachToRoot is false because the list attaches the returned root view itself.
        WeatherItemDataBinding weatherItemDataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.hy_new_future_weather_item, parent, false);
        return new WeatherViewHolder(weatherItemDataBinding);
    }

    @Override
    public void bindViewHolder(WeatherViewHolder holder, int position) {
        // Positions outside the list, or a null list, leave the holder unbound instead of
        // throwing.
        if (null != mBeanList && position >= 0 && position < mBeanList.size()) {
            PreWeatherBean mWeather = mBeanList.get(position);
            // The flag is written onto the bean itself, and every bind writes it again. If the
            // list is reordered, the bean that lands at index 0 gets true and the others get
            // false.
            if (position == 0) {
                mWeather.setShowBottom(true);
            } else {
                mWeather.setShowBottom(false);
            }

            holder.bindData(mWeather);
        }
    }

    public class WeatherViewHolder extends ListViewWrapper.BaseViewHolder<PreWeatherBean> {

        private final WeatherItemDataBinding mWeatherItemDataBinding;
        private final View mRootView;

        public WeatherViewHolder(WeatherItemDataBinding itemDataBinding) {

            mWeatherItemDataBinding = itemDataBinding;
            mRootView = itemDataBinding.getRoot();

        }

        @Override
        public void bindData(PreWeatherBean mWeather) {

            // Each bind makes a new view model. They hold no state of their own and all read the
            // adapter's listener field.
            WeatherItemViewModel weatherItemViewModel = new WeatherItemViewModel();
            mWeatherItemDataBinding.setViewModel(weatherItemViewModel);
            mWeatherItemDataBinding.setWeatherItem(mWeather);
            // Applies the bindings at once, so a reused row does not show the previous bean's
            // values until the next frame.
            mWeatherItemDataBinding.executePendingBindings();

        }

        @Override
        public View getConvertView() {
            return mRootView;
        }
    }


    public class WeatherItemViewModel {

        /**
         * The listener is read when the click happens. It can therefore be set before or after the
         * rows are bound.
         */
        public void onCityClick() {

            if (null != mCityOnClickListener) {
                // The listener receives a null View, so any handler passed in must not use its
                // argument.
                mCityOnClickListener.onClick(null);
            } else {
                HYLog.i("", "onCityClick mCityOnClickListener is null");
            }
        }
    }

    public void setCityOnClickListener(View.OnClickListener onClickListener) {
        mCityOnClickListener = onClickListener;
    }
}

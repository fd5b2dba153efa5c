/*
 * Keeps a weather list screen in step with the selected city. It reads a city name and id from a
 * LocalBean, asks WeatherRepository for a list of PreWeatherBean, and publishes a new
 * WeatherAdapter plus empty/list visibility flags through data binding. EventBus events drive
 * refreshes: weather events rebuild the list or show or hide the presenter's dialog, and location
 * events replace the city before rebuilding. The subscription lasts from onCreate to onDestroy, so
 * events posted outside that window are not received.
 */
package com.tordaren.sport.rujun.app.viewmodel;

import android.content.Context;
import android.databinding.Bindable;
import android.view.View;

import com.tordaren.base.BaseViewModel;
import com.tordaren.business.event.EventWeather;
import com.tordaren.sport.rujun.BR;
import com.tordaren.sport.rujun.app.adapter.WeatherAdapter;
import com.tordaren.sport.rujun.app.presenter.WeatherPresenter;
import com.tordaren.sport.rujun.app.viewmodel.vo.LocalBean;
import com.tordaren.sport.rujun.app.viewmodel.vo.PreWeatherBean;
import com.tordaren.sport.rujun.data.source.WeatherRepository;
import com.tordaren.sport.rujun.event.EventLocation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeatherViewModel extends BaseViewModel<WeatherPresenter> {

    private List<PreWeatherBean> weatherList;

    private WeatherAdapter adapter;

    /**
     * The list starts visible and the empty view hidden until initAdapter decides from the
     * repository result.
     */
    private int showEmpty = View.GONE;
    private int showList = View.VISIBLE;

    private View.OnClickListener mOnClickListener;

    private String city;
    private String cityID;

    private WeatherRepository repository;

    public WeatherViewModel(Context context, LocalBean localBean) {
        super(context);
        this.city = localBean.getChoiceCity();
        this.cityID = localBean.getChoiceCityID();
        this.repository = WeatherRepository.getInstance();
        // This runs before any click listener is set, so the first adapter gets a null listener
        // until setCityOnClickListener is called.
        initAdapter();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Registering before requesting weather lets the handlers below catch the events that
        // follow the request.
        mPresenter.obtainCityWeather();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventWeather eventWeather) {
        // Sub-id 2 rebuilds the list and closes the dialog, and the other two known sub-ids only
        // show or hide the dialog. Any other value is ignored.
        if (eventWeather.mSubId == 2) {
            initAdapter();
            mPresenter.mView.dismissDialog();
        } else if (eventWeather.mSubId == EventWeather.SUB_GET_ING) {
            mPresenter.mView.showDialog();
        } else if (eventWeather.mSubId == EventWeather.SUB_UNREADY) {
            mPresenter.mView.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(EventLocation event) {
        this.city = event.mCity;
        // The id becomes the coordinates joined by a comma, so longitude 116.4 and latitude 39.9
        // give "116.4,39.9", which initAdapter then passes to the repository.
        this.cityID = event.mLng + "," + event.mLat;
        initAdapter();
        mPresenter.mView.dismissDialog();
    }

    @Bindable
    public WeatherAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WeatherAdapter adapter) {
        this.adapter = adapter;
        notifyPropertyChanged(BR.adapter);
    }

    @Bindable
    public int getShowEmpty() {
        return showEmpty;
    }

    /**
     * 设置空界面是否显示
     *
     * @param showEmpty
     */
    public void setShowEmpty(int showEmpty) {
        this.showEmpty = showEmpty;
        notifyPropertyChanged(BR.showEmpty);
    }

    @Bindable
    public int getShowList() {
        return showList;
    }

    /**
     * 设置列表是否显示
     *
     * @param showList
     */
    public void setShowList(int showList) {
        this.showList = showList;
        notifyPropertyChanged(BR.showList);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        weatherList = repository.listWeather(city, cityID);
        // On null or empty data the old adapter is kept but hidden, and the empty view is shown
        // instead.
        if (weatherList != null && weatherList.size() > 0) {
            WeatherAdapter adapter = new WeatherAdapter(mContext, weatherList);
            adapter.setCityOnClickListener(mOnClickListener);
            setAdapter(adapter);
            setShowEmpty(View.GONE);
            setShowList(View.VISIBLE);
        } else {
            setShowEmpty(View.VISIBLE);
            setShowList(View.GONE);
        }
    }

    public void setCityOnClickListener(View.OnClickListener onClickListener) {
        // The listener is stored so adapters built later by initAdapter get it, and it is also
        // pushed to the current adapter if there is one.
        this.mOnClickListener = onClickListener;
        if (adapter != null) {
            adapter.setCityOnClickListener(onClickListener);
        }
    }
}

/*
 * Exposes weather data to data-binding layouts as observable fields and refreshes them from a
 * Weather object through update. Until the first non-null update, the text fields are empty, City
 * shows a localized placeholder string from resources, Icon is null and Valid is false.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;

import com.tordaren.library.common.sport.Weather;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;
import com.tordaren.sport.rujun.R;

public class WeatherBean {


    public ObservableBoolean Valid = new ObservableBoolean();
    public ObservableField<String> Week = new ObservableField<String>();
    public ObservableField<String> City = new ObservableField<String>();
    public ObservableField<String> Temp = new ObservableField<String>();
    public ObservableField<String> Data = new ObservableField<String>();
    public ObservableField<Drawable> Icon = new ObservableField<Drawable>();
    public ObservableField<String> Date = new ObservableField<String>();
    public ObservableField<String> Qlty = new ObservableField<String>();

    public WeatherBean() {
        Week.set("");
        City.set(HYApp.getContext().getString(R.string.hy_locationing));
        Temp.set("");
        Data.set("");
        Date.set("");
        Qlty.set("");
    }

    /**
     * A null input only clears Valid and leaves the previous texts and icon in place. A non-null
     * input sets Valid and replaces every field.
     */
    public void update(Weather wBean) {
        if (wBean != null) {
            Valid.set(true);
            Week.set(wBean.Week);
            City.set(wBean.City);
            Data.set(wBean.Data);
            // Appends the Celsius sign to the raw value, so a Temp of 23 is shown as 23℃.
            Temp.set(wBean.Temp + "℃");
            // wBean.Icon is used as a drawable resource id and resolved through the application
            // context.
            Icon.set(HYApp.getContext().getResources().getDrawable(wBean.Icon));
            // Dereferences wBean.aqi, so any Weather passed here must have its aqi set.
            Qlty.set(wBean.aqi.getQlty());
            Date.set(wBean.Date);
            HYLog.e("首页天气等数据:",wBean.toString());
        } else {
            Valid.set(false);
        }
    }
}

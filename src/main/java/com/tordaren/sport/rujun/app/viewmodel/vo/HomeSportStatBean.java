/*
 * Bindable home-page sport totals held as display strings. update formats the raw day totals from
 * a SportTotalBean, and the Parcelable methods carry the four strings in the order distance,
 * calories, aerobic, anaerobic. All four read "0" until update runs.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

import com.tordaren.sport.rujun.data.model.stat.SportTotalBean;

/**
 * 首页运动统计信息绑定bean
 */

public class HomeSportStatBean implements Parcelable {
    public ObservableField<String> Distance = new ObservableField<>("0");//运动距离
    public ObservableField<String> Calories = new ObservableField<>("0");//运动热量
    public ObservableField<String> Aerobic = new ObservableField<>("0");//运动有氧时间
    public ObservableField<String> Anaerobic = new ObservableField<>("0");//运动无氧时间

    public HomeSportStatBean() {
    }

    protected HomeSportStatBean(Parcel in) {
        this.Distance.set(in.readString());
        this.Calories.set(in.readString());
        this.Aerobic.set(in.readString());
        this.Anaerobic.set(in.readString());
    }

    public static final Creator<HomeSportStatBean> CREATOR = new Creator<HomeSportStatBean>() {
        @Override
        public HomeSportStatBean createFromParcel(Parcel in) {
            return new HomeSportStatBean(in);
        }

        @Override
        public HomeSportStatBean[] newArray(int size) {
            return new HomeSportStatBean[size];
        }
    };

    public void update(SportTotalBean bean) {
        // Dividing by 1000, rounding and then dividing by 100 gives the total over 100000 to two
        // decimals. For example, 523400 gives 523.4, which rounds to 523 and shows as "5.23km,".
        // The trailing comma is part of the text.
        String df = Math.round(bean.getDaytotalDis() / 1000f) / 100f + "km,";//距离
        // For example, 245600 / 1000 = 245.6, which rounds to "246kcal".
        String cal = Math.round(bean.getDaytotalCal() / 1000f) + "kcal";//热量
        // Dividing by 6, rounding and then dividing by 10 gives the total over 60 to one decimal.
        // For example, 750 gives 125 and shows as "12.5min".
        String aerobic = Math.round(bean.getDaytotalAerobic()/ 6f) / 10f + "min";//有氧
        String anaerobic = Math.round(bean.getDaytotalAnaerobic()/ 6f) / 10f + "min";//无氧
        Distance.set(df);
        Calories.set(cal);
        Aerobic.set(aerobic);
        Anaerobic.set(anaerobic);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Distance.get());
        dest.writeString(Calories.get());
        dest.writeString(Aerobic.get());
        dest.writeString(Anaerobic.get());
    }
}

/*
 * Observable bean for one daily metric, which mType sets to steps, calories or distance. It holds
 * the title, unit, actual and target values, update time, hourly values and gradient colors.
 * writeToParcel and createFromParcel move the scalar and text fields in one fixed order, with ints
 * and strings interleaved. The hourly list ValPerHour is not written, so a bean rebuilt from a
 * parcel starts with an empty list.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;

public class DailyBean implements Parcelable {

    /**
     * These three constants are the values mType takes. Its default of 0 equals TYPE_STEP.
     */
    public static final int TYPE_STEP=0;
    public static final int TYPE_CAL=1;
    public static final int TYPE_DIST=2;

    public int mType = 0;//0-步数 1-卡路理 2-距离

    public ObservableField<String> Title = new ObservableField<>();//标题
    public ObservableField<String> ChartTitle = new ObservableField<>();//chart 图标题
    public ObservableField<String> Unit = new ObservableField<>();//单位
    public ObservableInt Value = new ObservableInt();//实际值
    public ObservableInt Target = new ObservableInt();//目标值
    /**
     * This is a fixed default date string, and it is parcelled as is unless something replaces it.
     */
    public String SportDate = "2017-10-10 00:00:00";//运动日
    public ObservableField<String> UpdateDate = new ObservableField<>();//更新时间
    public ObservableArrayList<Float> ValPerHour = new ObservableArrayList<>();//每小时值

    public ObservableInt GradientStartColor = new ObservableInt();//渐变起始颜色
    public ObservableInt GradientEndColor = new ObservableInt();//渐变结束颜色

    public DailyBean() {

    }
    public DailyBean(int type) {
        this.mType = type;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeString(Title.get());
        dest.writeString(ChartTitle.get());
        dest.writeString(Unit.get());
        dest.writeInt(Value.get());
        dest.writeInt(Target.get());
        dest.writeString(SportDate);
        dest.writeString(UpdateDate.get());
        dest.writeInt(GradientStartColor.get());
        dest.writeInt(GradientEndColor.get());
    }

    public static Parcelable.Creator<DailyBean> CREATOR = new Parcelable.Creator<DailyBean>() {

        @Override
        public DailyBean[] newArray(int size) {
            return new DailyBean[size];
        }

        @Override
        public DailyBean createFromParcel(Parcel source) {
            // Reads must follow the write order exactly: type, title, chart title, unit, value,
            // target, sport date, update time, start color, end color.
            DailyBean dailyBean = new DailyBean();
            dailyBean.mType = source.readInt();
            dailyBean.Title.set(source.readString());
            dailyBean.ChartTitle.set(source.readString());
            dailyBean.Unit.set(source.readString());
            dailyBean.Value.set(source.readInt());
            dailyBean.Target.set(source.readInt());
            dailyBean.SportDate = source.readString();
            dailyBean.UpdateDate.set(source.readString());
            dailyBean.GradientStartColor.set(source.readInt());
            dailyBean.GradientEndColor.set(source.readInt());
            return dailyBean;
        }
    };
}

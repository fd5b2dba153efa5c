/*
 * Holds the title block of a track sport screen as observables: Name, Time, Description and
 * EndTime strings, plus an EndDisplay visibility value. It is parceled as four strings followed by
 * one int, and CREATOR reads them back in that same order.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class TrackSportTitleBean implements Parcelable {


    public static Parcelable.Creator<TrackSportTitleBean> CREATOR = new Parcelable.Creator<TrackSportTitleBean>() {
        @Override
        public TrackSportTitleBean[] newArray(int size) {
            return new TrackSportTitleBean[size];
        }

        @Override
        public TrackSportTitleBean createFromParcel(Parcel source) {
            TrackSportTitleBean trackSportTitleBean = new TrackSportTitleBean();
            trackSportTitleBean.Name.set(source.readString());
            trackSportTitleBean.Time.set(source.readString());
            trackSportTitleBean.Description.set(source.readString());
            trackSportTitleBean.EndTime.set(source.readString());
            trackSportTitleBean.EndDisplay.set(source.readInt());
            return trackSportTitleBean;
        }
    };

    /**
     * EndDisplay starts as View.GONE. Unlike the other beans it is an ObservableField<Integer>, so
     * before this set its value would be null, not 0.
     */
    public TrackSportTitleBean() {
        EndDisplay.set(View.GONE);
    }

    public ObservableField<String> Name = new ObservableField<String>();
    public ObservableField<String> Time = new ObservableField<String>();
    public ObservableField<String> Description = new ObservableField<String>();
    public ObservableField<String> EndTime = new ObservableField<String>();
    public ObservableField<Integer> EndDisplay = new ObservableField<Integer>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name.get());
        dest.writeString(Time.get());
        dest.writeString(Description.get());
        dest.writeString(EndTime.get());
        // EndDisplay is unboxed here, so it must hold a non-null Integer when the bean is written.
        // The constructor's GONE default provides one until a caller sets another value.
        dest.writeInt(EndDisplay.get());

    }
}

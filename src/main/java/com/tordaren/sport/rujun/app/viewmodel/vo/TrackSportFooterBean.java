/*
 * Holds a footer row of a track sport screen as three observable strings: a column title and one
 * last value/name pair, bound directly by data-binding layouts. The Parcelable code writes and
 * reads these in the fixed order CloumnName, CloumnLastVaule, CloumnLastName, so both sides must
 * be changed together.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.os.Parcel;
import android.os.Parcelable;

public class TrackSportFooterBean implements Parcelable {


    public static Parcelable.Creator<TrackSportFooterBean> CREATOR = new Parcelable.Creator<TrackSportFooterBean>() {
        @Override
        public TrackSportFooterBean[] newArray(int size) {
            return new TrackSportFooterBean[size];
        }

        @Override
        public TrackSportFooterBean createFromParcel(Parcel source) {
            // No constructor sets defaults here, so every field comes only from the parcel, and a
            // field written as null reads back as null.
            TrackSportFooterBean trackSportFooterBean = new TrackSportFooterBean();
            trackSportFooterBean.CloumnName.set(source.readString());
            trackSportFooterBean.CloumnLastVaule.set(source.readString());
            trackSportFooterBean.CloumnLastName.set(source.readString());
            return trackSportFooterBean;
        }
    };


    public ObservableField<String> CloumnName = new ObservableField<String>();
    public ObservableField<String> CloumnLastVaule = new ObservableField<String>();
    public ObservableField<String> CloumnLastName = new ObservableField<String>();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CloumnName.get());
        dest.writeString(CloumnLastVaule.get());
        dest.writeString(CloumnLastName.get());
    }
}

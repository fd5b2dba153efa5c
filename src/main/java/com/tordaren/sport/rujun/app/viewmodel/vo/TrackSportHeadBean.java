/*
 * Holds the header of a track sport screen as three observable columns, each with a value, a name
 * and a visibility flag, bound directly by data-binding layouts. The Parcelable code writes and
 * reads the columns one after another, each as string, string, int. Both sides must keep that
 * order for all nine entries to land on the right fields.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class TrackSportHeadBean implements Parcelable {


    public static Parcelable.Creator<TrackSportHeadBean> CREATOR = new Parcelable.Creator<TrackSportHeadBean>() {
        @Override
        public TrackSportHeadBean[] newArray(int size) {
            return new TrackSportHeadBean[size];
        }

        @Override
        public TrackSportHeadBean createFromParcel(Parcel source) {
            // The constructor's GONE defaults are replaced by the display values read below, so
            // the sender's visibility is the one that holds.
            TrackSportHeadBean trackSportHeadBean = new TrackSportHeadBean();

            trackSportHeadBean.CloumnOneVaule.set(source.readString());
            trackSportHeadBean.CloumnOneName.set(source.readString());
            trackSportHeadBean.CloumnOneDisplay.set(source.readInt());

            trackSportHeadBean.CloumnTwoVaule.set(source.readString());
            trackSportHeadBean.CloumnTwoName.set(source.readString());
            trackSportHeadBean.CloumnTwoDisplay.set(source.readInt());

            trackSportHeadBean.CloumnThreeVaule.set(source.readString());
            trackSportHeadBean.CloumnThreeName.set(source.readString());
            trackSportHeadBean.CloumnThreeDisplay.set(source.readInt());
            return trackSportHeadBean;
        }
    };

    /**
     * All three columns start hidden (View.GONE), so a caller has to set a column's display to
     * View.VISIBLE before it shows. An untouched ObservableInt would hold 0, which is
     * View.VISIBLE.
     */
    public TrackSportHeadBean() {
        CloumnOneDisplay.set(View.GONE);
        CloumnTwoDisplay.set(View.GONE);
        CloumnThreeDisplay.set(View.GONE);
    }

    public ObservableField<String> CloumnOneVaule = new ObservableField<String>();
    public ObservableField<String> CloumnOneName = new ObservableField<String>();
    public ObservableInt CloumnOneDisplay = new ObservableInt();
    public ObservableField<String> CloumnTwoVaule = new ObservableField<String>();
    public ObservableField<String> CloumnTwoName = new ObservableField<String>();
    public ObservableInt CloumnTwoDisplay = new ObservableInt();
    public ObservableField<String> CloumnThreeVaule = new ObservableField<String>();
    public ObservableField<String> CloumnThreeName = new ObservableField<String>();
    public ObservableInt CloumnThreeDisplay = new ObservableInt();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CloumnOneVaule.get());
        dest.writeString(CloumnOneName.get());
        dest.writeInt(CloumnOneDisplay.get());

        dest.writeString(CloumnTwoVaule.get());
        dest.writeString(CloumnTwoName.get());
        dest.writeInt(CloumnTwoDisplay.get());

        dest.writeString(CloumnThreeVaule.get());
        dest.writeString(CloumnThreeName.get());
        dest.writeInt(CloumnThreeDisplay.get());

    }
}

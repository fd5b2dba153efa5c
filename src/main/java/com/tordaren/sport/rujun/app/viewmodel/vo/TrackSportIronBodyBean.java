/*
 * Holds an extended body row of a track sport screen as data-binding observables: a title with its
 * own display flag, eight value/name pairs, and display flags for pairs seven and eight only.
 * Layouts bind the public fields directly, and the object travels as a Parcelable. writeToParcel
 * and createFromParcel handle twenty entries in one fixed sequence, with the ints at positions
 * one, seventeen and twenty. A change to one list without the same change to the other makes later
 * reads pull the wrong values or mix ints and strings.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class TrackSportIronBodyBean implements Parcelable {


    public static Parcelable.Creator<TrackSportIronBodyBean> CREATOR = new Parcelable.Creator<TrackSportIronBodyBean>() {
        @Override
        public TrackSportIronBodyBean[] newArray(int size) {
            return new TrackSportIronBodyBean[size];
        }

        @Override
        public TrackSportIronBodyBean createFromParcel(Parcel source) {
            // The GONE defaults from the constructor are replaced by whatever the three int
            // entries carry. CloumnDisplay is read first, ahead of CloumnName, to match the first
            // writeInt on the writing side.
            TrackSportIronBodyBean trackSportBodyBean = new TrackSportIronBodyBean();

            trackSportBodyBean.CloumnDisplay.set(source.readInt());
            trackSportBodyBean.CloumnName.set(source.readString());
            trackSportBodyBean.CloumnOneVaule.set(source.readString());
            trackSportBodyBean.CloumnOneName.set(source.readString());
            trackSportBodyBean.CloumnTwoVaule.set(source.readString());
            trackSportBodyBean.CloumnTwoName.set(source.readString());

            trackSportBodyBean.CloumnThreeVaule.set(source.readString());
            trackSportBodyBean.CloumnThreeName.set(source.readString());
            trackSportBodyBean.CloumnFourVaule.set(source.readString());
            trackSportBodyBean.CloumnFourName.set(source.readString());

            trackSportBodyBean.CloumnFiveVaule.set(source.readString());
            trackSportBodyBean.CloumnFiveName.set(source.readString());
            trackSportBodyBean.CloumnSixVaule.set(source.readString());
            trackSportBodyBean.CloumnSixName.set(source.readString());

            trackSportBodyBean.CloumnSevenVaule.set(source.readString());
            trackSportBodyBean.CloumnSevenName.set(source.readString());
            trackSportBodyBean.CloumnSevenDisplay.set(source.readInt());
            trackSportBodyBean.CloumnEightVaule.set(source.readString());
            trackSportBodyBean.CloumnEightName.set(source.readString());
            trackSportBodyBean.CloumnEightDisplay.set(source.readInt());

            return trackSportBodyBean;
        }
    };

    /**
     * The title flag and columns seven and eight start hidden with View.GONE. Columns one to six
     * have no display field here, so this bean does not govern their visibility.
     */
    public TrackSportIronBodyBean() {
        CloumnDisplay.set(View.GONE);
        CloumnSevenDisplay.set(View.GONE);
        CloumnEightDisplay.set(View.GONE);
    }

    /**
     * This is the only display flag not tied to a numbered column, and it is the first entry in
     * the parcel.
     */
    public ObservableInt CloumnDisplay = new ObservableInt();

    public ObservableField<String> CloumnName = new ObservableField<String>();

    public ObservableField<String> CloumnOneVaule = new ObservableField<String>();
    public ObservableField<String> CloumnOneName = new ObservableField<String>();
    public ObservableField<String> CloumnTwoVaule = new ObservableField<String>();
    public ObservableField<String> CloumnTwoName = new ObservableField<String>();

    public ObservableField<String> CloumnThreeVaule = new ObservableField<String>();
    public ObservableField<String> CloumnThreeName = new ObservableField<String>();
    public ObservableField<String> CloumnFourVaule = new ObservableField<String>();
    public ObservableField<String> CloumnFourName = new ObservableField<String>();

    public ObservableField<String> CloumnFiveVaule = new ObservableField<String>();
    public ObservableField<String> CloumnFiveName = new ObservableField<String>();
    public ObservableField<String> CloumnSixVaule = new ObservableField<String>();
    public ObservableField<String> CloumnSixName = new ObservableField<String>();
    public ObservableField<String> CloumnSevenVaule = new ObservableField<String>();
    public ObservableField<String> CloumnSevenName = new ObservableField<String>();
    /**
     * Seven and Eight are the only numbered columns with a display flag, and each flag is parceled
     * right after its value and name.
     */
    public ObservableInt CloumnSevenDisplay = new ObservableInt();
    public ObservableField<String> CloumnEightVaule = new ObservableField<String>();
    public ObservableField<String> CloumnEightName = new ObservableField<String>();
    public ObservableInt CloumnEightDisplay = new ObservableInt();


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Ints and strings are interleaved in this stream, so moving a line changes the type
        // expected at a read position, not just which field gets the value.
        dest.writeInt(CloumnDisplay.get());
        dest.writeString(CloumnName.get());
        dest.writeString(CloumnOneVaule.get());
        dest.writeString(CloumnOneName.get());
        dest.writeString(CloumnTwoVaule.get());
        dest.writeString(CloumnTwoName.get());

        dest.writeString(CloumnThreeVaule.get());
        dest.writeString(CloumnThreeName.get());
        dest.writeString(CloumnFourVaule.get());
        dest.writeString(CloumnFourName.get());

        dest.writeString(CloumnFiveVaule.get());
        dest.writeString(CloumnFiveName.get());
        dest.writeString(CloumnSixVaule.get());
        dest.writeString(CloumnSixName.get());
        dest.writeString(CloumnSevenVaule.get());
        dest.writeString(CloumnSevenName.get());

        dest.writeInt(CloumnSevenDisplay.get());
        dest.writeString(CloumnEightVaule.get());
        dest.writeString(CloumnEightName.get());
        dest.writeInt(CloumnEightDisplay.get());

    }
}

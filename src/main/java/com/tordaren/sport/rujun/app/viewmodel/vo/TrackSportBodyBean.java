/*
 * Holds one body row of a track sport screen as data-binding observables: a column title, six
 * value/name pairs, and visibility flags for columns two, three, five and six. Layouts bind and
 * observe the public fields directly, and the object moves between components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel walk the same seventeen entries in the same order, so
 * the two lists must change together. Any field added, removed or reordered on one side only
 * shifts every later read onto the wrong value, or makes it read an int where a string was
 * written.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class TrackSportBodyBean implements Parcelable {


    /**
     * Rebuilds a bean through the no-argument constructor, then overwrites every field with values
     * read in exactly the order writeToParcel wrote them, including the display defaults that the
     * constructor set.
     */
    public static Parcelable.Creator<TrackSportBodyBean> CREATOR = new Parcelable.Creator<TrackSportBodyBean>() {
        @Override
        public TrackSportBodyBean[] newArray(int size) {
            return new TrackSportBodyBean[size];
        }

        @Override
        public TrackSportBodyBean createFromParcel(Parcel source) {
            TrackSportBodyBean trackSportBodyBean = new TrackSportBodyBean();
            trackSportBodyBean.CloumnName.set(source.readString());
            trackSportBodyBean.CloumnOneVaule.set(source.readString());
            trackSportBodyBean.CloumnOneName.set(source.readString());
            trackSportBodyBean.CloumnTwoVaule.set(source.readString());
            trackSportBodyBean.CloumnTwoName.set(source.readString());
            trackSportBodyBean.CloumnTwoDisplay.set(source.readInt());
            trackSportBodyBean.CloumnThreeVaule.set(source.readString());
            trackSportBodyBean.CloumnThreeName.set(source.readString());
            trackSportBodyBean.CloumnThreeDisplay.set(source.readInt());
            trackSportBodyBean.CloumnFourVaule.set(source.readString());
            trackSportBodyBean.CloumnFourName.set(source.readString());
            trackSportBodyBean.CloumnFiveVaule.set(source.readString());
            trackSportBodyBean.CloumnFiveName.set(source.readString());
            trackSportBodyBean.CloumnFiveDisplay.set(source.readInt());
            trackSportBodyBean.CloumnSixVaule.set(source.readString());
            trackSportBodyBean.CloumnSixName.set(source.readString());
            // Display values are the int View constants: a bean written with CloumnSixDisplay at
            // View.GONE (8) reads 8 back here, so that column stays hidden after the round trip.
            trackSportBodyBean.CloumnSixDisplay.set(source.readInt());
            return trackSportBodyBean;
        }
    };


    /**
     * Columns two, three and five start visible and column six starts hidden. Columns one and four
     * have no display field, so this bean does not control their visibility.
     */
    public TrackSportBodyBean() {
        CloumnThreeDisplay.set(View.VISIBLE);
        CloumnFiveDisplay.set(View.VISIBLE);
        CloumnTwoDisplay.set(View.VISIBLE);

        CloumnSixDisplay.set(View.GONE);
    }

    public ObservableField<String> CloumnName = new ObservableField<String>();
    public ObservableField<String> CloumnOneVaule = new ObservableField<String>();
    public ObservableField<String> CloumnOneName = new ObservableField<String>();
    public ObservableField<String> CloumnTwoVaule = new ObservableField<String>();
    public ObservableField<String> CloumnTwoName = new ObservableField<String>();
    public ObservableInt CloumnTwoDisplay = new ObservableInt();
    public ObservableField<String> CloumnThreeVaule = new ObservableField<String>();
    public ObservableField<String> CloumnThreeName = new ObservableField<String>();
    public ObservableInt CloumnThreeDisplay = new ObservableInt();
    public ObservableField<String> CloumnFourVaule = new ObservableField<String>();
    public ObservableField<String> CloumnFourName = new ObservableField<String>();
    public ObservableField<String> CloumnFiveVaule = new ObservableField<String>();
    public ObservableField<String> CloumnFiveName = new ObservableField<String>();
    public ObservableInt CloumnFiveDisplay = new ObservableInt();
    public ObservableField<String> CloumnSixVaule = new ObservableField<String>();
    public ObservableField<String> CloumnSixName = new ObservableField<String>();
    public ObservableInt CloumnSixDisplay = new ObservableInt();

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null string is written as a null entry and readString returns it as null, so unset columns
     * come back null rather than empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CloumnName.get());
        dest.writeString(CloumnOneVaule.get());
        dest.writeString(CloumnOneName.get());
        dest.writeString(CloumnTwoVaule.get());
        dest.writeString(CloumnTwoName.get());
        dest.writeInt(CloumnTwoDisplay.get());
        dest.writeString(CloumnThreeVaule.get());
        dest.writeString(CloumnThreeName.get());
        dest.writeInt(CloumnThreeDisplay.get());
        dest.writeString(CloumnFourVaule.get());
        dest.writeString(CloumnFourName.get());
        dest.writeString(CloumnFiveVaule.get());
        dest.writeString(CloumnFiveName.get());
        dest.writeInt(CloumnFiveDisplay.get());
        dest.writeString(CloumnSixVaule.get());
        dest.writeString(CloumnSixName.get());
        dest.writeInt(CloumnSixDisplay.get());
    }
}

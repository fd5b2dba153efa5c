/*
 * Declares step, calorie and distance totals, averages, a date range and per-item detail arrays
 * behind the Parcelable interface; no code here sets or reads these fields.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class StatBean implements Parcelable {
    private int sumStep;
    private String minDate;
    private String maxDate;
    private int sumCalories;
    private int sumDistance;
    private int avgStep;
    private int avgCalories;
    private int avgDistance;
    private int[] stepDetail;
    private int[] calDetail;
    private int[] distDetail;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

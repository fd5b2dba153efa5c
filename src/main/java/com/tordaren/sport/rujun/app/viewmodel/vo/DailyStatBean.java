/*
 * Observable statistics for a date range: the begin and end dates, the average, sum and maximum as
 * floats, and a list of float values.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;

public class DailyStatBean {

    public ObservableField<String> StatBeginDate = new ObservableField<>();
    public ObservableField<String> StatEndDate = new ObservableField<>();
    public ObservableFloat AvgVal = new ObservableFloat();
    public ObservableFloat SumVal = new ObservableFloat();
    public ObservableFloat MaxVal = new ObservableFloat();
    public ObservableArrayList<Float> ValList = new ObservableArrayList<>();

}

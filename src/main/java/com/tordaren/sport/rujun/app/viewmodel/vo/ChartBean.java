/*
 * Observable data for one bar chart: a title, a description, the bar values with their x-axis
 * labels, and a column color, all empty or zero at the start.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class ChartBean {
    public ObservableField<String> Describe = new ObservableField<>("");
    public ObservableField<String> Title = new ObservableField<>("");
    public ObservableArrayList<Float> ValPerArr=new ObservableArrayList<>();
    public ObservableArrayList<String> XAxisValues=new ObservableArrayList<>();
    public ObservableInt ColumnColor=new ObservableInt();
}

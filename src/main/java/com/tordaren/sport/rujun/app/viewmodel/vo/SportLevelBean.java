/*
 * Holds bar-chart data as observable fields: a title, single values per column, multi-part column
 * values, x-axis labels and a column colour.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import java.util.List;

import lecho.lib.hellocharts.model.SubcolumnValue;

public class SportLevelBean {
    public ObservableField<String> Title = new ObservableField<>("");
    public ObservableArrayList<Float> ValPerArr = new ObservableArrayList<>();
    public ObservableArrayList<List<SubcolumnValue>> ValMultipleArr = new ObservableArrayList<>();
    public ObservableArrayList<String> XAxisValues = new ObservableArrayList<>();
    public ObservableInt ColumnColor = new ObservableInt();

    /**
     * Clears each list before addAll so repeated updates replace rather than append; a null bean
     * leaves this instance untouched.
     */
    public void update(SportLevelBean bean){
        if(bean != null){
            Title.set(bean.Title.get());
            ValPerArr.clear();
            ValPerArr.addAll(bean.ValPerArr);
            XAxisValues.clear();
            XAxisValues.addAll(bean.XAxisValues);
            ColumnColor.set(bean.ColumnColor.get());
        }
    }
}

/*
 * Observable KPI values: a validity flag, the maximum, minimum, average and sum as floats, and
 * mValList, which holds one Float rather than a list.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;

public class KPIBean {
    public ObservableBoolean mValid = new ObservableBoolean();
    public ObservableFloat mMaxValue = new ObservableFloat();
    public ObservableFloat mMinValue = new ObservableFloat();
    public ObservableFloat mAvgValue = new ObservableFloat();
    public ObservableFloat mSumValue = new ObservableFloat();
    public ObservableField<Float> mValList = new ObservableField<>();
}

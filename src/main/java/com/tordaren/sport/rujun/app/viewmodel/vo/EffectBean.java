/*
 * Observable aerobic and anaerobic texts with their percentages for binding, which start as empty
 * strings and zero.
 */
package com.tordaren.sport.rujun.app.viewmodel.vo;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

public class EffectBean {
    public ObservableField<String> aerobic = new ObservableField<>("");
    public ObservableField<String> anaerobic = new ObservableField<>("");
    public ObservableInt aerobicPercent = new ObservableInt(0);
    public ObservableInt anaerobicPercent = new ObservableInt(0);
}

/*
 * Tracks which one of five period options is selected: one week, one month, three months, six
 * months or one year. Each option is an observable boolean that data binding can watch. The
 * constructor and update share one switch, which sets exactly one flag true and the other four
 * false.
 */
package com.tordaren.library.common.bean;

import android.databinding.ObservableBoolean;

/**
 * 功能：选择对象bean
 */
public class ChoiceBean {
    /**
     * This works even though the fields are declared below. Java runs field initializers before
     * the constructor body, so update never sees a null flag.
     */
    public ChoiceBean(int select) {
        update(select);
    }


    /**
     * Indexes 0 to 4 pick the options in field order. Any other value, such as -1 or 7, falls to
     * default and selects one week, the same as 0. Every case writes all five flags, so no earlier
     * selection survives.
     */
    public void update(int index) {
        switch (index) {
            case 0:
                oneWeek.set(true);
                oneMonth.set(false);
                threeMonth.set(false);
                sixMonth.set(false);
                oneYear.set(false);
                break;
            case 1:
                oneWeek.set(false);
                oneMonth.set(true);
                threeMonth.set(false);
                sixMonth.set(false);
                oneYear.set(false);
                break;
            case 2:
                oneWeek.set(false);
                oneMonth.set(false);
                threeMonth.set(true);
                sixMonth.set(false);
                oneYear.set(false);
                break;
            case 3:
                oneWeek.set(false);
                oneMonth.set(false);
                threeMonth.set(false);
                sixMonth.set(true);
                oneYear.set(false);
                break;
            case 4:
                oneWeek.set(false);
                oneMonth.set(false);
                threeMonth.set(false);
                sixMonth.set(false);
                oneYear.set(true);
                break;
            default:
                oneWeek.set(true);
                oneMonth.set(false);
                threeMonth.set(false);
                sixMonth.set(false);
                oneYear.set(false);
                break;
        }
    }

    public ObservableBoolean oneWeek = new ObservableBoolean();
    public ObservableBoolean oneMonth = new ObservableBoolean();
    public ObservableBoolean threeMonth = new ObservableBoolean();
    public ObservableBoolean sixMonth = new ObservableBoolean();
    public ObservableBoolean oneYear = new ObservableBoolean();
}

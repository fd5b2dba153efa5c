/*
 * Pairs any value with a mutable checked flag that starts false, so plain data can be shown in
 * lists where items can be selected.
 */
package com.tordaren.sport.rujun.community.beans;

import java.util.ArrayList;
import java.util.List;

public class CheckableData<Data> implements ICheckable {
    private Data data;
    private boolean checked;

    public CheckableData(Data data) {
        this.data = data;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns null for null input. Otherwise it wraps each element in order, null elements
     * included, and every wrapper starts unchecked.
     */
    public static <T> List<CheckableData<T>> convert(List<T> list) {
        if (list == null) {
            return null;
        }
        List<CheckableData<T>> list1 = new ArrayList<>();
        for (T data : list) {
            list1.add(new CheckableData<>(data));
        }
        return list1;
    }
}

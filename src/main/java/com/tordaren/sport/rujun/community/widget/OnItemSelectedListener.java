package com.tordaren.sport.rujun.community.widget;

/**
 * Told which row a PickerView settled on after the user scrolled it.
 */
public interface OnItemSelectedListener<T extends PickerItem> {
    void onItemSelected(T item);
}

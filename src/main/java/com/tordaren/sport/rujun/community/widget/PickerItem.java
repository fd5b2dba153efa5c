package com.tordaren.sport.rujun.community.widget;

/**
 * One row of a PickerView.
 */
public interface PickerItem {
    String getText();
}

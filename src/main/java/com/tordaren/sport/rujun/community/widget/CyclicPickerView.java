package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A PickerView whose wheel has no ends: after the last row comes the first (hours, minutes).
 */
public class CyclicPickerView extends PickerView {
    public CyclicPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isCyclic() {
        return true;
    }
}

/*
 * Reads max_length from the layout and, only when it is positive, installs a length filter;
 * otherwise the field's filters are left as they were.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import com.tordaren.library.common.R;

/**
 * An input field that takes at most max_length characters; without that attribute it takes any
 * length.
 */
public class MaxLengthEditText extends EditText {

    public MaxLengthEditText(Context context) {
        this(context, null);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxLengthEditText);
        // The default of 0 stands for an absent attribute, so 0 or below means no limit.
        int maxLength = ta.getInt(R.styleable.MaxLengthEditText_max_length, 0);
        ta.recycle();
        if (maxLength > 0) {
            // setFilters replaces the whole filter array, so any filters set earlier are dropped.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }
}

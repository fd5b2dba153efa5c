package com.tordaren.library.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 心率值: shows a heart rate in the look of an input field but is never edited in place. It takes
 * no focus and no touches, so a tap reaches the row around it, which opens the picker.
 */
public class HREditText extends EditText {

    public HREditText(Context context) {
        this(context, null);
    }

    public HREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}

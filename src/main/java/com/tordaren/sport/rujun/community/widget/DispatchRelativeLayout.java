package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the dynamic detail screen: a RelativeLayout that passes every touch on to its children,
 * so the screen's own dispatchTouchEvent can hide the keyboard around the comment box.
 */
public class DispatchRelativeLayout extends RelativeLayout {
    public DispatchRelativeLayout(Context context) {
        super(context);
    }

    public DispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

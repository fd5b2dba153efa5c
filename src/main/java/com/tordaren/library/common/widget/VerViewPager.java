/*
 * Adds an on/off switch over VerticalViewPager's touch handling; while it is off, events bypass
 * the parent's handling entirely.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A VerticalViewPager whose swiping can be turned off; pages can still be changed from code.
 */
public class VerViewPager extends VerticalViewPager {

    private boolean mPagingEnabled = true;

    public VerViewPager(Context context) {
        super(context);
    }

    public VerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next event; a swipe already under way stops receiving events.
     */
    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, short-circuiting skips super, so VerticalViewPager's x and y swap never
        // runs and the children get the event unchanged.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}

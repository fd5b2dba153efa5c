/*
 * A ViewPager that turns off the overscroll edge effect and reads the platform touch slop when it
 * is constructed.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

public class ViewPagerImp extends ViewPager {
    private float startX;
    private float startY;
    private final int mTouchSlop;
    private boolean mIsVpDragger;

    public ViewPagerImp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the distance in pixels a touch can move before it counts as a
        // drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}

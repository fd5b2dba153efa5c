/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshFooter (SmartRefreshLayout 1.x, not served by the
 * registry): the view a SmartRefreshLayout shows below its content while it loads more.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** The layout starts loading more. */
    void onStart(RefreshLayout layout);

    /** Loading is over; returns how many milliseconds the footer stays before it is hidden. */
    int onFinish(RefreshLayout layout, boolean success);
}

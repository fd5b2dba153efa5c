/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x, not served by the
 * registry): the view a SmartRefreshLayout shows above its content while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** The layout starts refreshing. */
    void onStart(RefreshLayout layout);

    /** The refresh is over; returns how many milliseconds the header stays before it is hidden. */
    int onFinish(RefreshLayout layout, boolean success);
}

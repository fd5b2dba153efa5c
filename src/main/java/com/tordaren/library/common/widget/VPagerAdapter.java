package com.tordaren.library.common.widget;

import android.support.v4.view.PagerAdapter;

/**
 * Adapter type of the vertical pagers (VerticalViewPager, VerViewPager); subclasses supply the
 * pages as for any PagerAdapter.
 */
public abstract class VPagerAdapter extends PagerAdapter {
}

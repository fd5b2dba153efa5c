/*
 * Part of the MagicIndicator stand-in (net.lucode.hackware.magicindicator), which the registry does not
 * serve: supplies the titles and the indicator of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** Share of the width a title gets in adjust mode; equal shares unless overridden. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}

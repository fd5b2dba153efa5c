package com.tordaren.library.common.widget.pageranim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one to MIN_SCALE, growing them back as they move to the
 * middle. Each page shrinks towards the side that faces the middle.
 */
public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        float scale;
        if (position < -1 || position > 1) {
            scale = MIN_SCALE;
            page.setPivotX(position < 0 ? width : 0);
        } else {
            // For example, a page half way in (position 0.5) is at 0.925.
            scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // The pivot runs from the right edge (-1) through the centre (0) to the left edge (1).
            page.setPivotX(width * (1 - position) / 2f);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

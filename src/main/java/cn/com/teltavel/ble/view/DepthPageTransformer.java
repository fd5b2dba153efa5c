/*
 * Page transformer for ViewPager that shrinks pages in height and fades them as they leave the
 * center. The centered page is drawn at full height and fully opaque. Pages one page width or more
 * away stay at 85% height and 75% opacity.
 */
package cn.com.teltavel.ble.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.75f;
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View view, float position) {

        // Pages beyond one width to the left hold the minimums, matching where the interpolation
        // ends at -1.
        if (position < -1) { // [-Infinity,-1)
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        } else if (position <= 0) { // [-1,0]
            // Linear from the minimum at -1 to 1 at 0: for -0.5, scale is 0.85 + 0.15 * 0.5 =
            // 0.925 and alpha is 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alphaFact = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFact);
        } else if (position <= 1) { // (0,1]
            // The same curve mirrored for the right side, so 0.5 also gives 0.925 and 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            float alphaFact = MIN_ALPHA + (1 - MIN_ALPHA) * (1 - Math.abs(position));
            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFact);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}

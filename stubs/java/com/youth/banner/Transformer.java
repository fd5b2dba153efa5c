package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for Banner's Transformer (com.youth.banner, not served): page turning animations for
 * Banner.setBannerAnimation.
 */
public class Transformer {
    /**
     * Pages fold like an accordion: the leaving page shrinks towards its outer edge.
     */
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }
}

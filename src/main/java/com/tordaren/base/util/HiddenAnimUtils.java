/*
 * Animates a panel's height open or closed while swapping which of four views is visible. Both
 * public methods build their animation through createDropAnimator, which writes each animated
 * value into the target view's layout height. Opening swaps visibility before the animation starts
 * and grows oldOpenDetailLayout. Closing shrinks newVersionLayout and swaps visibility only when
 * the animation ends.
 */
package com.tordaren.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 伸展动画工具类
 */
public class HiddenAnimUtils {

    /**
     * 伸展动画
     * 
     * @param measuredHeight
     *            展开部分最终高度
     */
    public static void openAnim(final View newVersionLayout, View oldOpenDetailLayout, View oldCloseDetailLayout, View ivArrowRight,
            int measuredHeight) {
        // 从关闭到打开,采用高度增长动画
        // 起始高度
        int finalHeight = newVersionLayout.getHeight();
        // The height read just above is taken from the last layout, so it becomes the start height
        // even though newVersionLayout is hidden here.
        newVersionLayout.setVisibility(View.GONE);
        oldOpenDetailLayout.setVisibility(View.VISIBLE);
        ivArrowRight.setVisibility(View.GONE);
        oldCloseDetailLayout.setVisibility(View.VISIBLE);

        // The open-detail layout grows from the captured height to measuredHeight, e.g. from 120
        // px to 400 px.
        ValueAnimator mAnimator = createDropAnimator(oldOpenDetailLayout, finalHeight,
                measuredHeight);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        mAnimator.start();
    }

    public static void closeAnimate(final View newVersionLayout, final View oldOpenDetailLayout,
            final View oldCloseDetailLayout, final View ivArrowRight, int finalHeight) {
        // 从打开到关闭,采用高度降低动画
        int origHeight = newVersionLayout.getHeight();
        // The shrink starts from newVersionLayout's current laid-out height and ends at the
        // caller's finalHeight.
        ValueAnimator mAnimator = createDropAnimator(newVersionLayout, origHeight, finalHeight);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // These swaps wait until the animation ends, so newVersionLayout stays visible for
                // the whole shrink.
                newVersionLayout.setVisibility(View.GONE);
                oldCloseDetailLayout.setVisibility(View.GONE);
                oldOpenDetailLayout.setVisibility(View.VISIBLE);
                ivArrowRight.setVisibility(View.VISIBLE);
            }
        });
        mAnimator.start();
    }

    /**
     * Returns the animator unstarted, so callers can attach listeners first. Each frame the view's
     * height moves from start to end.
     */
    private static ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // The layout params are fetched again on every frame, and setLayoutParams is
                // called so the new height triggers a relayout.
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}

/*
 * Turns off a RecyclerView's item change animation by setting its change duration to zero.
 */
package com.tordaren.sport.rujun.community.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {
    public static void setChangeDuration(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // A RecyclerView with no item animator is left unchanged.
        if (animator != null) {
            animator.setChangeDuration(0);
        }
    }
}

/*
 * One-shot pre-draw listener that holds its view through a SoftReference; on the first pre-draw it
 * unregisters itself and passes the view to the abstract onPreDraw.
 */
package com.tordaren.sport.rujun.community.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.SoftReference;

public abstract class SoftOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    private SoftReference<View> ref;

    public SoftOnPreDrawListener(View view) {
        this.ref = new SoftReference<>(view);
    }

    @Override
    public boolean onPreDraw() {
        View view = ref.get();
        // If the view has been reclaimed there is nothing to call; returning false cancels this
        // drawing pass.
        if(view == null) return false;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(this);
        onPreDraw(view);
        // Returning false also cancels the current draw, so the frame is drawn on a later pass,
        // after the subclass's changes.
        return false;
    }

    public abstract void onPreDraw(View view);
}

/*
 * Reports, once and before the next draw, the width of the nearest RecyclerView above a view, so
 * that subclasses can size the view against that list. The pre-draw hook inherited from
 * SoftOnPreDrawListener looks up the width and passes it to the abstract two-argument onPreDraw.
 */
package com.tordaren.sport.rujun.community.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

/**
 * 父 RecyclerView 宽度监听
 */
public abstract class ParentRecyclerViewWidthListener extends SoftOnPreDrawListener {
    public ParentRecyclerViewWidthListener(View view) {
        super(view);
    }

    @Override
    public void onPreDraw(View view) {
        onPreDraw(view,getParentRecyclerViewWidth(view));
    }

    /**
     * Walks up the parent chain recursively and returns 0 when no RecyclerView ancestor exists,
     * including for a view whose parent is null.
     */
    int getParentRecyclerViewWidth(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof RecyclerView) {
            RecyclerView parentRecyclerView = (RecyclerView) parent;
            return parentRecyclerView.getWidth();
        }
        if (parent instanceof View) {
            return getParentRecyclerViewWidth((View) parent);
        }
        return 0;
    }


    protected abstract void onPreDraw(View view, int parentRecyclerViewWidth);
}

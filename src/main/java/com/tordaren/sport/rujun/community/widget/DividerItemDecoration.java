/*
 * Reserves a gap after each item in getItemOffsets and paints the drawable into that same gap in
 * onDraw. Both go through isLast and thickness, so the space reserved and the line drawn match.
 * Orientation is compared only with VERTICAL, so any value other than 1 is laid out as horizontal.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider drawn with the given drawable after every item but the last: a line below each item
 * for a vertical list (orientation 1), a line to the right for a horizontal one (0). The drawable's intrinsic
 * size is the line's thickness, 1 px when it has none (a ColorDrawable).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int VERTICAL = 1;

    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    private int thickness() {
        // A vertical list's line spans the width, so its thickness is the drawable's height. A 2
        // px tall shape gives a 2 px gap, and a ColorDrawable reporting -1 gives 1 px.
        int size = orientation == VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // An item with no adapter position, such as one being removed, counts as last and gets
        // neither gap nor line. So does every item when there is no adapter.
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int thickness = thickness();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // The line starts below the child's bottom margin and adds its translation, so it
                // moves with the item during animations. It spans the list between its left and
                // right padding.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + thickness);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + thickness, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}

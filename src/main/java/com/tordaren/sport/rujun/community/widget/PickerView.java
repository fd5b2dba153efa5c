/*
 * Draws a list of rows as a vertical wheel and turns it by touch. Drags move it directly through
 * moveBy. A release starts either a Scroller fling or a short settle scroll, and computeScroll
 * feeds the scroller's movement back into moveBy frame by frame. selected and offset together hold
 * the wheel's position, and moveBy keeps offset within half a row of zero by stepping selected.
 * When a scroll ends with under a pixel of offset, the listener hears the row if it differs from
 * the last one reported.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows: the row in the middle, between two lines, is the selected one.
 * Dragging or flinging turns the wheel, which then settles on the nearest row and tells its
 * OnItemSelectedListener. The first and last rows are ends of the wheel; CyclicPickerView turns
 * on past them.
 */
public class PickerView extends View {
    /**
     * Rows the measured height makes room for; onDraw paints one more above and below, so rows
     * sliding in during a turn are already drawn.
     */
    private static final int VISIBLE_COUNT = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final float itemHeight;

    private List<? extends PickerItem> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private VelocityTracker velocityTracker;
    private int selected;
    /**
     * The last row passed to the listener, so a scroll that ends where it began reports nothing.
     */
    private int notifiedSelected;
    /**
     * How far the wheel is turned past the selected row, in pixels; positive moves rows down.
     */
    private float offset;
    private float lastY;
    /**
     * Scroller position already applied; each frame moves the wheel only by the difference, so it
     * is reset to 0 before every fling or settle, both of which start at y 0.
     */
    private int lastScrollerY;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.parseColor("#4d4d4d"));
        linePaint.setStrokeWidth(density);
        itemHeight = 40 * density;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    protected boolean isCyclic() {
        return false;
    }

    /**
     * Shows items with the first one selected; listener hears later selections.
     */
    public <T extends PickerItem> void setItems(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items == null ? new ArrayList<T>() : items;
        this.listener = listener;
        selected = 0;
        // Matching selected means row 0 is not reported until the wheel leaves it and comes back.
        notifiedSelected = 0;
        offset = 0;
        // Stops a running fling so it cannot go on turning the new rows.
        scroller.forceFinished(true);
        invalidate();
    }

    /**
     * The selected row, or null while there are no rows.
     */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        if (items.isEmpty()) {
            return null;
        }
        return cls.cast(items.get(selected));
    }

    /**
     * Maps a row number that may run past either end to a list index. On a cyclic wheel it wraps:
     * with 5 rows, -1 gives ((-1 % 5) + 5) % 5 = 4, and 6 gives 1. Otherwise anything outside
     * 0..size-1 gives -1, which onDraw skips. With no rows the modulo would divide by zero.
     */
    private int indexAt(int index) {
        int size = items.size();
        if (isCyclic()) {
            return ((index % size) + size) % size;
        }
        return index >= 0 && index < size ? index : -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight * VISIBLE_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifts the baseline so the middle of the glyphs, not their baseline, sits on the row's
        // y.
        float textCenter = -(metrics.ascent + metrics.descent) / 2;
        // 3, so rows -3..3 around the selection are drawn: seven in all.
        int half = VISIBLE_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = indexAt(selected + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            // Rows fade out towards the top and bottom edges.
            float distance = Math.min(1f, Math.abs(y - centerY) / (centerY == 0 ? 1 : centerY));
            // Alpha 255 at the middle, falling linearly to 76 at half the view's height or more
            // away.
            textPaint.setAlpha((int) (255 * (1 - 0.7f * distance)));
            canvas.drawText(items.get(index).getText(), getWidth() / 2f, y + textCenter, textPaint);
        }
    }

    /**
     * Turns the wheel by dy pixels, moving the selection a row at a time; a non-cyclic wheel stops
     * at its ends.
     */
    private void moveBy(float dy) {
        // With rows 80 px high and offset 0, a dy of 130 steps up a row twice (130 to 50 to -30).
        // The result is two rows earlier selected, with offset -30.
        offset += dy;
        while (offset > itemHeight / 2) {
            if (!isCyclic() && selected == 0) {
                // At the first row the wheel may pull down by at most half a row, which a settle
                // later takes back.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            selected = indexAt(selected - 1);
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!isCyclic() && selected == items.size() - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            selected = indexAt(selected + 1);
            offset += itemHeight;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                lastScrollerY = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling is unbounded; moveBy stops a non-cyclic wheel at its ends, and
                    // computeScroll settles wherever it comes to rest.
                    scroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                } else {
                    settle();
                }
                invalidate();
                break;
        }
        return true;
    }

    private void settle() {
        lastScrollerY = 0;
        // Scrolls the remaining offset back to zero in 200 ms. With offset 13.6 it moves by -14,
        // leaving -0.4, which computeScroll then snaps to 0.
        scroller.startScroll(0, 0, 0, Math.round(-offset), 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // A fling usually stops between rows, so a second settle lines the nearest row up
                // with the middle. With under a pixel left, the offset is dropped and the
                // selection reported.
                if (Math.abs(offset) >= 1) {
                    settle();
                } else {
                    offset = 0;
                    notifySelected();
                }
            }
            invalidate();
        }
    }

    private void notifySelected() {
        if (notifiedSelected != selected && !items.isEmpty()) {
            notifiedSelected = selected;
            if (listener != null) {
                listener.onItemSelected(items.get(selected));
            }
        }
    }
}

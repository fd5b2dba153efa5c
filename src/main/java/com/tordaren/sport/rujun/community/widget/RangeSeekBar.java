/*
 * Maps millisecond values onto x between two thumb-wide margins and draws the selected span
 * framed, with a thumb on each outer side. onTouchEvent picks a thumb on down with thumbAt. Each
 * later event goes through drag, which turns the finger's x back into a value and clamps it
 * through the setters. pressedThumb ties the events of one gesture together and is cleared on
 * release.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a range of a video to keep: two thumbs over the frame strip, a frame between them and a
 * shade outside. Values are milliseconds between the absolute minimum and maximum; the thumbs stay
 * at least min_cut_time apart. The listener hears each change with the touch action (1,
 * MotionEvent.ACTION_UP, when the thumb is let go).
 */
public class RangeSeekBar extends View {

    public enum Thumb {
        MIN, MAX
    }

    /**
     * isMin repeats whether pressedThumb is MIN.
     */
    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin, Thumb pressedThumb);
    }

    private final long absoluteMinValue;
    private final long absoluteMaxValue;
    private final int thumbWidth;
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private long selectedMinValue;
    private long selectedMaxValue;
    /**
     * 0 until set, so until then the thumbs may meet.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        this.absoluteMinValue = absoluteMinValue;
        this.absoluteMaxValue = absoluteMaxValue;
        this.selectedMinValue = absoluteMinValue;
        this.selectedMaxValue = absoluteMaxValue;
        float density = getResources().getDisplayMetrics().density;
        thumbWidth = (int) (12 * density);
        thumbPaint.setColor(Color.parseColor("#FC491A"));
        framePaint.setColor(Color.parseColor("#FC491A"));
        framePaint.setStrokeWidth(2 * density);
        shadePaint.setColor(Color.parseColor("#99000000"));
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setSelectedMinValue(long value) {
        // First capped at the current maximum minus the minimum cut, then raised to the absolute
        // minimum. With bounds 0..10000, cut 3000 and maximum 8000, a request for 6000 gives 5000.
        // Changing the cut later does not re-clamp stored values.
        selectedMinValue = Math.max(absoluteMinValue, Math.min(value, selectedMaxValue - minCutTime));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMaxValue = Math.min(absoluteMaxValue, Math.max(value, selectedMinValue + minCutTime));
        invalidate();
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        this.notifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Width of the left thumb, which sits left of the range's start.
     */
    public int getThumbImageLeftWidth() {
        return thumbWidth;
    }

    private float usableWidth() {
        // At least 1, so the divisions below are never by zero before layout.
        return Math.max(1, getWidth() - 2 * thumbWidth);
    }

    private float valueToX(long value) {
        // Gives a thumb's inner edge. With width 1000, thumbs 24 and bounds 0..10000, the value
        // 5000 maps to 24 + 5000 * 952 / 10000 = 500.
        return thumbWidth + (value - absoluteMinValue) * usableWidth() / (absoluteMaxValue - absoluteMinValue);
    }

    private long xToValue(float x) {
        // Clamped to 0..1, so a finger past either end gives that bound; the product is truncated
        // toward the minimum.
        float fraction = Math.max(0, Math.min(1, (x - thumbWidth) / usableWidth()));
        return absoluteMinValue + (long) (fraction * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        float height = getHeight();
        // The shade covers everything outside the two thumbs, which sit just outside the selected
        // span.
        canvas.drawRect(0, 0, minX - thumbWidth, height, shadePaint);
        canvas.drawRect(maxX + thumbWidth, 0, getWidth(), height, shadePaint);
        canvas.drawRect(minX - thumbWidth, 0, minX, height, thumbPaint);
        canvas.drawRect(maxX, 0, maxX + thumbWidth, height, thumbPaint);
        // Lines are drawn half a stroke in so the whole stroke stays inside the view.
        float half = framePaint.getStrokeWidth() / 2;
        canvas.drawLine(minX, half, maxX, half, framePaint);
        canvas.drawLine(minX, height - half, maxX, height - half, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedThumb = thumbAt(x);
                if (pressedThumb == null) {
                    // Returning false on a down that misses both thumbs leaves the gesture to
                    // other views, and this view then gets none of its later events.
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                drag(x, event.getAction());
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    drag(x, event.getAction());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb != null) {
                    // A cancel is reported as ACTION_UP, so the listener always hears a final
                    // value when a drag ends.
                    drag(x, MotionEvent.ACTION_UP);
                    pressedThumb = null;
                }
                break;
        }
        return true;
    }

    /**
     * The thumb under x, with a thumb's width of slack around it; the nearer one when both are.
     */
    private Thumb thumbAt(float x) {
        // Centres lie half a thumb outside each end of the span; equal distances go to MIN.
        float minCenter = valueToX(selectedMinValue) - thumbWidth / 2f;
        float maxCenter = valueToX(selectedMaxValue) + thumbWidth / 2f;
        float minDistance = Math.abs(x - minCenter);
        float maxDistance = Math.abs(x - maxCenter);
        if (Math.min(minDistance, maxDistance) > thumbWidth * 1.5f) {
            return null;
        }
        return minDistance <= maxDistance ? Thumb.MIN : Thumb.MAX;
    }

    private void drag(float x, int action) {
        if (Thumb.MIN == pressedThumb) {
            // The finger is taken as the thumb's centre, so half a thumb is added or taken away to
            // reach the inner edge where the value sits.
            setSelectedMinValue(xToValue(x + thumbWidth / 2f));
        } else {
            setSelectedMaxValue(xToValue(x - thumbWidth / 2f));
        }
        // Without notifyWhileDragging only the release is reported.
        if (listener != null && (notifyWhileDragging || action == MotionEvent.ACTION_UP)) {
            listener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue, action, Thumb.MIN == pressedThumb, pressedThumb);
        }
    }
}

/*
 * Draws a round-capped arc centred in the view: first a grey track over the full sweep, then an
 * orange arc from the same start covering the progress fraction. The setters store the value and
 * invalidate, so the next onDraw picks it up.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆弧进度: a 270 degree arc open at the bottom, grey as the track and coloured up to
 * progress / maxProgress. Progress above the maximum fills the arc.
 */
public class ArcView extends View {

    /**
     * Angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at 405,
     * which is 45, leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private Paint mPaint;
    private RectF mOval = new RectF();
    private float mStrokeWidth;
    private float mMaxProgress = 100;
    private float mProgress;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 8dp stroke is converted to pixels once, for the screen density.
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    public void setMaxProgress(float maxProgress) {
        mMaxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half of it comes off the radius; a 200 by 150 px
        // view with a 24 px stroke gets radius 75 - 12 = 63.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mStrokeWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mPaint);
        // A zero or negative maximum would make the fraction meaningless, and zero progress leaves
        // only the grey track.
        if (mMaxProgress > 0 && mProgress > 0) {
            // For example, 35 of 100 sweeps 94.5 degrees.
            float sweep = Math.min(mProgress / mMaxProgress, 1f) * SWEEP_ANGLE;
            mPaint.setColor(Color.parseColor("#FC491A"));
            canvas.drawArc(mOval, START_ANGLE, sweep, false, mPaint);
        }
    }
}

/*
 * Draws a track circle, then an arc over it for the progress share, then the whole-number
 * percentage centred inside. setMax and setProgress write volatile fields and call postInvalidate,
 * so they work off the UI thread. onDraw reads mMax once, so the check and the division use the
 * same value. A max of 0 or below shows 0%.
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
 * 圆形进度条: a ring filled clockwise from 12 o'clock up to progress / max, with the percentage in
 * the middle. The setters may be called from any thread.
 */
public class RoundProgressBar extends View {

    private Paint mRingPaint;
    private Paint mTextPaint;
    private RectF mOval = new RectF();
    private float mRingWidth;
    private volatile int mMax = 100;
    private volatile int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring width is given in dp, so it scales with screen density.
        mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mRingWidth);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setMax(int max) {
        mMax = max;
        postInvalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so taking half its width off the radius keeps the ring
        // inside the shorter side.
        float radius = Math.min(getWidth(), getHeight()) / 2f - mRingWidth / 2;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mRingPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawCircle(cx, cy, radius, mRingPaint);

        int max = mMax;
        // For example, 512 of 2048 gives 25%; the ring never runs past full.
        int percent = max > 0 ? (int) Math.min(100, Math.max(0, mProgress * 100L / max)) : 0;
        mRingPaint.setColor(Color.parseColor("#FC491A"));
        // The sweep comes from the integer percent, so the arc grows in whole-percent steps: 25%
        // sweeps 90 degrees.
        canvas.drawArc(mOval, -90, percent * 360 / 100f, false, mRingPaint);

        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean puts the text's
        // vertical middle on cy.
        canvas.drawText(percent + "%", cx, cy - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}

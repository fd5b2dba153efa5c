package com.tordaren.library.common.map;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay over the map that draws a recorded track growing from start to end, to replay a
 * sport before the final line is put on the map.
 */
public class RecordPathView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecordPathAnimUtil mPath;
    private float mFraction;
    private ValueAnimator mAnimator;

    public RecordPathView(Context context) {
        this(context, null);
    }

    public RecordPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Replays path over duration milliseconds; the whole path stays drawn afterwards.
     */
    public void setPath(RecordPathAnimUtil path, int duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mPath = path;
        mFraction = 0f;
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(Math.max(0, duration));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPath != null) {
            mPath.draw(canvas, mPaint, mFraction);
        }
    }
}

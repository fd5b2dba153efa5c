package com.tordaren.library.common.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * 水平刻度尺
 * Ticks run left to right from mMin to mMax, every tenth one long and labelled. The pointer is the
 * line in the middle of the view; dragging or flinging moves the ticks under it, and the ruler
 * always comes to rest on a tick.
 */
public class HorizontalScaleScrollView extends BaseScaleView {

    private Paint mPointerPaint;
    private VelocityTracker mVelocityTracker;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mLastX;

    public HorizontalScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(12));
        mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerPaint.setColor(Color.parseColor("#FC491A"));
        mPointerPaint.setStrokeWidth(dp(2));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    private int getMaxOffset() {
        return scaleToOffset(mMax);
    }

    @Override
    protected void scrollToScale(int scale) {
        scrollTo(scaleToOffset(scale), 0);
        onScaleChanged(offsetToScale(getScrollX()));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        onScaleChanged(offsetToScale(l));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Long ticks are twice the short ones, with room for the labels below them.
        int height = mScaleHeight * 2 + dp(24) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is shifted by the scroll offset, so the tick of mMin sits at the middle of the
        // unscrolled view.
        float middle = getWidth() / 2f;
        int top = getPaddingTop();
        mPaint.setStrokeWidth(dp(1));
        canvas.drawLine(getScrollX(), top, getScrollX() + getWidth(), top, mPaint);
        // Only the ticks that can be on screen are drawn.
        int first = Math.max(0, (int) ((getScrollX() - middle) / mScaleMargin) - 1);
        int last = Math.min((mMax - mMin) / mInterval, (int) ((getScrollX() + middle) / mScaleMargin) + 1);
        for (int i = first; i <= last; i++) {
            float x = middle + i * mScaleMargin;
            if (i % 10 == 0) {
                canvas.drawLine(x, top, x, top + mScaleHeight * 2, mPaint);
                canvas.drawText(String.valueOf(mMin + i * mInterval), x, top + mScaleHeight * 2 + dp(16), mPaint);
            } else {
                canvas.drawLine(x, top, x, top + mScaleHeight, mPaint);
            }
        }
        float pointerX = getScrollX() + middle;
        canvas.drawLine(pointerX, top, pointerX, top + mScaleHeight * 2 + dp(4), mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastX = event.getX();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = mLastX - event.getX();
                mLastX = event.getX();
                scrollTo((int) Math.max(0, Math.min(getScrollX() + dx, getMaxOffset())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(getScrollX(), 0, -velocity, 0, 0, getMaxOffset(), 0, 0);
                    invalidate();
                } else {
                    alignToTick();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Glides to the nearest tick when the ruler stopped between two.
     */
    private void alignToTick() {
        int target = scaleToOffset(offsetToScale(getScrollX()));
        if (target != getScrollX()) {
            mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            if (mScroller.isFinished()) {
                alignToTick();
            }
            postInvalidate();
        }
    }
}

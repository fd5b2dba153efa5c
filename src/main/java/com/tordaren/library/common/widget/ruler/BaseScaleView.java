package com.tordaren.library.common.widget.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Scroller;

import com.tordaren.library.common.R;

/**
 * 刻度尺基类
 * Holds the range and spacing read from the layout and turns a scroll offset into a value: an
 * offset of n tick spacings stands for mMin + n × mInterval. Every change of that value is
 * reported to the OnScrollListener.
 */
public abstract class BaseScaleView extends View {

    /**
     * Told the value under the pointer whenever it changes.
     */
    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }

    protected int mMin;          // 最小刻度值
    protected int mMax;          // 最大刻度值
    protected int mInterval;     // 每格代表的值
    protected int mScaleMargin;  // 刻度间距(px)
    protected int mScaleHeight;  // 短刻度高度(px)

    protected Paint mPaint;
    protected Scroller mScroller;
    private int mCurScale = Integer.MIN_VALUE;
    private OnScrollListener mScrollListener;

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseScaleView);
        mMin = ta.getInt(R.styleable.BaseScaleView_scale_view_min, 0);
        mMax = ta.getInt(R.styleable.BaseScaleView_scale_view_max, 100);
        mInterval = Math.max(1, ta.getInt(R.styleable.BaseScaleView_scale_view_interval, 1));
        mScaleMargin = ta.getDimensionPixelSize(R.styleable.BaseScaleView_scale_view_margin, dp(10));
        mScaleHeight = ta.getDimensionPixelSize(R.styleable.BaseScaleView_scale_view_height, dp(12));
        ta.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#999999"));
        mScroller = new Scroller(context);
    }

    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public int getmMin() {
        return mMin;
    }

    public int getmMax() {
        return mMax;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Moves the ruler so that this value, kept inside min..max, stands under the pointer.
     */
    public void setCurScale(int scale) {
        scale = Math.max(mMin, Math.min(scale, mMax));
        mScroller.forceFinished(true);
        scrollToScale(scale);
    }

    /**
     * Scroll offset that puts this value under the pointer.
     */
    protected int scaleToOffset(int scale) {
        return (scale - mMin) / mInterval * mScaleMargin;
    }

    /**
     * Value of the tick nearest to this scroll offset.
     */
    protected int offsetToScale(int offset) {
        return mMin + Math.round(offset / (float) mScaleMargin) * mInterval;
    }

    protected abstract void scrollToScale(int scale);

    /**
     * Reports the value under the pointer after every scroll that changes it.
     */
    protected void onScaleChanged(int scale) {
        if (scale == mCurScale) {
            return;
        }
        mCurScale = scale;
        if (mScrollListener != null) {
            mScrollListener.onScaleScroll(scale);
        }
    }
}

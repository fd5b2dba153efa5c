package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The clip frame of ClipImageLayout: dims everything outside a square that spans the width less
 * the horizontal padding on each side, in the vertical middle, and outlines that square. While
 * displayBitmap is on (the default) a circle inside the square shows how a round avatar will look.
 */
public class ClipImageBorderView extends View {

    private int mHorizontalPadding;
    private boolean mDisplayBitmap = true;
    private Paint mPaint;
    private float mBorderWidth;

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        invalidate();
    }

    public void displayBitmap(boolean flag) {
        mDisplayBitmap = flag;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getWidth() - 2 * mHorizontalPadding;
        int top = (getHeight() - size) / 2;
        int left = mHorizontalPadding;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#AA000000"));
        canvas.drawRect(0, 0, getWidth(), top, mPaint);
        canvas.drawRect(0, top + size, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, top, left, top + size, mPaint);
        canvas.drawRect(left + size, top, getWidth(), top + size, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + size, top + size, mPaint);
        if (mDisplayBitmap) {
            canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, mPaint);
        }
    }
}

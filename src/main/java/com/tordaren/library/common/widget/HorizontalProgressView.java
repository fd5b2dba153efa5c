/*
 * Pill-shaped horizontal progress bar drawn entirely in onDraw from mWidth and mHeight, which
 * onMeasure sets, with height falling back to 20dp for wrap_content. It draws a white rounded
 * background, then a fill whose length is the current-to-max ratio rounded to two decimals. The
 * fill is a solid colour, or after setGerColor a gradient across the filled part only. setMaxCount
 * must come before setCurrentCount, since the count is clamped against the maximum at the moment
 * it is set.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * @desc 自定义圆角进度
 */

public class HorizontalProgressView extends View {

    /**
     * 最大进度
     */
    private float maxCount;

    /**
     * 当前进度
     */
    private float currentCount;

    /**
     * 矩形画笔
     */
    private Paint mPaint,mPaint2;

    /**
     * 控件的宽和高
     */
    private int mWidth, mHeight;

    /**
     * Gradient ends for the fill; startColor 0 means none was set, so a start colour whose int
     * value is 0 cannot enable the gradient.
     */
    private int startColor,endColor;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {

        if (mPaint == null) {
            mPaint = new Paint();
        }
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        if (mPaint2 == null){
            mPaint2 = new Paint();
        }
        mPaint2.setAntiAlias(true);
        mPaint2.setColor(Color.parseColor("#3FA033"));
    }


    /**
     * 设置最大进度
     */
    public void setMaxCount(float maxProgress) {
        // Stores the maximum only: the current count is not re-clamped and no redraw is requested.
        this.maxCount = maxProgress;
    }

    /**
     * 获得最大进度
     */
    public double getMaxCount() {
        return maxCount;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentCount(float currentProgress) {
        // 如果传进来的进度大于最大进度，则让它等于最大进度
        this.currentCount = currentProgress > maxCount ? maxCount : currentProgress;
        // The clamp uses maxCount as it is now, so lowering the maximum later leaves a larger
        // count in place.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画矩形外框
        int l  = mHeight/2;
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        // Radius l is half the height, so both ends are semicircles.
        canvas.drawRoundRect(rectF,l,l, mPaint);

        // 画矩形内框
        mPaint.setColor(Color.WHITE);
        // The 2 px inset is drawn with the same white paint as the outer shape.
        RectF rectF2 = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(rectF2,l,l, mPaint);


        // 画内框进度
        float scale = (float) (Math.round(currentCount / maxCount * 100)) / 100;
        // Example: count 1 of 3 gives 0.333, round(33.3) = 33, scale 0.33; with width 200 and
        // scale 0.5 the right edge is 98.5. With max 0 and count 0, 0/0 is NaN, Math.round gives 0
        // and the scale is 0.
        RectF rectF4 = new RectF(3, 3, (mWidth - 3) * scale,
                mHeight - 3);

        // A zero scale turns the fill paint transparent, so no sliver is drawn at the left edge.
        if (scale == 0){
            mPaint2.setColor(Color.TRANSPARENT);
        }else {
            // 恢复被置为透明的进度颜色
            mPaint2.setColor(Color.parseColor("#3FA033"));
            if (startColor != 0){
                // A new gradient is built on every draw and spans only the filled length, so both
                // colours show at any progress.
                LinearGradient linearGradient = new LinearGradient(3, 3, (mWidth - 3) * scale, mHeight - 3, new int[]{startColor, endColor},null, Shader.TileMode.CLAMP);
                mPaint2.setShader(linearGradient);
            }
        }

        canvas.drawRoundRect(rectF4,l,l, mPaint2);

    }


    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, e.g. density 1.5 and 7 dip give 10.5 + 0.5, which is 11.
        return (int) (dip * density + (dip >= 0 ? 1 : -1) * 0.5f);
    }

    /**
     * Stores the colours only; they take effect at the next draw, since no invalidate is
     * requested.
     */
    public void setGerColor(int startColor,int endColor){

        this.startColor = startColor;
        this.endColor = endColor;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // UNSPECIFIED width yields 0, so nothing is visible horizontally.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // Both AT_MOST and UNSPECIFIED use 20dp and ignore the height offered by the parent.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // 处理wrap_content的情况
            mHeight = dipToPx(20);
        } else {
            mHeight = heightSize;
        }

        setMeasuredDimension(mWidth, mHeight);
    }
}

/*
 * Draws two concentric progress rings, an outer one and an optional inner one, each as a grey
 * full-circle track with a coloured arc that starts at twelve o'clock and runs clockwise, plus a
 * white dot at the arc's end. Callers push progress, maximum and colour for both rings through
 * setProgress, which stores the values and requests a redraw. onDraw then derives all radii from
 * the measured width and the stroke widths on every pass. The one Paint and RectF are shared by
 * both rings, so each step resets the style, width and colour it needs.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.library.common.R;

public class MyDayCircleProgressView extends View {

    private Context mContext;
    private Paint mPaint;
    /**
     * Reused on every draw; it is reset to the bounding square of whichever ring is being drawn.
     */
    private RectF oval;// 用于定义的圆弧的形状和大小的界限
    /**
     * Recomputed on each onDraw: first the outer ring's radius, then shrunk to the inner ring's
     * radius.
     */
    private float radius;
    private int color = Color.parseColor("#FC491A");
    private int innerColor = Color.parseColor("#00A563");
    private int progress1;
    private int max1;
    private int progress2;
    private int max2;
    private int centerX;
    private int centerY;
    private int circleBackground;
    private int innerLineBackground;
    private int outsideLineBackground;
    private float circleWidth;
    private float innerLineWidth;
    private float outsideLineWidth;

    private float mProgressDotRadius;
    private float mDotRadius;


    private boolean reset = false;

    public MyDayCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Both maxima start at 100, so progress values read as percentages until setProgress
        // replaces them.
        max1 = 100;
        max2 = 100;

        circleBackground = Color.parseColor("#383838");
        innerLineBackground = Color.parseColor("#383838");
        outsideLineBackground = Color.parseColor("#383838");
        circleWidth = context.getResources().getDimension(R.dimen.hy_dimens_10dp);
        innerLineWidth = context.getResources().getDimension(R.dimen.hy_dimens_10dp);
        outsideLineWidth = context.getResources().getDimension(R.dimen.hy_dimens_1dp);
        mDotRadius = 2;
        mProgressDotRadius = context.getResources().getDimension(R.dimen.hy_dimens_4dp);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setStrokeJoin(Paint.Join.ROUND);

        oval = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (reset) {
            canvas.drawColor(Color.TRANSPARENT);
            reset = false;
        }
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        mPaint.setStyle(Paint.Style.STROKE);
        // Radius comes only from the width. For example, a width of 200 with outsideLineWidth 2
        // gives 100 - 1 - 1 = 98 here.
        radius = centerX - outsideLineWidth / 2 - 1;

        mPaint.setStyle(Paint.Style.STROKE);
        // Pulls the stroke centre inward so the whole ring stays inside the view: 98 - 1 - 0 -
        // circleWidth/2, which is 87 when circleWidth is 20.
        radius = radius - outsideLineWidth / 2 - 0 - circleWidth / 2;

        /////////绘制外层背景
        mPaint.setColor(circleBackground);
        mPaint.setStrokeWidth(circleWidth);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
        ////////绘制外层
        canvas.save();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The coloured arc is 6 pixels thinner than the grey track so a rim of track shows on both
        // sides.
        mPaint.setStrokeWidth(circleWidth - 6);
        mPaint.setColor(color);
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY
                + radius);// 用于定义的圆弧的形状和大小的界限
        // The cast makes this a float division: progress1 = 30 and max1 = 120 give 0.25 * 360 = 90
        // degrees, ending at three o'clock.
        float angle = (float) progress1 / max1 * 360;
        canvas.drawArc(oval, -90, angle, false, mPaint);
        // 进度末端的白色圆点
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        // Rotating by the sweep angle about the centre moves the point at the top of the circle to
        // the arc's end, so the dot can always be drawn at twelve o'clock.
        canvas.rotate(angle, centerX, centerY);
        canvas.drawCircle(centerX, centerY - radius, mProgressDotRadius, mPaint);

        // A maximum of 0 means there is no inner ring, so drawing stops after the outer ring.
        if (max2 == 0) {
            //////没有下层
            return;
        }
        /////////绘制内层边框
        mPaint.setStyle(Paint.Style.STROKE);
        // Leaves a gap one line width wide between the rings: with radius 87, circleWidth 20 and
        // innerLineWidth 20 this gives 87 - 10 - 20 - 10 = 47.
        radius = radius - circleWidth / 2 - innerLineWidth - innerLineWidth / 2;
        mPaint.setColor(innerLineBackground);
        mPaint.setStrokeWidth(innerLineWidth);
        canvas.drawCircle(centerX, centerY, radius, mPaint);

        /////////绘制内层
        mPaint.setStrokeWidth(innerLineWidth - 6);
        mPaint.setColor(innerColor);
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY
                + radius);// 用于定义的圆弧的形状和大小的界限
        float angle2 = (float) progress2 / max2 * 360;
        // Undoes the outer dot's rotation so the inner arc starts at twelve o'clock again.
        canvas.restore();
        canvas.drawArc(oval, -90, angle2, false, mPaint);
        // 进度末端的白色圆点
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.rotate(angle2, centerX, centerY);
        canvas.drawCircle(centerX, centerY - radius, mProgressDotRadius, mPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers, ignoring the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Widens both ring strokes. It does not call invalidate, so the change appears on the next
     * redraw.
     */
    public void initCircleWidth() {
        circleWidth = mContext.getResources().getDimension(R.dimen.hy_dimens_12dp);
        innerLineWidth = mContext.getResources().getDimension(R.dimen.hy_dimens_12dp);
    }

    public void setProgress(int progress1, int max1, int color1, int progress2, int max2, int color2) {
        this.progress1 = progress1;
        this.max1 = max1;
        this.color = color1;
        this.progress2 = progress2;
        this.max2 = max2;
        this.innerColor = color2;
        invalidate();
    }

    /**
     * Clears both progress values but keeps the maxima and colours, so both arcs redraw empty.
     */
    public void reset() {
        reset = true;
        progress1 = 0;
        progress2 = 0;
        invalidate();
    }
}

/*
 * A ring chart drawn directly on the canvas. onMeasure squares the view to the smaller of the two
 * spec sizes and derives the radius and stroke width from that size. It also sets up the shared
 * paint and falls back to four equal demo slices when no data was set. onDraw splits 360 degrees
 * in proportion to the slice values and draws each slice as an arc. Each arc's gradient runs from
 * transparent at its start to the slice's color at its end.
 */
package com.tordaren.sport.rujun.community.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;

/**
 * 圆环view，直接画在canvas上
 */
public class AnnularProgressChartView extends View {

    /**
     * 直接画， 而不是用HelloChart
     */
    Paint paint = new Paint();

    /**
     * 半径
     */
    private int radius;

    /**
     * 实际宽高 = 半径 * 2
     */
    private int realSize;
    /**
     * 圆环的宽度
     */
    private float strokeWidth;

    /**
     * 颜色值
     */
    private List<SliceValue> sliceValues;

    // 画笔宽度->半径的百分比
    private float strokePercentByRadius = 0.3f;

    public AnnularProgressChartView(Context context) {
        super(context);
    }

    public AnnularProgressChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnnularProgressChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AnnularProgressChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The measure modes are ignored and only the sizes are used. Example: specs of 400 and 300
     * give realSize 300, radius 150, stroke 45 at the default 0.3, and a half-stroke of 22.5.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        realSize = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        radius = realSize / 2;
        strokeWidth = radius * strokePercentByRadius;
        halfStrokeWidth = strokeWidth / 2;
        setMeasuredDimension(realSize, realSize);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // Data is filled only when none was set, so a view that was never configured shows red,
        // green, yellow and blue quarters.
        if(sliceValues == null){
            sliceValues = generateDummyData();
        }
    }

    /**
     * Read on the next onDraw; this setter does not trigger a redraw by itself.
     */
    public void setSliceValues(List<SliceValue> sliceValues) {
        this.sliceValues = sliceValues;
    }


    /**
     * The stroke is recomputed only in onMeasure, so a new percentage takes effect at the next
     * measure pass.
     */
    public void setStrokePercentByRadius(float strokePercentByRadius) {
        this.strokePercentByRadius = strokePercentByRadius;
    }

    /**
     * Four slices of 25 each, so each one sweeps 90 degrees.
     */
    public static List<SliceValue> generateDummyData() {
        List<SliceValue> sliceValues = new ArrayList<>();
        sliceValues.add(new SliceValue(25, Color.RED));
        sliceValues.add(new SliceValue(25, Color.GREEN));
        sliceValues.add(new SliceValue(25, Color.YELLOW));
        sliceValues.add(new SliceValue(25, Color.BLUE));
        return sliceValues;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A null or empty list draws nothing.
        if (sliceValues != null && !sliceValues.isEmpty()) {

            float sum = 0, halfEveSum;

            for (SliceValue sliceValue : sliceValues) {
                sum += sliceValue.getValue();
            }
            // 均分
            halfEveSum = 360 / sum;
            // Insetting by half the stroke keeps the stroke inside the view; with size 300 and
            // stroke 45 the oval spans 22.5 to 277.5.
            RectF rectF = new RectF(halfStrokeWidth, halfStrokeWidth, realSize - halfStrokeWidth, realSize - halfStrokeWidth);
            // The start angle is an int, so it is truncated after each slice. A 33.3-degree sweep
            // moves the next start to 33, not 33.3.
            int startAngle = 0;
            for (int i = 0; i < sliceValues.size(); i++) {
                SliceValue sliceValue = sliceValues.get(i);
                // With four values of 25, the sum is 100, each degree-per-unit factor is 3.6, and
                // each sweep is 90.
                float sweepAngle = halfEveSum * sliceValue.getValue();
                // The points lie on the outer radius, not on the stroke centre, and only set the
                // gradient direction. Angle 0 is at three o'clock and angles grow clockwise, as in
                // drawArc.
                final PointF startPoint = getPointF(startAngle, radius);
                float endAngle = startAngle + sweepAngle;
                final PointF endPoint = getPointF(endAngle, radius);

                // CLAMP holds the end colors beyond the two points, so each arc fades from clear
                // at its start to full color at its end.
                paint.setShader(new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y, Color.TRANSPARENT, sliceValue.getColor(), Shader.TileMode.CLAMP));

                canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
                startAngle = (int) (startAngle + sweepAngle);
            }
        }
    }


    /**
     * Set in onMeasure and used by onDraw to inset the arc oval.
     */
    private float halfStrokeWidth;

    /**
     * The centre is (this.radius, this.radius); angle 90 with radius 150 gives (150, 300), the
     * bottom middle.
     */
    private PointF getPointF(float startAngle, int radius) {
        PointF startPoint = new PointF();
        startPoint.set((float) (this.radius + radius * Math.cos(startAngle * Math.PI / 180)), (float) (this.radius + radius * Math.sin(startAngle * Math.PI / 180)));
        return startPoint;
    }
}

/*
 * Draws concentric progress rings, one for each entry of the progress array, each as a stroked arc
 * that sweeps counterclockwise from twelve o'clock with a label and a percentage beside it. The
 * constructor loads dimensions, colors and two paints from resources. setProgress swaps in new
 * progress, color and label arrays and schedules a redraw. onDraw lays the rings out from the
 * outside in, shrinking a shared radius after each one, and moves the text between two layouts
 * depending on how full each ring is.
 */
package com.tordaren.sport.rujun.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.sport.rujun.R;

public class CircleProgressView extends View {

    private TextPaint mTextPaint;
    private Paint mPaint;
    private int             mValueColor;
    private float           mValueSize;

    private int             mTextColor;
    private float           mTextSize;

    /**
     * Default data is shown until setProgress is called; each value is read as a fraction of max,
     * so 36 of 100 sweeps 129.6 degrees.
     */
    private int[] progress = {36, 56, 86};
    private int max = 100;
    private String[] text = {"A","B","C"};

    //圆弧颜色
    private int[] color = {Color.RED, Color.BLUE, Color.GREEN};
    //圆弧粗细
    private float circleWidth;
    /**
     * Gap between neighbouring rings and between the outer ring and the view edge; onDraw also
     * uses it to nudge label positions.
     */
    private float circleInterval;

    private int centerX;
    private int centerY;
    private float radius;
    private RectF oval;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        circleWidth = context.getResources().getDimension(R.dimen.fitness_report_circle_width);
        circleInterval = context.getResources().getDimension(R.dimen.fitness_report_circle_rotation);

        mTextColor = context.getResources().getColor(R.color.hy_font_leve4_col);
        mTextSize = context.getResources().getDimension(R.dimen.hy_font_size_12sp);
        mValueColor = context.getResources().getColor(R.color.hy_font_leve1_col);
        mValueSize = context.getResources().getDimension(R.dimen.hy_font_size_14sp);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 设置画笔的锯齿效果；true是去除，大家一看效果就明白了
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mPaint.setDither(true);// 设置是否使用抖动,当true的时候可以使图像更加平滑饱满，更加细腻
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心,STROKE空心

        mPaint.setStrokeJoin(Paint.Join.ROUND);// 设置线的连接方式为圆形的连接处

        mPaint.setStrokeWidth(circleWidth);// 设置画笔宽度
        oval = new RectF();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setAntiAlias(true);// 设置画笔的锯齿效果；true是去除，大家一看效果就明白了
        mTextPaint.setDither(true);// 设置是否使用抖动,当true的时候可以使图像更加平滑饱满，更加细腻
        mTextPaint.setStyle(Paint.Style.FILL);// FILL实心
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Radius starts from the smaller half-dimension and is pulled in by the gap and half the
        // stroke, so the outer stroke stays inside the view; a 400x300 view starts from 150.
        radius = centerX <= centerY ? centerX : centerY;
        radius = radius - circleInterval - circleWidth * 0.5f;

        for (int i = 0; i < progress.length; i++) {
            // Color and label are read at the same index as progress, so color and text need at
            // least as many entries as progress.
            mPaint.setColor(color[i]);
            mPaint.setStyle(Paint.Style.STROKE);// 设置空心,STROKE空心
            // Stroke width is reset on every pass because the leader-line branch below drops it to
            // 1 pixel.
            mPaint.setStrokeWidth(circleWidth);
            oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            float angle = (float) progress[i] / max * 360;
            // A negative sweep starting at -90 runs counterclockwise from the top of the ring; 86
            // of 100 gives an arc of 309.6 degrees.
            canvas.drawArc(oval, -90, -angle, false, mPaint);

            // This is the end point of the arc. At angle 0 it is the top of the ring and at 90 the
            // leftmost point, which matches the counterclockwise sweep; the leader line starts
            // here.
            double x0 = centerX - radius * Math.sin(Math.toRadians(180 - angle));
            double y0 = centerY + radius * Math.cos(Math.toRadians(180 - angle));

            // Same formula carried past the arc end by i*5+10 degrees (10, 15 and 20 for rings 0,
            // 1 and 2), so the percentage sits just beyond the coloured arc.
            double x1 = centerX - radius * Math.sin(Math.toRadians(180 - angle - (i * 5 + 10)));
            double y1 = centerY + radius * Math.cos(Math.toRadians(180 - angle - (i * 5 + 10)));

            // Label anchor near the top of the ring, just right of where the arc starts.
            float textX = centerX + circleInterval * 0.5f;
            float textY = centerY - radius + circleInterval * 0.5f;

            float valueX = (float) (x1 + circleInterval * 0.5f);
            float valueY = (float) (y1 + circleInterval * 0.5f);

            // Thresholds fall by 2.5 per ring (90, 87.5, 85). Below them the arc leaves room at
            // the top for the label and past its end for the value; at or above them the arc
            // nearly closes, so the text moves out.
            if(progress[i] < 90 - i * 2.5){
                mTextPaint.setTextSize(mTextSize);
                mTextPaint.setColor(mTextColor);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text[i], textX, textY, mTextPaint);

                mTextPaint.setTextSize(mValueSize);
                mTextPaint.setColor(mValueColor);
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                // Every ring except the last puts its value past the arc end; the last, innermost
                // ring centres its value in the middle of the view.
                if(i < progress.length-1){
                    canvas.drawText(String.format("%d%%", progress[i]), valueX, valueY, mTextPaint);
                }else{
                    canvas.drawText(String.format("%d%%", progress[i]), centerX, centerY + circleInterval, mTextPaint);
                }
            }else{
                if(i < progress.length-1){
                    // A thin leader line runs horizontally from the arc end to startX, which is
                    // centerX+centerY shifted by (i-1) text sizes, so ring 0 starts one text size
                    // left of ring 1.
                    mPaint.setStrokeWidth(1);
                    float startX = centerX + centerY + (i - 1) * mTextSize;
                    canvas.drawLine((float) x0, (float) y0, startX, (float) y0, mPaint);

                    mTextPaint.setTextSize(mTextSize);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(text[i], startX, (float) y0 + mTextSize* 0.5f, mTextPaint);

                    mTextPaint.setTextSize(mValueSize);
                    mTextPaint.setColor(mValueColor);

                    // Alignment is still LEFT from the label, so the value starts 5 pixels plus
                    // one text size per label character right of startX.
                    canvas.drawText(String.format("%d%%", progress[i]), startX + 5 + mTextSize * text[i].length(), (float) y0 + mValueSize * 0.5f, mTextPaint);
                }else{
                    // A nearly full innermost ring puts its label just above the centre and its
                    // value just below it.
                    mTextPaint.setTextSize(mTextSize);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text[i], centerX, centerY - mTextSize * 0.5f, mTextPaint);

                    mTextPaint.setTextSize(mValueSize);
                    mTextPaint.setColor(mValueColor);
                    canvas.drawText(String.format("%d%%", progress[i]), centerX, centerY + 5 + mValueSize * 0.5f, mTextPaint);
                }
            }
            // The next ring sits inside this one, one stroke width plus one gap further in.
            radius = radius - circleWidth - circleInterval;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the measure specs without checking their mode, so the view fills
        // whatever size the parent offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    public void setProgress(int[] progress, int[] color, String[] text){
        // Null or empty arrays are ignored, and the previous data keeps being drawn.
        if(progress == null || color == null || text == null || progress.length == 0 || color.length == 0 || text.length == 0){
            return;
        }

        // The arrays are kept by reference, so later changes the caller makes to them show on the
        // next redraw.
        this.color = color;
        this.progress = progress;
        this.text = text;

        invalidate();
    }
}

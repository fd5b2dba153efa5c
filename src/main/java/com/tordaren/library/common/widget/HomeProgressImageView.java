/*
 * ImageView that paints circular progress on top of its image: after the image is drawn, onDraw
 * strokes two arcs clockwise from the top with one shared paint. The first arc's sweep is cached
 * by setProgress or driven by CircleBarAnim. The second is recomputed on each draw from the
 * progress minus 30. Colour, stroke width and a flag that turns on a two-colour diagonal gradient
 * come from XML attributes. setMax must come before setProgress, because the sweep is computed
 * when progress is set.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.tordaren.library.common.R;
import com.tordaren.library.common.util.ScreenUtil;

public class HomeProgressImageView extends ImageView {

    /**
     * Canvas angles run clockwise from 3 o'clock, so 270 starts both arcs at 12 o'clock.
     */
    private static final float START_ANGEL = 270f;

    private int progressValue;
    private float strokeWidth;
    /**
     * Divisor for every sweep; setMax keeps it at 1 or more, so it is never zero.
     */
    private int maxValue = 1;
    private RectF progressRect;// 进度圆
    private RectF valueRect;// 进度圆
    private int progressColorRes;
    /**
     * Stroke width in whole pixels; the arc rects are inset by half of it so the stroke stays
     * inside the view, e.g. a 10 px stroke on a 100 px view gives a rect from 5 to 95.
     */
    private int point;
    private float sweepAngel;
    private Paint mPaint;

    private LinearGradient linearGradient;
    private OnAnimationListener onAnimationListener;
    private int shader;

    public HomeProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProgressImageView(Context context) {
        super(context);
        init(context, null);
    }

    public HomeProgressImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeProgressImageView);
        progressColorRes = a.getColor(R.styleable.HomeProgressImageView_piv_progress_color, getContext().getResources().getColor(R.color.hy_font_assistant_col));
        // Stroke defaults to 10dp when the attribute is absent.
        strokeWidth = a.getDimension(R.styleable.HomeProgressImageView_piv_progress_stroke, ScreenUtil.dp2Px(10));
        // 0, the default, enables the gradient in onDraw; any other value keeps the plain progress
        // colour.
        shader = a.getInt(R.styleable.HomeProgressImageView_piv_progress_shader, 0);
        a.recycle();

        mPaint = new Paint();
        mPaint.setColor(progressColorRes);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setAntiAlias(true);
        point = (int) strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The gradient runs from (0,0) to (width,width), is built once and replaces the paint
        // colour for both arcs.
        if (linearGradient == null && this.shader == 0) {
            linearGradient = new LinearGradient(0, 0, getWidth(), getWidth(), Color.parseColor("#FB8C00"), Color.parseColor("#FFD54F"), Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
        }

        if (progressRect == null) {
            // Both rects are fixed from the size at the first draw and never recomputed.
            progressRect = new RectF(point/2, point/2, getWidth() - point/2, getHeight() - point/2);
        }

        if (valueRect == null) {
            valueRect = new RectF(point/2, point/2, getWidth() - point/2, getHeight() - point/2);
        }

        // Round caps on the first arc only; the cap is switched to square for the second.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawArc(progressRect, START_ANGEL, sweepAngel, false, mPaint);

        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        // The second arc trails the progress by 30 units, clamped at 0, in integer math: progress
        // 50 of 100 draws 180° then 72°, and progress 20 draws no second arc.
        int progressValue = this.progressValue - 30;
        if(progressValue < 0){
            progressValue = 0;
        }
        int valueAngel = 360*progressValue/maxValue;
        canvas.drawArc(valueRect, START_ANGEL, valueAngel, false, mPaint);
    }

    public void setMax(int maxValue) {
        if (maxValue < 1) {
            maxValue = 1;
        }
        this.maxValue = maxValue;
    }

    public void setProgress(int progressValue) {
        this.progressValue = progressValue;
        // Integer division truncates, e.g. 1 of 7 gives 51°; the value is not clamped, so progress
        // above max sweeps past a full turn.
        sweepAngel = 360 * progressValue / maxValue;
        postInvalidate();
    }

    /**
     * Grows the first arc from 0 to its final sweep as interpolated time goes from 0 to 1, using
     * float math, and overwrites the sweep set by setProgress.
     */
    class CircleBarAnim extends Animation {
        CircleBarAnim() {
        }

        protected void applyTransformation(float interpolatedTime, Transformation t){
            super.applyTransformation(interpolatedTime, t);
            sweepAngel = 360f*interpolatedTime*progressValue/maxValue;
            postInvalidate();
        }
    }

    public void setOnAnimationListener(OnAnimationListener onLoadListener) {
        this.onAnimationListener = onLoadListener;
    }

    public interface OnAnimationListener {
        void onProgress(float fraction, float current, float total);
    }
}

/*
 * TextView that draws its own text, centred using the measured text bounds, with a horizontal
 * LinearGradient shader on the TextView paint. The isColorized attribute or setIsGradient chooses
 * between a two-colour gradient and a shader whose two stops are identical, which paints one solid
 * colour. Each shader is built once, on the first draw that needs it, spanning the width measured
 * at that time.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tordaren.library.common.R;

/**
 * @desc 自定义字体变色背景
 */
public class GradientTextView extends TextView {

    /**
     * 是否渐变
     */
    private boolean mIsGradient;
    /**
     * Reused on every draw to receive the pixel bounds of the whole text.
     */
    private Rect mTextBound;
    private Paint mPaint;
    private int mViewWidth = 0;
    private LinearGradient mLinearGradient;
    private LinearGradient mLinearGradient2;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTextBound = new Rect();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        mIsGradient = typedArray.getBoolean(R.styleable.GradientTextView_isColorized, false);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradients take this width only when first created and are never rebuilt, so a later
        // width change keeps the old span.
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String text = getText().toString();
        // Bounds are taken for the entire string as one line, so multi-line text is not laid out
        // here.
        mPaint.getTextBounds(text, 0, text.length(), mTextBound);
        if (mIsGradient) {
            if (mLinearGradient == null) {
                mLinearGradient = new LinearGradient(0, 0,
                        mViewWidth, 0,
                        new int[]{0xFFFD3F2F, 0xFFFF9000},
                        null, Shader.TileMode.REPEAT);
            }

            mPaint.setShader(mLinearGradient);
        } else {
            if (mLinearGradient2 == null) {
                mLinearGradient2 = new LinearGradient(0, 0,
                        mViewWidth, 0,
                        new int[]{0xFF000000, 0xFF000000},
                        null, Shader.TileMode.REPEAT);
            }

            mPaint.setShader(mLinearGradient2);
        }
        // super.onDraw is not called, so this is the only text drawn. Example: view 100x40 and
        // bounds 60x14 give x = 20 and baseline y = 27.
        canvas.drawText(text, getMeasuredWidth() / 2 - mTextBound.width() / 2,
                getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

    /**
     * 设置是否渐变
     */
    public void setIsGradient(boolean isGradient) {
        this.mIsGradient = isGradient;
        // postInvalidate queues the redraw, so this may be called off the UI thread; an already
        // built shader for the chosen mode is reused.
        postInvalidate();
    }
}

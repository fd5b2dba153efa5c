package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tordaren.sport.rujun.community.beans.ClipImageArguments;

/**
 * The crop frame laid over the picture on the clip screen: a clear rectangle of the arguments'
 * ratio with a white border, the rest shaded. It passes touches through to the picture below.
 */
public class RectFrameView extends View implements ClipFrameView {
    private final Paint shadePaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float ratio = 1f;

    public RectFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadePaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * Places the frame; call once the view has its size. The frame spans the width between the
     * margins and is as high as the ratio makes it (narrowed when that does not fit the height).
     */
    public void setup(ClipImageArguments arguments) {
        ratio = arguments.getRatio() > 0 ? arguments.getRatio() : 1f;
        float width = getWidth() - arguments.getMarginLeft() - arguments.getMarginRight();
        float height = width / ratio;
        if (height > getHeight()) {
            height = getHeight();
            width = height * ratio;
        }
        float left = arguments.getMarginLeft() + (getWidth() - arguments.getMarginLeft() - arguments.getMarginRight() - width) / 2;
        float top = arguments.getMarginTop() > 0 ? arguments.getMarginTop() : (getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
        invalidate();
    }

    @Override
    public PointF getFramePosition() {
        return new PointF(frame.left, frame.top);
    }

    @Override
    public float getFrameWidth() {
        return frame.width();
    }

    @Override
    public float getFrameHeight() {
        return frame.height();
    }

    /**
     * Width over height of the frame.
     */
    @Override
    public float getFrameScale() {
        return ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }
}

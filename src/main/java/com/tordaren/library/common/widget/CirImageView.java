/*
 * Clips only the image drawing to a circle whose diameter is the view's shorter side, centred in
 * the view, so the background drawn before onDraw keeps its full shape.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片: draws its image inside the largest circle centred in the view. The background is
 * drawn as it is.
 */
public class CirImageView extends ImageView {

    private final Path mClipPath = new Path();

    public CirImageView(Context context) {
        this(context, null);
    }

    public CirImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on every draw, so a resized view gets a
        // matching circle; reset drops the old one first.
        mClipPath.reset();
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore bound the clip to the image drawing, so anything drawn after this
        // onDraw is not cut to the circle.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

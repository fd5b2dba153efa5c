package com.tordaren.library.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tordaren.library.common.R;

/**
 * 圆角图片: draws its image inside a rectangle with rounded corners of corner_radius. Without that
 * attribute the corners take half the shorter side, which makes a square view round.
 */
public class RoundedImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();
    private float mCornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView);
        mCornerRadius = ta.getDimension(R.styleable.RoundedImageView_corner_radius, -1);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = mCornerRadius >= 0 ? mCornerRadius : Math.min(getWidth(), getHeight()) / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}

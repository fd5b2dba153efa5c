/*
 * Keeps a picture dragged and pinched under a square frame while making sure it always covers that
 * frame. onLayout fits the picture once per new picture or padding and sets mMinScale.
 * onTouchEvent first feeds the scale detector, which calls onScale, and then handles the drag.
 * Both paths edit mMatrix, pass it through keepFrameCovered and then apply it. clip renders the
 * view and cuts out the frame square.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The picture under the clip frame of ClipImageLayout. It is moved with one finger and zoomed
 * with two, and always covers the square frame, which spans the width less the horizontal padding
 * on each side and sits in the vertical middle.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The zoom bound is relative to mMinScale, not absolute: with mMinScale 0.5 the picture can
     * grow to scale 2.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * Every gesture edits this one matrix with post operations, and setImageMatrix must follow
     * each change for it to show.
     */
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private ScaleGestureDetector mScaleDetector;
    private int mHorizontalPadding;
    private float mMinScale;
    /**
     * Cleared by setHorizontalPadding and setImageBitmap so the next layout fits again; set after
     * fitting so later layouts keep the user's zoom and pan.
     */
    private boolean mFitted;
    private float mLastX;
    private float mLastY;
    /**
     * Finger count of the previous event; it is reset to 0 on lift or cancel, so the next touch
     * starts a fresh drag.
     */
    private int mLastPointerCount;

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through the image matrix, which everything
        // below depends on.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setHorizontalPadding(int horizontalPadding) {
        mHorizontalPadding = horizontalPadding;
        mFitted = false;
        requestLayout();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mFitted = false;
        requestLayout();
    }

    private float getFrameSize() {
        return getWidth() - 2 * mHorizontalPadding;
    }

    private float getFrameTop() {
        return (getHeight() - getFrameSize()) / 2;
    }

    /**
     * Scales the picture so that it just covers the frame, centred on it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        // Fitting waits for a laid-out view and a drawable with a positive intrinsic width.
        if (mFitted || drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the shorter side fill the frame: a 1000 by 500 picture with a 600
        // px frame gives max(0.6, 1.2) = 1.2, so the picture becomes 1200 by 600.
        mMinScale = Math.max(getFrameSize() / dw, getFrameSize() / dh);
        mMatrix.reset();
        mMatrix.postScale(mMinScale, mMinScale);
        // Centres the scaled picture in the whole view; the frame is centred in the view too, so
        // it starts fully covered.
        mMatrix.postTranslate((getWidth() - dw * mMinScale) / 2, (getHeight() - dh * mMinScale) / 2);
        setImageMatrix(mMatrix);
        mFitted = true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = getCurrentScale();
        float factor = detector.getScaleFactor();
        // Kept between covering the frame and MAX_SCALE_FACTOR times that.
        float target = Math.max(mMinScale, Math.min(scale * factor, mMinScale * MAX_SCALE_FACTOR));
        // The factor is recomputed from the clamped target so the scale lands exactly on the
        // bound: at scale 4 with a bound of 4.8, a pinch factor of 1.5 becomes 1.2.
        factor = target / scale;
        mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Zooming out around a focus point can uncover a frame edge, so the picture is pushed back
        // before it is shown.
        keepFrameCovered();
        setImageMatrix(mMatrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same events also drive the drag below, so during a pinch the middle of the fingers
        // moves the picture as well.
        mScaleDetector.onTouchEvent(event);
        // The drag follows the middle of all fingers; a change of finger count restarts it.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Without this, adding or lifting a finger would make the middle point jump and move the
        // picture by that jump.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getDrawable() != null) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepFrameCovered();
                    setImageMatrix(mMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastPointerCount = 0;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        mMatrix.getValues(values);
        // Only uniform scales and translations are ever posted, so the x scale stands for the
        // whole scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so no edge of it lies inside the frame.
     */
    private void keepFrameCovered() {
        Drawable drawable = getDrawable();
        // Maps the picture's own bounds to their screen position under the current matrix.
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(mRect);
        float frameLeft = mHorizontalPadding;
        float frameRight = getWidth() - mHorizontalPadding;
        float frameTop = getFrameTop();
        float frameBottom = frameTop + getFrameSize();
        float dx = 0;
        float dy = 0;
        // The scale never goes below mMinScale, so the picture is at least frame-sized and at most
        // one edge per axis can lie inside the frame.
        if (mRect.left > frameLeft) {
            dx = frameLeft - mRect.left;
        } else if (mRect.right < frameRight) {
            dx = frameRight - mRect.right;
        }
        if (mRect.top > frameTop) {
            dy = frameTop - mRect.top;
        } else if (mRect.bottom < frameBottom) {
            dy = frameBottom - mRect.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    /**
     * 裁剪: the part of the picture inside the frame, at screen size.
     */
    public Bitmap clip() {
        // Renders the whole view, background included, through the current matrix, then crops the
        // square at the padding and the frame top.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        int size = (int) getFrameSize();
        return Bitmap.createBitmap(bitmap, mHorizontalPadding, (int) getFrameTop(), size, size);
    }
}

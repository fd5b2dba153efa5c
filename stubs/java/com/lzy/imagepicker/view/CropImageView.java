/*
 * Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker.view), which the registry does not serve.
 * Shows a bitmap under a rectangular crop frame (centred, the rest dimmed); the image can be dragged and
 * pinched but always covers the frame. getCropBitmap cuts out what lies in the frame.
 */
package com.lzy.imagepicker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Draws its own bitmap field as a plain View, while the library's CropImageView extends ImageView
 * and takes its image through the ImageView setters.
 */
public class CropImageView extends View {
    /**
     * Only the rectangle here; the library's enum also has CIRCLE for a round crop frame.
     */
    public enum Style {
        RECTANGLE
    }

    private Bitmap mBitmap;
    private int mFocusWidth;
    private int mFocusHeight;
    private final RectF mFocus = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mMaskPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        super(context);
        mMaskPaint.setColor(0xAA000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /** The frame's size in pixels; 0 gives a square at 70% of the view's width. */
    public void setFocusSize(int width, int height) {
        mFocusWidth = width;
        mFocusHeight = height;
        layoutFrame();
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        layoutFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    /** Centres the frame (shrunk to fit the view, keeping its shape) and fits the image to cover it. */
    private void layoutFrame() {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = mFocusWidth > 0 ? mFocusWidth : getWidth() * 0.7f;
        float height = mFocusHeight > 0 ? mFocusHeight : width;
        float fit = Math.min(1f, Math.min(getWidth() * 0.9f / width, getHeight() * 0.9f / height));
        width *= fit;
        height *= fit;
        mFocus.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        if (mBitmap != null) {
            float scale = Math.max(width / mBitmap.getWidth(), height / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(mFocus.centerX() - mBitmap.getWidth() * scale / 2, mFocus.centerY() - mBitmap.getHeight() * scale / 2);
        }
        invalidate();
    }

    /** Scales up and moves the image back where needed so that it still covers the whole frame. */
    private void keepFrameCovered() {
        if (mBitmap == null) {
            return;
        }
        RectF image = imageBounds();
        float grow = Math.max(mFocus.width() / image.width(), mFocus.height() / image.height());
        if (grow > 1) {
            mMatrix.postScale(grow, grow, mFocus.centerX(), mFocus.centerY());
            image = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        if (image.left > mFocus.left) {
            dx = mFocus.left - image.left;
        } else if (image.right < mFocus.right) {
            dx = mFocus.right - image.right;
        }
        if (image.top > mFocus.top) {
            dy = mFocus.top - image.top;
        } else if (image.bottom < mFocus.bottom) {
            dy = mFocus.bottom - image.bottom;
        }
        mMatrix.postTranslate(dx, dy);
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(bounds);
        return bounds;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepFrameCovered();
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addRect(mFocus, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mFocus, mBorderPaint);
    }

    /** What lies in the frame, scaled to outWidth x outHeight (the frame's own size where 0). */
    public Bitmap getCropBitmap(int outWidth, int outHeight) {
        if (mBitmap == null || mFocus.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        RectF source = new RectF(mFocus);
        inverse.mapRect(source);
        int left = Math.max(0, Math.round(source.left));
        int top = Math.max(0, Math.round(source.top));
        int width = Math.min(mBitmap.getWidth() - left, Math.round(source.width()));
        int height = Math.min(mBitmap.getHeight() - top, Math.round(source.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        int targetWidth = outWidth > 0 ? outWidth : Math.round(mFocus.width());
        int targetHeight = outHeight > 0 ? outHeight : Math.round(mFocus.height());
        Bitmap region = Bitmap.createBitmap(mBitmap, left, top, width, height);
        Bitmap result = Bitmap.createScaledBitmap(region, targetWidth, targetHeight, true);
        if (region != result && region != mBitmap) {
            region.recycle();
        }
        return result;
    }
}

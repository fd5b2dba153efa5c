/*
 * setImageFile decodes the file and sets the shared matrix so the picture covers the frame. In
 * onTouchEvent, drags and pinches post translations and scales onto that matrix, and each is
 * followed by keepFrameCovered, which scales and shifts it back until the frame is covered again.
 * getBitmap inverts the matrix to map the frame back to bitmap pixels. Touches go to the default
 * handling until a picture has been decoded.
 */
package com.tordaren.sport.rujun.community.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * The picture being cropped: it can be dragged and pinched, but always covers the crop frame, and
 * gives back the part of the picture inside the frame.
 */
public class ImageTouchView extends AppCompatImageView {
    /**
     * Pictures are decoded down to at most this many pixels on their longer side.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * Maps bitmap pixels to view coordinates. It is what setImageMatrix shows, and getBitmap reads
     * it back.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private ClipFrameView frame;
    private float lastX;
    private float lastY;
    /**
     * Ties the drag to one finger, so moves of other fingers during a pinch do not shift the
     * picture.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus, so the point under the fingers stays put.
                // Shrinking below the frame is undone by keepFrameCovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Shows the picture at path, decoded with at least sampleSize as its sample size, placed to
     * just cover frame and centred on it.
     */
    public void setImageFile(String path, int sampleSize, ClipFrameView frame) {
        this.frame = frame;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = Math.max(1, sampleSize);
        // The sample doubles until the longer side fits. A 6000 px wide picture with sampleSize 1
        // gives 6000, then 3000, which are both over 2048, then 1500, ending at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        bitmap = BitmapFactory.decodeFile(path, options);
        // On a file that cannot be decoded, bitmap is null, so touches fall back to the default
        // handling and getBitmap returns null.
        if (bitmap == null) {
            return;
        }
        setImageBitmap(bitmap);
        float scale = minScale();
        PointF position = frame.getFramePosition();
        matrix.reset();
        matrix.postScale(scale, scale);
        // Centres the scaled picture on the frame. A picture 450 px wide after scaling, on a 300
        // px frame at x=50, starts at 50+(300-450)/2 = -25 and overhangs 75 px on each side.
        matrix.postTranslate(position.x + (frame.getFrameWidth() - bitmap.getWidth() * scale) / 2,
                position.y + (frame.getFrameHeight() - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * The smallest scale at which the picture covers the frame.
     */
    private float minScale() {
        // Takes the larger ratio so that both sides reach the frame; the other side overhangs.
        return Math.max(frame.getFrameWidth() / bitmap.getWidth(), frame.getFrameHeight() / bitmap.getHeight());
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    /**
     * Enlarges and moves the picture back so no part of the frame is left uncovered.
     */
    private void keepFrameCovered() {
        if (bitmap == null || frame == null) {
            return;
        }
        RectF bounds = imageBounds();
        float scale = bounds.width() / bitmap.getWidth();
        float min = minScale();
        PointF position = frame.getFramePosition();
        if (scale < min) {
            // Scales up about the frame's centre to exactly the minimum. The bounds are then
            // remapped, because the shift below needs the new edges.
            matrix.postScale(min / scale, min / scale, position.x + frame.getFrameWidth() / 2, position.y + frame.getFrameHeight() / 2);
            bounds = imageBounds();
        }
        float dx = 0;
        float dy = 0;
        // Shifts the picture by the size of any gap. A left edge at x=60 with the frame at x=50
        // moves it 10 px left. Once the picture is at least frame-sized, only one side per axis
        // can show a gap.
        if (bounds.left > position.x) {
            dx = position.x - bounds.left;
        } else if (bounds.right < position.x + frame.getFrameWidth()) {
            dx = position.x + frame.getFrameWidth() - bounds.right;
        }
        if (bounds.top > position.y) {
            dy = position.y - bounds.top;
        } else if (bounds.bottom < position.y + frame.getFrameHeight()) {
            dy = position.y + frame.getFrameHeight() - bounds.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event first. During a pinch, moves do not drag, but lastX
        // and lastY still follow the finger, so the picture does not jump when the pinch ends.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    keepFrameCovered();
                }
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the dragging finger lifts, another finger takes over the drag.
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // Takes index 1 when the lifting finger is index 0, otherwise index 0, and
                    // resumes the drag from that finger's position.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }
        return true;
    }

    /**
     * The part of the picture inside frame, at the decoded picture's resolution; null before a
     * picture is shown.
     */
    public Bitmap getBitmap(ClipFrameView frame) {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        // The inverse turns the frame's rectangle in view coordinates into the bitmap area to
        // copy.
        matrix.invert(inverse);
        PointF position = frame.getFramePosition();
        RectF area = new RectF(position.x, position.y, position.x + frame.getFrameWidth(), position.y + frame.getFrameHeight());
        inverse.mapRect(area);
        // Rounding can push the area past the bitmap's edges, so clamping keeps createBitmap
        // within the bitmap.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth() - left, Math.round(area.width()));
        int height = Math.min(bitmap.getHeight() - top, Math.round(area.height()));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}

/*
 * Draws a circular record button (a filled disc, an inner action disc, a progress ring that starts
 * at twelve o'clock, and a rounded stop square) and drives the ring from a one-thread scheduled
 * executor. start() builds a ProgressTask that ticks every PERIOD milliseconds, turns the elapsed
 * ticks into an arc angle, stores it in sweepAngle and calls stop() once the full duration is
 * reached. stop(), pause(), resume() and reset() swap paint colors to show either the action disc
 * or the stop square; all of them except reset() notify the RecordListener through post(). Touch
 * input tells a tap from a 300 ms hold: a tap reports onClick, a hold reports onStart, and
 * releasing after a hold stops a running recording.
 */
package com.tordaren.library.phoenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordView extends View implements IRecordView {
    public static final String TAG = "RecordView";
    /**
     * Length of one recording in seconds; start() multiplies it by 1000 for ProgressTask.
     */
    private int maxDuration = 15;
    /**
     * An angle of -90 puts the arc's start at the top of the circle, and a positive sweep runs
     * clockwise from there.
     */
    private static final float startAngle = -90;
    private int cx, cy, radius;

    private int widthSize, heightSize;

    private Paint backgroundPaint;
    private int circleBackgroundColor = Color.parseColor("#676767");

    private Paint ringProgressPaint;
    private RectF ringProgressRectF;
    /**
     * Written from the executor thread through updateSweepAngle and read in draw(); it goes back
     * to 0 on start() and reset().
     */
    private float sweepAngle;
    private int ringProgressColor = Color.parseColor("#fc491a");
    /**
     * Stroke width in pixels, which onMeasure also subtracts from the outer radius to size the
     * action disc and ring.
     */
    private int ringProgressWidth = 100;

    private int actionColor = Color.parseColor("#dddddd");
    private int actionStopColor = Color.parseColor("#e0e0e0");
    /**
     * actionStopPaint stays transparent, hiding the stop square, except while recording, when it
     * takes actionStopColor and actionPaint turns transparent instead.
     */
    private Paint actionPaint, actionStopPaint;
    private int actionRadius;
    private RectF stopRectF;


    private RecordListener recordListener;
    private Handler mHandler;

    public RecordView(Context context) {
        super(context);
        init();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    void init() {
        // The no-argument Handler binds to the looper of the thread that builds the view, so
        // mRunnable's 300 ms delay runs on that thread.
        mHandler = new Handler();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(circleBackgroundColor);
        backgroundPaint.setAntiAlias(true);
        actionPaint = new Paint();
        actionPaint.setColor(actionColor);
        actionPaint.setAntiAlias(true);
        actionStopPaint = new Paint();
        actionStopPaint.setColor(Color.TRANSPARENT);
        actionStopPaint.setAntiAlias(true);
        ringProgressPaint = new Paint();
        ringProgressPaint.setColor(ringProgressColor);
        ringProgressPaint.setStyle(Paint.Style.STROKE);
        ringProgressPaint.setStrokeWidth(ringProgressWidth);
        ringProgressPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        cx = widthSize / 2;
        cy = heightSize / 2;

        int temp = Math.min(widthSize, heightSize);
        radius = temp / 2;
        // For a 300x400 view with the default width of 100: temp is 300, radius is 150,
        // actionRadius is 50, and the ring rect has radius 100.
        actionRadius = radius - ringProgressWidth;
        // The stroke is centred on the rect's edge, so a radius of 100 with width 100 paints the
        // band from 50 to 150, between the action disc and the outer edge.
        ringProgressRectF = getRectF(radius - ringProgressWidth / 2);
        // The stop square's side is a third of the shorter dimension; with temp 300 the half-side
        // is 50, giving a 100x100 square.
        stopRectF = getRectF((temp / 3) / 2);
    }

    private RectF getRectF(int radius) {
        return new RectF(cx - radius, cy - radius,
                cx + radius, cy + radius);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawCircle(cx, cy, radius, backgroundPaint);
        canvas.drawCircle(cx, cy, actionRadius, actionPaint);
        canvas.drawArc(ringProgressRectF, startAngle, sweepAngle, false, ringProgressPaint);
        // Painted last, so the stop square lies on top of the disc and ring when its paint is not
        // transparent.
        canvas.drawRoundRect(stopRectF, 20, 15, actionStopPaint);
    }

    @Override
    public void setMaxDuration(int duration) {
        // Read only in start(), so a recording already running keeps its old duration.
        this.maxDuration = duration;
    }

    @Override
    public void setCircleBackgroundColor(int color) {
        circleBackgroundColor = color;
        backgroundPaint.setColor(circleBackgroundColor);
    }


    @Override
    public void setRingProgress(int color, int width) {
        this.ringProgressColor = color;
        // The rects and actionRadius are computed in onMeasure, so a new width changes the layout
        // only after the next measure pass.
        this.ringProgressWidth = width;
        ringProgressPaint.setColor(ringProgressColor);
        ringProgressPaint.setStrokeWidth(ringProgressWidth);
    }

    @Override
    public void setAction(int color, int stopColor) {
        this.actionColor = color;
        // Only stored here; the paints pick these colors up on the next start, resume, stop, pause
        // or reset.
        this.actionStopColor = stopColor;
    }

    @Override
    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }


    public static int MAX_ANGLE = 360;
    public static final int PERIOD = 16;

    /**
     * Also runs on the executor thread when ProgressTask reaches the end, which is why it uses
     * postInvalidate and post rather than direct UI calls. progressTask is kept, so isPause()
     * still reads the finished task.
     */
    public void stop() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        actionStopPaint.setColor(Color.TRANSPARENT);
        actionPaint.setColor(actionColor);
        postInvalidate();
        isStart = false;
        post(() -> {
            if (recordListener != null) recordListener.onStop();
        });
    }


    /**
     * The scheduled future keeps firing; ProgressTask.run returns early while paused, so the
     * elapsed time and the angle stay frozen.
     */
    public void pause() {
        if (progressTask != null) {
            progressTask.pause();
        }
        actionStopPaint.setColor(Color.TRANSPARENT);
        actionPaint.setColor(actionColor);
        postInvalidate();
        isStart = false;
        post(() -> {
            if (recordListener != null) recordListener.onStop();
        });
    }

    public boolean isPause() {
        return progressTask != null && progressTask.pauseAto.get();
    }

    /**
     * Does nothing when there is no task, for example after reset(). Because it calls invalidate()
     * directly, it has to run on the UI thread.
     */
    public void resume() {
        if (progressTask != null) {
            progressTask.resume();
            actionStopPaint.setColor(actionStopColor);
            actionPaint.setColor(Color.TRANSPARENT);
            invalidate();
            isStart = true;
            post(() -> {
                if (recordListener != null) recordListener.onStart();
            });
        }
    }

    public boolean isStart() {
        return isStart;
    }

    public void reset() {
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
        // With progressTask cleared, isPause() returns false and resume() does nothing until
        // start(); the listener is not notified.
        progressTask = null;
        actionStopPaint.setColor(Color.TRANSPARENT);
        actionPaint.setColor(actionColor);
        sweepAngle = 0;
        invalidate();
    }

    public void start() {
        actionStopPaint.setColor(actionStopColor);
        actionPaint.setColor(Color.TRANSPARENT);
        sweepAngle = 0;
        invalidate();
        // Cancels any earlier task so that only one ProgressTask advances sweepAngle at a time.
        if (scheduledFuture != null) scheduledFuture.cancel(true);
        progressTask = new ProgressTask(this, maxDuration * 1000);
        // An initial delay of 0 runs the first tick at once; later ticks follow every 16 ms on the
        // single pool thread.
        scheduledFuture = scheduledExecutorService.scheduleAtFixedRate(progressTask, 0, PERIOD, TimeUnit.MILLISECONDS);
        isStart = true;
    }

    private void updateSweepAngle(float angle) {
        sweepAngle = angle;
    }

    private ProgressTask progressTask;

    /**
     * Static and holding the view through a WeakReference, so a task still queued on the executor
     * does not keep the view alive.
     */
    static class ProgressTask implements Runnable {

        private WeakReference<RecordView> reference;
        private float offSetAngle;
        private int offsetMilliseconds;
        private int totalMilliseconds;

        public ProgressTask(RecordView view, int totalMilliseconds) {
            this.reference = new WeakReference<>(view);
            this.totalMilliseconds = totalMilliseconds;
        }

        private AtomicBoolean pauseAto = new AtomicBoolean();

        @Override
        public void run() {
            if (pauseAto.get()) {
                return;
            }
            // Time is counted in ticks, not read from a clock, so the arc only reaches 360 after
            // enough ticks have actually run.
            offsetMilliseconds += PERIOD;
            // With maxDuration 15, totalMilliseconds is 15000; after 100 ticks the offset is 1600,
            // giving 1600 / 15000 * 360 = 38.4 degrees.
            offSetAngle = offsetMilliseconds * 1.0f / totalMilliseconds * MAX_ANGLE;
            RecordView view = reference.get();
            if (view != null) {
                view.updateSweepAngle(offSetAngle);
                view.postInvalidate();
            }
            // With 15000 ms the 938th tick gives 15008 and ends the recording, slightly past 360
            // degrees.
            if (view != null && offsetMilliseconds >= totalMilliseconds) {
                view.stop();
            }
        }

        public void pause() {
            pauseAto.set(true);
        }

        public void resume() {
            pauseAto.set(false);
        }
    }

    ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
    ScheduledFuture<?> scheduledFuture = null;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view attached again after a detach gets a new executor for its next recording.
        if (scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newScheduledThreadPool(1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ends the executor's thread, which would otherwise outlive the view.
        scheduledExecutorService.shutdownNow();
        super.onDetachedFromWindow();
    }

    private boolean isStart = false;
    private boolean isLongtTouch = false;
    /**
     * Runs only if the press lasts 300 ms; the flag tells ACTION_UP that the press was a hold
     * rather than a tap.
     */
    private final Runnable mRunnable = () -> {
        isLongtTouch = true;
        recordListener.onStart();
    };


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener the view falls back to default touch handling, so mRunnable and onClick
        // never dereference a null listener from here.
        if (recordListener == null) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                onTouch(true);
                return true;
            }
            case MotionEvent.ACTION_UP: {
                onTouch(false);
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture drops the pending hold check and reports neither a click nor
                // a stop.
                mHandler.removeCallbacks(mRunnable);
                return true;
            }
            default:
                break;
        }
        return false;
    }

    public void onTouch(boolean isTouch) {
        //延时处理(300ms)事件
        mHandler.removeCallbacks(mRunnable);
        // Removing the callback first means only the latest press can fire the hold; a release
        // before 300 ms cancels it.
        if (isTouch) {
            isLongtTouch = false;
            mHandler.postDelayed(mRunnable, 300);
        } else {
            // A hold that began while idle and is released while still idle does nothing, since
            // stop() runs only when isStart is set.
            if (isLongtTouch) {
                if (isStart) stop();
            } else {
                // A release within 300 ms counts as a tap; the callback is posted, so it runs
                // after this touch event finishes.
                post(() -> recordListener.onClick());
            }
        }
    }
}

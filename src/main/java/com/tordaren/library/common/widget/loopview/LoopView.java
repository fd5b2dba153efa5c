package com.tordaren.library.common.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器
 * Item i stands in the middle when the vertical scroll offset is i item heights. A drag or fling
 * always comes to rest on an item, and the listener is then told which one.
 */
public class LoopView extends View {

    /**
     * 可见的条目数, odd so that one item sits in the middle
     */
    private static final int VISIBLE_COUNT = 7;

    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Paint mCenterPaint;
    private Paint mOuterPaint;
    private Paint mLinePaint;
    private float mItemHeight;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mMinFlingVelocity;
    private int mMaxFlingVelocity;
    private float mLastY;

    /**
     * Position asked for before any items were set; applied by the next setItems.
     */
    private int mPendingPosition = -1;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mCenterPaint.setTextSize(textSize);
        mCenterPaint.setColor(Color.parseColor("#333333"));
        mOuterPaint = new Paint(mCenterPaint);
        mOuterPaint.setColor(Color.parseColor("#AFAFAF"));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#D5D5D5"));
        mItemHeight = textSize * 2;

        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Copies the list, so later changes to the caller's list show only after another setItems.
     * The current index is kept where it still fits and otherwise moved to the last item.
     */
    public void setItems(List<String> items) {
        mItems = new ArrayList<>(items);
        int index = mPendingPosition >= 0 ? mPendingPosition : getSelectedItem();
        mPendingPosition = -1;
        mScroller.forceFinished(true);
        scrollToIndex(Math.min(index, mItems.size() - 1));
        requestLayout();
        invalidate();
    }

    /**
     * Shows the item at this index without telling the listener. A negative index is ignored.
     */
    public void setInitPosition(int position) {
        if (position < 0) {
            return;
        }
        if (mItems.isEmpty()) {
            mPendingPosition = position;
            return;
        }
        if (position < mItems.size()) {
            mScroller.forceFinished(true);
            scrollToIndex(position);
        }
    }

    /**
     * Moves to the item at this index and then tells the listener, as if the wheel had been turned
     * there. An index outside the items is ignored.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mScroller.forceFinished(true);
        scrollToIndex(position);
        notifySelected();
    }

    /**
     * Shows the first item equal to this text without telling the listener; unknown text is
     * ignored.
     */
    public void setStrPosition(String item) {
        setInitPosition(mItems.indexOf(item));
    }

    /**
     * 当前选中的下标
     */
    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return 0;
        }
        int index = Math.round(getScrollY() / mItemHeight);
        return Math.max(0, Math.min(index, mItems.size() - 1));
    }

    /**
     * 当前选中的文字, "" while the wheel has no items
     */
    public String getSelectedItemData() {
        if (mItems.isEmpty()) {
            return "";
        }
        return mItems.get(getSelectedItem());
    }

    private void scrollToIndex(int index) {
        scrollTo(0, (int) (Math.max(index, 0) * mItemHeight));
    }

    private int getMaxScrollY() {
        return (int) (Math.max(mItems.size() - 1, 0) * mItemHeight);
    }

    /**
     * The listener runs on a later main-loop pass with the index and text of this moment.
     */
    private void notifySelected() {
        if (mListener == null || mItems.isEmpty()) {
            return;
        }
        final int index = getSelectedItem();
        final String item = mItems.get(index);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onItemSelected(index, item);
                }
            }
        });
    }

    /**
     * Ends a movement: glides to the nearest item, or reports the item when already on it.
     */
    private void settle() {
        int target = (int) (getSelectedItem() * mItemHeight);
        if (target != getScrollY()) {
            mScroller.startScroll(0, getScrollY(), 0, target - getScrollY(), 200);
            invalidate();
        } else {
            notifySelected();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(item));
        }
        int width = (int) (textWidth + mItemHeight * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mItemHeight * VISIBLE_COUNT) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is already shifted by the scroll offset, so item i is drawn at i item heights
        // below the middle of the unscrolled view.
        float middle = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float lineTop = getScrollY() + middle - mItemHeight / 2;
        canvas.drawLine(0, lineTop, getWidth(), lineTop, mLinePaint);
        canvas.drawLine(0, lineTop + mItemHeight, getWidth(), lineTop + mItemHeight, mLinePaint);

        int selected = getSelectedItem();
        int half = VISIBLE_COUNT / 2 + 1;
        Paint.FontMetrics metrics = mCenterPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = Math.max(0, selected - half); i <= Math.min(mItems.size() - 1, selected + half); i++) {
            float y = i * mItemHeight + middle + baselineShift;
            canvas.drawText(mItems.get(i), centerX, y, i == selected ? mCenterPaint : mOuterPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItems.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = mLastY - event.getY();
                mLastY = event.getY();
                int y = (int) Math.max(0, Math.min(getScrollY() + dy, getMaxScrollY()));
                scrollTo(0, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScrollY());
                    invalidate();
                } else {
                    settle();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            if (mScroller.isFinished()) {
                settle();
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
    }
}

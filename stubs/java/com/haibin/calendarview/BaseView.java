/*
 * Part of the CalendarView stand-in (com.haibin.calendarview), which the registry does not serve. What a
 * month page and a week page share: the paints and cell sizes their subclasses draw with, the days shown,
 * and taps (pick a day) and horizontal swipes (next or previous page) handed to the CalendarView.
 * Weeks start on Sunday.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Text colours, text size and the 46dp cell height are fixed in this stub; the real library's
 * BaseView takes them from CalendarView's layout attributes, such as app:current_month_text_color
 * and app:calendar_height.
 */
public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a day's number inside its cell, for text drawn centred at the cell's centre x. */
    protected float mTextBaseLine;

    CalendarView mCalendarView;
    List<Calendar> mItems = new ArrayList<>();
    int mRows = 1;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public BaseView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        int accent = 0xFFE53935;
        setupText(mCurMonthTextPaint, textSize, 0xFF333333);
        setupText(mOtherMonthTextPaint, textSize, 0xFFBBBBBB);
        setupText(mCurDayTextPaint, textSize, accent);
        setupText(mSelectTextPaint, textSize, Color.WHITE);
        setupText(mSchemeTextPaint, textSize, 0xFF333333);
        mSelectedPaint.setColor(accent);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f,
                context.getResources().getDisplayMetrics()));
        mSchemePaint.setStyle(Paint.Style.FILL);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                context.getResources().getDisplayMetrics());
    }

    private static void setupText(Paint paint, float textSize, int color) {
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Called before each drawing pass, once the cell sizes are known. */
    protected void onPreviewHook() {
    }

    /** False keeps days after today from being picked. */
    protected boolean canClickFuture() {
        return true;
    }

    void setItems(List<Calendar> items, int rows) {
        mItems = items;
        if (mRows != rows) {
            mRows = rows;
            requestLayout();
        }
        invalidate();
    }

    boolean hasScheme(Calendar day) {
        return mCalendarView != null && mCalendarView.hasScheme(day);
    }

    boolean isSelected(Calendar day) {
        return mCalendarView != null && mCalendarView.isSelected(day);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        setMeasuredDimension(width, mItemHeight * mRows);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (mCalendarView == null) {
                    return true;
                }
                // A swipe turns the page at once here; the real library pages months and weeks
                // with a ViewPager that scrolls between them.
                if (Math.abs(dx) > mTouchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    mCalendarView.showPage(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) <= mTouchSlop && Math.abs(dy) <= mTouchSlop && mItemWidth > 0) {
                    int col = Math.min(6, (int) (event.getX() / mItemWidth));
                    int row = (int) (event.getY() / mItemHeight);
                    int index = row * 7 + col;
                    if (index >= 0 && index < mItems.size()) {
                        mCalendarView.onDayClicked(mItems.get(index), canClickFuture());
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

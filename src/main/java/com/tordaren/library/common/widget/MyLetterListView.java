/*
 * Draws the 26 letters in equal rows and maps the touch height to a row index. onTouchEvent keeps
 * the touched row in mChoose and calls the listener only when the index changes to a valid row.
 * onDraw highlights that row, and a lift or cancel resets it to -1 without a callback. The view
 * consumes every event it receives.
 */
package com.tordaren.library.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条: the letters A to Z in equal rows from top to bottom. Touching or sliding over a
 * row reports its letter, once per change of letter.
 */
public class MyLetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        /**
         * Receives the letter each time the touched row changes.
         */
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener mListener;
    private Paint mPaint;
    /**
     * Index into LETTERS of the touched row, or -1 while no finger is down.
     */
    private int mChoose = -1;

    public MyLetterListView(Context context) {
        this(context, null);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Float division shares the height evenly, so rows do not drift when the height is not a
        // multiple of 26.
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#FC491A") : Color.parseColor("#666666"));
            // The baseline is the row bottom minus half the space left beside the text size: with
            // 20 px rows and 12 px text, the first baseline is at 20 - 4 = 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - (rowHeight - mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, on a 520 px bar a touch at y = 130 is row 6, "G".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A slide far past either end gives an index outside 0 to 25 and is ignored;
                // staying in one row sends nothing.
                if (index != mChoose && index >= 0 && index < LETTERS.length) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the choice removes the highlight; the listener is not told.
                mChoose = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}

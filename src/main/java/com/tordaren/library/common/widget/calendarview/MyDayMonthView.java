/*
 * Draws each day cell of a month grid for the haibin CalendarView and sets the medium font on four
 * of its text paints. Each cell's date is formatted as a string and passed to
 * TimeUtil.compare_date together with the current day captured at construction. When that
 * comparison holds, the cell gets no selection mark and its number uses the other-month paint.
 * Otherwise a selected cell gets a circle, filled for today and outlined for other days, and the
 * number's paint depends on selection, scheme, today and current month.
 */
package com.tordaren.library.common.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.TimeUtil;

public class MyDayMonthView extends MonthView {
    /**
     * Selection circle radius, set in onPreviewHook from the cell size; it stays 0 until that hook
     * runs.
     */
    private int mRadius;
    /**
     * Today's date as text in TimeUtil.FORMAT02, read once here and compared with every cell's
     * date.
     */
    private String currentDate;

    public MyDayMonthView(Context context) {
        super(context);
        Typeface typeface = FontUtil.getFontMedium(context);
        mCurDayTextPaint.setTypeface(typeface);
        mSelectTextPaint.setTypeface(typeface);
        mSchemeTextPaint.setTypeface(typeface);
        mOtherMonthTextPaint.setTypeface(typeface);

        currentDate = TimeUtil.getCurrentDay(TimeUtil.FORMAT02);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the smaller cell side, with integer division first: width 100 and height
        // 80 give 80 / 5 = 16, times 2 = 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        Log.i("MyDayMonthView","onDrawSelected:"+calendar.getDay()+":"+hasScheme);
        // Month and day are not zero-padded, so month 3 and day 5 become "-3-5" inside the string
        // that compare_date receives.
        String currDate = String.format("%s-%s-%s 00:00:00", calendar.getYear(),calendar.getMonth(),calendar.getDay());
        if(TimeUtil.compare_date(currDate,currentDate)){
            return false;
        }else{
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            // mSelectedPaint is shared by all cells, so its style is set on both branches to keep
            // one cell's style from carrying into the next.
            if(calendar.isCurrentDay()){
                mSelectedPaint.setStyle(Paint.Style.FILL);
            }else{
                mSelectedPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            return true;
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        Log.i("MyDayMonthView","onDrawScheme:"+calendar.getDay());
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Log.i("MyDayMonthView","onDrawText:"+calendar.getDay()+":"+hasScheme+","+isSelected);
        // The baseline is raised by one dip, converted to pixels, from the row's text baseline.
        final float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        final int cx = x + mItemWidth / 2;

        String currDate = String.format("%s-%s-%s 00:00:00", calendar.getYear(),calendar.getMonth(),calendar.getDay());
        if(TimeUtil.compare_date(currDate,currentDate)){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mOtherMonthTextPaint);
        }else{
            if (isSelected) {
                if(calendar.isCurrentDay()){
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                            mSelectTextPaint);
                }else{
                    if (hasScheme) {
                        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                                mSchemeTextPaint);
                    } else {
                        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                                mCurMonthTextPaint);
                    }
                }

            } else if (hasScheme) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                if(TimeUtil.compare_date(currDate,currentDate)){
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                            mOtherMonthTextPaint);
                }else{
                    canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                            calendar.isCurrentDay() ? mCurDayTextPaint :
                                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                }

            }
        }

    }

    /**
     * dip转为PX
     */
    private static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 1 dip at density 1.5 gives 1.5 + 0.5 = 2.0, so 2 px, and at
        // density 2.75 it gives 3.25, so 3 px.
        return (int) (dip * density + 0.5f);
    }

    @Override
    protected boolean canClickFuture() {
        // Returning false makes the base view treat future days as not clickable.
        return false;
    }
}

/*
 * Draws each day cell of a single-row week strip by the same rules as the month grid. It sets the
 * medium font on four text paints and builds a date string for each cell, which is checked through
 * TimeUtil.compare_date against the day captured at construction. Cells that fail that check get a
 * filled circle for today and an outlined one for other days when selected. Positions use only x
 * because the row has no vertical offset. An unselected cell with a scheme takes its paint from
 * the calendar's drawWhite value rather than from today or month.
 */
package com.tordaren.library.common.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.TimeUtil;

public class MyDayWeekView extends WeekView {
    private int mRadius;
    private String currentDate;

    public MyDayWeekView(Context context) {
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
        // Same two-fifths rule as the month view: width 90 and height 60 give 60 / 5 = 12, times 2
        // = 24.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        Log.i("MyDayWeekView","onDrawSelected:"+calendar.getDay()+":"+hasScheme);
        String currDate = String.format("%s-%s-%s 00:00:00", calendar.getYear(),calendar.getMonth(),calendar.getDay());
        if(TimeUtil.compare_date(currDate,currentDate)){
            return false;
        }else{
            int cx = x + mItemWidth / 2;
            // Centred on the item height alone, since the week row has no y offset.
            int cy = mItemHeight / 2;
            if(calendar.isCurrentDay()){
                mSelectedPaint.setStyle(Paint.Style.FILL);
            }else{
                mSelectedPaint.setStyle(Paint.Style.STROKE);
            }
            // The circle is drawn 2 px smaller than the radius from onPreviewHook, so a radius of
            // 24 gives 22.
            canvas.drawCircle(cx, cy, mRadius-2, mSelectedPaint);
            return true;
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        Log.i("MyDayWeekView","onDrawScheme:"+calendar.getDay());
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        Log.i("MyDayWeekView","onDrawText:"+calendar.getDay()+":"+hasScheme+","+isSelected);
        // The text baseline is used as is, with no row offset and no dip shift.
        final float baselineY = mTextBaseLine;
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
                // A drawWhite value of 1 selects the select text paint; any other value uses the
                // scheme paint.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        calendar.getDrawWhite() ==1? mSelectTextPaint:mSchemeTextPaint);
            } else {
                // Unselected cells without a scheme all use the current-month paint, today
                // included.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                        mCurMonthTextPaint);
            }
        }

    }

    @Override
    protected boolean canClickFuture() {
        return false;
    }
}

/*
 * Part of the CalendarView stand-in (com.haibin.calendarview), which the registry does not serve: the
 * month page used when a layout names none. The picked day gets a filled circle, a marked day a dot in
 * its scheme colour under the number.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

class DefaultMonthView extends MonthView {
    DefaultMonthView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        DefaultWeekView.drawSchemeDot(canvas, calendar, x + mItemWidth / 2f, y + mItemHeight, mItemHeight, mSchemePaint, mSchemeTextPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                DefaultWeekView.textPaint(this, calendar, hasScheme, isSelected));
    }
}

/*
 * Part of the CalendarView stand-in (com.haibin.calendarview), which the registry does not serve: the
 * week page used when a layout names none, drawn like DefaultMonthView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

class DefaultWeekView extends WeekView {
    DefaultWeekView(Context context) {
        super(context);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        drawSchemeDot(canvas, calendar, x + mItemWidth / 2f, mItemHeight, mItemHeight, mSchemePaint, mSchemeTextPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                textPaint(this, calendar, hasScheme, isSelected));
    }

    /** A dot a tenth of the cell height above the cell's bottom, in the day's scheme colour. */
    static void drawSchemeDot(Canvas canvas, Calendar calendar, float cx, float cellBottom, int itemHeight,
                              Paint schemePaint, Paint fallback) {
        schemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : fallback.getColor());
        canvas.drawCircle(cx, cellBottom - itemHeight / 10f, itemHeight / 20f, schemePaint);
    }

    static Paint textPaint(BaseView view, Calendar calendar, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            return view.mSelectTextPaint;
        }
        if (calendar.isCurrentDay()) {
            return view.mCurDayTextPaint;
        }
        if (!calendar.isCurrentMonth()) {
            return view.mOtherMonthTextPaint;
        }
        return hasScheme ? view.mSchemeTextPaint : view.mCurMonthTextPaint;
    }
}

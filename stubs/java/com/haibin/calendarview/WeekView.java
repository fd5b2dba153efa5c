/*
 * Stand-in for CalendarView's WeekView (com.haibin.calendarview), which the registry does not serve:
 * draws one week in a single row, each cell through the subclass's hooks. onDrawSelected returns whether
 * it drew the selection; when it does not, the day's text is drawn as not selected.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = i * mItemWidth;
            boolean hasScheme = hasScheme(day);
            boolean selected = isSelected(day) && onDrawSelected(canvas, day, x, hasScheme);
            if (hasScheme) {
                onDrawScheme(canvas, day, x);
            }
            onDrawText(canvas, day, x, hasScheme, selected);
        }
    }
}

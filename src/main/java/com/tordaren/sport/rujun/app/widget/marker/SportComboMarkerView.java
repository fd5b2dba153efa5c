/*
 * A chart marker with a single text. refreshContent shows o[0] and re-measures through the
 * superclass. computeLayout centers the marker on the touch x and places it 6dp below the parent's
 * top.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class SportComboMarkerView extends MarkerView {

    private final TextView tvValue;

    public SportComboMarkerView(Context context) {
        super(context, R.layout.hy_sport_combo_marker_view);
        tvValue = findViewById(R.id.tv_sport_marker);
    }

    public SportComboMarkerView(Context context, ViewGroup parentView) {
        this(context);
        setParentView(parentView);
    }

    @Override
    public void refreshContent(Object... o) {
        // Only the first argument is read, and a null shows as "null".
        String value = String.valueOf(o[0]);
        tvValue.setText(value);
        super.refreshContent(o);
    }

    @Override
    public LayoutParams computeLayout(float touchX, float touchY) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        log("computeLayout width :" + getWidth());
        float marginTop = AndroidUtils.dip2px(getContext(), 6);
        // For example, touchX 120 and width 50 give a left margin of 120 − 25 = 95.
        int x = Math.round(touchX - (getWidth() / 2));
        int y = Math.round(marginTop);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    private void log(String message) {
        HYLog.d(getClass().getSimpleName(), message);
    }
}

/*
 * A chart marker showing three texts in a bold font. refreshContent takes o[0] to o[2] as the
 * left, middle and right texts, so it needs at least three arguments; a null element shows as
 * "null". It then re-measures through the superclass. computeLayout centers the marker on the
 * touch x, 15dp below the top of the parent.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class DoubleLinePointMarkerView extends MarkerView {

    private final TextView tvMarkerLeft;
    private final TextView tvMarkerMiddle;
    private final TextView tvMarkerRight;

    public DoubleLinePointMarkerView(Context context) {
        super(context, R.layout.hy_double_line_point_marker_view);
        tvMarkerLeft = findViewById(R.id.tv_marker_left);
        tvMarkerMiddle = findViewById(R.id.tv_marker_middle);
        tvMarkerRight = findViewById(R.id.tv_marker_right);
        // One typeface object is shared by all three texts.
        Typeface typeface = FontUtil.getDINAlternateBoldFont(context);
        tvMarkerLeft.setTypeface(typeface);
        tvMarkerMiddle.setTypeface(typeface);
        tvMarkerRight.setTypeface(typeface);
    }

    public DoubleLinePointMarkerView(Context context, ViewGroup parentView) {
        this(context);
        setParentView(parentView);
    }
    @Override
    public void refreshContent(Object... o) {
        tvMarkerLeft.setText(String.valueOf(o[0]));
        tvMarkerMiddle.setText(String.valueOf(o[1]));
        String rightText = String.valueOf(o[2]);
        tvMarkerRight.setText(rightText);
        // This call comes after the texts are set, so the measured width reflects the new content
        // before computeLayout reads it.
        super.refreshContent(o);
    }

    @Override
    public LayoutParams computeLayout(float touchX, float touchY) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        log("computeLayout width :" + getWidth());
        float marginTop = AndroidUtils.dip2px(getContext(), 15);
        // The touch x is shifted left by half the width, using integer division, so the marker
        // sits centered over the touched point.
        int x = Math.round(touchX - (getWidth() / 2));
        int y = Math.round(marginTop);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    private void log(String message) {
        HYLog.d(getClass().getSimpleName(), message);
    }
}

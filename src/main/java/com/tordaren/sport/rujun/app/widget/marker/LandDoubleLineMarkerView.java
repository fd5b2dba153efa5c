/*
 * A landscape chart marker with three texts in a bold font, each with an icon. refreshContent
 * needs at least six arguments: o[0] to o[2] are the texts, and o[3] to o[5] are icon resource
 * ids. A right text of "-1" collapses the right text and icon together. The superclass call at the
 * end re-measures, so a collapsed right part narrows the width that computeLayout uses. The marker
 * is placed 40dp below the parent's top, centered on the touch x.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.FontUtil;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class LandDoubleLineMarkerView extends MarkerView {

    private final TextView tvMarkerLeft;
    private final TextView tvMarkerMiddle;
    private final TextView tvMarkerRight;

    private final ImageView ivLeft;
    private final ImageView ivMiddle;
    private final ImageView ivRight;

    public LandDoubleLineMarkerView(Context context) {
        super(context, R.layout.hy_land_double_line_marker_view);
        tvMarkerLeft = findViewById(R.id.tv_marker_left);
        tvMarkerMiddle = findViewById(R.id.tv_marker_middle);
        tvMarkerRight = findViewById(R.id.tv_marker_right);
        Typeface typeface = FontUtil.getDINAlternateBoldFont(context);
        tvMarkerLeft.setTypeface(typeface);
        tvMarkerMiddle.setTypeface(typeface);
        tvMarkerRight.setTypeface(typeface);

        ivLeft = findViewById(R.id.iv_marker_left);
        ivMiddle = findViewById(R.id.iv_marker_middle);
        ivRight = findViewById(R.id.iv_marker_right);
    }

    public LandDoubleLineMarkerView(Context context, ViewGroup parentView) {
        this(context);
        setParentView(parentView);
    }

    @Override
    public void refreshContent(Object... o) {
        tvMarkerLeft.setText(String.valueOf(o[0]));
        tvMarkerMiddle.setText(String.valueOf(o[1]));
        String s = String.valueOf(o[2]);
        // "-1" hides the right value
        if (s.equals("-1")) {
            tvMarkerRight.setVisibility(GONE);
            ivRight.setVisibility(GONE);
        } else {
            // The right part is made visible again on any other value, so a marker reused after a
            // "-1" call shows its right side again.
            tvMarkerRight.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            tvMarkerRight.setText(s);
        }

        // An id of 0 leaves that icon's previous image in place; this is checked separately for
        // each of the three icons.
        int ivLeftResId = ParseUtil.StrToInt(o[3]);
        if (ivLeftResId != 0) {
            ivLeft.setImageResource(ivLeftResId);
        }
        int ivMiddleResId = ParseUtil.StrToInt(o[4]);
        if (ivMiddleResId != 0) {
            ivMiddle.setImageResource(ivMiddleResId);
        }
        // The right icon is still updated while hidden, so it is already current when the right
        // part shows again.
        int ivRightResId = ParseUtil.StrToInt(o[5]);
        if (ivRightResId != 0) {
            ivRight.setImageResource(ivRightResId);
        }

        super.refreshContent(o);
    }

    @Override
    public LayoutParams computeLayout(float touchX, float touchY) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        log("computeLayout width :" + getWidth());
        // The 40dp top margin is larger than the 15dp used by the other markers.
        float marginTop = AndroidUtils.dip2px(getContext(), 40);
        int x = Math.round(touchX - (getWidth() / 2));
        int y = Math.round(marginTop);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    private void log(String message) {
        HYLog.d(getClass().getSimpleName(), message);
    }
}

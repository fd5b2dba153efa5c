/*
 * A chart marker showing two texts, each paired with an optional icon. refreshContent fills the
 * texts from o[0] and o[1] and reads icon resource ids from o[2] and o[3], so it needs at least
 * four arguments. The superclass call at the end re-measures the view, which gives computeLayout a
 * current width. computeLayout centers the marker on the touch x and places it 15dp below the
 * parent's top.
 */
package com.tordaren.sport.rujun.app.widget.marker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.base.util.ParseUtil;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.R;

public class DetailLineMarkerView extends MarkerView {

    private final TextView tvMarkerLeft;
    private final TextView tvMarkerRight;
    private final ImageView ivLeft;
    private final ImageView ivRight;


    public DetailLineMarkerView(Context context) {
        super(context, R.layout.hy_detail_line_marker_view);
        tvMarkerLeft = findViewById(R.id.tv_marker_left);
        tvMarkerRight = findViewById(R.id.tv_marker_right);
        ivLeft = findViewById(R.id.iv_marker_left);
        ivRight = findViewById(R.id.iv_marker_right);
    }


    public DetailLineMarkerView(Context context, ViewGroup parentView) {
        this(context);
        setParentView(parentView);
    }

    @Override
    public void refreshContent(Object... o) {
        tvMarkerLeft.setText(String.valueOf(o[0]));
        tvMarkerRight.setText(String.valueOf(o[1]));
        // When the parsed id is 0, the icon keeps whatever image it showed before.
        int ivLeftResId = ParseUtil.StrToInt(o[2]);
        if (ivLeftResId != 0) {
            ivLeft.setImageResource(ivLeftResId);
        }
        int ivRightResId = ParseUtil.StrToInt(o[3]);
        if (ivRightResId != 0) {
            ivRight.setImageResource(ivRightResId);
        }
        super.refreshContent(o);
    }

    @Override
    public LayoutParams computeLayout(float touchX, float touchY) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        log("computeLayout width :" + getWidth());
        float marginTop = AndroidUtils.dip2px(getContext(), 15);
        // Half the width is taken in integer division before subtracting. For example, touchX 200
        // and width 81 give 200 − 40 = 160.
        int x = Math.round(touchX - (getWidth() / 2));
        int y = Math.round(marginTop);
        layoutParams.setMargins(x, y, 0, 0);
        return layoutParams;
    }

    private void log(String message) {
        HYLog.d(getClass().getSimpleName(), message);
    }
}

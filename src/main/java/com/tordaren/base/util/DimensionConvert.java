package com.tordaren.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp to pixel conversion by the screen density.
 */
public class DimensionConvert {

    private DimensionConvert() {
    }

    /**
     * Rounded to the nearest pixel: 20 dp at density 3.0 gives 60.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Unrounded pixel value of dp.
     */
    public static float dp2px(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}

package com.tordaren.library.phoenix.util;

import android.content.Context;

public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * dp to pixels, rounded: 12 dp at density 3.0 gives 36.
     */
    public static int convertDipToPixels(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}

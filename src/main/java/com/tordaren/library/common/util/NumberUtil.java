/*
 * Rounds floats half-up to one or two decimals and formats integer distances as kilometre or metre
 * strings in the default locale.
 */
package com.tordaren.library.common.util;

import java.math.BigDecimal;
import java.util.Locale;

public class NumberUtil {
    private static final int scale = 2;
    private static final int roundingMode = BigDecimal.ROUND_HALF_UP;

    public static float keep1(final float ft) {
        // NaN maps to 0, because the BigDecimal constructor throws NumberFormatException for it;
        // infinities still throw.
        if (Float.isNaN(ft)) {
            return 0f;
        }

        // Rounds the float's exact binary value. 2.675f is stored just below 2.675, so keep2 gives
        // 2.67.
        return new BigDecimal(ft).setScale(1, roundingMode)
                .floatValue();

    }

    public static float keep2(final float ft) {
        if (Float.isNaN(ft)) {
            return 0f;
        }

        return new BigDecimal(ft).setScale(2, roundingMode)
                .floatValue();

    }

    public static String mToKm(final int miles) {
        // Uses the default locale, so 1500 m gives "1.5" or "1,5". cmToKm uses 100000 cm per km.
        return String.format(Locale.getDefault(), "%.1f", (float) miles / 1000f);
    }
    public static String mToKm2(final int miles) {
        return String.format(Locale.getDefault(), "%.2f", (float) miles / 1000f);
    }

    public static String cmToKm(final int cm) {
        return String.format(Locale.getDefault(), "%.1f", (float) cm / 100000f);
    }

    public static String cmToM(final int cm) {
        return String.format(Locale.getDefault(), "%.2f", (float) cm / 100f);
    }

}

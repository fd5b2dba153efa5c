/*
 * Formats and parses GPX timestamps in UTC with the US locale, building a new SimpleDateFormat per
 * call because that class keeps mutable state and is not thread-safe.
 */
package com.tordaren.base.gpx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * GPX times are ISO 8601 in UTC, e.g. 2019-05-01T08:30:00Z, with or without milliseconds.
 */
class GpxTime {

    private static final String FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    private static final String FORMAT_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    private GpxTime() {
    }

    static String format(Date date) {
        return utc(FORMAT).format(date);
    }

    /**
     * Returns null for text in neither form.
     */
    static Date parse(String text) {
        if (text == null) {
            return null;
        }
        text = text.trim();
        try {
            // A dot after the first character picks the millisecond pattern, so text ending in
            // :00.250Z keeps its 250 ms.
            return utc(text.indexOf('.') > 0 ? FORMAT_MILLIS : FORMAT).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}

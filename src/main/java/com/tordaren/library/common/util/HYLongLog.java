/*
 * Splits a message into pieces of 2001 minus the tag length and passes each, in order, to HYLog at
 * the same level. The static DEBUG flag, on by default, turns all three methods off.
 */
package com.tordaren.library.common.util;

public class HYLongLog {
    private static boolean DEBUG = true;

    public static void setDEBUG(boolean DEBUG) {
        HYLongLog.DEBUG = DEBUG;
    }

    public static void d(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        // Tag "Net" gives 1998, so a 5000-character message goes out as 1998, 1998 and 1004
        // characters. HYLog still cuts each file entry to 1000.
        int size = 2001 - tag.length();
        while (msg.length() > size) {
            HYLog.d(tag, msg.substring(0, size));
            msg = msg.substring(size);
        }

        HYLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        int size = 2001 - tag.length();
        while (msg.length() > size) {
            HYLog.i(tag, msg.substring(0, size));
            msg = msg.substring(size);
        }

        HYLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        int size = 2001 - tag.length();
        while (msg.length() > size) {
            HYLog.e(tag, msg.substring(0, size));
            msg = msg.substring(size);
        }

        HYLog.e(tag, msg);
    }
}

/*
 * Throttles repeated actions per key: each accepted call stores the current time in SPfUtils, and
 * a later call under the same key is accepted only if no positive time is stored, the clock reads
 * at or before that time, or at least ms milliseconds have passed. The int overload keys by the
 * id's decimal text, so id 5 and name "5" share one entry.
 */
package com.tordaren.library.common.util;

/**
 * @Deaction:  View点击过滤器
 */
public class ClickFilter {

    public static boolean isMore(int id, long ms) {
        boolean isClick = false;
        long current = System.currentTimeMillis();
        long last = (long) SPfUtils.getInstance().getValue(id + "", new Long(0));
        if (last <= 0) {
            isClick = true;
            SPfUtils.getInstance().setValue(id + "", current);
        } else {
            if (current <= last) {
                isClick = true;
                SPfUtils.getInstance().setValue(id + "", current);
            } else if (current >= last + ms) {
                isClick = true;
                SPfUtils.getInstance().setValue(id + "", current);
            }
        }
        return isClick;
    }
    public static boolean isMore(String name, long ms) {
        boolean isClick = false;
        long current = System.currentTimeMillis();
        long last = (long) SPfUtils.getInstance().getValue(name, new Long(0));
        if (last <= 0) {
            isClick = true;
            SPfUtils.getInstance().setValue(name, current);
        } else {
            if (current <= last) {
                isClick = true;
                SPfUtils.getInstance().setValue(name, current);
            } else if (current >= last + ms) {
                isClick = true;
                SPfUtils.getInstance().setValue(name, current);
            } else {
                isClick = false;
            }
        }
        return isClick;
    }
}

/*
 * Posts MessageWrap events on the default EventBus; postSticky also keeps the last one for
 * subscribers that register later.
 */
package com.tordaren.sport.rujun.community.utils;

import com.tordaren.sport.rujun.community.beans.MessageWrap;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void post(MessageWrap msg) {
        EventBus.getDefault().post(msg);
    }

    public static void postSticky(MessageWrap msg) {
        EventBus.getDefault().postSticky(msg);
    }

}

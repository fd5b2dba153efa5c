/*
 * EventBase subclass for weather progress. The six constants here name states to pass as subId,
 * alongside an optional payload.
 */
package com.tordaren.business.event;

import com.tordaren.library.common.event.EventBase;

public class EventWeather extends EventBase {
    public static final int SUB_UNREADY = 0;
    public static final int SUB_READY = 1;
    public static final int SUB_PRE_READY = 2;
    public static final int SUB_DOWN_READY = 3;
    public static final int LIST_READY = 4;
    public static final int SUB_GET_ING = 5;

    /**
     * Posts no payload; param is null.
     */
    public EventWeather(int subId) {
        this(subId, null);
    }

    public EventWeather(int subId, Object param) {
        super(subId, param);
    }
}

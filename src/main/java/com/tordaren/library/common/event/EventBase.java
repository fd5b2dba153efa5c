/*
 * A base event with an integer sub-id and an optional payload; the shorter constructors chain
 * down, defaulting to SUB_UNKNOWN (-1) and a null payload.
 */
package com.tordaren.library.common.event;

public class EventBase {
    public final static int SUB_UNKNOWN = -1;
    public final int mSubId;
    public final Object mParam;

    public EventBase() {
        this(SUB_UNKNOWN);
    }

    public EventBase(int subId) {
        this(subId, null);
    }

    public EventBase(int subId, Object param) {
        mSubId = subId;
        mParam = param;
    }
}

/*
 * Carries one immutable int type code read through getType; four constants name the codes from
 * 1001 to 1006.
 */
package com.tordaren.sport.rujun.app.event;

public class EventEphDown {
    public EventEphDown(int type) {
        this.type = type;
    }

    public static final int ONLINE_SUCCESS = 1001;
    public static final int ONLINE_FAIL = 1002;
    public static final int OUTLINE_SUCCESS = 1005;
    public static final int OUTLINE_FAIL = 1006;

    private final int type;

    public int getType() {
        return type;
    }
}

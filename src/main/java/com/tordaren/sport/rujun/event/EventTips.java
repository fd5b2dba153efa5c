package com.tordaren.sport.rujun.event;

/**
 * Tip notice; LOAD_RED_TIP means the red tips were loaded again.
 */
public class EventTips {
    public static final int LOAD_RED_TIP = 1;

    public final int type;

    public EventTips(int type) {
        this.type = type;
    }
}

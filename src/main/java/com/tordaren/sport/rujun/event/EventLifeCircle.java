package com.tordaren.sport.rujun.event;

/**
 * Application life-cycle notice: type 11 when the app comes to the front, 12 when the sync
 * service starts.
 */
public class EventLifeCircle {
    private final int type;

    public EventLifeCircle(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.tordaren.sport.rujun.app.event;

/**
 * A collect state was cancelled; type 2 asks the personal page to reload its user info.
 */
public class EventCancelCollect {

    private final int type;

    public EventCancelCollect(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

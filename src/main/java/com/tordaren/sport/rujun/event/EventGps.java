package com.tordaren.sport.rujun.event;

/**
 * Asks for a location fix. State 0 starts locating.
 */
public class EventGps {
    public final int mState;

    public EventGps(int state) {
        mState = state;
    }
}

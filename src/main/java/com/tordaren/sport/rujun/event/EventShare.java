package com.tordaren.sport.rujun.event;

/**
 * Share flow notice. stateType 1 asks the screen to start sharing, 2 is a completed share,
 * 3 a cancelled one; toType is the share target the screen jumps to (0 by default).
 */
public class EventShare {
    private final int stateType;
    private int toType;

    public EventShare(int stateType) {
        this.stateType = stateType;
    }

    public int getStateType() {
        return stateType;
    }

    public int getToType() {
        return toType;
    }
}

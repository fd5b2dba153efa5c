package com.tordaren.sport.rujun.event;

/**
 * Result of releasing a track; type 101 is a successful release.
 */
public class EventReleaseResult {
    private final int type;

    public EventReleaseResult(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

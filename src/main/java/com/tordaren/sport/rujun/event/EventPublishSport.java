package com.tordaren.sport.rujun.event;

import com.tordaren.sport.rujun.data.api.RecordApi;

/**
 * Result of publishing (or deleting) the note of a sport record. On STATE_SUCC, param is the
 * saved note.
 */
public class EventPublishSport {
    public static final int STATE_SUCC = 0;
    public static final int STATE_FAIL = 1;
    public static final int STATE_DEL = 2;
    public static final int STATE_CANCLE = 3;

    public final int state;
    public final RecordApi.DetailResultBean param;

    public EventPublishSport(int state) {
        this(state, null);
    }

    public EventPublishSport(int state, RecordApi.DetailResultBean param) {
        this.state = state;
        this.param = param;
    }
}

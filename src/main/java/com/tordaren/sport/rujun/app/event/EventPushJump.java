package com.tordaren.sport.rujun.app.event;

/**
 * Opens the screen a push message points at: type is the message type, data its link parameter.
 */
public class EventPushJump {

    private final int type;
    private final String data;

    public EventPushJump(int type, String data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}

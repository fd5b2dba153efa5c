/*
 * Carries one immutable connectivity flag, set at construction and read through isConnected.
 */
package com.tordaren.sport.rujun.app.event;

public class EventNetwork {
    public EventNetwork(boolean isConnected) {
        this.isConnected = isConnected;
    }

    private boolean isConnected;

    public boolean isConnected() {
        return isConnected;
    }
}

/*
 * Carries the new log-switch state; it is posted by HYGblData.setLogSwitch.
 */
package com.tordaren.library.common.event;

public class EventLogSwitch {
    public boolean onSwitch;

    public EventLogSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
    }
}

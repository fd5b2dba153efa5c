package com.tordaren.sport.rujun.event;

/**
 * Shows or hides the task entry of the mine screen.
 */
public class EventShowTask {
    private final boolean show;

    public EventShowTask(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}

package com.tordaren.sport.rujun.event;

/**
 * Shows or hides the main screen's bottom bar.
 */
public class EventMap {
    private final boolean showBottomBar;

    public EventMap(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }
}

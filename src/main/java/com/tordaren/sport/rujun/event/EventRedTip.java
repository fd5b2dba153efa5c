package com.tordaren.sport.rujun.event;

/**
 * The red tips changed; lists that show them redraw.
 */
public class EventRedTip {
}

package com.tordaren.sport.rujun.event;

/**
 * Posted once when the application has started; the sync service runs a first sync on it.
 */
public class EventAppStartup {
}

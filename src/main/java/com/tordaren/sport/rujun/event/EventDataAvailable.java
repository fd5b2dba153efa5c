package com.tordaren.sport.rujun.event;

/**
 * New data is available for the sync service.
 */
public class EventDataAvailable {
}

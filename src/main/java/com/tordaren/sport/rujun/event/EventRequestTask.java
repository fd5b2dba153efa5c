package com.tordaren.sport.rujun.event;

/**
 * Asks the main screen to request the operation task and the red tips again.
 */
public class EventRequestTask {
}

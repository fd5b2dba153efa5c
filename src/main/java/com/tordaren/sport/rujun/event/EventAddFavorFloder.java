package com.tordaren.sport.rujun.event;

/**
 * A track favourite folder was added; the favourite screens reload their folders.
 */
public class EventAddFavorFloder {
}

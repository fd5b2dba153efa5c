/*
 * An empty event class with no fields, so only its type can tell it apart.
 */
package com.tordaren.library.common.event;

public class EventCheckVersionRequired {
}

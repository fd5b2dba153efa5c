/*
 * An empty event class with no fields, told apart by its type alone.
 */
package com.tordaren.library.common.event;

public class EventForceUpdate {
}

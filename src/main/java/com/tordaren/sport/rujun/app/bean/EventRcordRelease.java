/*
 * An event with no fields; receivers react to its type alone.
 */
package com.tordaren.sport.rujun.app.bean;

import com.tordaren.library.common.event.EventBase;

public class EventRcordRelease extends EventBase{
}

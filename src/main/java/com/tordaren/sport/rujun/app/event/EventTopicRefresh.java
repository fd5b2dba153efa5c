/*
 * Adds no state to EventBase; only its type carries meaning.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.event.EventBase;

public class EventTopicRefresh extends EventBase {
}

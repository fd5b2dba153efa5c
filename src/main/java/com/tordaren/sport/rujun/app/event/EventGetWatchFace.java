package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.event.EventBase;

/**
 * The watch reported its dials and the local watch face store was updated; carries no data.
 */
public class EventGetWatchFace extends EventBase {
}

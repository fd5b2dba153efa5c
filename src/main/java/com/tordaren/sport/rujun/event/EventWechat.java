package com.tordaren.sport.rujun.event;

import com.tordaren.library.common.event.EventBase;

/**
 * Result of the WeChat device authorization: sub-id 1 with the reply on success, 2 with the
 * error text on failure.
 */
public class EventWechat extends EventBase {

    public EventWechat(int subId, Object param) {
        super(subId, param);
    }
}

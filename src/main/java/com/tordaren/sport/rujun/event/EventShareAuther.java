package com.tordaren.sport.rujun.event;

import cn.sharesdk.framework.Platform;

/**
 * Result of a third-party authorization: type 4 completed, 3 failed, 2 cancelled.
 */
public class EventShareAuther {
    public final int mType;
    public final String mMsg;
    public final Platform platform;

    public EventShareAuther(int type, String msg, Platform platform) {
        mType = type;
        mMsg = msg;
        this.platform = platform;
    }
}

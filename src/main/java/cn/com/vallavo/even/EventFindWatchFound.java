/*
 * Extends EventBase to carry an error flag and a code that is compared against the three CMD_
 * constants (1 to 3); the constructor does not restrict code to them.
 */
package cn.com.vallavo.even;

import com.tordaren.library.common.event.EventBase;

public class EventFindWatchFound extends EventBase {

    public static final int CMD_FIND_WATCH_START = 1;
    public static final int CMD_FIND_WATCH_STOP = 2;
    public static final int CMD_PHONE_WATCH_CODE = 3; //查找手机，控制码操作

    public boolean err;
    public int code;

    public EventFindWatchFound(boolean err, int code) {
        this.err = err;
        this.code = code;
    }
}

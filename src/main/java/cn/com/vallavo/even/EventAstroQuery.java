/*
 * Extends EventBase to carry a state code, an address, a GNSS type and offline/online flags, all
 * set in one constructor.
 */
package cn.com.vallavo.even;

import com.tordaren.library.common.event.EventBase;

public class EventAstroQuery extends EventBase {
    public static final int STATE_START = 1;
    public static final int STATE_RESULT_SUC = 2;
    public static final int STATE_RESULT_ERR = 3;
    public static final int VERIFY_RESULT_ERR = 4;
    public static final int VERIFY_RESULT_SUC = 5;

    /**
     * Compared against STATE_START through VERIFY_RESULT_SUC (1 to 5); the constructor does not
     * restrict it to these values.
     */
    public int state;
    public int address;
    public int gnssType;

    public boolean offline;
    public boolean online;

    public EventAstroQuery(int state, int address, int gnssType, boolean offline, boolean online) {
        this.state = state;
        this.address = address;
        this.gnssType = gnssType;
        this.offline = offline;
        this.online = online;
    }
}

/*
 * Carries a download state code and a progress value, both public and mutable; the constants give
 * two negative error codes, then start, in-progress and success.
 */
package com.tordaren.sport.rujun.app.event;

import com.tordaren.library.common.event.EventBase;

public class EvenDLProcess extends EventBase {

    public static final int DL_STATE_ERROR = -1;
    public static final int DL_STATE_ERROR_CRC = -2;
    public static final int DL_STATE_START = 0;
    public static final int DL_STATE_DLING = 1;
    public static final int DL_STATE_SUCES = 2;

    public int state;
    public int process;

    public EvenDLProcess(int state, int process) {
        this.state = state;
        this.process = process;
    }
}

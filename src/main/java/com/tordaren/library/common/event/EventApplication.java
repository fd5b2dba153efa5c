/*
 * An EventBase carrying an application sub-state such as INIT; mSubId stays SUB_UNKNOWN and mParam
 * stays null.
 */
package com.tordaren.library.common.event;

public class EventApplication extends EventBase {
    public static final int INIT = 0;
    public final int mSubState;

    public EventApplication(int subState) {
        super();
        mSubState = subState;
    }
}

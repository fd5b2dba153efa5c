/*
 * A setting event whose type (TYPE_OPT to TYPE_SPORT) is stored as the EventBase sub-id, beside a
 * free-form payload.
 */
package com.tordaren.library.common.event;

public class EventSetting extends EventBase {
    public final static int TYPE_OPT = 0;
    public final static int TYPE_DEVIVCE = 1;
    public final static int TYPE_TARGET = 2;
    public final static int TYPE_SPORT = 3;

    public EventSetting(int type, Object param) {
        super(type, param);
    }
}

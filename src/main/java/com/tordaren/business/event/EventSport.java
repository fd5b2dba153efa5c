/*
 * Describes a sport data operation by origin (watch, server or local) and type (pull, push or
 * delete), both final and fixed at construction.
 */
package com.tordaren.business.event;

public class EventSport {

    public static final int TYPE_PULL = 0;
    public static final int TYPE_PUSH = 1;
    public static final int TYPE_DEL = 2;

    public static final int ORIG_WATCH = 0;
    public static final int ORIG_SERVER = 1;
    public static final int ORIG_LOCAL = 2;

    public final int mType;
    public final int mOrig;

    public EventSport(int orig, int type) {
        mOrig = orig;
        mType = type;
    }
}

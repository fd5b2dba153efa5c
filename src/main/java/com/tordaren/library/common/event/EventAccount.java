/*
 * Carries an account operation (LOGIN to DELETE_ACCOUNT, values 0 to 6) with a result code and an
 * optional payload, all final.
 */
package com.tordaren.library.common.event;

public class EventAccount {
    /**
     * Result codes are all negative, so they never collide with operation types;
     * EventAccount(type) defaults to SUCCESS with a null payload.
     */
    public static final int BEGIN = -2;
    public static final int SUCCESS = -1;
    public static final int FAIL = -10;

    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;
    public static final int BIND = 2;
    public static final int UNBIND = 3;
    public static final int REGISTER = 4;
    public static final int FORCE_LOGOUT = 5;
    public static final int DELETE_ACCOUNT = 6;

    public final int mType;
    public final int mCode;
    public final Object mParam;

    public EventAccount(int type) {
        this(type, SUCCESS);
    }

    public EventAccount(int type, int code) {
        this(type, code, null);
    }

    public EventAccount(int type, int code, Object param) {
        mType = type;
        mCode = code;
        mParam = param;
    }
}

/*
 * Version event whose type covers watch or app versions, their history, or reading watch settings.
 * It carries a payload and a status.
 */
package com.tordaren.business.event;

public class EventVersion {
    public static final int TYPE_WATCH = 0;
    public static final int TYPE_APP = 1;
    public static final int TYPE_WATCH_HISTORY = 2;
    public static final int TYPE_APP_HISTORY = 3;
    public static final int TYPE_WATCH_SETTING_READ = 4; //查询手表设置

    /*状态 */
    public static final int STATUES_SUCC = 0;
    public static final int STATUES_FAIL = 1;

    public int mType;
    public Object mParam;
    public int mStatues;

    /**
     * This constructor always marks the status as STATUES_SUCC. Use the three-argument form to
     * report STATUES_FAIL.
     */
    public EventVersion(int type, Object param) {
        this.mType = type;
        this.mParam = param;
        this.mStatues = STATUES_SUCC;
    }

    public EventVersion(int type, Object param, int statues) {
        this.mType = type;
        this.mParam = param;
        this.mStatues = statues;
    }
}

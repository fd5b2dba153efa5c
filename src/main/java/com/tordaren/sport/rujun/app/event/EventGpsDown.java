/*
 * Carries a GPS upgrade status code plus an optional progress value; type is fixed at
 * construction, and progress has no setter.
 */
package com.tordaren.sport.rujun.app.event;

public class EventGpsDown {
    /**
     * Progress stays 0 with this constructor, so readers cannot tell it apart from a real zero
     * progress.
     */
    public EventGpsDown(int type) {
        this.type = type;
    }

    public EventGpsDown(int type,int progress) {
        this.type = type;
        this.progress = progress;
    }
    /**
     * The codes run from 1000 to 1009 with no gaps; NONE is the lowest even though it is declared
     * after NEED.
     */
    public static final int GPS_UPGRADE_NEED = 1001;
    public static final int GPS_UPGRADE_NONE = 1000;
    public static final int GPS_UPGRADE_START = 1002;

    public static final int GPS_UPGRADE_SUCCESS = 1003;
    public static final int GPS_UPGRADE_FAIL = 1004;

    //放在手表存储空间中，GPS升级中
    public static final int GPS_UPGRADE_ISSUE_SUCCESS = 1005;
    public static final int GPS_UPGRADE_ISSUE_FAIL = 1006;

    //GPS升级中
    public static final int GPS_UPGRADE_ISSUE_DOING = 1007;

    public static final int GPS_UPGRADE_INSTALL_SUCCESS = 1008;
    public static final int GPS_UPGRADE_INSTALL_FAIL = 1009;

    private final int type;
    private int progress;

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}

/*
 * Groups integer codes for map display modes, line styles and marker kinds.
 */
package com.tordaren.library.common.map;

public class MapConstant {
    /**
     * Values are unique only within a group: MAP_MODE_PREVIEW, LINE_SOLID and MARKER_START all
     * equal 1, so a code must be read together with its group.
     */
    public static final int MAP_MODE_STATIC = 0X00;//仅用于静态地图
    public static final int MAP_MODE_PREVIEW = 0X01;//预览地图
    public static final int MAP_MODE_REALTIME = 0X02;//实时地图


    public static final int LINE_SOLID = 0X01;//实线
    public static final int LINE_DOTTED = 0X02;//虚线


    /**
     * Marker codes are not contiguous. 0x06, 0x09, 0x0D and 0x0E are unassigned, and MARKER_SOS
     * uses 0x0C out of order.
     */
    public static final int MARKER_START = 0X01;//起点
    public static final int MARKER_MID = 0X02;//中间
    public static final int MARKER_CENTER = 0X03;//中心点
    public static final int MARKER_ADD_POINT = 0x04;//加点
    public static final int MARKER_END = 0X05;//终点

    public static final int MARKER_SOS = 0X0C;//SOS

    public static final int MARKER_SPORT_START = 0X07;//运动检测开始
    public static final int MARKER_SPORT_END = 0X08;//运动检测结束

    public static final int MARKER_TRACK = 0X0A;//轨迹分享
    public static final int MARKER_TXT = 0X0B;//文档

    public static final int MARKER_MY_POSITION = 0X0F;//我的位置

    public static final int MARKER_IRON_REVERS = 0X10;//倒车镜报警点

    public static final int MARKER_PAUSE_POINT = 0X11;//暂停标识

    public static final int MARKER_PAUSE_END_POINT = 0X12;//暂停继续标识
}

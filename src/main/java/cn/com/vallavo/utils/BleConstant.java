/*
 * Holds the intent action string for a BLE service. RequestGroupType holds distinct integer IDs, 0
 * to 12, that label the request groups named in its comments.
 */
package cn.com.vallavo.utils;

public class BleConstant {
    public static final String BLE_SERVICE_ACTION = "com.tordaren.sport.rujun.bleal.service.DEFAULT";

    /**
     * A non-static inner class used only as a namespace; its constants are read as
     * BleConstant.RequestGroupType.RGT_* with no instance needed.
     */
    public class RequestGroupType {
        //子线程循环请求处理类型分组 start
        /**未知类型*/
        public static final int RGT_UNKNOWN = 0;
        /**初始化工作*/
        public static final int RGT_INIT = 1;
        /**运动*/
        public static final int RGT_SPORT = 2;
        /**设置*/
        public static final int RGT_SETTING = 3;
        /**跟踪*/
        public static final int RGT_TLE = 4;
        /**维护地图数据*/
        public static final int RGT_MAP = 5;
        /**gps 信息，包括：速度、方向、距离等 */
        public static final int RGT_GPS = 6;
        /**表盘跟踪轨迹，跟主动上报地图数据二选一*/
        public static final int RGT_TRACK = 7;
        /**天气*/
        public static final int RGT_WEATHER = 8;
        /**心率预警*/
        public static final int RGT_WARN_HEART = 9;
        /**距离预警*/
        public static final int RGT_WARN_DIST = 10;
        /**消息提醒*/
        public static final int RGT_NOTIFY_QQ = 11;
        /**更新请求（设置完采集时间或采集频率时，处于运动中时，应该更新一下地图服务 系统时间）*/
        public static final int RGT_UPDATE = 12;


        //子线程循环请求处理类型分组 end
    }

}

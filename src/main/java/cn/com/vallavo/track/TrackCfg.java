package cn.com.vallavo.track;

/**
 * Keys that tell mark points from GPS points in the stored track records.
 */
public class TrackCfg {
    /**标记点（journey对象）的地址 运动记录中的 key*/
    public static final int ADDR_INDEX_MARK_POINT = 0;
    /**GPS点（mapPoint 对象）的地址 地图轨迹记录中的 key*/
    public static final  int ADDR_INDEX_GPS_POINT = 1;
}

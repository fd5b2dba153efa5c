/*
 * Holds integer event codes as public static fields, grouped into bands by hundreds: navigation
 * start and end, GPS signal states, arrival and direction prompts, Gemini communication and
 * command states, Bluetooth connection states, and a pause-voice broadcast. The fields are static
 * but not final, so they are not constant expressions and cannot be used as case labels in a
 * switch; matching a code against them has to use ==.
 */
package com.tordaren.sport.rujun.app.model.navigation;

public class GtNavigationCode {
    /**
     * Zero lies outside every band below, so it can mean that no event applies.
     */
    public static int CODE_NONE = 0;

    /********************************************* Navigation *********************************************/
    public static int CODE_1 = 1; // 导航开始
    public static int CODE_2 = 2; // 导航结束

    /********************************************* Gps *********************************************/
    public static int CODE_100 = 100; //  没有GPS信号
    public static int CODE_101 = 101; //  GPS信号不稳定
    /**
     * 1011 and 1012 lie outside 100–199: 1011 / 100 gives 10, not 1, so a check that groups codes
     * by hundreds will not place them with the GPS codes.
     */
    public static int CODE_1011 = 1011; //  恢复GPS
    public static int CODE_1012 = 1012; //  GPS信号获取正常

    /********************************************* Transport *********************************************/
    public static int CODE_200 = 200; //  到达或即将到达[系统语音]
    public static int CODE_201 = 201; //  到达[系统语音]
    public static int CODE_202 = 202; //  到达即将到达[系统语音]
    public static int CODE_203 = 203; //  距离and方向
    public static int CODE_204 = 204; //  没有找到进退[方向提示用户到附近方向]
    public static int CODE_205 = 205; //  离开路线后的方向提示
    /**
     * The Transport band skips 206 to 209.
     */
    public static int CODE_210 = 210; //  黄灯

    /********************************************* Gemini *********************************************/
    public static int CODE_300 = 300; //  营救搜索到暂停搜索[系统语音]
    public static int CODE_301 = 301; //  通信中断[系统语音]
    public static int CODE_302 = 302; //  通信恢复[系统语音]
    public static int CODE_303 = 303; //  通信超时断开 [系统语音]
    public static int CODE_304 = 304; //  当前指令超时中断[系统语音]
    public static int CODE_305 = 305; //  指令处理超时[系统语音]
    public static int CODE_306 = 306; //  指令错误，数据为空，放弃处理[系统语音]
    public static int CODE_307 = 307; //  指令错误[系统语音]

    /********************************************* Bluetooth ************************************************/
    public static int CODE_400 = 400; //  蓝牙连接失败，弹出提示框，点击连接重新连接[系统语音]
    public static int CODE_401 = 401; //  蓝牙连接成功
    public static int CODE_402 = 402; //  蓝牙连接中断
    public static int CODE_403 = 403; //  蓝牙连接中
    public static int CODE_404 = 404; //  蓝牙发现设备
    public static int CODE_405 = 405; //  蓝牙匹配成功

    /********************************************* Other *********************************************/
    public static int CODE_900 = 900; //  广播-暂停语音 [系统语音]

}

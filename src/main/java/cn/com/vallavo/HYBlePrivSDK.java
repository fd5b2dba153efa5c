/*
 * Forwards the app's watch commands to the shared BleProfile by posting android Message objects to
 * its mHandler, so each call returns once the message is queued and the work runs later on that
 * handler's thread. The profile is read once from HYBleSDK when the singleton is built.
 * HYBleSDK.init must therefore run before the first getInstance call here, or every method stays a
 * silent no-op for the life of the process. Commands without data use sendEmptyMessage. The others
 * carry their data in obj (or arg1 for the dial type), and the handler must cast it back to the
 * matching type. getTrainPlanResult is the only call that reads from the profile directly instead
 * of queuing.
 */
package cn.com.vallavo;

import android.os.Message;

import cn.com.vallavo.bean.BleDfuBean;
import cn.com.vallavo.bean.ReqFindWatch;
import cn.com.vallavo.bean.ReqTrainPlanSwitchBean;
import cn.com.vallavo.bean.SensorReportBean;
import cn.com.vallavo.bean.TrackInfo;
import cn.com.vallavo.bean.TrainPlanResultBean;
import cn.com.vallavo.busi.EventReqUplaodImageRse;
import cn.com.vallavo.even.EventNavigationMessage;
import cn.com.vallavo.service.BleProfile;

import com.tordaren.library.common.sport.IMessageBody;
import com.tordaren.library.common.util.HYLog;

/**
 * 个人定制SDK
 */
public class HYBlePrivSDK {

    /**
     * Lazily created by getInstance and never replaced afterwards.
     */
    private static HYBlePrivSDK mInstance;

    /**
     * Final, so a later HYBleSDK.init that builds a new BleProfile is not seen here; this instance
     * keeps the profile, or the null, that it captured first.
     */
    private final BleProfile mBleProfile;

    private HYBlePrivSDK() {
        // Reads the public field of the other singleton at construction time; if init has not run
        // yet, this stores null.
        mBleProfile = HYBleSDK.getInstance().mBleProfile;
    }

    /**
     * Double-checked creation: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each building one.
     */
    public static HYBlePrivSDK getInstance() {
        if (mInstance == null) {
            synchronized (HYBlePrivSDK.class) {
                if (mInstance == null) {
                    mInstance = new HYBlePrivSDK();
                }
            }
        }
        return mInstance;
    }

    /**
     * 链路是否正常工作
     */
    public boolean isWorking() {
        // With no profile, the link is reported as not working instead of throwing.
        if (null == mBleProfile) {
            return false;
        }
        return mBleProfile.isWorking();
    }

    //训练计划状态查询
    public TrainPlanResultBean getTrainPlanResult() {
        // Returns the profile's value synchronously on the caller's thread; a null here can mean
        // either that no profile was captured or that the profile itself returned null.
        if (null == mBleProfile) {
            return null;
        }
        return mBleProfile.getTrainPlanResult();
    }

    /**
     * 查询Apollo版本
     */
    public void requestApolloVersion() {
        if (null == mBleProfile) {
            return;
        }
        // A message with only a what code; the handler must not expect anything in obj.
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_APOLLO_VERSION);
    }

    /**
     * 同步日期
     */
    public void syncCurrentDate() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_SYNC_CUR_DATE);
    }

    /**
     * 查询表盘版本
     *
     * @param dialType 表盘类型
     */
    public void requestDialVersion(int dialType) {
        if (null == mBleProfile) {
            return;
        }
        // Message.obtain takes a pooled instance; once sendMessage hands it to the queue, this
        // code must not touch or reuse it.
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_DIAL_VERSION;
        // The dial type travels as a primitive in arg1 and needs no cast, unlike the obj payloads
        // used elsewhere.
        msg.arg1 = dialType;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 同步消息
     */
    public void syncMsg(IMessageBody bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_MSG_NTF;
        // The body is passed by reference, so changes the caller makes before the handler runs are
        // visible to it.
        msg.obj = bean;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求读运动历史列表
     * 或
     * 写运动安排信息 SportPlan
     *
     * @param bean SportPlan
     */
    public void requestSportInfo(IMessageBody bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_SPORT_INFO;
        msg.obj = bean;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 写天气信息给手表
     */
    public void syncWeatherInfo(IMessageBody bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_WEATHER;
        msg.obj = bean;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 写手机基本运动参数
     */
    public void syncSportParam(IMessageBody bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_SPORT_PARAM;
        msg.obj = bean;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 读手机某一项基本运动参数
     */
    public void requestReadSportParam(int sportMode){
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        // This request uses a literal what code, not a named HYBleCmd constant, so the handler
        // must match that exact number.
        msg.what = 1008;
        // The int is autoboxed, so the handler receives an Integer in obj rather than a value in
        // arg1.
        msg.obj = sportMode;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 读手机精简版基本运动参数
     */
    public void requestSportParam(int sportMode) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_SPORTS_PARAM;
        // The mode goes into obj as an Integer, the same way as in requestReadSportParam, but
        // under a different command code.
        msg.obj = sportMode;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 获取手表个人信息
     */
    public void requestReadPersonalInfo(){
        if (null==mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_PERSONAL_INFO);
    }

    /**
     * 请求体侧相关参数
     */
    public void requestWatchCalculateParam(){
        if (null==mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_WATCH_CALCULATE_PARAM);
    }

    /**
     * 写手机个人信息给手表
     */
    public void syncPersonalInfo(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_PERSONAL_INFO;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 查询手表星象信息
     */
    public void requestQueryAstro() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_QUERY_ASTRO);
    }

    /**
     * 同步星象给手表
     */
    public void syncAstroInfo(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }
    /**
     * Tells the profile that the astro sync finished. The flag is boxed into a Boolean in obj, so
     * the handler must cast it back before reading it.
     */
    public void syncAstroInfoSuccess(boolean reset){
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_ASTRO_INFO_SUCCESS;
        msg.obj = reset;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 同步轨迹给手表
     */
    public void requestTrackAddress(TrackInfo body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRACK_ADDRESS;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求从手表读取有效的训练计划的UUID
     */
    public void requestTrainPlanUUID(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRAINPLAN_UUID;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 读手表训练计划结果的UUID
     */
    public void requestTrainPlanResultUUID(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_UUID;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //训练计划开关
    public void syncTrainPlanSwitch(ReqTrainPlanSwitchBean body){
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_TRAINPLAN_SWITCH;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 加入一个手机训练计划
     */
    public void requestJoinTrainPlan(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRAINPLAN_JOIN;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 读手表训练结果
     */
    public void requestTrainResult(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 擦除手表上所有训练计划
     */
    public void requestTrainPlanErase() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_TRAINPLAN_ERASE);
    }

    /**
     * 擦除手表上所有训练计划结果
     */
    public void requestTrainPlanResultErase() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_TRAINPLAN_RESULT_ERASE);
    }

    /**
     * 写表盘
     */
    public void syncWriteDial(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_SYNC_WRITE_DIAL;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 写运动默认模式
     */
    public void requestDefSportMode() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_DEF_SPORT_MODE);
    }

    /**
     * 写停止找手机
     */
    public void requestPauseFindPhone() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_PAUSE_FIND_PHONE);
    }

    /**
     * 找手表
     *
     * @see ReqFindWatch
     */
    public void requestFindWatch(ReqFindWatch body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_FIND_WATCH;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求开启实时经纬度传送
     */
    public void requestLonLatStart() {
        // The log line is written before the null check, so it appears even when no message is
        // sent.
        HYLog.i("DK_BLE_BUSI", "HYBleSDK->requestLonLatStart ");
        if(null != mBleProfile){
            // Same effect as sendEmptyMessage with this code; nothing is placed in obj or the arg
            // fields.
            Message msg = Message.obtain();
            msg.what = HYBleCmd.CMD_MSG_REQ_LONLAT_START;
            mBleProfile.mHandler.sendMessage(msg);
        }
    }

    /**
     * 请求停止实时经纬度传送
     */
    public void requestLonLatStop() {
        HYLog.i("DK_BLE_BUSI", "HYBleSDK->requestLonLatStop");
        if(null != mBleProfile){
            mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_LONLAT_STOP);
        }
    }

    /**
     * 启动升级服务
     */
    public void requestDfuBle(BleDfuBean body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_DFU_BLE;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 禁用升级服务
     */
    public void requestDfuBleFinish() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_DFU_BLE_FINISH);
    }

    /**
     * 启动Apollo OAD升级服务
     */

    public void requestDfuApollo(BleDfuBean body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_DFU_APOLLO;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //上报传感器数据
    public void requestReportSensor(SensorReportBean body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_SENSOR_REPORT;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //请求查询资源文件版本
    public void requestQueryResourceVersion() {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_QUERY_RESOURCE;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //上传表盘  资源文件分块数据
    public void requestUploadWatchImageRes(EventReqUplaodImageRse body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_UPLOAD_WATCH_IMAGERES;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //导航路径下表完毕
    public void requestNavigationStart(int type) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_NAVIGATION_START;
        // The navigation type is boxed into an Integer in obj.
        msg.obj = type;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //导航路径结束
    public void requestNavigationEnd() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_NAVIGATION_END);
    }

    //推送导航信息
    public void sendNavigationMessage(EventNavigationMessage bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_NAVIGATION_MESSAGE;
        msg.obj = bean;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 团队训练准备
     * 开始运动
     * @param recordId 记录ID
     */
    public void requestTeamTrainingReady(long recordId) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_MSG_REQ_TRAINING_READY;
        // The record id is boxed into a Long, so the handler must cast obj to Long, not Integer.
        msg.obj = recordId;
        mBleProfile.mHandler.sendMessage(msg);
    }
    /**
     * 结束运动
     */
    public void requestTeamTrainingEnd() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_REQ_TRAINING_END);
    }

    /**
     * 通知手表升级 开始
     */
    public void syncGpsUpgradeStart() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_SYNC_GPS_UPGRADE_START);
    }

    /**
     * 通知手表升级 结束
     */
    public void syncGpsUpgradeEnd() {
        if (null == mBleProfile) {
            return;
        }
        // The end notice is sent under the upgrade-success code, so the handler treats every call
        // as a completed upgrade.
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_SYNC_GPS_UPGRADE_SUCCESS);
    }

    /**
     * 数据测试(测试时使用)
     */
    public void dataTest() {
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_DATA_TEST);
    }

    /**
     * 开启通知
     */
    public void enableNotifications(){
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_MSG_ENABLE_NOTIFICATIONS);
    }

    /**
     * 请求修改Cosmo7 MTU
     */
    public void requestCosmo7Mtu(){
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_REQ_MTU_REQUEST);
    }

    /**
     * 请求修改蓝牙链路参数
     */
    public void requestConnDataUpdate(boolean isFastData) {
        if(null == mBleProfile){
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_REQ_CONN_DATA_UPDATE;
        // The boolean goes in obj as a Boolean. This and requestConnDataSetFastSlow both carry the
        // same flag but use different command codes.
        msg.obj = isFastData;
        mBleProfile.mHandler.sendMessage(msg);
    }
    /**
     * 请求动态提升/降低蓝牙链路参数(用于大量数据数据传递时)
     */
    public void requestConnDataSetFastSlow(boolean isFastData) {
        if(null == mBleProfile){
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_REQ_CONN_DATA_SET_FAST_SLOW;
        msg.obj = isFastData;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求活动数据
     */
    public void requestActivityData() {
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ);
    }

    /**
     * 通知活动数据同步成功
     */
    public void requestActivityDataSuccess() {
        if(null == mBleProfile){
            return;
        }
        Message msg = Message.obtain();
        // Builds a message with only the what code, so this is equivalent to sendEmptyMessage.
        msg.what = HYBleCmd.CMD_REQ_ACTIVITY_DATA_READ_SUCCESS;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求共享轨迹刷新
     */
    public void requestSharedTrackUpdateStart() {
        if(null == mBleProfile){
            return;
        }
        Message msg = Message.obtain();
        msg.what = HYBleCmd.CMD_REQ_SHARED_TRACK_UPDATE_START;
        mBleProfile.mHandler.sendMessage(msg);
    }
}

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
     * Lazily created process-wide singleton. Each request below is posted as an android.os.Message
     * to the profile's handler, so calls return at once, before the watch is contacted, and report
     * no result.
     */
    private static HYBlePrivSDK mInstance;

    /**
     * Copied once at construction and never refreshed. If getInstance() first runs before
     * HYBleSDK.init(), this stays null and every method here silently does nothing for the life of
     * the process. A later re-init of HYBleSDK is not seen either.
     */
    private final BleProfile mBleProfile;

    private HYBlePrivSDK() {
        mBleProfile = HYBleSDK.getInstance().mBleProfile;
    }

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
        // Returns false both when the link is down and when the SDK was never initialised.
        if (null == mBleProfile) {
            return false;
        }
        return mBleProfile.isWorking();
    }

    //训练计划状态查询
    public TrainPlanResultBean getTrainPlanResult() {
        // Null here means no profile, so callers must check for null before using the result.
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
        // The what code is the only link between this call and the handler's branch. Changing a
        // number here alone routes the request to another operation or to none.
        mBleProfile.mHandler.sendEmptyMessage(1000);
    }

    /**
     * 同步日期
     */
    public void syncCurrentDate() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(1002);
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
        // Message.obtain() takes a pooled instance. It must not be touched after sendMessage hands
        // it to the queue.
        Message msg = Message.obtain();
        msg.what = 1003;
        // dialType travels in arg1, while the sport mode calls below box their int into obj. The
        // two must be read differently on the receiving side.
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
        msg.what = 1004;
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
        msg.what = 1005;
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
        msg.what = 1006;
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
        msg.what = 1007;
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
        msg.what = 1008;
        // sportMode is autoboxed to Integer and carried in obj, not arg1.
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
        // Same Integer-in-obj payload as 1008. Only the code tells the full and the reduced
        // parameter read apart.
        msg.what = 1013;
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
        mBleProfile.mHandler.sendEmptyMessage(1014);
    }

    /**
     * 请求体侧相关参数
     */
    public void requestWatchCalculateParam(){
        if (null==mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(1015);
    }

    /**
     * 写手机个人信息给手表
     */
    public void syncPersonalInfo(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2001;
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
        mBleProfile.mHandler.sendEmptyMessage(2002);
    }

    /**
     * 同步星象给手表
     */
    public void syncAstroInfo(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2003;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }
    public void syncAstroInfoSuccess(boolean reset){
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2021;
        // reset is carried as a boxed Boolean in obj.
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
        msg.what = 2004;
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
        msg.what = 2005;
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
        msg.what = 2006;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //训练计划开关
    public void syncTrainPlanSwitch(ReqTrainPlanSwitchBean body){
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2007;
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
        msg.what = 2008;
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
        msg.what = 2009;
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
        mBleProfile.mHandler.sendEmptyMessage(2010);
    }

    /**
     * 擦除手表上所有训练计划结果
     */
    public void requestTrainPlanResultErase() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(2011);
    }

    /**
     * 写表盘
     */
    public void syncWriteDial(IMessageBody body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2012;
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
        mBleProfile.mHandler.sendEmptyMessage(2013);
    }

    /**
     * 写停止找手机
     */
    public void requestPauseFindPhone() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(2014);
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
        msg.what = 2015;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    /**
     * 请求开启实时经纬度传送
     */
    public void requestLonLatStart() {
        // Logged before the null check, so this line appears even when the request is dropped.
        HYLog.i("DK_BLE_BUSI", "HYBleSDK->requestLonLatStart ");
        // The guard is written the other way round from the other methods, with the same effect:
        // nothing is sent without a profile.
        if(null != mBleProfile){
            Message msg = Message.obtain();
            msg.what = 2016;
            mBleProfile.mHandler.sendMessage(msg);
        }
    }

    /**
     * 请求停止实时经纬度传送
     */
    public void requestLonLatStop() {
        HYLog.i("DK_BLE_BUSI", "HYBleSDK->requestLonLatStop");
        if(null != mBleProfile){
            mBleProfile.mHandler.sendEmptyMessage(2017);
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
        // The upgrade codes 1010–1012 sit between the query codes rather than following the order
        // of methods in this class.
        msg.what = 1010;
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
        mBleProfile.mHandler.sendEmptyMessage(1011);
    }

    /**
     * 启动Apollo OAD升级服务
     */

    public void requestDfuApollo(BleDfuBean body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 1012;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //上报传感器数据
    public void requestReportSensor(SensorReportBean body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2018;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //请求查询资源文件版本
    public void requestQueryResourceVersion() {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2019;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //上传表盘  资源文件分块数据
    public void requestUploadWatchImageRes(EventReqUplaodImageRse body) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2020;
        msg.obj = body;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //导航路径下表完毕
    public void requestNavigationStart(int type) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2022;
        // type is carried as a boxed Integer in obj.
        msg.obj = type;
        mBleProfile.mHandler.sendMessage(msg);
    }

    //导航路径结束
    public void requestNavigationEnd() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(2023);
    }

    //推送导航信息
    public void sendNavigationMessage(EventNavigationMessage bean) {
        if (null == mBleProfile) {
            return;
        }
        Message msg = Message.obtain();
        msg.what = 2024;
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
        msg.what = 2025;
        // recordId is boxed to Long, so the receiver must unbox it as Long, not Integer.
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
        mBleProfile.mHandler.sendEmptyMessage(2026);
    }

    /**
     * 通知手表升级 开始
     */
    public void syncGpsUpgradeStart() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(2027);
    }

    /**
     * 通知手表升级 结束
     */
    public void syncGpsUpgradeEnd() {
        if (null == mBleProfile) {
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(2028);
    }

    /**
     * 数据测试(测试时使用)
     */
    public void dataTest() {
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(9000);
    }

    /**
     * 开启通知
     */
    public void enableNotifications(){
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(9001);
    }

    /**
     * 请求修改Cosmo7 MTU
     */
    public void requestCosmo7Mtu(){
        if(null == mBleProfile){
            return;
        }
        mBleProfile.mHandler.sendEmptyMessage(3003);
    }

    /**
     * 请求修改蓝牙链路参数
     */
    public void requestConnDataUpdate(boolean isFastData) {
        if(null == mBleProfile){
            return;
        }
        Message msg = Message.obtain();
        msg.what = 3001;
        // isFastData is carried as a boxed Boolean. Codes 3001 and 3002 carry the same payload and
        // differ only in the code.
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
        msg.what = 3002;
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
        mBleProfile.mHandler.sendEmptyMessage(3004);
    }

    /**
     * 通知活动数据同步成功
     */
    public void requestActivityDataSuccess() {
        if(null == mBleProfile){
            return;
        }
        // No payload, so this is equivalent to sendEmptyMessage(3005).
        Message msg = Message.obtain();
        msg.what = 3005;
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
        msg.what = 3006;
        mBleProfile.mHandler.sendMessage(msg);
    }
}

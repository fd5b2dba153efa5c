/*
 * Coordinates a live AI-guided workout session between the watch (via HYBlePrivSDK), a server
 * repository and an MQTT link reached through EventBus events. The server check or init call
 * supplies playerId, sportToken and sportKey. navigationConnect then asks for an MQTT
 * subscription, and the connect/subscribe callbacks trigger navigationInit (code 100).
 * navigationStart tells the watch to start and publishes 200, and notifyNavigationStart registers
 * the start on the server. Real-time reports then flow through navigationSend as 101/201/202
 * publishes, and server instructions are turned into watch text by navigationMessage. Either end
 * path reports to the server and unsubscribes, with resetData clearing the shared session state.
 * init must run first because the handler and list it creates are used everywhere else.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.even.EventNavigationMessage;
import cn.com.vallavo.even.EventSportRealReport;

import com.alibaba.fastjson.JSON;
import com.tordaren.base.util.DataSource;
import com.tordaren.business.api.AiNavigationApi;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.source.AiSportDataRepository;
import com.tordaren.library.common.data.HYGblData;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.R;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiBean100;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiBean101;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiBean201;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiMessageBean;
import com.tordaren.sport.rujun.app.model.training.MqttStatusForAi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Ai实时导航
 */

class AiNavigationManager {

    private String
            TAG = AiNavigationManager.class.getSimpleName();

    /**
     * Session flags set by server callbacks and MQTT callbacks. isInNavigation gates data sending
     * and reconnects, and isClientConnected reflects the latest connect or subscribe result.
     */
    private boolean
            isInNavigation,
            isNavigationChecked,
            isSendLocationData,
            isClientConnected,
            isMqttConnected;
    private Context
            mContext;
    private Handler
            mHandler;
    private String
            playerId, sportToken, sportKey;
    private long
            initTime;
    /**
     * planTime defaults to 3600 and is sent in code 100. longitude and latitude are raw integers
     * from the watch report. distanceTotal and timeStamp are the baseline for the next 202
     * distance/time delta.
     */
    private int
            readyTime, planTime = 60*60,
            longitude, latitude,
            heartRate, distance, time, distanceTotal, timeStamp;
    private MyWebSocketClient
            client;

    private AiNavigationListener
            mAiNavigationListener;
    /**
     * Every 202 sample built by createMsg is appended here; resetData clears it.
     */
    private List<GtBean202>
            distances;
    /**
     * Heart rates appended by createMsg as a comma-terminated list, for example "72,75,".
     */
    private StringBuffer
            heartData;

    /**
     * A negative value means no strength has been loaded yet, so getStrength falls back to 1.
     */
    private int strength = -1;
    private String strengthUpdateTime;

    /**
     * 0 未知结束
     * 1 本地主动结束
     * 2 服务端通知结束
     */
    private int endType = 0;

    /**
     * Creates the Handler on the calling thread's looper and allocates the buffers. resetData and
     * the delayed posts would fail on a null handler or list if this were skipped.
     */
    public void init(Context context) {
        mContext = context;
        mHandler = new Handler();
        heartData = new StringBuffer();
        distances = new ArrayList<>();
    }

    public void setGtNavigationListener(AiNavigationListener listener) {
        mAiNavigationListener = listener;
    }

    /**
     * Clears identifiers and per-session progress but leaves isNavigationChecked, the connection
     * flags, strength and planTime untouched.
     */
    public void resetData() {
        heartData = new StringBuffer();
        distances.clear();
        isInNavigation = false;
        isSendLocationData = false;
        distanceTotal = 0;
        endType = 0;
        playerId = "";
        sportToken = "";
        sportKey = "";
        initTime = 0;
    }

    //********************************************************************************************//
    // 生命周期
    //********************************************************************************************//
    public void onDestroy() {
        resetData();
    }

    /**
     * 服务端检查是否存在
     */
    public void notifyNavigationCheck() {
        // A known playerId means a session is already active, so no server check is made; the MQTT
        // link for it is kept up elsewhere.
        if (!TextUtils.isEmpty(playerId)) {
            HYLog.i(TAG, "实时导航运动Check: playerId is not null");
            HYLog.i(TAG, "此处MQTT不需要重连，团队训练中维护");
            return;
        }
        // isNavigationChecked is set after either answer and never cleared here, so later calls
        // return early.
        if (isNavigationChecked) {
            HYLog.i(TAG, "实时导航运动Check: isNavigationChecked");
            return;
        }
        AiSportDataRepository.getInstance().checkNavigation(new DataSource.DataSourceCallback<AiNavigationApi.NavigationInitBean>() {
            @Override
            public void onSuccess(AiNavigationApi.NavigationInitBean param) {
                isNavigationChecked = true;
                // A null result means the server has no running session. Otherwise the session is
                // adopted as already started and the subscription is requested.
                if (param == null) {
                    HYLog.i(TAG, "不存在实时导航运动");
                    return;
                }
                HYLog.i(TAG, "实时导航运动已存在");
                playerId = param.getPlayerId();
                sportToken = param.getSportToken();
                sportKey = param.getSportKey();
                initTime = param.getInitTime();
                isInNavigation = true;
                navigationConnect();
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.i(TAG, "实时导航检查errMsg：(" + errCode + ")" + errMsg);
                isNavigationChecked = true;
            }
        });
    }

    //********************************************************************************************//
    // 服务端接口
    //********************************************************************************************//
    private void onFailToast(int errCode, String errMsg) {
        // Codes 1010, 1011 and 1012 each send their own message to the watch; other codes only get
        // the delayed watch request below.
        if (errCode == 1010) {
            HYLog.i(TAG, "该手表不支持AI训练");
            navigationMessage(new AiMessageBean(AiNavigationCode.CODE_1010));
        } else if (errCode == 1011) {
            HYLog.i(TAG, "请先完成身体评估");
            navigationMessage(new AiMessageBean(AiNavigationCode.CODE_1011));
        } else if (errCode == 1012) {
            HYLog.i(TAG, "请先完成身体评估");
            navigationMessage(new AiMessageBean(AiNavigationCode.CODE_1012));
        }
        // Five seconds after any failure the watch is told to start with 0, the same value used
        // elsewhere when no session can begin.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HYBlePrivSDK.getInstance().requestNavigationStart(0);
            }
        }, 5000);
    }

    /**
     * 服务端初始化（异步接口）
     */
    public void notifyNavigationInit() {
        // Watches that fail the settings check are refused locally with code 1010 before any
        // server call.
        if (!HYGblData.isSupportWatchSettingNavigation()) {
            onFailToast(AiNavigationCode.CODE_1010, null);
            return;
        }
        // Clears any earlier session first so the new identifiers and an endType of 0 start clean.
        resetData();
        AiSportDataRepository
                .getInstance()
                .initGtNavigation(new DataSource.DataSourceCallback<AiNavigationApi.NavigationInitBean>() {
            @Override
            public void onSuccess(AiNavigationApi.NavigationInitBean param) {
                playerId = param.getPlayerId();
                sportToken = param.getSportToken();
                sportKey = param.getSportKey();
                initTime = param.getInitTime();
                navigationConnect();
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.i(TAG, "实时导航初始化errMsg：(" + errCode + ")" + errMsg);
                onFailToast(errCode, errMsg);
            }
        });
    }

    /**
     * MQTT连接后订阅实时导航
     */
    private void navigationConnect() {
        // Both an MQTT connection and a playerId are needed. Whichever arrives later
        // (setMqttConnected or a server success) calls this again and completes the subscription.
        if (!isMqttConnected) {
            HYLog.i(TAG, "实时导航连接：mqtt未连接 不订阅");
            return;
        }
        if (TextUtils.isEmpty(playerId)) {
            HYLog.i(TAG, "实时导航连接：playerId is null 不订阅");
            return;
        }
        HYLog.i(TAG, "实时导航连接：MQTT订阅");
        MqttStatusForAi event = new MqttStatusForAi(MqttStatusForAi.REQ_AI_SUBSCRIBE);
        event.setSportKey(sportKey);
        event.setSportToken(sportToken);
        EventBus.getDefault().post(event);
    }

    /**
     * 回调MQTT连接是否成功
     * @param isConnect string :: true, false, 其他字符串
     */
    public void setClientConnected(String isConnect) {
        // Only the exact string "true" counts as connected. "false" is logged as a disconnect and
        // any other string as an error, but both lead to the same branch.
        isClientConnected = TextUtils.equals(isConnect, "true");
        HYLog.i(TAG, sportKey + "实时导航连接:" + (isClientConnected ? "成功"
                : (TextUtils.equals(isConnect, "false") ? "断开" : "异常")));
        callbackListener(isClientConnected ? AiNavigationCode.CODE_1 : AiNavigationCode.CODE_NONE);
        if (isClientConnected) {
            navigationInit();
        } else {
            HYLog.i(TAG, "实时导航1分钟后重连：" + isInNavigation);
            // During a session a reconnect is scheduled 60 s out. The pending one is removed first
            // so repeated disconnects leave a single attempt queued.
            if (isInNavigation) {
                mHandler.removeCallbacks(reconnectRun);
                mHandler.postDelayed(reconnectRun, 60 * 1000);
            } else {
                // With no session running, the watch is told to start with 0.
                HYBlePrivSDK.getInstance().requestNavigationStart(0);
            }
        }
    }

    /**
     * A disconnect only clears the flag; reconnecting is driven by setClientConnected.
     */
    public void setMqttConnected(boolean connect) {
        isMqttConnected = connect;
        if (connect) {
            navigationConnect();
        }
    }

    /**
     * 回调MQTT订阅是否成功
     * @param subcrible string :: true, false, 其他字符串
     */
    public void setSubcrible(String subcrible) {
        // Shares isClientConnected with setClientConnected, so a subscribe result overwrites the
        // connect result.
        isClientConnected = TextUtils.equals(subcrible, "true");
        HYLog.i(TAG, sportKey + "实时导航订阅:" + (isClientConnected ? "成功"
                : (TextUtils.equals(subcrible, "false") ? "取消" : "异常")));
        callbackListener(isClientConnected ? AiNavigationCode.CODE_1 : AiNavigationCode.CODE_NONE);
        if (isClientConnected) {
            navigationInit();
        }
    }

    /**
     * 已初始化 & 连接成功
     */
    public boolean isInitAndConnected() {
        // Requires a playerId from the server and the latest connect/subscribe result being
        // "true"; navigationStart and notifyNavigationStart depend on this.
        return !TextUtils.isEmpty(playerId) && isClientConnected;
    }

    public void setPlanTime(int planTime) {
        this.planTime = planTime;
    }


    //********************************************************************************************//
    // 服务端：用户训练强度
    //********************************************************************************************//
    public void getGtNavigationUserStrength() {
        AiSportDataRepository
                .getInstance()
                .getGtNavigationUserStrength(new DataSource.DataSourceCallback<AiNavigationApi.NavigationStrengthBean>() {
            @Override
            public void onSuccess(AiNavigationApi.NavigationStrengthBean param) {
                HYLog.i(TAG, "获取用户训练强度 : " + param);
                // Stores the server strength and its timestamp for getStrength and the code-100
                // message.
                strength = param.getStregth();
                strengthUpdateTime = param.getUpdateTime();
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.i(TAG, "获取用户训练强度errMsg：(" + errCode + ")" + errMsg);
            }
        });
    }

    public int getStrength() {
        // For example, -1 (not loaded) yields 1, while 3 yields 3.
        return strength < 0 ? 1 : strength;
    }

    public String getStrengthUpdateTime() {
        // Returns the current time when no strength was loaded, pairing with the default of 1.
        if (strength < 0) return TimeUtil.getCurDateTime();
        return strengthUpdateTime;
    }

    public void navigationInit() {
        // Publishes 100 only for a new session; a session adopted from notifyNavigationCheck is
        // already marked in navigation.
        if (!isInNavigation) {
            //创建运动模型，初始化
            HYLog.i(TAG, "实时导航模型初始化：100");
            postAiMsg(AiNavigationCode.CODE_100);
        } else {
            HYLog.i(TAG, "实时导航模型初始化：存在运动，不需要初始化");
        }
    }

    public void navigationStart() {
        // Without a playerId and connection the watch is told 0 instead of 1, and nothing is
        // published.
        if (!isInitAndConnected()) {
            HYBlePrivSDK.getInstance().requestNavigationStart(0);
            return;
        }
        callbackListener(AiNavigationCode.CODE_100);
        HYLog.i(TAG, "模型初始化后，发送命令给手表，开始运动");
        HYBlePrivSDK.getInstance().requestNavigationStart(1);
        // Code 200 is published 100 ms after the watch start request rather than in the same step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                postAiMsg(AiNavigationCode.CODE_200);
                HYLog.i(TAG, "实时导航开始运动：200");
            }
        }, 100);
    }

    /**
     * 服务端运动开始（异步接口）
     */
    public void notifyNavigationStart(String readyTimeStr) {
        // Ignored unless initialised and connected; a non-numeric readyTimeStr throws
        // NumberFormatException from parseInt.
        if (!isInitAndConnected()) return;
        callbackListener(AiNavigationCode.CODE_200);
        readyTime = Integer.parseInt(readyTimeStr);
        // Scales the stored integers down by one million, for example 116397000 becomes about
        // 116.397. Both are 0 if no location report has arrived yet.
        float lng = longitude * 0.000001f;
        float lat = latitude * 0.000001f;
        AiSportDataRepository.getInstance().startGtNavigation(
                playerId, sportKey, lng, lat,
                planTime, readyTime, new DataSource.DataSourceCallback<String>() {
                    @Override
                    public void onSuccess(String param) {
                        // isInNavigation becomes true only after the server accepts the start,
                        // which then enables navigationSend.
                        isInNavigation = true;
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        HYLog.i(TAG, "实时导航开始errMsg：(" + errCode + ")" + errMsg);
                    }
                });
    }

    /**
     * 通知监听者导航状态
     * @param mCode 状态码
     */
    public void callbackListener(int mCode) {
        if (mAiNavigationListener != null) {
            mAiNavigationListener.onNavigation(mCode);
        }
    }

    /**
     * 运动数据发送
     */
    public void navigationSend(EventSportRealReport data) {
        // Reports with a recordId other than -1 are ignored, as are reports received before the
        // session starts or while disconnected.
        if (data.getRecordId() != -1) {
            HYLog.d(TAG, "GT -> navigationSend -> 非AI训练数据");
            return;
        }
        if (!isInNavigation) {
            HYLog.d(TAG, "GT -> navigationSend -> isInNavigation:" + isInNavigation);
            return;
        }
        if (!isClientConnected) {
            HYLog.d(TAG, "GT -> navigationSend -> isClientConnected:" + isClientConnected);
            return;
        }
        // The location is published once per session, at the first report where both coordinates
        // are non-zero; resetData re-arms it.
        if (!isSendLocationData) {
            longitude = data.getLongitude();
            latitude = data.getLatitude();
            if (longitude != 0 && latitude != 0) {
                postAiMsg(AiNavigationCode.CODE_101);
                HYLog.i(TAG, "实时导航定位数据发送：101");
                isSendLocationData = true;
            }
        }
        // Every report with a positive heart rate publishes one 201.
        heartRate = data.getHeartRate();
        if (heartRate > 0) {
            postAiMsg(AiNavigationCode.CODE_201);
            HYLog.i(TAG, "实时导航发送心率数据：201");
        }
        // The first report sets the baseline. If its distance is 0, the baseline stays 0 and the
        // next report re-baselines.
        if (distanceTotal == 0) {
            distance = 0;
            time = 0;
            distanceTotal = data.getDistance();
            timeStamp = data.getTimeStamp();
        } else {
            distance = data.getDistance() - distanceTotal;
            // A 202 is sent only when the gain exceeds 1000. For example, baseline 5000 with
            // reports 5800 then 6100 gives 800 (nothing sent) and then 1100: 202 is sent with the
            // timestamp difference, and the baseline moves to 6100.
            if (distance > 1000) {
                time = data.getTimeStamp() - timeStamp;
                postAiMsg(AiNavigationCode.CODE_202);
                HYLog.i(TAG, "实时导航发送运动时间及距离数据：202");
                distanceTotal = data.getDistance();
                timeStamp = data.getTimeStamp();
            }
        }
    }

    /**
     * Ai服务端发送指令,手表消息通知：
     * 按指令类型生成消息内容并发送给手表
     * @param event 指令类型
     */
    public void navigationMessage(AiMessageBean event) {
        // Maps each server instruction code to a localized watch message. Codes 3xx and 4xx reuse
        // the 2xx texts, and 1012 reuses the 1011 text.
        int code = event.getCode();
        String msg;
        if (code == AiNavigationCode.CODE_200) {
            int time = 0;
            try {
                // Content is read as seconds and shown in whole minutes, for example "1830"
                // becomes 30. Unparsable content falls back to 0.
                time = Integer.parseInt(event.getContent()) / 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = String.format(mContext.getString(R.string.ai_navigation_msg200), time);
        } else if (code == AiNavigationCode.CODE_201) {
            msg = mContext.getString(R.string.ai_navigation_msg201);
        } else if (code == AiNavigationCode.CODE_202) {
            msg = mContext.getString(R.string.ai_navigation_msg202);
        } else if (code == AiNavigationCode.CODE_203) {
            msg = mContext.getString(R.string.ai_navigation_msg203);
        } else if (code == AiNavigationCode.CODE_204) {
            msg = mContext.getString(R.string.ai_navigation_msg204);
        } else if (code == AiNavigationCode.CODE_205) {
            msg = mContext.getString(R.string.ai_navigation_msg205);
        } else if (code == AiNavigationCode.CODE_300) {
            int time = 0;
            try {
                time = Integer.parseInt(event.getContent()) / 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = String.format(mContext.getString(R.string.ai_navigation_msg300), time);
        } else if (code == AiNavigationCode.CODE_301) {
            msg = mContext.getString(R.string.ai_navigation_msg201);
        } else if (code == AiNavigationCode.CODE_302) {
            msg = mContext.getString(R.string.ai_navigation_msg202);
        } else if (code == AiNavigationCode.CODE_303) {
            msg = mContext.getString(R.string.ai_navigation_msg203);
        } else if (code == AiNavigationCode.CODE_304) {
            msg = mContext.getString(R.string.ai_navigation_msg204);
        } else if (code == AiNavigationCode.CODE_305) {
            msg = mContext.getString(R.string.ai_navigation_msg205);
        } else if (code == AiNavigationCode.CODE_400) {
            int time = 0;
            try {
                time = Integer.parseInt(event.getContent()) / 60;
            } catch (Exception e) {
                e.printStackTrace();
            }
            msg = String.format(mContext.getString(R.string.ai_navigation_msg400), time);
        } else if (code == AiNavigationCode.CODE_401) {
            msg = mContext.getString(R.string.ai_navigation_msg201);
        } else if (code == AiNavigationCode.CODE_402) {
            msg = mContext.getString(R.string.ai_navigation_msg202);
        } else if (code == AiNavigationCode.CODE_403) {
            msg = mContext.getString(R.string.ai_navigation_msg203);
        } else if (code == AiNavigationCode.CODE_404) {
            msg = mContext.getString(R.string.ai_navigation_msg204);
        } else if (code == AiNavigationCode.CODE_405) {
            msg = mContext.getString(R.string.ai_navigation_msg205);
        } else if (code == AiNavigationCode.CODE_1010) {
            msg = mContext.getString(R.string.ai_navigation_msg1010);
        } else if (code == AiNavigationCode.CODE_1011) {
            msg = mContext.getString(R.string.ai_navigation_msg1011);
        } else if (code == AiNavigationCode.CODE_1012) {
            msg = mContext.getString(R.string.ai_navigation_msg1011);
        } else {
            // Unknown codes send the server's content as-is, or "Code:<n>" when it is empty.
            if (TextUtils.isEmpty(event.getContent())) {
                msg = "Code:" + event.getCode();
            } else {
                msg = event.getContent();
            }
        }
        // An empty message is not sent to the watch.
        if (!TextUtils.isEmpty(msg)) {
            HYBlePrivSDK.getInstance().sendNavigationMessage(new EventNavigationMessage(code, msg));
        }
    }
    
    /**
     * 结束
     */
    public void navigationFinish() {
        // Marked as server-ended before notifyNavigationEnd so the end request carries endType 2
        // and a later navigationEnd call returns early.
        endType = 2;
        HYLog.i(TAG, "服务端通知实时导航结束");
        HYBlePrivSDK.getInstance().requestNavigationEnd();
        notifyNavigationEnd();
        callbackListener(AiNavigationCode.CODE_900);
    }

    public void navigationEnd(int type) {
        // Skips when no session exists or the server already ended it, so the end is not reported
        // twice.
        if (TextUtils.isEmpty(playerId)
                || endType == 2) {
            HYLog.i(TAG, "服务端已通知实时导航结束");
            return;
        }
        // A type of 0 is recorded as 1 (local end), because 0 is reserved for "unknown" and blocks
        // reconnectRun only when non-zero.
        endType = type;
        if (type == 0) endType = 1;
        HYLog.i(TAG, "实时导航主动结束：900");
        notifyNavigationEnd();
        // The local end also publishes 900 over MQTT, which the server-initiated path does not.
        postAiMsg(AiNavigationCode.CODE_900);
        callbackListener(AiNavigationCode.CODE_900);
    }

    /**
     * 通知服务端运动结束
     */
    public void notifyNavigationEnd() {
        AiSportDataRepository
                .getInstance()
                .endGtNavigation(playerId, sportKey, endType, null, null, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                HYLog.i(TAG, "实时导航结束param：" + param);
                resetData();
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.REQ_AI_UNSUBSCRIBE));
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.i(TAG, "实时导航结束errMsg：(" + errCode + ")" + errMsg);
            }
        });
    }

    //********************************************************************************************//
    // Create Data Information
    //********************************************************************************************//
    private String createMsg(final int code) {
        // Builds the JSON payload for a code. Most codes are wrapped in an AiMessageBean with the
        // code and a content string, and unlisted codes carry no content.
        AiMessageBean aiMsg = new AiMessageBean();
        aiMsg.setCode(code);
        switch (code) {
            case 100:
                AiBean100 bean100 = new AiBean100();
                bean100.setPlanTime(planTime);
                bean100.setStrength(getStrength());
                aiMsg.setContent(JSON.toJSONString(bean100));
                break;
            case 101:
                AiBean101 bean101 = new AiBean101();
                bean101.setLatitude(latitude);
                bean101.setLongitude(longitude);
                aiMsg.setContent(JSON.toJSONString(bean101));
                break;
            case 200:
                // Codes 200 and 900 carry the current epoch time in milliseconds as content.
                aiMsg.setContent("" + new Date().getTime());
                break;
            case 201:
                AiBean201 bean201 = new AiBean201();
                bean201.setCode(201);
                bean201.setContent(heartRate);
                // Recording here means heartData grows each time a 201 payload is built.
                heartData.append(heartRate).append(",");
                // Code 201 returns the bean's own JSON without the AiMessageBean wrapper.
                return JSON.toJSONString(bean201);
            case 202:
                GtBean202 bean202 = new GtBean202();
                // Distance is scaled by 0.01, for example 1100 becomes 11.0.
                bean202.setDistance(0.01f * distance);
                bean202.setTime(time);
                distances.add(bean202);
                aiMsg.setContent(JSON.toJSONString(bean202));
                break;
            case 900:
                aiMsg.setContent("" + new Date().getTime());
                break;
            default:
                break;
        }
        return JSON.toJSONString(aiMsg);
    }

    /**
     * Publishes an MQTT request through EventBus carrying the session key, token and code. Only
     * 100 (planTime) and 201 (heart rate) add sport info; other codes such as 101 and 202 send the
     * code alone.
     */
    private void postAiMsg(final int code) {
        MqttStatusForAi event = new MqttStatusForAi();
        event.setStatus(MqttStatusForAi.REQ_AI_PUBLISH);
        event.setSportKey(sportKey);
        event.setSportToken(sportToken);
        event.setReqCode(code);
        switch (code) {
            case 100:
                event.setSportInfo(String.valueOf(planTime));
                break;
            case 201:
                event.setSportInfo(String.valueOf(heartRate));
                break;
            default:
                break;
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 随机数据生成
     */
    private int getRandomData() {
        // nextInt(81) yields 0..80, so the result is in 70..150 inclusive.
        return new Random().nextInt(81) + 70;
    }

    /**
     * 连接断开后重新连接
     */
    private final Runnable reconnectRun = new Runnable() {
        @Override
        public void run() {
            // A recorded end means the end report has not yet succeeded, since success resets
            // endType to 0, so the end is retried instead of reconnecting.
            if (endType != 0) {
                HYLog.i(TAG, "实时导航重连：手表已结束，不重连");
                notifyNavigationEnd();
                return;
            }
            HYLog.i(TAG, "实时导航重连：" + isInNavigation);
            // Reconnects only while a session is active; navigationConnect still requires MQTT and
            // a playerId.
            if (isInNavigation) {
                navigationConnect();
            }
        }
    };

}

/*
 * Drives a real-time running-navigation session between a server, a websocket navigation service
 * and a watch. A session is opened by notifyNavigationCheck, which resumes an existing one, or
 * notifyNavigationInit, which creates one; either stores the session identifiers and calls
 * navigationConnect. The connection state then arrives through setClientConnected, which sends the
 * model-init message. navigationStart, notifyNavigationStart and repeated navigationSend calls
 * push start, location, heart-rate and distance messages built by createMsg, while heart rates and
 * distance samples collect in shared fields. navigationEnd or navigationFinish uploads those
 * collections through notifyNavigationEnd, and resetData clears them once the upload succeeds.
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
import com.tordaren.business.api.GTDataApi;
import com.tordaren.business.bean.GtBean202;
import com.tordaren.business.source.GTDataRepository;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.library.common.util.ToastUtil;
import com.tordaren.sport.rujun.app.model.navigation.bean.GtBean100;
import com.tordaren.sport.rujun.app.model.navigation.bean.GtBean101;
import com.tordaren.sport.rujun.app.model.navigation.bean.GtBean201;
import com.tordaren.sport.rujun.app.model.navigation.bean.GtMessageBean;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class GtNavigationManager {

    private Context mContext;
    private String TAG = GtNavigationManager.class.getSimpleName();


    private GtNavigationListener mGtNavigationListener;

    /**
     * Created in init with the no-argument constructor, so it posts to the looper of the thread
     * that called init; the delayed start message and the test loop run there.
     */
    private Handler mHandler;
    /**
     * Set from the check or init response; while empty, navigationConnect returns early and
     * isInitAndConnected reports false.
     */
    private String playerId;
    private String sportToken;
    private String sportKey;
    private long initTime;

    /**
     * True only when the session came from notifyNavigationCheck; it turns the connect callback
     * into CODE_2 and stops navigationInit from sending the model-init message.
     */
    private boolean isHistoryNavigation;
    private boolean isClientConnected;
    /**
     * Gates navigationSend; set by CODE_2 or a successful server start, cleared by CODE_NONE and
     * resetData.
     */
    private boolean isInNavigation;
    /**
     * Location (101) is sent at most once per session, on the first report whose coordinates are
     * both non-zero.
     */
    private boolean isSendLocationData;

    private MyWebSocketClient client;

    private int readyTime;

    /**
     * Timestamp and cumulative distance of the previous report; zero means there was none, so the
     * next delta is sent as zero.
     */
    private int timeStamp;
    private int distanceTotal;
    /**
     * Integer coordinates; notifyNavigationStart multiplies them by 0.000001 before passing them
     * to the server.
     */
    private int longitude;
    private int latitude;

    private int planTime = 3600;    // 当前训练计划的时长 单位：s;  default = 3600s
    private int strength = -1;       // 当前训练个人体能，-1 表示尚未获取
    private String strengthUpdateTime;

    private int endType = 1; // 实时导航结束类型，默认 1，广体通知结束时为 2

    private int heartRate;
    /**
     * createMsg(201) appends each heart rate as "rate,"; notifyNavigationEnd strips the trailing
     * comma, so "75,86," is uploaded as "75,86".
     */
    private StringBuffer heartData;

    /**
     * Deltas since the previous report, read by createMsg(202).
     */
    private int distance;
    private int time;

    /**
     * Every 202 sample createMsg builds, uploaded as one list when the session ends.
     */
    private List<GtBean202> distances;

    /**
     * Must run before any other method, because the handler, heart-rate buffer and distance list
     * used everywhere else are created only here.
     */
    public void init(Context applicationContext) {
        mContext = applicationContext;
        mHandler = new Handler();
        heartData = new StringBuffer();

        distances = new ArrayList<>();
        isHistoryNavigation = false;
    }

    public void setGtNavigationListener(GtNavigationListener mGtNavigationListener) {
        this.mGtNavigationListener = mGtNavigationListener;
    }


    /**
     * Clears per-session samples and flags but keeps playerId, the session keys, strength and the
     * websocket client, so isInitAndConnected can still be true afterwards.
     */
    public void resetData() {
        heartData = new StringBuffer();
        distances.clear();
        isHistoryNavigation = false;
        isInNavigation = false;
        isSendLocationData = false;
        distanceTotal = 0;
        timeStamp = 0;
    }


    public void onDestroy() {
        // The pending test-loop run is removed first; otherwise it could keep appending samples to
        // the buffers resetData has just replaced.
        mHandler.removeCallbacks(mDataSendRun);
        resetData();
        if (client != null) client.close();
    }


    // 检查导航
    public void notifyNavigationCheck() {
        GTDataRepository.getInstance().checkNavigation(new DataSource.DataSourceCallback<GTDataApi.NavigationInitBean>() {
            @Override
            public void onSuccess(GTDataApi.NavigationInitBean param) {

                // A null result means the server has no running session, so nothing is connected.
                if (param == null) {
                    HYLog.i(TAG, "不存在实时导航运动");
                    return;
                }

                HYLog.i(TAG, "实时导航运动已存在");
                playerId = param.getPlayerId();
                sportToken = param.getSportToken();
                sportKey = param.getSportKey();
                initTime = param.getInitTime();
                // Marks the session as resumed before connecting, so setClientConnected reports
                // CODE_2 and navigationInit skips the init message.
                isHistoryNavigation = true;
                navigationConnect();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onFailToast(errCode, errMsg);
            }
        });
    }


    /**
     * Only codes 1011 and 1012 produce a toast and a watch message; every other failure is dropped
     * silently.
     */
    private void onFailToast(int errCode, String errMsg) {
        if (errCode == 1011) {
            ToastUtil.toastShow(mContext, "请先完成身体评估问卷！");
            navigationMessage(GtNavigationCode.CODE_1011);

        } else if (errCode == 1012) {
            ToastUtil.toastShow(mContext, "实时导航账号未注册！");
            navigationMessage(GtNavigationCode.CODE_1012);
        }
    }


    // 初始化配置
    public void notifyNavigationInit() {
        GTDataRepository.getInstance().initGtNavigation(new DataSource.DataSourceCallback<GTDataApi.NavigationInitBean>() {
            @Override
            public void onSuccess(GTDataApi.NavigationInitBean param) {

                // isHistoryNavigation is left as it is here, so the session counts as new only if
                // init or resetData has cleared the flag.
                playerId = param.getPlayerId();
                sportToken = param.getSportToken();
                sportKey = param.getSportKey();
                initTime = param.getInitTime();
                navigationConnect();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onFailToast(errCode, errMsg);
            }
        });
    }


    /**
     * 连接导航服务器
     * /navigation/running/:playerId:/:sportKey:/:initTime:/:sportToken:
     * playerId => 用户注册号
     * sportKey => 运动信息主键
     * initTime => 实时导航主链接创建时间，时间戳
     * sportToken => 实时导航用户token
     */
    private void navigationConnect() {
        // Without a player id no URL can be built, so no connection is attempted.
        if (TextUtils.isEmpty(playerId)) return;


        final String url = "ws://sport.navigation.example/navigation/running/" + playerId + "/" + sportKey
                + "/" + initTime + "/" + sportToken;

        try {
            // The previous client is closed before being replaced, so the old socket is not left
            // open beside the new one.
            if (client != null) client.close();
            client = new MyWebSocketClient(url);
            client.connect();

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 实时导航连接
     */
    public void setClientConnected(String isConnect) {
        // Any value other than the exact string "true", null included, counts as disconnected.
        isClientConnected = TextUtils.equals(isConnect, "true");
        HYLog.i(TAG, "实时导航连接:" + ((isClientConnected) ? "成功" : "断开"));
        // Connected and resumed gives CODE_2, connected and new gives CODE_1, disconnected gives
        // CODE_NONE; callbackListener also sets or clears isInNavigation for the first and last.
        callbackListener(isClientConnected ? (isHistoryNavigation ?
                GtNavigationCode.CODE_2 : GtNavigationCode.CODE_1) :
                GtNavigationCode.CODE_NONE);
        // Runs on every change; navigationInit itself ignores disconnects and resumed sessions.
        navigationInit();
    }


    public boolean isInitAndConnected() {
        return !(TextUtils.isEmpty(playerId)) && isClientConnected;
    }


    /**
     * 设置计划时长
     */
    public void setPlanTime(int plantime) {
        planTime = plantime;
    }

    /**
     * 获取，个人训练体能
     */
    public void getGtNavigationUserStrength() {
        // -1 marks the value as not yet fetched, so the request is made once; a failure leaves -1
        // and a later call tries again.
        if (strength != -1) return;

        GTDataRepository.getInstance().getGtNavigationUserStrength(new DataSource.DataSourceCallback<GTDataApi.NavigationStrengthBean>() {
            @Override
            public void onSuccess(GTDataApi.NavigationStrengthBean param) {
                HYLog.i(TAG, "获取用户训练强度 : " + param);
                strength = param.getStregth();
                strengthUpdateTime = param.getUpdateTime();

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    /**
     * 强度，未获取时返回 1
     */
    public int getStrength() {
        // Falls back to 1 until the server value arrives, so the 100 message always carries a
        // strength.
        if (strength < 0) {
            return 1;
        }

        return strength;
    }

    /**
     * 强度更新时间，未获取强度时返回当前时间
     */
    public String getStrengthUpdateTime() {
        if (strength < 0) {
            return TimeUtil.getCurDateTime();
        }

        return strengthUpdateTime;
    }

    // 模型初始化命令
    public void navigationInit() {
        // The init message is sent only for a new session while connected; the log prints the
        // connected flag and whether the session is new.
        if (!isClientConnected || isHistoryNavigation) {
            HYLog.i(TAG, "实时导航模型初始化：" + isClientConnected + ", " + (!isHistoryNavigation));
            return;
        }

        String sendMsg = createMsg(GtNavigationCode.CODE_100);
        client.send(sendMsg);
        HYLog.i(TAG, "实时导航模型初始化：" + sendMsg);

    }

    // 开始运动
    public void navigationStart() {
        if (!isInitAndConnected()) return;

        callbackListener(GtNavigationCode.CODE_100);


        // The 200 message goes out 500 ms after listeners receive CODE_100; the runnable reads
        // client as it is at that moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String sendMsg = createMsg(GtNavigationCode.CODE_200);
                client.send(sendMsg);
                HYLog.i(TAG, "实时导航开始运动：" + sendMsg);
            }
        }, 500);

    }


    // 收到手表提示，开启运动导航
    public void notifyNavigationStart(String mTime) {
        if (!isInitAndConnected()) return;

        callbackListener(GtNavigationCode.CODE_200);

        // mTime must be a decimal integer; otherwise Integer.parseInt throws NumberFormatException
        // before the server is called.
        this.readyTime = Integer.parseInt(mTime);
        // For example, a stored longitude of 120500000 is sent as about 120.5.
        float longitudes = ((float) longitude) * 0.000001f;
        float latitudes = ((float) latitude) * 0.000001f;
        GTDataRepository.getInstance().startGtNavigation(playerId, sportKey, longitudes, latitudes, planTime, readyTime, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                // Only after the server accepts the start does navigationSend begin sending and
                // the watch get told to begin.
                isInNavigation = true;
                HYLog.i(TAG, "广体及服务器都开始后，发送命令给手表，开始运动");
                HYBlePrivSDK.getInstance().requestNavigationStart(1);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                onFailToast(errCode, errMsg);
            }
        });
    }


    /**
     * Besides forwarding the code, keeps isInNavigation in step: CODE_2 resumes sending, CODE_NONE
     * stops it, and other codes leave it unchanged.
     */
    public void callbackListener(int mCode) {
        if (mCode == GtNavigationCode.CODE_2) {
            isInNavigation = true;

        }

        if (mCode == GtNavigationCode.CODE_NONE) isInNavigation = false;

        if (mGtNavigationListener != null) {
            mGtNavigationListener.onNavigation(mCode);
        }
    }


    public void navigationSend(EventSportRealReport data) {
        // Reports are ignored until the session is in navigation.
        if (!isInNavigation) return;

        if (!isSendLocationData) {
            longitude = data.getLongitude();
            latitude = data.getLatitude();
            // A zero in either coordinate is taken as no fix yet, so location is retried on later
            // reports.
            if (longitude != 0 && latitude != 0) {
                String sendMsg = createMsg(GtNavigationCode.CODE_101);
                client.send(sendMsg);
                HYLog.i(TAG, "实时导航定位数据发送：" + sendMsg);
                isSendLocationData = true;

            }
        }

        heartRate = data.getHeartRate();

        // Distance is sent as a delta: with a previous total of 1500 and a new report of 1800,
        // distance becomes 300; the first report after a reset sends 0.
        if (distanceTotal == 0) {
            distance = 0;
        } else
            distance = data.getDistance() - distanceTotal;

        // Time follows the same rule: with a previous timestamp of 40 and a new one of 45, time
        // becomes 5.
        if (timeStamp == 0) {
            time = 0;
        } else
            time = data.getTimeStamp() - timeStamp;

        HYLog.i(TAG, "此次发送数据时间：time = " + time + ", timeStamp = " + timeStamp);


        // Stored only after the deltas are computed, so the next report is measured against this
        // one.
        distanceTotal = data.getDistance();
        timeStamp = data.getTimeStamp();


        // Each createMsg call also records its sample, so building one 201 and one 202 per report
        // keeps heartData and distances matched to what was sent.
        String sendMsg = createMsg(GtNavigationCode.CODE_201);
        client.send(sendMsg);
        HYLog.i(TAG, "实时导航发送心率数据：" + sendMsg);


        String sendMsg1 = createMsg(GtNavigationCode.CODE_202);
        client.send(sendMsg1);
        HYLog.i(TAG, "实时导航发送运动时间及距离数据：" + sendMsg1);
    }


    /**
     * Maps a navigation code to prompt text and forwards both to the watch; codes without an entry
     * are sent as "提示CODE = " followed by the number.
     */
    public void navigationMessage(int mCode) {

        // Default text, kept as it is for CODE_1011.
        String msg = "请先完成身体评估";
        if (mCode == GtNavigationCode.CODE_201) {
            msg = "降低运动节奏提示";

        } else if (mCode == GtNavigationCode.CODE_202) {
            msg = "加快运动节奏提示";

        } else if (mCode == GtNavigationCode.CODE_203) {
            msg = "节奏刚好提示";
        } else if (mCode == GtNavigationCode.CODE_204) {
            msg = "已经降低运动节奏，还没到理想状态提示";
        } else if (mCode == GtNavigationCode.CODE_205) {
            msg = "已经加快运动节奏，还没到理想状态提示";
        } else if (mCode == GtNavigationCode.CODE_210) {
            msg = "准备部分过快";
        } else if (mCode == GtNavigationCode.CODE_300) {
            msg = "进入基本部分";
        } else if (mCode == GtNavigationCode.CODE_301) {
            msg = "降低运动节奏提示";

        } else if (mCode == GtNavigationCode.CODE_302) {

            msg = "加快运动节奏提示";
        } else if (mCode == GtNavigationCode.CODE_303) {
            msg = "运动节奏刚好提示";

        } else if (mCode == GtNavigationCode.CODE_304) {
            msg = "已经降低运动节奏，还没到理想状态提示";

        } else if (mCode == GtNavigationCode.CODE_305) {
            msg = "已经加快运动节奏，还没到理想状态提示";
        } else if (mCode == GtNavigationCode.CODE_306) {
            msg = "速度过低提示";

        } else if (mCode == GtNavigationCode.CODE_307) {
            msg = "快走路提示，可以保持这个节奏等待下次提示操作";

        } else if (mCode == GtNavigationCode.CODE_400) {
            msg = "进入结束部分";
        } else if (mCode == GtNavigationCode.CODE_401) {
            msg = "降低运动节奏提示";
        } else if (mCode == GtNavigationCode.CODE_402) {
            msg = "加快运动节奏提示";
        } else if (mCode == GtNavigationCode.CODE_403) {
            msg = "运动节奏刚好提示";
        } else if (mCode == GtNavigationCode.CODE_404) {
            msg = "已经降低运动节奏，还没到理想状态提示";
        } else if (mCode == GtNavigationCode.CODE_405) {
            msg = "已经加快运动节奏，还没到理想状态提示";
        } else if (mCode == GtNavigationCode.CODE_1011) {
            // 保留默认提示
        } else if (mCode == GtNavigationCode.CODE_1012) {
            msg = "实时导航账号未注册";
        } else {
            msg = "提示CODE = " + mCode;
        }

        HYBlePrivSDK.getInstance().sendNavigationMessage(new EventNavigationMessage(mCode, msg));
    }

    /**
     * Server-initiated end: sets endType to 2, asks the watch to stop, uploads the collected data
     * and notifies listeners, without a connection check and without sending 900 on the socket.
     */
    public void navigationFinish() {
        HYLog.i(TAG, "广体通知实时导航结束");
        endType = 2;
        HYBlePrivSDK.getInstance().requestNavigationEnd();

        notifyNavigationEnd();
        callbackListener(GtNavigationCode.CODE_900);
    }

    /**
     * Does nothing unless initialised and connected, so the upload is also skipped in that case.
     */
    public void navigationEnd(int type) {
        if (!isInitAndConnected()) return;
        endType = type;
        // A type of 0 is stored as 1; any other value is passed through unchanged.
        if (type == 0) endType = 1;


        // Stops the test loop so no further samples are added after the end message.
        mHandler.removeCallbacks(mDataSendRun);


        String sendMsg = createMsg(GtNavigationCode.CODE_900);
        client.send(sendMsg);
        HYLog.i(TAG, "实时导航主动结束：" + sendMsg);
        notifyNavigationEnd();
        callbackListener(GtNavigationCode.CODE_900);

    }

    public void notifyNavigationEnd() {

        // An empty buffer uploads ""; otherwise the trailing comma is deleted from the buffer
        // itself rather than from a copy, before its text is uploaded with the distance list.
        GTDataRepository.getInstance().endGtNavigation(playerId, sportKey, endType, TextUtils.isEmpty(heartData) ?
                "" : (heartData.length() > 0 ?
                heartData.deleteCharAt(heartData.length() - 1).toString() : heartData.toString()), distances, new DataSource.DataSourceCallback<String>() {
            @Override
            public void onSuccess(String param) {
                HYLog.i(TAG, "实时导航结束param：" + param);

                // Data is cleared only after the server accepts the upload; on failure the samples
                // stay in memory.
                resetData();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                HYLog.i(TAG, "实时导航结束errMsg：" + errMsg);
            }
        });
    }

    /**
     * 生成发送给导航服务器的消息
     */
    private String createMsg(final int mCode) {
        // The switch matches literal values, so a code passed in gets content only if it equals
        // one of these numbers; any other code yields a message carrying only its code.
        GtMessageBean bean = new GtMessageBean();
        bean.setCode(mCode);

        switch (mCode) {
            case 100: // 跑步第一阶段
                GtBean100 bean100 = new GtBean100();
                bean100.setPlanTime(planTime);
                bean100.setStrength(getStrength());
                bean.setContent(JSON.toJSONString(bean100));
                break;

            case 101: // 坐标数据
                GtBean101 bean101 = new GtBean101();
                bean101.setLatitude(latitude);
                bean101.setLongitude(longitude);
                bean.setContent(JSON.toJSONString(bean101));
                break;

            case 200: // 跑步第二阶段
                bean.setContent(System.currentTimeMillis() + "");
                break;

            case 900: // 结束
                bean.setContent(System.currentTimeMillis() + "");
                break;

            // The heart-rate message is returned as its own JSON object with code 201, not wrapped
            // in the outer message, and the rate is also appended to heartData.
            case 201:
                GtBean201 bean201 = new GtBean201();
                bean201.setCode(201);
                bean201.setContent(heartRate);
                heartData.append(heartRate).append(",");
                return JSON.toJSONString(bean201);


            case 202:
                GtBean202 bean202 = new GtBean202();
                // Distance is scaled by 0.01, so a delta of 300 becomes 3.0 in the sample.
                bean202.setDistance(distance * 0.01f);
                bean202.setTime(time);

                // Every call adds the sample to distances, so building the same report twice
                // uploads it twice.
                distances.add(bean202);
                bean.setContent(JSON.toJSONString(bean202));

                break;
        }


        return JSON.toJSONString(bean);

    }

    public void navigationSendTest() {
        // Test data is loaded only on the first call, so repeated calls do not grow the lists.
        if (heartRateList.isEmpty()) setTestData();
        mHandler.postDelayed(mDataSendRun, 1000);
    }

    /**
     * Test loop that sends a fake sample every second, alternating between heart rate and
     * distance.
     */
    private Runnable mDataSendRun = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, which ends the loop once the connection is gone or the
            // player id is cleared.
            if (!isInitAndConnected()) return;
            // The counter runs 0 to 255 and then restarts at 0; since 255 is odd and 0 is even,
            // the alternation continues unbroken.
            if (sendNum > 255) sendNum = 0;

            if (sendNum % 2 == 0) {
                heartRate = heartRateList.get(randomIndex());
                String sendMsg = createMsg(GtNavigationCode.CODE_201);
                client.send(sendMsg);
                HYLog.i(TAG, "此次发送数据201：" + sendMsg);

            } else if (sendNum % 2 == 1) {


                // The value is multiplied by 100 so that createMsg's 0.01 scaling gives it back: 7
                // becomes 700, then 7.0; time comes from a separate random draw.
                distance = locatisonList.get(randomIndex()) * 100;
                time = locatisonList.get(randomIndex());

                String sendMsg = createMsg(GtNavigationCode.CODE_202);
                client.send(sendMsg);
                HYLog.i(TAG, "此次发送数据202：" + sendMsg);

            }

            sendNum++;
            mHandler.postDelayed(mDataSendRun, 1000);

        }
    };


    private int sendNum;

    final List<Integer> heartRateList = new ArrayList<Integer>();
    final List<Integer> locatisonList = new ArrayList<Integer>();

    /**
     * Overwrites the plan time, strength, coordinates and end type of the current session with
     * fixed test values.
     */
    private void setTestData() {
        planTime = 120;
        strength = 2;
        latitude = 39916527;
        longitude = 116397128;
        endType = 1;

        this.heartRateList.add(75);
        this.heartRateList.add(86);
        this.heartRateList.add(87);
        this.heartRateList.add(90);
        this.heartRateList.add(100);
        this.heartRateList.add(69);
        this.heartRateList.add(75);
        this.heartRateList.add(95);
        this.heartRateList.add(85);
        this.heartRateList.add(78);
        this.heartRateList.add(105);
        this.heartRateList.add(109);
        this.heartRateList.add(160);
        this.heartRateList.add(150);
        this.heartRateList.add(120);
        this.heartRateList.add(136);
        this.heartRateList.add(200);
        this.heartRateList.add(190);
        this.heartRateList.add(185);
        this.heartRateList.add(175);


        this.locatisonList.add(5);
        this.locatisonList.add(6);
        this.locatisonList.add(7);
        this.locatisonList.add(0);
        this.locatisonList.add(2);
        this.locatisonList.add(9);
        this.locatisonList.add(4);
        this.locatisonList.add(1);
        this.locatisonList.add(3);
        this.locatisonList.add(4);
        this.locatisonList.add(6);
        this.locatisonList.add(7);
        this.locatisonList.add(8);
        this.locatisonList.add(9);
        this.locatisonList.add(10);
        this.locatisonList.add(16);
        this.locatisonList.add(5);
        this.locatisonList.add(4);
        this.locatisonList.add(13);
        this.locatisonList.add(17);
    }

    // 返回 10 ~ 19 之间的随机下标
    static int randomIndex() {
        // nextInt(19) gives 0 to 18; % 10 folds that to 0 to 9, and + 10 shifts it to 10 to 19.
        // For example, 13 gives 13 and 7 gives 17. Index 19 comes only from 9, so it is drawn half
        // as often as each of 10 to 18.
        return new Random().nextInt(19) % 10 + 10;
    }
}

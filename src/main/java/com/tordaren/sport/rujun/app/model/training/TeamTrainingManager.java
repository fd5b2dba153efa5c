/*
 * Keeps one MQTT connection per user for team training and live AI navigation, and passes broker
 * messages on to the watch SDK and to EventBus. init fills in the credentials and calls
 * startConnect, which builds the client and connects. The action listener then subscribes to the
 * per-client topics, or starts a 10-second reconnect loop; a lost connection starts the same loop.
 * Incoming messages are routed by topic: team status messages set mRecordId and mSportStatus,
 * which readyTraining, dataSend and isTeamTraining later read, and AI messages must match a done5m
 * signature built with tokenKey before they are posted. All outgoing payloads are hand-formatted
 * JSON sent through one publish method.
 */
package com.tordaren.sport.rujun.app.model.training;

import android.content.Context;
import android.text.TextUtils;

import cn.com.vallavo.HYBlePrivSDK;
import cn.com.vallavo.even.EventNavigationMessage;
import cn.com.vallavo.even.EventSportRealReport;

import com.tordaren.library.common.CommonApp;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.AndroidUtils;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.jni.JniTordaren;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class TeamTrainingManager {

    private String TAG = TeamTrainingManager.class.getSimpleName();
    /**
     * Default QoS for subscriptions and most publishes; it is boxed, so callers unbox it with
     * intValue.
     */
    private static final Integer qos = 1;

    /**
     * Topics ending in "/" get CLIENT_ID or a sport key appended when subscribed; messageArrived
     * matches them with contains, so the prefix alone is enough. TOPIC_CLIENTS_STATUS also serves
     * as the will topic.
     */
    private static final String TOPIC_TEAMSPORT_STATUS = "fction/broker/app/current/teamSport/status/";
    private static final String TOPIC_CLIENTS_STATUS = "fction/broker/teamSport/clients/status/";
    /**
     * Topics with no suffix are only published to, never subscribed.
     */
    private static final String TOPIC_CLIENTS_LOGCAT_RSP = "fction/appClient/response/teamSport/status";
    private static final String TOPIC_CLIENTS_CHECK = "fction/broker/check/current/status/";
    private static final String TOPIC_CLIENTS_CHECK_RSP = "fction/appClient/response/check/status";
    private static final String TOPIC_APPCLIENT_STATUS = "fction/appClient/current/teamSport/status";
    private static final String TOPIC_APPCLIENT_DATA = "fction/appClient/current/teamSport/data";

    /**
     * The two AI prefixes are subscribed in doAiNavigation with the caller's sport key appended.
     */
    private static final String TOPIC_AISPORT_STATUS = "fction/broker/aiSport/responseStatus/";

    private static final String TOPIC_AISPORT_DATA = "fction/broker/aiSport/data/";

    /**
     * Static, so it is shared by every instance; each startConnect call assigns a fresh client
     * here.
     */
    private static MqttAndroidClient client;
    /**
     * Built once in startConnect and reused by every reconnect attempt.
     */
    private MqttConnectOptions conOpt;

    private String host;

    private String userName;
    private String passWord;

    /**
     * Non-null exactly while the reconnect loop runs; startReconnectTask and closeReconnectTask
     * are synchronized so only one pool exists.
     */
    private ScheduledExecutorService reconnectPool;//定时开启连接服务线程池
    /**
     * Set to the user id in init and used as the MQTT client id, the will payload, the subscribe
     * topic suffix and the cId in check replies.
     */
    private String CLIENT_ID;

    /**
     * Set when AI topics are subscribed and emptied on unsubscribe; it is the last part of the
     * signature input for incoming AI messages.
     */
    private String tokenKey;

    /**
     * isBleTeamStarting is set by startTraining; isBleTeamReading is set by readyTraining.
     * endTraining clears both. While reading is true, a broker start message calls
     * readyTraining(true).
     */
    private boolean isBleTeamStarting;
    private boolean isBleTeamReading;

    /**
     * 0 means no record. mRecordId comes from the broker's rId on status 1; mSportStatus holds the
     * last status received (1 start, 2 end).
     */
    private long mRecordId;
    private int mSportStatus;
    private Context mContext;

    /**
     * MQTT是否连接成功
     */
    private final IMqttActionListener mIMqttActionListener = new IMqttActionListener() {

        // Stops the reconnect loop and then subscribes again. This runs on every successful
        // connect because clean sessions drop earlier subscriptions.
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            HYLog.d(TAG, "MQTT -> mIMqttActionListener -> onSuccess:" + host);
            EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_CONNECTED));

            closeReconnectTask();  //连接成功，暂停重连任务
            subscribeTopic();
        }

        // Also called directly by startConnect with a null token. startReconnectTask returns early
        // if the loop already runs, so failed attempts made by the loop do not stack more pools.
        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            if (exception != null) {
                exception.printStackTrace();
            }
            HYLog.e(TAG, "MQTT -> mIMqttActionListener -> onFailure ：" + (exception != null ? exception.getMessage() : "arg1 is null"));
            EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_CONNECT_FAILURE));

            startReconnectTask();  //连接失败，启动重连任务
        }
    };


    /**
     * 接收订阅消息回调
     */
    private final MqttCallback mMqttCallback = new MqttCallback() {

        // Routes on the first topic that matches with contains, in the order below; the payload is
        // decoded with the platform default charset.
        @Override
        public void messageArrived(String topic, MqttMessage message) {
            HYLog.d(TAG, "MQTT -> mMqttCallback -> messageArrived");
            if (message == null) {
                return;
            }
            String msg = new String(message.getPayload());
            HYLog.d(TAG, "MQTT -> mMqttCallback -> messageArrived msg:" + msg +
                    "\ntopic:" + topic +
                    ",qos:" + message.getQos() +
                    ",retained:" + message.isRetained());
            // Messages on the client-status topic are dropped before any other check.
            if (topic.contains(TOPIC_CLIENTS_STATUS)) {
                // 客户端状态消息不处理
            } else if (topic.contains(TOPIC_CLIENTS_CHECK)) {
                //检测手表是否重新连接
                try {
                    // A check request with reqId is echoed back with the current time and
                    // CLIENT_ID; for example {"reqId":7,"msg":"w1"} gets a reply of
                    // {"reqId":7,"msg":"w1","time":now,"cId":CLIENT_ID}. A missing msg throws
                    // JSONException, which is caught, and no reply is sent.
                    JSONObject json = new JSONObject(msg);
                    if (json.has("reqId")) {
                        long reqId = json.getLong("reqId");
                        String msgCId = json.getString("msg");
                        String downStr = String.format("{\"reqId\":%d,\"msg\":\"%s\",\"time\":%d,\"cId\":\"%s\"}", reqId, msgCId, System.currentTimeMillis(), CLIENT_ID);
                        publish(TOPIC_CLIENTS_CHECK_RSP, downStr);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (topic.contains(TOPIC_TEAMSPORT_STATUS)) {
                //收到开始或者结束数据，回复手表
                try {
                    JSONObject json = new JSONObject(msg);
                    if (json.has("status")) {
                        // Status is stored before branching, so isTeamTraining sees any value that
                        // arrives, including ones other than 1 and 2.
                        mSportStatus = json.getInt("status");
                        if (mSportStatus == 1) {
                            //开始
                            if (json.has("rId")) {
                                // Without rId the previous mRecordId is kept, and the start still
                                // goes ahead.
                                mRecordId = json.getLong("rId");
                            }
                            publishLogcat(11, 0);
                            HYLog.i(TAG, "MQTT -> mMqttCallback -> mRecordId:" + mRecordId + ",isBleTeamReading:" + isBleTeamReading);
                            // If the watch reached the ready screen before the broker started, the
                            // deferred ready reply is sent now.
                            if (isBleTeamReading) {
                                HYLog.d(TAG, "MQTT -> mMqttCallback -> 手表准备界面，团队运动开始执行");
                                readyTraining(true);
                            }
                        } else if (mSportStatus == 2) {
                            //结束
                            if (json.has("rId")) {
                                // End is acted on only when rId is present; mRecordId and the
                                // flags are left as they are, but status 2 already makes
                                // isTeamTraining false.
                                long rId = json.getLong("rId");
                                publishLogcat(33, rId);
                                trainingEnd(rId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (topic.contains(TOPIC_AISPORT_STATUS)) {

                //收到实时导航设备数据
                try {
                    // Needs a non-empty cId and resultCode; info defaults to "" and reqId to 0.
                    // The signature input is cId, code, info and tokenKey joined, with empty parts
                    // skipped. For example, cId "a", code 3, info "" and tokenKey "k" give "a3k".
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("cId")) {
                        String cId = jsonObject.getString("cId");
                        if (!TextUtils.isEmpty(cId) && jsonObject.has("resultCode")) {
                            int code = 0;
                            String info = "";
                            int reqId = 0;
                            if (jsonObject.has("resultCode")) {
                                code = jsonObject.getInt("resultCode");
                            }
                            if (jsonObject.has("info")) {
                                info = jsonObject.getString("info");
                            }
                            if (jsonObject.has("reqId")) {
                                reqId = jsonObject.getInt("reqId");
                            }
                            StringBuilder sb = new StringBuilder();
                            if (!TextUtils.isEmpty(cId)) {
                                sb.append(cId);
                            }
                            sb.append(code);
                            if (!TextUtils.isEmpty(info)) {
                                sb.append(info);
                            }
                            if (!TextUtils.isEmpty(tokenKey)) {
                                sb.append(tokenKey);
                            }
                            String done5m = JniTordaren.getInstance().done5m(sb.toString());
                            String valueStr = done5m;
                            // A missing sign throws JSONException, which is caught, and nothing is
                            // posted; the event fires only when the done5m result equals sign.
                            String sign = jsonObject.getString("sign");
                            HYLog.i(TAG, "TOPIC_AISPORT_STATUS valueStr = " + valueStr + ", sign = " + sign);
                            if (TextUtils.equals(valueStr, sign)) {
                                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AISPORT_STATUS, reqId, code, info));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (topic.contains(TOPIC_AISPORT_DATA)) {
                //收到实时数据
                try {
                    // Same check as the AI status branch, but the code comes from "code" instead
                    // of "resultCode", and a match posts RSP_AISPORT_DATA.
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.has("cId")) {
                        String cId = jsonObject.getString("cId");
                        if (!TextUtils.isEmpty(cId) && jsonObject.has("code")) {
                            int code = 0;
                            String info = "";
                            int reqId = 0;
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            if (jsonObject.has("info")) {
                                info = jsonObject.getString("info");
                            }
                            if (jsonObject.has("reqId")) {
                                reqId = jsonObject.getInt("reqId");
                            }
                            StringBuilder sb = new StringBuilder();
                            if (!TextUtils.isEmpty(cId)) {
                                sb.append(cId);
                            }
                            sb.append(code);
                            if (!TextUtils.isEmpty(info)) {
                                sb.append(info);
                            }
                            if (!TextUtils.isEmpty(tokenKey)) {
                                sb.append(tokenKey);
                            }
                            String done5m = JniTordaren.getInstance().done5m(sb.toString());
                            String valueStr = done5m;
                            String sign = jsonObject.getString("sign");
                            HYLog.i(TAG, "TOPIC_AISPORT_DATA valueStr = " + valueStr + ", sign = " + sign);
                            if (TextUtils.equals(valueStr, sign)) {
                                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AISPORT_DATA, reqId, code, info));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            HYLog.d(TAG, "MQTT -> mMqttCallback -> deliveryComplete");
        }

        @Override
        public void connectionLost(Throwable cause) {
            // Posts the disconnected event and starts the reconnect loop, which keeps reusing the
            // same client and conOpt.
            HYLog.e(TAG, "MQTT -> mMqttCallback -> connectionLost info:" + cause.toString());
            EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_DISCONNECTED));
            startReconnectTask();
        }
    };


    public TeamTrainingManager() {
        // Taken from C.BASE_MQTT; if it is empty, startConnect logs and returns without
        // connecting.
        host = C.BASE_MQTT;
    }

    /**
     * Must run before any connect or publish, because mContext, the credentials and CLIENT_ID are
     * only set here. The password is the MD5 of the user id with a fixed suffix.
     */
    public void init(Context context) {
        mContext = context;
        userName = CommonApp.getInstance().getmUserId();
        passWord = AndroidUtils.MD5(userName + "tordaren");
        CLIENT_ID = userName;

        startConnect();
    }

    public void startConnect() {
        HYLog.d(TAG, "MQTT -> startConnect 设备号CLIENT_ID：" + CLIENT_ID);
        if (TextUtils.isEmpty(host)) {
            HYLog.e(TAG, "MQTT -> startConnect host is null");
            return;
        }
        // 实例化
        client = new MqttAndroidClient(mContext, host, CLIENT_ID);
        // 设置 MQTT 监听
        client.setCallback(mMqttCallback);
        // Clean session, a 60-second connect timeout and a 30-second keep-alive apply to this
        // attempt and to every reconnect.
        conOpt = new MqttConnectOptions();
        // 清除缓存
        conOpt.setCleanSession(true);
        // 设置超时时间，单位为秒
        conOpt.setConnectionTimeout(60);
        // 设置心跳包发送间隔时间，单位为秒
        conOpt.setKeepAliveInterval(30);
        // 设置用户名
        conOpt.setUserName(userName);
        // 设置密码
        conOpt.setPassword(passWord.toCharArray());

        boolean doConnect = true;

        try {
            // If the connection drops without a proper disconnect, the broker publishes CLIENT_ID
            // on the client-status topic at QoS 2, not retained. A null CLIENT_ID throws here;
            // that is sent to onFailure, which starts the reconnect loop instead of a direct
            // connect.
            conOpt.setWill(TOPIC_CLIENTS_STATUS, CLIENT_ID.getBytes(), 2, false);
        } catch (Exception e) {
            HYLog.w(TAG, "MQTT -> startConnect Exception：" + e.toString());
            mIMqttActionListener.onFailure(null, e);
            doConnect = false;
        }

        if (doConnect) {
            doClientConnection();
        }

    }

    /**
     * MQTT客户端是否已连接
     */
    private boolean isConnected() {
        // Returns false before startConnect has created a client.
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * 连接MQTT服务器
     */
    private void doClientConnection() {
        // Requires startConnect to have created the client. Already-connected clients are skipped,
        // so loop ticks that come after a success do nothing; the result arrives later in
        // mIMqttActionListener.
        if (!client.isConnected()) {
            try {
                HYLog.i(TAG, "MQTT -> doClientConnection -> 开始连接");
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_CONNECTING));
                client.connect(conOpt, null, mIMqttActionListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //开启重连任务
    private synchronized void startReconnectTask() {
        // Returns if a loop already runs, so overlapping failures and lost connections create at
        // most one pool.
        if (reconnectPool != null) {
            return;
        }

        //开启定时任务，每10秒尝试重连
        reconnectPool = Executors.newScheduledThreadPool(1);
        // One thread; the first attempt starts at once, then one runs every 10 000 ms until
        // closeReconnectTask runs.
        reconnectPool.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                //定时重连
                doClientConnection();
            }
        }, 0, 10000L, TimeUnit.MILLISECONDS);
    }

    //关闭重连任务
    private synchronized void closeReconnectTask() {
        if (reconnectPool != null) {
            // shutdownNow cancels the schedule, and setting the field to null lets a later failure
            // start a new loop.
            reconnectPool.shutdownNow();
            reconnectPool = null;
        }
    }


    /**
     * 发布默认QoS的消息
     *
     * @param topic
     * @param msg
     */
    private void publish(String topic, String msg) {
        // Uses the default QoS of 1.
        publish(topic, msg, qos.intValue());
    }

    /**
     * 发布消息
     *
     * @param topic
     * @param msg
     * @param qos
     */
    private void publish(String topic, String msg, int qos) {
        HYLog.d(TAG, "MQTT -> publish topic：" + topic + "，msg：" + msg);
        try {
            if (client != null) {
                // Every message is published with the retained flag set. With a null client the
                // message is skipped, and publish errors are only logged.
                client.publish(topic, msg.getBytes(), qos, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录log日志
     *
     * @param status
     * @param rId
     */
    private void publishLogcat(int status, long rId) {
        // recordId is rId when it is non-zero, otherwise mRecordId. For example, publishLogcat(33,
        // 58) sends 58, and publishLogcat(11, 0) with mRecordId 42 sends 42.
        String downStr = String.format("{\"cId\":\"%s\",\"type\":%d,\"time\":%d,\"recordId\":%d}",
                CommonApp.getInstance().getmUserId(),
                status,
                System.currentTimeMillis(),
                rId != 0 ? rId : mRecordId);
        publish(TOPIC_CLIENTS_LOGCAT_RSP, downStr, qos.intValue());
    }

    /**
     * 发布运动状态
     *
     * @param status
     */
    public void publishStatus(int status) {
        // The callers pass 1 for start and 2 for end; the message carries the current mRecordId.
        String downStr = String.format("{\"cId\":\"%s\",\"status\":%d,\"time\":%d,\"recordId\":%d}",
                CommonApp.getInstance().getmUserId(),
                status,
                System.currentTimeMillis(),
                mRecordId);
        publish(TOPIC_APPCLIENT_STATUS, downStr);
    }

    /**
     * 发布运动数据
     *
     * @param calorie
     * @param distance
     * @param heartRate
     */
    public void publishData(int calorie, int distance, int heartRate) {
        // Calorie, distance and heart rate go out as cData, dData and hData, tied to the current
        // mRecordId.
        String downStr = String.format("{\"cId\":\"%s\",\"cData\":%d,\"dData\":%d,\"hData\":%d,\"recordId\":%d}",
                CommonApp.getInstance().getmUserId(),
                calorie,
                distance,
                heartRate,
                mRecordId);
        publish(TOPIC_APPCLIENT_DATA, downStr);
    }

    /**
     * 订阅消息
     */
    public void subscribeTopic() {
        try {
            // Both topics end in CLIENT_ID; client must already exist, and an error is only
            // logged.
            client.subscribe(TOPIC_TEAMSPORT_STATUS + CLIENT_ID, qos.intValue());
            client.subscribe(TOPIC_CLIENTS_CHECK + CLIENT_ID, qos.intValue());
            HYLog.d(TAG, "MQTT -> subscribeTopic -> onSuccess");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        // The loop is stopped first so it cannot reconnect after the client is released.
        closeReconnectTask();
        try {
            if (client != null) {
                client.unregisterResources();
                client.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 当前是否是团队运动
     *
     * @return
     */
    public boolean isTeamTraining() {
        // True only when a record id is known and the last broker status was 1.
        if (mRecordId != 0 && mSportStatus == 1) {
            return true;
        }
        return false;
    }

    /**
     * 返回手表和mqtt team运动是否同一个
     *
     * @param recordId
     * @return
     */
    public boolean isTheSameTeamTraining(int recordId) {
        HYLog.d(TAG, "MQTT -> isTheSameTeamTraining ：手表(" + recordId + ")" + " -- " + "平台(" + mRecordId + ")");
        // The int from the watch is widened to long before comparing.
        if (mRecordId == recordId) {
            return true;
        }
        return false;
    }

    /**
     * 手表准备界面下,回复准备完成码
     */
    public void readyTraining(boolean isReTry) {

        // Only a call with isReTry false writes log type 46.
        if (!isReTry) {
            publishLogcat(46, 0);
        }

        // A retry from a broker start message is ignored once the watch has started.
        if (isBleTeamStarting && isReTry) {
            HYLog.d(TAG, "MQTT -> readyTraining -> 团队运动已开始");
            return;
        }

        // Set before the connection and status checks, so a later broker start message can retry
        // through messageArrived.
        isBleTeamReading = true;

        if (!isConnected()) {
            HYLog.d(TAG, "MQTT -> readyTraining -> 团队训练MQTT未连接");
            return;
        }

        // With no team run active, the watch is sent code 2000 instead of the ready request.
        if (!isTeamTraining()) {
            trainingMessage(TraininigCode.CODE_2000);
            HYLog.d(TAG, "MQTT -> readyTraining -> 团队运动未启动");
            return;
        }

        HYLog.d(TAG, "MQTT -> readyTraining -> 准备OK后回复");
        // The watch is asked to get ready for mRecordId, then log type 41 is sent.
        HYBlePrivSDK.getInstance().requestTeamTrainingReady(mRecordId);
        publishLogcat(41, 0);
    }

    /**
     * 开始训练
     */
    public void startTraining(int trainingReadyRspCode) {
        // Code 0 means the watch already finished this record: the watch is sent 2001, and neither
        // the starting flag nor status 1 is published. Any other code starts the run.
        publishLogcat(42, 0);
        if (trainingReadyRspCode == 0) {
            HYLog.d(TAG, "MQTT -> startTraining -> 当前训练已完成：recordId相同");
            trainingMessage(TraininigCode.CODE_2001);
            return;
        }
        isBleTeamStarting = true;
        publishStatus(1);
    }

    /**
     * 结束训练
     */
    public void endTraining() {
        // Clearing isBleTeamReading stops a later broker start from calling readyTraining again
        // automatically.
        isBleTeamStarting = false;
        isBleTeamReading = false;
        publishLogcat(45, 0);
        publishStatus(2);
    }

    private void trainingEnd(long rId) {
        HYLog.d(TAG, "MQTT -> trainingEnd");

        // Tells the watch to end its run, then sends log type 43, which falls back to mRecordId
        // when rId is 0.
        HYBlePrivSDK.getInstance().requestTeamTrainingEnd();
        publishLogcat(43, rId);
    }

    /**
     * 运动期间发送运动数据
     *
     * @param reqData
     */
    public void dataSend(EventSportRealReport reqData) {

        // Negative record ids are dropped; 0 passes this check.
        if (reqData.getRecordId() < 0) {
            HYLog.d(TAG, "MQTT -> dataSend -> 非团队训练数据");
            return;
        }

        // The connection is checked before the end checks, so while offline the watch is never
        // told to end.
        if (!isConnected()) {
            HYLog.d(TAG, "MQTT -> dataSend -> 团队训练MQTT未连接");
            return;
        }

        // If the broker run is not active, or the watch record differs from mRecordId, the watch
        // is told to end instead of sending data.
        if (!isTeamTraining()) {
            HYLog.d(TAG, "MQTT -> dataSend -> 团队训练未开启");
            trainingEnd(0);
            return;
        }

        if (!isTheSameTeamTraining(reqData.getRecordId())) {
            HYLog.d(TAG, "MQTT -> dataSend -> 团队训练不一致结束");
            trainingEnd(0);
            return;
        }

        publishData(reqData.getCalorie(), reqData.getDistance(), reqData.getHeartRate());
    }

    public void trainingMessage(int code) {
        // Codes other than 2000 and 2001 are sent with an empty message.
        String msg = "";
        if (code == TraininigCode.CODE_2000) {
            msg = "团队训练未开启";
        } else if (code == TraininigCode.CODE_2001) {
            msg = "当前训练已完成";
        }
        HYBlePrivSDK.getInstance().sendNavigationMessage(new EventNavigationMessage(code, msg));
    }

    public void doAiNavigation(MqttStatusForAi data) {
        if (data.getStatus() == MqttStatusForAi.REQ_AI_SUBSCRIBE) {
            try {
                // tokenKey is stored before subscribing so that incoming AI messages are checked
                // against it. The success event is posted once both subscribe calls return without
                // throwing.
                tokenKey = data.getSportToken();
                client.subscribe(TOPIC_AISPORT_STATUS + data.getSportKey(), qos.intValue());
                HYLog.i(TAG, "实时导航：MQTT订阅：" + TOPIC_AISPORT_STATUS + data.getSportKey());
                client.subscribe(TOPIC_AISPORT_DATA + data.getSportKey(), qos.intValue());
                HYLog.i(TAG, "实时导航：MQTT订阅：" + TOPIC_AISPORT_DATA + data.getSportKey());
                HYLog.i(TAG, "实时导航：MQTT订阅成功");
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AI_SUBSCRIBE_SUCCESS));
            } catch (MqttException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AI_SUBSCRIBE_FAILURE));
            }
        } else if (data.getStatus() == MqttStatusForAi.REQ_AI_UNSUBSCRIBE) {
            try {
                // Cleared first, so any later signature check leaves the key out.
                tokenKey = "";
                client.unsubscribe(TOPIC_AISPORT_STATUS + data.getSportKey());
                client.unsubscribe(TOPIC_AISPORT_DATA + data.getSportKey());
                HYLog.i(TAG, "实时导航：MQTT取消订阅");
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AI_UNSUBSCRIBE_SUCCESS));
            } catch (MqttException e) {
                e.printStackTrace();
                EventBus.getDefault().post(new MqttStatusForAi(MqttStatusForAi.RSP_AI_UNSUBSCRIBE_FAILURE));
            }
        } else if (data.getStatus() == MqttStatusForAi.REQ_AI_PUBLISH) {
            // The sport key becomes the cId, and the request token becomes the signature key.
            publishAiData(data.getSportKey(), data.getReqCode(), data.getSportInfo(), data.getSportToken());
        }

    }

    public void publishAiData(String cId, int code, String info, String key) {
        String downStr = null;
        // The signature input joins cId, code, info and key, skipping empty parts. For example,
        // "d1", 201, "" and "t" give "d1201t".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(cId)) {
            sb.append(cId);
        }
        sb.append(code);
        if (!TextUtils.isEmpty(info)) {
            sb.append(info);
        }
        if (!TextUtils.isEmpty(key)) {
            sb.append(key);
        }
        String done5m = JniTordaren.getInstance().done5m(sb.toString());
        String valueStr = done5m;

        // reqId is the current time in milliseconds, sent as a quoted string.
        downStr = String.format("{\"cId\":\"%s\",\"code\":%d,\"info\":\"%s\",\"reqId\":\"%s\",\"sign\":\"%s\"}",
                cId,
                code,
                info,
                String.valueOf(System.currentTimeMillis()),
                valueStr);

        // 101、201、202 以QoS 0发布
        if (code == 101 || code == 201 || code == 202) {
            // Every other code uses the default QoS of 1; both paths publish retained to the same
            // per-cId topic.
            publish("fction/app/aiSport/data/" + cId, downStr, 0);
        } else {
            publish("fction/app/aiSport/data/" + cId, downStr);
        }
    }


}

/*
 * Routes event-bus traffic to a single AiNavigationManager. initialization creates the manager and
 * registers for events; after that, MQTT status events, websocket messages, navigation start and
 * stop requests, real-time sport reports and network changes each become manager calls. The
 * manager field is the only shared state. Every entry point checks it for null, so calls made
 * before initialization or after onDestroy either do nothing or return a default. MQTT and message
 * events are handled on the main thread, the rest on a background thread.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import android.content.Context;

import cn.com.vallavo.even.EventNavigation;
import cn.com.vallavo.even.EventSportRealReport;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.library.common.util.TimeUtil;
import com.tordaren.sport.rujun.app.event.EventNetwork;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiMessageBean;
import com.tordaren.sport.rujun.app.model.training.MqttStatusForAi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI导航业务，接收导航相关事件并转交给 AiNavigationManager 处理
 */
public class AiNavigationModel {

    private String      TAG                = AiNavigationModel.class.getSimpleName();
    /**
     * Created in initialization and cleared in onDestroy; its null state is what every handler and
     * public method tests before acting.
     */
    private AiNavigationManager aiNavigationManager;
    public AiNavigationModel() {

    }

    /**
     * Must run before the other methods have any effect. Each call builds a fresh manager, and the
     * isRegistered check stops a repeated call from registering this object twice, which EventBus
     * would reject.
     */
    public void initialization(Context context){
        aiNavigationManager = new AiNavigationManager();
        aiNavigationManager.init(context);
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    public void setGtNavigationListener(AiNavigationListener listener){
        if (aiNavigationManager != null){
            aiNavigationManager.setGtNavigationListener(listener);
        }
    }

    /**
     * The manager is shut down and nulled before unregistering, so an event delivered in between
     * finds null and returns. unregister runs even if initialization was never called.
     */
    public void onDestroy(){
        if (aiNavigationManager != null){
            aiNavigationManager.onDestroy();
            aiNavigationManager = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps MQTT link and AI subscription status onto manager state. A successful connect sets
     * connected to true, while a failure or disconnect sets it to false. Subscribe and unsubscribe
     * success store the strings "true" and "false". For sport data, code 200 both notifies start
     * with the sport info and wraps that info in an AiMessageBean, so the manager gets the same
     * message shape as one arriving over the websocket.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(MqttStatusForAi event){
        if (event == null){
            return;
        }

        if (aiNavigationManager == null){
            return;
        }
        if (event.getStatus() == MqttStatusForAi.RSP_CONNECTED) {
            aiNavigationManager.setMqttConnected(true);
        } else if (event.getStatus() == MqttStatusForAi.RSP_CONNECT_FAILURE){
            aiNavigationManager.setMqttConnected(false);
        }  else if (event.getStatus() == MqttStatusForAi.RSP_DISCONNECTED) {
            aiNavigationManager.setMqttConnected(false);
        } else if (event.getStatus() == MqttStatusForAi.RSP_AI_SUBSCRIBE_SUCCESS) {
            aiNavigationManager.setSubcrible("true");
        } else if (event.getStatus() == MqttStatusForAi.RSP_AI_SUBSCRIBE_FAILURE) {
        } else if (event.getStatus() == MqttStatusForAi.RSP_AI_UNSUBSCRIBE_SUCCESS) {
            aiNavigationManager.setSubcrible("false");
        } else if (event.getStatus() == MqttStatusForAi.RSP_AI_UNSUBSCRIBE_FAILURE) {

        } else if (event.getStatus() == MqttStatusForAi.RSP_AISPORT_STATUS) {
            HYLog.i(TAG, "MqttStatusForAi event = " + event.toString());
            event.getRspCode();

        } else if (event.getStatus() == MqttStatusForAi.RSP_AISPORT_DATA) {
            // Example: a sport-data event with rspCode 900 calls only navigationFinish. An
            // unlisted code such as 300 goes to callbackListener and is also wrapped with its
            // sport info and passed to navigationMessage.
            if (event.getRspCode() == AiNavigationCode.CODE_100) {
                aiNavigationManager.navigationStart();
            } else if (event.getRspCode() == AiNavigationCode.CODE_200) {
                aiNavigationManager.notifyNavigationStart(event.getSportInfo());
                aiNavigationManager.navigationMessage(new AiMessageBean(AiNavigationCode.CODE_200, event.getSportInfo()));
            } else if (event.getRspCode() == AiNavigationCode.CODE_900) {
                aiNavigationManager.navigationFinish();
            }  else {
                aiNavigationManager.callbackListener(event.getRspCode());
                aiNavigationManager.navigationMessage(new AiMessageBean(event.getRspCode(), event.getSportInfo()));
            }
        }
    }

    /**
     * Handles beans posted by the websocket client; a code of 0 is dropped. Code 1 passes the
     * connection state string ("true", "false" or "error") to setClientConnected. Other codes
     * follow the same mapping as MQTT sport data, but the received bean is forwarded instead of a
     * new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(AiMessageBean event){
        if (event == null || event.getCode() == 0){
            return;
        }
        if (aiNavigationManager == null){
            return;
        }
        if (event.getCode() == AiNavigationCode.CODE_1) {
            aiNavigationManager.setClientConnected(event.getContent());
        } else if (event.getCode() == AiNavigationCode.CODE_100) {
            aiNavigationManager.navigationStart();
        } else if (event.getCode() == AiNavigationCode.CODE_200) {
            aiNavigationManager.notifyNavigationStart(event.getContent());
            aiNavigationManager.navigationMessage(event);
        } else if (event.getCode() == AiNavigationCode.CODE_900) {
            aiNavigationManager.navigationFinish();
        } else {
            aiNavigationManager.callbackListener(event.getCode());
            aiNavigationManager.navigationMessage(event);
        }
    }

    /**
     * Status 1 stores the plan time before asking the manager to initialize navigation, so the
     * time is in place when init runs. Status 2 ends navigation with the event's end type, and any
     * other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventNavigation eventBus){
        int status = eventBus.getStatus();
        // 1: 开始导航, 2: 结束导航
        switch (status){
            case 1:
                setPlanTime(eventBus.getPlantime());
                startNavigation();
                break;
            case 2:
                stopNavigation(eventBus.getEndType());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventSportRealReport event){
        // The field is read once into a local, so an onDestroy on another thread cannot null it
        // between the check and the call.
        AiNavigationManager manager = aiNavigationManager;
        if (manager != null){
            manager.navigationSend(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventNetwork event){
        // Only a connected network event triggers a navigation check; disconnects are ignored.
        if (event == null || !event.isConnected()){
            return;
        }
        checkNavigation();
    }

    /**
     * 请求用户运动强度
     */
    public void requestSportIntensity(){
        if (aiNavigationManager != null){
            aiNavigationManager.getGtNavigationUserStrength();
        }
    }


    /**
     * Returns 1 when no manager exists, the same default intensity AiNavigationSource uses.
     */
    public int getSportIntensity(){
        if (aiNavigationManager != null){
            return aiNavigationManager.getStrength();
        }
        return 1;
    }

    /**
     * Without a manager, the current time stands in as the update time.
     */
    public String getSportIntensityUpdateTime(){
        if (aiNavigationManager != null){
            return aiNavigationManager.getStrengthUpdateTime();
        }
        return TimeUtil.getCurDateTime();
    }

    private void setPlanTime(int time){
        if (aiNavigationManager != null){
            aiNavigationManager.setPlanTime(time);
        }
    }

    public void checkNavigation(){
        if (aiNavigationManager != null){
            aiNavigationManager.notifyNavigationCheck();
        }
    }

    public void startNavigation(){
        if (aiNavigationManager != null){
            aiNavigationManager.notifyNavigationInit();
        }
    }

    public void stopNavigation(final int endType){
        if (aiNavigationManager != null){
            aiNavigationManager.navigationEnd(endType);
        }
    }
}

/*
 * A websocket client that turns connection events and server text frames into AiMessageBean posts
 * on the default EventBus, where AiNavigationModel routes them to the navigation manager. Open,
 * close and error each post code 1 with "true", "false" or "error" as content. Each non-empty text
 * message is parsed from JSON into a bean and posted as is.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.app.model.navigation.bean.AiMessageBean;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class MyWebSocketClient extends WebSocketClient {

    private static String TAG = "MyWebSocketClient";


    /**
     * A malformed url throws URISyntaxException here; building the client does not open the
     * connection.
     */
    public MyWebSocketClient(String url) throws URISyntaxException {
        super(new URI(url));
        HYLog.i(TAG, "url = " + url);
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        HYLog.i(TAG, "握手连接成功...");
        Iterator<String> iterator = handshakedata.iterateHttpFields();
        while (iterator.hasNext()) {
            String key = iterator.next();
            HYLog.i(TAG, (key + ":" + handshakedata.getFieldValue(key)));
        }
        // Posted after the handshake headers are logged, so subscribers learn of the connection
        // only once it is open.
        EventBus.getDefault().post(new AiMessageBean(AiNavigationCode.CODE_1, "true"));
    }

    @Override
    public void onMessage(final String message) {
        HYLog.i(TAG, "接收到消息：" + message);
        if (!TextUtils.isEmpty(message)) {
            // The parsed bean is posted without checking its code; AiNavigationModel drops one
            // whose code is 0.
            AiMessageBean aiMessageBean = JSONObject.parseObject(message, AiMessageBean.class);
            EventBus.getDefault().post(aiMessageBean);
        }
    }

    @Override
    public void onClose(final int code, final String reason, final boolean remote) {
        HYLog.i(TAG, "关闭:" + code + ", "+ reason + ", "+ remote);
        EventBus.getDefault().post(new AiMessageBean(AiNavigationCode.CODE_1, "false"));
    }

    @Override
    public void onError(final Exception ex) {
        HYLog.i(TAG, "异常"+ ex);
        EventBus.getDefault().post(new AiMessageBean(AiNavigationCode.CODE_1, "error"));
    }
}

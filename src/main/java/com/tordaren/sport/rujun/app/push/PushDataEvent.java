/*
 * Carries a push event as an int type and a string payload, both set only by the constructor;
 * TYPE_CID and TYPE_PUSH_DATA are the two type values.
 */
package com.tordaren.sport.rujun.app.push;

/**
 *  @名称：推送数据事件
 */

public class PushDataEvent {
    public static final int TYPE_CID = 1;
    public static final int TYPE_PUSH_DATA = 2;

    private int type;
    private String data;

    public PushDataEvent(int type, String msg) {
        this.type = type;
        this.data = msg;
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}

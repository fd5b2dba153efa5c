/*
 * Mutable value holder describing one MQTT event for the AI sport feature. It carries a status
 * code, optional request and response codes, and sport text fields. The static int constants list
 * the possible codes. Constructors fill different subsets of the fields, and setters fill the
 * rest.
 */
package com.tordaren.sport.rujun.app.model.training;

public class MqttStatusForAi {
    /**
     * sportKey and sportToken have no constructor parameter, so they stay null until their setters
     * are called.
     */
    private String sportKey;
    private String sportInfo;
    private String sportToken;
    private int mStatus;
    /**
     * reqCode and rspCode stay 0 unless set by the four-argument constructor or a setter, and 0
     * matches none of the constants below.
     */
    private int reqCode;
    private int rspCode;

    /**
     * MQTT 连接与连接返回状态
     */
    public static int RSP_CONNECTING = 1;
    /**
     * The constants run from 1 to 14 without gaps or repeats, so any one of them can be stored in
     * a single int and compared by value.
     */
    public static int RSP_CONNECTED = 2;
    public static int RSP_CONNECT_FAILURE = 3;
    public static int RSP_DISCONNECTING = 4;
    public static int RSP_DISCONNECTED = 5;
    /**
     * MQTT 订阅包含请求与请求返回状态
     */
    public static int REQ_AI_SUBSCRIBE = 6;
    public static int RSP_AI_SUBSCRIBE_SUCCESS = 7;
    public static int RSP_AI_SUBSCRIBE_FAILURE = 8;
    public static int REQ_AI_UNSUBSCRIBE = 9;
    public static int RSP_AI_UNSUBSCRIBE_SUCCESS = 10;
    public static int RSP_AI_UNSUBSCRIBE_FAILURE = 11;
    /**
     * MQTT 发布请求
     */
    public static int REQ_AI_PUBLISH = 12;
    /**
     * 推送及运动数据
     */
    //Ai运动状态变化
    public static int RSP_AISPORT_STATUS = 13;
    //Ai运动数据回复
    public static int RSP_AISPORT_DATA = 14;

    /**
     * Leaves every int at 0 and every String at null.
     */
    public MqttStatusForAi() {
    }

    /**
     * Sets only the status, so both codes are 0 and all three strings are null.
     */
    public MqttStatusForAi(int status) {
        mStatus = status;
    }

    public MqttStatusForAi(int status, int reqCode, int rspCode, String sportInfo) {
        mStatus = status;
        this.reqCode = reqCode;
        this.rspCode = rspCode;
        this.sportInfo = sportInfo;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getSportKey() {
        return sportKey;
    }

    public int getRspCode() {
        return rspCode;
    }

    public String getSportInfo() {
        return sportInfo;
    }

    public String getSportToken() {
        return sportToken;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setSportKey(String sportKey) {
        this.sportKey = sportKey;
    }

    public void setRspCode(int rspCode) {
        this.rspCode = rspCode;
    }

    public void setSportInfo(String sportInfo) {
        this.sportInfo = sportInfo;
    }

    public void setSportToken(String sportToken) {
        this.sportToken = sportToken;
    }

    public int getReqCode() {
        return reqCode;
    }

    public void setReqCode(int reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public String toString() {
        // A null string prints as the text null inside its quotes, for example sportKey='null'.
        return "MqttStatusForAi{" +
                "mStatus=" + mStatus +
                ", sportKey='" + sportKey + '\'' +
                ", reqCode=" + reqCode +
                ", rspCode=" + rspCode +
                ", sportInfo='" + sportInfo + '\'' +
                ", sportToken='" + sportToken + '\'' +
                '}';
    }
}

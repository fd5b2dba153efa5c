/*
 * Wraps the error code returned after a message send.
 */
package cn.com.vallavo.busi;

public class EventRspSendMsg {

    public int errCode;

    public EventRspSendMsg(int errCode) {
        this.errCode = errCode;
    }
}

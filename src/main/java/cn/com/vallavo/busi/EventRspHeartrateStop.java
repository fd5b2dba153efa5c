/*
 * Wraps the single error code reported when heart-rate measurement stops.
 */
package cn.com.vallavo.busi;

public class EventRspHeartrateStop {

    public int errCode;

    public EventRspHeartrateStop(int errCode) {
        this.errCode = errCode;
    }
}

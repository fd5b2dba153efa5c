/*
 * Wraps only an error code that answers a longitude/latitude exchange.
 */
package cn.com.vallavo.busi;

public class EventRspLonLat {


    public int errCode;

    public EventRspLonLat(int errCode) {
        this.errCode = errCode;
    }
}

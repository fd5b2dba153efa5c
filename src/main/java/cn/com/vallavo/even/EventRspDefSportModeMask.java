/*
 * Holds two mismatch flags, one per named model, passed straight through the constructor.
 */
package cn.com.vallavo.even;

public class EventRspDefSportModeMask {

    public boolean ta806d;      //true 数据不一致
    public boolean ta806p;      //true 数据不一致

    public EventRspDefSportModeMask(boolean ta806d, boolean ta806p) {
        this.ta806d = ta806d;
        this.ta806p = ta806p;
    }
}

/*
 * Reports a query outcome as a success flag plus version, address and space-size integers; the
 * constructor takes success first.
 */
package cn.com.vallavo.busi;

public class EventRspQueryRse {
    public int version;
    public int address;
    public int spaceSize;
    public boolean success;

    public EventRspQueryRse(boolean success,int version, int address, int spaceSize) {
        this.success = success;
        this.version = version;
        this.address = address;
        this.spaceSize = spaceSize;
    }
}

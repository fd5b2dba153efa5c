/*
 * Pairs an integer address with a byte array that is stored by reference, not copied.
 */
package cn.com.vallavo.busi;

public class EventReqUplaodImageRse {

    public int address;
    public byte[] datas;

    public EventReqUplaodImageRse(int address, byte[] datas) {
        this.address = address;
        this.datas = datas;
    }
}

/*
 * Declares the contract for message bodies sent as several packets, one byte array per row of
 * makePDUArray, and a holder for a begin and end flash address.
 */
package cn.com.vallavo.bean;

/**
 * 发送数据包时地址偏移量不止一个
 */

public interface IMessageBodyEx {
    byte[][] makePDUArray();

    void setExtra(Object extra);

    void addProtocolAddr(int beginAddr,int endAddr,int kv);

    public static class FlashAddr {
        public int beginAddr;
        public int endAddr;

        public FlashAddr(int beginAddr, int endAddr) {
            this.beginAddr = beginAddr;
            this.endAddr = endAddr;
        }
    }
}

/*
 * Encodes a flash-erase request as a fixed 13-byte packet: the request id in one byte, then the
 * data type, start address and size, each as four bytes with the low byte first. makeLogString
 * gives a readable summary of the same fields.
 */
package cn.com.vallavo.bean.flash;

import com.tordaren.library.common.sport.IMessageBody;

public class EraseFlashReqParam implements IMessageBody {

    private int reqId;
    private int dataType;
    private int eraseAddr;
    private int totalSize;

    public EraseFlashReqParam(int reqId, int dataType, int eraseAddr, int totalSize) {
        this.reqId = reqId;
        this.dataType = dataType;
        this.eraseAddr = eraseAddr;
        this.totalSize = totalSize;
    }

    @Override
    public byte[] makePDUString() {
        // Only the low 8 bits of reqId fit in byte 0; an address of 0x00012000 lands in bytes 5 to
        // 8 as 00 20 01 00.
        byte[] eraseReqBytes = new byte[13];
        //byte 0 : request id
        eraseReqBytes[0] = (byte) reqId;

        //byte 1~4 : data type
        eraseReqBytes[1]= (byte) (dataType & 0x000000FF);
        eraseReqBytes[2]= (byte) (dataType >> 8);
        eraseReqBytes[3]= (byte) (dataType >> 16);
        eraseReqBytes[4]= (byte) (dataType >> 24);

        //byte 5~8 : start erase address
        eraseReqBytes[5]= (byte) (eraseAddr & 0x000000FF);
        eraseReqBytes[6]= (byte) (eraseAddr >> 8);
        eraseReqBytes[7]= (byte) (eraseAddr >> 16);
        eraseReqBytes[8]= (byte) (eraseAddr >> 24);

        //byte 9~12 : erase size
        eraseReqBytes[9] = (byte) (totalSize & 0x000000FF);
        eraseReqBytes[10] = (byte) (totalSize >> 8);
        eraseReqBytes[11] = (byte) (totalSize >> 16);
        eraseReqBytes[12] = (byte) (totalSize >> 24);

        return eraseReqBytes;
    }

    @Override
    public String makeLogString() {
        // Values are printed in decimal, unlike the read and write requests, which print the
        // address in hex.
        String log = "Erase Flash Addr:" + eraseAddr + " size:" + totalSize + " dataType:" + dataType;
        return log;
    }
}

/*
 * Encodes a flash-read request as a fixed 17-byte packet: the request id in byte 0, then the data
 * type, read address and read size as little-endian four-byte values at offsets 5, 9 and 13.
 * makeLogString summarises type, address and size.
 */
package cn.com.vallavo.bean.flash;

import com.tordaren.library.common.sport.IMessageBody;

public class ReadFlashReqParam implements IMessageBody {

    private int reqId;
    private int dataType;
    private int crc;
    private int readAddr;
    private int readSize;

    public ReadFlashReqParam(int reqId, int dataType, int crc, int readAddr, int readSize) {
        this.reqId = reqId;
        this.dataType = dataType;
        this.crc = crc;
        this.readAddr = readAddr;
        this.readSize = readSize;
    }

    @Override
    public byte[] makePDUString() {
        // The array starts zero-filled, so bytes 1 to 4, which are not assigned below, are sent as
        // zeros.
        byte[] readFlashReqBytes = new byte[17];
        //byte 0 : request id
        readFlashReqBytes[0] = (byte) reqId;

        // Each four-byte field is written low byte first; a size of 512 becomes 00 02 00 00.
        readFlashReqBytes[5]= (byte) (dataType);
        readFlashReqBytes[6]= (byte) (dataType >> 8);
        readFlashReqBytes[7]= (byte) (dataType >> 16);
        readFlashReqBytes[8]= (byte) (dataType >> 24);

        readFlashReqBytes[9]= (byte) (readAddr);
        readFlashReqBytes[10]= (byte) (readAddr >> 8);
        readFlashReqBytes[11]= (byte) (readAddr >> 16);
        readFlashReqBytes[12]= (byte) (readAddr >> 24);

        readFlashReqBytes[13]= (byte) (readSize);
        readFlashReqBytes[14]= (byte) (readSize >> 8);
        readFlashReqBytes[15]= (byte) (readSize >> 16);
        readFlashReqBytes[16]= (byte) (readSize >> 24);

        return readFlashReqBytes;
    }

    @Override
    public String makeLogString() {
        // The address is shown as eight zero-padded hex digits after a "0X" prefix.
        String log = "read flash type: " + dataType + " addr : " + String.format("0X%08x",readAddr) + " size:" + readSize;
        return log;
    }
}

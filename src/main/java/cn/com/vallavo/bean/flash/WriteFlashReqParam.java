/*
 * Encodes a flash-write request as a 17-byte header followed by the data to write. The header
 * holds the request id, then the crc, data type, write address and payload length, each four bytes
 * with the low byte first. makeLogString summarises address, size and type.
 */
package cn.com.vallavo.bean.flash;

import com.tordaren.library.common.sport.IMessageBody;

public class WriteFlashReqParam implements IMessageBody {

    private int reqId;
    private int dataType;
    private int crc;
    private int writeAddr;
    private int writeSize;

    /**
     * Payload appended after the header; the array is kept by reference, so changes made to it
     * before makePDUString show up in the packet.
     */
    private byte[] writeBytes;

    /**
     * The eraseAddr argument becomes the write address, and writeData must be non-null because its
     * length sets writeSize.
     */
    public WriteFlashReqParam(int reqId, int dataType, int eraseAddr, byte[] writeData, int crc) {
        this.reqId = reqId;
        this.dataType = dataType;
        this.writeAddr = eraseAddr;
        this.writeBytes = writeData;
        this.writeSize = writeData.length;
        this.crc = crc;
    }

    @Override
    public byte[] makePDUString() {
        // The total length is the header plus the payload, so 256 data bytes give a 273-byte
        // packet.
        byte[] writeFlashReqBytes = new byte[17 + writeSize];
        //byte 0 : request id
        writeFlashReqBytes[0] = (byte) reqId;

        // The crc is taken as given and placed in bytes 1 to 4; it is not computed over writeBytes
        // here.
        writeFlashReqBytes[1] = (byte) (crc & 0x000000FF);
        writeFlashReqBytes[2] = (byte) (crc >> 8);
        writeFlashReqBytes[3] = (byte) (crc >> 16);
        writeFlashReqBytes[4] = (byte) (crc >> 24);

        writeFlashReqBytes[5]= (byte) (dataType & 0x000000FF);
        writeFlashReqBytes[6]= (byte) (dataType >> 8);
        writeFlashReqBytes[7]= (byte) (dataType >> 16);
        writeFlashReqBytes[8]= (byte) (dataType >> 24);

        writeFlashReqBytes[9]= (byte) (writeAddr & 0x000000FF);
        writeFlashReqBytes[10]= (byte) (writeAddr >> 8);
        writeFlashReqBytes[11]= (byte) (writeAddr >> 16);
        writeFlashReqBytes[12]= (byte) (writeAddr >> 24);

        // The size field repeats the payload length, so the receiver can tell where the data ends.
        writeFlashReqBytes[13]= (byte) (writeSize & 0x000000FF);
        writeFlashReqBytes[14]= (byte) (writeSize >> 8);
        writeFlashReqBytes[15]= (byte) (writeSize >> 16);
        writeFlashReqBytes[16]= (byte) (writeSize >> 24);

        // The payload starts right after the 17-byte header.
        System.arraycopy(writeBytes,0,writeFlashReqBytes,17,writeSize);

        return writeFlashReqBytes;
    }

    @Override
    public String makeLogString() {
        // The address is shown as eight zero-padded hex digits without a prefix.
        return "write flash param addr:" + String.format("%08x",writeAddr) + " data Size:" + writeSize + " data Type:" + dataType;
    }
}

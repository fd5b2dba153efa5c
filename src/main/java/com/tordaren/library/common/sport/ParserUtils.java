package com.tordaren.library.common.sport;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 *解析工具
 */
public class ParserUtils {

    /** This array is a lookup table that translates unsigned byte values to their corresponding
     * Hex string representation. */
    public static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * 获取描述描述值
     *
     * @param bleGattDesp 当前描述符
     * @return 描述值
     */
    public static int getValue(final BluetoothGattDescriptor bleGattDesp) {
        // Only a 2-byte value is decoded; null or any other length gives 0.
        byte[] value = bleGattDesp.getValue();
        if (value == null || value.length != 2)
            return 0;
        // Bytes are little-endian: {0x01, 0x80} gives 0x8001, which as a signed 16-bit value is
        // -32767.
        return unsignedToSigned(unsignedBytesToInt(value[0], value[1]), 16);
    }

    /**
     * @param characteristic The Bluetooth characteristic that gets parsed.
     * @return A String containing the value in Hexadecimal.
     */
    public static String parse(final BluetoothGattCharacteristic characteristic) {
        return parse(characteristic.getValue());
    }

    /**
     * @param descriptor The Bluetooth descriptor that gets parsed.
     * @return A String containing the value in Hexadecimal.
     */
    public static String parse(final BluetoothGattDescriptor descriptor) {
        return parse(descriptor.getValue());
    }

    /**
     * @param data The byte array that gets parsed
     * @return A String containing each byte in Hexadecimal. */
    public static String parse(final byte[] data) {
        if (data == null || data.length == 0) return "";
        // Three chars per byte, minus the missing trailing separator: {0x0A, 0xFF} fills 5 chars
        // and returns "(0x) 0A-FF".
        final char[] out = new char[data.length * 3 - 1];
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            out[j * 3] = HEX_ARRAY[v >>> 4];
            out[j * 3 + 1] = HEX_ARRAY[v & 0x0F];
            if (j != data.length - 1)
                out[j * 3 + 2] = '-';
        }
        return "(0x) " + new String(out);
    }

    /**
     * @param data The byte array that gets parsed
     * @return A String containing each byte in Hexadecimal. */
    public static String parseAlgorData(final byte[] data) {
        // Like parse but with no separators and no prefix: {0x0A, 0xFF} gives "0AFF".
        if (data == null || data.length == 0) return "";
        final char[] out = new char[data.length*2];
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            out[j * 2] = HEX_ARRAY[v >>> 4];
            out[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * The byte array that gets parsed
     * @return A String containing each byte in Hexadecimal. */
    public static String byteArray2HEXString(final byte[] data) {
        // Same output as parseAlgorData; null or empty input gives "".
        if (data == null || data.length == 0) return "";
        final char[] out = new char[data.length*2];
        for (int j = 0; j < data.length; j++) {
            int v = data[j] & 0xFF;
            out[j*2] = HEX_ARRAY[v >>> 4];
            out[j*2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * 获取高低值转化的值
     * @param offset 低字节
     * @param shift 高字节
     * @return 实际值
     */
    private static int unsignedBytesToInt(byte offset, byte shift) {
        // offset is the low byte and shift the high byte: (0x34, 0x12) gives 0x1234.
        return unsignedByteToInt(offset) + (unsignedByteToInt(shift) << 8);
    }

    /**
     * 返回字节的整型值
     * @param b 要转化的字节
     * @return 实际值
     */
    private static int unsignedByteToInt(byte b) {
        // The mask undoes Java's sign extension, so byte -1 becomes 255.
        return b & 0xFF;
    }

    /**
     * 获取正常的表现值
     * @param unsignedValue 传入值
     * @param bits 位数
     * @return 实际值
     */
    private static int unsignedToSigned(int unsignedValue, int bits) {
        int signedValue = unsignedValue;
        int signMask = 1 << (bits - 1);
        if ((unsignedValue & signMask) != 0) {
            // Two's complement with bits 16: 0xFFFF gives -(0x8000 - 0x7FFF) = -1.
            signedValue = -1 * (signMask - (unsignedValue & (signMask - 1)));
        }
        return signedValue;
    }
}

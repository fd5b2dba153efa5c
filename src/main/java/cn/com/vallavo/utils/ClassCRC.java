package cn.com.vallavo.utils;

/**
 * The 32-bit CRC that the watch frames carry: polynomial 0x1EDC6F41 fed most significant bit
 * first, initial value 0, no reflection and no final XOR. This is the running CRC the watch's
 * boot loader keeps over its images, so the same value checks commands, flash chunks and whole
 * firmware files. An input of only zero bytes gives 0.
 */
public class ClassCRC {
    private static final int POLYNOMIAL = 0x1EDC6F41;
    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int crc = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ POLYNOMIAL : crc << 1;
            }
            TABLE[i] = crc;
        }
    }

    /**
     * CRC of the whole array, starting from 0. Callers store it low byte first.
     */
    public static int partialCrc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc = (crc << 8) ^ TABLE[((crc >>> 24) ^ b) & 0xFF];
        }
        return crc;
    }
}

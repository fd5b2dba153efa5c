/*
 * Wraps one byte buffer, mValue, and reads or writes little-endian integers, floats and strings at
 * given offsets in it. Each format constant carries its byte width in its low four bits, which
 * getTypeLen extracts for bounds checks. A buffer must be set before getIntValue, getStringValue
 * or byte2float, since they read mValue directly. It can be set with an array or a string, or by a
 * typed setValue, which allocates one when none exists. Signed values pass through intToSignedBits
 * when written and unsignedToSigned when read, converting between Java ints and N-bit two's
 * complement.
 */
package cn.com.vallavo.utils;

public class ByteParseUtil {
    /**
     * Shared by every getter and setter; may be null until first set.
     */
    protected byte[] mValue;

    /** 字节类型*/
    public static final int FORMAT_UINT8 = 0x11;
    public static final int FORMAT_UINT16 = 0x12;
    public static final int FORMAT_UINT32 = 0x14;
    public static final int FORMAT_SINT8 = 0x21;
    public static final int FORMAT_SINT16 = 0x22;
    public static final int FORMAT_SINT32 = 0x24;
    /**
     * SFLOAT is 2 bytes: a 12-bit mantissa and a 4-bit base-10 exponent. FLOAT is 4 bytes: a
     * 24-bit mantissa and an 8-bit exponent.
     */
    public static final int FORMAT_SFLOAT = 0x32;
    public static final int FORMAT_FLOAT = 0x34;

    public byte[] getValue(){
        return this.mValue;
    }

    /**
     * 从指定偏移位读取低字节在前的数据
     * @param formatType 数据类型 FORMAT_UINT8/SINT8/UINT16/SINT16/UINT32/SINT32
     * @param offset 偏移量
     * */
    public Integer getIntValue(int formatType, int offset) {
        final int len = getTypeLen(formatType);
        if(offset + len > mValue.length)
            return null;
        switch (formatType) {
            case FORMAT_UINT16:
                return unsignedBytesToInt(mValue[offset], mValue[offset + 1]);
            case FORMAT_UINT32:
                return unsignedBytesToInt(mValue[offset], mValue[offset + 1], mValue[offset + 2], mValue[offset + 3]);
            case FORMAT_UINT8:
                return unsignedByteToInt(mValue[offset]);
            case FORMAT_SINT8:
                return unsignedToSigned(unsignedByteToInt(mValue[offset]), 8);
            case FORMAT_SINT16:
                return unsignedToSigned(unsignedBytesToInt(mValue[offset], mValue[offset+1]), 16);
            case FORMAT_SINT32:
                return unsignedToSigned(unsignedBytesToInt(mValue[offset], mValue[offset+1], mValue[offset+2], mValue[offset+3]), 32);
        }
        return null;
    }


    /**
     * Copies from offset to the end and decodes with the platform default charset; an offset equal
     * to the length gives an empty string.
     */
    public String getStringValue(int offset){
        if(offset > mValue.length)
            return null;
        byte[] strByte = new byte[mValue.length - offset];
        for(int i=0; i<(mValue.length - offset); ++i){
            strByte[i] = mValue[offset+i];
        }
        return new String(strByte);
    }

    /**
     * 设置数据
     * @param value 数据指针
     */
    public boolean setValue(byte[] value) {
        // Keeps the caller's array itself, so later writes through this object change that array.
        mValue = value;
        return true;
    }
    /**
     * 设置数据
     * @param value 数据
     * @param offset 偏移量
     * @return 返回是否成功
     */
    public boolean setValue(int value,int formatType, int offset) {
        // A missing buffer is allocated at exactly offset plus the type width. An existing buffer
        // is never grown, so a write past its end returns false and changes nothing. Example:
        // 0x1234 as FORMAT_UINT16 at offset 0 stores 34 12.
        int newSize = offset + getTypeLen(formatType);
        if(mValue ==null)
            mValue = new byte[newSize];
        if(newSize > mValue.length)
            return false;
        int val;
        switch (formatType) {
            case FORMAT_UINT8:
                mValue[offset] = (byte)(value & 0xFF);
                return true;
            case FORMAT_SINT8:
                val = intToSignedBits(value, 8);
                mValue[offset] = (byte)(val & 0xFF);
                return true;
            case FORMAT_UINT16:
                mValue[offset] = (byte)(value & 0xFF);
                mValue[offset+1] = (byte)((value>>8) & 0xFF);
                return true;
            case FORMAT_SINT16:
                val = intToSignedBits(value, 16);
                mValue[offset] = (byte)(val & 0xFF);
                mValue[offset+1] = (byte)((val>>8) & 0xFF);
                return true;
            case FORMAT_UINT32:
                mValue[offset++] = (byte)(value & 0xFF);
                mValue[offset++] = (byte)((value>>8) & 0xFF);
                mValue[offset++] = (byte)((value>>16) & 0xFF);
                mValue[offset++] = (byte)((value>>24) & 0xFF);
                return true;
            case FORMAT_SINT32:
                val = intToSignedBits(value, 32);
                mValue[offset++] = (byte)(val & 0xFF);
                mValue[offset++] = (byte)((val>>8) & 0xFF);
                mValue[offset++] = (byte)((val>>16) & 0xFF);
                mValue[offset++] = (byte)((val>>24) & 0xFF);
                return true;
        }
        return false;
    }

    /**
     * 设置数据
     * @param mantissa 尾数
     * @param exponent 指数
     * @param formatType 类型
     * @param offset 偏移量
     * @return 返回是否成功
     */
    public boolean setValue(int mantissa, int exponent, int formatType, int offset){
        byte val;

        int newSize = offset + getTypeLen(formatType);
        if(mValue ==null)
            mValue = new byte[newSize];
        if(newSize > mValue.length)
            return false;

        switch (formatType){
            case FORMAT_SFLOAT:
                mantissa = intToSignedBits(mantissa, 12);
                exponent = intToSignedBits(exponent, 4);
                mValue[offset++] = (byte)(mantissa & 0xFF);
                val = (byte)((mantissa >> 8) & 0x0F);
                // The exponent goes in the high nibble of the second byte, above the mantissa's
                // top four bits.
                val += (byte)((exponent & 0x0F) << 4);
                mValue[offset] = val;
                break;
            case FORMAT_FLOAT:
                mantissa = intToSignedBits(mantissa, 24);
                exponent = intToSignedBits(exponent, 8);
                mValue[offset++] = (byte)(mantissa & 0xFF);
                mValue[offset++] = (byte)((mantissa >> 8) & 0xFF);
                mValue[offset++] = (byte)((mantissa >> 16) & 0xFF);
                mValue[offset++] = (byte)(exponent & 0xFF);
                break;
            default:
                return false;
        }
        return true;
    }
    public boolean setValue(String value){
        // Uses the platform default charset and replaces the whole buffer.
        this.mValue = value.getBytes();
        return true;
    }
    /**
     * 获取数据类型长，数据长度为类型的低四位
     * @param formatType
     * @return 类型长
     */
    private int getTypeLen(int formatType){
        // For example, FORMAT_UINT16 (0x12) is 2 bytes and FORMAT_FLOAT (0x34) is 4 bytes.
        return (formatType & 0xF);
    }
    /**
     * 合成整数（低字节在前）
     * @param b0 Least significant byte
     * @param b1 Most significant byte
     * @return 整数值
     */
    private int unsignedBytesToInt(byte b0, byte b1) {
        return (unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8));
    }

    /**
     * 合成整数（低字节在前）
     * @param b0 Least significant byte
     * @param b1 -
     * @param b2 -
     * @param b3 Most significant byte
     * @return 整数值
     */
    private int unsignedBytesToInt(byte b0, byte b1, byte b2, byte b3) {
        return (unsignedByteToInt(b0) + (unsignedByteToInt(b1) << 8))
                + (unsignedByteToInt(b2) << 16) + (unsignedByteToInt(b3) << 24);
    }

    /**
     * 合成浮点值（低字节在前）
     * @param b0 Least significant byte
     * @param b1 Most significant byte
     * @return 浮点值
     */
    private float bytesToFloat(byte b0, byte b1) {
        // The low 12 bits form the signed mantissa, and the top nibble of b1 forms the signed
        // exponent.
        return (float) (unsignedToSigned(unsignedByteToInt(b0)
                        + ((unsignedByteToInt(b1) & 0x0F) << 8), 12)
                * Math.pow(10, unsignedToSigned(unsignedByteToInt(b1) >> 4, 4)));
    }

    /**
     * 合成浮点值（低字节在前）
     * @param b0 Least significant byte
     * @param b1 -
     * @param b2 -
     * @param b3 Most significant byte
     * @return 浮点值
     */
    private float bytesToFloat(byte b0, byte b1, byte b2, byte b3) {
        // b3 is used as a signed byte, so the exponent ranges from -128 to 127.
        return (float) (unsignedToSigned(unsignedByteToInt(b0)
                + (unsignedByteToInt(b1) << 8)
                + (unsignedByteToInt(b2) << 16), 24)
                * Math.pow(10, b3));
    }

    /**
     * Convert a signed byte to an unsigned int.
     */
    private int unsignedByteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * 从指定位置读取4字节转float ----低字节在前
     * @param index 起始位置
     * @return 浮点值
     */
    public float byte2float(int index) {
        // Each byte is sign-extended when widened, so the mask after each OR drops the extra high
        // bits before the next byte goes in. The resulting 32 bits are then read as an IEEE 754
        // float.
        int l;
        l = mValue[index + 0];
        l &= 0xff;
        l |= ((long) mValue[index + 1] << 8);
        l &= 0xffff;
        l |= ((long) mValue[index + 2] << 16);
        l &= 0xffffff;
        l |= ((long) mValue[index + 3] << 24);
        return Float.intBitsToFloat(l);
    }
    /**
     * Builds the IEEE 754 bits most significant byte first, then the swap loop reverses them. The
     * result is least significant byte first, the same order float2byte2 writes directly and
     * byte2float reads.
     */
    public byte[] float2byte(float f){
        byte[] wb = new byte[4];
        int F = Float.floatToIntBits(f);
        for(int i=0; i<4; i++){
            int offset = (wb.length - 1 - i) * 8;
            wb[i] = (byte)(F >> offset);
        }
        byte[] b=new byte[4];
        System.arraycopy(wb,0,b,0,4);

        byte mByte = 0;
        for (int i=0;i<2;i++){
            mByte=b[i];
            b[i]=b[4-i-1];
            b[4-i-1]=mByte;
        }

        return b;
    }

    public byte[] float2byte2(float f){
        byte[] wb = new byte[4];
        int F = Float.floatToIntBits(f);
        for(int i=0; i<4; i++){
            int offset = (wb.length - 1 - i) * 8;
            wb[3-i] = (byte)(F >> offset);
        }
        return wb;
    }
    /**
     * Convert int to SINT(N-bit signed int)
     */
    private int intToSignedBits(int i, int size) {
        // Example: -1 with size 8 becomes 128 + 127 = 255 (0xFF); non-negative values come back
        // unchanged.
        if (i < 0) {
            // 2's complement
            i  = (1 << (size-1)) + (i & ((1 << (size-1)) - 1));
        }
        return i;
    }

    /**
     * Convert SINT(N-bit signed int) to int
     */
    private int unsignedToSigned(int unsigned, int size) {
        // Example: 255 with size 8 has bit 7 set, so it becomes -(128 - 127) = -1; values without
        // the top bit pass through unchanged.
        if ((unsigned & (1 << size-1)) != 0) {
            unsigned = -1 * ((1 << size-1) - (unsigned & ((1 << size-1) - 1)));
        }
        return unsigned;
    }
}

/*
 * Turns a hex-encoded payload from a SportAssistBean into a readable text log of swim records,
 * written under an "AAlogor" folder in the cache directory. dispatchDone checks the payload
 * length, reads a type byte through getType, and only for type 2 calls doneSwimData. doneSwimData
 * decodes the hex after the first 16 characters with hexString2Bytes, parses it with ByteParseUtil
 * and writes one text file per activity. The target directory is kept in a static field that
 * createFilePath sets before each write.
 */
package com.tordaren.sport.rujun.algor;

import android.content.Context;
import android.text.TextUtils;

import cn.com.vallavo.utils.ByteParseUtil;

import com.tordaren.base.util.FileUtil;
import com.tordaren.library.common.bean.table.SportAssistBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class HYAlogorUtil {

    /**
     * Set by createFilePath and ends with a separator, so a file name can be appended directly.
     */
    private static String mLogZipDirPath;

    private static void createFilePath(Context context) {
        // Falls back to the internal cache directory when no external cache directory is returned.
        if (FileUtil.getExternalCacheDir(context) != null) {
            mLogZipDirPath = FileUtil.getExternalCacheDir(context)
                    + File.separator + "AAlogor" + File.separator;
        } else {
            mLogZipDirPath = context.getCacheDir().getAbsolutePath()
                    + File.separator + "AAlogor" + File.separator;
        }

        FileUtil.createDirectory(mLogZipDirPath);
    }

    private static byte charToByte(char c) {
        // Gives the nibble value for 0-9 and A-F; any other character yields -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Returns null for null, empty or odd-length input; for example "1aFF" becomes "1AFF" and then
     * the bytes {0x1A, 0xFF}, that is {26, -1}.
     */
    public static byte[] hexString2Bytes(String hexString) {
        if ((hexString == null) || (hexString.equals("")))
            return null;
        if (hexString.length() % 2 != 0)
            return null;

        String hexString2Upper = hexString.toUpperCase();
        int bytesLength = hexString2Upper.length() / 2;
        char[] hexChars = hexString2Upper.toCharArray();
        byte[] bytes = new byte[bytesLength];
        for (int i = 0; i < bytesLength; i++) {
            int pos = i * 2;
            // The high nibble is shifted left by 4 and OR'ed with the low nibble.
            bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return bytes;
    }

    private static boolean doneSwimData(Context conetxt, SportAssistBean sportAssistBean) {
        if (TextUtils.isEmpty(sportAssistBean.getAlgorData())) {
            return false;
        }

        // The first 16 hex characters (8 bytes) are skipped, and only the rest is decoded as
        // records.
        byte[] swimDataBytes = hexString2Bytes(sportAssistBean.getAlgorData().substring(16));
        if (swimDataBytes == null) {
            return false;
        }
        ByteParseUtil byteParseUtil = new ByteParseUtil();
        byteParseUtil.setValue(swimDataBytes);

        // Counts 2-byte units; each record spans 8 units (16 bytes): steps 0-2 and 4-6 are signed
        // 16-bit values, step 3 is an unsigned 16-bit count, and step 7 is two unsigned bytes.
        int totalSize = swimDataBytes.length / 2;

        StringBuffer sb = new StringBuffer();

        int step = 0;
        int drawNum = 0;
        // byte position inside swimDataBytes
        int offset = 0;

        int activityId = sportAssistBean.getActivityId();
        String activityDate = sportAssistBean.getActivityDate();
        String watchId = sportAssistBean.getWatchId();

        String title = "运动ID:" + activityId + "\n" + "运动时间:" + activityDate + "\n" + "WATCH ID:" + watchId + "\n\n";
        sb.append(title);
        // The 36 spaces line the bracketed column titles up after the six 6-wide values of each
        // row.
        sb.append(String.format("%36s", ""));
        sb.append(" [");
        sb.append(String.format("%-4s", "划数"));
        sb.append(String.format("%-4s", "趟数"));
        sb.append(String.format("%-6s", "泳姿"));
        sb.append("]");
        sb.append("\n");

        for (int i = 0; i < totalSize; i++) {
            if (step == 3 || step == 7) {
                if (step == 3) {
                    drawNum = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT16, offset);
                    offset += 2;
                } else {
                    int swimNum = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset++);
                    int nType = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_UINT8, offset++);

                    sb.append(String.format("%-6d", drawNum));
                    sb.append(String.format("%-6d", nType));
                    sb.append(String.format("%-6d", swimNum));

                    sb.append("]");
                    sb.append("\n");

                    // Reset without the step++ below, so the next record starts at step 0.
                    step = 0;
                    continue;
                }
            } else {
                int nDrawData = byteParseUtil.getIntValue(ByteParseUtil.FORMAT_SINT16, offset);
                sb.append(String.format("%-6d", nDrawData));
                // The bracket opens after the sixth signed value and is closed at step 7, after
                // the trailing fields.
                if (6 == step) {
                    sb.append(" [");
                }
                offset += 2;
            }
            step++;
        }


        createFilePath(conetxt);
        // The file is named activityId_activityDate.txt and is deleted first, so the append-mode
        // writer starts from an empty file.
        String logPath = mLogZipDirPath + activityId + "_" + activityDate + ".txt";

        FileUtil.delFile(logPath);
        File file = FileUtil.createFile(logPath);

        OutputStreamWriter stream = null;
        // Stays true unless close throws; a failed write deletes the file and returns false
        // instead.
        boolean closed = true;

        try {
            stream = new OutputStreamWriter(new FileOutputStream(file, true), "utf-8");

            stream.write(sb.toString() + "\n");

        } catch (IOException e) {
            e.printStackTrace();
            FileUtil.delFile(file);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    closed = false;
                }
            }
        }

        return closed;
    }


    private static int getType(String algorData) {
        if (TextUtils.isEmpty(algorData) || algorData.length() < 16) {
            return -1;
        }

        // Characters 6-8 hold the fourth byte, which is read as an unsigned type code.
        byte[] typeBytes = hexString2Bytes(algorData.substring(6, 8));
        ByteParseUtil typeParser = new ByteParseUtil();
        typeParser.setValue(typeBytes);

        return typeParser.getIntValue(ByteParseUtil.FORMAT_UINT8, 0);
    }

    public static boolean dispatchDone(Context conetxt, SportAssistBean sportAssistBean) {
        // This 16-character minimum also keeps substring(16) in doneSwimData within bounds.
        if (TextUtils.isEmpty(sportAssistBean.getAlgorData()) || sportAssistBean.getAlgorData().length() < 16) {
            return false;
        }

        int type = getType(sportAssistBean.getAlgorData());

        // only swim data (type 2) is handled
        if (type != 2) {
            return false;
        }

        return doneSwimData(conetxt, sportAssistBean);
    }
}

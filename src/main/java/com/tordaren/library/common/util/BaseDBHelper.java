/*
 * Copies the app's database file from its private databases directory into a folder under the
 * external cache directory. copyDBFile rebuilds both paths into the public fields on every call.
 * It then streams the file across in 1 KiB chunks, overwriting any earlier copy. Failures are
 * logged and never thrown to the caller.
 */
package com.tordaren.library.common.util;

import android.content.Context;
import android.os.Environment;

import com.tordaren.base.util.FileUtil;
import com.tordaren.library.common.CommonApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseDBHelper {

    /**
     * 文件路径
     */
    public String DB_PATH = "";
    public String DB_PATH_SD = "";

    /**
     * copy数据库
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void copyDBFile(Context context) {
        // Environment.getDataDirectory() usually returns "/data", which gives
        // "/data/data/<package>/databases/" with a trailing separator so the file name can be
        // appended.
        DB_PATH = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator + CommonApp.getInstance().getPackageName() + File.separator + "databases" + File.separator;
        // ROOZYM is a folder under the cache directory that FileUtil returns for this context,
        // also ending in a separator.
        DB_PATH_SD = FileUtil.getExternalCacheDir(context) + File.separator + "ROOZYM" + File.separator;
        try {
            File dire = new File(DB_PATH_SD);
            //first check if the directory exists or not, if not create one.
            if (!dire.exists()) {
                // The mkdirs result is ignored. If it fails, opening the output stream throws, and
                // the outer catch logs the error.
                dire.mkdirs();
            }
            File outFile = new File(DB_PATH_SD + BaseDB.dbName);
            File dbf = new File(DB_PATH + BaseDB.dbName);

            // try-with-resources closes both streams even when copying fails. A missing source
            // file throws FileNotFoundException, which the outer catch logs.
            try (InputStream mInput = new FileInputStream(dbf);
                 OutputStream mOutput = new FileOutputStream(outFile)) {
                byte[] mBuffer = new byte[1024];
                int mLength;
                try {
                    // read returns -1 at end of file, which ends the loop. Each pass writes
                    // exactly the bytes read, so a short final chunk adds no padding.
                    while ((mLength = mInput.read(mBuffer, 0, 1024)) > 0) {
                        mOutput.write(mBuffer, 0, mLength);
                    }
                    mOutput.flush();
                    mOutput.close();
                    mInput.close();
                } catch (IOException e) {
                    HYLog.e("BaseDBHelper", e.getMessage());
                }
            }
        } catch (Exception e1) {
            HYLog.e("BaseDBHelper", e1.getMessage());
        }
    }

    /**
     * Holds the database file name used for both source and copy, and the schema version constant
     * 1.
     */
    public static class BaseDB {
        /**
         * 名称+版本
         */
        public static final String dbName = "sport.rujun.db";
        public static final int version = 1;
    }
}

/*
 * Copies bundled app assets onto the file system and reads watch version numbers from a properties
 * asset. AssetToSD walks an asset path recursively. Any path that lists children is treated as a
 * folder and mirrored; any other path is streamed as a single file. loadConfig loads a Properties
 * object from an asset, and getLocalWacthVersion builds a WatchVersion from its ble, bootloader
 * and mcu keys.
 */
package com.tordaren.sport.rujun.common;

import android.content.Context;
import android.content.res.AssetManager;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.app.viewmodel.vo.WatchVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AssetsUtil {

    Context context;

    /**
     * 构造函数
     * @param context
     */
    public AssetsUtil(Context context){
        this.context = context;
    }

    /**
     * 拷贝资源
     * @param assetoath
     * @param spath
     */
    public void AssetToSD(String assetoath, String spath){
        // A path with no listed children (a plain file, an empty folder or a missing path) falls
        // to the copy branch below; a missing path then fails in am.open and is only logged.
        String[] fileNames = null;//系统当中的方法，可以列出所有的文件和文件夹
        AssetManager am = context.getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            fileNames = am.list(assetoath);
            if(fileNames.length > 0){
                new File(spath).mkdirs();

                for(String fileName: fileNames){

                    // Each child call catches its own IOException, so one failed file does not
                    // stop its siblings from being copied.
                    AssetToSD(assetoath + "/" + fileName, spath + "/" + fileName);

                }
            }else{
                //至此资源库中的文件就一个一个出来了
                File targetFile = new File(spath); // SD卡目录
                if(targetFile.isDirectory()){ //目的地址是目录时追加文件名
                    // For example, assetoath "fw/a.bin" with spath "/x/dir" (an existing
                    // directory) writes to "/x/dir/a.bin".
                    String fileName = assetoath.substring(assetoath.lastIndexOf("/") + 1, assetoath.length());
                    targetFile = new File(spath + "/" + fileName);
                }
                is = am.open(assetoath);
                fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int len = -1;
                while ((len = is.read(buffer))!= -1  ) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
            }
        } catch (IOException e) {
            // Errors are logged and swallowed, so callers cannot tell whether the copy completed.
            HYLog.e(getClass().getSimpleName(), e.getMessage());
        }finally{
            try {
                if(fos != null){

                    fos.close();
                }
                if(is != null){

                    is.close();
                }
            } catch (IOException e) {
                HYLog.e(getClass().getSimpleName(), e.getMessage());
            }
        }
    }


    public java.util.Properties loadConfig(String filename) {
        java.util.Properties properties = new java.util.Properties();
        try {
            // Any failure, including a missing asset, is logged, and whatever was loaded so far is
            // returned, usually an empty Properties.
            try (InputStream in = context.getAssets().open(filename)) {
                properties.load(in);
            }
        } catch (Exception e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
        }
        return properties;
    }

    public WatchVersion getLocalWacthVersion(String filename) {
        Properties ph = loadConfig(filename);

        if (ph == null) {
            return null;
        }
        WatchVersion watchVersion = null;
        int ble = 0;
        int boot = 0;
        String mcu = "0";
        try {
            // A missing key gives parseInt(null), which throws NumberFormatException, so
            // watchVersion stays null and the method returns null.
            ble = Integer.parseInt(ph.getProperty("ble"));
            boot = Integer.parseInt(ph.getProperty("bootloader"));
            mcu = ph.getProperty("mcu");
            watchVersion = new WatchVersion();
            watchVersion.setBle(ble);
            watchVersion.setBootloader(boot);
            watchVersion.setMcu(mcu);

        } catch (NumberFormatException e) {
            HYLog.e(getClass().getSimpleName(), e.getMessage());
        }
        // Logs the values parsed before any failure; for example, if bootloader is bad, it logs
        // the parsed ble with bootloader:0.
        log("ble:" + ble + ",bootloader:" + boot + ",mcu:" + mcu);
        return watchVersion;
    }

    private void log(String msg) {
        HYLog.d(getClass().getSimpleName(), msg);
    }
}

/*
 * Writes sensor text lines into a new log file under a fixed folder beneath C.BASE_PATH. init
 * builds the path from the last device address, a timestamp and the type, recreates the file empty
 * and opens a buffered writer on it. write flushes each string straight to disk, close releases
 * the writers and del removes the file. The expected order is init, any number of writes, close,
 * then optionally del; write before init or after close does nothing.
 */
package com.tordaren.sport.rujun.app.activity.about.sensor;

import android.text.TextUtils;

import cn.com.vallavo.HYProtoCfg;

import com.tordaren.base.util.DateUtil;
import com.tordaren.base.util.FileUtil;
import com.tordaren.library.common.data.C;
import com.tordaren.library.common.util.HYLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class SensorFileBean {
    private BufferedWriter bufWriter;
    private FileWriter filerWriter;
    public static final String LOG_TAG = "SENSOR_LOG";
    public String filename;
    public String filePath;
    public int    type;
    public String date;
    String macaddress;
    public static String sensorGenFileFolder() {
        return C.BASE_PATH + "/SENSOR_DATA";
    }
    /**
     * Also stores type, date, macaddress, filename and filePath on the bean. The name has the form
     * <address without colons>_<14-digit timestamp>_type3.txt for type 3.
     */
    private String sensorGenFilePath(int type){
        this.type = type;
        date = DateUtil.getDateString(DateUtil.currentTimeMillis(),"yyyyMMddHHmmss");
        String fileFolder = sensorGenFileFolder();
        macaddress = HYProtoCfg.readLastDeviceAddress().replace(":","");
        filename = macaddress+"_"+date+"_type"+String.valueOf(type)+".txt";
        File file = new File(fileFolder);
        if(!file.exists()){
            // mkdir creates only the last folder level, so C.BASE_PATH must already exist;
            // otherwise createNewFile fails below and init leaves no writer.
            file.mkdir();
        }
        filePath =file.getAbsolutePath()+"//"+filename;
        HYLog.i(LOG_TAG,"sensorGenFilePath filePath:"+filePath);
        return filePath;
    }

    private File sensorGenFile(){
        // Returns null when no path was built; init then stops without opening a writer.
        if(TextUtils.isEmpty(filePath)){
            return null;
        }
        File file = new File(filePath);
        // An existing file with the same name is removed so the log always starts empty, even
        // though the writer opens in append mode.
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        HYLog.i(LOG_TAG,"sensorGenFile filePath:"+filePath);
        return file;
    }

    public void init(int type){
        HYLog.i(LOG_TAG,"sensorGenFile init type:"+type);
        if (TextUtils.isEmpty(sensorGenFilePath(type))){
            return;
        }
        File fileLog = sensorGenFile();
        if (fileLog==null){
            return;
        }
        try {
            // Append mode on a freshly created file; together with the delete above, each init
            // writes from offset zero.
            filerWriter = new FileWriter(fileLog, true);
            bufWriter = new BufferedWriter(filerWriter);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void write(String content){
        // Null until init succeeds and again after close, so writes in either state are silently
        // dropped.
        if (bufWriter == null){
            return;
        }
        HYLog.i(LOG_TAG,"sensorGenFile write:"+content);
        try {
            // Flushing after every write keeps the file complete even if close is never called.
            bufWriter.write(content);bufWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close(){
        HYLog.i(LOG_TAG,"sensorGenFile close");
        try {
            if(bufWriter!=null){
                bufWriter.close();
                // Fields are nulled so a second close, or a later write, becomes a no-op.
                bufWriter = null;
            }
            if (filerWriter!=null){
                filerWriter.close();
                filerWriter = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void del(){
        if (TextUtils.isEmpty(filePath)){
            return;
        }
        HYLog.i(LOG_TAG,"sensorGenFile del:"+filePath);
        FileUtil.delFile(filePath);
        // Clearing the path makes a repeated del return early.
        filePath = null;
    }
}

/*
 * Loads the term-explanation properties from assets, choosing the file by the default locale's
 * language. Chinese reads termExplain.properties as GBK, and every other language reads
 * termExplainEn.properties as UTF-8. Each call reloads the file and stores the result in the
 * static field before returning it. A failed read is only logged, so the caller gets an empty or
 * partly filled Properties instead of an exception.
 */
package com.tordaren.sport.rujun.common;

import android.util.Log;

import com.tordaren.library.common.util.HYLog;
import com.tordaren.sport.rujun.HYApp;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

/**
 * @Description：根据语言读取术语说明文件
 *
 */

public class ProperUtil {
    /**
     * Holds the result of the latest call and is overwritten every time.
     */
    private static Properties urlProps;

    public static Properties getProperties(){
        Properties properties = new Properties();
        try{
            // Only language codes are compared, so zh_CN and zh_TW both take the Chinese branch.
            if(Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())){
                Log.i("getProperties","CHINESE");
                try (InputStream ins = HYApp.getInstance().getAssets().open("termExplain.properties");
                     InputStreamReader reader = new InputStreamReader(ins, "GBK")) {
                    properties.load(reader);
                }
            }else{
                Log.i("getProperties","English");
                try (InputStream ins = HYApp.getInstance().getAssets().open("termExplainEn.properties");
                     InputStreamReader reader = new InputStreamReader(ins, "UTF-8")) {
                    properties.load(reader);
                }
            }
        }catch (Exception e) {
            HYLog.e("ProperUtil.getProperties", e.getMessage());
        }

        urlProps = properties;

        // Returns null when the loaded file has no "serverUrl" key, and that null is printed.
        String param = urlProps.getProperty("serverUrl");
        System.out.println(param);

        return urlProps;
    }
}

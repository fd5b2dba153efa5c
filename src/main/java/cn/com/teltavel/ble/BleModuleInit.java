/*
 * Stores the given context statically for getAppContext before initializing BleUtils and binding
 * the BleManager service, so it is readable during both.
 */
package cn.com.teltavel.ble;

import android.content.Context;

import cn.com.teltavel.ble.utils.BleUtils;

public class BleModuleInit {

    private static Context mContext;

    public static void onApplicationInit(Context context){
        mContext=context;
        BleUtils.getInstance().init(context);
        BleManager.getInstance().bindService(context);
    }
    public static final Context getAppContext(){
        return mContext;
    }
}

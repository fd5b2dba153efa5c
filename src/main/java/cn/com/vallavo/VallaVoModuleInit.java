/*
 * Keeps the given context in a static field for getAppContext, then initializes the HYBleSDK
 * singleton with that context.
 */
package cn.com.vallavo;

import android.content.Context;

public class VallaVoModuleInit {

    private static Context mContext;

    public static void onApplicationInit(Context context){
        mContext=context;
        HYBleSDK.getInstance().init(context);
    }
    public static final Context getAppContext(){
        return mContext;
    }
}

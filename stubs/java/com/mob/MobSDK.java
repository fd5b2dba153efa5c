/*
 * Stand-in for MobSDK (com.mob), which the registry does not serve. Plain stand-in: no Mob service is
 * reached from this build, so init keeps nothing and the privacy answer is taken as recorded at once.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context, String appKey, String appSecret) {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}

/*
 * Stand-in for the Getui push SDK's PushService (com.igexin.sdk), which the registry does not serve.
 * Plain stand-in: a service that connects to no push server and stops when started.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Hosts the control provider inside an unbound service. On creation it sets up notifications, runs
 * in the foreground on Android O and later, and initializes the provider. Each start registers
 * share handling again, and destruction tears both down.
 */
package com.tordaren.sport.rujun;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.tordaren.sport.rujun.app.model.notifacation.NotificationHelper;
import com.tordaren.sport.rujun.app.model.notifacation.NotifyAction;

public class MControlService extends Service {

    private String TAG = MControlService.class.getSimpleName();

    public MControlService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The notification manager must be set up before getForegroundNotify is requested.
        NotificationHelper.getInstance().initManager(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NotifyAction.FOREGROUND_NOTIFICATION_ID, NotificationHelper.getInstance().getForegroundNotify());
        }
        MControlProvider.getInstance().initialization(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        MControlProvider.getInstance().startCommand();


        // Not sticky, so the system does not recreate the service after killing it unless start
        // intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationHelper.getInstance().onDestory();
        MControlProvider.getInstance().onDestroy();
        stopForeground(true);
    }
}

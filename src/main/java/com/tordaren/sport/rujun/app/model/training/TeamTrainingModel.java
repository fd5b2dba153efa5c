/*
 * Bridges EventBus events to a TeamTrainingManager: initialization creates and initializes the
 * manager and registers this object, then the three background-thread handlers forward training
 * commands, real-time sport reports and AI status messages to it, and onDestroy tears it down and
 * unregisters. Until initialization runs, and after onDestroy, every handler finds mManager null
 * and drops the event.
 */
package com.tordaren.sport.rujun.app.model.training;

import android.content.Context;

import cn.com.vallavo.even.EventSportRealReport;
import cn.com.vallavo.even.EventTeamTraining;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接收团队训练相关事件并交给 TeamTrainingManager 处理
 */
public class TeamTrainingModel {
    /**
     * Volatile so background handler threads see both the manager written by initialization and
     * the null written by onDestroy.
     */
    private volatile TeamTrainingManager mManager;
    private String TAG = TeamTrainingModel.class.getSimpleName();


    public void initialization(Context context) {
        mManager = new TeamTrainingManager();
        mManager.init(context);
        // The guard stops a repeated initialization from registering this object twice, which
        // EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * The handlers below read mManager once and skip the event if it has already been cleared here.
     */
    public void onDestroy() {
        if (mManager != null) {
            mManager.onDestroy();
            mManager = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventTeamTraining eventTeamTraining) {
        TeamTrainingManager manager = mManager;
        if (manager == null) {
            return;
        }
        // Type 1 readies training with false, 2 starts it with the event's status, and 3 ends it;
        // any other type is ignored.
        switch (eventTeamTraining.getType()) {
            case 1:
                manager.readyTraining(false);
                break;
            case 2:
                manager.startTraining(eventTeamTraining.getStatus());
                break;
            case 3:
                manager.endTraining();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventSportRealReport bean) {
        TeamTrainingManager manager = mManager;
        if (manager != null) {
            manager.dataSend(bean);
        }
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(MqttStatusForAi bean) {
        if (bean == null) {
            return;
        }
        TeamTrainingManager manager = mManager;
        if (manager != null) {
            manager.doAiNavigation(bean);
        }
    }

}

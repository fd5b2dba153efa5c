/*
 * Connects app-wide EventBus traffic to one GtNavigationManager, which this model creates, owns
 * and destroys. initialization builds and initializes the manager and only then registers for
 * events, and onDestroy releases the manager and unregisters. GtMessageBean events arrive on the
 * main thread and are routed by their code. Navigation start/stop events and live sport reports
 * arrive on a background thread. The public methods forward to the manager and are meant for the
 * time between initialization and onDestroy.
 */
package com.tordaren.sport.rujun.app.model.navigation;

import android.content.Context;

import cn.com.vallavo.even.EventNavigation;
import cn.com.vallavo.even.EventSportRealReport;

import com.tordaren.sport.rujun.app.model.navigation.bean.GtMessageBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GtNavigationModel {

    private String TAG = GtNavigationModel.class.getSimpleName();

    /**
     * Volatile because the field is read on the main thread and on EventBus background threads,
     * while onDestroy sets it to null.
     */
    private volatile GtNavigationManager gtNavigationManager;

    /**
     * The manager is built and initialized before registering, so by the time any event can be
     * delivered, the field already holds a ready manager.
     */
    public void initialization(Context context) {
        gtNavigationManager = new GtNavigationManager();
        gtNavigationManager.init(context);

        EventBus.getDefault().register(this);
    }

    public void setGtNavigationListener(GtNavigationListener gtNavigationListener) {
        gtNavigationManager.setGtNavigationListener(gtNavigationListener);
    }

    public void onDestroy() {
        if (gtNavigationManager != null) {
            gtNavigationManager.onDestroy();
            gtNavigationManager = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestEvent(GtMessageBean gtMessageBean) {
        // Codes 1 and 200 pass the message content along, while codes 100 and 900 only start or
        // finish. Any other code goes to callbackListener first and then to navigationMessage.
        if (gtMessageBean.getCode() == GtNavigationCode.CODE_1) {
            gtNavigationManager.setClientConnected(gtMessageBean.getContent());

        } else if (gtMessageBean.getCode() == GtNavigationCode.CODE_100) {
            gtNavigationManager.navigationStart();

        } else if (gtMessageBean.getCode() == GtNavigationCode.CODE_200) {
            gtNavigationManager.notifyNavigationStart(gtMessageBean.getContent());

        } else if (gtMessageBean.getCode() == GtNavigationCode.CODE_900) {
            gtNavigationManager.navigationFinish();

        } else {
            gtNavigationManager.callbackListener(gtMessageBean.getCode());
            gtNavigationManager.navigationMessage(gtMessageBean.getCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventNavigation eventNavigation) {
        // Plan time is set before startNavigation, so the manager already holds it when
        // notifyNavigationInit runs. Status 2 stops with the event's end type, and any other
        // status is ignored.
        if (eventNavigation.getStatus() == 1) {
            setPlanTime(eventNavigation.getPlantime());
            startNavigation();

        } else if (eventNavigation.getStatus() == 2) {
            stopNavigation(eventNavigation.getEndType());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void handleRequestEvent(EventSportRealReport report) {
        // The volatile field is read once into a local, so an onDestroy on another thread cannot
        // null it between the check and the call.
        GtNavigationManager manager = gtNavigationManager;
        if (manager != null) {
            manager.navigationSend(report);
        }
    }

    /**
     * Unlike the null-checked methods below, these three call the manager directly and so require
     * initialization to have run.
     */
    public void requestSportIntensity(){
        gtNavigationManager.getGtNavigationUserStrength();
    }

    public int getSportIntensity() {
        return gtNavigationManager.getStrength();
    }

    public String getSportIntensityUpdateTime(){
        return gtNavigationManager.getStrengthUpdateTime();
    }

    private void setPlanTime(int planTime) {
        if (gtNavigationManager != null) {
            gtNavigationManager.setPlanTime(planTime);
        }
    }

    public void checkNavigation() {
        if (gtNavigationManager != null) {
            gtNavigationManager.notifyNavigationCheck();
        }
    }

    public void startNavigation() {
        if (gtNavigationManager != null) {
            gtNavigationManager.notifyNavigationInit();
        }
    }

    public void stopNavigation(int endType) {
        if (gtNavigationManager != null) {
            gtNavigationManager.navigationEnd(endType);
        }
    }
}

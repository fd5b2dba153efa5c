package com.tordaren.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Registry of the open activities. Base activities add themselves in onCreate and remove
 * themselves in onDestroy, so the stack holds every live screen, newest last.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Drops the activity from the registry and finishes it unless it is already finishing or
     * destroyed, so calling this from onDestroy never finishes the screen.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        // A copy is walked because finishing may call back into finishActivity.
        Activity[] activities = activityStack.toArray(new Activity[0]);
        activityStack.clear();
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every registered screen. The process itself is left running; callers that want it
     * gone call System.exit afterwards.
     */
    public void appExit() {
        finishAllActivity();
    }
}

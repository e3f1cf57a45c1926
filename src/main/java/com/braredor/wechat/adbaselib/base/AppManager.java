package com.braredor.wechat.adbaselib.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the library's open activities. JkBaseActivity adds itself in onCreate and removes
 * itself in onDestroy.
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * The stack is created together with the instance, so it always exists once getAppManager has
     * run.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
            activityStack = new Stack<>();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and duplicates are ignored, so each activity appears at most once.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity leaves the stack even when finish is skipped because it is already
        // finishing.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}

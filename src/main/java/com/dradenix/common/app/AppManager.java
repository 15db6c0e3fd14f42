/*
 * Keeps one process-wide stack of live activities so that screens can be closed one at a time or
 * all at once. Callers add activities, and finishing an activity removes it from the stack.
 */
package com.dradenix.common.app;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // The activity is removed before the finish check. A repeat call, such as one from
        // onDestroy after finish, therefore finds nothing to remove, and isFinishing skips a
        // second finish.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

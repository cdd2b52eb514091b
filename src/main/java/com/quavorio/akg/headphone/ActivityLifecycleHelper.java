package com.quavorio.akg.headphone;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Keeps the app's live activities in start order, so code without an activity of its own (the
 * debug receiver) can reach the one in front.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifecycleHelper instance;
    private final LinkedList<Activity> activities = new LinkedList<>();

    private ActivityLifecycleHelper() {
    }

    public static synchronized ActivityLifecycleHelper build() {
        if (instance == null) {
            instance = new ActivityLifecycleHelper();
        }
        return instance;
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public static Activity getLatestActivity() {
        if (instance == null || instance.activities.isEmpty()) {
            return null;
        }
        return instance.activities.getLast();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The resumed one is in front.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}

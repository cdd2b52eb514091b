/*
 * Stand-in for the app store's in-app review manager (see ReviewInfo here). A request is granted
 * at once; a launch is recorded (which activity, how many times) in place of the store's sheet.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManager {
    private static final String TAG = "ReviewManager";
    private static int launchCount;
    private static String lastActivity;

    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo(System.currentTimeMillis()));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (activity == null || reviewInfo == null) {
            return Tasks.forException(new IllegalArgumentException("activity and reviewInfo are required"));
        }
        synchronized (ReviewManager.class) {
            launchCount++;
            lastActivity = activity.getClass().getName();
        }
        Log.d(TAG, "launchReviewFlow from " + lastActivity);
        return Tasks.forResult(null);
    }

    /** How many review flows were launched in this process. */
    public static synchronized int getLaunchCount() {
        return launchCount;
    }

    /** Class name of the activity the last review flow was launched from. */
    public static synchronized String getLastActivity() {
        return lastActivity;
    }
}

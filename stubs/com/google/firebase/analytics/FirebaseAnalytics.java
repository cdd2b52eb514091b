/*
 * Stand-in for the analytics service's client (the real library is not served by Maven Central).
 * It sends nothing anywhere: each event and screen it is given is written to the log and kept in
 * memory, so the app's analytics calls run and can be read back.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<String> eventNames = new ArrayList<>();
    private final List<Bundle> eventParams = new ArrayList<>();
    private String currentScreen;
    private String currentScreenClass;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + " " + params);
        eventNames.add(name);
        eventParams.add(params == null ? new Bundle() : new Bundle(params));
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.d(TAG, "setCurrentScreen " + screenName + " (" + screenClassOverride + ")");
        currentScreen = screenName;
        currentScreenClass = screenClassOverride;
    }

    /** Names of the events logged so far, oldest first. */
    public synchronized List<String> getLoggedEventNames() {
        return Collections.unmodifiableList(new ArrayList<>(eventNames));
    }

    /** Parameters of the events logged so far, in the order of getLoggedEventNames(). */
    public synchronized List<Bundle> getLoggedEventParams() {
        return Collections.unmodifiableList(new ArrayList<>(eventParams));
    }

    public synchronized String getCurrentScreen() {
        return currentScreen;
    }

    public synchronized String getCurrentScreenClass() {
        return currentScreenClass;
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_CATEGORY2 = "item_category2";
        public static final String ITEMS = "items";
    }
}

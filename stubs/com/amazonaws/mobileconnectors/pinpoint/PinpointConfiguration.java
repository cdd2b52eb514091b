/*
 * Stand-in for the push-campaign service's configuration (not served by Maven Central): the app
 * id and region from the "PinpointAnalytics" section of the app's awsconfiguration.json.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import android.content.Context;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;

import org.json.JSONObject;

/**
 * Reads the app id and region from the PinpointAnalytics section and throws if the id is missing;
 * the credentials provider goes unused.
 */
public class PinpointConfiguration {
    private final Context context;
    private final String appId;
    private final String region;

    public PinpointConfiguration(Context context, AWSMobileClient credentialsProvider, AWSConfiguration configuration) {
        if (context == null || configuration == null) {
            throw new IllegalArgumentException("context and configuration are required");
        }
        JSONObject section = configuration.optJsonObject("PinpointAnalytics");
        if (section == null || section.optString("AppId").isEmpty()) {
            throw new IllegalArgumentException("no PinpointAnalytics AppId in awsconfiguration.json");
        }
        this.context = context.getApplicationContext();
        this.appId = section.optString("AppId");
        this.region = section.optString("Region");
    }

    public Context getAppContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getRegion() {
        return region;
    }
}

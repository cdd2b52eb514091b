/*
 * Stand-in for the push-campaign service's targeting client (see PinpointManager here). The
 * endpoint id is kept in the app's preferences, so it stays the same across runs.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

import java.util.List;
import java.util.UUID;

public class TargetingClient {
    private static final String PREFS = "standin_pinpoint";
    private static final String KEY_ENDPOINT_ID = "endpoint_id";

    private final EndpointProfile endpoint;

    public TargetingClient(PinpointConfiguration configuration) {
        SharedPreferences prefs = configuration.getAppContext().getSharedPreferences(
                PREFS + "_" + configuration.getAppId(), Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ENDPOINT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ENDPOINT_ID, id).apply();
        }
        endpoint = new EndpointProfile(configuration.getAppId(), id);
    }

    public EndpointProfile currentEndpoint() {
        return endpoint;
    }

    public void addAttribute(String name, List<String> values) {
        endpoint.addAttribute(name, values);
    }

    public void removeAttribute(String name) {
        endpoint.addAttribute(name, null);
    }
}

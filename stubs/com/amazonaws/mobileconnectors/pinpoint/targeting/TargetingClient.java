/*
 * Stand-in for the push-campaign service's targeting client (see PinpointManager here). The
 * endpoint id is kept in the app's preferences, so it stays the same across runs; an update of the
 * endpoint keeps its attributes there too (the service's copy), and the next run starts from them.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TargetingClient {
    private static final String PREFS = "standin_pinpoint";
    private static final String KEY_ENDPOINT_ID = "endpoint_id";
    private static final String KEY_ATTRIBUTES = "endpoint_attributes";

    private final SharedPreferences prefs;
    private final EndpointProfile endpoint;

    public TargetingClient(PinpointConfiguration configuration) {
        prefs = configuration.getAppContext().getSharedPreferences(
                PREFS + "_" + configuration.getAppId(), Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ENDPOINT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ENDPOINT_ID, id).apply();
        }
        endpoint = new EndpointProfile(configuration.getAppId(), id);
        try {
            JSONObject kept = new JSONObject(prefs.getString(KEY_ATTRIBUTES, "{}"));
            for (Iterator<String> names = kept.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray array = kept.getJSONArray(name);
                List<String> values = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    values.add(array.getString(i));
                }
                endpoint.addAttribute(name, values);
            }
        } catch (JSONException e) {
            prefs.edit().remove(KEY_ATTRIBUTES).apply();
        }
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

    /** Sends the current endpoint: its attributes are kept as they are now. */
    public void updateEndpointProfile() {
        JSONObject kept = new JSONObject();
        try {
            for (Map.Entry<String, List<String>> attribute : endpoint.getAllAttributes().entrySet()) {
                kept.put(attribute.getKey(), new JSONArray(attribute.getValue()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString(KEY_ATTRIBUTES, kept.toString()).apply();
    }
}

/*
 * Stand-in for the push service's message: the sender and the data pairs of one push, read from
 * the extras the push arrives with.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data pairs: every string extra except the sender, the message type and the service's own keys. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String) || key.equals("from") || key.equals("message_type")
                        || key.equals("collapse_key") || key.startsWith("google.") || key.startsWith("gcm.")) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = map;
        }
        return data;
    }
}

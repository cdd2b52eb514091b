/*
 * Stand-in for the push-campaign service's description of one received push (see
 * NotificationClient here).
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a push's sender, data and intent action, set through Builder; mapData copies its map and
 * treats null as empty.
 */
public class NotificationDetails {
    private final String from;
    private final Map<String, String> mapData;
    private final String intentAction;

    private NotificationDetails(Builder builder) {
        this.from = builder.from;
        this.mapData = builder.mapData;
        this.intentAction = builder.intentAction;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getMapData() {
        return mapData;
    }

    public String getIntentAction() {
        return intentAction;
    }

    public static class Builder {
        private String from;
        private Map<String, String> mapData = new HashMap<>();
        private String intentAction;

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder mapData(Map<String, String> mapData) {
            this.mapData = mapData == null ? new HashMap<String, String>() : new HashMap<>(mapData);
            return this;
        }

        public Builder intentAction(String intentAction) {
            this.intentAction = intentAction;
            return this;
        }

        public NotificationDetails build() {
            return new NotificationDetails(this);
        }
    }
}

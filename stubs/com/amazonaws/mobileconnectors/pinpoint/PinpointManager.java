/*
 * Stand-in for the push-campaign service's manager (not served by Maven Central): one endpoint of
 * this installation, its attributes and its push token. Nothing is sent to a service.
 */
package com.amazonaws.mobileconnectors.pinpoint;

import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;

public class PinpointManager {
    private final TargetingClient targetingClient;
    private final NotificationClient notificationClient;

    public PinpointManager(PinpointConfiguration configuration) {
        targetingClient = new TargetingClient(configuration);
        notificationClient = new NotificationClient(configuration, targetingClient);
    }

    public TargetingClient getTargetingClient() {
        return targetingClient;
    }

    public NotificationClient getNotificationClient() {
        return notificationClient;
    }
}

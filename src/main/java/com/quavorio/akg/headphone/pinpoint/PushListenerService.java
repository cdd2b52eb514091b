/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the shared Pinpoint object. A new
 * token is registered with the notification client only if the manager already exists. An incoming
 * message starts the AWS client and manager on demand, is passed to handleCampaignPush, and when
 * the SDK reports the app in the foreground the sender and data map are re-sent as a local
 * broadcast. getMessage reads that broadcast's data back as text.
 */
package com.quavorio.akg.headphone.pinpoint;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.NotificationDetails;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavorio.log.Logger;

import java.util.HashMap;

public class PushListenerService extends FirebaseMessagingService {

    public static final String ACTION_PUSH_NOTIFICATION = "push-notification";
    public static final String INTENT_SNS_NOTIFICATION_FROM = "from";
    public static final String INTENT_SNS_NOTIFICATION_DATA = "data";

    public static final String TAG = "PushListenerService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.d(TAG, "Registering push notifications token");

        // When the manager is not yet built the token is not stored here; initPinpointManager
        // fetches its own token later.
        if (Pinpoint.getInstance().getPinpointManager() != null) {
            Pinpoint.getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(token);
        }

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        Logger.d(TAG, "From: " + message.getFrom());
        Logger.d(TAG, "Message: " + message.getData());

        // Messages can arrive before the app has set up Pinpoint, so initialization runs here with
        // the application context before the notification client is used.
        if (Pinpoint.getInstance().getPinpointManager() == null) {
            Pinpoint.getInstance().initAWSMobileClient(getApplicationContext());
            Pinpoint.getInstance().initPinpointManager();
        }

        // try to handle campaign push notifications using the SDK
        final NotificationClient.CampaignPushResult pinpointResult =
                Pinpoint.getInstance().getPinpointManager().getNotificationClient().handleCampaignPush(
                        NotificationDetails.builder()
                                .from(message.getFrom())
                                .mapData(message.getData())

                                // The intent action identifies the notification-open intent
                                .intentAction("com.amazonaws.intent.fcm.NOTIFICATION_OPEN")
                                .build());

        // only pushes arriving while the app is in the foreground are forwarded locally
        if (NotificationClient.CampaignPushResult.APP_IN_FOREGROUND.equals(pinpointResult)) {
            // Copies the data into a HashMap, which putExtra accepts as a Serializable extra.
            HashMap<String, String> hashMap = new HashMap<>(message.getData());
            broadcast(message.getFrom(), hashMap);
        }
    }

    private void broadcast(String from, HashMap<String, String> data) {
        Intent intent = new Intent(ACTION_PUSH_NOTIFICATION);
        intent.putExtra(INTENT_SNS_NOTIFICATION_FROM, from);
        intent.putExtra(INTENT_SNS_NOTIFICATION_DATA, data);
        // LocalBroadcastManager delivers the intent only to receivers registered in this app
        // process under ACTION_PUSH_NOTIFICATION.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Returns the notification data map from the extras as a string.
     */
    public static String getMessage(Bundle extras) {
        // Expects extras from an intent built by broadcast, where the data extra is the HashMap
        // put there; the map's toString form is returned.
        return ((HashMap) extras.get(PushListenerService.INTENT_SNS_NOTIFICATION_DATA)).toString();
    }
}

/*
 * Stand-in for the push-campaign service's notification receiver (see NotificationClient here),
 * registered in the manifest for com.amazonaws.intent.fcm.NOTIFICATION_OPEN, the broadcast a
 * tapped campaign notification sends: it records the campaign open and opens the app at its
 * launch intent, with the push's data as extras.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PinpointNotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "PinpointNotificationReceiver";
    private static volatile NotificationClient notificationClient;

    static void setNotificationClient(NotificationClient client) {
        notificationClient = client;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationClient client = notificationClient;
        if (client != null) {
            client.handleNotificationOpen(intent.getExtras());
        } else {
            Log.w(TAG, "no notification client: the open is not recorded");
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            Log.w(TAG, "the app has no launch intent");
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (intent.getExtras() != null) {
            launch.putExtras(intent.getExtras());
        }
        context.startActivity(launch);
    }
}

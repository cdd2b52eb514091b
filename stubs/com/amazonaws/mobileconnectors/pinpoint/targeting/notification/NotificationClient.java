/*
 * Stand-in for the push-campaign service's notification client (see PinpointManager here). A push
 * counts as a campaign push when its data carries "pinpoint." keys. While the app is in the
 * foreground it is left to the app; otherwise a silent one is dropped and any other is posted as a
 * notification whose tap sends the given intent action with the push's data, for
 * PinpointNotificationReceiver. The campaigns whose notification was opened are kept.
 */
package com.amazonaws.mobileconnectors.pinpoint.targeting.notification;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Treats a push as a campaign push when any data key starts with "pinpoint.". It then returns
 * APP_IN_FOREGROUND if this app's process is in the foreground, or SILENT when the silent key is
 * "1". Otherwise it posts a notification whose tap broadcasts the intent action with all the push
 * data as extras. Building a client registers it with PinpointNotificationReceiver, so the most
 * recently built one records opens. Opened campaign ids are kept only in memory, and no service is
 * contacted.
 */
public class NotificationClient {
    private static final String CHANNEL_ID = "PINPOINT.NOTIFICATION";
    private static final String KEY_PREFIX = "pinpoint.";
    private static final String KEY_SILENT = "pinpoint.notification.silentPush";
    private static final String KEY_TITLE = "pinpoint.notification.title";
    private static final String KEY_BODY = "pinpoint.notification.body";
    private static final String KEY_CAMPAIGN_ID = "pinpoint.campaign.campaign_id";

    public enum CampaignPushResult {
        NOT_HANDLED,
        SILENT,
        POSTED_NOTIFICATION,
        APP_IN_FOREGROUND
    }

    private final Context context;
    private final TargetingClient targetingClient;
    private final List<String> openedCampaigns = new ArrayList<>();

    public NotificationClient(PinpointConfiguration configuration, TargetingClient targetingClient) {
        this.context = configuration.getAppContext();
        this.targetingClient = targetingClient;
        PinpointNotificationReceiver.setNotificationClient(this);
    }

    public void registerDeviceToken(String token) {
        targetingClient.currentEndpoint().setAddress(token);
    }

    public String getDeviceToken() {
        return targetingClient.currentEndpoint().getAddress();
    }

    public CampaignPushResult handleCampaignPush(NotificationDetails details) {
        Map<String, String> data = details.getMapData();
        boolean campaign = false;
        for (String key : data.keySet()) {
            if (key.startsWith(KEY_PREFIX)) {
                campaign = true;
                break;
            }
        }
        if (!campaign) {
            return CampaignPushResult.NOT_HANDLED;
        }
        if (isAppInForeground()) {
            return CampaignPushResult.APP_IN_FOREGROUND;
        }
        if ("1".equals(data.get(KEY_SILENT))) {
            return CampaignPushResult.SILENT;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Campaigns", NotificationManager.IMPORTANCE_DEFAULT));
        int id = details.getFrom() == null ? 0 : details.getFrom().hashCode();
        Intent open = new Intent(details.getIntentAction()).setPackage(context.getPackageName());
        for (Map.Entry<String, String> entry : data.entrySet()) {
            open.putExtra(entry.getKey(), entry.getValue());
        }
        PendingIntent tap = PendingIntent.getBroadcast(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(data.get(KEY_TITLE))
                .setContentText(data.get(KEY_BODY))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
        return CampaignPushResult.POSTED_NOTIFICATION;
    }

    /** Records the open of a tapped campaign notification, given the push's data. */
    public synchronized void handleNotificationOpen(Bundle data) {
        String campaign = data == null ? null : data.getString(KEY_CAMPAIGN_ID);
        if (campaign != null) {
            openedCampaigns.add(campaign);
        }
    }

    /** Ids of the campaigns whose notification was opened, oldest first. */
    public synchronized List<String> getOpenedCampaigns() {
        return new ArrayList<>(openedCampaigns);
    }

    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid() || context.getPackageName().equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}

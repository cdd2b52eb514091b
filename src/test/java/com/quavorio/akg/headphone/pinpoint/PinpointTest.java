/*
 * Drives the Pinpoint instance under Robolectric. It builds the mobile client and then the
 * manager, and lets the main looper run what they post. It then checks attribute edits on the
 * current endpoint and how PushListenerService handles a campaign push. Each push test first
 * writes a process importance through setImportance: the foreground case expects a local
 * broadcast, and the background case expects a system notification whose tap opens the launcher
 * activity and records the campaign as opened. Both tests call the two init methods in the same
 * order before using the instance.
 */
package com.quavorio.akg.headphone.pinpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import com.google.firebase.messaging.RemoteMessage;
import com.quavorio.akg.headphone.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The plain android.app.Application replaces the app's own Application class here, so the test
 * sets Pinpoint up itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinpointTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void registersPushTokenEditsAttributesAndForwardsForegroundPushes() {
        Pinpoint pinpoint = Pinpoint.getInstance();
        pinpoint.initAWSMobileClient(context);
        pinpoint.initPinpointManager();
        // Work posted to the main thread during init runs here, so the endpoint read below already
        // holds its address.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(pinpoint.isSupportedFCM());
        EndpointProfile endpoint = pinpoint.getPinpointManager().getTargetingClient().currentEndpoint();
        assertNotNull(endpoint.getAddress());

        // updateAttribute adds to the values already stored rather than replacing them: ["A","B"]
        // followed by ["C"] gives ["A","B","C"].
        assertTrue(pinpoint.updateAttribute("N700", Arrays.asList("A", "B")));
        assertEquals(Arrays.asList("A", "B"), endpoint.getAttribute("N700"));
        assertTrue(pinpoint.updateAttribute("N700", Collections.singletonList("C")));
        assertEquals(Arrays.asList("A", "B", "C"), endpoint.getAttribute("N700"));
        // With a value, removeAttribute drops only that value, so ["A","B","C"] becomes ["B","C"].
        // Without one (next call), it drops the whole key.
        assertTrue(pinpoint.removeAttribute("N700", "A"));
        assertEquals(Arrays.asList("B", "C"), endpoint.getAttribute("N700"));
        assertTrue(pinpoint.removeAttribute("N700"));
        assertFalse(endpoint.hasAttribute("N700"));
        // A null attribute name is refused with false.
        assertFalse(pinpoint.addAttribute(null, Collections.singletonList("X")));

        List<Intent> received = new ArrayList<>();
        // The receiver is registered before the push arrives, because a foreground push is only
        // seen as a local broadcast.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(PushListenerService.ACTION_PUSH_NOTIFICATION));
        // onMessageReceived is called directly on a created service; no messaging connection is
        // involved.
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        Bundle push = new Bundle();
        push.putString("from", "campaign-sender");
        push.putString("pinpoint.campaign.campaign_id", "c1");
        push.putString("pinpoint.notification.title", "New firmware");

        // Foreground importance makes the service broadcast the push instead of posting a
        // notification.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        service.onMessageReceived(new RemoteMessage(push));
        // LocalBroadcastManager delivers through a main-thread handler, so the receiver only runs
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("campaign-sender", received.get(0).getStringExtra(PushListenerService.INTENT_SNS_NOTIFICATION_FROM));
        // getMessage builds its text from the extras, and the campaign id must survive into it.
        assertTrue(PushListenerService.getMessage(received.get(0).getExtras()).contains("c1"));
    }

    /** A campaign push in the background posts a notification; tapping it opens the app at its launcher. */
    @Test
    public void tappedCampaignNotificationOpensTheApp() throws Exception {
        Pinpoint pinpoint = Pinpoint.getInstance();
        pinpoint.initAWSMobileClient(context);
        pinpoint.initPinpointManager();
        Bundle push = new Bundle();
        push.putString("from", "campaign-sender");
        push.putString("pinpoint.campaign.campaign_id", "c2");
        push.putString("pinpoint.notification.title", "New firmware");
        // Cached importance counts as background, so this push becomes a notification and no
        // broadcast.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        Robolectric.buildService(PushListenerService.class).create().get().onMessageReceived(new RemoteMessage(push));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        // the system sends the notification's intent to the app when it is tapped
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send(context, 0, null);
        // Sending the content intent queues the activity start and the open event; idling lets
        // both happen before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Only the tapped campaign is listed. The broadcast campaign "c1" from the other test
        // would not count as opened.
        assertEquals(Collections.singletonList("c2"), pinpoint.getPinpointManager().getNotificationClient().getOpenedCampaigns());
    }

    /**
     * Replaces the running-process list with one entry for this package and pid, at the given
     * importance, so any lookup of the app's own process finds it.
     */
    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), Process.myPid(), null);
        info.importance = importance;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }
}

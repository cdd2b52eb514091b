package com.quavorio.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FbAwsAnalyticsManagerTest {

    @Test
    public void reportsReachTheAnalyticsStandIn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FbAwsAnalyticsManager.reportScreenName(activity, FbAwsAnalyticsManager.SCREEN_EULA);
        FbAwsAnalyticsManager.reportSelectedNewEQ(activity, "AKG N700NCM2", "Jazz", 3, activity, FbAwsAnalyticsManager.SCREEN_EQ_SETTING);
        FbAwsAnalyticsManager.reportSelectedNewEQ(activity, "AKG N700NCM2", "Custom", 5, activity, FbAwsAnalyticsManager.SCREEN_EQ_SETTING);
        FbAwsAnalyticsManager.reportLanguageSelected(activity, null, null);
        FbAwsAnalyticsManager.reportFirmwareUpdateFailed(activity, "AKG N700NCM2", "timeout");

        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        assertEquals("EULA", analytics.getCurrentScreen());
        assertEquals(activity.getLocalClassName(), analytics.getCurrentScreenClass());
    }
}

package com.quavorio.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorvevel.standin.StandInRfcommDevice;
import com.quavorio.start.Finger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.dashboard.card.AscCard;
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard;
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.widget.MyNestedScrollLayout;
import com.ralteto.personifi2.RealSleepSystemClock;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import kotlin.Unit;

/** A screen's report reaches analytics with its parameters: ANC switched off at the dashboard's ambient sound card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {StandInRfcommDevice.class, RealSleepSystemClock.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class FbAwsAnalyticsManagerTest {
    private final ConnectedDashboard dash = new ConnectedDashboard();

    @After
    public void tearDown() {
        dash.close();
    }

    @Test
    public void ancSwitchedOffOnTheDashboardReachesAnalytics() {
        dash.open(headset -> {
            dash.setHeadsetState("mAncFilter", 1);
            return Unit.INSTANCE;
        });
        AscCard card = dash.card(AscCard.class);
        CompoundButton ascSwitch = card.findViewById(R.id.itemSwitchCompat);
        dash.waitFor("the card showing ANC on", 20, ascSwitch::isChecked);
        // Brings the whole switch on screen before the tap.
        swipeUpUntilOnScreen(ascSwitch);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(dash.activity);
        int before = analytics.getLoggedEventNames().size();

        Finger.tap(ascSwitch);
        dash.waitFor("ANC off in the headset", 20, () -> dash.headset.getAncFilter() == 0);
        // Only events logged after index before are kept; names is a view of that tail of the
        // list.
        List<String> names = analytics.getLoggedEventNames().subList(before, analytics.getLoggedEventNames().size());
        assertTrue(names.toString(), names.contains("ambient_aware_mode") && names.contains("aamode_off"));
        // The index in the full list is before plus the index in the slice: with before = 7 and
        // ambient_aware_mode second in the slice, the bundle at 8 is read.
        Bundle params = analytics.getLoggedEventParams().get(before + names.indexOf("ambient_aware_mode"));
        assertEquals("off", params.getString("action_label"));
        assertEquals("from app", params.getString("action_source"));
        assertEquals("AKG N5 Hybrid", params.getString(FbAwsAnalyticsManager.DEVICENAME));
        // The SELECT_CONTENT event from the same tap carries the source under the standard content
        // type and item id keys.
        Bundle content = analytics.getLoggedEventParams().get(before + names.indexOf(FirebaseAnalytics.Event.SELECT_CONTENT));
        assertEquals("ambient_aware_mode_source", content.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        assertEquals("from app", content.getString(FirebaseAnalytics.Param.ITEM_ID));
    }

    /** The user swipes the dashboard up until the whole of [view] shows; the page then comes to rest. */
    private void swipeUpUntilOnScreen(View view) {
        MyNestedScrollLayout page = dash.find(dash.activity.getWindow().getDecorView(), MyNestedScrollLayout.class);
        Rect shown = new Rect();
        // Makes at most five tries; the view counts as shown when its visible rect is as tall as
        // the view and its bottom lies inside the root view.
        for (int i = 0; i < 5; i++) {
            if (view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && shown.bottom <= view.getRootView().getHeight()) {
                return;
            }
            Finger.swipe(page, 0.5f, 0.9f, 0.5f, 0.1f);
            dash.idle(3000);
        }
    }
}

/*
 * Tests the in-app rating rule in two ways. The first fetches RemoteConfig from LocalServer, and
 * its success callback inits the RatingInAppMgr singleton with the "RatingInAppAndroid" string;
 * then trigger events are logged and tryRateUsInApp is counted by ReviewManager.getLaunchCount.
 * The second drives RatingInAppDefaultImpl directly with JSON rules naming the trigger event,
 * count, interval in days and devices. Event counts and user actions are stored outside the
 * instance, so a new instance reads them until resetRatingEventStorage.
 */
package com.quavorio.rating

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.review.ReviewManager
import com.quavorio.rating.impl.RatingInAppDefaultImpl
import com.quavorio.rating.model.RatingGuideType
import com.quavorio.rating.model.UserAction
import com.quavorio.remote.config.RemoteConfig
import com.quavorio.remote.config.RemoteConfigCallback
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RatingInAppMgrTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        LocalServer.stop()
    }

    @Test
    fun remoteRuleMakesTheManagerAskTheReviewStandIn() {
        LocalServer.start()
        // as AkgApplication joins them
        RemoteConfig.getInstance().setCallback(object : RemoteConfigCallback {
            override fun onSuccess() {
                RatingInAppMgr.getInstance()
                    .init(context, null, RemoteConfig.getInstance().getString("RatingInAppAndroid"))
            }

            override fun onFailure() {}
        })
        // Waits until the manager has parsed the served rule, which happens only after the remote
        // fetch succeeds on the main looper.
        waitOnMainLooper { RatingInAppMgr.getInstance().getRatingRemoteConfig() != null }
        val mgr = RatingInAppMgr.getInstance()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Baseline of launches, so only launches from this test are counted.
        val launches = ReviewManager.getLaunchCount()

        // Two events do not yet reach the served rule's count, so no review is launched; the third
        // event below does.
        repeat(2) { mgr.logTriggerEvent(DEVICE, "dashboard") }
        mgr.tryRateUsInApp(DEVICE, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(launches, ReviewManager.getLaunchCount())

        mgr.logTriggerEvent(DEVICE, "dashboard")
        mgr.tryRateUsInApp(DEVICE, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(launches + 1, ReviewManager.getLaunchCount())
        // A launch is recorded as the rate-us action, which starts the interval for the next
        // request.
        assertEquals(UserAction.ACTION_RATE_US, mgr.getRatingEventStorage()!!.lastUserAction)

        // rated just now: not asked again within the interval
        mgr.logTriggerEvent(DEVICE, "dashboard")
        mgr.tryRateUsInApp(DEVICE, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(launches + 1, ReviewManager.getLaunchCount())
    }

    @Test
    fun ruleBranches() {
        // One trigger is enough, the interval is 30 days, and only DEVICE is listed.
        val rule = """{"enabled":true,"triggerEvent":"dashboard","triggerCount":1,"intervalDays":30,"devices":["$DEVICE"]}"""
        val impl = RatingInAppDefaultImpl(context, rule)
        impl.logTriggerEvent(DEVICE, "dashboard")
        impl.logTriggerEvent(OTHER, "dashboard")
        assertEquals(RatingGuideType.RATING_IN_APP, impl.getGuideType(DEVICE))
        // OTHER is not in the rule's device list, so its logged event brings no request.
        assertEquals(RatingGuideType.RATING_NONE, impl.getGuideType(OTHER))

        // a rating older than the interval lets it ask again
        impl.logUserAction(UserAction.ACTION_RATE_US)
        assertEquals(RatingGuideType.RATING_NONE, impl.getGuideType(DEVICE))
        // Backdates the rating to 31 days ago, one day past the 30-day interval, so the request is
        // allowed again.
        impl.ratingEventStorage().userActionTimes[UserAction.ACTION_RATE_US.name] =
            System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31)
        assertEquals(RatingGuideType.RATING_IN_APP, impl.getGuideType(DEVICE))

        // counters outlive the instance until reset
        val again = RatingInAppDefaultImpl(context, rule)
        // The new instance reads the count of 1 for DEVICE and the rate-us action logged through
        // impl.
        assertEquals(1, again.getTriggerEventNumber(DEVICE, "dashboard"))
        assertEquals(1, again.getUserActionNumber(UserAction.ACTION_RATE_US))
        again.resetRatingEventStorage()
        // After the reset, another instance starts from zero.
        assertEquals(0, RatingInAppDefaultImpl(context, rule).getTriggerEventNumber(DEVICE, "dashboard"))

        // a missing, unreadable or disabled rule never asks
        for (config in listOf("", "not json", """{"enabled":false,"triggerCount":0}""")) {
            val off = RatingInAppDefaultImpl(context, config)
            off.logTriggerEvent(DEVICE, "dashboard")
            assertFalse(off.isEnabled(DEVICE))
            assertEquals(RatingGuideType.RATING_NONE, off.getGuideType(DEVICE))
        }
        // A rule that is only enabled, with no device list, holds for OTHER as well.
        assertTrue(RatingInAppDefaultImpl(context, """{"enabled":true}""").isEnabled(OTHER))
    }

    /**
     * Idles the main looper every 20 ms until done holds or 15 s pass, then asserts it once more.
     */
    private fun waitOnMainLooper(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    companion object {
        private const val DEVICE = "AKG N700NCM2"
        private const val OTHER = "AKG N9 Hybrid"
    }
}

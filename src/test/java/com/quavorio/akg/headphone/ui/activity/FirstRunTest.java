/*
 * Walks the first-launch path under Robolectric, with LocalServer running once for the whole
 * class. The splash screen's chained view animations are forced to their ends until it starts the
 * walkthrough. The agreement dialog shown there is then accepted or dismissed. The walkthrough's
 * pages are swiped with Finger while the paused main looper is moved on by hand, frame by frame.
 * Animations, scrolling and drawing only advance when the test idles the looper or calls
 * computeScroll and draw, so each check follows such a step. endAnimations is package-visible and
 * can be used on any view tree.
 */
package com.quavorio.akg.headphone.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.dialog.ConfirmAgreementDialog;
import com.quavorio.legallib.LegalManager;
import com.quavorio.start.Finger;
import com.ralteto.cardui.ui.MyProductActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.LocalServer;

/**
 * First run: the splash animation leads to the walkthrough, which asks for the legal agreement;
 * accepting it records the legal version and opens the product list.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * One server serves all three tests; they do not restart it between them.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        LocalServer.stop();
    }

    @Test
    public void splashWalkThroughLegalThenProductList() {
        Context context = ApplicationProvider.getApplicationContext();
        // The default of true means an unset flag also counts as a first launch.
        assertTrue(PreferenceUtils.getBoolean("first_launcher", true, context));

        // setup() takes the activity through create, start, resume and visible, which starts its
        // first animation.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // the four animation steps, each started by the end of the one before
        for (int i = 0; i < 10 && next == null; i++) {
            // Advancing the clock 400 ms runs delayed posts. endAnimations then finishes any
            // animation attached, and the following idle delivers its end listener, which starts
            // the next step or the next activity. Ten rounds leave room for four steps and bound
            // the loop, so a stuck splash fails at the assertion below instead of spinning.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            endAnimations(splash.getWindow().getDecorView());
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("splash did not move on", next);
        assertEquals(WalkThroughActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over, so back does not return to it.
        assertTrue(splash.isFinishing());

        // The walkthrough is built from the splash's own intent, so it sees the same extras the
        // app would pass.
        WalkThroughActivity walkThrough = Robolectric.buildActivity(WalkThroughActivity.class, next).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmAgreementDialog);
        assertTrue(dialog.isShowing());
        TextView agreement = dialog.findViewById(R.id.agreeEula);
        assertEquals(context.getString(R.string.legal_description_text), agreement.getText().toString());
        // Before acceptance the stored legal version is behind, so a new version counts as
        // available.
        assertTrue(LegalManager.INSTANCE.isNewVersionAvailable(context));

        dialog.findViewById(R.id.btnAccept).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(LegalManager.INSTANCE.isNewVersionAvailable(context));
        // Accepting also clears first_launcher.
        assertFalse(PreferenceUtils.getBoolean("first_launcher", true, context));
        Intent product = shadowOf(walkThrough).getNextStartedActivity();
        assertEquals(MyProductActivity.class.getName(), product.getComponent().getClassName());
        assertTrue(walkThrough.isFinishing());
    }

    /**
     * "Not now" leaves the user on the walkthrough: a finger swipes its three pages, each page's
     * text stands whole on the screen while the others' are off it, and "Get started" on the last
     * page opens the product list.
     */
    @Test
    public void walkThroughPagesEachShowTheirTextThenGetStarted() {
        // Built without an intent, so the dialog appears just as on a cold start.
        WalkThroughActivity walkThrough = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        // "Not now" closes the dialog but leaves the walkthrough open, unlike accepting.
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNotAccept));
        View scrollView = walkThrough.findViewById(R.id.scrollView);
        int screenWidth = walkThrough.getWindow().getDecorView().getWidth();
        int[] texts = {R.id.pageFirstText, R.id.pageSecondText, R.id.pageThirdText};
        for (int page = 0; page < texts.length; page++) {
            if (page > 0) {
                swipeToNextPage(scrollView);
            }
            for (int text : texts) {
                View view = walkThrough.findViewById(text);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // The text's left edge in window pixels, corrected by its own horizontal scroll.
                int left = at[0] - view.getScrollX();
                // A text counts as whole only if visible with both edges inside [0, screenWidth],
                // and as off if transparent or entirely past either edge. With a width of 1080, a
                // text at left 1200 is off, and one at left 900 with width 300 is neither, so it
                // fails either way.
                boolean whole = view.getAlpha() > 0 && left >= 0 && left + view.getWidth() <= screenWidth;
                boolean off = view.getAlpha() == 0 || left >= screenWidth || left + view.getWidth() <= 0;
                assertTrue("page " + page + ": " + view.getResources().getResourceEntryName(text),
                        text == texts[page] ? whole : off);
            }
        }
        Finger.tap(walkThrough.findViewById(R.id.getStartBtn));
        assertEquals(MyProductActivity.class.getName(),
                shadowOf(walkThrough).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The colour behind the walkthrough's words (HollowOutTextView) is on the screen from the first
     * frame, and the colour a swipe brings shows on the next frame.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void walkThroughBackgroundShowsItsColourOnEachFrame() {
        WalkThroughActivity walkThrough = Robolectric.buildActivity(WalkThroughActivity.class).setup().get();
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnNotAccept));
        ViewGroup content = walkThrough.findViewById(R.id.contentView);
        // The last child of the content view is drawn on top, and it is the view whose colour is
        // sampled.
        View hollow = content.getChildAt(content.getChildCount() - 1);
        Bitmap frame = Bitmap.createBitmap(hollow.getWidth(), hollow.getHeight(), Bitmap.Config.ARGB_8888);
        hollow.draw(new Canvas(frame));
        // Pixel (1,1) sits in the corner, away from any letters.
        assertEquals(walkThrough.getColor(R.color.page_bg_black), frame.getPixel(1, 1));

        View scrollView = walkThrough.findViewById(R.id.scrollView);
        // Two swipes reach the third page. Its colour must show in the very next draw, with no
        // further idling.
        swipeToNextPage(scrollView);
        swipeToNextPage(scrollView);
        hollow.draw(new Canvas(frame));
        assertEquals(walkThrough.getColor(R.color.page_bg_5B), frame.getPixel(1, 1));
    }

    /** A finger swipes the walkthrough on to its next page, which it snaps to on the frames after. */
    private static void swipeToNextPage(View scrollView) {
        // The swipe runs from 80% to 20% of the width at mid-height, right to left, which moves to
        // the next page.
        Finger.swipe(scrollView, 0.8f, 0.5f, 0.2f, 0.5f);
        // Forty 20 ms steps give 800 ms of clock. computeScroll is called by hand each step
        // because nothing draws the view to move its scroller.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            scrollView.computeScroll();
        }
    }

    /** Runs every view animation under root to its end, so its end listener fires. */
    static void endAnimations(View view) {
        Animation animation = view.getAnimation();
        // Ended animations are skipped, so calling this twice does not fire end listeners again.
        if (animation != null && !animation.hasEnded()) {
            Transformation t = new Transformation();
            long now = SystemClock.uptimeMillis();
            // An unstarted animation first needs a call at the current time to record its start.
            // Without it, the later call would itself become the start and the animation would not
            // end.
            if (!animation.hasStarted()) {
                animation.getTransformation(now, t);
            }
            // The time lies just past the end. With an offset of 200 and a duration of 500, asking
            // at now+701 puts progress beyond 1, so the animation ends and its listener fires.
            animation.getTransformation(now + animation.getStartOffset() + animation.getDuration() + 1, t);
        }
        // Animations on children are ended too, depth first.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                endAnimations(group.getChildAt(i));
            }
        }
    }
}
